/*
 * A switch whose start value comes from preferences, with each change either sent to the
 * overlay-permission settings screen or stored and turned into starting or stopping the foreground
 * service. The result callback sets the switch on again, which runs the change handler a second
 * time, now past the permission check. Because setChecked calls the listener whenever the state
 * changes, every programmatic switch change here also stores the value and starts or stops the
 * service.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.service.ShakeToOpenService;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.utils.Util;

/**
 * Turns ShakeToOpenService on and off, its state kept under SHAKE_TO_OPEN. The service opens
 * WhatsApp from the background, which the overlay permission allows, so turning it on first asks
 * for that permission (RC_SHAKE_TO_OPEN) and goes on once it is granted.
 */
public class ShakeToOpenActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    SwitchCompat swShakeToOpen;
    SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_to_open);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        swShakeToOpen = findViewById(R.id.swShakeToOpen);
        // The saved state is applied before the listener is attached, so opening the screen does
        // not start or stop the service.
        swShakeToOpen.setChecked(sharePreferenceUtils.getBoolean(Constants.SHAKE_TO_OPEN, false));
        swShakeToOpen.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !Util.checkOverlayPermission(this)) {
            // This runs the handler again with false, which stores false and stops the service,
            // before the settings screen opens.
            swShakeToOpen.setChecked(false);
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), Constants.RC_SHAKE_TO_OPEN);
            return;
        }
        sharePreferenceUtils.putBoolean(Constants.SHAKE_TO_OPEN, isChecked);
        Intent service = new Intent(this, ShakeToOpenService.class);
        if (isChecked) {
            // ContextCompat uses startForegroundService on Android 8.0 and later and startService
            // on older versions.
            ContextCompat.startForegroundService(this, service);
        } else {
            stopService(service);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again here instead of relying on resultCode; if it is still
        // refused, the switch stays off as set before the settings screen opened.
        if (requestCode == Constants.RC_SHAKE_TO_OPEN && Util.checkOverlayPermission(this)) {
            swShakeToOpen.setChecked(true);
        }
    }
}
