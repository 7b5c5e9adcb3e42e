package allavan.dastlswp.daswtsap.activity;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER: an empty screen until this tool's own issue fills it.
public class WalkAndChatActivity extends AppCompatActivity {
}
