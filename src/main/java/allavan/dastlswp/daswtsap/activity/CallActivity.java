package allavan.dastlswp.daswtsap.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.views.CircleImageView;

/**
 * The fake call screen for a call log row: the contact's photo and name under "Calling…", and a
 * button that ends the call. The contact comes as a Serializable under R.string.contact_entity.
 */
public class CallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        ContactEntity contact = (ContactEntity) getIntent().getSerializableExtra(getString(R.string.contact_entity));
        CircleImageView civProfilePic = findViewById(R.id.civProfilePic);
        ((TextView) findViewById(R.id.tvName)).setText(contact.getUSER_NAME());
        String picture = contact.getUSER_PROFILE_PICTURE_PATH();
        if (picture == null || picture.isEmpty()) {
            Glide.with(this).load(R.drawable.default_user).into(civProfilePic);
        } else {
            Glide.with(this).load(picture).into(civProfilePic);
        }
        findViewById(R.id.tvEndCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
