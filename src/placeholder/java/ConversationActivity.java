package allavan.dastlswp.daswtsap.activity;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER for the excluded src/main/java ConversationActivity (issue 5), so that the chat list
// (ContactsFragment) compiles and opens it; delete this file when the real one joins the build.
// Its manifest line is under <!-- issue 4 -->.
public class ConversationActivity extends AppCompatActivity {
}
