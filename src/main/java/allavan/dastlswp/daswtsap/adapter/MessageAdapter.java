/*
 * Binds a conversation's list of MessageEntity rows to a RecyclerView. getItemViewType turns each
 * row's message type and direction flag into a numeric code, onCreateViewHolder inflates the
 * layout for that code, and onBindViewHolder fills the holder branch by branch. Text, image and
 * video rows share OutgoingViewHolder, stickers use StickerViewHolder, audio uses AudioViewHolder
 * and both divider kinds use DividerViewHolder, with one reply-preview helper per holder class.
 * Selection mode is shared by every row through isMultiSelected, selectionArray and multiSelected:
 * a long press starts it, taps toggle rows, and clearMultiSelected ends it. Text size and padding
 * are read from SharePreferenceUtils on every bind, and taps and selection changes go out through
 * OnMessageClick.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vanniktech.emoji.EmojiTextView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.db.AudioMessageStatus;
import allavan.dastlswp.daswtsap.database.db.AudioMessageType;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.enums.MessageStatus;
import allavan.dastlswp.daswtsap.database.enums.MessageType;
import allavan.dastlswp.daswtsap.interfaces.OnMessageClick;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.views.ConversationRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating layouts, reading resources and strings, resolving colours and as the
     * Glide request context.
     */
    Context context;
    /**
     * Held by reference, not copied: positions passed to every bind and click handler index
     * straight into it, and getItemCount returns its size. A caller that changes this list must
     * call a notify method (for example notifyAdapter) before the RecyclerView asks for a position
     * that has moved.
     */
    List<MessageEntity> messageList;
    /**
     * Receives plain taps, long presses, selection changes, divider taps and encryption-notice
     * taps; it is called from listeners attached during binding, so it must be set before any row
     * can be touched.
     */
    OnMessageClick onMessageClick;
    /**
     * True while selection mode is on. Only a long press on a message row sets it. It goes back to
     * false when a tap deselects the last selected row or when clearMultiSelected runs. While it
     * is true, taps toggle selection instead of opening the message.
     */
    boolean isMultiSelected = false;
    /**
     * Marks selected rows by adapter position. A position maps to true while selected and is
     * deleted, not set to false, when deselected. get returns false for positions never put, and
     * every bind reads it to show or hide rlMarkedOverlay.
     */
    private SparseBooleanArray selectionArray;
    /**
     * The selected MessageEntity objects in the order they were picked. It is kept in step with
     * selectionArray by the same listeners, exposed by reference through returnSelectedList, and
     * counted by totalItems. Removal goes through List.remove(Object), so it drops the first
     * element equal to the tapped row.
     */
    public ArrayList<MessageEntity> multiSelected = new ArrayList<>();
    SimpleDateFormat longDate = new SimpleDateFormat("MMMM dd,yyyy");
    /**
     * Used by getTimeString for date dividers older than yesterday: day of month, full month name
     * and four-digit year, formatted with the default locale's month names.
     */
    SimpleDateFormat dividerDate = new SimpleDateFormat("dd MMMM yyyy");
    /**
     * Used by formatTime for every bubble's timestamp: hour on a 12-hour clock without a
     * leading zero, two-digit minutes and the am/pm marker.
     */
    SimpleDateFormat timeOfDay = new SimpleDateFormat("h:mm a");
    SimpleDateFormat timeOfDay24Hour = new SimpleDateFormat("H:mm");
    /**
     * Reads the stored text-spacing and text-size integers on every bind of a text row, so a
     * changed setting shows once rows are bound again.
     */
    SharePreferenceUtils sharePreferenceUtils;
    /**
     * Keeps the caller's list and listener. The selection map starts empty with capacity 0 and
     * grows as rows are selected, and the preferences helper is built once from the same context.
     */
    public MessageAdapter(Context context, List<MessageEntity> messageList, OnMessageClick onMessageClick) {
        this.context = context;
        this.messageList = messageList;
        this.onMessageClick = onMessageClick;
        selectionArray = new SparseBooleanArray(0);
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }
    /**
     * Forces every visible row to rebind. Because the adapter holds the caller's list rather than
     * a copy, callers change that list first and then call this so that getItemCount and the bind
     * branches see the new contents.
     */
    public void notifyAdapter(){
        notifyDataSetChanged();
    }

    /**
     * Chooses a layout from the code produced by getItemViewType. The direction codes 11–16 all
     * build an OutgoingViewHolder, even for the incoming layout, so its findViewById lookups run
     * against whichever layout was inflated. Both divider codes inflate the same divider layout.
     * Any code not listed here, including the -1 that getItemViewType returns for unknown message
     * types, yields null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Logs each newly created view type at error level. It runs only when the RecyclerView
        // creates a holder, not on every bind.
        Log.e("VIEW_TYPE", "" + viewType);
        if (viewType == 11 || viewType == 13 || viewType == 15) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_conversation_outgoing, parent, false);
            return new OutgoingViewHolder(view);
        } else if (viewType == 12 || viewType == 14 || viewType == 16) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_conversation_incoming, parent, false);
            return new OutgoingViewHolder(view);
        } else if (viewType == 17) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_sticker_outgoing, parent, false);
            return new StickerViewHolder(view);
        } else if (viewType == 18) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_sticker_incoming, parent, false);
            return new StickerViewHolder(view);
        } else if (viewType == 19) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_conversation_outgoing_audio, parent, false);
            return new AudioViewHolder(view);
        } else if (viewType == 20) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_conversation_incoming_audio, parent, false);
            return new AudioViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_text_divider, parent, false);
            return new DividerViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_text_divider, parent, false);
            return new DividerViewHolder(view);
        }
        return null;
    }
    /**
     * Picks the status tick icon for an outgoing sticker by comparing the stored status integer
     * with MessageStatus ordinals: Waiting, Sent, delivered and seen each set their own drawable.
     * Any other value leaves the image as it was before this call. Because the comparison is by
     * ordinal, reordering MessageStatus changes which icon stored values get.
     */
    private void checkStatusForSticker(StickerViewHolder holder, int messageStatus) {
        if (messageStatus == MessageStatus.Waiting.ordinal()) {
            holder.ivMessageStatus.setImageResource(R.drawable.ic_message_unsent);
        } else if (messageStatus == MessageStatus.Sent.ordinal()) {
            holder.ivMessageStatus.setImageResource(R.drawable.ic_message_sent);
        } else if (messageStatus == MessageStatus.delivered.ordinal()) {
            holder.ivMessageStatus.setImageResource(R.drawable.ic_message_delivered);
        } else if (messageStatus == MessageStatus.seen.ordinal()) {
            holder.ivMessageStatus.setImageResource(R.drawable.ic_message_seen);
        }
    }
    /**
     * Same ordinal-to-icon mapping as the sticker version, applied to the text, image and video
     * holder. It sets only the image and never the visibility; each bind branch sets the
     * visibility separately.
     */
    private void checkStatusForMessage(OutgoingViewHolder holder, int messageStatus) {
        if (messageStatus == MessageStatus.Waiting.ordinal()) {
            holder.ivMessageStatus.setImageResource(R.drawable.ic_message_unsent);
        } else if (messageStatus == MessageStatus.Sent.ordinal()) {
            holder.ivMessageStatus.setImageResource(R.drawable.ic_message_sent);
        } else if (messageStatus == MessageStatus.delivered.ordinal()) {
            holder.ivMessageStatus.setImageResource(R.drawable.ic_message_delivered);
        } else if (messageStatus == MessageStatus.seen.ordinal()) {
            holder.ivMessageStatus.setImageResource(R.drawable.ic_message_seen);
        }
    }
    // Odd codes use the outgoing layouts, even codes the incoming ones; 1 and 2 are dividers.
    @Override
    public int getItemViewType(int position) {
        // Each branch reads the message type again, then isKEY_TO_USER_ID picks the code: true
        // gives the odd code that onCreateViewHolder pairs with an outgoing layout, false the even
        // code paired with an incoming one. For example, an IMAGE row with the flag false returns
        // 14 and is bound in the shared image/video branch with its status icon hidden.
        if (messageList.get(position).getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
            if (messageList.get(position).isKEY_TO_USER_ID()) {
                return 11;
            } else {
                return 12;
            }
        } else if (messageList.get(position).getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
            if (messageList.get(position).isKEY_TO_USER_ID()) {
                return 13;
            } else {
                return 14;
            }
        } else if (messageList.get(position).getKEY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
            if (messageList.get(position).isKEY_TO_USER_ID()) {
                return 15;
            } else {
                return 16;
            }
        } else if (messageList.get(position).getKEY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
            if (messageList.get(position).isKEY_TO_USER_ID()) {
                return 17;
            } else {
                return 18;
            }
        } else if (messageList.get(position).getKEY_MESSAGE_TYPE() == MessageType.AUDIO.ordinal()) {
            if (messageList.get(position).isKEY_TO_USER_ID()) {
                return 19;
            } else {
                return 20;
            }
        } else if (messageList.get(position).getKEY_MESSAGE_TYPE() == MessageType.DATE_DIVIDER.ordinal()) {
            return 1;
        } else if (messageList.get(position).getKEY_MESSAGE_TYPE() == MessageType.TEXT_DIVIDER.ordinal()) {
            return 2;
        } else {
            // A message type outside the listed MessageType values falls through to -1, for which
            // onCreateViewHolder has no layout.
            return -1;
        }
    }
    /**
     * Replaces a TextView's content with a no-entry icon, a space and the given text, then styles
     * it grey, italic and 16sp. The icon is an ImageSpan laid over a single leading space
     * character, aligned to the text baseline. A null view does nothing. Any exception while
     * building or applying the text is caught and printed, so a failure part-way leaves the view
     * with whatever was already applied. Callers that reuse holders reset the typeface for
     * non-deleted rows, because this italic style stays on the view.
     */
    public static void setEmptyText(Context context, TextView view, String text) {
        if (view != null) {
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Both branches build the same spanned text. The append overload that takes a span
                // object exists from API 21. On older devices the code appends the space first and
                // then spans its last character by index, which has the same effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.append(" ", new ImageSpan(context, R.drawable.ic_baseline_do_disturb_alt_24, ImageSpan.ALIGN_BASELINE), 0).append(" ").append(text);
                } else {
                    builder.append(" ");
                    builder.setSpan(new ImageSpan(context, R.drawable.ic_baseline_do_disturb_alt_24, ImageSpan.ALIGN_BASELINE), builder.length() - 1, builder.length(), 0);
                    builder.append(" ");
                    builder.append(text);
                }
                view.setText(builder);
                // The size is fixed at 16sp. Binders call this after updateTextSize, so a deleted
                // message ignores the user's stored text size.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
                view.setTypeface(null, Typeface.ITALIC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Formats the epoch milliseconds with timeOfDay and lower-cases the result, so the marker
     * shows in lower case; for example "3:07 PM" becomes "3:07 pm". Only the time of day appears,
     * with no date, and it uses the device's default time zone and locale.
     */
    private String formatTime(long timeInMilliSeconds) {
        return timeOfDay.format(timeInMilliSeconds).toLowerCase();
    }
    /**
     * Rewrites tvMessage with trailing whitespace after the message text. The text is read back
     * from the view, so this must run after the raw message has been set and before setEmptyText.
     * For deleted rows setEmptyText then replaces the whole result. spacing comes from the
     * stored spacing preference (default 10), and isOutgoing picks which string resource starts
     * the tail.
     */
    private void padMessageText(MessageEntity messageEntity, boolean isOutgoing, int viewType, int spacing, OutgoingViewHolder holder) {
        // Builds spacing copies of the single_space resource. With the default of 10 that is
        // ten copies; zero or a negative stored value gives none.
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < spacing; i++) {
            stringBuilder.append(context.getString(R.string.single_space));
        }
        String tail;

        // Incoming rows start the tail with long_space, outgoing rows with long_space_with_am_pm.
        // Either way the repeated single spaces from the loop follow.
        if (!isOutgoing) {
            tail = context.getString(R.string.long_space) + stringBuilder.toString();
        } else {
            tail = context.getString(R.string.long_space_with_am_pm) + stringBuilder.toString();
        }
        // Order of the rebuilt text: the current tvMessage text, one space, the
        // outgoing_extra_space resource, two spaces, the reply padding when it applies, then the
        // tail chosen above.
        StringBuilder paddedText = new StringBuilder();
        paddedText.append(holder.tvMessage.getText().toString());
        paddedText.append(" ");
        paddedText.append(context.getString(R.string.outgoing_extra_space));
        paddedText.append("  ");
        // Extra padding is added only for a reply whose own message text is shorter than 10
        // characters. getKEY_MESSAGE_TEXT must not be null here or length() throws. For example, a
        // reply "ok" to an audio message with the default spacing of 10 takes the longest run of
        // spaces, while the same reply to an image takes the shorter non-audio run.
        if (messageEntity.isKEY_REPLY_MESSAGE()&&messageEntity.getKEY_MESSAGE_TEXT().length()<10) {
            // A spacing preference of exactly 20 switches to shorter runs for both the audio and
            // the non-audio case. Every other spacing value, including the default 10, uses the
            // longer pair.
            if (spacing==20){
                if (messageEntity.getKEY_REPLY_MESSAGE_TYPE()==MessageType.AUDIO.ordinal()){
                    paddedText.append("                          ");
                }else{
                    paddedText.append("   ");
                }
            }else {
                if (messageEntity.getKEY_REPLY_MESSAGE_TYPE()==MessageType.AUDIO.ordinal()){
                    paddedText.append("                                      ");
                }else{
                    paddedText.append("               ");
                }
            }
        }
        // The tail is added last, so the spacing preference sets how much whitespace sits at the
        // very end of the bubble's text.
        paddedText.append(tail);
        // viewType is the view-type code (11 or 12 from the text branches), so this runs only when
        // that code equals Constants.RECEIVER. It then puts a resource string followed by the same
        // tail into tvGroupMemberName. In the incoming text branch the group-name handling that
        // follows overwrites or hides this.
        if (viewType == Constants.RECEIVER) {
            String addText = context.getString(R.string.you_can_change_the_font_size_here);
            holder.tvGroupMemberName.setText(addText + " " +tail);
        }
        // Written once at the end, so the view goes straight from the old text to the fully padded
        // text.
        holder.tvMessage.setText(paddedText.toString());
    }
    /**
     * Applies the stored size to the message and a size two points smaller to the time. The
     * group-member name gets the smaller size only when viewType equals Constants.RECEIVER. For
     * example, the default 14 gives a 14sp message and a 12sp time; a stored 2 would give a 0sp
     * time.
     */
    private final void updateTextSize(int viewType, int size, OutgoingViewHolder holder) {
        int textSize = size;
        int timeSize = size - 2;
        holder.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (viewType == Constants.RECEIVER) {
            holder.tvGroupMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeSize);
        }
        holder.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeSize);


    }
    /**
     * Fills a holder for one row. It recomputes the view-type code and uses a long if/else chain
     * to cast the holder to the class onCreateViewHolder built for that code. Each message branch
     * sets text and time, the star icon, the selection listeners and overlay, the reply preview,
     * the deleted-message state and the reply colours. Every visual property is set on every bind,
     * because holders are recycled between rows of the same view type and would otherwise keep
     * another row's state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the list instead of read from the holder, so it matches the list as it
        // is now. The branches below trust it to match the holder class.
        int viewType = getItemViewType(position);
        // Outgoing text row: black message text, status ticks, padding and size from preferences,
        // and the reply preview.
        if (viewType == 11) {
            OutgoingViewHolder outgoingViewHolder = (OutgoingViewHolder) holder;
            // The timestamp comes from the message's own time in epoch milliseconds, passed
            // through formatTime.
            outgoingViewHolder.tvTime.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            // Sets the raw message text first, because padMessageText later reads this view's text
            // back and pads it.
            outgoingViewHolder.tvMessage.setText(messageList.get(position).getKEY_MESSAGE_TEXT());
            outgoingViewHolder.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.black));
            // Only the drawable is chosen here; the status view's visibility is set further down
            // by the deleted-or-not check.
            checkStatusForMessage(outgoingViewHolder, messageList.get(position).getKEY_MESSAGE_STATUS());
            // Starred messages show a star drawable to the left of the time. Clearing all four
            // drawables otherwise removes a star left by a recycled row.
            if (messageList.get(position).isKEY_MESSAGE_STAR()) {
                outgoingViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
            } else {
                outgoingViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // In selection mode a tap toggles this row. A selected row is removed from both
            // selection stores; if nothing is left the mode ends and every row is rebound,
            // otherwise only this row is. An unselected row is added and rebound. In both cases
            // the host is told through OnSelectedClicked. Outside selection mode the tap goes to
            // onMessageImageVideoClick even for text rows. The listener captures the position from
            // bind time and reads the list again when tapped.
            outgoingViewHolder.rlConversationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelected) {
                        // SparseBooleanArray.get returns false for positions never stored, so a
                        // row never touched counts as unselected.
                        if (selectionArray.get(position)) {
                            multiSelected.remove(messageList.get(position));
                            selectionArray.delete(position);
                            if (multiSelected.isEmpty()) {
                                isMultiSelected = false;
                                // Ending the mode rebinds every row rather than one, so all
                                // overlays are hidden in the same pass.
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);

                            }
                            onMessageClick.OnSelectedClicked();
                        } else {
                            multiSelected.add(messageList.get(position));
                            selectionArray.put(position, true);
                            onMessageClick.OnSelectedClicked();
                            notifyItemChanged(position);
                        }
                    } else {
                        onMessageClick.onMessageImageVideoClick(messageList.get(position), position);
                    }
                }
            });
            // Starts selection mode with this row as the first pick, rebinds every row and then
            // tells the host. When the mode is already on, the long press does nothing. It returns
            // true in both cases, which consumes the gesture so the tap listener does not also
            // fire.
            outgoingViewHolder.rlConversationContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isMultiSelected) {
                        isMultiSelected = true;
                        selectionArray.put(position, isMultiSelected);
                        multiSelected.add(messageList.get(position));
                        notifyDataSetChanged();
                        onMessageClick.onMessageImageVideoLongClick(messageList.get(position), position);
                    }
                    return true;
                }
            });
            // Derived from selectionArray on every bind, so the overlay follows the stored
            // selection and not whatever the recycled holder last showed.
            outgoingViewHolder.rlMarkedOverlay.setVisibility(selectionArray.get(position) ? View.VISIBLE : View.GONE);
            // Spacing defaults to 10 and size to 14 when nothing is stored. The preference keys
            // are string resources, so the keys depend on the resource values.
            padMessageText(messageList.get(position), true, viewType, sharePreferenceUtils.getInt(context.getResources().getString(R.string.message_text_spacing), 10), outgoingViewHolder);
            updateTextSize(viewType, sharePreferenceUtils.getInt(context.getResources().getString(R.string.message_text_size), 14), outgoingViewHolder);
            // Runs after the padding step; it only changes the reply views and reads entity
            // fields, so it leaves the padded message text alone.
            replyMessageSetup(viewType, outgoingViewHolder, position);
            // A deleted message replaces the padded text with the notice and hides the status
            // ticks and every part of the reply preview, even when the original was a reply.
            if (messageList.get(position).isKEY_EMPTY_MESSAGE()) {
                setEmptyText(context,outgoingViewHolder.tvMessage, context.getString(R.string.you_deleted_this_message));
                outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            } else {
                // Restores the normal typeface that setEmptyText may have left on a recycled
                // holder. The colour was already reset to black earlier in this branch.
                outgoingViewHolder.tvMessage.setTypeface(null, Typeface.NORMAL);
                outgoingViewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
            }
            // The reply bar and reply name are coloured green when the quoted message came from
            // the sender and purple otherwise. This runs on every row, so it also applies when the
            // reply preview is hidden.
            if (messageList.get(position).isKEY_REPLY_MESSAGE_FROM_SENDER()) {
                outgoingViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.green_reply_border));
                outgoingViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.green_reply_border));
            } else {
                outgoingViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_reply_border));
                outgoingViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.purple_reply_border));
            }
        } else if (viewType == 12) {
            // Incoming text row: like the outgoing branch but with no status ticks, and with the
            // group-member name shown when the entity carries one.
            OutgoingViewHolder outgoingViewHolder = (OutgoingViewHolder) holder;
            outgoingViewHolder.tvTime.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            outgoingViewHolder.tvMessage.setText(messageList.get(position).getKEY_MESSAGE_TEXT());
            outgoingViewHolder.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.black));
            // Incoming rows never show status ticks; both later paths in this branch keep the view
            // hidden.
            outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
            // Same toggle and open behaviour as the outgoing text tap listener.
            outgoingViewHolder.rlConversationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelected) {
                        if (selectionArray.get(position)) {
                            multiSelected.remove(messageList.get(position));
                            selectionArray.delete(position);
                            if (multiSelected.isEmpty()) {
                                isMultiSelected = false;
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);

                            }
                            onMessageClick.OnSelectedClicked();
                        } else {
                            multiSelected.add(messageList.get(position));
                            selectionArray.put(position, true);
                            onMessageClick.OnSelectedClicked();
                            notifyItemChanged(position);
                        }
                    } else {
                        onMessageClick.onMessageImageVideoClick(messageList.get(position), position);
                    }
                }
            });
            if (messageList.get(position).isKEY_MESSAGE_STAR()) {
                outgoingViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
            } else {
                outgoingViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Same start-selection behaviour as the outgoing text long press, again consuming the
            // gesture.
            outgoingViewHolder.rlConversationContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isMultiSelected) {
                        isMultiSelected = true;
                        selectionArray.put(position, isMultiSelected);
                        multiSelected.add(messageList.get(position));
                        notifyDataSetChanged();
                        onMessageClick.onMessageImageVideoLongClick(messageList.get(position), position);
                    }

                    return true;
                }
            });
            outgoingViewHolder.rlMarkedOverlay.setVisibility(selectionArray.get(position) ? View.VISIBLE : View.GONE);
            // Here the reply preview is set before the padding step. The order does not matter,
            // because padMessageText reads only entity fields and the message view's text.
            replyMessageSetup(viewType, outgoingViewHolder, position);
            // The false flag chooses the incoming tail resource for the padding.
            padMessageText(messageList.get(position), false, viewType, sharePreferenceUtils.getInt(context.getResources().getString(R.string.message_text_spacing), 10), outgoingViewHolder);
            updateTextSize(viewType, sharePreferenceUtils.getInt(context.getResources().getString(R.string.message_text_size), 14), outgoingViewHolder);
            if (messageList.get(position).isKEY_EMPTY_MESSAGE()) {
                setEmptyText(context, outgoingViewHolder.tvMessage, context.getString(R.string.you_deleted_this_message));
                outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            } else {
                outgoingViewHolder.tvMessage.setTypeface(null, Typeface.NORMAL);
                // A non-deleted incoming message still keeps the status view hidden; only the
                // typeface is reset.
                outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
            }
            // An empty receive name hides the group-member line; otherwise it shows in the
            // entity's stored colour. getKEY_RECEIVE_NAME must not return null, or equals throws.
            // This runs after padMessageText, so it replaces any text that padMessageText put in this
            // view.
            if (messageList.get(position).getKEY_RECEIVE_NAME().equals("")) {
                outgoingViewHolder.tvGroupMemberName.setVisibility(View.GONE);
            } else {
                outgoingViewHolder.tvGroupMemberName.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvGroupMemberName.setText(messageList.get(position).getKEY_RECEIVE_NAME());
                outgoingViewHolder.tvGroupMemberName.setTextColor(messageList.get(position).getKEY_RECEIVE_MESSAGE_COLOR());
            }
            if (messageList.get(position).isKEY_REPLY_MESSAGE_FROM_SENDER()) {
                outgoingViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.green_reply_border));
                outgoingViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.green_reply_border));
            } else {
                outgoingViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_reply_border));
                outgoingViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.purple_reply_border));
            }
        } else if (viewType == 13 || viewType == 14) {
            OutgoingViewHolder outgoingViewHolder = (OutgoingViewHolder) holder;
            outgoingViewHolder.tvTime.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            // The text is set but then hidden for a non-deleted image; it stays visible only when
            // the row is shown as deleted.
            outgoingViewHolder.tvMessage.setText(messageList.get(position).getKEY_MESSAGE_TEXT());
            // The reply-button container is always shown for image rows, whichever direction.
            outgoingViewHolder.rlReplyButtonContainer.setVisibility(View.VISIBLE);
            if (viewType == 13) {
                checkStatusForMessage(outgoingViewHolder, messageList.get(position).getKEY_MESSAGE_STATUS());

            } else {
                outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
                // Same empty-name rule as the incoming text branch, applied to incoming images
                // only.
                if (messageList.get(position).getKEY_RECEIVE_NAME().equals("")) {
                    outgoingViewHolder.tvGroupMemberName.setVisibility(View.GONE);
                } else {
                    outgoingViewHolder.tvGroupMemberName.setVisibility(View.VISIBLE);
                    outgoingViewHolder.tvGroupMemberName.setText(messageList.get(position).getKEY_RECEIVE_NAME());
                    outgoingViewHolder.tvGroupMemberName.setTextColor(messageList.get(position).getKEY_RECEIVE_MESSAGE_COLOR());
                }
            }
            // Same toggle logic as the text rows. Outside selection mode the tap goes to
            // onMessageImageVideoClick with this row and its position.
            outgoingViewHolder.rlConversationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelected) {
                        if (selectionArray.get(position)) {
                            multiSelected.remove(messageList.get(position));
                            selectionArray.delete(position);
                            if (multiSelected.isEmpty()) {
                                isMultiSelected = false;
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);

                            }
                            onMessageClick.OnSelectedClicked();
                        } else {
                            multiSelected.add(messageList.get(position));
                            selectionArray.put(position, true);
                            onMessageClick.OnSelectedClicked();
                            notifyItemChanged(position);
                        }
                    } else {
                        onMessageClick.onMessageImageVideoClick(messageList.get(position), position);
                    }
                }
            });
            // Same long-press behaviour as the other message rows.
            outgoingViewHolder.rlConversationContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isMultiSelected) {
                        isMultiSelected = true;
                        selectionArray.put(position, isMultiSelected);
                        multiSelected.add(messageList.get(position));
                        notifyDataSetChanged();
                        onMessageClick.onMessageImageVideoLongClick(messageList.get(position), position);
                    }

                    return true;
                }
            });
            if (messageList.get(position).isKEY_MESSAGE_STAR()) {
                outgoingViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
            } else {
                outgoingViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The overlay follows selectionArray here as in every other branch.
            outgoingViewHolder.rlMarkedOverlay.setVisibility(selectionArray.get(position) ? View.VISIBLE : View.GONE);
            replyMessageSetup(viewType, outgoingViewHolder, position);
            // A deleted image shows the notice in tvMessage and hides the picture, status and reply
            // views. In that path Glide is not asked to load anything into rivImage.
            if (messageList.get(position).isKEY_EMPTY_MESSAGE()) {
                setEmptyText(context, outgoingViewHolder.tvMessage, context.getString(R.string.you_deleted_this_message));
                outgoingViewHolder.tvMessage.setVisibility(View.VISIBLE);
                outgoingViewHolder.rivImage.setVisibility(View.GONE);
                outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            } else {
                // For a live image the text view is hidden, the typeface is reset, and the picture
                // is shown and loaded by Glide from the stored path with a placeholder drawable
                // shown until it arrives.
                outgoingViewHolder.tvMessage.setTypeface(null, Typeface.NORMAL);
                outgoingViewHolder.tvMessage.setVisibility(View.GONE);
                outgoingViewHolder.rivImage.setVisibility(View.VISIBLE);
                outgoingViewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(messageList.get(position).getKEY_IMAGE_VIDEO_PATH())
                        .placeholder(R.drawable.conversation_placeholder).into(outgoingViewHolder.rivImage);
                // Settles the status icon's visibility by direction after the generic VISIBLE set
                // just above: shown for 13, hidden for 14.
                if (viewType == 13) {
                    outgoingViewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                } else if (viewType == 14) {
                    outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
                }
            }
            // Reply bar colours follow the same sender rule as the text rows.
            if (messageList.get(position).isKEY_REPLY_MESSAGE_FROM_SENDER()) {
                outgoingViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.green_reply_border));
                outgoingViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.green_reply_border));
            } else {
                outgoingViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_reply_border));
                outgoingViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.purple_reply_border));
            }
        } else if (viewType == 15 || viewType == 16) {
            OutgoingViewHolder outgoingViewHolder = (OutgoingViewHolder) holder;
            outgoingViewHolder.tvTime.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            outgoingViewHolder.tvMessage.setText(messageList.get(position).getKEY_MESSAGE_TEXT());
            outgoingViewHolder.rlVideoTimeOverlay.setVisibility(View.VISIBLE);
            outgoingViewHolder.rlVideoPlay.setVisibility(View.VISIBLE);
            outgoingViewHolder.tvVideoPlayTime.setVisibility(View.VISIBLE);
            // The length is shown as the stored string, with no formatting by the adapter.
            outgoingViewHolder.tvVideoPlayTime.setText(messageList.get(position).getKEY_VIDEO_LENGTH());
            outgoingViewHolder.tvMessage.setVisibility(View.GONE);
            outgoingViewHolder.rlReplyButtonContainer.setVisibility(View.VISIBLE);
            // Picks the tick icon for outgoing video and hides the view for incoming. The final
            // visibility is set again at the end of this branch.
            if (viewType == 15) {
                checkStatusForMessage(outgoingViewHolder, messageList.get(position).getKEY_MESSAGE_STATUS());
            } else {
                outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
            }
            // Same toggle and open behaviour as the image rows.
            outgoingViewHolder.rlConversationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelected) {
                        if (selectionArray.get(position)) {
                            multiSelected.remove(messageList.get(position));
                            selectionArray.delete(position);
                            if (multiSelected.isEmpty()) {
                                isMultiSelected = false;
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);

                            }
                            onMessageClick.OnSelectedClicked();
                        } else {
                            multiSelected.add(messageList.get(position));
                            selectionArray.put(position, true);
                            onMessageClick.OnSelectedClicked();
                            notifyItemChanged(position);
                        }
                    } else {
                        onMessageClick.onMessageImageVideoClick(messageList.get(position), position);
                    }
                }
            });
            // Same long-press behaviour as the image rows.
            outgoingViewHolder.rlConversationContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isMultiSelected) {
                        isMultiSelected = true;
                        selectionArray.put(position, isMultiSelected);
                        multiSelected.add(messageList.get(position));
                        notifyDataSetChanged();
                        onMessageClick.onMessageImageVideoLongClick(messageList.get(position), position);
                    }

                    return true;
                }
            });
            if (messageList.get(position).isKEY_MESSAGE_STAR()) {
                outgoingViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
            } else {
                outgoingViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            outgoingViewHolder.rlMarkedOverlay.setVisibility(selectionArray.get(position) ? View.VISIBLE : View.GONE);
            replyMessageSetup(viewType, outgoingViewHolder, position);
            // A deleted video hides its picture, all three play overlays and the reply preview and
            // shows the notice text instead.
            if (messageList.get(position).isKEY_EMPTY_MESSAGE()) {
                setEmptyText(context, outgoingViewHolder.tvMessage, context.getString(R.string.you_deleted_this_message));
                outgoingViewHolder.tvMessage.setVisibility(View.VISIBLE);
                outgoingViewHolder.rivImage.setVisibility(View.GONE);
                outgoingViewHolder.rlVideoTimeOverlay.setVisibility(View.GONE);
                outgoingViewHolder.rlVideoPlay.setVisibility(View.GONE);
                outgoingViewHolder.tvVideoPlayTime.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            } else {
                // A live video shows its picture and the overlays again, since a recycled holder
                // may have been a deleted row. Glide loads the path centre-cropped, first shows a
                // thumbnail at 1% of full size, and caches both the source and the transformed
                // result on disk.
                outgoingViewHolder.tvMessage.setTypeface(null, Typeface.NORMAL);
                outgoingViewHolder.tvMessage.setVisibility(View.GONE);
                outgoingViewHolder.rivImage.setVisibility(View.VISIBLE);
                outgoingViewHolder.rlVideoTimeOverlay.setVisibility(View.VISIBLE);
                outgoingViewHolder.rlVideoPlay.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvVideoPlayTime.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(messageList.get(position).getKEY_IMAGE_VIDEO_PATH())
                        .centerCrop()
                        .thumbnail(0.01f)
                        .placeholder(R.drawable.conversation_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(outgoingViewHolder.rivImage);
            }
            // The group-member name applies only to incoming videos; an empty name hides it.
            if (viewType == 16) {
                if (messageList.get(position).getKEY_RECEIVE_NAME().equals("")) {
                    outgoingViewHolder.tvGroupMemberName.setVisibility(View.GONE);
                } else {
                    outgoingViewHolder.tvGroupMemberName.setVisibility(View.VISIBLE);
                    outgoingViewHolder.tvGroupMemberName.setText(messageList.get(position).getKEY_RECEIVE_NAME());
                    outgoingViewHolder.tvGroupMemberName.setTextColor(messageList.get(position).getKEY_RECEIVE_MESSAGE_COLOR());
                }
            }
            if (messageList.get(position).isKEY_REPLY_MESSAGE_FROM_SENDER()) {
                outgoingViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.green_reply_border));
                outgoingViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.green_reply_border));
            } else {
                outgoingViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_reply_border));
                outgoingViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.purple_reply_border));
            }
            // Sets the status visibility last so it wins over every earlier step: always visible
            // for outgoing video and always hidden for incoming, deleted or not.
            if (viewType == 15) {
                outgoingViewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
            } else if (viewType == 16) {
                outgoingViewHolder.ivMessageStatus.setVisibility(View.GONE);
            }
        } else if (viewType == 17) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            // The sticker comes from its own stored path, not the image/video path, and is cached
            // on disk in both source and transformed form.
            Glide.with(context)
                    .load(messageList.get(position).getKEY_STICKER_PATH())
                    .placeholder(R.drawable.conversation_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(stickerViewHolder.ivSticker);
            stickerViewHolder.tvTime.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            checkStatusForSticker(stickerViewHolder, messageList.get(position).getKEY_MESSAGE_STATUS());
            // Same toggle and open logic as the message rows, attached to the sticker's main
            // container.
            stickerViewHolder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelected) {
                        if (selectionArray.get(position)) {
                            multiSelected.remove(messageList.get(position));
                            selectionArray.delete(position);
                            if (multiSelected.isEmpty()) {
                                isMultiSelected = false;
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);

                            }
                            onMessageClick.OnSelectedClicked();
                        } else {
                            multiSelected.add(messageList.get(position));
                            selectionArray.put(position, true);
                            onMessageClick.OnSelectedClicked();
                            notifyItemChanged(position);
                        }
                    } else {
                        onMessageClick.onMessageImageVideoClick(messageList.get(position), position);
                    }
                }
            });
            // Same long-press behaviour, attached to the sticker container.
            stickerViewHolder.rlMainContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isMultiSelected) {
                        isMultiSelected = true;
                        selectionArray.put(position, isMultiSelected);
                        multiSelected.add(messageList.get(position));
                        notifyDataSetChanged();
                        onMessageClick.onMessageImageVideoLongClick(messageList.get(position), position);
                    }
                    return true;
                }
            });
            if (messageList.get(position).isKEY_MESSAGE_STAR()) {
                stickerViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
            } else {
                stickerViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            stickerViewHolder.rlMarkedOverlay.setVisibility(selectionArray.get(position) ? View.VISIBLE : View.GONE);
            // Uses the sticker holder's reply helper, which mirrors the one for text, image and
            // video rows.
            replyMessageSetupSticker(viewType, stickerViewHolder, position);
            if (messageList.get(position).isKEY_REPLY_MESSAGE_FROM_SENDER()) {
                stickerViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.green_reply_border));
                stickerViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.green_reply_border));
            } else {
                stickerViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_reply_border));
                stickerViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.purple_reply_border));
            }
            // A reply sticker gets a bubble background taken from the chatBubbleOutgoingNormalExt
            // attribute resolved in AppTheme, then loaded as a drawable by resource id. A sticker
            // that is not a reply has no background, as its layout defines.
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                TypedArray bubble = context.getTheme().obtainStyledAttributes(R.style.AppTheme, new int[]{R.attr.chatBubbleOutgoingNormalExt});
                int staticDrawable = bubble.getResourceId(0, 0);
                bubble.recycle();
                Drawable normalBackgroundDrawable = context.getResources().getDrawable(staticDrawable);
                stickerViewHolder.rlMainContainer.setBackgroundDrawable(normalBackgroundDrawable);
            } else {
                stickerViewHolder.rlMainContainer.setBackgroundDrawable(null);
            }
            // The later deleted-or-not check calls setPercent again, so the value that stays is 75
            // for a deleted sticker and 40 for a live one.
            stickerViewHolder.rlMainContainer.setPercent(75);


            if (viewType == 17) {
                stickerViewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
            } else if (viewType == 18) {
                stickerViewHolder.ivMessageStatus.setVisibility(View.GONE);
            }
            // A deleted sticker shows the notice, hides the sticker image, ticks and reply
            // preview, and sets the container percent to 75; a live one hides the text, shows
            // the sticker and ticks and sets 40.
            if (messageList.get(position).isKEY_EMPTY_MESSAGE()) {
                setEmptyText(context, stickerViewHolder.tvMessage, context.getString(R.string.you_deleted_this_message));

                stickerViewHolder.tvMessage.setVisibility(View.VISIBLE);
                stickerViewHolder.ivMessageStatus.setVisibility(View.GONE);
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
                stickerViewHolder.ivSticker.setVisibility(View.GONE);
                stickerViewHolder.rlMainContainer.setPercent(75);
            } else {
                stickerViewHolder.tvMessage.setVisibility(View.GONE);
                stickerViewHolder.ivSticker.setVisibility(View.VISIBLE);
                stickerViewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                stickerViewHolder.rlMainContainer.setPercent(40);
            }
        } else if (viewType == 18) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            Glide.with(context)
                    .load(messageList.get(position).getKEY_STICKER_PATH()).placeholder(R.drawable.conversation_placeholder).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(stickerViewHolder.ivSticker);
            stickerViewHolder.tvTime.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            // Same toggle and open logic as the outgoing sticker.
            stickerViewHolder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelected) {
                        if (selectionArray.get(position)) {
                            multiSelected.remove(messageList.get(position));
                            selectionArray.delete(position);
                            if (multiSelected.isEmpty()) {
                                isMultiSelected = false;
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);

                            }
                            onMessageClick.OnSelectedClicked();
                        } else {
                            multiSelected.add(messageList.get(position));
                            selectionArray.put(position, true);
                            onMessageClick.OnSelectedClicked();
                            notifyItemChanged(position);
                        }
                    } else {
                        onMessageClick.onMessageImageVideoClick(messageList.get(position), position);
                    }
                }
            });
            // Same long-press behaviour as the outgoing sticker.
            stickerViewHolder.rlMainContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isMultiSelected) {
                        isMultiSelected = true;
                        selectionArray.put(position, isMultiSelected);
                        multiSelected.add(messageList.get(position));
                        notifyDataSetChanged();
                        onMessageClick.onMessageImageVideoLongClick(messageList.get(position), position);
                    }

                    return true;
                }
            });
            if (messageList.get(position).isKEY_MESSAGE_STAR()) {
                stickerViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
            } else {
                stickerViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            stickerViewHolder.rlMarkedOverlay.setVisibility(selectionArray.get(position) ? View.VISIBLE : View.GONE);
            replyMessageSetupSticker(viewType, stickerViewHolder, position);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                // Resolves chatBubbleIncomingNormalExt from AppTheme for reply stickers; stickers
                // that are not replies have no background, as their layout defines.
                TypedArray bubble = context.getTheme().obtainStyledAttributes(R.style.AppTheme, new int[]{R.attr.chatBubbleIncomingNormalExt});
                int staticDrawable = bubble.getResourceId(0, 0);
                bubble.recycle();
                Drawable normalBackgroundDrawable = context.getResources().getDrawable(staticDrawable);
                stickerViewHolder.rlMainContainer.setBackgroundDrawable(normalBackgroundDrawable);
            } else {
                stickerViewHolder.rlMainContainer.setBackgroundDrawable(null);
            }
            if (viewType == 17) {
                stickerViewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
            }
            // Same deleted handling as the outgoing sticker, except the status view is not touched
            // here.
            if (messageList.get(position).isKEY_EMPTY_MESSAGE()) {
                setEmptyText(context, stickerViewHolder.tvMessage, context.getString(R.string.you_deleted_this_message));

                stickerViewHolder.tvMessage.setVisibility(View.VISIBLE);
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
                stickerViewHolder.ivSticker.setVisibility(View.GONE);
                stickerViewHolder.rlMainContainer.setPercent(75);
            } else {
                stickerViewHolder.tvMessage.setVisibility(View.GONE);
                stickerViewHolder.ivSticker.setVisibility(View.VISIBLE);
                stickerViewHolder.rlMainContainer.setPercent(40);

            }
        } else if (viewType == 19) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            // The time is written to both the bubble's time view and the deleted container's time
            // view, because either container may be the one shown.
            audioViewHolder.tvTime.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            audioViewHolder.tvTimeEmpty.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            // The duration string goes into both duration views. For a non-Audio audio type the
            // first one is overwritten with the message text further down.
            audioViewHolder.tvAudioTime.setText(messageList.get(position).getKEY_AUDIO_DURATION());
            audioViewHolder.tvAudioTimeMusic.setText(messageList.get(position).getKEY_AUDIO_DURATION());
            audioViewHolder.rlConversationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelected) {
                        if (selectionArray.get(position)) {
                            multiSelected.remove(messageList.get(position));
                            selectionArray.delete(position);
                            if (multiSelected.isEmpty()) {
                                isMultiSelected = false;
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);

                            }
                            onMessageClick.OnSelectedClicked();
                        } else {
                            multiSelected.add(messageList.get(position));
                            selectionArray.put(position, true);
                            onMessageClick.OnSelectedClicked();
                            notifyItemChanged(position);
                        }
                    } else {
                        // Outside selection mode a tap goes to onAudioClick rather than the
                        // image/video callback; the long press below still reports through
                        // onMessageImageVideoLongClick.
                        onMessageClick.onAudioClick(messageList.get(position), position);
                    }
                }
            });
            // Same long-press behaviour as the other message rows.
            audioViewHolder.rlConversationContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isMultiSelected) {
                        isMultiSelected = true;
                        selectionArray.put(position, isMultiSelected);
                        multiSelected.add(messageList.get(position));
                        notifyDataSetChanged();
                        onMessageClick.onMessageImageVideoLongClick(messageList.get(position), position);
                    }
                    return true;
                }
            });
            // The star is mirrored on both time views so it shows whichever container is visible.
            if (messageList.get(position).isKEY_MESSAGE_STAR()) {
                audioViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                audioViewHolder.tvTimeEmpty.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
            } else {
                audioViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                audioViewHolder.tvTimeEmpty.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Deleted audio swaps the bubble for the llEmpty container and puts the notice into
            // its tvMessage; a live audio row swaps back.
            if (messageList.get(position).isKEY_EMPTY_MESSAGE()) {
                audioViewHolder.layoutBubble.setVisibility(View.GONE);
                audioViewHolder.llEmpty.setVisibility(View.VISIBLE);
                setEmptyText(context, audioViewHolder.tvMessage, context.getString(R.string.you_deleted_this_message));
            } else {
                audioViewHolder.layoutBubble.setVisibility(View.VISIBLE);
                audioViewHolder.llEmpty.setVisibility(View.GONE);
            }
            // When the audio type equals AudioMessageType.Audio, the group profile background and
            // reply button are hidden and the container percent is 85. Any other type shows both,
            // puts the message text into tvAudioTime and uses 80.
            if (messageList.get(position).getKEY_AUDIO_TYPE() == AudioMessageType.Audio.ordinal()) {
                audioViewHolder.rlGroupProfileBG.setVisibility(View.GONE);
                audioViewHolder.tvAudioTime.setVisibility(View.VISIBLE);
                audioViewHolder.rlReplyButtonContainer.setVisibility(View.GONE);
                audioViewHolder.rlConversationContainer.setPercent(85);
            } else {
                audioViewHolder.rlGroupProfileBG.setVisibility(View.VISIBLE);
                audioViewHolder.tvAudioTime.setVisibility(View.VISIBLE);
                audioViewHolder.tvAudioTime.setText(messageList.get(position).getKEY_MESSAGE_TEXT());
                audioViewHolder.rlReplyButtonContainer.setVisibility(View.VISIBLE);
                audioViewHolder.rlConversationContainer.setPercent(80);
            }
            // Audio status is compared with AudioMessageStatus, not MessageStatus. Only Delivered
            // gives the new-mic and delivered icons; every other stored value, including ones that
            // mean not yet sent, gives the played-mic and seen icons.
            if (messageList.get(position).getKEY_MESSAGE_STATUS() == AudioMessageStatus.Delivered.ordinal()) {
                audioViewHolder.ivMic.setImageResource(R.drawable.mic_new);
                audioViewHolder.ivMessageStatus.setImageResource(R.drawable.ic_message_delivered);

            } else {
                audioViewHolder.ivMic.setImageResource(R.drawable.mic_played);
                audioViewHolder.ivMessageStatus.setImageResource(R.drawable.ic_message_seen);

            }
            // The audio reply helper sets the reply views before their colours are applied just
            // below.
            replyMessageSetupAudio(viewType, audioViewHolder, position);
            if (messageList.get(position).isKEY_REPLY_MESSAGE_FROM_SENDER()) {
                audioViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.green_reply_border));
                audioViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.green_reply_border));
            } else {
                audioViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_reply_border));
                audioViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.purple_reply_border));
            }
            audioViewHolder.rlMarkedOverlay.setVisibility(selectionArray.get(position) ? View.VISIBLE : View.GONE);
        } else if (viewType == 20) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            audioViewHolder.tvTime.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            audioViewHolder.tvTimeEmpty.setText(formatTime(messageList.get(position).getKEY_MESSAGE_DATE()));
            audioViewHolder.tvAudioTimeMusic.setText(messageList.get(position).getKEY_AUDIO_DURATION());
            audioViewHolder.tvAudioTime.setText(messageList.get(position).getKEY_AUDIO_DURATION());

            // Same toggle logic; outside selection mode the tap goes to onAudioClick.
            audioViewHolder.rlConversationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelected) {
                        if (selectionArray.get(position)) {
                            multiSelected.remove(messageList.get(position));
                            selectionArray.delete(position);
                            if (multiSelected.isEmpty()) {
                                isMultiSelected = false;
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);

                            }
                            onMessageClick.OnSelectedClicked();
                        } else {
                            multiSelected.add(messageList.get(position));
                            selectionArray.put(position, true);
                            onMessageClick.OnSelectedClicked();
                            notifyItemChanged(position);
                        }
                    } else {
                        onMessageClick.onAudioClick(messageList.get(position), position);
                    }


                }
            });
            // Same long-press behaviour as the outgoing audio row.
            audioViewHolder.rlConversationContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isMultiSelected) {
                        isMultiSelected = true;
                        selectionArray.put(position, isMultiSelected);
                        multiSelected.add(messageList.get(position));
                        notifyDataSetChanged();
                        onMessageClick.onMessageImageVideoLongClick(messageList.get(position), position);
                    }

                    return true;
                }
            });
            if (messageList.get(position).isKEY_MESSAGE_STAR()) {
                audioViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                audioViewHolder.tvTimeEmpty.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
            } else {
                audioViewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                audioViewHolder.tvTimeEmpty.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Same bubble/empty container swap as outgoing audio.
            if (messageList.get(position).isKEY_EMPTY_MESSAGE()) {
                audioViewHolder.layoutBubble.setVisibility(View.GONE);
                audioViewHolder.llEmpty.setVisibility(View.VISIBLE);
                setEmptyText(context, audioViewHolder.tvMessage, context.getString(R.string.you_deleted_this_message));
            } else {
                audioViewHolder.layoutBubble.setVisibility(View.VISIBLE);
                audioViewHolder.llEmpty.setVisibility(View.GONE);
            }
            // Same type-dependent layout and percent values (85 or 80) as outgoing audio.
            if (messageList.get(position).getKEY_AUDIO_TYPE() == AudioMessageType.Audio.ordinal()) {
                audioViewHolder.rlGroupProfileBG.setVisibility(View.GONE);
                audioViewHolder.tvAudioTime.setVisibility(View.VISIBLE);
                audioViewHolder.rlReplyButtonContainer.setVisibility(View.GONE);
                audioViewHolder.rlConversationContainer.setPercent(85);
            } else {
                audioViewHolder.rlGroupProfileBG.setVisibility(View.VISIBLE);
                audioViewHolder.tvAudioTime.setVisibility(View.VISIBLE);
                audioViewHolder.tvAudioTime.setText(messageList.get(position).getKEY_MESSAGE_TEXT());
                audioViewHolder.rlReplyButtonContainer.setVisibility(View.VISIBLE);
                audioViewHolder.rlConversationContainer.setPercent(80);
            }
            // Same empty-name rule as the other incoming rows; the name must not be null.
            if (messageList.get(position).getKEY_RECEIVE_NAME().equals("")) {
                audioViewHolder.tvGroupMemberName.setVisibility(View.GONE);
            } else {
                audioViewHolder.tvGroupMemberName.setVisibility(View.VISIBLE);
                audioViewHolder.tvGroupMemberName.setText(messageList.get(position).getKEY_RECEIVE_NAME());
                audioViewHolder.tvGroupMemberName.setTextColor(messageList.get(position).getKEY_RECEIVE_MESSAGE_COLOR());
            }
            // Same Delivered-versus-everything-else icon choice as outgoing audio.
            if (messageList.get(position).getKEY_MESSAGE_STATUS() == AudioMessageStatus.Delivered.ordinal()) {
                audioViewHolder.ivMic.setImageResource(R.drawable.mic_new);
                audioViewHolder.ivMessageStatus.setImageResource(R.drawable.ic_message_delivered);
            } else {
                audioViewHolder.ivMic.setImageResource(R.drawable.mic_played);
                audioViewHolder.ivMessageStatus.setImageResource(R.drawable.ic_message_seen);
            }
            if (messageList.get(position).isKEY_REPLY_MESSAGE_FROM_SENDER()) {
                audioViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.green_reply_border));
                audioViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.green_reply_border));
            } else {
                audioViewHolder.rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_reply_border));
                audioViewHolder.tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.purple_reply_border));
            }
            replyMessageSetupAudio(viewType, audioViewHolder, position);
            audioViewHolder.rlMarkedOverlay.setVisibility(selectionArray.get(position) ? View.VISIBLE : View.GONE);
        } else if (viewType == 1) {
            DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
            dividerViewHolder.tvDivider.setText(getTimeString(messageList.get(position).getKEY_DATE_DIVIDER()));
            // A tap on the label reports the divider row and its position to the host.
            dividerViewHolder.tvDivider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMessageClick.onDividerClick(messageList.get(position), position);
                }
            });
            if (messageList.get(position).isKEY_USER_FIRST_MESSAGE()) {
                dividerViewHolder.rlEncryptionContainer.setVisibility(View.VISIBLE);
                dividerViewHolder.tvEncryption.setText(messageList.get(position).getKEY_USER_ENCRYPTION_MESSAGE());
            } else {
                dividerViewHolder.rlEncryptionContainer.setVisibility(View.GONE);
            }
            // This listener is attached on every date divider, but it can only fire while the
            // container is visible, which is only on the first-message row.
            dividerViewHolder.rlEncryptionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMessageClick.OnEncryptionClick(messageList.get(position), position);
                }
            });
        } else if (viewType == 2) {
            DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
            dividerViewHolder.tvDivider.setText(messageList.get(position).getKEY_TEXT_DIVIDER());
            dividerViewHolder.tvDivider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMessageClick.onDividerClick(messageList.get(position), position);
                }
            });
        }
    }

    /**
     * Returns the fixed English words Today or Yesterday, checked in that order, and otherwise the
     * date from dividerDate. DateUtils.isToday and isYesterday both use the device's current
     * time and default time zone.
     */
    private String getTimeString(long millis) {
        if (DateUtils.isToday(millis))
            return "Today";
        else if (isYesterday(millis))
            return "Yesterday";
        else return dividerDate.format(millis);
    }

    /**
     * Moves a copy of the current time back one calendar day and compares year, month and
     * day-of-month with the given time. Calendar.add rolls across month and year limits, so on the
     * first day of a month the comparison is with the last day of the month before. The time of
     * day is ignored.
     */
    public static boolean isYesterday(long date) {
        Calendar now = Calendar.getInstance();
        Calendar cdate = Calendar.getInstance();
        cdate.setTimeInMillis(date);
        now.add(Calendar.DATE, -1);
        return now.get(Calendar.YEAR) == cdate.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == cdate.get(Calendar.MONTH)
                && now.get(Calendar.DATE) == cdate.get(Calendar.DATE);
    }

    /**
     * Returns the live selection list, not a copy: later taps change what the caller holds, and
     * clearMultiSelected empties it.
     */
    public ArrayList<MessageEntity> returnSelectedList() {
        return multiSelected;
    }

    /**
     * Draws the quoted-message preview inside a text, image or video row. It branches on the type
     * of the quoted message: image, video, sticker and audio set an icon, the quoted text and name
     * and a thumbnail, while text shows only name and text. isKEY_REPLY_MESSAGE decides inside
     * each branch whether the preview is shown at all. A quoted type outside these five hides the
     * preview.
     */
    private void replyMessageSetup(int viewType, OutgoingViewHolder outgoingViewHolder, int position) {
        // The thumbnail view is made visible before the reply flag is checked; the non-reply path
        // hides it again together with the icon and container.
        if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
            outgoingViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                outgoingViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_camera_white);
                outgoingViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                outgoingViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                // The quoted thumbnail is loaded with no placeholder or caching options, so it
                // uses Glide's defaults.
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(outgoingViewHolder.ivReplyImage);
                outgoingViewHolder.rlNormal.setVisibility(View.VISIBLE);
                outgoingViewHolder.ivStickerImage.setVisibility(View.GONE);
                // Codes other than 11, 13, 15 and 19 get the white reply background. In this
                // helper that means the incoming codes 12, 14 and 16, while outgoing rows keep the
                // background their layout defines.
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    outgoingViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
            // Video replies follow the image pattern with the video icon; the thumbnail comes from
            // the same reply image path.
            outgoingViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                outgoingViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_video_call);
                outgoingViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                outgoingViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(outgoingViewHolder.ivReplyImage);
                outgoingViewHolder.rlNormal.setVisibility(View.VISIBLE);
                outgoingViewHolder.ivStickerImage.setVisibility(View.GONE);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    outgoingViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
            // Sticker replies hide the normal preview block and show the quoted sticker in
            // ivStickerImage instead of the thumbnail view.
            outgoingViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                outgoingViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_sticker_icon);
                outgoingViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                outgoingViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                outgoingViewHolder.rlNormal.setVisibility(View.GONE);
                outgoingViewHolder.ivStickerImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(outgoingViewHolder.ivStickerImage);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    outgoingViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
            // Text replies show no thumbnail or type icon, and the name and text block that a
            // sticker reply hides is shown again. Incoming rows also get the white background set
            // here; outgoing rows only have their views filled.
            outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
            outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
            outgoingViewHolder.rlNormal.setVisibility(View.VISIBLE);
            Log.e("CHECK_LOGG", "" + messageList.get(position).isKEY_REPLY_MESSAGE());
            // 20 is listed with the incoming codes, though audio rows use the audio helper instead
            // of this one.
            if (viewType == 12 || viewType == 14 || viewType == 16 || viewType == 20) {
                if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                    outgoingViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                    outgoingViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                    outgoingViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                    outgoingViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                    outgoingViewHolder.ivStickerImage.setVisibility(View.GONE);
                    outgoingViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                } else {
                    outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
                }
            } else {
                if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                    outgoingViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                    outgoingViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                    outgoingViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                    outgoingViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                    outgoingViewHolder.ivStickerImage.setVisibility(View.GONE);
                } else {
                    outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
                    Log.e("DIV", "ELSE");
                }
            }
        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.AUDIO.ordinal()) {
            // Audio replies show the recording icon with the quoted text and name; the sticker
            // view is hidden.
            outgoingViewHolder.ivStickerImage.setVisibility(View.GONE);
            outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                outgoingViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                outgoingViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_recording);
                outgoingViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(outgoingViewHolder.ivReplyImage);
                outgoingViewHolder.rlNormal.setVisibility(View.VISIBLE);
                outgoingViewHolder.ivStickerImage.setVisibility(View.GONE);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    outgoingViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
                outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }
        } else {
            outgoingViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
            outgoingViewHolder.ivReplyImage.setVisibility(View.GONE);
            outgoingViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the reply preview for audio rows using AudioViewHolder's fields, following the same
     * branches, icons and visibility rules as the text/image/video helper, except that the text
     * branch also hides the sticker view up front.
     */
    private void replyMessageSetupAudio(int viewType, AudioViewHolder audioViewHolder, int position) {
        if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
            audioViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                audioViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                audioViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                audioViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                audioViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_camera_white);
                audioViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                audioViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                audioViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(audioViewHolder.ivReplyImage);
                audioViewHolder.rlNormal.setVisibility(View.VISIBLE);
                audioViewHolder.ivStickerImage.setVisibility(View.GONE);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    audioViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                audioViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                audioViewHolder.ivReplyImage.setVisibility(View.GONE);
                audioViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
            audioViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                audioViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                audioViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                audioViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                audioViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_video_call);
                audioViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                audioViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                audioViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(audioViewHolder.ivReplyImage);
                audioViewHolder.rlNormal.setVisibility(View.VISIBLE);
                audioViewHolder.ivStickerImage.setVisibility(View.GONE);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    audioViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                audioViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                audioViewHolder.ivReplyImage.setVisibility(View.GONE);
                audioViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
            audioViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                audioViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                audioViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                audioViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                audioViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_sticker_icon);
                audioViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                audioViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                audioViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                audioViewHolder.rlNormal.setVisibility(View.GONE);
                audioViewHolder.ivStickerImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(audioViewHolder.ivStickerImage);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    audioViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                audioViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                audioViewHolder.ivReplyImage.setVisibility(View.GONE);
                audioViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
            // The text branch hides both image views and the type icon and shows the name and
            // text block before deciding on the container, so a recycled audio holder never keeps
            // a quoted sticker, thumbnail or icon.
            audioViewHolder.ivStickerImage.setVisibility(View.GONE);
            audioViewHolder.ivReplyImage.setVisibility(View.GONE);
            audioViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
            audioViewHolder.rlNormal.setVisibility(View.VISIBLE);
            if (viewType == 12 || viewType == 14 || viewType == 16 || viewType == 20) {
                if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                    audioViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                    audioViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                    audioViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                    audioViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                    audioViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                } else {
                    audioViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
                }
            } else {
                if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                    audioViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                    audioViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                    audioViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                    audioViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                } else {
                    audioViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
                    Log.e("DIV", "ELSE");
                }
            }
        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.AUDIO.ordinal()) {
            audioViewHolder.ivStickerImage.setVisibility(View.GONE);
            audioViewHolder.ivReplyImage.setVisibility(View.GONE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                audioViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                audioViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                audioViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                audioViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_recording);
                audioViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                audioViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(audioViewHolder.ivReplyImage);
                audioViewHolder.rlNormal.setVisibility(View.VISIBLE);
                audioViewHolder.ivStickerImage.setVisibility(View.GONE);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    audioViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                audioViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                audioViewHolder.ivReplyImage.setVisibility(View.GONE);
                audioViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }
        } else {
            audioViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
            audioViewHolder.ivReplyImage.setVisibility(View.GONE);
            audioViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the reply preview for sticker rows using StickerViewHolder's fields, with the same
     * branch structure and icons as the other two helpers.
     */
    private void replyMessageSetupSticker(int viewType, StickerViewHolder stickerViewHolder, int position) {
        if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
            stickerViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                stickerViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                stickerViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                stickerViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_camera_white);
                stickerViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                stickerViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(stickerViewHolder.ivReplyImage);
                stickerViewHolder.rlNormal.setVisibility(View.VISIBLE);
                stickerViewHolder.ivStickerImage.setVisibility(View.GONE);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    stickerViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
            stickerViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                stickerViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                stickerViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                stickerViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_video_call);
                stickerViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                stickerViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(stickerViewHolder.ivReplyImage);
                stickerViewHolder.rlNormal.setVisibility(View.VISIBLE);
                stickerViewHolder.ivStickerImage.setVisibility(View.GONE);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    stickerViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
            stickerViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                stickerViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                stickerViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                stickerViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_sticker_icon);
                stickerViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                stickerViewHolder.ivReplyImage.setVisibility(View.VISIBLE);
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                stickerViewHolder.rlNormal.setVisibility(View.GONE);
                stickerViewHolder.ivStickerImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(stickerViewHolder.ivStickerImage);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    stickerViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }

        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
            // Hides both image views and the type icon and shows the name and text block before
            // the text-reply check, as the audio helper does.
            stickerViewHolder.ivStickerImage.setVisibility(View.GONE);
            stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
            stickerViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
            stickerViewHolder.rlNormal.setVisibility(View.VISIBLE);
            if (viewType == 12 || viewType == 14 || viewType == 16 || viewType == 20) {
                if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                    stickerViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                    stickerViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                    stickerViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                    stickerViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                    stickerViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                } else {
                    stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
                }
            } else {
                if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                    stickerViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                    stickerViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                    stickerViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                    stickerViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                } else {
                    stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
                    Log.e("DIV", "ELSE");
                }
            }
        } else if (messageList.get(position).getKEY_REPLY_MESSAGE_TYPE() == MessageType.AUDIO.ordinal()) {
            stickerViewHolder.ivStickerImage.setVisibility(View.GONE);
            stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
            if (messageList.get(position).isKEY_REPLY_MESSAGE()) {
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.VISIBLE);
                stickerViewHolder.tvReplyMessage.setVisibility(View.VISIBLE);
                stickerViewHolder.tvReplyMessage.setText(messageList.get(position).getKEY_REPLY_MESSAGE_TEXT());
                stickerViewHolder.ivReplyTypeIcon.setImageResource(R.drawable.ic_recording);
                stickerViewHolder.tvReplyName.setText(messageList.get(position).getKEY_REPLY_MESSAGE_NAME());
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.VISIBLE);
                Log.e("REP_PATH", "Path--" + messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH());
                Glide.with(context).load(messageList.get(position).getKEY_REPLY_MESSAGE_IMAGE_PATH()).into(stickerViewHolder.ivReplyImage);
                stickerViewHolder.rlNormal.setVisibility(View.VISIBLE);
                stickerViewHolder.ivStickerImage.setVisibility(View.GONE);
                if (viewType != 11 && viewType != 13 && viewType != 15 && viewType != 19) {
                    stickerViewHolder.rlReplyMainContainer.setBackgroundResource(R.drawable.shape_reply_container_bg_white);
                }
            } else {
                stickerViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
                stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
                stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
            }
        } else {
            stickerViewHolder.ivReplyTypeIcon.setVisibility(View.GONE);
            stickerViewHolder.ivReplyImage.setVisibility(View.GONE);
            stickerViewHolder.rlReplyMainContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The row count is the live size of the shared list, so any change to it needs a notify call
     * before the next layout.
     */
    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Shared by the outgoing and incoming text, image and video layouts. Each field is looked up
     * by ID once, when the holder is built. An ID missing from the inflated layout leaves its
     * field null, so any bind branch that touches that field needs the ID in the layout.
     */
    private class OutgoingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlReplyLeftBorder, rlImageContainer, rlVideoPlay, rlReplyClose, rlMarkedOverlay, rlReplyMainContainer, rlNormal, rlReplyButtonContainer;
        ConversationRelativeLayout rlConversationContainer;
        View rlVideoTimeOverlay;
        ImageView ivStickerImage, rivImage, ivMessageStatus, ivReplyImage, ivReplyTypeIcon;
        TextView tvReplyMessage, tvTime, tvReplyName;
        EmojiTextView tvMessage;
        EmojiTextView tvGroupMemberName;
        TextView tvVideoPlayTime;

        public OutgoingViewHolder(@NonNull View itemView) {
            super(itemView);
            rlNormal = itemView.findViewById(R.id.rlNormal);
            rlReplyButtonContainer = itemView.findViewById(R.id.rlReplyButtonContainer);
            rlReplyLeftBorder = itemView.findViewById(R.id.rlReplyLeftBorder);
            ivStickerImage = itemView.findViewById(R.id.ivStickerImage);
            rlReplyMainContainer = itemView.findViewById(R.id.rlReplyMainContainer);
            tvReplyMessage = itemView.findViewById(R.id.tvReplyMessage);
            rlConversationContainer = itemView.findViewById(R.id.rlConversationContainer);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvGroupMemberName = itemView.findViewById(R.id.tvGroupMemberName);
            tvTime = itemView.findViewById(R.id.tvTime);
            rlImageContainer = itemView.findViewById(R.id.rlImageContainer);
            rlVideoPlay = itemView.findViewById(R.id.rlVideoPlay);
            ivMessageStatus = itemView.findViewById(R.id.ivMessageStatus);
            ivReplyImage = itemView.findViewById(R.id.ivReplyImage);
            rlReplyClose = itemView.findViewById(R.id.rlReplyClose);
            rivImage = itemView.findViewById(R.id.rivImage);
            ivReplyTypeIcon = itemView.findViewById(R.id.ivReplyTypeIcon);
            rlVideoTimeOverlay = itemView.findViewById(R.id.rlVideoTimeOverlay);
            tvVideoPlayTime = itemView.findViewById(R.id.tvVideoPlayTime);
            tvReplyName = itemView.findViewById(R.id.tvReplyName);
            rlMarkedOverlay = itemView.findViewById(R.id.rlMarkedOverlay);
        }
    }

    /**
     * Holder for both audio layouts. It has two top-level containers, layoutBubble for a playable
     * message and llEmpty for the deleted notice, each with its own time view, and binding shows
     * exactly one of them.
     */
    private class AudioViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlReplyMainContainer, rlReplyButtonContainer, rlReplyLeftBorder, rlNormal;
        LinearLayout rlGroupProfileBG, llEmpty;
        TextView tvGroupMemberName, tvTime, tvReplyName, tvReplyMessage, tvAudioTime, tvAudioTimeMusic, tvTimeEmpty;
        EmojiTextView tvMessage;
        ConversationRelativeLayout rlConversationContainer;
        ImageView ivStickerImage, ivMessageStatus, ivMic, ivReplyTypeIcon, ivReplyImage;
        RelativeLayout rlMarkedOverlay, layoutBubble;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReplyMessage = itemView.findViewById(R.id.tvReplyMessage);
            rlReplyLeftBorder = itemView.findViewById(R.id.rlReplyLeftBorder);
            ivReplyTypeIcon = itemView.findViewById(R.id.ivReplyTypeIcon);
            ivStickerImage = itemView.findViewById(R.id.ivStickerImage);
            tvReplyName = itemView.findViewById(R.id.tvReplyName);
            tvAudioTime = itemView.findViewById(R.id.tvAudioTime);
            rlReplyMainContainer = itemView.findViewById(R.id.rlReplyMainContainer);
            rlNormal = itemView.findViewById(R.id.rlNormal);
            tvAudioTimeMusic = itemView.findViewById(R.id.tvAudioTimeMusic);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivReplyImage = itemView.findViewById(R.id.ivReplyImage);
            rlConversationContainer = itemView.findViewById(R.id.rlConversationContainer);
            tvGroupMemberName = itemView.findViewById(R.id.tvGroupMemberName);
            rlMarkedOverlay = itemView.findViewById(R.id.rlMarkedOverlay);
            layoutBubble = itemView.findViewById(R.id.layoutBubble);
            rlGroupProfileBG = itemView.findViewById(R.id.rlGroupProfileBG);
            ivMic = itemView.findViewById(R.id.ivMic);
            llEmpty = itemView.findViewById(R.id.llEmpty);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvTimeEmpty = itemView.findViewById(R.id.tvTimeEmpty);
            ivMessageStatus = itemView.findViewById(R.id.ivMessageStatus);
            rlReplyButtonContainer = itemView.findViewById(R.id.rlReplyButtonContainer);

        }
    }

    /**
     * Holder for both sticker layouts; rlMainContainer is the clickable container and also the one
     * given a percent and a reply background.
     */
    private class StickerViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlReplyMainContainer, rlReplyLeftBorder, rlNormal;
        LinearLayout llTimeContainer;
        TextView  tvTime, tvReplyName, tvReplyMessage;
        EmojiTextView tvMessage;
        AppCompatImageView ivSticker;
        ImageView ivReplyImage, ivReplyTypeIcon, ivStickerImage, ivMessageStatus;
        ConversationRelativeLayout rlMainContainer;
        RelativeLayout rlMarkedOverlay;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.ivSticker);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvReplyMessage = itemView.findViewById(R.id.tvReplyMessage);
            tvReplyName = itemView.findViewById(R.id.tvReplyName);
            rlNormal = itemView.findViewById(R.id.rlNormal);
            ivMessageStatus = itemView.findViewById(R.id.ivMessageStatus);
            rlMainContainer = itemView.findViewById(R.id.rlMainContainer);
            rlMarkedOverlay = itemView.findViewById(R.id.rlMarkedOverlay);
            rlReplyMainContainer = itemView.findViewById(R.id.rlReplyMainContainer);
            ivReplyImage = itemView.findViewById(R.id.ivReplyImage);
            ivReplyTypeIcon = itemView.findViewById(R.id.ivReplyTypeIcon);
            ivStickerImage = itemView.findViewById(R.id.ivStickerImage);
            rlReplyLeftBorder = itemView.findViewById(R.id.rlReplyLeftBorder);
            llTimeContainer = itemView.findViewById(R.id.llTimeContainer);
            tvMessage = itemView.findViewById(R.id.tvMessage);

        }
    }

    /**
     * Used for both the date and the text divider. The encryption container and text are filled
     * only for date dividers.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDivider;
        public TextView tvEncryption;
        RelativeLayout rlEncryptionContainer;

        public DividerViewHolder(View itemView) {
            super(itemView);
            tvDivider = itemView.findViewById(R.id.tvDivider);
            tvEncryption = itemView.findViewById(R.id.tvEncryption);
            rlEncryptionContainer = itemView.findViewById(R.id.rlEncryptionContainer);
        }
    }
    /**
     * Leaves selection mode: empties both selection stores, turns the flag off and rebinds every
     * row so all overlays are hidden. Because multiSelected is cleared in place, a list reference
     * obtained earlier from returnSelectedList becomes empty too.
     */
    public void clearMultiSelected() {
        selectionArray.clear();
        multiSelected.clear();
        isMultiSelected = false;
        notifyDataSetChanged();
    }

    /**
     * Counts the selected messages from multiSelected, which stays in step with selectionArray
     * through the tap and long-press listeners.
     */
    public int totalItems() {
        return multiSelected.size();
    }


}
