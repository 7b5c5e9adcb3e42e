/*
 * Shows one stored conversation and lets the user write both sides of it into a local database.
 * onCreate finds the views and reads the contact id from the launching intent, wires the
 * listeners, then loadDBDATA loads the contact and its messages on a background thread and builds
 * the MessageAdapter over the shared messageList. Every new text, image, video, sticker, audio or
 * divider goes through an AsyncTask that fills a MessageEntity, inserts it, appends it to
 * messageList and refreshes the list on the main thread. Picked media passes through
 * onActivityResult request codes, often through CropActivity, and then a ME/FROM dialog that
 * decides which side authored it. Reply state is set by checkMessageType and read by the save
 * tasks while the reply bar is visible, so loadDBDATA must have finished before any click that
 * touches messagesAdapter or currentContact.
 */
package allavan.dastlswp.daswtsap.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vanniktech.emoji.EmojiPopup;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.MessageAdapter;
import allavan.dastlswp.daswtsap.database.db.AudioMessageStatus;
import allavan.dastlswp.daswtsap.database.db.AudioMessageType;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.GroupUserEnitity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.enums.MessageType;
import allavan.dastlswp.daswtsap.interfaces.OnMessageClick;
import allavan.dastlswp.daswtsap.service.ScreenCaptureService;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.KeyboardUtils;
import allavan.dastlswp.daswtsap.utils.MyApplication;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.utils.StorageUtills;
import allavan.dastlswp.daswtsap.utils.Util;
import allavan.dastlswp.daswtsap.views.CircleImageView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for most of its own views, which route into the onClick switch, and
 * receives EasyPermissions results through the PermissionCallbacks methods.
 */
