/*
 * Shows category rows with an icon and a title, and passes a tapped row's model to
 * OnASCIIFaceClick. It uses the same row layout and model as ASCIIFaceCategoryAdapter but keeps no
 * selection, so rows never switch icon or text color when tapped.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.interfaces.OnASCIIFaceClick;
import allavan.dastlswp.daswtsap.model.ASCIIFaceCategoryModel;

import java.util.List;

public class CaptionCategoryAdapter extends RecyclerView.Adapter<CaptionCategoryAdapter.CaptionCategoryViewHolder> {

    Context context;
    OnASCIIFaceClick onASCIIFaceClick;
    List<ASCIIFaceCategoryModel> asciiFaceCategoryModelList;

    public CaptionCategoryAdapter(Context context, List<ASCIIFaceCategoryModel> asciiFaceCategoryModelList, OnASCIIFaceClick onASCIIFaceClick) {
        this.context = context;
        this.asciiFaceCategoryModelList = asciiFaceCategoryModelList;
        this.onASCIIFaceClick = onASCIIFaceClick;
    }

    @Override
    public CaptionCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_asciicategory_item, parent, false);
        return new CaptionCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CaptionCategoryViewHolder holder, final int position) {
        final ASCIIFaceCategoryModel asciiFaceCategoryModel = asciiFaceCategoryModelList.get(position);
        // Always uses the normal icon, never getResIdSelected, and sets no text color, so the
        // title keeps whatever color the layout gives it.
        holder.ivIcon.setImageResource(asciiFaceCategoryModel.getResId());
        holder.tvTitle.setText(asciiFaceCategoryModel.getName());

        // The listener is set again on each bind and captures this bind's model, so a recycled
        // holder reports its current category.
        holder.llASCIIRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onASCIIFaceClick.onClick(asciiFaceCategoryModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return asciiFaceCategoryModelList.size();
    }

    /**
     * Caches the icon, the root that takes taps, and the title for each inflated row.
     */
    public class CaptionCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        LinearLayout llASCIIRoot;
        TextView tvTitle;

        public CaptionCategoryViewHolder(View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.ivIcon);
            llASCIIRoot = itemView.findViewById(R.id.llASCIIRoot);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
