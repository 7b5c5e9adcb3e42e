/*
 * Forward screen, opened from a conversation's selection bar with the selected messages (a
 * Serializable ArrayList<MessageEntity> under forward_list). It lists every contact through
 * ForwardListAdapter; Send copies each message into each chosen contact's chat as a new row (new
 * id and USER_MSG_ID from the shared counter, the contact's USER_ID as KEY_MSG_ID, sent now) and
 * returns RESULT_OK so the conversation reloads.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.ForwardListAdapter;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.interfaces.OnForwardListClick;
import allavan.dastlswp.daswtsap.utils.MyApplication;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Both database steps run in AsyncTasks: GetContacts reads the contacts and builds the adapter in
 * onPostExecute, and ForwardMessages writes the copies off the main thread and then closes the
 * screen.
 */
public class ContactForwardListActivity extends AppCompatActivity {

    RecyclerView rvForwardList;
    TextView tvForwardSend;
    ForwardListAdapter forwardListAdapter;
    /**
     * These are the objects from the intent. ForwardMessages overwrites their id, USER_MSG_ID,
     * KEY_MSG_ID and date in place for every contact, so after a send they hold the values of the
     * last contact's copies.
     */
    ArrayList<MessageEntity> forwardList;
    SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_forward_list);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // The cast is unchecked: the caller must put an ArrayList of MessageEntity under the
        // forward_list key, or this line fails.
        forwardList = (ArrayList<MessageEntity>) getIntent().getExtras().getSerializable(getResources().getString(R.string.forward_list));
        rvForwardList = findViewById(R.id.rvForwardList);
        rvForwardList.setLayoutManager(new LinearLayoutManager(this));
        tvForwardSend = findViewById(R.id.tvForwardSend);
        findViewById(R.id.tvForwardBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvForwardSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is copied, so the background loop walks a fixed list even if rows
                // are toggled while it runs.
                new ForwardMessages(new ArrayList<>(forwardListAdapter.multiSelected)).execute();
            }
        });
        // The adapter that the send button reads from is created only in this task's
        // onPostExecute.
        new GetContacts().execute();
    }

    /**
     * The send bar shows while at least one contact is chosen, with the count.
     */
    OnForwardListClick onForwardListClick = new OnForwardListClick() {
        @Override
        public void onClick(List<ContactEntity> existingContacts, ContactEntity newContact, int position) {
            // Visibility follows the size of the list the adapter passes. For example, picking two
            // contacts shows "Send to 2", and clearing both hides the bar. The text is still set
            // while the bar is hidden.
            tvForwardSend.setVisibility(existingContacts.isEmpty() ? View.GONE : View.VISIBLE);
            tvForwardSend.setText("Send to " + existingContacts.size());
        }
    };

    /**
     * Same counter as the conversation's new messages, so forwarded rows get app-wide unique ids.
     */
    private int addMessageId() {
        // Read, increment, write. With the key absent the read gives 0, so the first forwarded
        // message gets 1 and the next gets 2. Each call advances the stored counter by one.
        int id = sharePreferenceUtils.getInt(getResources().getString(R.string.pref_user_message_key), 0);
        ++id;
        sharePreferenceUtils.putInt(getResources().getString(R.string.pref_user_message_key), id);
        return id;
    }

    class GetContacts extends AsyncTask<Void, Void, List<ContactEntity>> {
        @Override
        protected List<ContactEntity> doInBackground(Void... voids) {
            // The DAO decides which contacts getAllContactNew returns; all of them are listed.
            return DatabaseClient.getInstance(ContactForwardListActivity.this).getAppDatabase().contactsDao().getAllContactNew();
        }

        @Override
        protected void onPostExecute(List<ContactEntity> contacts) {
            super.onPostExecute(contacts);
            // The adapter gets onForwardListClick, which keeps the send bar in step with its
            // selection.
            forwardListAdapter = new ForwardListAdapter(ContactForwardListActivity.this, contacts, onForwardListClick);
            rvForwardList.setAdapter(forwardListAdapter);
        }
    }

    /**
     * The loops are contact-major. For 2 contacts and 3 messages it inserts 6 rows: contact one's
     * three copies take the next three counter values, then contact two's three take the following
     * three.
     */
    class ForwardMessages extends AsyncTask<Void, Void, Void> {
        List<ContactEntity> contacts;

        ForwardMessages(List<ContactEntity> contacts) {
            this.contacts = contacts;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (ContactEntity contact : contacts) {
                for (MessageEntity message : forwardList) {
                    // The same MessageEntity objects are reused for every contact, so each field
                    // that must differ per copy is set again before every insert, starting with id
                    // 0 for a new row.
                    message.setId(0);
                    message.setUSER_MSG_ID(addMessageId());
                    message.setKEY_MSG_ID(contact.getUSER_ID());
                    // The time is taken at each insert, so copies from one send can differ by a
                    // few milliseconds.
                    message.setKEY_MESSAGE_DATE(Calendar.getInstance().getTimeInMillis());
                    DatabaseClient.getInstance(ContactForwardListActivity.this).getAppDatabase().messageDao().insert(message);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Both the flag and the result are set only here, after every insert in doInBackground
            // has finished, so the caller never reloads before the copies exist.
            MyApplication.reFreshData = true;
            setResult(RESULT_OK);
            finish();
        }
    }
}
