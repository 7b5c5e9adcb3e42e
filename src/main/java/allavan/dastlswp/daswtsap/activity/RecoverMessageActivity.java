/*
 * One sender's kept messages, oldest first (RecoverMessageListAdapter), opened from Recover Chat
 * with the sender's name in the USER_NAME extra.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.RecoverMessageListAdapter;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;

public class RecoverMessageActivity extends AppCompatActivity {
    public static final String USER_NAME = "USER_NAME";
    /**
     * The same list object is handed to the adapter below, so onPostExecute refills it in place
     * and only has to notify the adapter; it stays empty until the load finishes.
     */
    private final List<RecoverMessageEntity> messages = new ArrayList<>();
    private RecoverMessageListAdapter adapter;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_message);
        // userName is set here, before the load starts, because doInBackground reads the field as
        // its query key.
        userName = getIntent().getStringExtra(USER_NAME);
        ((TextView) findViewById(R.id.tvUserName)).setText(userName);
        RecyclerView rvMessages = findViewById(R.id.rvMessages);
        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecoverMessageListAdapter(this, messages);
        rvMessages.setAdapter(adapter);
        // The query runs off the main thread; the list shows nothing until onPostExecute delivers
        // the rows.
        new LoadMessages().execute();
    }

    /**
     * A non-static inner class, so it reads userName and fills messages and adapter of the
     * activity that started it.
     */
    private class LoadMessages extends AsyncTask<Void, Void, List<RecoverMessageEntity>> {
        @Override
        protected List<RecoverMessageEntity> doInBackground(Void... voids) {
            return DatabaseClient.getInstance(RecoverMessageActivity.this).getAppDatabase()
                    .recoverMessageDao().getAllMessagesForSingleUser(userName);
        }

        @Override
        protected void onPostExecute(List<RecoverMessageEntity> loaded) {
            // Clearing first makes the list hold exactly the rows just loaded, with none kept from
            // an earlier load.
            messages.clear();
            messages.addAll(loaded);
            adapter.notifyDataSetChanged();
        }
    }
}
