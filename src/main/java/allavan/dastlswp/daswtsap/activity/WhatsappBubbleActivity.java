/*
 * The WA Bubble screen: the switch that turns the floating chat bubble on or off (stored under
 * Constants.WA_BUBBLE_CHAT) and the way to the bubble settings. Turning it on first asks for
 * notification access (code 919), which lets NotificationService see WhatsApp messages, then for
 * drawing over other apps (code 13); the switch goes back off if either is still refused.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Constant;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.Util;

public class WhatsappBubbleActivity extends AppCompatActivity {
    SwitchCompat swBubbleChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_bubble);
        swBubbleChat = findViewById(R.id.swBubbleChat);
        swBubbleChat.setChecked(Constant.getBoolean(this, "settings", Constants.WA_BUBBLE_CHAT, Constants.WA_BUBBLE_CHAT_DEFAULT));
        swBubbleChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!isNotificationServiceEnabled()) {
                        startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 919);
                    } else if (!Util.checkOverlayPermission(WhatsappBubbleActivity.this)) {
                        requestOverlay();
                    }
                }
                Constant.setBoolean(WhatsappBubbleActivity.this, "settings", Constants.WA_BUBBLE_CHAT, isChecked);
            }
        });
        findViewById(R.id.tvBubbleSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WhatsappBubbleActivity.this, WABubbleChatSettings.class));
            }
        });
    }

    private boolean isNotificationServiceEnabled() {
        return NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
    }

    private void requestOverlay() {
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())), Constants.RC_WHATSAPP_BUBBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from notification access, overlay permission comes next; unchecking stores false.
        if (requestCode == 919) {
            if (!isNotificationServiceEnabled()) {
                swBubbleChat.setChecked(false);
            } else if (!Util.checkOverlayPermission(this)) {
                requestOverlay();
            }
        } else if (requestCode == Constants.RC_WHATSAPP_BUBBLE && !Util.checkOverlayPermission(this)) {
            swBubbleChat.setChecked(false);
        }
    }
}
