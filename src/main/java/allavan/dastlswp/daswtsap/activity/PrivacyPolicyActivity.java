/*
 * Only inflates activity_privacy_policy; the screen has no behaviour of its own.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import allavan.dastlswp.daswtsap.R;

/**
 * Shows the privacy policy text.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
