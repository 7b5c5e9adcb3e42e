/*
 * Contacts are loaded in the background into both the contacts list and the spinner's name list,
 * in the same order, so the spinner's selected position indexes straight into contacts. Save
 * builds the CallEntity on the main thread from the form and hands it to SaveCall, which inserts
 * it off the main thread. The screen closes only when that insert returns a positive row id. The
 * time field is prefilled with the current time but is stored as free text and never parsed.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.CallEntity;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.enums.CallStatus;
import allavan.dastlswp.daswtsap.database.enums.CallType;
import allavan.dastlswp.daswtsap.utils.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adds one entry to the fake call log: a contact (not a group), voice or video, outgoing or
 * incoming, and the time text the log shows. Saving inserts a CallEntity and sets
 * MyApplication.reFreshCall so the CALLS tab reloads.
 */
public class CreateCallActivity extends AppCompatActivity implements View.OnClickListener {
    Spinner spContact;
    RadioButton rbVoice, rbOutgoing;
    EditText etCallTime;
    TextView tvSave;
    /**
     * It starts empty, so a Save tap before LoadContacts finishes reaches the empty check instead
     * of a null list.
     */
    List<ContactEntity> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_call);
        spContact = findViewById(R.id.spContact);
        rbVoice = findViewById(R.id.rbVoice);
        rbOutgoing = findViewById(R.id.rbOutgoing);
        etCallTime = findViewById(R.id.etCallTime);
        tvSave = findViewById(R.id.tvSave);
        // The pattern gives the full month name, the day, 12-hour time and AM/PM in the default
        // locale. The user may edit it freely, since only the text is saved.
        etCallTime.setText(new SimpleDateFormat("MMMM d, h:mm a").format(new Date()));
        tvSave.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        new LoadContacts().execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.tvSave) {
            if (contacts.isEmpty()) {
                Toast.makeText(this, getString(R.string.fc_no_contact_for_call), Toast.LENGTH_SHORT).show();
                return;
            }
            // The index matches because onPostExecute builds the names from this same list in
            // order.
            ContactEntity contact = contacts.get(spContact.getSelectedItemPosition());
            CallEntity call = new CallEntity();
            call.setUSER_ID(contact.getUSER_ID());
            call.setUSER_NAME(contact.getUSER_NAME());
            call.setUSER_PROFILE_PATH(contact.getUSER_PROFILE_PICTURE_PATH());
            // Type and status are stored as enum ordinals, so reordering the CallType or
            // CallStatus constants would change what saved rows mean.
            call.setUSER_CALL_TYPE((rbVoice.isChecked() ? CallType.VOICE : CallType.VIDEO).ordinal());
            call.setUSER_CALL_STATUS((rbOutgoing.isChecked() ? CallStatus.SEND : CallStatus.RECEIVE).ordinal());
            call.setUSER_CALL_TIME(etCallTime.getText().toString());
            new SaveCall(call).execute();
        }
    }

    class LoadContacts extends AsyncTask<Void, Void, List<ContactEntity>> {
        @Override
        protected List<ContactEntity> doInBackground(Void... voids) {
            return DatabaseClient.getInstance(CreateCallActivity.this).getAppDatabase().contactsDao().getAllContact(false);
        }

        @Override
        protected void onPostExecute(List<ContactEntity> list) {
            // The list is replaced, not appended to, so it stays aligned with the names built
            // below.
            contacts = list;
            List<String> names = new ArrayList<>();
            for (ContactEntity contact : list) {
                names.add(contact.getUSER_NAME());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(CreateCallActivity.this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spContact.setAdapter(adapter);
            // The toast warns as soon as loading ends; Save shows it again if tapped.
            if (list.isEmpty()) {
                Toast.makeText(CreateCallActivity.this, getString(R.string.fc_no_contact_for_call), Toast.LENGTH_SHORT).show();
            }
        }
    }

    class SaveCall extends AsyncTask<Void, Void, Long> {
        CallEntity call;

        SaveCall(CallEntity call) {
            this.call = call;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            // The Room insert returns the new row id, which onPostExecute checks.
            return DatabaseClient.getInstance(CreateCallActivity.this).getAppDatabase().callDao().insert(call);
        }

        @Override
        protected void onPostExecute(Long id) {
            // Only a positive id closes the screen. Otherwise the form stays filled so the user
            // can try again.
            if (id > 0) {
                MyApplication.reFreshCall = true;
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(CreateCallActivity.this, "ERROR!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
