/*
 * Holds the app's one AppDataBase. Every screen reaches the database through getInstance, and all
 * of them share the instance built on first use from the application context.
 */
package allavan.dastlswp.daswtsap.database.db;

import android.content.Context;

import androidx.room.Room;

public class DatabaseClient {
    private static DatabaseClient mInstance;
    private final Context context;
    private final AppDataBase appDatabase;

    private DatabaseClient(Context context) {
        this.context = context.getApplicationContext();
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "WAToolbox.db").build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null || mInstance.context != context.getApplicationContext()) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDataBase getAppDatabase() {
        return appDatabase;
    }
}
