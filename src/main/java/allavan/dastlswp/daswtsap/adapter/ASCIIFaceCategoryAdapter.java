/*
 * Shows category rows and keeps exactly one row highlighted: that row gets the primary color and
 * its selected icon, and every other row gets the secondary color and its normal icon. A tap
 * stores that row's position as the selection, redraws all rows so the old highlight clears, then
 * passes the category model to the OnASCIIFaceClick callback.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.interfaces.OnASCIIFaceClick;
import allavan.dastlswp.daswtsap.model.ASCIIFaceCategoryModel;

import java.util.List;

public class ASCIIFaceCategoryAdapter extends RecyclerView.Adapter<ASCIIFaceCategoryAdapter.ASCIIFaceCategoryViewHolder> {

    Context context;
    OnASCIIFaceClick onASCIIFaceClick;
    List<ASCIIFaceCategoryModel> asciiFaceCategoryModelList;
    /**
     * Position of the highlighted row. It starts at 0, so the first category looks selected before
     * any tap. With an empty list no row matches.
     */
    int current = 0;

    public ASCIIFaceCategoryAdapter(Context context, List<ASCIIFaceCategoryModel> asciiFaceCategoryModelList, OnASCIIFaceClick onASCIIFaceClick) {
        this.context = context;
        this.asciiFaceCategoryModelList = asciiFaceCategoryModelList;
        this.onASCIIFaceClick = onASCIIFaceClick;
    }

    @Override
    public ASCIIFaceCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_asciicategory_item, parent, false);
        return new ASCIIFaceCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ASCIIFaceCategoryViewHolder holder, final int position) {
        final ASCIIFaceCategoryModel asciiFaceCategoryModel = asciiFaceCategoryModelList.get(position);
        holder.tvTitle.setText(asciiFaceCategoryModel.getName());

        // Both branches set the color and the icon, because a recycled holder may still show the
        // other state from its last bind.
        if (position == current) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.ivIcon.setImageResource(asciiFaceCategoryModel.getResIdSelected());
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.textSecondaryColor));
            holder.ivIcon.setImageResource(asciiFaceCategoryModel.getResId());
        }

        holder.llASCIIRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if row 2 is selected and row 4 is tapped, current becomes 4 and
                // notifyDataSetChanged rebinds every row, so row 2 goes back to the secondary
                // color and row 4 takes the primary.
                current = position;
                notifyDataSetChanged();

                // The callback runs after the highlight update, so the visible selection already
                // matches the model it receives.
                onASCIIFaceClick.onClick(asciiFaceCategoryModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return asciiFaceCategoryModelList.size();
    }

    public class ASCIIFaceCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        LinearLayout llASCIIRoot;
        TextView tvTitle;

        public ASCIIFaceCategoryViewHolder(View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.ivIcon);
            llASCIIRoot = itemView.findViewById(R.id.llASCIIRoot);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
