/*
 * Shows a two-button confirmation. Yes calls finishAffinity, which finishes this activity and the
 * ones below it in the task that share its affinity, while no finishes only this screen so the
 * previous one shows again.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import allavan.dastlswp.daswtsap.R;

/**
 * Asks before leaving the app: yes closes every screen of the task, no goes back home.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
