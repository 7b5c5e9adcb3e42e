/*
 * Creates a new contact or edits an existing one from a form with a name, about text, a profile
 * picture and an online/typing status. inIt reads the intent extras. In edit mode it starts
 * LoadContactData, which fills the form from the database. Save then runs CreateUserAsync, which
 * inserts the contact plus a first date-divider message using counters kept in shared preferences,
 * or updateDatabase, which writes the form back into the loaded entity. Tapping the picture opens
 * an image chooser; its result goes through CropActivity, and the cropped file path becomes
 * profilePicPath. Both save paths set MyApplication.reFreshData and finish with RESULT_OK.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.database.enums.ContactStatus;
import allavan.dastlswp.daswtsap.database.enums.MessageType;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.MyApplication;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.utils.Util;
import allavan.dastlswp.daswtsap.views.CircleImageView;

import java.util.Calendar;

public class CreateUserActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar tbAddChat;
    CircleImageView civProfilePic;
    RelativeLayout rlAddImage;
    EditText etName, etAbout;
    RadioButton rbOnline, rbTyping;
    CheckBox cbGroup, cbStatus;
    TextView tvSave;
    Intent intent;
    /**
     * True when creating a contact. It is read from the intent with a default of true, so a
     * missing flag means create mode.
     */
    boolean createNew;
    /**
     * contactId matters only in edit mode. messageStatus comes from the message status preference,
     * defaults to 3, and is stored on the first message of a new contact.
     */
    int contactId, messageStatus;
    SharePreferenceUtils sharePreferenceUtils;
    /**
     * Path of the chosen or cropped picture. The empty string means no picture, and new contacts
     * with no pick store it as is.
     */
    String profilePicPath = "";
    /**
     * Filled on a background thread by LoadContactData. updateDatabase writes the form into this
     * same object, so Save in edit mode does nothing until the load has set it.
     */
    ContactEntity contactEntity;

    //Admob
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // The ad view is created only after layout, through the post() in onCreate, so it can
        // still be null in any lifecycle callback.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs once the container has been laid out. It replaces any existing child with a fresh
     * AdView and requests an ad sized by getAdSize.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Before layout the container width is 0, which the check below replaces with the screen
        // width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, which the adaptive size expects. For example, a 1080 px container
        // at density 2.75 gives 392 dp, because the cast truncates 392.7.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);

        // Gather the Ad container view.
        adContainerView = findViewById(R.id.ad_view_container);


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // inIt has to run first: toolbarSetup, clickListener and the listeners below all use the
        // views it finds.
        inIt();
        toolbarSetup();
        clickListener();

        // The two buttons are kept exclusive by hand, so checking one unchecks the other. Both can
        // still end up unchecked, and then the save tasks skip the status fields.
        rbOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbTyping.setChecked(false);
                }
            }
        });

        rbTyping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbOnline.setChecked(false);
                }
            }
        });
    }

    private void clickListener() {
        tvSave.setOnClickListener(this);
        civProfilePic.setOnClickListener(this);
    }

    private void inIt() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent has to carry extras even
        // in create mode.
        createNew = intent.getExtras().getBoolean(getResources().getString(R.string.from_new_user), true);
        contactId = intent.getExtras().getInt(getResources().getString(R.string.edit_contact_id));
        messageStatus = sharePreferenceUtils.getInt(getResources().getString(R.string.message_status_setting), 3);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        tbAddChat = findViewById(R.id.tbAddChat);
        civProfilePic = findViewById(R.id.civProfilePic);
        rlAddImage = findViewById(R.id.rlAddImage);
        etName = findViewById(R.id.etUserName);
        etAbout = findViewById(R.id.etAbout);
        rbOnline = findViewById(R.id.rbOnline);
        rbTyping = findViewById(R.id.rbTyping);
        cbGroup = findViewById(R.id.cbGroup);
        cbStatus = findViewById(R.id.cbStatus);
        // Whether it is a group, and whether it has a status, is chosen only when it is made.
        cbGroup.setVisibility(createNew ? View.VISIBLE : View.GONE);
        cbStatus.setVisibility(createNew ? View.VISIBLE : View.GONE);
        tvSave = findViewById(R.id.tvSave);
        // Called last because LoadContactData's onPostExecute writes into the views found above.
        checkData(createNew, contactId);

    }

    private void checkData(boolean createNew, int contactId) {
        // Create mode leaves the form empty. Edit mode loads the contact asynchronously.
        if (!createNew) {
            new LoadContactData(contactId).execute();
        }
    }

    private void toolbarSetup() {
        setSupportActionBar(tbAddChat);
        tbAddChat.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbAddChat.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civProfilePic:
                Intent gallery = new Intent(Intent.ACTION_PICK);
                gallery.setType("image/*");
                gallery.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpg", "image/jpeg"});
                // Request code 4 is matched in onActivityResult, which passes the chosen image on
                // to CropActivity.
                startActivityForResult(Intent.createChooser(gallery, "Select Picture"), Constants.RESULT_CODE_GALLERY_PROFILE_PIC);
                break;
            case R.id.tvSave:
                // Only create mode requires a name and about text. Edit mode saves whatever the
                // fields hold, including empty text, once the contact has loaded.
                if (createNew) {
                    if (etName.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Enter User Name", Toast.LENGTH_SHORT).show();
                    } else if (etAbout.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Enter User About", Toast.LENGTH_SHORT).show();
                    } else {
                        new CreateUserAsync().execute();
                    }
                } else if (contactEntity != null) {
                    new updateDatabase().execute();
                }
                break;
        }
    }

    /**
     * Increments the per-user message counter kept in shared preferences, stores it and returns
     * the new value. An absent or 0 value yields 1 and stores 1. Here it is called from
     * CreateUserAsync's background thread.
     */
    private int addMessageId() {
        int userMessageKey = sharePreferenceUtils.getInt(getResources().getString(R.string.pref_user_message_key), 0);
        userMessageKey = userMessageKey + 1;
        sharePreferenceUtils.putInt(getResources().getString(R.string.pref_user_message_key), userMessageKey);
        return userMessageKey;
    }


    /**
     * Inserts the new contact and its first message in doInBackground. Then, on the UI thread, it
     * finishes with RESULT_OK when check is positive, or shows an error toast.
     */
    class CreateUserAsync extends AsyncTask<Void, Void, Void> {
        long check;

        @Override
        protected Void doInBackground(Void... voids) {
            // User ids come from a preference counter, not from the database. The stored value
            // plus one is saved back before the insert, so a stored 5 gives this contact id 6.
            int userId = sharePreferenceUtils.getInt(getResources().getString(R.string.pref_user_key), 0);
            userId = userId + 1;
            sharePreferenceUtils.putInt(getResources().getString(R.string.pref_user_key), userId);
            ContactEntity entity = new ContactEntity();
            entity.setUSER_ID(userId);
            entity.setUSER_NAME(etName.getText().toString());
            entity.setUSER_ABOUT(etAbout.getText().toString());
            entity.setUSER_PROFILE_PICTURE_PATH(profilePicPath);
            entity.setUSER_STATUS_ADDED(cbStatus.isChecked());
            entity.setGROUP_CHECK(cbGroup.isChecked());
            entity.setUSER_UNREAD_COUNT(0);
            entity.setREAD_MESSAGE(true);
            // When neither button is checked, both status fields keep the entity's defaults.
            if (rbOnline.isChecked()) {
                entity.setUSER_LAST_SEEN_STATUS_TEXT("online");
                entity.setUSER_LAST_SEEN_STATUS(ContactStatus.Online.ordinal());
            } else if (rbTyping.isChecked()) {
                entity.setUSER_LAST_SEEN_STATUS_TEXT("typing...");
                entity.setUSER_LAST_SEEN_STATUS(ContactStatus.typing.ordinal());
            }
            entity.setUSER_WALLPAPER("");
            // check is overwritten by the message insert below, so onPostExecute judges success by
            // that second insert alone.
            check = DatabaseClient.getInstance(CreateUserActivity.this).getAppDatabase().contactsDao().insert(entity);
            // The master key is a global message counter, separate from the per-user key returned
            // by addMessageId. Each new contact advances both by one.
            int masterMessageId = sharePreferenceUtils.getInt(getResources().getString(R.string.pref_master_key), 0);
            masterMessageId = masterMessageId + 1;
            sharePreferenceUtils.putInt(getResources().getString(R.string.pref_master_key), masterMessageId);
            MessageEntity messageEntity = new MessageEntity();
            messageEntity.setKEY_RECEIVE_NAME("");
            messageEntity.setKEY_MSG_ID(masterMessageId);
            messageEntity.setUSER_MSG_ID(addMessageId());
            messageEntity.setKEY_FROM_USER_ID(false);
            messageEntity.setKEY_TO_USER_ID(false);
            messageEntity.setKEY_MESSAGE_DATE(Calendar.getInstance().getTimeInMillis());
            // The first row is a date divider stamped with the current time. It is flagged as the
            // user's first message and carries the encryption notice text.
            messageEntity.setKEY_MESSAGE_TYPE(MessageType.DATE_DIVIDER.ordinal());
            messageEntity.setKEY_MESSAGE_TEXT("");
            messageEntity.setKEY_IMAGE_VIDEO_PATH("");
            messageEntity.setKEY_STICKER_PATH("");
            messageEntity.setKEY_EXTRA_MESSAGE_TEXT("");
            messageEntity.setKEY_AUDIO_PATH("");
            messageEntity.setKEY_AUDIO_DURATION("");
            messageEntity.setKEY_DATE_DIVIDER(Calendar.getInstance().getTimeInMillis());
            messageEntity.setKEY_TEXT_DIVIDER("");
            messageEntity.setKEY_AUDIO_TYPE(-1);
            messageEntity.setKEY_MESSAGE_STAR(false);
            messageEntity.setKEY_MESSAGE_STATUS(messageStatus);
            messageEntity.setKEY_EMPTY_MESSAGE(false);
            messageEntity.setKEY_REPLY_MESSAGE(false);
            messageEntity.setKEY_USER_FIRST_MESSAGE(true);
            messageEntity.setKEY_USER_ENCRYPTION_MESSAGE(getResources().getString(R.string.encryption_message_tap_for_more_info));
            check = DatabaseClient.getInstance(CreateUserActivity.this).getAppDatabase().messageDao().insert(messageEntity);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (check > 0) {
                // Signals elsewhere in the app that stored data changed, before returning to the
                // caller.
                MyApplication.reFreshData = true;
                MyApplication.reFreshStatus = true;
                setResult(RESULT_OK);
                finish();
            } else
                Toast.makeText(CreateUserActivity.this, "ERROR!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads one contact on a background thread into the shared contactEntity field. On the UI
     * thread it then copies the picture, name, about text and status into the form.
     */
    class LoadContactData extends AsyncTask<Void, Void, Void> {
        int id;

        public LoadContactData(int id) {
            this.id = id;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            contactEntity = DatabaseClient.getInstance(CreateUserActivity.this).getAppDatabase().contactsDao().loadSingle(contactId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty stored path shows the default drawable and keeps profilePicPath empty, so
            // saving without a new pick keeps the no-picture state.
            if (contactEntity.getUSER_PROFILE_PICTURE_PATH().equals("")) {
                Glide.with(CreateUserActivity.this).load(R.drawable.default_user).into(civProfilePic);
                profilePicPath = "";
            } else {
                Glide.with(CreateUserActivity.this).load(contactEntity.getUSER_PROFILE_PICTURE_PATH()).into(civProfilePic);
                profilePicPath = contactEntity.getUSER_PROFILE_PICTURE_PATH();
            }
            etName.setText(contactEntity.getUSER_NAME());
            etAbout.setText(contactEntity.getUSER_ABOUT());
            // A stored status other than Online or typing leaves both buttons as the layout set
            // them.
            if (contactEntity.getUSER_LAST_SEEN_STATUS() == ContactStatus.Online.ordinal()) {
                rbOnline.setChecked(true);
                rbTyping.setChecked(false);
            } else if (contactEntity.getUSER_LAST_SEEN_STATUS() == ContactStatus.typing.ordinal()) {
                rbOnline.setChecked(false);
                rbTyping.setChecked(true);
            }
        }

    }

    /**
     * Copies the form into the loaded contactEntity in onPreExecute, so the views are read on the
     * UI thread. doInBackground then only writes the row.
     */
    class updateDatabase extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            contactEntity.setUSER_NAME(etName.getText().toString());
            contactEntity.setUSER_ABOUT(etAbout.getText().toString());
            contactEntity.setUSER_PROFILE_PICTURE_PATH(profilePicPath);
            // With neither button checked, the previously stored status is kept.
            if (rbOnline.isChecked()) {
                contactEntity.setUSER_LAST_SEEN_STATUS_TEXT("online");
                contactEntity.setUSER_LAST_SEEN_STATUS(ContactStatus.Online.ordinal());
            } else if (rbTyping.isChecked()) {
                contactEntity.setUSER_LAST_SEEN_STATUS_TEXT("typing...");
                contactEntity.setUSER_LAST_SEEN_STATUS(ContactStatus.typing.ordinal());
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DatabaseClient.getInstance(CreateUserActivity.this).getAppDatabase().contactsDao().update(contactEntity);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sets the refresh flag and returns RESULT_OK without checking the result of the
            // update.
            MyApplication.reFreshData = true;
            setResult(RESULT_OK);
            finish();
        }


    }

    /**
     * Two-step picture flow. Request 4 returns the chosen image, whose file path goes to
     * CropActivity with from_profile true, so the crop uses a fixed aspect ratio. Request 100
     * returns the cropped JPEG path under crop_image_path_save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RESULT_CODE_GALLERY_PROFILE_PIC && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            // Until a crop comes back, profilePicPath holds the uncropped path. If the crop is
            // cancelled, that path is the one saved.
            profilePicPath = Util.getPathFromUri(this, imageUri);
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra(getResources().getString(R.string.crop_image_path), profilePicPath);
            intent.putExtra(getResources().getString(R.string.from_profile), true);
            startActivityForResult(intent, 100);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            profilePicPath = data.getExtras().getString(getResources().getString(R.string.crop_image_path_save));
            // Replaces the temporary uncropped path with the cropped file and shows it in the
            // circle view.
            Glide.with(this).load(profilePicPath).into(civProfilePic);
        }
    }
}
