/*
 * Lets the user edit one stored chat message and shows the result live in a sent bubble and a
 * received bubble. onCreate binds the views and listeners. getData then loads the message on a
 * background thread, using the position passed in the launching intent, and fills the form and
 * preview in onPostExecute. After that, every handler reads and writes the shared messageEntity
 * and currentTime fields, so they all assume getData has already assigned the entity. Saving
 * copies the form state into messageEntity, updateDatabase writes it back off the main thread, and
 * the activity finishes with the message id as its result, while an adaptive banner ad loads once
 * its container has been laid out.
 */
package allavan.dastlswp.daswtsap.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vanniktech.emoji.EmojiTextView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.enums.MessageStatus;
import allavan.dastlswp.daswtsap.database.enums.MessageType;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.views.ConversationRelativeLayout;
import allavan.dastlswp.daswtsap.views.RichMediaEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as the single click listener for the save icon, the time label and the sender and status
 * radio buttons; onClick chooses what to do from the clicked view's id.
 */
public class ConversationEditActivity extends AppCompatActivity implements View.OnClickListener {
    SharePreferenceUtils sharePreferenceUtils;
    Toolbar tbEditChat;
    ImageView ivSave;
    /**
     * Editor for the message text or media caption; the TextWatcher added in onCreate copies every
     * change into both preview bubbles.
     */
    RichMediaEditText etMessage;
    RadioGroup rgImageVideo;
    /**
     * Editor for the video length label; its watcher copies the text into both video overlays
     * exactly as typed.
     */
    EditText etVideoTime;
    TextView tvTimeSelect;
    /**
     * scStar adds a star icon to the time labels and scEmptyMessage switches the previews to the
     * deleted-message look; both work through checked-change listeners rather than onClick.
     */
    Switch scStar, scEmptyMessage;
    /**
     * rbMe and rbMyFriend choose which side sent the message, rbImage and rbVideo pick the media
     * kind, and rbWaiting to rbSeen pick the delivery status; the code sets every button in a
     * group explicitly so only one of them shows as checked.
     */
    RadioButton rbMyFriend, rbImage, rbVideo, rbMe, rbWaiting, rbSend, rbDelivered, rbSeen;
    /**
     * Root layouts of the sent and received preview bubbles; the sender radio buttons decide which
     * one is visible, and the other is set to GONE.
     */
    RelativeLayout rlSendMessage, rlReceiveMessage;


    /**
     * 12-hour pattern used by formatTime for every visible time label; formatTime
     * lowercases the output.
     */
    SimpleDateFormat timeOfDay = new SimpleDateFormat("h:mm a");

    LinearLayout llMessageImageVideoType;
    /**
     * Set to INVISIBLE rather than GONE for image, video and sticker messages, so it still takes
     * up its layout space.
     */
    RelativeLayout rlMessageContainer;

    /**
     * Row holding the video length editor; it is visible only while the video kind is selected and
     * the message is not marked empty.
     */
    LinearLayout llVideoLength;


    /**
     * Views of the sent preview bubble; the status tick that setCurrentMessageStatus updates is
     * ivMessageStatusSend on this side.
     */
    ConversationRelativeLayout rlConversationContainerSend;
    EmojiTextView tvMessageSend;
    TextView tvTimeSend;
    RelativeLayout rlImageContainerSend, rlVideoPlaySend;
    ImageView ivMessageStatusSend, rivImageSend;
    View rlVideoTimeOverlaySend;
    TextView tvVideoPlayTimeSend;


    /**
     * Views of the received preview bubble; the padding helpers also write into
     * tvGroupMemberNameReceive when they are called with Constants.RECEIVER.
     */
    ConversationRelativeLayout rlConversationContainerReceive;
    EmojiTextView tvMessageReceive, tvGroupMemberNameReceive;
    TextView tvTimeReceive;
    RelativeLayout rlImageContainerReceive, rlVideoPlayReceive;
    ImageView ivMessageStatusReceive, rivImageReceive;
    View rlVideoTimeOverlayReceive;
    TextView tvVideoPlayTimeReceive;

    Intent intent;
    /**
     * The message being edited; it stays null until getData finishes, then every handler shares
     * and changes it, and updateDatabase writes it back.
     */
    MessageEntity messageEntity;
    /**
     * Message time in epoch milliseconds; it starts as the stored date, the time picker changes
     * it, and save writes it back as the message date.
     */
    long currentTime;
    SimpleDateFormat toadyTime24Hour = new SimpleDateFormat("H:mm");