public class ConversationActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Storage plus microphone permissions grouped as one array, in the same form as
     * CAMERA_PERMISSIONS, so it can be handed in one call to EasyPermissions.
     */
    private static final String[] RECORDING_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Checked before the camera opens; when anything is missing these are requested under request
     * code 9, and onPermissionsGranted matches that code to call getCameraImage again.
     */
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Preference store for two values: the default delivery status stamped on new messages, and
     * the running counter that addMessageId advances for every inserted row.
     */
    SharePreferenceUtils sharePreferenceUtils;

    ImageView ivVideoCall, ivVoiceCall, ivMore, ivBack, ivWallpaper, ivVideoRecord;
    ImageView emojiButton, ivSendIncoming, ivSendOutGoing, ibEditBack, btAttach, btMedia, ibReply, ibForward, ibDelete;
    CircleImageView civProfilePic;
    RecyclerView rvConversation, rvReceiverList;
    RelativeLayout rlEditToolBar, rlProfilePicContainer, rlChooseImage, rlChooseVideo, rlChooseSticker, rlScrollToBottom, rlMessageContainer;
    RelativeLayout rlMediaChooserOverlay, rlReplyContainer, rlNameInnerContainer, rlReplyClose, rlNormal, rootView;
    TextView tvReplyMessage, tvReplyName, tvOnlineStatus, tvName, tvMarkCount, tvNoUser;
    ImageView ivReplyTypeIcon, ivReplyImage, ivStickerImage;
    RelativeLayout rlReplyLeftBorder;
    MessageAdapter messagesAdapter;
    ImageView recordView;
    EditText richMediaEditText;
    /**
     * Holds the one list object that is handed to MessageAdapter in loadDBDATA, so rows added or
     * removed here are the rows the adapter shows. The save tasks post each new row from their
     * background threads to the main thread, which adds it, and tell the adapter afterwards.
     */
    List<MessageEntity> messageList;
    /**
     * Null until loadDBDATA's background step runs. The toolbar, the reply names, the unread-count
     * dialog and the edit-contact menu entry all read it, so none of them may run before the first
     * load finishes.
     */
    ContactEntity currentContact;
    EmojiPopup emojiPopup;
    /**
     * userId is the contact id from the launching intent, -1 when the extra is absent; it keys
     * every query and is stamped as KEY_MSG_ID on each new row. messageStatus is the stored status
     * setting, default 3, copied into most new messages.
     */
    int userId = -1, messageStatus;
    Intent intent;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa");
    /**
     * The reply fields are filled by checkMessageType and copied into a new message only while the
     * reply bar is visible. The select paths record the last media chosen for the FROM side.
     */
    String selectImagePath = "", selectVideoPath = "", selectStickerPath = "", replyImagePath = "", replyName = "", replyMessage = "";
    /**
     * Holds the type of the last message picked for a reply, -1 before any pick. Save tasks stamp
     * it as KEY_REPLY_MESSAGE_TYPE whether or not the reply bar is showing.
     */
    int replyMessageType = -1;
    long recordTimeS;
    /**
     * fileUri and file are the camera output target set by getCameraImage; the request code 7
     * branch of onActivityResult reads file again, so they must still hold the same file when the
     * camera returns.
     */
    Uri fileUri;
    File file;
    /**
     * isGroup is false until loadDBDATA copies it from the contact. It decides whether reply names
     * come from the message or the contact, and whether the edit-contact menu entry is hidden.
     */
    boolean replyMessageFromSender, isGroup = false;
    RadioGroup rgCallReceive;
    RadioButton rbCallNow, rbCallAt, rbCallAfter;
    private int mDensity;
    private int mWidth;
    private int mHeight;
    private int mRotation;
    private MediaProjectionManager mProjectionManager;
    private MediaProjection sMediaProjection;
    private MediaRecorder mediaRecorder;
    private ImageReader mImageReader;
    private VirtualDisplay mVirtualDisplay;
    private Display mDisplay;
    /**
     * Copied into KEY_AUDIO_PATH by SaveAudio and SaveAudioReceive. Nothing is recorded, so it
     * stays the empty path every other row stores.
     */
    private String audioFilePath = "";
    private File fileMain;
    private final String SCREENCAP_NAME = "screencap";
    private int i = 10;
    private Calendar setCalender = Calendar.getInstance();
    /**
     * Request code for the screen-capture consent screen launched by startProjection;
     * onActivityResult matches it to start ScreenCaptureService with the granted result.
     */
    private int REQUEST_CODE = 9090;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences must exist before inIt, because inIt reads messageStatus from them. inIt
        // must find the views before clickListener attaches listeners to them, and adapterSetup
        // only starts the background load, so the adapter is still null when onCreate returns.
        super.onCreate(savedInstanceState);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        setContentView(R.layout.activity_conversation);

        inIt();
        clickListener();
        adapterSetup();

        // When the soft keyboard hides, the emoji button is reset to the emoji icon. This keeps
        // the icon in step with the keyboard-or-emoji toggle handled in onClick.
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (!isVisible) {
                    emojiButton.setImageResource(R.drawable.ic_sticker_emoji);
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity with the original request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the input hint again each time the screen comes to the front.
        richMediaEditText.setHint("Type a message");
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every view that clickListener registered with this activity as its
        // listener; the view id picks the branch.
        switch (v.getId()) {
            // Tapping the profile area acts as back, so it first closes the media overlay or
            // leaves selection mode before the screen finishes.
            case R.id.rlProfilePicContainer:
                onBackPressed();
                break;
            // The icon is chosen from the state before toggling: a showing popup is about to
            // close, so the emoji icon returns; a hidden one is about to open, so the keyboard
            // icon appears.
            case R.id.emojiButton:
                if (emojiPopup.isShowing()) {
                    emojiButton.setImageResource(R.drawable.ic_sticker_emoji);
                } else {
                    emojiButton.setImageResource(R.drawable.ic_keyboard);
                }
                emojiPopup.toggle();
                break;
            // Shows the media chooser overlay; each choice below hides it again before launching
            // its picker, and back also hides it.
            case R.id.ivAttach:
                rlMediaChooserOverlay.setVisibility(View.VISIBLE);
                break;
            // Image path: pick with code 100, crop with code 200, then the ME/FROM dialog saves it
            // through SaveImage.
            case R.id.rlChooseImage:
                rlMediaChooserOverlay.setVisibility(View.GONE);

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constants.PICK_IMAGE);

                break;
            // Video path: pick with code 101; the result goes straight to the ME/FROM dialog and
            // SaveVideo with no crop step.
            case R.id.rlChooseVideo:
                rlMediaChooserOverlay.setVisibility(View.GONE);

                Intent videoIntent = new Intent();
                videoIntent.setType("video/*");
                videoIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(videoIntent, "Select Video"), Constants.PICK_VIDEO);

                break;
            // Sticker path: pick an image with code 102, crop with code 201, then the ME/FROM
            // dialog saves it through SaveSticker.
            case R.id.rlChooseSticker:
                rlMediaChooserOverlay.setVisibility(View.GONE);

                Intent stickerIntent = new Intent();
                stickerIntent.setType("image/*");
                stickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(stickerIntent, "Select Picture"), Constants.PICK_STICKER);

                break;
            // Opens the camera only when every camera and storage permission is already held;
            // otherwise asks for them with code 9 and an empty rationale string.
            case R.id.ivCamera:
                if (EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS)) {
                    getCameraImage();
                } else {
                    EasyPermissions.requestPermissions(this, "", Constants.RC_CAMERA, CAMERA_PERMISSIONS);
                }
                break;
            // Leaves selection mode: hides the edit toolbar and drops every selected message in
            // the adapter.
            case R.id.ivEditBack:
                rlEditToolBar.setVisibility(View.GONE);
                messagesAdapter.clearMultiSelected();
                break;
            // Opens a dialog that describes an audio message (side, kind, status, length) and
            // saves it; nothing is recorded from the microphone here.
            case R.id.recordView:

                addAudioMessage();


                break;
            // Shows the reply bar and fills it from the first selected message. OnSelectedClicked
            // hides this button when more than one message is selected, so normally exactly one is
            // chosen.
            case R.id.ivReply:
                rlReplyContainer.setVisibility(View.VISIBLE);
                checkMessageType();
                break;
            // Sends the selected messages to the forward screen as a Serializable extra; a
            // RESULT_OK for code 6 hides the toolbar and reloads the whole conversation.
            case R.id.ivForward:
                Intent forwardIntent = new Intent(this, ContactForwardListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(getResources().getString(R.string.forward_list), messagesAdapter.returnSelectedList());
                forwardIntent.putExtras(bundle);
                startActivityForResult(forwardIntent, Constants.RC_FORWARD);
                break;
            // In a group the name area ("Tap here for group info.") adds a member to send as.
            case R.id.rlNameInnerContainer:
                if (isGroup) {
                    addGroupMember();
                }
                break;
            case R.id.ivVoiceCall:
                if (isGroup) {


                } else {

                }
                break;
            // Overflow menu built fresh on each tap. Group chats lose the edit-contact entry,
            // since that entry edits the single contact's data.
            case R.id.ivMore:
                PopupMenu menu = new PopupMenu(ConversationActivity.this, v);
                menu.inflate(R.menu.conversation_menu);
                if (isGroup) {
                    menu.getMenu().findItem(R.id.editContact).setVisible(false);
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // The picker opens on today's date. Calendar.getInstance() followed by
                            // set(year, month, day) keeps the current time of day, so the stored
                            // divider millis are the picked date at the moment of picking.
                            case R.id.add_date_divider:
                                Calendar mcurrentDate = Calendar.getInstance();
                                int mYear = mcurrentDate.get(Calendar.YEAR);
                                int mMonth = mcurrentDate.get(Calendar.MONTH);
                                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                                DatePickerDialog mDatePicker = new DatePickerDialog(ConversationActivity.this, new DatePickerDialog.OnDateSetListener() {
                                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(selectedyear, selectedmonth, selectedday);
                                        Date myDate = myCalendar.getTime();
                                        DateFormat df = new SimpleDateFormat("MMMM dd,yyyy");
                                        // The divider is inserted as its own row through
                                        // SaveDateDivider; myDate and df are not passed anywhere.
                                        new SaveDateDivider(myCalendar.getTimeInMillis()).execute();
                                    }
                                }, mYear, mMonth, mDay);
                                mDatePicker.show();
                                break;
                            // Asks for confirmation first; only Yes runs DeleteAllMessage, No just
                            // closes the dialog.
                            case R.id.deleteAllConversation:
                                AlertDialog.Builder deleteAllBuilder = new AlertDialog.Builder(ConversationActivity.this);
                                deleteAllBuilder.setMessage("Do you want to delete all conversation?");
                                deleteAllBuilder.setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                new DeleteAllMessage().execute();
                                            }
                                        }
                                );
                                deleteAllBuilder.setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                            }
                                        }
                                );
                                AlertDialog deleteAllAlert = deleteAllBuilder.create();
                                // The custom background drawable is set on the dialog's window
                                // after create and before show, so it applies from the first
                                // frame.
                                deleteAllAlert.getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_dialog_custom_bg);
                                deleteAllAlert.show();
                                break;
                            // Dialog for a new text divider. The width is the screen width divided
                            // by 1.2, cast to int, so a 1080-pixel-wide screen gives a 900-pixel
                            // dialog.
                            case R.id.add_text_divider:
                                Dialog addTextDivider = new Dialog(ConversationActivity.this);
                                addTextDivider.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                addTextDivider.setContentView(R.layout.dialog_add_divider);
                                // Dimming is cleared here and turned back on by the flags
                                // assignment below, which replaces every flag copied from the
                                // window with FLAG_DIM_BEHIND alone at 0.7 dim.
                                addTextDivider.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                                addTextDivider.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                Window window = addTextDivider.getWindow();
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                window.setGravity(Gravity.CENTER);
                                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                                wlp.copyFrom(addTextDivider.getWindow().getAttributes());
                                wlp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                                wlp.dimAmount = 0.7f;
                                wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                addTextDivider.getWindow().setAttributes(wlp);
                                addTextDivider.setCanceledOnTouchOutside(false);
                                addTextDivider.show();
                                TextView tvCancel = addTextDivider.findViewById(R.id.tvCancel);
                                TextView tvSave = addTextDivider.findViewById(R.id.tvSave);
                                EditText etDividerText = addTextDivider.findViewById(R.id.etAddText);
                                etDividerText.setText("");
                                tvSave.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Empty text is refused with a toast and the dialog stays
                                        // open; otherwise SaveTextDivider inserts the divider and
                                        // the dialog closes.
                                        if (etDividerText.getText().toString().isEmpty()) {
                                            Toast.makeText(ConversationActivity.this, "Enter Text", Toast.LENGTH_SHORT).show();
                                        } else {
                                            new SaveTextDivider(etDividerText.getText().toString()).execute();
                                            addTextDivider.dismiss();
                                        }
                                    }
                                });
                                // Cancel only closes the dialog; the conversation stays open.
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addTextDivider.dismiss();
                                    }
                                });
                                break;
                            // Lets the user set the contact's unread badge count, saved through
                            // updateContact.
                            case R.id.set_unread_count:
                                setUnReadCountDialog();
                                break;
                            // Starts the screen-capture consent flow; the capture itself is handed
                            // to ScreenCaptureService in onActivityResult.
                            case R.id.share_this_screen:
                                takeSS();
                                break;
                            // Opens CreateUserActivity in edit mode for this contact's id;
                            // RESULT_OK on code 10001 reloads the contact and redraws the toolbar.
                            case R.id.editContact:
                                if (!isGroup) {
                                    Intent editIntent = new Intent(ConversationActivity.this, CreateUserActivity.class);
                                    editIntent.putExtra(getResources().getString(R.string.from_new_user), false);
                                    editIntent.putExtra(getResources().getString(R.string.edit_contact_id), currentContact.getUSER_ID());
                                    startActivityForResult(editIntent, 10001);
                                }
                                break;
                        }
                        return true;
                    }
                });

                menu.show();
                break;
            case R.id.rlReplyClose:
                rlReplyContainer.setVisibility(View.GONE);
                break;
            case R.id.ivDelete:
                // The selected list is taken before the dialog opens, and this same reference is
                // what DeleteAsyncTask receives if Yes is pressed.
                ArrayList<MessageEntity> list = messagesAdapter.returnSelectedList();

                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
                deleteBuilder.setTitle("Do you want to delete?");
                deleteBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                new DeleteAsyncTask(list).execute();
                            }
                        }
                );
                deleteBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                            }
                        }
                );
                AlertDialog deleteAlert = deleteBuilder.create();
                // Same custom dialog background as the other confirmation dialogs in this screen.
                deleteAlert.getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_dialog_custom_bg);
                deleteAlert.show();
                break;
        }
    }

    /**
     * Makes an empty target file under DCIM/ plus the camera folder string, named from that
     * string, an underscore and the current millis, and hands a FileProvider URI for it to the
     * camera. The authority is the package name plus ".provider", which must match a provider
     * declared in the manifest. Result code 7 reads the file back.
     */
    private void getCameraImage() {
        String dir = "DCIM/" + getResources().getString(R.string.camera);
        file = new StorageUtills(ConversationActivity.this).storeToDirectory(dir, getResources().getString(R.string.camera) + "_" + System.currentTimeMillis() + ".jpg");
        fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intentCam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCam.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intentCam, Constants.RESULT_CODE_CAMERA);
    }

    /**
     * Builds and shows the audio message dialog. Nothing is saved until OK passes its checks;
     * Cancel only dismisses.
     */
    private void addAudioMessage() {
        Dialog audioDialog = new Dialog(ConversationActivity.this);
        audioDialog.getWindow().requestFeature(-1);
        audioDialog.setContentView(R.layout.dialog_add_audio_conversation);
        audioDialog.setCanceledOnTouchOutside(false);
        audioDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = audioDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(audioDialog.getWindow().getAttributes());
        // Dialog width is screen width / 1.2, so a 720-pixel-wide screen gives 600 pixels; dim is
        // 0.7 behind it.
        wlp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
        wlp.dimAmount = 0.7f;
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        audioDialog.getWindow().setAttributes(wlp);
        RadioButton rbIncoming = audioDialog.findViewById(R.id.rbIncoming);
        RadioButton rbOutgoing = audioDialog.findViewById(R.id.rbOutgoing);
        RadioButton rbMusic = audioDialog.findViewById(R.id.rbMusic);
        RadioButton rbAudio = audioDialog.findViewById(R.id.rbAudio);
        RadioButton rbDelivered = audioDialog.findViewById(R.id.rbDelivered);
        RadioButton rbSeen = audioDialog.findViewById(R.id.rbSeen);
        EditText etAudioLength = audioDialog.findViewById(R.id.etAudioLength);
        Switch swStarred = audioDialog.findViewById(R.id.swStarred);
        Switch swDeleted = audioDialog.findViewById(R.id.swDeleted);
        TextView tvOk = audioDialog.findViewById(R.id.tvOk);

        TextView tvCancel = audioDialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioDialog.dismiss();
            }
        });
        // Each pair of radio buttons is kept mutually exclusive by hand in these listeners:
        // checking one unchecks its partner.
        rbIncoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbIncoming.setChecked(true);
                rbOutgoing.setChecked(false);
            }
        });
        rbOutgoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbIncoming.setChecked(false);
                rbOutgoing.setChecked(true);
            }
        });
        rbMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbMusic.setChecked(true);
                rbAudio.setChecked(false);
            }
        });
        rbAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbMusic.setChecked(false);
                rbAudio.setChecked(true);
            }
        });
        rbDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbDelivered.setChecked(true);
                rbSeen.setChecked(false);
            }
        });
        rbSeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbDelivered.setChecked(false);
                rbSeen.setChecked(true);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length field must hold text; it is stored as typed, so "0:42" becomes the
                // audio duration string unchanged.
                if (etAudioLength.getText().toString().isEmpty()) {
                    Toast.makeText(ConversationActivity.this, "Enter Audio Time", Toast.LENGTH_SHORT).show();
                } else {
                    // Outgoing saves as SENDER and incoming as RECEIVER. Status maps Delivered to
                    // Delivered and anything else to Seen; kind maps Audio to Audio and anything
                    // else to Music. If neither side is checked, nothing is saved and the dialog
                    // stays open.
                    if (rbOutgoing.isChecked()) {
                        audioDialog.dismiss();
                        new SaveAudio(Constants.SENDER, etAudioLength.getText().toString(), rbDelivered.isChecked() ? AudioMessageStatus.Delivered.ordinal() : AudioMessageStatus.Seen.ordinal(), rbAudio.isChecked() ? AudioMessageType.Audio.ordinal() : AudioMessageType.Music.ordinal()).execute();
                    } else {
                        if (rbIncoming.isChecked()) {
                            audioDialog.dismiss();
                            new SaveAudio(Constants.RECEIVER, etAudioLength.getText().toString(), rbDelivered.isChecked() ? AudioMessageStatus.Delivered.ordinal() : AudioMessageStatus.Seen.ordinal(), rbAudio.isChecked() ? AudioMessageType.Audio.ordinal() : AudioMessageType.Music.ordinal()).execute();
                        }
                    }
                }
            }
        });
        audioDialog.show();
    }

    /**
     * Routes every finished child screen by request code; each branch also needs RESULT_OK, so a
     * cancelled pick or edit falls through and nothing happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is turned from a content Uri into a file path and sent to CropActivity;
        // the crop returns under code 200.
        if (requestCode == Constants.PICK_IMAGE && resultCode == RESULT_OK) {
            Intent intent = new Intent(ConversationActivity.this, CropActivity.class);
            intent.putExtra(getResources().getString(R.string.crop_image_path), Util.getPathFromUri(ConversationActivity.this, data.getData()));
            startActivityForResult(intent, Constants.RC_IMAGE_CROP);
        } else if (requestCode == Constants.PICK_VIDEO && resultCode == RESULT_OK) {
            AlertDialog.Builder videoUserBuilder = new AlertDialog.Builder(this);
            videoUserBuilder.setTitle("Select User");
            videoUserBuilder.setPositiveButton("ME",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            String path = Util.getPathFromUri(ConversationActivity.this, data.getData());
                            new SaveVideo(Constants.SENDER, path).execute();
                        }
                    }
            );
            videoUserBuilder.setNegativeButton("FROM",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            String path = Util.getPathFromUri(ConversationActivity.this, data.getData());
                            selectVideoPath = path;
                            if (isGroup) {
                                new PickGroupMember() {
                                    @Override
                                    void onPicked(GroupUserEnitity member) {
                                        new SaveVideoReceive(Constants.RECEIVER, path, member).execute();
                                    }
                                }.execute();
                            } else {
                                new SaveVideo(Constants.RECEIVER, path).execute();
                            }

                        }
                    }
            );
            AlertDialog videoUserDialog = videoUserBuilder.create();
            videoUserDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_dialog_custom_bg);
            videoUserDialog.show();
        } else if (requestCode == Constants.RC_IMAGE_CROP && resultCode == RESULT_OK) {
            // Cropped image: the saved path comes from the result extras. An empty path shows
            // "Empty!" and saves nothing; otherwise SaveImage inserts it for the chosen side.
            AlertDialog.Builder imageUserBuilder = new AlertDialog.Builder(this);
            imageUserBuilder.setTitle("Select User");
            imageUserBuilder.setPositiveButton("ME",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            String croppedPath = data.getExtras().getString(getResources().getString(R.string.crop_image_path_save));
                            if (croppedPath.isEmpty()) {
                                Toast.makeText(ConversationActivity.this, "Empty!", Toast.LENGTH_SHORT).show();
                            } else {
                                new SaveImage(Constants.SENDER, croppedPath).execute();
                            }
                        }
                    }
            );
            imageUserBuilder.setNegativeButton("FROM",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            String croppedPath = data.getExtras().getString(getResources().getString(R.string.crop_image_path_save));
                            selectImagePath = croppedPath;
                            if (croppedPath.isEmpty()) {
                                Toast.makeText(ConversationActivity.this, "Empty!", Toast.LENGTH_SHORT).show();
                            } else {
                                if (isGroup) {
                                    new PickGroupMember() {
                                        @Override
                                        void onPicked(GroupUserEnitity member) {
                                            new SaveImageReceive(Constants.RECEIVER, croppedPath, member).execute();
                                        }
                                    }.execute();
                                } else {
                                    new SaveImage(Constants.RECEIVER, croppedPath).execute();
                                }
                            }
                        }
                    }
            );
            AlertDialog imageUserDialog = imageUserBuilder.create();
            imageUserDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_dialog_custom_bg);
            imageUserDialog.show();

        } else if (requestCode == Constants.PICK_STICKER && resultCode == RESULT_OK) {
            // Sticker pick goes to CropActivity as well, but returns under code 201 so the sticker
            // branch handles it.
            Intent intent = new Intent(ConversationActivity.this, CropActivity.class);
            intent.putExtra(getResources().getString(R.string.crop_image_path), Util.getPathFromUri(ConversationActivity.this, data.getData()));
            startActivityForResult(intent, Constants.RC_STICKER_CROP);
        } else if (requestCode == Constants.RC_STICKER_CROP && resultCode == RESULT_OK) {
            // Cropped sticker: same ME/FROM choice and empty check as images, saved through
            // SaveSticker.
            AlertDialog.Builder stickerUserBuilder = new AlertDialog.Builder(this);
            stickerUserBuilder.setTitle("Select User");
            stickerUserBuilder.setPositiveButton("ME",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            String croppedPath = data.getExtras().getString(getResources().getString(R.string.crop_image_path_save));
                            if (croppedPath.isEmpty()) {
                                Toast.makeText(ConversationActivity.this, "Empty!", Toast.LENGTH_SHORT).show();
                            } else {
                                new SaveSticker(Constants.SENDER, croppedPath).execute();
                            }
                        }
                    }
            );
            stickerUserBuilder.setNegativeButton("FROM",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            String croppedPath = data.getExtras().getString(getResources().getString(R.string.crop_image_path_save));
                            selectStickerPath = croppedPath;
                            if (croppedPath.isEmpty()) {
                                Toast.makeText(ConversationActivity.this, "Empty!", Toast.LENGTH_SHORT).show();
                            } else {
                                if (isGroup) {
                                    new PickGroupMember() {
                                        @Override
                                        void onPicked(GroupUserEnitity member) {
                                            new SaveStickerReceive(Constants.RECEIVER, croppedPath, member).execute();
                                        }
                                    }.execute();
                                } else {
                                    new SaveSticker(Constants.RECEIVER, croppedPath).execute();
                                }
                            }
                        }
                    }
            );
            AlertDialog stickerUserDialog = stickerUserBuilder.create();
            stickerUserDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_dialog_custom_bg);
            stickerUserDialog.show();

        } else if (requestCode == Constants.RESULT_CODE_CAMERA && resultCode == RESULT_OK) {
            // Camera photos reuse the image route: the file made by getCameraImage goes to the
            // crop screen with code 200, so they end up in SaveImage.
            final String filePath = file.getAbsolutePath();
            Intent intent = new Intent(ConversationActivity.this, CropActivity.class);
            intent.putExtra(getResources().getString(R.string.crop_image_path), filePath);
            startActivityForResult(intent, Constants.RC_IMAGE_CROP);
        } else if (requestCode == Constants.RESULT_CODE_CAMERA_CROP && resultCode == RESULT_OK) {
            // Code 8 repeats the sticker handling of code 201, ME/FROM choice and empty check
            // included.
            AlertDialog.Builder cameraCropUserBuilder = new AlertDialog.Builder(this);
            cameraCropUserBuilder.setTitle("Select User");
            cameraCropUserBuilder.setPositiveButton("ME",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            String croppedPath = data.getExtras().getString(getResources().getString(R.string.crop_image_path_save));
                            if (croppedPath.isEmpty()) {
                                Toast.makeText(ConversationActivity.this, "Empty!", Toast.LENGTH_SHORT).show();
                            } else {
                                new SaveSticker(Constants.SENDER, croppedPath).execute();
                            }
                        }
                    }
            );
            cameraCropUserBuilder.setNegativeButton("FROM",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            String croppedPath = data.getExtras().getString(getResources().getString(R.string.crop_image_path_save));
                            selectStickerPath = croppedPath;
                            if (croppedPath.isEmpty()) {
                                Toast.makeText(ConversationActivity.this, "Empty!", Toast.LENGTH_SHORT).show();
                            } else {
                                new SaveSticker(Constants.RECEIVER, croppedPath).execute();
                            }
                        }
                    }
            );
            AlertDialog cameraCropUserDialog = cameraCropUserBuilder.create();
            cameraCropUserDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_dialog_custom_bg);
            cameraCropUserDialog.show();
        } else if (requestCode == Constants.RC_CAMERA_SAVE && resultCode == RESULT_OK) {

        } else if (requestCode == Constants.RC_CONVERSATION_EDIT && resultCode == RESULT_OK) {
            // The edit screens return the edited row's USER_MSG_ID; UpdateSingleMessage reloads
            // that row from the database and refreshes it in the list.
            int id = data.getExtras().getInt(getResources().getString(R.string.edit_result));
            new UpdateSingleMessage(id).execute();
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            // Contact edited elsewhere: reload it and redraw name, picture and status in the
            // toolbar.
            new updateUserData().execute();
        } else if (requestCode == Constants.RC_FORWARD && resultCode == RESULT_OK) {
            // After forwarding, leave selection mode and reload the full message list, which also
            // builds a new adapter.
            rlEditToolBar.setVisibility(View.GONE);
            loadDBDATA();
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

            // Screen size and density are read from the default display here and handed to the
            // capture service with the consent result.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int mScreenDensity = metrics.densityDpi;

            int mScreenWidth = metrics.widthPixels;
            int mScreenHeight = metrics.heightPixels;

            // The service start is posted 500 ms later on a Handler on the main thread; resultCode
            // and data are captured by the Runnable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startService(ScreenCaptureService.getStartIntent(ConversationActivity.this, resultCode, data, mScreenWidth, mScreenHeight, mScreenDensity));
                }
            }, 500);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only code 9, the camera request, continues automatically once permissions are granted.
        if (requestCode == Constants.RC_CAMERA) {
            getCameraImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Overrides the activity's own check so that it reports false for every permission.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }

    private void takeSS() {
        startProjection();
    }

    /**
     * The system shows its own consent screen; the answer arrives in onActivityResult under
     * REQUEST_CODE.
     */
    private void startProjection() {
        MediaProjectionManager mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    /**
     * Dialog for the unread badge count. An empty field shows a toast and keeps the dialog open;
     * otherwise updateContact saves the number and closes the dialog when done.
     */
    private void setUnReadCountDialog() {
        Dialog unreadDialog = new Dialog(ConversationActivity.this);
        unreadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unreadDialog.setContentView(R.layout.dialog_unread_count);
        unreadDialog.setCanceledOnTouchOutside(false);
        unreadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unreadDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Window window = unreadDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(unreadDialog.getWindow().getAttributes());
        wlp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
        wlp.dimAmount = 0.7f;
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        unreadDialog.getWindow().setAttributes(wlp);

        EditText etUnReadCount = unreadDialog.findViewById(R.id.etUnReadCount);
        TextView tvOk = unreadDialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etUnReadCount.getText().toString().isEmpty()) {
                    Toast.makeText(ConversationActivity.this, "Please enter unread count", Toast.LENGTH_SHORT).show();

                } else {
                    // Integer.parseInt throws NumberFormatException for text that is not a whole
                    // number in int range, for example more than ten digits.
                    new updateContact(unreadDialog, Integer.parseInt(etUnReadCount.getText().toString())).execute();
                }
            }
        });

        unreadDialog.show();
    }

    /**
     * Fills the reply bar and the reply fields from the first selected message. Messages with the
     * TO flag set are the user's own, so the name becomes "You" and replyMessageFromSender is
     * true; otherwise the name comes from the message in groups or the contact in one-to-one
     * chats.
     */
    private void checkMessageType() {
        MessageEntity checkMessage = messagesAdapter.multiSelected.get(0);
        replyMessageType = checkMessage.getKEY_MESSAGE_TYPE();
        // The type icon is cleared first so an icon from an earlier reply does not remain for
        // types that set none.
        ivReplyTypeIcon.setImageResource(0);
        if (checkMessage.getKEY_MESSAGE_TYPE() == MessageType.TEXT.ordinal()) {
            if (checkMessage.isKEY_TO_USER_ID()) {
                tvReplyName.setText("You");
                replyName = "You";
                replyMessageFromSender = true;
            } else {
                if (isGroup) {
                    tvReplyName.setText(checkMessage.getKEY_RECEIVE_NAME());
                    tvReplyName.setTextColor(checkMessage.getKEY_RECEIVE_MESSAGE_COLOR());
                    replyName = checkMessage.getKEY_RECEIVE_NAME();
                } else {
                    tvReplyName.setText(currentContact.getUSER_NAME());
                    replyName = currentContact.getUSER_NAME();
                }

                replyMessageFromSender = false;
            }
            // Text replies show the message text only; the image, type icon and sticker views are
            // hidden.
            tvReplyMessage.setText(checkMessage.getKEY_MESSAGE_TEXT());
            ivReplyImage.setVisibility(View.GONE);
            ivReplyTypeIcon.setVisibility(View.GONE);
            rlReplyClose.setVisibility(View.VISIBLE);
            rlNormal.setVisibility(View.VISIBLE);
            ivStickerImage.setVisibility(View.GONE);
            replyMessage = checkMessage.getKEY_MESSAGE_TEXT();
        } else if (checkMessage.getKEY_MESSAGE_TYPE() == MessageType.IMAGE.ordinal()) {
            if (checkMessage.isKEY_TO_USER_ID()) {
                tvReplyName.setText("You");
                replyName = "You";
                replyMessageFromSender = true;
            } else {
                if (isGroup) {
                    tvReplyName.setText(checkMessage.getKEY_RECEIVE_NAME());
                    tvReplyName.setTextColor(checkMessage.getKEY_RECEIVE_MESSAGE_COLOR());
                    replyName = checkMessage.getKEY_RECEIVE_NAME();
                } else {
                    tvReplyName.setText(currentContact.getUSER_NAME());
                    replyName = currentContact.getUSER_NAME();
                }
                replyMessageFromSender = false;
            }
            // Image replies show the word Photo, a camera icon and the image decoded from the
            // stored path.
            tvReplyMessage.setText("Photo");
            ivReplyTypeIcon.setVisibility(View.GONE);
            rlReplyClose.setVisibility(View.VISIBLE);
            replyMessage = "Photo";
            replyImagePath = checkMessage.getKEY_IMAGE_VIDEO_PATH();
            Log.e("REPLY_PATH", replyImagePath);
            ivReplyTypeIcon.setVisibility(View.VISIBLE);
            ivReplyImage.setVisibility(View.VISIBLE);
            rlNormal.setVisibility(View.VISIBLE);
            ivStickerImage.setVisibility(View.GONE);

            ivReplyTypeIcon.setImageResource(R.drawable.ic_camera_white);
            ivReplyImage.setImageBitmap(BitmapFactory.decodeFile(replyImagePath));
        } else if (checkMessage.getKEY_MESSAGE_TYPE() == MessageType.VIDEO.ordinal()) {
            if (checkMessage.isKEY_TO_USER_ID()) {
                tvReplyName.setText("You");
                replyName = "You";
                replyMessageFromSender = true;
            } else {
                if (isGroup) {
                    tvReplyName.setText(checkMessage.getKEY_RECEIVE_NAME());
                    tvReplyName.setTextColor(checkMessage.getKEY_RECEIVE_MESSAGE_COLOR());
                    replyName = checkMessage.getKEY_RECEIVE_NAME();
                } else {
                    tvReplyName.setText(currentContact.getUSER_NAME());
                    replyName = currentContact.getUSER_NAME();
                }
                replyMessageFromSender = false;
            }
            ivReplyTypeIcon.setVisibility(View.GONE);
            rlReplyClose.setVisibility(View.VISIBLE);
            // Video replies show Video with the stored length, e.g. "Video (0:15)", and load a
            // frame of the file through Glide into the small reply image.
            replyMessage = "Video (" + checkMessage.getKEY_VIDEO_LENGTH() + ")";
            tvReplyMessage.setText("Video (" + checkMessage.getKEY_VIDEO_LENGTH() + ")");
            replyImagePath = checkMessage.getKEY_IMAGE_VIDEO_PATH();
            Log.e("REPLY_PATH", replyImagePath);
            ivReplyTypeIcon.setVisibility(View.VISIBLE);
            ivReplyImage.setVisibility(View.VISIBLE);
            ivReplyTypeIcon.setImageResource(R.drawable.ic_video_call);
            rlNormal.setVisibility(View.VISIBLE);
            ivStickerImage.setVisibility(View.GONE);
            Glide.with(ConversationActivity.this)
                    .load(replyImagePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivReplyImage);
        } else if (checkMessage.getKEY_MESSAGE_TYPE() == MessageType.STICKER.ordinal()) {
            if (checkMessage.isKEY_TO_USER_ID()) {
                tvReplyName.setText("You");
                replyName = "You";
                replyMessageFromSender = true;
            } else {
                if (isGroup) {
                    tvReplyName.setText(checkMessage.getKEY_RECEIVE_NAME());
                    tvReplyName.setTextColor(checkMessage.getKEY_RECEIVE_MESSAGE_COLOR());
                    replyName = checkMessage.getKEY_RECEIVE_NAME();
                } else {
                    tvReplyName.setText(currentContact.getUSER_NAME());
                    replyName = currentContact.getUSER_NAME();
                }
                replyMessageFromSender = false;
            }
            ivReplyTypeIcon.setVisibility(View.GONE);
            rlReplyClose.setVisibility(View.VISIBLE);
            // Stickers get the Sticker label and icon, store the sticker path and show it in
            // ivStickerImage with the normal layout hidden.
            replyMessage = getResources().getString(R.string.sticker);
            tvReplyMessage.setText(replyMessage);
            replyImagePath = checkMessage.getKEY_STICKER_PATH();
            Log.e("REPLY_PATH", replyImagePath);
            ivReplyTypeIcon.setVisibility(View.VISIBLE);
            ivReplyImage.setVisibility(View.VISIBLE);
            ivReplyTypeIcon.setImageResource(R.drawable.ic_sticker_icon);
            rlNormal.setVisibility(View.GONE);
            ivStickerImage.setVisibility(View.VISIBLE);
            Glide.with(ConversationActivity.this)
                    .load(replyImagePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivStickerImage);
        } else if (checkMessage.getKEY_MESSAGE_TYPE() == MessageType.AUDIO.ordinal()) {
            if (checkMessage.isKEY_TO_USER_ID()) {
                tvReplyName.setText("You");
                replyName = "You";
                replyMessageFromSender = true;
            } else {
                if (isGroup) {
                    tvReplyName.setText(checkMessage.getKEY_RECEIVE_NAME());
                    tvReplyName.setTextColor(checkMessage.getKEY_RECEIVE_MESSAGE_COLOR());
                    replyName = checkMessage.getKEY_RECEIVE_NAME();
                } else {
                    tvReplyName.setText(currentContact.getUSER_NAME());
                    replyName = currentContact.getUSER_NAME();
                }
                replyMessageFromSender = false;
            }
            ivReplyTypeIcon.setVisibility(View.GONE);
            rlReplyClose.setVisibility(View.VISIBLE);
            // Audio replies show "Voice Message" plus the stored duration, e.g. "Voice Message
            // (02:05)", with the recording icon and no image.
            replyMessage = "Voice Message (" + checkMessage.getKEY_AUDIO_DURATION() + ")";
            tvReplyMessage.setText("Voice Message (" + checkMessage.getKEY_AUDIO_DURATION() + ")");
            replyImagePath = checkMessage.getKEY_IMAGE_VIDEO_PATH();
            Log.e("REPLY_PATH", replyImagePath);
            ivReplyTypeIcon.setVisibility(View.VISIBLE);
            ivReplyImage.setVisibility(View.GONE);
            ivReplyTypeIcon.setImageResource(R.drawable.ic_recording);
            rlNormal.setVisibility(View.VISIBLE);
            ivStickerImage.setVisibility(View.GONE);
        }
        // Runs after the type branches, so this border colour also replaces any group member
        // colour set on the name above: green for the user's own messages, purple for the other
        // side.
        if (checkMessage.isKEY_TO_USER_ID()) {
            rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(ConversationActivity.this, R.color.green_reply_border));
            tvReplyName.setTextColor(ContextCompat.getColor(ConversationActivity.this, R.color.green_reply_border));
        } else {
            rlReplyLeftBorder.setBackgroundColor(ContextCompat.getColor(ConversationActivity.this, R.color.purple_reply_border));
            tvReplyName.setTextColor(ContextCompat.getColor(ConversationActivity.this, R.color.purple_reply_border));
        }
    }

    private void adapterSetup() {
        loadDBDATA();
    }

    /**
     * Background step: loads the messages and the contact, copies isGroup, then sets the unread
     * count to 0 and the read flag to true and writes the contact back, so opening a conversation
     * marks it read. Main-thread step: makes a new adapter over the returned list, scrolls to its
     * last row and fills the toolbar.
     */
    private void loadDBDATA() {
        class GetTasks extends AsyncTask<Void, Void, List<MessageEntity>> {

            @Override
            protected List<MessageEntity> doInBackground(Void... voids) {
                messageList = DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .contactsDao()
                        .findAllContactWithMessage(userId);

                currentContact = DatabaseClient
                        .getInstance(ConversationActivity.this)
                        .getAppDatabase()
                        .contactsDao()
                        .loadSingle(userId);

                isGroup = currentContact.isGROUP_CHECK();

                Log.e("GROUP_CHECK", "" + isGroup);

                currentContact.setUSER_UNREAD_COUNT(0);
                currentContact.setREAD_MESSAGE(true);

                DatabaseClient.getInstance(ConversationActivity.this)
                        .getAppDatabase()
                        .contactsDao()
                        .update(currentContact);

                return messageList;
            }

            @Override
            protected void onPostExecute(List<MessageEntity> tasks) {
                super.onPostExecute(tasks);
                // A new adapter is made on every call, so any selection held by the previous
                // adapter is lost after a reload.
                messagesAdapter = new MessageAdapter(ConversationActivity.this, tasks, onMessageClick);
                rvConversation.setLayoutManager(new LinearLayoutManager(ConversationActivity.this, LinearLayoutManager.VERTICAL, false));
                rvConversation.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });

                rvConversation.setAdapter(messagesAdapter);
                // Scrolls to index size - 1, the newest message when the list is ordered oldest
                // first.
                rvConversation.getLayoutManager().smoothScrollToPosition(rvConversation, null, messageList.size() - 1);
                toolbarValuesSetup();
            }
        }
        new GetTasks().execute();
    }

    /**
     * Callbacks the adapter invokes for taps on rows; each position argument is the adapter
     * position the adapter passes in.
     */
    OnMessageClick onMessageClick = new OnMessageClick() {
        @Override
        public void onDividerClick(MessageEntity messageEntity, int position) {

            // Date dividers open a picker that starts on today, not on the stored date. The chosen
            // date is written into the same entity object before SingleMessage saves it.
            if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.DATE_DIVIDER.ordinal()) {
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(ConversationActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(selectedyear, selectedmonth, selectedday);
                        Date myDate = myCalendar.getTime();
                        DateFormat df = new SimpleDateFormat("MMMM dd,yyyy");
                        messageEntity.setKEY_DATE_DIVIDER(myCalendar.getTimeInMillis());
                        new SingleMessage(messageEntity, position).execute();
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            } else if (messageEntity.getKEY_MESSAGE_TYPE() == MessageType.TEXT_DIVIDER.ordinal()) {
                // Text dividers open the divider dialog pre-filled with the current text.
                // setCancelable(false) means back does not close it; only Save or Cancel does.
                final Dialog addTextDivider = new Dialog(ConversationActivity.this);
                addTextDivider.requestWindowFeature(Window.FEATURE_NO_TITLE);
                addTextDivider.setContentView(R.layout.dialog_add_divider);
                addTextDivider.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                addTextDivider.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Window window = addTextDivider.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(addTextDivider.getWindow().getAttributes());
                wlp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                wlp.dimAmount = 0.7f;
                wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                addTextDivider.getWindow().setAttributes(wlp);
                addTextDivider.setCanceledOnTouchOutside(false);
                addTextDivider.setCancelable(false);
                addTextDivider.show();
                TextView tvCancel = addTextDivider.findViewById(R.id.tvCancel);
                TextView tvSave = addTextDivider.findViewById(R.id.tvSave);
                EditText etDividerText = addTextDivider.findViewById(R.id.etAddText);
                etDividerText.setText(messageEntity.getKEY_TEXT_DIVIDER());
                tvSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text is refused; otherwise the entity is changed in place and
                        // saved through SingleMessage, which also refreshes its row.
                        if (etDividerText.getText().toString().isEmpty()) {
                            Toast.makeText(ConversationActivity.this, "Enter Text", Toast.LENGTH_SHORT).show();
                        } else {
                            messageEntity.setKEY_TEXT_DIVIDER(etDividerText.getText().toString());
                            new SingleMessage(messageEntity, position).execute();
                            addTextDivider.dismiss();
                        }
                    }
                });
                // Cancel only closes the dialog, as in the new-divider dialog.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addTextDivider.dismiss();
                    }
                });
            }
        }

        @Override
        public void onMessageImageVideoClick(MessageEntity messageEntity, int position) {
            // Opens the message editor with the row's USER_MSG_ID under the message_position key;
            // RESULT_OK on code 401 reloads that row.
            Intent intent = new Intent(ConversationActivity.this, ConversationEditActivity.class);
            intent.putExtra(getResources().getString(R.string.message_position), messageEntity.getUSER_MSG_ID());
            startActivityForResult(intent, Constants.RC_CONVERSATION_EDIT);
            tvMarkCount.setText(messagesAdapter.totalItems() + "");

        }

        @Override
        public void OnSelectedClicked() {
            if (messagesAdapter.totalItems() == 0) {
                rlEditToolBar.setVisibility(View.GONE);
            } else {
                rlEditToolBar.setVisibility(View.VISIBLE);
            }
            tvMarkCount.setText(messagesAdapter.totalItems() + "");

            if (messagesAdapter.totalItems() > 1) {
                ibReply.setVisibility(View.GONE);
            } else {
                ibReply.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onMessageImageVideoLongClick(MessageEntity messageEntity, int position) {

            rlEditToolBar.setVisibility(View.VISIBLE);
            tvMarkCount.setText(messagesAdapter.totalItems() + "");
        }

        @Override
        public void onAudioClick(MessageEntity messageEntity, int position) {
            // Audio rows open their own editor, sharing request code 401 and the same reload path
            // as the message editor.
            Intent intent = new Intent(ConversationActivity.this, AudioEditActivity.class);
            intent.putExtra(getResources().getString(R.string.message_position), messageEntity.getUSER_MSG_ID());
            startActivityForResult(intent, Constants.RC_CONVERSATION_EDIT);
        }

        @Override
        public void OnEncryptionClick(MessageEntity messageEntity, int position) {
            encryptionDialog(messageEntity);
        }
    };

    /**
     * An empty picture path falls back to the default user drawable. Both loads skip Glide's disk
     * cache. Groups show a fixed hint line instead of the contact's last-seen text.
     */
    private void toolbarValuesSetup() {
        if (currentContact.getUSER_PROFILE_PICTURE_PATH().equals("")) {
            Glide.with(ConversationActivity.this)
                    .load(R.drawable.default_user)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(civProfilePic);
        } else {
            Glide.with(ConversationActivity.this)
                    .load(currentContact.getUSER_PROFILE_PICTURE_PATH())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(civProfilePic);
        }
        tvName.setText(currentContact.getUSER_NAME());
        if (isGroup) {
            tvOnlineStatus.setText("Tap here for group info.");
        } else {
            tvOnlineStatus.setText(currentContact.getUSER_LAST_SEEN_STATUS_TEXT());
        }
        ivWallpaper.setImageResource(R.drawable.bg_conversation);
    }

    /**
     * Original writes the default encryption notice string back to the row; Change requires
     * non-empty text and writes that. Both close the dialog, and updateEncryptionText then reloads
     * the row.
     */
    private void encryptionDialog(MessageEntity messageEntity) {
        Dialog changeText = new Dialog(ConversationActivity.this);
        changeText.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changeText.setContentView(R.layout.dialog_change_text);
        changeText.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        changeText.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = changeText.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(changeText.getWindow().getAttributes());
        wlp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
        wlp.dimAmount = 0.7f;
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        changeText.getWindow().setAttributes(wlp);
        changeText.setCanceledOnTouchOutside(false);
        changeText.show();

        //Setup
        final EditText etChangeText = changeText.findViewById(R.id.etChangeText);
        final TextView tvOriginal = changeText.findViewById(R.id.tvOriginal);
        final TextView tvCancel = changeText.findViewById(R.id.tvCancel);
        final TextView tvChange = changeText.findViewById(R.id.tvChange);

        etChangeText.setText(messageEntity.getKEY_USER_ENCRYPTION_MESSAGE());
        //Click Listeners

        tvOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new updateEncryptionText(getResources().getString(R.string.encryption_message_tap_for_more_info), messageEntity).execute();
                changeText.dismiss();
            }
        });

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etChangeText.getText().toString().isEmpty()) {
                    Toast.makeText(ConversationActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                } else {
                    new updateEncryptionText(etChangeText.getText().toString(), messageEntity).execute();
                    changeText.dismiss();
                }
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeText.dismiss();

            }
        });
    }

    private void clickListener() {
        // Switches the input row between record and send: empty text shows the record button, and
        // any text hides it and shows the outgoing send button. The incoming send button stays
        // visible in both states, so it can save an empty text message.
        richMediaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    recordView.setVisibility(View.VISIBLE);
                    ivSendIncoming.setVisibility(View.VISIBLE);
                    ivSendOutGoing.setVisibility(View.GONE);
                } else {
                    recordView.setVisibility(View.GONE);
                    ivSendIncoming.setVisibility(View.VISIBLE);
                    ivSendOutGoing.setVisibility(View.VISIBLE);
                }
            }
        });

        // Outgoing send stores the typed text as SENDER, the user's side; incoming send stores it
        // as RECEIVER, the contact's side.
        ivSendOutGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveMessage(Constants.SENDER).execute();
            }
        });
        ivSendIncoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGroup) {
                    new PickGroupMember() {
                        @Override
                        void onPicked(GroupUserEnitity member) {
                            new SaveMessageReceive(Constants.RECEIVER, member).execute();
                        }
                    }.execute();
                } else {
                    new SaveMessage(Constants.RECEIVER).execute();
                }
            }
        });
        // Every view below routes its taps into onClick; the ids there must match the ids these
        // views were found under in inIt.
        rlProfilePicContainer.setOnClickListener(this);
        recordView.setOnClickListener(this);
        rlNameInnerContainer.setOnClickListener(this);
        btAttach.setOnClickListener(this);
        btMedia.setOnClickListener(this);
        ibEditBack.setOnClickListener(this);
        rlChooseImage.setOnClickListener(this);
        rlChooseVideo.setOnClickListener(this);
        rlChooseSticker.setOnClickListener(this);
        ibReply.setOnClickListener(this);
        ibForward.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
        rlReplyClose.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        ivVideoCall.setOnClickListener(this);
        ivVoiceCall.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivVideoRecord.setOnClickListener(this);
    }

    /**
     * Finds every view the screen uses and reads the contact id. getIntent().getExtras() returns
     * null when the intent has no extras, so this screen must be started with the contact id extra
     * or it throws here.
     */
    private void inIt() {
        rootView = findViewById(R.id.rootView);
        rlEditToolBar = findViewById(R.id.rlEditToolBar);
        ibReply = findViewById(R.id.ivReply);
        ibForward = findViewById(R.id.ivForward);
        ibDelete = findViewById(R.id.ivDelete);
        rlReplyContainer = findViewById(R.id.rlReplyContainer);
        rlNameInnerContainer = findViewById(R.id.rlNameInnerContainer);
        rlScrollToBottom = findViewById(R.id.rlScrollToBottom);
        rlMessageContainer = findViewById(R.id.rlMessageContainer);
        ivBack = findViewById(R.id.ivBack);
        ivWallpaper = findViewById(R.id.ivWallpaper);
        emojiButton = findViewById(R.id.emojiButton);
        ivSendIncoming = findViewById(R.id.ivSendIncoming);
        ivSendOutGoing = findViewById(R.id.ivSendOutGoing);
        rvConversation = findViewById(R.id.rvConversation);
        rlReplyLeftBorder = findViewById(R.id.rlReplyLeftBorder);
        rlProfilePicContainer = findViewById(R.id.rlProfilePicContainer);
        rlMediaChooserOverlay = findViewById(R.id.rlMediaChooserOverlay);
        rlChooseImage = findViewById(R.id.rlChooseImage);
        rlChooseVideo = findViewById(R.id.rlChooseVideo);
        rlChooseSticker = findViewById(R.id.rlChooseSticker);
        richMediaEditText = findViewById(R.id.etMessage);
        btAttach = findViewById(R.id.ivAttach);
        btMedia = findViewById(R.id.ivCamera);
        ibEditBack = findViewById(R.id.ivEditBack);
        recordView = findViewById(R.id.recordView);
        ivVideoRecord = findViewById(R.id.ivVideoRecord);
        // Stored status setting, default 3 when never saved; stamped on text, image, video,
        // sticker and divider rows.
        messageStatus = sharePreferenceUtils.getInt(getResources().getString(R.string.message_status_setting), 3);
        tvMarkCount = findViewById(R.id.tvMarkCount);

        //Reply Container
        tvReplyName = findViewById(R.id.tvReplyName);
        ivReplyTypeIcon = findViewById(R.id.ivReplyTypeIcon);
        tvReplyMessage = findViewById(R.id.tvReplyMessage);
        ivReplyImage = findViewById(R.id.ivReplyImage);
        rlReplyClose = findViewById(R.id.rlReplyClose);
        rlNormal = findViewById(R.id.rlNormal);
        ivStickerImage = findViewById(R.id.ivStickerImage);

        intent = getIntent();
        userId = intent.getExtras().getInt(getResources().getString(R.string.contact_id), -1);
        //Top Bar
        civProfilePic = findViewById(R.id.civProfilePic);
        tvName = findViewById(R.id.tvName);
        tvOnlineStatus = findViewById(R.id.tvOnlineStatus);
        tvOnlineStatus.setHorizontallyScrolling(true);
        tvOnlineStatus.setSelected(true);
        ivVideoCall = findViewById(R.id.ivVideoCall);
        ivVoiceCall = findViewById(R.id.ivVoiceCall);
        ivMore = findViewById(R.id.ivMore);
        // The emoji popup is bound to the root view and the message field, so both must already be
        // found when this runs.
        emojiPopup = EmojiPopup.Builder.fromRootView(rootView).build(richMediaEditText);
    }

    /**
     * Read, add one, write back, return: a stored 41 gives 42 and stores 42; a fresh install
     * returns 1. The counter is shared by all contacts, so message ids are unique across the app
     * rather than per conversation.
     */
    private int addMessageId() {
        int id = sharePreferenceUtils.getInt(getResources().getString(R.string.pref_user_message_key), 0);
        ++id;
        sharePreferenceUtils.putInt(getResources().getString(R.string.pref_user_message_key), id);
        return id;
    }

    @Override
    public void onBackPressed() {
        // Back closes layers in order: first the media overlay, then selection mode with its
        // toolbar, and only then the screen itself.
        if (rlMediaChooserOverlay.getVisibility() == View.VISIBLE) {
            rlMediaChooserOverlay.setVisibility(View.GONE);
        } else {
            if (rlEditToolBar.getVisibility() == View.VISIBLE) {
                rlEditToolBar.setVisibility(View.GONE);
                messagesAdapter.clearMultiSelected();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Reply mode is defined by the reply bar's visibility; closing the bar ends reply mode, and no
     * separate flag is kept.
     */
    private boolean checkReplyOrNot() {
        if (rlReplyContainer.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Whole minutes, then the seconds left over. 125,000 ms gives 2 minutes and 125 - 120 = 5
     * seconds, so "02:05". Minutes are not capped at 59: 3,725,000 ms gives "62:05".
     */
    private String getHumanTimeText(long milliseconds) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    /**
     * Asks for a name and stores it as a member of this group, with a colour for its name taken
     * from the name.
     */
    private void addGroupMember() {
        EditText etMemberName = new EditText(this);
        etMemberName.setHint("Name");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add member");
        builder.setView(etMemberName);
        builder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (!etMemberName.getText().toString().isEmpty()) {
                    new SaveGroupMember(etMemberName.getText().toString()).execute();
                }
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private class SaveGroupMember extends AsyncTask<Void, Void, Void> {

        GroupUserEnitity member = new GroupUserEnitity();

        public SaveGroupMember(String name) {
            member.setGROUP_USER_NAME(name);
            member.setGROUP_USER_ID(userId);
            member.setGROUP_USER_COLOR(Color.HSVToColor(new float[]{Math.abs(name.hashCode() % 360), 0.8f, 0.7f}));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DatabaseClient.getInstance(ConversationActivity.this).getAppDatabase().groupDao().insert(member);
            return null;
        }
    }

    /**
     * In a group the FROM side is one of its members: lists the members stored for this group,
     * and the one picked is handed to onPicked, which runs the member variant of a save task.
     */
    private abstract class PickGroupMember extends AsyncTask<Void, Void, List<GroupUserEnitity>> {

        abstract void onPicked(GroupUserEnitity member);

        @Override
        protected List<GroupUserEnitity> doInBackground(Void... voids) {
            return DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .groupDao()
                    .getAllGroupUserBySameId(userId);
        }

        @Override
        protected void onPostExecute(List<GroupUserEnitity> members) {
            super.onPostExecute(members);
            String[] names = new String[members.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = members.get(i).getGROUP_USER_NAME();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ConversationActivity.this);
            builder.setTitle("Select member");
            if (members.isEmpty()) {
                builder.setMessage("No members yet. Tap the group's name to add one.");
            }
            builder.setItems(names, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onPicked(members.get(which));
                }
            });
            builder.show();
        }
    }

    /**
     * Inserts a text message for the chosen side. SENDER sets the TO flag and clears FROM;
     * RECEIVER does the reverse, matching how checkMessageType decides "You". The text is read
     * from the input field when the background step runs.
     */
    private class SaveMessage extends AsyncTask<Void, Void, Void> {

        int user;
        long check;

        public SaveMessage(int user) {
            this.user = user;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME("");
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.TEXT.ordinal());
            mMessage.setKEY_MESSAGE_TEXT(richMediaEditText.getText().toString());
            mMessage.setKEY_IMAGE_VIDEO_PATH("");
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_VIDEO_LENGTH("");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            // Reply details are copied only while the reply bar is visible; otherwise the reply
            // name, text and image path are stored as empty strings.
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            if (checkReplyOrNot()) {

                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH(replyImagePath);
                mMessage.setKEY_REPLY_MESSAGE_NAME(replyName);
                mMessage.setKEY_REPLY_MESSAGE_TEXT(replyMessage);
                mMessage.setKEY_REPLY_MESSAGE_FROM_SENDER(replyMessageFromSender);
            } else {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH("");
                mMessage.setKEY_REPLY_MESSAGE_NAME("");
                mMessage.setKEY_REPLY_MESSAGE_TEXT("");
            }
            // The insert returns the new row id, which becomes the entity's id so later updates
            // and deletes by id find it.
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // After saving, the reply bar and toolbar close, the input is cleared and the
            // selection is dropped, ready for the next message.
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            richMediaEditText.setText("");
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            messagesAdapter.clearMultiSelected();
            // A row id of 0 or less is treated as a failed insert and shown as an ERROR toast.
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reloads one message by USER_MSG_ID and swaps it into messageList at the matching index. This
     * i shadows the activity's own i field.
     */
    class UpdateSingleMessage extends AsyncTask<Void, Void, Void> {

        int id;
        int i = 0;
        MessageEntity messageEntity;

        public UpdateSingleMessage(int id) {
            this.id = id;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            messageEntity = DatabaseClient
                    .getInstance(ConversationActivity.this)
                    .getAppDatabase()
                    .messageDao()
                    .loadSingleUserMessage(id);

            // The loop leaves i at the match, e.g. 3 when the fourth row matches; with no match i
            // ends equal to the list size, and that value is what onPostExecute notifies.
            for (i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getUSER_MSG_ID() == messageEntity.getUSER_MSG_ID()) {
                    messageList.set(i, messageEntity);
                    break;
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            messagesAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Saves an entity already changed in memory, then replaces the list entry with the same
     * primary id. position keeps the caller's value when no id matches.
     */
    private class SingleMessage extends AsyncTask<Void, Void, Void> {

        MessageEntity messageEntity;
        int position;

        public SingleMessage(MessageEntity messageEntity, int position) {
            this.messageEntity = messageEntity;
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DatabaseClient.getInstance(ConversationActivity.this)
                    .getAppDatabase()
                    .messageDao()
                    .update(messageEntity);

            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getId() == messageEntity.getId()) {
                    messageList.set(i, messageEntity);
                    position = i;
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            messagesAdapter.notifyItemChanged(position);

        }
    }

    /**
     * Inserts a date divider row: neither side flag is set, the picked date goes to
     * KEY_DATE_DIVIDER, and the message date is the current time so it sorts with the messages
     * around it.
     */
    private class SaveDateDivider extends AsyncTask<Void, Void, Void> {

        long date;
        long check;

        public SaveDateDivider(long date) {
            this.date = date;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_FROM_USER_ID(false);
            mMessage.setKEY_TO_USER_ID(false);
            mMessage.setKEY_RECEIVE_NAME("");
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.DATE_DIVIDER.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH("");
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(date);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            messagesAdapter.clearMultiSelected();
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts a text divider row; the text field holds the divider text, stored
     * in KEY_TEXT_DIVIDER.
     */
    private class SaveTextDivider extends AsyncTask<Void, Void, Void> {

        String text;
        long check;

        public SaveTextDivider(String text) {
            this.text = text;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MessageEntity mMessage = new MessageEntity();
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_FROM_USER_ID(false);
            mMessage.setKEY_TO_USER_ID(false);
            mMessage.setKEY_RECEIVE_NAME("");
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(Calendar.getInstance().getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.TEXT_DIVIDER.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH("");
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER(text);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            Log.e("LOG_CHECK_SIZE_BEFORE", messageList.size() + "");
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts an image message for the chosen side; the path is the cropped file. The video length
     * field is filled with "0:15" here as well.
     */
    class SaveImage extends AsyncTask<Void, Void, Void> {

        String path;
        int user;
        long check;

        public SaveImage(int user, String path) {
            this.user = user;
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME("");
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.IMAGE.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH(path);
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_VIDEO_LENGTH("0:15");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            if (checkReplyOrNot()) {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH(replyImagePath);
                mMessage.setKEY_REPLY_MESSAGE_NAME(replyName);
                mMessage.setKEY_REPLY_MESSAGE_TEXT(replyMessage);
                mMessage.setKEY_REPLY_MESSAGE_FROM_SENDER(replyMessageFromSender);
            } else {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH("");
                mMessage.setKEY_REPLY_MESSAGE_NAME("");
                mMessage.setKEY_REPLY_MESSAGE_TEXT("");
            }
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            messagesAdapter.clearMultiSelected();
            // The adapter is told about the insert only after messageList has grown through the
            // add that the background step posted.
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sticker insert for a group member: the member's name and colour from GroupUserEnitity are
     * stamped on the row, and no reply details are copied.
     */
    private class SaveStickerReceive extends AsyncTask<Void, Void, Void> {

        String path;
        int user;
        long check;
        GroupUserEnitity groupUserEnitity;

        public SaveStickerReceive(int user, String path, GroupUserEnitity groupUserEnitity) {
            this.user = user;
            this.path = path;
            this.groupUserEnitity = groupUserEnitity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME(groupUserEnitity.getGROUP_USER_NAME());
            mMessage.setKEY_RECEIVE_MESSAGE_COLOR(groupUserEnitity.getGROUP_USER_COLOR());
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.STICKER.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH("");
            mMessage.setKEY_STICKER_PATH(path);
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_VIDEO_LENGTH("");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Image insert for a group member, with the member's name and colour and the same reply
     * handling as SaveImage.
     */
    private class SaveImageReceive extends AsyncTask<Void, Void, Void> {

        String path;
        int user;
        long check;
        GroupUserEnitity groupUserEnitity;

        public SaveImageReceive(int user, String path, GroupUserEnitity groupUserEnitity) {
            this.user = user;
            this.path = path;
            this.groupUserEnitity = groupUserEnitity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME(groupUserEnitity.getGROUP_USER_NAME());
            mMessage.setKEY_RECEIVE_MESSAGE_COLOR(groupUserEnitity.getGROUP_USER_COLOR());
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.IMAGE.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH(path);
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_VIDEO_LENGTH("0:15");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            if (checkReplyOrNot()) {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH(replyImagePath);
                mMessage.setKEY_REPLY_MESSAGE_NAME(replyName);
                mMessage.setKEY_REPLY_MESSAGE_TEXT(replyMessage);
                mMessage.setKEY_REPLY_MESSAGE_FROM_SENDER(replyMessageFromSender);
            } else {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH("");
                mMessage.setKEY_REPLY_MESSAGE_NAME("");
                mMessage.setKEY_REPLY_MESSAGE_TEXT("");
            }
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            messagesAdapter.clearMultiSelected();
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts a sticker message for the chosen side; the cropped path goes to KEY_STICKER_PATH and
     * the image path stays empty.
     */
    class SaveSticker extends AsyncTask<Void, Void, Void> {

        String path;
        int user;
        long check;

        public SaveSticker(int user, String path) {
            this.user = user;
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME("");
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.STICKER.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH("");
            mMessage.setKEY_STICKER_PATH(path);
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_VIDEO_LENGTH("");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            if (checkReplyOrNot()) {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH(replyImagePath);
                mMessage.setKEY_REPLY_MESSAGE_NAME(replyName);
                mMessage.setKEY_REPLY_MESSAGE_TEXT(replyMessage);
                mMessage.setKEY_REPLY_MESSAGE_FROM_SENDER(replyMessageFromSender);
            } else {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH("");
                mMessage.setKEY_REPLY_MESSAGE_NAME("");
                mMessage.setKEY_REPLY_MESSAGE_TEXT("");
            }
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            messagesAdapter.clearMultiSelected();
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts a video message for the chosen side. The length is always stored as "0:15", whatever
     * the file's real length.
     */
    class SaveVideo extends AsyncTask<Void, Void, Void> {

        String path;
        int user;
        long check;

        public SaveVideo(int user, String path) {
            this.user = user;
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            Log.e("IMAGE_PATH", path);
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME("");
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.VIDEO.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH(path);
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_VIDEO_LENGTH("0:15");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            if (checkReplyOrNot()) {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH(replyImagePath);
                mMessage.setKEY_REPLY_MESSAGE_NAME(replyName);
                mMessage.setKEY_REPLY_MESSAGE_TEXT(replyMessage);
                mMessage.setKEY_REPLY_MESSAGE_FROM_SENDER(replyMessageFromSender);
            } else {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH("");
                mMessage.setKEY_REPLY_MESSAGE_NAME("");
                mMessage.setKEY_REPLY_MESSAGE_TEXT("");
            }
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            messagesAdapter.clearMultiSelected();
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Video insert for a group member: same fields as SaveVideo plus the member's name and colour.
     */
    private class SaveVideoReceive extends AsyncTask<Void, Void, Void> {

        String path;
        int user;
        long check;
        GroupUserEnitity groupUserEnitity;

        public SaveVideoReceive(int user, String path, GroupUserEnitity groupUserEnitity) {
            this.user = user;
            this.groupUserEnitity = groupUserEnitity;
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            Log.e("IMAGE_PATH", path);
            mMessage.setKEY_RECEIVE_NAME(groupUserEnitity.getGROUP_USER_NAME());
            mMessage.setKEY_RECEIVE_MESSAGE_COLOR(groupUserEnitity.getGROUP_USER_COLOR());
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.VIDEO.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH(path);
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_VIDEO_LENGTH("0:15");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            if (checkReplyOrNot()) {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH(replyImagePath);
                mMessage.setKEY_REPLY_MESSAGE_NAME(replyName);
                mMessage.setKEY_REPLY_MESSAGE_TEXT(replyMessage);
                mMessage.setKEY_REPLY_MESSAGE_FROM_SENDER(replyMessageFromSender);
            } else {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH("");
                mMessage.setKEY_REPLY_MESSAGE_NAME("");
                mMessage.setKEY_REPLY_MESSAGE_TEXT("");
            }
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            messagesAdapter.clearMultiSelected();
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the new notice text into the entity and updates its row, then chains
     * UpdateSingleMessage so messageList holds the copy read back from the database and the row is
     * redrawn.
     */
    private class updateEncryptionText extends AsyncTask<Void, Void, Void> {

        String text;
        MessageEntity messageEntity;

        public updateEncryptionText(String text, MessageEntity messageEntity) {
            this.text = text;
            this.messageEntity = messageEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            messageEntity.setKEY_USER_ENCRYPTION_MESSAGE(text);
            DatabaseClient.getInstance(ConversationActivity.this).getAppDatabase().messageDao().update(messageEntity);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new UpdateSingleMessage(messageEntity.getUSER_MSG_ID()).execute();
        }
    }

    /**
     * Sets the contact's unread count and marks it unread, then raises MyApplication.reFreshData.
     * The next loadDBDATA for this contact resets the count to 0.
     */
    private class updateContact extends AsyncTask<Void, Void, Void> {

        int count;
        Dialog dialog;

        public updateContact(Dialog dialog, int count) {
            this.count = count;
            this.dialog = dialog;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            currentContact.setREAD_MESSAGE(false);
            currentContact.setUSER_UNREAD_COUNT(count);

            DatabaseClient.getInstance(ConversationActivity.this).getAppDatabase().contactsDao().update(currentContact);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
            MyApplication.reFreshData = true;

        }
    }

    /**
     * Deletes the given rows and reads back how many went. Only a positive count removes them from
     * messageList, matched through MessageEntity.equals, and leaves selection mode; 0 shows ERROR.
     */
    private class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {


        long check;
        ArrayList<MessageEntity> list;

        public DeleteAsyncTask(ArrayList<MessageEntity> list) {
            this.list = list;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            check = DatabaseClient.getInstance(ConversationActivity.this).getAppDatabase().messageDao().deleteAll(list);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (check > 0) {
                messageList.removeAll(list);
                messagesAdapter.clearMultiSelected();
                rlEditToolBar.setVisibility(View.GONE);
            } else {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches this contact's rows from the DAO query called with the flag false, deletes them and
     * removes them from messageList. On a positive count the whole conversation is reloaded
     * through loadDBDATA, which builds a new adapter.
     */
    private class DeleteAllMessage extends AsyncTask<Void, Void, Void> {

        List<MessageEntity> messageEntityList = new ArrayList<>();
        int check;

        @Override
        protected Void doInBackground(Void... voids) {
            messageEntityList = DatabaseClient
                    .getInstance(getApplicationContext())
                    .getAppDatabase()
                    .contactsDao()
                    .findAllContactWithMessageWithoutFirstMessage(userId, false);
            check = DatabaseClient.getInstance(ConversationActivity.this).getAppDatabase().messageDao().deleteAll(messageEntityList);

            messageList.removeAll(messageEntityList);

            for (int i = 0; i < messageList.size(); i++) {
                Log.e("ITEM_VALUE_1", messageList.get(i).getKEY_MESSAGE_TEXT());
            }

            for (int i = 0; i < messageEntityList.size(); i++) {
                Log.e("ITEM_VALUE_2", messageEntityList.get(i).getKEY_MESSAGE_TEXT());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (check > 0) {
                loadDBDATA();
            } else {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rereads the contact after it was edited and redraws the toolbar from it.
     */
    private class updateUserData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            currentContact = DatabaseClient
                    .getInstance(ConversationActivity.this)
                    .getAppDatabase()
                    .contactsDao()
                    .loadSingle(userId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            toolbarValuesSetup();
        }
    }

    /**
     * Audio insert for a group member. The length arrives in milliseconds and is stored through
     * getHumanTimeText, so 65,000 becomes "01:05"; the kind is fixed to Audio and the status to
     * Delivered.
     */
    private class SaveAudioReceive extends AsyncTask<Void, Void, Void> {

        int user;
        long duration;
        GroupUserEnitity groupUserEnitity;
        long check;

        public SaveAudioReceive(int user, long duration, GroupUserEnitity groupUserEnitity) {
            this.user = user;
            this.duration = duration;
            this.groupUserEnitity = groupUserEnitity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME(groupUserEnitity.getGROUP_USER_NAME());
            mMessage.setKEY_RECEIVE_MESSAGE_COLOR(groupUserEnitity.getGROUP_USER_COLOR());
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.AUDIO.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("");
            mMessage.setKEY_IMAGE_VIDEO_PATH("");
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH(audioFilePath);
            mMessage.setKEY_AUDIO_DURATION(getHumanTimeText(duration));
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_AUDIO_TYPE(AudioMessageType.Audio.ordinal());
            mMessage.setKEY_MESSAGE_STATUS(AudioMessageStatus.Delivered.ordinal());
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            messagesAdapter.clearMultiSelected();
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Text insert for a group member, with the member's name and colour. It clears the input
     * afterwards, and the notified index is size - 1, the row just appended: a list that grew to
     * 10 notifies index 9.
     */
    private class SaveMessageReceive extends AsyncTask<Void, Void, Void> {

        int user;
        GroupUserEnitity groupUserEnitity;
        long check;

        public SaveMessageReceive(int user, GroupUserEnitity groupUserEnitity) {
            this.user = user;
            this.groupUserEnitity = groupUserEnitity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME(groupUserEnitity.getGROUP_USER_NAME());
            mMessage.setKEY_RECEIVE_MESSAGE_COLOR(groupUserEnitity.getGROUP_USER_COLOR());
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.TEXT.ordinal());
            mMessage.setKEY_MESSAGE_TEXT(richMediaEditText.getText().toString());
            mMessage.setKEY_IMAGE_VIDEO_PATH("");
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH("");
            mMessage.setKEY_AUDIO_DURATION("");
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_VIDEO_LENGTH("");
            mMessage.setKEY_AUDIO_TYPE(-1);
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_MESSAGE_STATUS(messageStatus);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            if (checkReplyOrNot()) {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH(replyImagePath);
                mMessage.setKEY_REPLY_MESSAGE_NAME(replyName);
                mMessage.setKEY_REPLY_MESSAGE_TEXT(replyMessage);
                mMessage.setKEY_REPLY_MESSAGE_FROM_SENDER(replyMessageFromSender);
            } else {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH("");
                mMessage.setKEY_REPLY_MESSAGE_NAME("");
                mMessage.setKEY_REPLY_MESSAGE_TEXT("");
            }
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            messagesAdapter.clearMultiSelected();
            richMediaEditText.setText("");
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts the audio message described in the dialog. The text is "AUD-" followed by the
     * eight-digit year, month and day stamp of the moment of saving. The duration is the typed
     * string, and the status and kind are the ordinals the dialog chose.
     */
    private class SaveAudio extends AsyncTask<Void, Void, Void> {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        int user;
        String duration;
        int delivery_status;
        int audioType;
        long check;

        public SaveAudio(int user, String duration, int delivery_status, int audioType) {
            this.user = user;
            this.duration = duration;
            this.delivery_status = delivery_status;
            this.audioType = audioType;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            MessageEntity mMessage = new MessageEntity();
            if (user == Constants.SENDER) {
                Log.e("CHECK_USER", "SENDER");
                mMessage.setKEY_FROM_USER_ID(false);
                mMessage.setKEY_TO_USER_ID(true);
            } else {
                Log.e("CHECK_USER", "RECEIVER");
                mMessage.setKEY_FROM_USER_ID(true);
                mMessage.setKEY_TO_USER_ID(false);
            }
            mMessage.setUSER_MSG_ID(addMessageId());
            mMessage.setKEY_RECEIVE_NAME("");
            mMessage.setKEY_MSG_ID(userId);
            mMessage.setKEY_MESSAGE_DATE(calendar.getTimeInMillis());
            mMessage.setKEY_MESSAGE_TYPE(MessageType.AUDIO.ordinal());
            mMessage.setKEY_MESSAGE_TEXT("AUD-" + simpleDateFormat.format(new Date(Calendar.getInstance().getTimeInMillis())));
            mMessage.setKEY_IMAGE_VIDEO_PATH("");
            mMessage.setKEY_STICKER_PATH("");
            mMessage.setKEY_EXTRA_MESSAGE_TEXT("");
            mMessage.setKEY_AUDIO_PATH(audioFilePath);
            mMessage.setKEY_AUDIO_DURATION(duration);
            mMessage.setKEY_DATE_DIVIDER(-1);
            mMessage.setKEY_TEXT_DIVIDER("");
            mMessage.setKEY_MESSAGE_STAR(false);
            mMessage.setKEY_AUDIO_TYPE(audioType);
            mMessage.setKEY_MESSAGE_STATUS(delivery_status);
            mMessage.setKEY_EMPTY_MESSAGE(false);
            mMessage.setKEY_REPLY_MESSAGE(checkReplyOrNot());
            mMessage.setKEY_REPLY_MESSAGE_TYPE(replyMessageType);
            mMessage.setKEY_USER_FIRST_MESSAGE(false);
            mMessage.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            if (checkReplyOrNot()) {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH(replyImagePath);
                mMessage.setKEY_REPLY_MESSAGE_NAME(replyName);
                mMessage.setKEY_REPLY_MESSAGE_TEXT(replyMessage);
                mMessage.setKEY_REPLY_MESSAGE_FROM_SENDER(replyMessageFromSender);
            } else {
                mMessage.setKEY_REPLY_MESSAGE_IMAGE_PATH("");
                mMessage.setKEY_REPLY_MESSAGE_NAME("");
                mMessage.setKEY_REPLY_MESSAGE_TEXT("");
            }
            check = DatabaseClient.getInstance(getApplicationContext())
                    .getAppDatabase()
                    .messageDao()
                    .insert(mMessage);
            mMessage.setId(check);
            runOnUiThread(() -> messageList.add(mMessage));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rlReplyContainer.setVisibility(View.GONE);
            rlEditToolBar.setVisibility(View.GONE);
            messagesAdapter.clearMultiSelected();
            messagesAdapter.notifyItemInserted(messageList.size() - 1);
            rvConversation.smoothScrollToPosition(rvConversation.getBottom());
            if (check <= 0) {
                Toast.makeText(ConversationActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
