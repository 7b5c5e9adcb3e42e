/*
 * Settings screen for a floating chat bubble and its message popup. Each control is first filled
 * from a value stored through Constant under the "settings" group, and every later change is
 * written back at once, so the screen has no save step. onCreate inflates the layout and defers
 * the banner load until the ad container has been laid out. It then calls initViews, toolbarSetup
 * and viewSetup in that order, because the last two read the fields that initViews fills. The
 * close-bubble toggle depends on usage-access permission: when it is turned on without that
 * permission, a dialog leads to system settings, and onActivityResult unchecks the toggle if
 * access is still not granted.
 */
package allavan.dastlswp.daswtsap.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Constant;
import allavan.dastlswp.daswtsap.views.CircleImageView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class WABubbleChatSettings extends AppCompatActivity {
    Toolbar tbBubbleSettings;

    /**
     * Set to this activity in initViews and used by every listener in viewSetup, so initViews must
     * run before viewSetup.
     */
    Context context;
    TextView tvBubbleSize, tvBubbleTransparency,tvBubbleBorder, tvPopupChatFontSize, tvPopupTime;

    SeekBar sbBubbleSize,sbBubbleTransparency,sbBubbleBorder,sbPopupChatFontSize;
    LinearLayout llBubbleBorderColor, llPopupBackgroundColor, llPopupTextColor, llPopupChatTheme;
    CircleImageView civBubbleBorderColor, civPopupBackground, civPopupText;
    ToggleButton tobDisplayBadgeIcon, tobShowMessagePopup,tobRememberLastPosition,tobVibration, tobCloseBubble;
    ImageView ivPopupTimeMinus, ivPopupTimePlus;

    /**
     * Stays null until the posted runnable in onCreate calls loadBanner, which is why each
     * lifecycle method checks it for null first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // The activity can pause before the deferred banner load has run, in which case there is
        // no ad view to pause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView on each call and clears the container first, so the container never
     * holds more than one banner. The size must be set before loadAd, and getAdSize reads the
     * container width, so this only gives a fitted banner once layout has happened.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width from pixels into density-independent units for the adaptive
     * anchored banner. For example, a 1080 px container at density 2.75 gives 1080 / 2.75 = 392.7,
     * which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wabubble_chat_settings);

        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        // Runs before the posted banner load, which waits for a layout pass. initViews has to come
        // first because toolbarSetup and viewSetup dereference the view fields and context it
        // assigns.
        initViews();
        toolbarSetup();
        viewSetup();
    }

    private void viewSetup() {

        // Defaults to 50 when nothing is stored. The progress is set before the listener is
        // attached, so filling in the stored value does not trigger a write back.
        int bubbleSize=Constant.getInt(WABubbleChatSettings.this,"settings","bubblesize",50);
        sbBubbleSize.setProgress(bubbleSize);
        tvBubbleSize.setText(bubbleSize+"%");
        sbBubbleSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes on every progress step while dragging, not only when the drag ends, so
                // the stored value always matches the bar.
                Constant.saveInt(context,"settings","bubblesize",progress);
                tvBubbleSize.setText(""+progress+"%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Transparency defaults to 0 and is shown as a percentage, like the size.
        int bubbleAlpha=Constant.getInt(WABubbleChatSettings.this,"settings","bubblealpha",0);
        tvBubbleTransparency.setText(bubbleAlpha+"%");
        sbBubbleTransparency.setProgress(bubbleAlpha);
        sbBubbleTransparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Constant.saveInt(context,"settings","bubblealpha",progress);
                tvBubbleTransparency.setText(""+progress+"%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Border width defaults to 0 and is shown as a bare number with no percent sign.
        int bubbleBorder=Constant.getInt(WABubbleChatSettings.this,"settings","bubbleborder",0);
        tvBubbleBorder.setText(""+bubbleBorder);
        sbBubbleBorder.setProgress(bubbleBorder);
        sbBubbleBorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Constant.saveInt(context,"settings","bubbleborder",progress);
                tvBubbleBorder.setText(""+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The colour is stored as a packed ARGB int, defaulting to white. The swatch shows it as a
        // plain ColorDrawable.
        int bubbleBorderColor=Constant.getInt(WABubbleChatSettings.this,"settings","bubblebordercolor",Color.WHITE);
        civBubbleBorderColor.setImageDrawable(new ColorDrawable(bubbleBorderColor));
        llBubbleBorderColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's starting colour is read from storage at click time rather than from
                // the local variable above, so a second pick starts from the colour last saved.
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, Constant.getInt(WABubbleChatSettings.this,"settings","bubblebordercolor",Color.WHITE), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        Constant.saveInt(context, "settings", "bubblebordercolor",color);
                        civBubbleBorderColor.setImageDrawable(new ColorDrawable(color));
                    }

                    // Cancelling leaves both the stored colour and the swatch unchanged.
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                colorPicker.show();
            }
        });

        // The badge defaults to on. The checked state is set before the listener exists, so
        // loading does not write the value back.
        if (Constant.getBoolean(context,"settings","displaybadge",true)){
            tobDisplayBadgeIcon.setChecked(true);
        }else{
            tobDisplayBadgeIcon.setChecked(false);
        }

        tobDisplayBadgeIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setBoolean(context,"settings","displaybadge",isChecked);
            }
        });

        // The message preview popup also defaults to on when nothing is stored.
        if (Constant.getBoolean(context,"settings","messagepreviewpopup",true)){
            tobShowMessagePopup.setChecked(true);
        }else{
            tobShowMessagePopup.setChecked(false);
        }

        tobShowMessagePopup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setBoolean(context,"settings","messagepreviewpopup",isChecked);
            }
        });

        // Popup duration is kept as whole seconds, defaulting to 2 when unset. Minus lowers it by
        // one with a floor of 1: stored 2 gives 1, and stored 1 stays at 1 while being rewritten.
        tvPopupTime.setText(Constant.getInt(context,"settings","popuppreviewtime",2)+" s");
        ivPopupTimeMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int time=Constant.getInt(context,"settings","popuppreviewtime",2);

                if (time<=1){
                    Constant.saveInt(context,"settings","popuppreviewtime",1);
                    tvPopupTime.setText(""+1+" s");
                }else {
                    Constant.saveInt(context,"settings","popuppreviewtime",time-1);
                    tvPopupTime.setText(""+(time-1)+" s");
                }
            }
        });

        // Plus raises the duration by one with a ceiling of 5, so the range is 1 to 5 seconds:
        // stored 4 gives 5, and stored 5 stays at 5.
        ivPopupTimePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int time=Constant.getInt(context,"settings","popuppreviewtime",2);

                if (time>=5){
                    Constant.saveInt(context,"settings","popuppreviewtime",5);
                    tvPopupTime.setText(""+5+" s");
                }else {
                    Constant.saveInt(context,"settings","popuppreviewtime",time+1);
                    tvPopupTime.setText(""+(time+1)+" s");
                }
            }
        });

        // Popup background defaults to white and works the same way as the bubble border colour
        // picker.
        int popupBackgroundColor=Constant.getInt(WABubbleChatSettings.this,"settings","popupbackgroundcolor", Color.WHITE);
        civPopupBackground.setImageDrawable(new ColorDrawable(popupBackgroundColor));
        llPopupBackgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, Constant.getInt(WABubbleChatSettings.this,"settings","popupbackgroundcolor",Color.WHITE), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        Constant.saveInt(context, "settings", "popupbackgroundcolor",color);
                        civPopupBackground.setImageDrawable(new ColorDrawable(color));
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                colorPicker.show();
            }
        });

        // Popup text defaults to black, so it contrasts with the default white background.
        int popupTextColor=Constant.getInt(WABubbleChatSettings.this,"settings","popuptextcolor",Color.BLACK);
        civPopupText.setImageDrawable(new ColorDrawable(popupTextColor));
        llPopupTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, Constant.getInt(WABubbleChatSettings.this,"settings","popuptextcolor",Color.BLACK), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        Constant.saveInt(context, "settings", "popuptextcolor",color);
                        civPopupText.setImageDrawable(new ColorDrawable(color));
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                colorPicker.show();

            }
        });

        // Opens the theme screen without expecting a result, so nothing here refreshes when that
        // screen closes.
        llPopupChatTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, ChatWindowThemeActivity.class);
                startActivity(intent);
            }
        });
        // The stored value is an offset from 12 rather than the font size itself. The default
        // progress of 3 displays 15, and progress 0 displays 12.
        int chatFontSize=Constant.getInt(WABubbleChatSettings.this,"settings","chatfonttextsize",3);
        tvPopupChatFontSize.setText(""+(chatFontSize+12));
        sbPopupChatFontSize.setProgress(chatFontSize);
        sbPopupChatFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Constant.saveInt(context,"settings","chatfonttextsize",progress);
                // The same +12 offset is applied on change, so the label always shows the font
                // size the offset stands for.
                tvPopupChatFontSize.setText(""+(progress+12));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Remember-last-position, vibrate-on-close and close-bubble all default to off, unlike the
        // badge and preview toggles.
        if (Constant.getBoolean(context,"settings","rememberlastposition",false)){
            tobRememberLastPosition.setChecked(true);
        }else{
            tobRememberLastPosition.setChecked(false);
        }

        tobRememberLastPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setBoolean(context,"settings","rememberlastposition",isChecked);
            }
        });

        if (Constant.getBoolean(context,"settings","vibrateonbubbleclose",false)){
            tobVibration.setChecked(true);
        }else{
            tobVibration.setChecked(false);
        }
        tobVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setBoolean(context,"settings","vibrateonbubbleclose",isChecked);
            }
        });

        if (Constant.getBoolean(context,"settings","closebubbleopen",false)){
            tobCloseBubble.setChecked(true);
        }else{
            tobCloseBubble.setChecked(false);
        }

        tobCloseBubble.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the toggle on checks for usage access; turning it off goes straight
                // to the write below.
                if (isChecked) {
                    if (needPermissionForBlocking(context)) {


                        // The dialog is non-blocking, so execution continues to the write below
                        // and stores true at once. A later uncheck from onActivityResult runs this
                        // listener again with false, which overwrites it.
                        new AlertDialog.Builder(context)
                                .setTitle("Permission for Usage Access")
                                .setMessage(getResources().getString(R.string.app_name) +" "+ getResources().getString(R.string.usage_permission))
                                .setPositiveButton("Got it!", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        try {
                                            // Request code 100 is the value onActivityResult
                                            // matches on to recheck the permission when the user
                                            // returns.
                                            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 100);
                                        } catch (ActivityNotFoundException e) {
                                            // Covers devices that have no activity for the usage
                                            // access settings intent.
                                            Toast.makeText(context, "It seems your device doesn't allow Usage Access Settings!", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .show();

                    }
                }
                Constant.setBoolean(context,"settings","closebubbleopen",isChecked);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, a still-missing permission unchecks the toggle. That
        // fires its change listener with false, which stores closebubbleopen as false.
        if (requestCode == 100 && needPermissionForBlocking(context)) {
            tobCloseBubble.setChecked(false);
        }
    }


    /**
     * Returns true whenever the usage-stats app-op for this package is anything other than
     * MODE_ALLOWED, including the default mode. It also returns true if the package lookup fails.
     * It is static and needs only a Context, so it can be called without this activity.
     */
    public static boolean needPermissionForBlocking(Context context){
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow reports a mode instead of throwing when the op is denied, so only a
            // failed package lookup reaches the catch.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            return (mode != AppOpsManager.MODE_ALLOWED);

        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Must run after setContentView in onCreate, since every lookup here resolves ids in the
     * inflated layout.
     */
    private void initViews() {
        context=WABubbleChatSettings.this;
        tbBubbleSettings=findViewById(R.id.tbBubbleSettings);

        tvBubbleSize=findViewById(R.id.tvBubbleSize);
        tvBubbleTransparency=findViewById(R.id.tvBubbleTransparency);
        tvPopupChatFontSize=findViewById(R.id.tvPopupChatFontSize);

        sbBubbleSize=findViewById(R.id.sbBubbleSize);
        sbBubbleTransparency=findViewById(R.id.sbBubbleTransparency);
        llBubbleBorderColor=findViewById(R.id.llBubbleBorderColor);
        civBubbleBorderColor=findViewById(R.id.civBubbleBorderColor);
        tvBubbleBorder=findViewById(R.id.tvBubbleBorder);
        sbBubbleBorder=findViewById(R.id.sbBubbleBorder);
        sbPopupChatFontSize=findViewById(R.id.sbPopupChatFontSize);

        tobDisplayBadgeIcon=findViewById(R.id.tobDisplayBadgeIcon);
        tobShowMessagePopup=findViewById(R.id.tobShowMessagePopup);

        ivPopupTimeMinus=findViewById(R.id.ivPopupTimeMinus);
        ivPopupTimePlus=findViewById(R.id.ivPopupTimePlus);
        tvPopupTime=findViewById(R.id.tvPopupTime);

        // The layout id llPopupBackground is bound to the field named llPopupBackgroundColor.
        llPopupBackgroundColor=findViewById(R.id.llPopupBackground);
        llPopupTextColor=findViewById(R.id.llPopupTextColor);
        llPopupChatTheme=findViewById(R.id.llPopupChatTheme);

        civPopupBackground=findViewById(R.id.civPopupBackground);
        civPopupText=findViewById(R.id.civPopupText);

        tobRememberLastPosition=findViewById(R.id.tobRememberLastPosition);
        tobVibration=findViewById(R.id.tobVibration);
        tobCloseBubble=findViewById(R.id.tobCloseBubble);
    }

    private void toolbarSetup() {
        setSupportActionBar(tbBubbleSettings);
        // The back icon comes from com.dastlswp.daswtsap.R, not from the imported
        // allavan.dastlswp.daswtsap.R used for every other resource here.
        tbBubbleSettings.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        // Hides the action bar's title text after setSupportActionBar installs the toolbar, so
        // only the layout's own content shows there.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbBubbleSettings.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation behaves exactly like the system back button.
                onBackPressed();
            }
        });
    }

}
