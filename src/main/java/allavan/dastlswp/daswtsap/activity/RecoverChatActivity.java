/*
 * Recover Chat: the senders whose WhatsApp messages NotificationService has kept, each with their
 * last message (RecoverChatAdapter). The list reloads whenever SMSSaveMsg broadcasts
 * UPDATE MESSAGES. A tap opens the sender's messages; a long press offers to delete the sender
 * and their messages.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.RecoverChatAdapter;
import allavan.dastlswp.daswtsap.database.db.AppDataBase;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;
import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;
import allavan.dastlswp.daswtsap.interfaces.OnChatClick;
import allavan.dastlswp.daswtsap.utils.Constants;

/**
 * Startup, broadcasts and deletes all go through LoadChats, so the list is always rebuilt from the
 * database rather than patched row by row.
 */
public class RecoverChatActivity extends AppCompatActivity implements OnChatClick {
    RecyclerView rvRecover;
    View tvEmpty;
    /**
     * users and lastMessages are parallel lists: entry i of lastMessages is the last message of
     * entry i of users, and the adapter reads both.
     */
    private final List<RecoverUserEntity> users = new ArrayList<>();
    private final List<RecoverMessageEntity> lastMessages = new ArrayList<>();
    private RecoverChatAdapter adapter;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null argument means reload only, with nothing deleted.
            new LoadChats(null).execute();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_chat);
        rvRecover = findViewById(R.id.rvRecover);
        tvEmpty = findViewById(R.id.tvEmpty);
        rvRecover.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds these list objects, so they are cleared and refilled in place, never
        // reassigned.
        adapter = new RecoverChatAdapter(this, users, lastMessages, this);
        rvRecover.setAdapter(adapter);
        // The receiver lives from onCreate to onDestroy, so the list also reloads while another
        // screen covers this one.
        registerReceiver(updateReceiver, new IntentFilter(Constants.UPDATE_MESSAGES));
        new LoadChats(null).execute();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(RecoverUserEntity recoverUserEntity) {
        // The sender name is the key, the same one the DAO uses to find a sender's messages.
        startActivity(new Intent(this, RecoverMessageActivity.class)
                .putExtra(RecoverMessageActivity.USER_NAME, recoverUserEntity.getUSER_NAME()));
    }

    @Override
    public void onLongClick(final RecoverUserEntity recoverUserEntity, View view) {
        PopupMenu menu = new PopupMenu(this, view);
        menu.getMenu().add(R.string.delete_chat);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // One task deletes and then reloads, so the rebuilt list never shows the removed
                // sender.
                new LoadChats(recoverUserEntity).execute();
                return true;
            }
        });
        menu.show();
    }

    /** Deletes the given sender and their messages first, if any, then reads all senders. */
    private class LoadChats extends AsyncTask<Void, Void, Void> {
        private final RecoverUserEntity delete;
        /**
         * The task fills its own lists in the background and copies them into the adapter's lists
         * only in onPostExecute on the main thread, so the adapter never sees a half-filled list.
         */
        private final List<RecoverUserEntity> loadedUsers = new ArrayList<>();
        private final List<RecoverMessageEntity> loadedMessages = new ArrayList<>();

        LoadChats(RecoverUserEntity delete) {
            this.delete = delete;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDataBase db = DatabaseClient.getInstance(RecoverChatActivity.this).getAppDatabase();
            if (delete != null) {
                // The sender's messages are deleted one by one before the sender row itself.
                for (RecoverMessageEntity message : db.recoverMessageDao().getAllMessagesForSingleUser(delete.getUSER_NAME())) {
                    db.recoverMessageDao().delete(message);
                }
                db.recoverUserDao().delete(delete);
            }
            loadedUsers.addAll(db.recoverUserDao().getAllData());
            for (RecoverUserEntity user : loadedUsers) {
                // This is one query per sender, so n senders take n + 1 reads in all. The add
                // keeps lastMessages aligned index for index with loadedUsers.
                loadedMessages.add(db.recoverMessageDao().getLastMessageForSingleUser(user.getUSER_NAME()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            users.clear();
            users.addAll(loadedUsers);
            lastMessages.clear();
            lastMessages.addAll(loadedMessages);
            adapter.notifyDataSetChanged();
            // The empty text follows the reloaded list, including after the last sender is
            // deleted.
            tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
