/*
 * Lists stored call records. Each row shows a name, a time, a direction icon, a voice-or-video
 * icon and a profile picture. Tapping a row opens CallActivity with a ContactEntity built from the
 * record. Long-pressing opens a popup menu whose remove option passes the position and record to
 * OnCallClick and leaves the removal to the callback's owner. The rows always come from the list
 * last given to the constructor or to filterList.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vanniktech.emoji.EmojiTextView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.activity.CallActivity;
import allavan.dastlswp.daswtsap.database.entities.CallEntity;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.enums.CallStatus;
import allavan.dastlswp.daswtsap.database.enums.CallType;
import allavan.dastlswp.daswtsap.interfaces.OnCallClick;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.views.CircleImageView;

import java.util.List;

public class CallLogRecyclerAdapter extends RecyclerView.Adapter<CallLogRecyclerAdapter.CallLogViewHolder> {

    /**
     * Positions handed to callbacks index into this list, which filterList can replace at any
     * time.
     */
    List<CallEntity> list;
    Context context;
    SharePreferenceUtils sharePreferenceUtils;
    OnCallClick onCallClick;

    public CallLogRecyclerAdapter(Context context, List<CallEntity> list, OnCallClick onCallClick) {
        this.context = context;
        this.list = list;
        this.onCallClick = onCallClick;
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }

    @Override
    public CallLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_call_log_list_item, parent, false);
        return new CallLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CallLogViewHolder holder, final int position) {
        final CallEntity callEntity = list.get(position);
        holder.tvName.setText(callEntity.getUSER_NAME());
        holder.tvCallTime.setText(callEntity.getUSER_CALL_TIME());

        // The status is stored as an int and compared with the enum ordinal. Any other value,
        // including unknown ones, shows the incoming icon, and reordering CallStatus constants
        // would change how stored rows display.
        if (callEntity.getUSER_CALL_STATUS() == CallStatus.SEND.ordinal()) {
            holder.ivCallStatus.setImageResource(R.drawable.call_out);
        } else {
            holder.ivCallStatus.setImageResource(R.drawable.call_inc);
        }

        // An empty path falls back to the bundled default picture. Neither load writes to Glide's
        // disk cache.
        if (!callEntity.getUSER_PROFILE_PATH().equals("")) {
            Glide.with(context).load(callEntity.getUSER_PROFILE_PATH()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.civProfilePic);
        } else {
            Glide.with(context).load(R.drawable.default_user).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.civProfilePic);
        }

        if (position == list.size() - 1) {
            holder.rlDummyBottom.setVisibility(View.VISIBLE);
        } else {
            holder.rlDummyBottom.setVisibility(View.GONE);
        }

        // Same ordinal rule: only VOICE gets the call icon, and every other stored type shows the
        // video icon.
        if (callEntity.getUSER_CALL_TYPE() == CallType.VOICE.ordinal()) {
            holder.ivCall.setImageResource(R.drawable.ic_call_white);
        } else {
            holder.ivCall.setImageResource(R.drawable.ic_video_call);
        }

        holder.rlMainContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenuLongClick(v, callEntity, position);
                // Returning true consumes the long press, so the click listener below does not
                // also fire when the finger lifts.
                return true;
            }
        });

        holder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CallActivity.class);

                // The contact is built fresh from the call record, not looked up, so it carries
                // only the name and picture path, with GROUP_CHECK set to false.
                ContactEntity data = new ContactEntity();
                data.setUSER_NAME(callEntity.getUSER_NAME());
                data.setUSER_PROFILE_PICTURE_PATH(callEntity.getUSER_PROFILE_PATH());
                data.setGROUP_CHECK(false);

                // The extra's key comes from a string resource, so CallActivity must read it with
                // the same resource.
                intent.putExtra(context.getResources().getString(R.string.contact_entity),data);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Anchors the menu to the pressed row. position and callEntity are the values captured when
     * that row was last bound.
     */
    private void showPopupMenuLongClick(View view, CallEntity callEntity, int position) {
        PopupMenu menu = new PopupMenu(context, view);
        menu.getMenuInflater().inflate(R.menu.call_log_item_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.optRemoveCallLog) {
                    // The adapter does not change its own list here. The callback's owner has to
                    // drop the record and then refresh, for example through filterList.
                    onCallClick.OnRemoveCall(position, callEntity);
                }

                return false;
            }
        });
        menu.show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference instead of copying it, then redraws every row. Later changes to
     * the passed list show on the next bind.
     */
    public void filterList(List<CallEntity> filterdNames) {
        this.list = filterdNames;
        notifyDataSetChanged();
    }

    public class CallLogViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civProfilePic;
        EmojiTextView tvName;
        EmojiTextView tvCallTime;
        ImageView ivCallStatus, ivCall;
        RelativeLayout rlDummyBottom, rlMainContainer;

        public CallLogViewHolder(View itemView) {
            super(itemView);

            civProfilePic = itemView.findViewById(R.id.civProfilePic);
            tvName = itemView.findViewById(R.id.tvName);
            tvCallTime = itemView.findViewById(R.id.tvCallTime);
            ivCallStatus = itemView.findViewById(R.id.ivCallStatus);
            ivCall = itemView.findViewById(R.id.ivCall);
            rlDummyBottom = itemView.findViewById(R.id.rlDummyBottom);
            rlMainContainer = itemView.findViewById(R.id.rlMainContainer);
        }
    }
}
