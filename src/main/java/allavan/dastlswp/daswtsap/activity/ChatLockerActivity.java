/*
 * Chat Locker settings: sets and confirms the PIN (Constants.PIN_CODE), switches the lock over all
 * of WhatsApp (FULL_LOCK_WA) and fingerprint unlocking (FINGERPRINT), turns the locker service on
 * or off (CHAT_LOCKER_SERVICE) and opens the list of single chats. A lock needs a PIN first, and the
 * service needs usage access, which the switch sends the user to grant.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.service.ChatLockerService;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.IntentFactory;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

/**
 * Every setting lives in SharePreferenceUtils. The switches are loaded before their listeners are
 * attached, so the initial setChecked calls neither write back nor trigger the PIN and permission
 * checks.
 */
public class ChatLockerActivity extends AppCompatActivity {
    private SharePreferenceUtils preferences;
    private EditText etPin, etConfirmPin;
    private Switch swFullLock, swFingerprint, swLockerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_locker);
        preferences = new SharePreferenceUtils(this);
        etPin = findViewById(R.id.etPin);
        etConfirmPin = findViewById(R.id.etConfirmPin);
        swFullLock = findViewById(R.id.swFullLock);
        swFingerprint = findViewById(R.id.swFingerprint);
        swLockerService = findViewById(R.id.swLockerService);

        swFullLock.setChecked(preferences.getBoolean(Constants.FULL_LOCK_WA, Constants.FULL_LOCK_WA_DEFAULT));
        swFingerprint.setChecked(preferences.getBoolean(Constants.FINGERPRINT, Constants.FINGERPRINT_DEFAULT));
        // The service switch defaults to off, while the other two switches use their Constants
        // defaults.
        swLockerService.setChecked(preferences.getBoolean(Constants.CHAT_LOCKER_SERVICE, false));
        if (swLockerService.isChecked()) {
            // Starts the service again whenever this screen opens with the switch on. Calling
            // startService on a running service does not create a second instance.
            startService(new Intent(this, ChatLockerService.class));
        }

        findViewById(R.id.tvSavePin).setOnClickListener(v -> savePin());
        swFullLock.setOnCheckedChangeListener((button, isChecked) -> {
            // needsPin turns the switch off itself, which calls this listener again with false.
            // That second call passes the check and stores false.
            if (needsPin(button, isChecked)) {
                return;
            }
            preferences.putBoolean(Constants.FULL_LOCK_WA, isChecked);
        });
        // Fingerprint can be switched on without a PIN; the value is only stored here and is read
        // by the lock screen.
        swFingerprint.setOnCheckedChangeListener((button, isChecked) ->
                preferences.putBoolean(Constants.FINGERPRINT, isChecked));
        swLockerService.setOnCheckedChangeListener((button, isChecked) -> {
            if (needsPin(button, isChecked)) {
                return;
            }
            // Unchecking the button here re-enters this listener with false, which stores false
            // and stops the service before the user is sent to grant usage access. The user must
            // switch it on again afterwards.
            if (isChecked && WABubbleChatSettings.needPermissionForBlocking(this)) {
                button.setChecked(false);
                Toast.makeText(this, R.string.locker_usage_access, Toast.LENGTH_LONG).show();
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                return;
            }
            preferences.putBoolean(Constants.CHAT_LOCKER_SERVICE, isChecked);
            Intent service = new Intent(this, ChatLockerService.class);
            if (isChecked) {
                startService(service);
            } else {
                stopService(service);
            }
        });
        findViewById(R.id.tvSingleChats).setOnClickListener(v -> new IntentFactory().StartMainScreen(this));
    }

    /** Turns the switch back off and says so when it is switched on before a PIN is set. */
    private boolean needsPin(CompoundButton button, boolean isChecked) {
        // A missing PIN reads back as the empty default, so a missing PIN and an empty one both
        // count as unset.
        if (isChecked && preferences.getString(Constants.PIN_CODE, "").isEmpty()) {
            button.setChecked(false);
            Toast.makeText(this, R.string.locker_set_pin_first, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private void savePin() {
        String pin = etPin.getText().toString();
        // Only the length is checked, so any four characters the field accepts can be saved.
        if (pin.length() != 4) {
            Toast.makeText(this, R.string.locker_pin_length, Toast.LENGTH_SHORT).show();
        } else if (!pin.equals(etConfirmPin.getText().toString())) {
            Toast.makeText(this, R.string.locker_pin_mismatch, Toast.LENGTH_SHORT).show();
        } else {
            // The fields are cleared only after a successful save; after a length or match error,
            // the typed text stays for correction.
            preferences.putString(Constants.PIN_CODE, pin);
            etPin.setText("");
            etConfirmPin.setText("");
            Toast.makeText(this, R.string.locker_pin_saved, Toast.LENGTH_SHORT).show();
        }
    }
}
