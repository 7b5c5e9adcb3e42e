/*
 * The lock screen that ChatLockerService (or ChatLockerAccessibilityService, for a locked chat)
 * opens over WhatsApp through IntentFactory.StartLockScreen. CHECK_TEXT tells what it unlocks. The
 * right PIN (Constants.PIN_CODE), or a fingerprint where it is switched on and the device offers
 * one, lets WhatsApp or the chat through until it leaves the front; a wrong PIN is refused; back
 * goes to the home screen instead of WhatsApp.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.service.ChatLockerService;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

public class CheckPasswordActivity extends AppCompatActivity {
    private SharePreferenceUtils preferences;
    private EditText etPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_password);
        preferences = new SharePreferenceUtils(this);
        etPin = findViewById(R.id.etPin);
        ((TextView) findViewById(R.id.tvCheckText)).setText(getIntent().getStringExtra("CHECK_TEXT"));
        findViewById(R.id.tvUnlock).setOnClickListener(v -> {
            if (etPin.getText().toString().equals(preferences.getString(Constants.PIN_CODE, null))) {
                unlock();
            } else {
                etPin.setText("");
                Toast.makeText(this, R.string.locker_wrong_pin, Toast.LENGTH_SHORT).show();
            }
        });
        if (preferences.getBoolean(Constants.FINGERPRINT, Constants.FINGERPRINT_DEFAULT)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            askFingerprint();
        }
    }

    private void askFingerprint() {
        new BiometricPrompt.Builder(this)
                .setTitle(getIntent().getStringExtra("CHECK_TEXT"))
                .setNegativeButton(getString(R.string.locker_use_pin), getMainExecutor(), (dialog, which) -> { })
                .build()
                .authenticate(new CancellationSignal(), getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        unlock();
                    }
                });
    }

    private void unlock() {
        ChatLockerService.unlocked = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
