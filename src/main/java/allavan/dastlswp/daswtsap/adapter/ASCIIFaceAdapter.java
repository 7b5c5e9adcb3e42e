/*
 * Shows each string of a list as a RecyclerView row and lets the user send that text to another
 * app. onCreateViewHolder inflates the row once per holder. onBindViewHolder fills in the text and
 * attaches two click handlers that both read the same list entry, and getItemCount limits
 * positions to the list size. The constructor keeps the caller's list itself, so the caller must
 * notify the adapter after changing it.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Util;

import java.util.List;

public class ASCIIFaceAdapter extends RecyclerView.Adapter<ASCIIFaceAdapter.ASCIIFaceViewHolder> {
    Context context;
    List<String> facesList;

    public ASCIIFaceAdapter(Context context, List<String> facesList) {
        this.context = context;
        this.facesList = facesList;
    }

    @Override
    public ASCIIFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ascii_item, parent, false);
        return new ASCIIFaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ASCIIFaceViewHolder holder, int position) {
        // Both listeners are replaced on every bind, so a recycled holder never keeps the previous
        // row's handler.
        holder.tvFace.setText(facesList.get(position));

        holder.ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is pinned to one package, and startActivity throws
                // ActivityNotFoundException when nothing can handle it, so the check comes first
                // and a toast covers the missing case.
                if (Util.isWhatsappInstalled(context)) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.setPackage("com.whatsapp");
                    i.putExtra(Intent.EXTRA_TEXT, facesList.get(position));
                    i.setType("text/*");
                    context.startActivity(i);
                } else {
                    Toast.makeText(context, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This intent names no package and goes through a chooser, so any app that accepts
                // text/plain can receive the face.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, facesList.get(position));
                i.setType("text/plain");
                context.startActivity(Intent.createChooser(i, "Select an app to share"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return facesList.size();
    }

    /**
     * Looks up the three row views once per inflated row, so binding does not repeat findViewById.
     */
    public class ASCIIFaceViewHolder extends RecyclerView.ViewHolder {
        TextView tvFace;
        ImageView ivWhatsapp, ivShare;

        public ASCIIFaceViewHolder(View itemView) {
            super(itemView);

            tvFace = itemView.findViewById(R.id.tvFace);
            ivWhatsapp = itemView.findViewById(R.id.ivWhatsapp);
            ivShare = itemView.findViewById(R.id.ivShare);
        }
    }
}
