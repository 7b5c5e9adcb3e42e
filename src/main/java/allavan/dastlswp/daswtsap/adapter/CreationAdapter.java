/*
 * Shows saved creations as image previews, each row sized to a third of the screen width, and
 * supports picking several rows at once. Selected paths live in the static set
 * FakeChatCreationActivity.multiSelected, which the adapter reads and changes directly.
 * isMultiSelected is the mode flag: a long press turns it on, taps toggle selection while it is
 * on, and removing the last selected item or calling closeMulti turns it off. Each change of
 * selection or mode is reported through onDeleteClick with the current flag, and plain taps
 * outside the mode go to onClick.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.activity.FakeChatCreationActivity;
import allavan.dastlswp.daswtsap.interfaces.OnCreationClick;

import java.util.List;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    Context context;
    List<String> pathList;
    OnCreationClick onCreationClick;
    /**
     * True while selection mode is on. It changes how a tap is handled.
     */
    boolean isMultiSelected=false;
    DisplayMetrics displayMetrics;

    public CreationAdapter(Context context, List<String> pathList, OnCreationClick onCreationClick) {
        this.context = context;
        this.pathList = pathList;
        this.onCreationClick = onCreationClick;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_creation_item, parent, false);
        return new CreationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CreationViewHolder holder, final int position) {

        // Row height is set to a third of the screen width in pixels on every bind, which gives
        // equal-height cells whatever the image size.
        holder.llVideoRoot.getLayoutParams().height = displayMetrics.widthPixels / 3;

        Glide.with(context).load(pathList.get(position)).into(holder.ivPreview);

        // The tick follows membership in the shared set, so a rebind shows the current selection.
        if(FakeChatCreationActivity.multiSelected.contains(pathList.get(position))){
            holder.ivSelected.setVisibility(View.VISIBLE);
        }else{
            holder.ivSelected.setVisibility(View.GONE);
        }

        holder.llVideoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap adds or removes this path. Removing the last one ends
                // the mode and rebinds every row, while other changes rebind only this row.
                if(isMultiSelected){
                    if(FakeChatCreationActivity.multiSelected.contains(pathList.get(position))){
                        FakeChatCreationActivity.multiSelected.remove(pathList.get(position));
                        if(FakeChatCreationActivity.multiSelected.isEmpty()){
                            isMultiSelected=false;
                            notifyDataSetChanged();
                        }else {
                            notifyItemChanged(position);
                        }
                    }else {
                        FakeChatCreationActivity.multiSelected.add(pathList.get(position));
                        notifyItemChanged(position);
                    }

                    // Runs after every toggle, so the listener learns whether the mode is still
                    // on.
                    onCreationClick.onDeleteClick(isMultiSelected);
                }else {
                    onCreationClick.onClick(pathList.get(position), position);
                }
            }
        });

        holder.llVideoRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press only starts selection mode and selects this row. Once the mode is
                // on, further long presses do nothing but still use up the event by returning
                // true.
                if(!isMultiSelected) {
                    isMultiSelected = true;
                    FakeChatCreationActivity.multiSelected.add(pathList.get(position));
                    notifyDataSetChanged();
                    onCreationClick.onDeleteClick(isMultiSelected);
                }

                return true;
            }
        });

    }

    /**
     * Turns off selection mode, rebinds every row and reports false to the listener. It does not
     * change the contents of multiSelected.
     */
    public void closeMulti(){
        isMultiSelected=false;
        notifyDataSetChanged();

        onCreationClick.onDeleteClick(isMultiSelected);
    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview;
        LinearLayout llVideoRoot;
        ImageView ivSelected;

        public CreationViewHolder(View view) {
            super(view);
            ivPreview = view.findViewById(R.id.ivPreview);
            ivSelected = view.findViewById(R.id.ivSelected);
            llVideoRoot = view.findViewById(R.id.llVideoRoot);
        }
    }
}
