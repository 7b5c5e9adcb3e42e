/*
 * Shows a list of caption strings, each row with a copy action and a share action. Copy places the
 * caption as plain text on the system clipboard and confirms with a short toast. Share sends the
 * caption through an ACTION_SEND text/plain intent wrapped in a chooser, so the user picks the
 * target app every time.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;

import java.util.List;

public class RecommendedCaptionAdapter extends RecyclerView.Adapter<RecommendedCaptionAdapter.RecommendedCaptionViewHolder> {
    Context context;
    /**
     * The list is referenced, not copied. Both actions read captionList at click time through the
     * bound position, so the list must not shrink without a notify call.
     */
    List<String> captionList;

    public RecommendedCaptionAdapter(Context context, List<String> list) {
        this.context = context;
        this.captionList = list;
    }

    @NonNull
    @Override
    public RecommendedCaptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_caption_item, parent, false);
        return new RecommendedCaptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendedCaptionViewHolder holder, int position) {
        holder.tvCaption.setText(captionList.get(position));
        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "label" is only the clip's description. The pasted content is the caption text.
                ClipData clip = ClipData.newPlainText("label", captionList.get(position));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, captionList.get(position));
                shareIntent.setType("text/plain");
                // No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity context for
                // startActivity to succeed.
                context.startActivity(Intent.createChooser(shareIntent, "Select an app to share"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return captionList.size();
    }

    public class RecommendedCaptionViewHolder extends RecyclerView.ViewHolder {
        TextView tvCaption;
        LinearLayout ivCopy, ivShare;

        public RecommendedCaptionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCaption = itemView.findViewById(R.id.tvCaption);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivShare = itemView.findViewById(R.id.ivShare);
        }
    }
}
