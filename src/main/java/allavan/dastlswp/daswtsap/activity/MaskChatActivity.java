package allavan.dastlswp.daswtsap.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.service.MaskServiceNew;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.utils.Util;

/**
 * Turns the privacy mask (MaskServiceNew) on and off. The mask is an overlay, so turning it on
 * first asks for the overlay permission (RC_MASKCHAT); the state is kept under MASK_CHAT, and the
 * service's "CLOSE SERVICE" broadcast turns the switch off when the mask is closed from itself.
 * The switch opens on only while the service runs, as the mask may have been closed while this
 * screen was gone.
 */
public class MaskChatActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    SwitchCompat swMaskChat;
    SharePreferenceUtils sharePreferenceUtils;

    BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            swMaskChat.setChecked(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask_chat);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        swMaskChat = findViewById(R.id.swMaskChat);
        swMaskChat.setChecked(sharePreferenceUtils.getBoolean(Constants.MASK_CHAT, false) && isMaskRunning());
        swMaskChat.setOnCheckedChangeListener(this);
        registerReceiver(closeReceiver, new IntentFilter(Constants.CLOSE_SERVICE));
    }

    private boolean isMaskRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MaskServiceNew.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !Util.checkOverlayPermission(this)) {
            swMaskChat.setChecked(false);
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), Constants.RC_MASKCHAT);
            return;
        }
        sharePreferenceUtils.putBoolean(Constants.MASK_CHAT, isChecked);
        Intent service = new Intent(this, MaskServiceNew.class);
        if (isChecked) {
            startService(service);
        } else {
            stopService(service);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RC_MASKCHAT && Util.checkOverlayPermission(this)) {
            swMaskChat.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