    private FrameLayout adContainerView;
    /**
     * Created only inside loadBanner, which runs after the container's first layout, so the
     * lifecycle methods check it for null.
     */
    private AdView adView;

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause handling so its refresh stops while the
        // screen is hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is resumed after super.onResume, so it restarts only once the activity is active
        // again.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity tears down so its resources are released
        // first.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView, makes it the only child of the container and requests an ad sized to
     * the current width; it has to run after layout because getAdSize reads the container's
     * measured width.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        // Clearing the container first keeps only one banner in it, even if this method runs more
        // than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent pixels for an anchored
     * adaptive banner in the current orientation; for example, a 1080 px container at density 2.75
     * gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Order matters here: inIt binds the views and captures the intent, which toolbarSetup, the
     * listener setup and getData all rely on. getData reads the database asynchronously, and the
     * two text watchers are added before its onPostExecute can run on the main thread, so the
     * setText calls made while filling the form already reach those watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_edit);

        adContainerView = findViewById(R.id.ad_view_container);
        // Posting delays loadBanner until after the first layout pass, when the container has a
        // real measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        inIt();
        toolbarSetup();
        clickListener();
        radioButtonChangeListener();
        checkChangeListener();
        // The message_position extra is handed to getData as the id for loadSingleUserMessage;
        // Bundle.getInt returns 0 when the key is missing.
        new getData(intent.getExtras().getInt(getResources().getString(R.string.message_position))).execute();
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Keeps the preview in step with the editor. For text messages the raw text goes into
            // both bubbles first, and then the padding helpers add padding. The helpers append
            // to whatever the bubble already shows, so resetting to the raw text each time stops
            // the padding from piling up. For image messages an empty caption hides both caption
            // views; video and sticker messages are not touched here.
            @Override
            public void afterTextChanged(Editable editable) {
                if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
                    tvMessageSend.setText(etMessage.getText().toString());
                    tvMessageReceive.setText(etMessage.getText().toString());
                    padSentMessageText(messageEntity, true, Constants.SENDER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                    padReceivedMessageText(messageEntity, false, Constants.RECEIVER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
                    if (etMessage.getText().toString().isEmpty()) {
                        tvMessageSend.setVisibility(View.GONE);
                        tvMessageReceive.setVisibility(View.GONE);
                    } else {
                        tvMessageSend.setVisibility(View.VISIBLE);
                        tvMessageReceive.setVisibility(View.VISIBLE);
                        tvMessageSend.setText(etMessage.getText().toString());
                        tvMessageReceive.setText(etMessage.getText().toString());
                    }
                }

            }
        });
        etVideoTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Copies the typed length into both play-time labels on every edit, so the overlays
            // always match the editor.
            @Override
            public void afterTextChanged(Editable editable) {
                tvVideoPlayTimeSend.setText(etVideoTime.getText().toString());
                tvVideoPlayTimeReceive.setText(etVideoTime.getText().toString());
            }
        });

    }


    /**
     * empty message change
     */
    private void emptyChange(boolean empty) {
        // Switches both bubbles between the deleted-message look and the normal look, one branch
        // per message type. With empty true, the bubbles show the label built by setEmptyText and
        // the status tick is hidden; for media, the picture is cleared and every video overlay is
        // hidden. With empty false, the italic style is reset and the content is restored from
        // etMessage, or from the stored media or sticker path.
        if (empty) {
            if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
                setEmptyText(this, tvMessageSend, getString(R.string.you_deleted_this_message));
                setEmptyText(this, tvMessageReceive, getString(R.string.you_deleted_this_message));
                // The status tick is hidden while a message is shown as deleted; the empty-false
                // path below makes it visible again.
                ivMessageStatusSend.setVisibility(View.GONE);
            } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
                // Caption views are made visible because a media message may have hidden them, and
                // the deleted label is drawn inside them.
                tvMessageSend.setVisibility(View.VISIBLE);
                tvMessageReceive.setVisibility(View.VISIBLE);
                setEmptyText(this, tvMessageSend, getString(R.string.you_deleted_this_message));
                setEmptyText(this, tvMessageReceive, getString(R.string.you_deleted_this_message));

                ivMessageStatusSend.setVisibility(View.GONE);

                // Resource id 0 clears the image so no picture shows behind the deleted label.
                rivImageSend.setImageResource(0);
                rivImageReceive.setImageResource(0);

                // The video length row is hidden too, so the length cannot be edited while the
                // message is marked as deleted.
                llVideoLength.setVisibility(View.GONE);
                rlVideoTimeOverlaySend.setVisibility(View.GONE);
                rlVideoPlaySend.setVisibility(View.GONE);
                tvVideoPlayTimeSend.setVisibility(View.GONE);

                rlVideoTimeOverlayReceive.setVisibility(View.GONE);
                rlVideoPlayReceive.setVisibility(View.GONE);
                tvVideoPlayTimeReceive.setVisibility(View.GONE);
            } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
                tvMessageSend.setVisibility(View.VISIBLE);
                tvMessageReceive.setVisibility(View.VISIBLE);
                setEmptyText(this, tvMessageSend, getString(R.string.you_deleted_this_message));
                setEmptyText(this, tvMessageReceive, getString(R.string.you_deleted_this_message));

                ivMessageStatusSend.setVisibility(View.GONE);
                rivImageSend.setImageResource(0);
                rivImageReceive.setImageResource(0);

                llVideoLength.setVisibility(View.GONE);
                rlVideoTimeOverlaySend.setVisibility(View.GONE);
                rlVideoPlaySend.setVisibility(View.GONE);
                tvVideoPlayTimeSend.setVisibility(View.GONE);

                rlVideoTimeOverlayReceive.setVisibility(View.GONE);
                rlVideoPlayReceive.setVisibility(View.GONE);
                tvVideoPlayTimeReceive.setVisibility(View.GONE);
            } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
                tvMessageSend.setVisibility(View.VISIBLE);
                tvMessageReceive.setVisibility(View.VISIBLE);
                setEmptyText(this, tvMessageSend, getString(R.string.you_deleted_this_message));
                setEmptyText(this, tvMessageReceive, getString(R.string.you_deleted_this_message));

                ivMessageStatusSend.setVisibility(View.GONE);
                rivImageSend.setImageResource(0);
                rivImageReceive.setImageResource(0);

                llVideoLength.setVisibility(View.GONE);
                rlVideoTimeOverlaySend.setVisibility(View.GONE);
                rlVideoPlaySend.setVisibility(View.GONE);
                tvVideoPlayTimeSend.setVisibility(View.GONE);

                rlVideoTimeOverlayReceive.setVisibility(View.GONE);
                rlVideoPlayReceive.setVisibility(View.GONE);
                tvVideoPlayTimeReceive.setVisibility(View.GONE);

            }
        } else {
            // setEmptyText leaves the views italic, so the normal typeface is restored first for
            // every message type.
            tvMessageSend.setTypeface(null, Typeface.NORMAL);
            tvMessageReceive.setTypeface(null, Typeface.NORMAL);
            if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
                tvMessageSend.setText(etMessage.getText().toString());
                tvMessageReceive.setText(etMessage.getText().toString());
                // The bubbles were just reset to the raw editor text, so the padding is appended
                // exactly once.
                padSentMessageText(messageEntity, true, Constants.SENDER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                padReceivedMessageText(messageEntity, false, Constants.RECEIVER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                ivMessageStatusSend.setVisibility(View.VISIBLE);
            } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
                tvMessageSend.setVisibility(View.GONE);
                tvMessageReceive.setVisibility(View.GONE);
                ivMessageStatusSend.setVisibility(View.VISIBLE);

                // Both bubbles reload the same media path; the placeholder drawable shows until
                // Glide finishes loading into each view.
                Glide.with(this).load(messageEntity.getKEY_IMAGE_VIDEO_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageSend);
                Glide.with(this).load(messageEntity.getKEY_IMAGE_VIDEO_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageReceive);
                // Video overlays come back only while rbVideo is checked, so an image message
                // stays free of play controls.
                if (rbVideo.isChecked()) {
                    llVideoLength.setVisibility(View.VISIBLE);
                    rlVideoTimeOverlaySend.setVisibility(View.VISIBLE);
                    rlVideoPlaySend.setVisibility(View.VISIBLE);
                    tvVideoPlayTimeSend.setVisibility(View.VISIBLE);

                    rlVideoTimeOverlayReceive.setVisibility(View.VISIBLE);
                    rlVideoPlayReceive.setVisibility(View.VISIBLE);
                    tvVideoPlayTimeReceive.setVisibility(View.VISIBLE);
                }
            } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
                tvMessageSend.setVisibility(View.GONE);
                tvMessageReceive.setVisibility(View.GONE);
                ivMessageStatusSend.setVisibility(View.VISIBLE);
                Glide.with(this).load(messageEntity.getKEY_IMAGE_VIDEO_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageSend);
                Glide.with(this).load(messageEntity.getKEY_IMAGE_VIDEO_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageReceive);
                if (rbVideo.isChecked()) {
                    llVideoLength.setVisibility(View.VISIBLE);
                    rlVideoTimeOverlaySend.setVisibility(View.VISIBLE);
                    rlVideoPlaySend.setVisibility(View.VISIBLE);
                    tvVideoPlayTimeSend.setVisibility(View.VISIBLE);

                    rlVideoTimeOverlayReceive.setVisibility(View.VISIBLE);
                    rlVideoPlayReceive.setVisibility(View.VISIBLE);
                    tvVideoPlayTimeReceive.setVisibility(View.VISIBLE);
                }
            } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
                tvMessageSend.setVisibility(View.GONE);
                tvMessageReceive.setVisibility(View.GONE);
                ivMessageStatusSend.setVisibility(View.VISIBLE);
                // Stickers load from their own sticker path instead of the image/video path, and
                // this branch never shows video overlays.
                Glide.with(ConversationEditActivity.this).load(messageEntity.getKEY_STICKER_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageSend);
                Glide.with(ConversationEditActivity.this).load(messageEntity.getKEY_STICKER_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageReceive);

            }
        }
    }

    /**
     * image or video listener
     */
    private void radioButtonChangeListener() {
        // Applies the image or video choice to the preview. Choosing image hides the length editor
        // row and the overlays, and choosing video shows them. When the empty-message switch is
        // on, the overlays stay as emptyChange left them and only the length editor row changes.
        // The overlay labels are reset from the stored video length, not from the editor's current
        // text.
        rgImageVideo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbImage:
                        rbImage.setChecked(true);
                        rbVideo.setChecked(false);
                        llVideoLength.setVisibility(View.GONE);
                        if (!scEmptyMessage.isChecked()) {
                            rlVideoTimeOverlaySend.setVisibility(View.GONE);
                            rlVideoPlaySend.setVisibility(View.GONE);
                            tvVideoPlayTimeSend.setVisibility(View.GONE);
                            tvVideoPlayTimeSend.setText(messageEntity.getKEY_VIDEO_LENGTH());

                            rlVideoTimeOverlayReceive.setVisibility(View.GONE);
                            rlVideoPlayReceive.setVisibility(View.GONE);
                            tvVideoPlayTimeReceive.setVisibility(View.GONE);
                            tvVideoPlayTimeReceive.setText(messageEntity.getKEY_VIDEO_LENGTH());
                        }

                        break;
                    case R.id.rbVideo:
                        rbImage.setChecked(false);
                        rbVideo.setChecked(true);
                        llVideoLength.setVisibility(View.VISIBLE);
                        if (!scEmptyMessage.isChecked()) {

                            rlVideoTimeOverlaySend.setVisibility(View.VISIBLE);
                            rlVideoPlaySend.setVisibility(View.VISIBLE);
                            tvVideoPlayTimeSend.setVisibility(View.VISIBLE);
                            tvVideoPlayTimeSend.setText(messageEntity.getKEY_VIDEO_LENGTH());

                            rlVideoTimeOverlayReceive.setVisibility(View.VISIBLE);
                            rlVideoPlayReceive.setVisibility(View.VISIBLE);
                            tvVideoPlayTimeReceive.setVisibility(View.VISIBLE);
                            tvVideoPlayTimeReceive.setText(messageEntity.getKEY_VIDEO_LENGTH());
                        }
                        break;
                }
            }
        });
    }

    /**
     * all click listener
     */
    private void clickListener() {
        // scEmptyMessage and scStar also send their clicks here, but onClick has no case for their
        // ids, so they reach the default branch; their real effect comes from the listeners set in
        // checkChangeListener.
        ivSave.setOnClickListener(this);
        tvTimeSelect.setOnClickListener(this);
        scEmptyMessage.setOnClickListener(this);
        scStar.setOnClickListener(this);
        rbMe.setOnClickListener(this);
        rbMyFriend.setOnClickListener(this);
        rbWaiting.setOnClickListener(this);
        rbSeen.setOnClickListener(this);
        rbSend.setOnClickListener(this);
        rbDelivered.setOnClickListener(this);
    }

    /**
     * in it all view
     */
    private void inIt() {
        // Creates the preferences helper and captures the launching intent before the view
        // lookups; onCreate reads the message position from this intent right after inIt returns.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        tbEditChat = findViewById(R.id.tbEditChat);
        intent = getIntent();
        ivSave = findViewById(R.id.ivSave);
        etMessage = findViewById(R.id.etMessage);
        rgImageVideo = findViewById(R.id.rgImageVideo);
        etVideoTime = findViewById(R.id.etVideoTime);
        tvTimeSelect = findViewById(R.id.tvTimeSelect);

        scStar = findViewById(R.id.scStar);
        scEmptyMessage = findViewById(R.id.scEmptyMessage);
        rbMyFriend = findViewById(R.id.rbMyFriend);
        rbImage = findViewById(R.id.rbImage);
        rbVideo = findViewById(R.id.rbVideo);
        rbMe = findViewById(R.id.rbMe);
        rbWaiting = findViewById(R.id.rbWaiting);
        rbSend = findViewById(R.id.rbSend);
        rbDelivered = findViewById(R.id.rbDelivered);
        rbSeen = findViewById(R.id.rbSeen);

        rlSendMessage = findViewById(R.id.rlRootSend);
        rlReceiveMessage = findViewById(R.id.rlRootReceive);
        llMessageImageVideoType = findViewById(R.id.llMessageImageVideoType);
        rlMessageContainer = findViewById(R.id.rlMessageContainer);
        llVideoLength = findViewById(R.id.llVideoLength);

        rlConversationContainerSend = findViewById(R.id.rlConversationContainerSend);
        tvMessageSend = findViewById(R.id.tvMessageSend);

        tvTimeSend = findViewById(R.id.tvTimeSend);
        rlImageContainerSend = findViewById(R.id.rlImageContainerSend);
        rlVideoPlaySend = findViewById(R.id.rlVideoPlaySend);

        ivMessageStatusSend = findViewById(R.id.ivMessageStatusSend);
        rivImageSend = findViewById(R.id.rivImageSend);
        rlVideoTimeOverlaySend = findViewById(R.id.rlVideoTimeOverlaySend);
        tvVideoPlayTimeSend = findViewById(R.id.tvVideoPlayTimeSend);

        rlConversationContainerReceive = findViewById(R.id.rlConversationContainerReceive);
        tvMessageReceive = findViewById(R.id.tvMessageReceive);
        tvGroupMemberNameReceive = findViewById(R.id.tvGroupMemberNameReceive);
        tvTimeReceive = findViewById(R.id.tvTimeReceive);
        rlImageContainerReceive = findViewById(R.id.rlImageContainerReceive);
        rlVideoPlayReceive = findViewById(R.id.rlVideoPlayReceive);

        ivMessageStatusReceive = findViewById(R.id.ivMessageStatusReceive);
        rivImageReceive = findViewById(R.id.rivImageReceive);
        rlVideoTimeOverlayReceive = findViewById(R.id.rlVideoTimeOverlayReceive);
        tvVideoPlayTimeReceive = findViewById(R.id.tvVideoPlayTimeReceive);
    }


    /**
     * star and empty message switch listeners
     */
    private void checkChangeListener() {
        // Toggling the star puts the star drawable at the start of both time labels, or removes
        // it. For text messages not shown as deleted, both bubbles are then rebuilt from the
        // editor, so the padding helpers can add or drop the four extra spaces they reserve for
        // the star.
        scStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                    tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);

                } else {
                    tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal() && !scEmptyMessage.isChecked()) {
                    tvMessageSend.setText(etMessage.getText().toString());
                    tvMessageReceive.setText(etMessage.getText().toString());
                    padSentMessageText(messageEntity, true, Constants.SENDER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                    padReceivedMessageText(messageEntity, false, Constants.RECEIVER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                }
            }
        });
        // This listener fires only when the checked state actually changes, which is why getData
        // also calls emptyChange directly after setting the switch.
        scEmptyMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                emptyChange(isChecked);
            }
        });

    }

    /**
     * set message text view size and spacing the main logic are here
     *
     * @param messageEntity for main message entity
     * @param time24        true reserves room for the am/pm time
     * @param location      its check that sender in receiver
     * @param extraSpaces   number of extra single spaces appended
     */
    private void padSentMessageText(MessageEntity messageEntity, boolean time24, int location, int extraSpaces) {
        // Pads the sent bubble's current text so the message leaves room for the time label shown
        // over it. The result is the shown text, a space, outgoing_extra_space, then
        // long_space_with_am_pm or long_space, then extraSpaces copies of single_space. Callers
        // pass the message_text_spacing preference, which defaults to 10, so by default ten
        // single_space strings are added.
        StringBuilder spaceStringBuilder = new StringBuilder("");
        for (int i = 0; i < extraSpaces; i++) {
            spaceStringBuilder.append(getString(R.string.single_space));
        }
        String timeString;
        if (!time24) {
            timeString = getString(R.string.long_space) + spaceStringBuilder.toString();
        } else {
            timeString = getString(R.string.long_space_with_am_pm) + spaceStringBuilder.toString();
        }

        StringBuilder stringBuilder = new StringBuilder();
        // This reads the text the bubble already shows, so every caller first sets the raw message
        // text; otherwise each call would add another round of padding.
        stringBuilder.append(tvMessageSend.getText().toString())
                .append(" ")
                .append(getString(R.string.outgoing_extra_space))
                .append(timeString);

        // Four extra spaces make room for the star drawable that scStar places in front of the
        // time label.
        if (scStar.isChecked()) {
            stringBuilder.append("    ");
        }

        String messageString = stringBuilder.toString();


        if (location == Constants.RECEIVER) {
            String additionalInfo = getString(R.string.you_can_change_the_font_size_here);
            tvGroupMemberNameReceive.setText(additionalInfo + " " + timeString);
        }

        tvMessageSend.setText(messageString);
    }

    /**
     * Replaces a view's text with a deleted-message label: a space carrying the block icon as an
     * ImageSpan, a plain space, then the given text, shown at 14sp in light grey italic. A null
     * view is ignored. If building the span throws, the plain text is shown and the earlier size,
     * colour and style are left as they were.
     */
    public static void setEmptyText(Context context, TextView textView, String text) {
        if (textView != null) {
            try {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                // The three-argument append with a span exists from API 21. Older versions append
                // the space and then span its last character, which gives the same result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    spannableStringBuilder.append(" ", new ImageSpan(context, R.drawable.ic_baseline_do_disturb_alt_24, ImageSpan.ALIGN_BASELINE), 0).append(" ").append(text);
                } else {
                    spannableStringBuilder.append(" ");
                    spannableStringBuilder.setSpan(new ImageSpan(context, R.drawable.ic_baseline_do_disturb_alt_24, ImageSpan.ALIGN_BASELINE), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 0);
                    spannableStringBuilder.append(" ");
                    spannableStringBuilder.append(text);
                }
                textView.setText(spannableStringBuilder);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
                textView.setTypeface(null, Typeface.ITALIC);
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText(text);
            }
        }
    }

    /**
     * Same padding as padSentMessageText, but for the received bubble. Callers pass time24 false, so
     * the shorter long_space is used. They also pass Constants.RECEIVER, which writes the
     * font-size hint followed by the same padding into tvGroupMemberNameReceive.
     */
    private void padReceivedMessageText(MessageEntity messageEntity, boolean time24, int location, int extraSpaces) {

        StringBuilder spaceStringBuilder = new StringBuilder("");
        for (int i = 0; i < extraSpaces; i++) {
            spaceStringBuilder.append(getString(R.string.single_space));
        }
        String timeString;
        if (!time24) {
            timeString = getString(R.string.long_space) + spaceStringBuilder.toString();
        } else {
            timeString = getString(R.string.long_space_with_am_pm) + spaceStringBuilder.toString();
        }

        StringBuilder stringBuilder = new StringBuilder();
        // As in padSentMessageText, this appends to the text already shown, so callers reset
        // tvMessageReceive to the raw text first.
        stringBuilder.append(tvMessageReceive.getText().toString())
                .append(" ")
                .append(getString(R.string.outgoing_extra_space))
                .append(timeString);

        if (scStar.isChecked()) {
            stringBuilder.append("    ");
        }

        String messageString = stringBuilder.toString();


        if (location == Constants.RECEIVER) {
            String additionalInfo = getString(R.string.you_can_change_the_font_size_here);
            tvGroupMemberNameReceive.setText(additionalInfo + " " + timeString);
        }
        tvMessageReceive.setText(messageString);

    }


    /**
     * update database asynctask
     */
    class updateDatabase extends AsyncTask<Void, Void, Void> {
        /**
         * Runs the DAO update on a background thread with the messageEntity that the save branch
         * has just filled from the form.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // save the edited message
            DatabaseClient.getInstance(ConversationEditActivity.this).getAppDatabase().messageDao().update(messageEntity);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent result = new Intent();
            result.putExtra(getResources().getString(R.string.edit_result), messageEntity.getUSER_MSG_ID());
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    /**
     * format the time in hour
     *
     * @param milliSeconds
     * @return
     */
    private String formatTime(long milliSeconds) {
        // Formats epoch milliseconds with the h:mm a pattern and lowercases the result; for
        // example, 14:05 becomes 2:05 pm in an English locale.
        return timeOfDay.format(milliSeconds).toLowerCase();
    }


    /**
     * load the message to edit asynctask
     */
    class getData extends AsyncTask<Void, Void, Void> {
        /**
         * The position taken from the intent extra, passed to loadSingleUserMessage as the message
         * id.
         */
        int id;

        public getData(int id) {
            this.id = id;
        }

        /**
         * Assigns the shared messageEntity field from the background thread; the main-thread code
         * reads it starting in onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // load the single message by id
            messageEntity = DatabaseClient.getInstance(ConversationEditActivity.this).getAppDatabase().messageDao().loadSingleUserMessage(id);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (messageEntity != null) {
                //if data is text and user choose as text
                if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
                    // This setText fires the afterTextChanged watcher, which writes and pads both
                    // bubbles; the lines below then rebuild the chosen side from the stored text.
                    etMessage.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    llMessageImageVideoType.setVisibility(View.GONE);

                    // isKEY_TO_USER_ID true means the message is shown as sent by the user, in the
                    // sent bubble; save writes the same mapping back from rbMe.
                    if (messageEntity.isKEY_TO_USER_ID()) {
                        //if sinder is true then set sender container
                        rbMe.setChecked(true);
                        rbMyFriend.setChecked(false);

                        rlSendMessage.setVisibility(View.VISIBLE);
                        rlReceiveMessage.setVisibility(View.GONE);

                        tvTimeSend.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                        tvMessageSend.setText(messageEntity.getKEY_MESSAGE_TEXT());
                        // Sent bubbles are padded with time24 true and received bubbles with
                        // false, the same as every other call in this class.
                        padSentMessageText(messageEntity, true, Constants.SENDER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                    } else {
                        //if reciver is true then set reciver container
                        rbMe.setChecked(false);
                        rbMyFriend.setChecked(true);

                        rlSendMessage.setVisibility(View.GONE);
                        rlReceiveMessage.setVisibility(View.VISIBLE);

                        tvTimeReceive.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                        tvMessageReceive.setText(messageEntity.getKEY_MESSAGE_TEXT());
                        padReceivedMessageText(messageEntity, false, Constants.RECEIVER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                    }

                    //for star value set
                    if (messageEntity.isKEY_MESSAGE_STAR()) {
                        // The drawables are set directly as well, because setChecked below
                        // triggers the star listener only when the switch's state actually
                        // changes.
                        tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                        tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                        scStar.setChecked(true);
                    } else {
                        tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        scStar.setChecked(false);
                    }

                    //apply the empty (deleted) message state
                    if (messageEntity.isKEY_EMPTY_MESSAGE()) {
                        // The switch is set and emptyChange is also called directly, because the
                        // checked-change listener does not fire when the switch already holds this
                        // value.
                        scEmptyMessage.setChecked(true);
                        emptyChange(true);
                    } else {
                        scEmptyMessage.setChecked(false);
                        emptyChange(false);
                    }

                    //for set current message status
                    setCurrentMessageStatus(messageEntity.getKEY_MESSAGE_STATUS());

                    // currentTime starts from the stored date, so showing the other side and
                    // saving without using the picker both keep the original time.
                    currentTime = messageEntity.getKEY_MESSAGE_DATE();
                    //set current time
                    tvTimeSelect.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
                    // Media messages hide the message container with INVISIBLE, so it keeps its
                    // layout space.
                    rlMessageContainer.setVisibility(View.INVISIBLE);

                    etMessage.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    llMessageImageVideoType.setVisibility(View.VISIBLE);

                    // Image messages start with rbImage checked, and the image/video row is
                    // visible, so the user can turn the message into a video on save.
                    rbImage.setChecked(true);
                    rbVideo.setChecked(false);
                    if (messageEntity.isKEY_TO_USER_ID()) {
                        //if sinder is true then set sender container
                        rbMe.setChecked(true);
                        rbMyFriend.setChecked(false);

                        rlSendMessage.setVisibility(View.VISIBLE);
                        rlReceiveMessage.setVisibility(View.GONE);

                        tvTimeSend.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                        tvMessageSend.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    } else {
                        //if reciver is true then set reciver container
                        rbMe.setChecked(false);
                        rbMyFriend.setChecked(true);

                        rlSendMessage.setVisibility(View.GONE);
                        rlReceiveMessage.setVisibility(View.VISIBLE);

                        tvTimeReceive.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                        tvMessageReceive.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    }

                    //apply the empty (deleted) message state
                    if (messageEntity.isKEY_EMPTY_MESSAGE()) {
                        scEmptyMessage.setChecked(true);
                        emptyChange(true);
                    } else {
                        scEmptyMessage.setChecked(false);
                        emptyChange(false);
                        Glide.with(ConversationEditActivity.this).load(messageEntity.getKEY_IMAGE_VIDEO_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageSend);
                        Glide.with(ConversationEditActivity.this).load(messageEntity.getKEY_IMAGE_VIDEO_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageReceive);

                    }
                    //for star value set
                    if (messageEntity.isKEY_MESSAGE_STAR()) {
                        tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                        tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                        scStar.setChecked(true);
                    } else {
                        tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        scStar.setChecked(false);
                    }
                    // Fills the video length editor with the stored value; its watcher copies that
                    // value into both overlays.
                    etVideoTime.setText(messageEntity.getKEY_VIDEO_LENGTH());
                    //for set current message status
                    setCurrentMessageStatus(messageEntity.getKEY_MESSAGE_STATUS());


                    currentTime = messageEntity.getKEY_MESSAGE_DATE();
                    //set current time
                    tvTimeSelect.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));

                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
                    rlMessageContainer.setVisibility(View.INVISIBLE);

                    etMessage.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    llMessageImageVideoType.setVisibility(View.VISIBLE);

                    rbImage.setChecked(false);
                    // Video messages start with rbVideo checked; emptyChange(false) above then
                    // shows the play overlays because of this choice.
                    rbVideo.setChecked(true);
                    if (messageEntity.isKEY_TO_USER_ID()) {
                        //if sinder is true then set sender container
                        rbMe.setChecked(true);
                        rbMyFriend.setChecked(false);

                        rlSendMessage.setVisibility(View.VISIBLE);
                        rlReceiveMessage.setVisibility(View.GONE);

                        tvTimeSend.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                        tvMessageSend.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    } else {
                        //if reciver is true then set reciver container
                        rbMe.setChecked(false);
                        rbMyFriend.setChecked(true);

                        rlSendMessage.setVisibility(View.GONE);
                        rlReceiveMessage.setVisibility(View.VISIBLE);

                        tvTimeReceive.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                        tvMessageReceive.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    }

                    //apply the empty (deleted) message state
                    if (messageEntity.isKEY_EMPTY_MESSAGE()) {
                        scEmptyMessage.setChecked(true);
                        emptyChange(true);
                    } else {
                        scEmptyMessage.setChecked(false);
                        emptyChange(false);
                        Glide.with(ConversationEditActivity.this).load(messageEntity.getKEY_IMAGE_VIDEO_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageSend);
                        Glide.with(ConversationEditActivity.this).load(messageEntity.getKEY_IMAGE_VIDEO_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageReceive);

                    }
                    //for star value set
                    if (messageEntity.isKEY_MESSAGE_STAR()) {
                        tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                        tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                        scStar.setChecked(true);
                    } else {
                        tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        scStar.setChecked(false);
                    }
                    etVideoTime.setText(messageEntity.getKEY_VIDEO_LENGTH());
                    //for set current message status
                    setCurrentMessageStatus(messageEntity.getKEY_MESSAGE_STATUS());


                    currentTime = messageEntity.getKEY_MESSAGE_DATE();
                    //set current time
                    tvTimeSelect.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
                    rlMessageContainer.setVisibility(View.INVISIBLE);
                    etMessage.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    // Stickers keep the image/video selector hidden, so the rbVideo check below is
                    // not visible to the user, and save always writes the STICKER type.
                    llMessageImageVideoType.setVisibility(View.GONE);

                    rbImage.setChecked(false);
                    rbVideo.setChecked(true);
                    if (messageEntity.isKEY_TO_USER_ID()) {
                        //if sinder is true then set sender container
                        rbMe.setChecked(true);
                        rbMyFriend.setChecked(false);

                        rlSendMessage.setVisibility(View.VISIBLE);
                        rlReceiveMessage.setVisibility(View.GONE);

                        tvTimeSend.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                        tvMessageSend.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    } else {
                        //if reciver is true then set reciver container
                        rbMe.setChecked(false);
                        rbMyFriend.setChecked(true);

                        rlSendMessage.setVisibility(View.GONE);
                        rlReceiveMessage.setVisibility(View.VISIBLE);

                        tvTimeReceive.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                        tvMessageReceive.setText(messageEntity.getKEY_MESSAGE_TEXT());
                    }

                    //apply the empty (deleted) message state
                    if (messageEntity.isKEY_EMPTY_MESSAGE()) {
                        scEmptyMessage.setChecked(true);
                        emptyChange(true);
                    } else {
                        scEmptyMessage.setChecked(false);
                        emptyChange(false);
                        Glide.with(ConversationEditActivity.this).load(messageEntity.getKEY_STICKER_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageSend);
                        Glide.with(ConversationEditActivity.this).load(messageEntity.getKEY_STICKER_PATH()).centerCrop().placeholder(R.drawable.conversation_placeholder).into(rivImageReceive);

                    }
                    //for star value set
                    if (messageEntity.isKEY_MESSAGE_STAR()) {
                        tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                        tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                        scStar.setChecked(true);
                    } else {
                        tvTimeSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvTimeReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        scStar.setChecked(false);
                    }
                    etVideoTime.setText(messageEntity.getKEY_VIDEO_LENGTH());
                    //for set current message status
                    setCurrentMessageStatus(messageEntity.getKEY_MESSAGE_STATUS());


                    currentTime = messageEntity.getKEY_MESSAGE_DATE();
                    //set current time
                    tvTimeSelect.setText(formatTime(messageEntity.getKEY_MESSAGE_DATE()));
                }
            } else {
                // No message matched the id, so the screen closes without setting a result and the
                // caller receives RESULT_CANCELED.
                finish();
            }
        }
    }

    /**
     * for status button listener
     *
     * @param statusNumber
     */
    private void setCurrentMessageStatus(int statusNumber) {
        // Maps a status number to its radio button and tick icon: 0 waiting, 1 sent, 2 delivered,
        // 3 seen; any other value changes nothing. The stored value is passed straight in, and
        // checkStatus writes MessageStatus ordinals back, so the two stay consistent only while
        // that enum keeps this 0 to 3 order.
        switch (statusNumber) {
            case 0:
                rbWaiting.setChecked(true);
                rbSend.setChecked(false);
                rbDelivered.setChecked(false);
                rbSeen.setChecked(false);
                ivMessageStatusSend.setImageResource(R.drawable.ic_message_unsent);
                break;
            case 1:
                rbWaiting.setChecked(false);
                rbSend.setChecked(true);
                rbDelivered.setChecked(false);
                rbSeen.setChecked(false);
                ivMessageStatusSend.setImageResource(R.drawable.ic_message_sent);
                break;
            case 2:
                rbWaiting.setChecked(false);
                rbSend.setChecked(false);
                rbDelivered.setChecked(true);
                rbSeen.setChecked(false);
                ivMessageStatusSend.setImageResource(R.drawable.ic_message_delivered);
                break;
            case 3:
                rbWaiting.setChecked(false);
                rbSend.setChecked(false);
                rbDelivered.setChecked(false);
                rbSeen.setChecked(true);
                ivMessageStatusSend.setImageResource(R.drawable.ic_message_seen);
                break;
            default:
                break;
        }
    }

    /**
     * toolbar setup
     */
    private void toolbarSetup() {
        // Uses the toolbar as the action bar with its title hidden; the navigation icon acts like
        // the system back button, so leaving this way saves nothing.
        setSupportActionBar(tbEditChat);
        tbEditChat.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbEditChat.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * check status
     */
    private void checkStatus() {
        // Writes the checked status radio button back into messageEntity as a MessageStatus
        // ordinal, taking the first checked one in this order; if none is checked, the stored
        // status stays as it was.
        if (rbWaiting.isChecked()) {
            messageEntity.setKEY_MESSAGE_STATUS(MessageStatus.Waiting.ordinal());
        } else if (rbSend.isChecked()) {
            messageEntity.setKEY_MESSAGE_STATUS(MessageStatus.Sent.ordinal());
        } else if (rbDelivered.isChecked()) {
            messageEntity.setKEY_MESSAGE_STATUS(MessageStatus.delivered.ordinal());
        } else if (rbSeen.isChecked()) {
            messageEntity.setKEY_MESSAGE_STATUS(MessageStatus.seen.ordinal());
        }
    }


    /**
     * Handles the ids registered in clickListener. Status buttons update the tick in the preview,
     * sender buttons swap which bubble is shown, ivSave copies the form into messageEntity and
     * saves, and tvTimeSelect opens a time picker. Status and sender changes affect only the
     * preview until save.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbDelivered:
                //set delivered
                setCurrentMessageStatus(2);
                break;
            case R.id.rbSeen:
                //set seen
                setCurrentMessageStatus(3);
                break;
            case R.id.rbSend:
                //set send
                setCurrentMessageStatus(1);
                break;
            case R.id.rbWaiting:
                //set waiting
                setCurrentMessageStatus(0);
                break;
            case R.id.rbMe:
                //set sender not receiver
                rbMe.setChecked(true);
                rbMyFriend.setChecked(false);

                if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
                    //if empty message is true only switch the visible container
                    if (scEmptyMessage.isChecked()) {
                        rlSendMessage.setVisibility(View.VISIBLE);
                        rlReceiveMessage.setVisibility(View.GONE);
                    } else {
                        rlSendMessage.setVisibility(View.VISIBLE);
                        rlReceiveMessage.setVisibility(View.GONE);
                        // The time label comes from currentTime, so a time picked earlier carries
                        // over to the newly shown bubble.
                        tvTimeSend.setText(formatTime(currentTime));
                        tvMessageSend.setText(etMessage.getText().toString());
                        padSentMessageText(messageEntity, true, Constants.SENDER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                    }

                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
                    // Media bubbles keep their picture and caption; only the visible side and its
                    // time label change.
                    rlSendMessage.setVisibility(View.VISIBLE);
                    rlReceiveMessage.setVisibility(View.GONE);
                    tvTimeSend.setText(formatTime(currentTime));
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
                    rlSendMessage.setVisibility(View.VISIBLE);
                    rlReceiveMessage.setVisibility(View.GONE);
                    tvTimeSend.setText(formatTime(currentTime));
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
                    rlSendMessage.setVisibility(View.VISIBLE);
                    rlReceiveMessage.setVisibility(View.GONE);
                    tvTimeSend.setText(formatTime(currentTime));
                }


                break;
            case R.id.rbMyFriend:
                //set reciver not sender
                rbMe.setChecked(false);
                rbMyFriend.setChecked(true);

                if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
                    //if empty message is true only switch the visible container
                    if (scEmptyMessage.isChecked()) {
                        rlSendMessage.setVisibility(View.GONE);
                        rlReceiveMessage.setVisibility(View.VISIBLE);
                    } else {
                        rlSendMessage.setVisibility(View.GONE);
                        rlReceiveMessage.setVisibility(View.VISIBLE);
                        // Received bubbles are padded the same way through padReceivedMessageText,
                        // which also refreshes the hint text in tvGroupMemberNameReceive.
                        tvTimeReceive.setText(formatTime(currentTime));
                        tvMessageReceive.setText(etMessage.getText().toString());
                        padReceivedMessageText(messageEntity, false, Constants.RECEIVER, sharePreferenceUtils.getInt(getResources().getString(R.string.message_text_spacing), 10));
                    }

                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
                    rlSendMessage.setVisibility(View.GONE);
                    rlReceiveMessage.setVisibility(View.VISIBLE);
                    tvTimeReceive.setText(formatTime(currentTime));
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
                    rlSendMessage.setVisibility(View.GONE);
                    rlReceiveMessage.setVisibility(View.VISIBLE);
                    tvTimeReceive.setText(formatTime(currentTime));
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
                    rlSendMessage.setVisibility(View.GONE);
                    rlReceiveMessage.setVisibility(View.VISIBLE);
                    tvTimeReceive.setText(formatTime(currentTime));
                }
                break;

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSave:
                // Save copies each form control into messageEntity and then starts updateDatabase,
                // which finishes the activity once the write is done; the branch taken depends on
                // the type stored when the message was loaded.
                if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
                    // rbMe checked stores to-user true and from-user false, the same mapping
                    // getData reads through isKEY_TO_USER_ID.
                    if (rbMe.isChecked()) {
                        messageEntity.setKEY_TO_USER_ID(true);
                        messageEntity.setKEY_FROM_USER_ID(false);

                    } else {
                        //for receiver
                        messageEntity.setKEY_TO_USER_ID(false);
                        messageEntity.setKEY_FROM_USER_ID(true);
                    }
                    // Only the text branch stores the editor's text into the message.
                    messageEntity.setKEY_MESSAGE_TEXT(etMessage.getText().toString());

                    checkStatus();
                    // currentTime holds either the loaded date or the time picked in the dialog.
                    messageEntity.setKEY_MESSAGE_DATE(currentTime);
                    messageEntity.setKEY_MESSAGE_STAR(scStar.isChecked());
                    messageEntity.setKEY_EMPTY_MESSAGE(scEmptyMessage.isChecked());
                    new updateDatabase().execute();
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {

                    if (rbMe.isChecked()) {
                        messageEntity.setKEY_TO_USER_ID(true);
                        messageEntity.setKEY_FROM_USER_ID(false);
                    } else {
                        //for receiver
                        messageEntity.setKEY_TO_USER_ID(false);
                        messageEntity.setKEY_FROM_USER_ID(true);
                    }
                    checkStatus();
                    messageEntity.setKEY_MESSAGE_DATE(currentTime);
                    // Image and video messages can change kind on save: the stored type follows
                    // the image/video radio choice.
                    if (rbImage.isChecked()) {
                        messageEntity.setKEY_MESSAGE_TYPE(MessageType.IMAGE.ordinal());
                    } else {
                        messageEntity.setKEY_MESSAGE_TYPE(MessageType.VIDEO.ordinal());
                    }
                    messageEntity.setKEY_VIDEO_LENGTH(etVideoTime.getText().toString());
                    messageEntity.setKEY_MESSAGE_STAR(scStar.isChecked());
                    messageEntity.setKEY_EMPTY_MESSAGE(scEmptyMessage.isChecked());

                    new updateDatabase().execute();
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {

                    if (rbMe.isChecked()) {
                        messageEntity.setKEY_TO_USER_ID(true);
                        messageEntity.setKEY_FROM_USER_ID(false);
                    } else {
                        //for receiver
                        messageEntity.setKEY_TO_USER_ID(false);
                        messageEntity.setKEY_FROM_USER_ID(true);
                    }
                    checkStatus();
                    messageEntity.setKEY_MESSAGE_DATE(currentTime);
                    if (rbImage.isChecked()) {
                        messageEntity.setKEY_MESSAGE_TYPE(MessageType.IMAGE.ordinal());
                    } else {
                        messageEntity.setKEY_MESSAGE_TYPE(MessageType.VIDEO.ordinal());
                    }
                    messageEntity.setKEY_VIDEO_LENGTH(etVideoTime.getText().toString());
                    messageEntity.setKEY_MESSAGE_STAR(scStar.isChecked());
                    messageEntity.setKEY_EMPTY_MESSAGE(scEmptyMessage.isChecked());

                    new updateDatabase().execute();
                } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {

                    if (rbMe.isChecked()) {
                        messageEntity.setKEY_TO_USER_ID(true);
                        messageEntity.setKEY_FROM_USER_ID(false);
                    } else {
                        //for receiver
                        messageEntity.setKEY_TO_USER_ID(false);
                        messageEntity.setKEY_FROM_USER_ID(true);
                    }
                    checkStatus();
                    messageEntity.setKEY_MESSAGE_DATE(currentTime);
                    // Stickers always keep the STICKER type, whatever the hidden image/video
                    // buttons hold.
                    messageEntity.setKEY_MESSAGE_TYPE(MessageType.STICKER.ordinal());
                    messageEntity.setKEY_VIDEO_LENGTH(etVideoTime.getText().toString());
                    messageEntity.setKEY_MESSAGE_STAR(scStar.isChecked());
                    messageEntity.setKEY_EMPTY_MESSAGE(scEmptyMessage.isChecked());

                    new updateDatabase().execute();
                }
                break;
            case R.id.tvTimeSelect:
                // The picker opens at the current wall-clock time, not at currentTime, and the
                // chosen hour and minute are applied to today's date.
                final Calendar calendar = Calendar.getInstance();
                TimePickerDialog timePickerDialog = new TimePickerDialog(ConversationEditActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // Seconds and milliseconds are zeroed, so picking 9:30 gives today at
                        // 09:30:00.000, shown as 9:30 am on all three labels.
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        currentTime = calendar.getTimeInMillis();
                        tvTimeSelect.setText(formatTime(currentTime));
                        tvTimeSend.setText(formatTime(currentTime));
                        tvTimeReceive.setText(formatTime(currentTime));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                timePickerDialog.show();
                break;
            default:
                break;
        }
    }
}
