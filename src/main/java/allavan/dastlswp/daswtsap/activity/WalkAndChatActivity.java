/*
 * A switch whose start value comes from preferences; each change stores the new value and then
 * starts the service in the foreground when switched on, or stops it when switched off. No
 * permission is checked here, so that check must happen before this screen is opened.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.service.WalkAndChatService;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

/**
 * Turns WalkAndChatService, the camera overlay, on and off; its state is kept under WALK_AND_CHAT.
 * The home screen opens this only once the camera and overlay permissions are granted.
 */
public class WalkAndChatActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_and_chat);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        SwitchCompat swWalkAndChat = findViewById(R.id.swWalkAndChat);
        // The saved state is applied before the listener is attached, so opening the screen
        // neither starts nor stops the service.
        swWalkAndChat.setChecked(sharePreferenceUtils.getBoolean(Constants.WALK_AND_CHAT, false));
        swWalkAndChat.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is stored before the service is started or stopped, so it matches the switch
        // even if that call fails.
        sharePreferenceUtils.putBoolean(Constants.WALK_AND_CHAT, isChecked);
        Intent service = new Intent(this, WalkAndChatService.class);
        if (isChecked) {
            ContextCompat.startForegroundService(this, service);
        } else {
            stopService(service);
        }
    }
}
