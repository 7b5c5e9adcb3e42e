/*
 * Lists recovered chats, one row per RecoverUserEntity, showing the user name plus the last
 * message and its time of day. Row i pairs userEntityList[i] with messageEntities[i], so the two
 * lists must be in the same order. Taps and long presses are forwarded to OnChatClick with the
 * row's user, the long press also passing the pressed view.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;
import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;
import allavan.dastlswp.daswtsap.interfaces.OnChatClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecoverChatAdapter extends RecyclerView.Adapter<RecoverChatAdapter.RecoverChatViewHolder> {
    Context context;
    List<RecoverUserEntity> userEntityList;
    /**
     * This list is either empty or at least as long as userEntityList. A shorter non-empty list
     * makes get(position) throw IndexOutOfBoundsException.
     */
    List<RecoverMessageEntity> messageEntities;
    OnChatClick onChatClick;
    /**
     * The pattern gives only the time of day in the default locale and time zone, e.g. 14:05
     * formats as "2:05 PM".
     */
    SimpleDateFormat timeOfDay = new SimpleDateFormat("h:mm a");

    public RecoverChatAdapter(Context context, List<RecoverUserEntity> userEntityList, List<RecoverMessageEntity> messageEntities, OnChatClick onChatClick) {
        this.context = context;
        this.userEntityList = userEntityList;
        this.messageEntities = messageEntities;
        this.onChatClick = onChatClick;
    }

    @NonNull
    @Override
    public RecoverChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_item, parent, false);
        return new RecoverChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecoverChatViewHolder holder, int position) {
        RecoverUserEntity userEntity = userEntityList.get(position);
        // An empty message list skips writing tvLastMessage and tvTime, leaving those views as
        // they were; a null entry empties them, so a reused row shows no other chat's message.
        if (messageEntities.size() > 0) {
            RecoverMessageEntity entity = messageEntities.get(position);
            if (entity != null) {
                holder.tvLastMessage.setText(entity.getMESSAGE());
                // MESSAGE_TIME is read as epoch milliseconds when it is wrapped in Date.
                holder.tvTime.setText(timeOfDay.format(new Date(entity.getMESSAGE_TIME())));
            } else {
                holder.tvLastMessage.setText("");
                holder.tvTime.setText("");
            }
        }
        holder.tvName.setText(userEntity.getUSER_NAME());
        holder.rlContactRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChatClick.onClick(userEntity);
            }
        });
        holder.rlContactRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onChatClick.onLongClick(userEntity, v);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return userEntityList.size();
    }

    public class RecoverChatViewHolder extends RecyclerView.ViewHolder {
        ImageView civProfilePic;
        TextView tvName, tvTime, tvLastMessage;
        RelativeLayout rlContactRoot;

        public RecoverChatViewHolder(@NonNull View itemView) {
            super(itemView);
            civProfilePic = itemView.findViewById(R.id.civProfilePic);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvLastMessage = itemView.findViewById(R.id.tvLastMessage);
            rlContactRoot = itemView.findViewById(R.id.rlContactRoot);
        }
    }
}
