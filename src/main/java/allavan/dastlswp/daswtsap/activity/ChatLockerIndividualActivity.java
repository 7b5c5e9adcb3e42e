/*
 * The single chats of Chat Locker, from userDao in UserAdapter: a chat is added by its name, its
 * lock icon locks or unlocks it (IS_LOCK) and its delete icon removes it. Locking needs
 * ChatLockerAccessibilityService, which the lock icon sends the user to turn on. The database is
 * used off the main thread, as everywhere in the app.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.UserAdapter;
import allavan.dastlswp.daswtsap.database.dao.UserDao;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.UserEntity;
import allavan.dastlswp.daswtsap.interfaces.OnUserClick;
import allavan.dastlswp.daswtsap.service.ChatLockerAccessibilityService;

/**
 * userList is the one list handed to UserAdapter. Only reload changes its contents, and it does so
 * on the main thread.
 */
public class ChatLockerIndividualActivity extends AppCompatActivity implements OnUserClick {
    private final List<UserEntity> userList = new ArrayList<>();
    private UserAdapter userAdapter;
    private UserDao userDao;
    private EditText etUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_locker_individual);
        userDao = DatabaseClient.getInstance(this).getAppDatabase().userDao();
        etUserName = findViewById(R.id.etUserName);
        RecyclerView rvUsers = findViewById(R.id.rvUsers);
        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAdapter(this, userList, this);
        rvUsers.setAdapter(userAdapter);
        // The name is trimmed, so input made only of spaces counts as empty and is ignored by
        // addUser.
        findViewById(R.id.tvAdd).setOnClickListener(v -> addUser(etUserName.getText().toString().trim()));
        reload();
    }

    private void addUser(String name) {
        if (name.isEmpty()) {
            return;
        }
        // The field is cleared at once, before the background insert finishes.
        etUserName.setText("");
        AsyncTask.execute(() -> {
            // A name that already exists is not inserted again, but the list is still reloaded.
            if (userDao.checkUserExistOrNot(name) == 0) {
                UserEntity user = new UserEntity();
                user.setUSER_NAME(name);
                userDao.insert(user);
            }
            // reload queues its own background task; this task does not touch any view.
            reload();
        });
    }

    private void reload() {
        AsyncTask.execute(() -> {
            List<UserEntity> users = userDao.getAllData();
            // The query result is copied into userList on the main thread, because the adapter
            // reads that list while drawing.
            runOnUiThread(() -> {
                userList.clear();
                userList.addAll(users);
                userAdapter.notifyDataSetChanged();
                // The empty-state text shows only when the query returns no chats.
                findViewById(R.id.tvNoChats).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }

    @Override
    public void onClick(UserEntity userEntity) {
        // The setting holds the enabled services as one colon-separated string of flattened
        // component names, or null when none is set; a substring match on this app's component
        // decides.
        String services = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // Only locking needs the service, so unlocking a chat that is already locked is always
        // allowed.
        if (!userEntity.isIS_LOCK() && (services == null || !services.contains(
                new ComponentName(this, ChatLockerAccessibilityService.class).flattenToString()))) {
            Toast.makeText(this, R.string.locker_accessibility, Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            return;
        }
        // The flag is flipped on the in-memory entity first, so the toast shows the new state
        // before the update is written.
        userEntity.setIS_LOCK(!userEntity.isIS_LOCK());
        Toast.makeText(this, userEntity.isIS_LOCK() ? R.string.locker_chat_locked : R.string.locker_chat_unlocked,
                Toast.LENGTH_SHORT).show();
        AsyncTask.execute(() -> {
            userDao.update(userEntity);
            reload();
        });
    }

    @Override
    public void onDeleteClick(UserEntity userEntity) {
        // The delete and the reload that follows run in order in one background task, so the
        // refreshed list no longer holds the row.
        AsyncTask.execute(() -> {
            userDao.delete(userEntity);
            reload();
        });
    }
}
