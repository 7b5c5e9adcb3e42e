/*
 * Shows a list of contacts to forward to, loading each avatar with Glide and letting taps toggle
 * the contact in and out of a multi-selection. Each tap updates two parallel records: the public
 * multiSelected list of entities, which callers read, and selectionArray, keyed by adapter
 * position, which decides the row background on bind. After every toggle the current multiSelected
 * list, the tapped entity and its position go to OnForwardListClick. Selection is keyed by
 * position, so if contactEntityList is reordered or shrunk while items are selected, the
 * highlights will point at other rows.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vanniktech.emoji.EmojiTextView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.interfaces.OnForwardListClick;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForwardListAdapter extends RecyclerView.Adapter<ForwardListAdapter.ForwardListViewHolder> {
    Context context;
    List<ContactEntity> contactEntityList;
    OnForwardListClick onForwardListClick;
    /**
     * Holds the selected entities in tap order. Removal drops the first element equal to the
     * entity at the tapped position.
     */
    public ArrayList<ContactEntity> multiSelected = new ArrayList<>();
    /**
     * Maps position to true for selected rows. Deselecting deletes the key rather than storing
     * false, and get() returns false for missing keys.
     */
    private SparseBooleanArray selectionArray;
    SharePreferenceUtils sharePreferenceUtils;
    public ForwardListAdapter(Context context, List<ContactEntity> contactEntityList, OnForwardListClick onForwardListClick) {
        this.context = context;
        this.contactEntityList = contactEntityList;
        this.onForwardListClick = onForwardListClick;
        selectionArray = new SparseBooleanArray(0);
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }

    @NonNull
    @Override
    public ForwardListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_forward_list, parent, false);
        return new ForwardListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ForwardListViewHolder holder, int position) {
        ContactEntity contactEntity = contactEntityList.get(position);
        // An empty path falls back to the bundled default avatar. The path must be non-null, since
        // equals is called on it.
        if (contactEntity.getUSER_PROFILE_PICTURE_PATH().equals("")) {
            Glide.with(context)
                    .load(R.drawable.default_user)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.civProfilePic);
        } else {
            Glide.with(context)
                    .load(contactEntity.getUSER_PROFILE_PICTURE_PATH())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.civProfilePic);
        }
        holder.tvName.setText(contactEntity.getUSER_NAME());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, so the toggle reads and
                // writes the selection state for that index.
                if (selectionArray.get(position)) {
                    multiSelected.remove(contactEntityList.get(position));
                    selectionArray.delete(position);
                    // Removing the last selected contact rebinds every row. Otherwise only this
                    // row is redrawn so its background flips back.
                    if (multiSelected.isEmpty()) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemChanged(position);
                    }
                    // The callback receives the list after the removal, so an empty list means
                    // nothing is selected.
                    onForwardListClick.onClick(multiSelected, contactEntity, position);
                } else {
                    multiSelected.add(contactEntityList.get(position));
                    selectionArray.put(position, true);
                    // The callback runs after the add but before the redraw, so the listener
                    // already sees the new entry.
                    onForwardListClick.onClick(multiSelected, contactEntity, position);
                    notifyItemChanged(position);
                }
            }
        });
        // Both branches set a background so a recycled holder never keeps the previous row's
        // highlight. typedValue.data is used directly as an ARGB int, so each attribute must
        // resolve to a plain color.
        if (selectionArray.get(position)) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.selectedItem, typedValue, true);
            int color = typedValue.data;
            holder.rlContactRoot.setBackgroundColor(color);
        } else {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.settingBG, typedValue, true);
            int color = typedValue.data;
            holder.rlContactRoot.setBackgroundColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return contactEntityList.size();
    }

    /**
     * Caches the avatar, name and root views that onBindViewHolder writes to and colors.
     */
    public class ForwardListViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civProfilePic;
        EmojiTextView tvName;
        RelativeLayout rlContactRoot;

        public ForwardListViewHolder(@NonNull View itemView) {
            super(itemView);
            civProfilePic = itemView.findViewById(R.id.civProfilePic);
            tvName = itemView.findViewById(R.id.tvName);
            rlContactRoot = itemView.findViewById(R.id.rlContactRoot);
        }
    }
}
