/*
 * Hosts the home screen: a two-column grid of feature tiles, built in the background from the
 * parallel Constants.icons and Constants.names arrays and shown through MainAdapter wrapped in a
 * native-ad adapter. A tile tap arrives in onMainClick keyed by the tile's drawable id, which
 * either opens that feature's activity or first asks for what it needs: a runtime permission,
 * overlay access, notification-listener access or exemption from battery optimization. Each such
 * request carries a numeric code, and onActivityResult or onRequestPermissionsResult re-checks the
 * condition for that code before opening the feature. The back key and the overflow menu drive the
 * rating prompt through the app_rater preferences.
 */
package allavan.dastlswp.daswtsap.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.MainAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnMainClick;
import allavan.dastlswp.daswtsap.model.MainModel;
import allavan.dastlswp.daswtsap.nativeadspackage.AdmobNativeAdAdapter;
import allavan.dastlswp.daswtsap.service.NotificationService;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.RateAppDialog;
import allavan.dastlswp.daswtsap.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivMenu;
    RecyclerView rvMain;
    FrameLayout tvOpenWhatsappWeb;
    /**
     * getAllData appends to this same list and then calls notifyDataSetChanged, so the rows become
     * visible only after that call.
     */
    List<MainModel> mainModelList = new ArrayList<>();
    MainAdapter mainAdapter;
    /**
     * Set to this activity in inIt; every later use of context depends on inIt having run first.
     */
    Context context;
    /**
     * Settings.Secure key holding the colon-separated list of enabled notification listener
     * components, read by isNotificationServiceEnabled.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: inIt binds the views and sets context, which clickListener and
        // mainAdapterSetup both dereference.
        inIt();
        clickListener();
        mainAdapterSetup();

        // Started after the adapter exists, so onPostExecute always has an adapter to notify.
        new getAllData().execute();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        // Chooses between the rating dialog and ExitActivity from the app_rater counters; the
        // locals are named after the keys they read.
        SharedPreferences prefs = getSharedPreferences("app_rater", MODE_PRIVATE);
        int launch_count = prefs.getInt("total_launch_count", 1);
        int never_count = prefs.getInt("never_count", 1);
        int rate_count = prefs.getInt("rate_count", 1);
        long first_launch = prefs.getLong("first_launch_date_time", 0);
        long launch_date_time = prefs.getLong("launch_date_time", 0);
        // A first_launch of 0 means the key is absent or stored as zero, and the prompt always
        // shows in that case.
        if (first_launch == 0) {
            RateAppDialog.AppLaunch(this, R.layout.dialog_rate_us, R.id.tvAskLater, R.id.tvRateUs, "main");
        } else if (System.currentTimeMillis() >= (launch_date_time + 86400000L) && launch_count <= 5) {
            // Reached when at least 86400000 ms (24 hours) have passed since launch_date_time and
            // launch_count is at most 5; for example, launch_date_time 1000 and a current time of
            // 86401000 qualifies. The prompt then shows only while both counters are at most 2,
            // otherwise the activity exits.
            if (never_count <= 2 && rate_count <= 2) {
                RateAppDialog.AppLaunch(this, R.layout.dialog_rate_us, R.id.tvAskLater, R.id.tvRateUs, "main");
            } else {
                startActivity(new Intent(this, ExitActivity.class));
            }
        } else {
            // Too soon after launch_date_time, or more than 5 launches: the prompt is skipped.
            startActivity(new Intent(this, ExitActivity.class));
        }
    }

    private void mainAdapterSetup() {
        mainAdapter = new MainAdapter(context, mainModelList, onMainClick);
        // Wraps mainAdapter in the native-ad adapter built with interval 4 and the "small" style;
        // the RecyclerView is given this wrapper rather than mainAdapter itself.
        AdmobNativeAdAdapter mainSmallAdapter = AdmobNativeAdAdapter.Builder.with(
                getString(R.string.native_advanced), mainAdapter, "small")
                .adItemInterval(4)
                .build();
        rvMain.setAdapter(mainSmallAdapter);
        // Two columns, scrolling vertically, not reversed.
        rvMain.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
    }

    private void showRecoverChatDialog() {
        // Explains notification access before sending the user to settings; touching outside does
        // not close it.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_recover_chat_permission);
        // Clearing these flags lets the dialog window take focus and input from the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Width is the screen width divided by 1.2, about 83 percent; for example, 1080 px gives
        // 900 px. Resources.getSystem() supplies the whole display's metrics, not the activity's
        // configuration.
        layoutParams.width = (int) (metrics.widthPixels / 1.2);
        layoutParams.dimAmount = 0.70f;
        // Assigning instead of OR-ing replaces every copied flag with FLAG_DIM_BEHIND alone, which
        // makes the 0.70 dimAmount take effect.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        TextView tvAllow = dialog.findViewById(R.id.tvAllow);

        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent notif = new Intent(
                        Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                // Request code 999 brings the return to onActivityResult, which opens the recover
                // screen only if NotificationService is then found among running services.
                startActivityForResult(notif, 999);
            }
        });
    }

    /**
     * Returns true when any enabled listener entry belongs to this package, whichever of its
     * components it names; an empty or absent setting returns false.
     */
    private boolean isNotificationServiceEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that cannot be parsed into a component come back null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scans running services for NotificationService by class name, so it reports whether the
     * service is running, unlike isNotificationServiceEnabled, which reads the user's setting.
     */
    public static boolean isNLServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * OK opens the system exemption request with code 12; onActivityResult then re-checks and
     * shows this dialog again until the app is exempt or the user cancels.
     */
    private void batteryOptimizationDialog() {
        showcustomdialog(new android.app.AlertDialog.Builder(this)
                .setTitle("Background Running Permission")
                .setMessage("Allow permission to run app in background")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        // The exemption request needs a package: URI naming this app.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, Constants.RC_CHATLOCK);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create());
    }

    void showcustomdialog(android.app.AlertDialog dialog) {
        dialog.show();
    }

    /**
     * Opens WalkAndChatActivity when Util.checkOverlayPermission reports true; otherwise opens the
     * overlay settings for this package with code 1234, whose return re-checks and opens the same
     * activity.
     */
    private void checkOverlayPermission() {
        if (Util.checkOverlayPermission(context)) {
            startActivity(new Intent(MainActivity.this, WalkAndChatActivity.class));
        } else {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 1234);
        }

    }

    /**
     * Needs inIt to have bound both views; this activity's onClick then dispatches on the view id.
     */
    private void clickListener() {
        ivMenu.setOnClickListener(this);
        tvOpenWhatsappWeb.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored: each request code re-checks the condition it asked for, and
        // nothing opens while that condition is still unmet.
        if (requestCode == 1234) {
            if (Util.checkOverlayPermission(context)) {
                startActivity(new Intent(MainActivity.this, WalkAndChatActivity.class));
            }
        } else if (Constants.RC_SHAKE_TO_OPEN == requestCode) {
            if (Util.checkOverlayPermission(context)) {
                startActivity(new Intent(MainActivity.this, ShakeToOpenActivity.class));
            }
        } else if (requestCode == Constants.RC_MASKCHAT) {
            if (Util.checkOverlayPermission(context)) {
                startActivity(new Intent(MainActivity.this, MaskChatActivity.class));
            }
        } else if (requestCode == Constants.RC_CHATLOCK) {
            // Code 12: below Android M the exemption check is skipped and the locker opens
            // directly; on M and later the dialog repeats until the app is exempt.
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                    batteryOptimizationDialog();
                } else {
                    startActivity(new Intent(context, ChatLockerActivity.class));
                }
            } else {
                startActivity(new Intent(context, ChatLockerActivity.class));
            }
        } else if (requestCode == 999) {
            if (isNLServiceRunning(this)) {
                startActivity(new Intent(MainActivity.this, RecoverChatActivity.class));
            }
        } else if (requestCode == Constants.RC_WHATSAPP_BUBBLE) {
            // Code 13 loops: while overlay permission is missing, the overlay settings screen
            // reopens with the same code.
            if (Util.checkOverlayPermission(context)) {
                startActivity(new Intent(context, WhatsappBubbleActivity.class));
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), Constants.RC_WHATSAPP_BUBBLE);
            }
        } else if (requestCode == 919) {
            // Code 919 chains two grants: first notification access, reopening that settings
            // screen with 919 until it is enabled, then overlay permission through code 13.
            if (isNotificationServiceEnabled()) {
                if (Util.checkOverlayPermission(context)) {
                    startActivity(new Intent(context, WhatsappBubbleActivity.class));
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), Constants.RC_WHATSAPP_BUBBLE);
                }
            } else {
                startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 919);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions receives the result first; the code then picks the screen, with 0 being
        // PackageManager.PERMISSION_GRANTED.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // An interrupted request delivers no results, and then no screen opens.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == Constants.RC_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(context, StatusSaverActivity.class));
        } else if (requestCode == Constants.RC_WALKCHAT && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkOverlayPermission();
        } else if (requestCode == Constants.RC_FAKECHAT && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(MainActivity.this, FakeChatActivity.class));
        } else if (requestCode == Constants.RC_CLEANER && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(MainActivity.this, WhatsappCleanerActivity.class));
        }
    }

    /**
     * Tile clicks are routed by the tile's drawable resource id, so each id in Constants.icons
     * needs a distinct case here; an id with no case does nothing.
     */
    OnMainClick onMainClick = new OnMainClick() {
        @Override
        public void onClick(MainModel mainModel) {
            switch (mainModel.getResId()) {
                case R.drawable.ic_whatsapp_web_home:
                    // Without a connection an informational dialog appears, and its Close button
                    // only dismisses it.
                    if (Util.isNetworkConnected(MainActivity.this.context)) {
                        startActivity(new Intent(context, WhatsappWebActivity.class));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setMessage("No internet connection!");
                        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                    }

                    break;
                case R.drawable.ic_caption:
                    startActivity(new Intent(context, CaptionsActivity.class));
                    break;
                case R.drawable.ic_ascii_faces:
                    startActivity(new Intent(context, ASCIIFacesActivity.class));
                    break;
                case R.drawable.ic_wa_bubble_chat:
                    startActivity(new Intent(context, WhatsappBubbleActivity.class));
                    break;
                case R.drawable.ic_fake_chat:
                    // If missing, the permissions are requested with code 9, and
                    // onRequestPermissionsResult opens the chat screen once they are granted.
                    if (EasyPermissions.hasPermissions(context, Constants.FAKECHAT_PERMISSION)) {
                        startActivity(new Intent(MainActivity.this, FakeChatActivity.class));
                    } else {
                        EasyPermissions.requestPermissions(MainActivity.this, "", Constants.RC_FAKECHAT, Constants.FAKECHAT_PERMISSION);
                    }
                    break;
                case R.drawable.ic_cleaner:
                    // Same pattern with code 3 for the storage permission.
                    if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startActivity(new Intent(MainActivity.this, WhatsappCleanerActivity.class));
                    } else {
                        EasyPermissions.requestPermissions(MainActivity.this, "", Constants.RC_CLEANER, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    break;
                case R.drawable.ic_recover_chat:

                    // Opens directly when the listener is enabled in settings; otherwise the
                    // explanation dialog leads to the settings screen with code 999.
                    if (isNotificationServiceEnabled()) {
                        startActivity(new Intent(MainActivity.this, RecoverChatActivity.class));
                    } else {
                        showRecoverChatDialog();
                    }
                    break;
                case R.drawable.ic_status_saver:
                    // Same pattern with code 1 for the storage permission.
                    if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startActivity(new Intent(context, StatusSaverActivity.class));
                    } else {
                        EasyPermissions.requestPermissions(MainActivity.this, "", Constants.RC_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    break;
                case R.drawable.ic_blank_message:
                    startActivity(new Intent(context, BlankMessageActivity.class));
                    break;
                case R.drawable.ic_walk_and_chat:
                    // Same pattern with code 2.
                    if (EasyPermissions.hasPermissions(context, Constants.WALK_CHAT_PERMISSION)) {
                        checkOverlayPermission();
                    } else {
                        EasyPermissions.requestPermissions(MainActivity.this, "", Constants.RC_WALKCHAT, Constants.WALK_CHAT_PERMISSION);
                    }
                    break;
                case R.drawable.ic_mountain_range_on_black_background:
                    startActivity(new Intent(context, WallpaperCategoryActivity.class));
                    break;
                case R.drawable.ic_text_to_emoji:
                    startActivity(new Intent(context, TextEmojiActivity.class));
                    break;
                case R.drawable.ic_shake_new:
                    startActivity(new Intent(context, ShakeToOpenActivity.class));
                    break;
                case R.drawable.ic_chat_lock_main:
                    // Same battery-optimization gate as request code 12 in onActivityResult.
                    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                            batteryOptimizationDialog();
                        } else {
                            startActivity(new Intent(context, ChatLockerActivity.class));
                        }
                    } else {
                        startActivity(new Intent(context, ChatLockerActivity.class));
                    }

                    break;
                case R.drawable.ic_direct_chat:
                    startActivity(new Intent(context, DirectChatActivity.class));
                    break;
                case R.drawable.ic_text__repeater:
                    startActivity(new Intent(context, TextRepeaterActivity.class));
                    break;
                case R.drawable.ic_mask_chat:
                    startActivity(new Intent(context, MaskChatActivity.class));
                    break;
                case R.drawable.ic_split_video:
                    startActivity(new Intent(context, SplitVideoActivity.class));
                    break;
            }
        }
    };

    /**
     * Builds one MainModel per index of Constants.icons, taking the label from the same index of
     * Constants.names, so names must be at least as long as icons or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    @SuppressLint("StaticFieldLeak")
    private class getAllData extends AsyncTask<Void, Void, Void> {
        List<MainModel> tiles = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            int[] icons = Constants.icons;
            String[] names = Constants.names;
            for (int i = 0; i < icons.length; i++) {
                MainModel mainModel = new MainModel();
                mainModel.setResId(icons[i]);
                mainModel.setName(names[i]);
                // The tiles are gathered on the background thread and handed to the adapter's list
                // in onPostExecute.
                tiles.add(mainModel);

            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground, so the grid redraws once with all
            // tiles.
            mainModelList.addAll(tiles);
            mainAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("RtlHardcoded")
    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.inflate(R.menu.main_menu);
        // registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rateUs:
                        rateUsDialog();
                        break;
                    case R.id.share:
                        String packageName = getPackageName();
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        // Shares a plain-text store link built from this package name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
                        shareIntent.setType("text/plain");
                        startActivity(shareIntent);
                        break;
                    case R.id.privacyPolicy:
                        startActivity(new Intent(context, PrivacyPolicyActivity.class));
                        break;

                }
                // Returning false reports the click as not consumed; each case has already acted
                // by then.
                return false;
            }
        });
        popup.show();
    }

    @Override
    public void onClick(View view) {
        // Handles the menu icon and the web shortcut; the shortcut repeats the connectivity check
        // used by the web tile.
        switch (view.getId()) {
            case R.id.ivMenu:
                showPopupMenu(view);
                break;
            case R.id.tvOpenWhatsappWeb:
                if (Util.isNetworkConnected(MainActivity.this.context)) {
                    startActivity(new Intent(context, WhatsappWebActivity.class));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("No internet connection!");
                    builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
                break;

        }

    }


    /**
     * Shown from the overflow menu, without the launch-count and time checks that onBackPressed
     * applies.
     */
    private void rateUsDialog() {
        final SharedPreferences prefs = getSharedPreferences("app_rater", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // The returned value is not used, so this read does not decide whether the dialog appears.
        prefs.getBoolean("do_not_show_again", false);
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate_us, null);
        TextView tvAskLater = dialogView.findViewById(R.id.tvAskLater);
        TextView tvRateUs = dialogView.findViewById(R.id.tvRateUs);
        tvAskLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While RateAppDialog.rate_count is at most 2, the stored rate_count becomes that
                // value plus one (for example, 2 stores 3) and the store page opens; onBackPressed
                // reads that key as rate_count. Above 2, do_not_show_again is set instead.
                if (RateAppDialog.rate_count <= 2) {
                    if (editor != null) {
                        editor.putInt("rate_count", RateAppDialog.rate_count + 1);
                        // commit writes synchronously, so the new count is stored before the store
                        // page is launched.
                        editor.commit();
                    }

                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // The market: scheme needs a store app to handle it; without one, the web page
                    // for the same package opens instead and a toast is shown.
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (editor != null) {
                        editor.putBoolean("do_not_show_again", true);
                        editor.commit();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();

    }

    /**
     * Must run before the other setup methods, since it assigns context and the views they use.
     */
    private void inIt() {
        context = this;
        ivMenu = findViewById(R.id.ivMenu);
        rvMain = findViewById(R.id.rvMain);
        tvOpenWhatsappWeb = findViewById(R.id.tvOpenWhatsappWeb);
    }

    /**
     * Returns false for every permission, so any caller asking whether to show a rationale is told
     * no.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }
}
