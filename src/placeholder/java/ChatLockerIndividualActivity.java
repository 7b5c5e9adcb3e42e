package allavan.dastlswp.daswtsap.activity;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER for the excluded src/main/java file of the same name, until its issue brings that file into the build; then delete this one.
public class ChatLockerIndividualActivity extends AppCompatActivity {
}
