/*
 * Binds the chat list: one row per contact, showing the photo, the name, a preview of the latest
 * message, its time, a delivery icon and an unread badge. Row i reads contactList[i] and the
 * message list allMessageForUser[i], so the two lists must line up index for index, and every
 * inner message list must be non-empty. Taps, long-press menu choices and confirmed removals are
 * passed back through OnContactClick with the contact, its latest message and the row position.
 * The adapter changes no data itself, and filterList swaps the contact list and redraws every row.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.db.AudioMessageType;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.enums.MessageType;
import allavan.dastlswp.daswtsap.interfaces.OnContactClick;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.views.CircleExtendedTextView;
import allavan.dastlswp.daswtsap.views.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ContactChatAdapter extends RecyclerView.Adapter<ContactChatAdapter.ContactChatViewHolder> {


    /**
     * Full month name, day and year, used for date-divider previews that are neither today nor
     * yesterday.
     */
    SimpleDateFormat longDate = new SimpleDateFormat("MMMM dd,yyyy");
    /**
     * 12-hour clock with AM/PM marker, used for the row time when the latest message is from
     * today.
     */
    SimpleDateFormat todayTime = new SimpleDateFormat("h:mm a");
    SimpleDateFormat todayTime24Hour = new SimpleDateFormat("H:mm");
    /**
     * Day/month/year digits, used for the row time when the latest message is older than today.
     */
    SimpleDateFormat normalTime = new SimpleDateFormat("dd/MM/yyyy");
    Context context;
    List<ContactEntity> contactList;
    OnContactClick onContactClick;
    /**
     * Messages per contact, read by the same position as contactList; only the last element of
     * each inner list is shown.
     */
    List<List<MessageEntity>> allMessageForUser;
    SharePreferenceUtils sharePreferenceUtils;


    public ContactChatAdapter(Context context, List<ContactEntity> contactList, OnContactClick onContactClick, List<List<MessageEntity>> allMessageForUser) {
        this.context = context;
        this.contactList = contactList;
        this.onContactClick = onContactClick;
        this.allMessageForUser = allMessageForUser;
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public ContactChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_contacts_list_item, parent, false);
        return new ContactChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactChatViewHolder holder, int position) {
        ContactEntity contactEntity = contactList.get(position);

        // An empty path loads the bundled default avatar. Disk caching is off for both cases, so
        // the image is loaded again on each bind.
        if (contactEntity.getUSER_PROFILE_PICTURE_PATH().equals("")) {
            Glide.with(context).load(R.drawable.default_user).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.civProfilePic);
        } else {
            Glide.with(context).load(contactEntity.getUSER_PROFILE_PICTURE_PATH()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.civProfilePic);
        }

        holder.tvName.setText(contactEntity.getUSER_NAME());

        List<MessageEntity> messageEntityList = allMessageForUser.get(position);
        // The last element is taken as the newest message. An empty inner list would throw here.
        final MessageEntity messageEntity = messageEntityList.get(messageEntityList.size() - 1);

        // The status icon is set for every message type, but it is only shown when the visibility
        // check further down allows it.
        setMessageStatus(messageEntity, holder);

        // Text, text-divider and date-divider messages show their own text with no media icon.
        // Every other type goes to setLastMessage, which shows a media icon and a label.
        holder.ivMedia.setVisibility(View.GONE);
        if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
            holder.tvLastMessage.setText(messageEntity.getKEY_MESSAGE_TEXT());
        } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT_DIVIDER.ordinal()) {
            holder.tvLastMessage.setText(messageEntity.getKEY_TEXT_DIVIDER());
        } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.DATE_DIVIDER.ordinal()) {
            holder.tvLastMessage.setText(getTimeString(messageEntity.getKEY_DATE_DIVIDER()));
        } else {
            setLastMessage(messageEntity, holder);
        }

        holder.tvTime.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));


        // The spacer below the row is shown only on the last row, so the final contact is not
        // drawn flush with the bottom of the list.
        if (position == contactList.size() - 1) {
            holder.rlDummyBottom.setVisibility(View.VISIBLE);
        } else {
            holder.rlDummyBottom.setVisibility(View.GONE);
        }

        // The click listeners capture this bind's position, contact and message, so the callbacks
        // get the values from the time the row was bound.
        holder.rlContactRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContactClick.onClick(contactEntity, messageEntity, position);
            }
        });

        holder.rlContactRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(v, position, contactEntity, messageEntity, position);
                return true;
            }
        });

        // The delivery icon is shown only when the message flag isKEY_TO_USER_ID is true, and
        // hidden otherwise.
        if (messageEntity.isKEY_TO_USER_ID()) {
            holder.ivDeliveryStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeliveryStatus.setVisibility(View.GONE);
        }

        // The unread badge is hidden when the contact is marked read. Otherwise it shows
        // USER_UNREAD_COUNT, and a count of 0 is still shown as "0".
        if (contactEntity.isREAD_MESSAGE()) {
            holder.tvUnreadCount.setVisibility(View.GONE);
        } else {
            holder.tvUnreadCount.setVisibility(View.VISIBLE);
            holder.tvUnreadCount.setText("" + contactEntity.getUSER_UNREAD_COUNT());
        }

    }

    /**
     * Returns the time of day for messages from today and the date for older ones, in upper case.
     * For example, 3:05 in the afternoon becomes "3:05 PM", because toUpperCase turns the marker
     * into capitals.
     */
    private String formatTime(long milliSeconds) {
        String currentTime;
        if (DateUtils.isToday(milliSeconds)) {
            currentTime = todayTime.format(milliSeconds);
        } else {
            currentTime = normalTime.format(new Date(milliSeconds));
        }

        return currentTime.toUpperCase();
    }

    /**
     * A date divider becomes "Today", "Yesterday" or the full date with the month written out.
     */
    private String getTimeString(long milliseconds) {
        return DateUtils.isToday(milliseconds) ? "Today" : (isYesterday(milliseconds) ? "Yesterday" : longDate.format(milliseconds));
    }

    /**
     * Moves a copy of the current time back one day and compares year, month and day of month.
     * Calendar.add rolls across month and year ends, so on the first of a month the previous
     * month's last day counts as yesterday. The device's default time zone is used.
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
     * pos and position receive the same value from the long-click listener, and only position is
     * passed on to the callbacks.
     */
    private void showPopupMenu(View v, final int pos, final ContactEntity contactEntity, final MessageEntity messageEntity, final int position) {
        PopupMenu contactPopupMenu = new PopupMenu(context, v);
        contactPopupMenu.getMenuInflater().inflate(R.menu.contact_item_menu, contactPopupMenu.getMenu());

        contactPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Edit goes straight to the callback. Remove first asks for confirmation, and
                    // onDelete runs only after YES.
                    case R.id.optEditContact:
                        onContactClick.onEditContactClick(contactEntity, messageEntity, position);
                        break;
                    case R.id.optRemoveContact:
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DefaultAlertDialogAppTheme);
                        builder.setMessage("Are you sure to remove this contact from chat list?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onContactClick.onDelete(contactEntity, messageEntity, position);
                            }
                        });

                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        // The background is set on the dialog's window after create() and before
                        // show(), so the dialog is first drawn with the custom background.
                        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_dialog_custom_bg);

                        alertDialog.show();

                        break;
                }
                // Returns false after every choice, including the ones it has already handled.
                return false;
            }
        });

        contactPopupMenu.show();
    }

    /**
     * Status codes mean different things by type. For audio, 0 shows delivered and 1 shows seen.
     * For every other type, 0 to 3 show unsent, sent, delivered and seen in order.
     */
    private void setMessageStatus(MessageEntity messageEntity, ContactChatViewHolder holder) {
        if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.AUDIO.ordinal()) {
            switch (messageEntity.getKEY_MESSAGE_STATUS()) {
                case 0:
                    holder.ivDeliveryStatus.setImageResource(R.drawable.ic_message_delivered);
                    break;
                case 1:
                    holder.ivDeliveryStatus.setImageResource(R.drawable.ic_message_seen);
                    break;
            }
        } else {
            switch (messageEntity.getKEY_MESSAGE_STATUS()) {
                case 0:
                    holder.ivDeliveryStatus.setImageResource(R.drawable.ic_message_unsent);
                    break;
                case 1:
                    holder.ivDeliveryStatus.setImageResource(R.drawable.ic_message_sent);
                    break;
                case 2:
                    holder.ivDeliveryStatus.setImageResource(R.drawable.ic_message_delivered);
                    break;
                case 3:
                    holder.ivDeliveryStatus.setImageResource(R.drawable.ic_message_seen);
                    break;
            }
        }
    }

    /**
     * Switches on the raw message type code. Codes 1 to 3 set a camera, video or sticker icon with
     * a fixed label. For code 4, the audio subtype picks either a recording icon with the stored
     * duration text or a music icon with a fixed label.
     */
    private void setLastMessage(MessageEntity messageEntity, ContactChatViewHolder holder) {

        // The media icon is shown before the switch, so it stays visible for whatever type code
        // the switch receives.
        holder.ivMedia.setVisibility(View.VISIBLE);
        switch (messageEntity.getKEY_MESSAGE_TYPE()) {
            case 1:
                holder.ivMedia.setImageResource(R.drawable.ic_camera_white);
                holder.tvLastMessage.setText(context.getString(R.string.photo));
                break;
            case 2:
                holder.ivMedia.setImageResource(R.drawable.ic_video_call);
                holder.tvLastMessage.setText(context.getString(R.string.video));
                break;
            case 3:
                holder.ivMedia.setImageResource(R.drawable.ic_sticker_icon);
                holder.tvLastMessage.setText(context.getString(R.string.sticker));
                break;
            case 4:
                if (messageEntity.getKEY_AUDIO_TYPE() == AudioMessageType.Audio.ordinal()) {
                    holder.ivMedia.setImageResource(R.drawable.ic_recording);
                    holder.tvLastMessage.setText(messageEntity.getKEY_AUDIO_DURATION());
                } else {
                    holder.ivMedia.setImageResource(R.drawable.ic_music);
                    holder.tvLastMessage.setText(context.getString(R.string.music));
                }

                break;
        }
    }

    /**
     * The row count follows contactList only, so allMessageForUser must have at least this many
     * entries.
     */
    @Override
    public int getItemCount() {
        return contactList.size();
    }

    public class ContactChatViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civProfilePic;
        TextView tvName;
        RelativeLayout rlMessageContainer;
        ImageView ivDeliveryStatus;
        ImageView ivMedia;
        TextView tvLastMessage;
        TextView tvTime;
        CircleExtendedTextView tvUnreadCount;
        RelativeLayout rlDummyBottom;
        RelativeLayout rlContactRoot;
        TextView tvTapAndHold;

        /**
         * Looks up every child view once when the holder is created, so binding does no view
         * lookups.
         */
        public ContactChatViewHolder(View itemView) {
            super(itemView);

            civProfilePic = itemView.findViewById(R.id.civProfilePic);
            tvName = itemView.findViewById(R.id.tvName);
            rlMessageContainer = itemView.findViewById(R.id.rlMessageContainer);
            ivDeliveryStatus = itemView.findViewById(R.id.ivDeliveryStatus);
            ivMedia = itemView.findViewById(R.id.ivMedia);
            tvLastMessage = itemView.findViewById(R.id.tvLastMessage);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvUnreadCount = itemView.findViewById(R.id.tvUnreadCount);
            rlDummyBottom = itemView.findViewById(R.id.rlDummyBottom);
            rlContactRoot = itemView.findViewById(R.id.rlContactRoot);
            tvTapAndHold = itemView.findViewById(R.id.tvTapAndHold);

        }
    }

    /**
     * Replaces the list references and redraws all rows; the caller's lists are used as they are,
     * not copied. The message lists must line up with the names, as in the constructor.
     */
    public void filterList(List<ContactEntity> filterdNames, List<List<MessageEntity>> filterdMessages) {
        this.contactList = filterdNames;
        this.allMessageForUser = filterdMessages;
        notifyDataSetChanged();
    }
}
