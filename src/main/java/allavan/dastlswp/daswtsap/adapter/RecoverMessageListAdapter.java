/*
 * Lists recovered messages, binding each entity's text and its time of day into a row. The list is
 * referenced as given, and its order is the display order.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecoverMessageListAdapter extends RecyclerView.Adapter<RecoverMessageListAdapter.RecoverMessageViewHolder> {
    Context context;
    List<RecoverMessageEntity> messageEntityList;
    /**
     * Gives only hour, minute and AM/PM in the default locale and time zone, with no date part.
     */
    SimpleDateFormat timeOfDay = new SimpleDateFormat("h:mm a");

    public RecoverMessageListAdapter(Context context, List<RecoverMessageEntity> messageEntityList) {
        this.context = context;
        this.messageEntityList = messageEntityList;
    }

    @NonNull
    @Override
    public RecoverMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_item, parent, false);
        return new RecoverMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecoverMessageViewHolder holder, int position) {
        RecoverMessageEntity entity = messageEntityList.get(position);
        holder.tvMessage.setText(entity.getMESSAGE());
        // DateFormat.format accepts a Number and treats it as epoch milliseconds. In a UTC zone, 3
        // 600 000 formats as "1:00 AM".
        holder.tvTime.setText(timeOfDay.format(entity.getMESSAGE_TIME()));
    }

    @Override
    public int getItemCount() {
        return messageEntityList.size();
    }

    public class RecoverMessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage, tvTime;

        public RecoverMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
