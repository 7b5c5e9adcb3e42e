/*
 * Records a received message for later recovery. The constructor stores its arguments and at once
 * starts a background task. That task makes sure a user row exists for the title, inserts the
 * message unless it repeats the stored entity it is checked against, and then broadcasts
 * UPDATE_MESSAGES on the main thread.
 */
package allavan.dastlswp.daswtsap.utils;

import android.content.Context;
import android.os.AsyncTask;

import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.RecoverMessageEntity;
import allavan.dastlswp.daswtsap.database.entities.RecoverUserEntity;

public class SMSSaveMsg {

    boolean isGroup;
    String title;
    String message;
    long timestamp;
    Context context;

    public SMSSaveMsg(Context context, String title, boolean isGroup, String message, long timestamp) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.timestamp = timestamp;
        this.isGroup = isGroup;

        new InsertDB().execute();
    }

    private class InsertDB extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The title serves as the user key; a count of zero or less means no row exists, so
            // the user is inserted before the message that names it.
            int exists = DatabaseClient.getInstance(context).getAppDatabase().recoverUserDao().checkUserExistOrNot(title);
            if (exists <= 0) {
                RecoverUserEntity user = new RecoverUserEntity();
                user.setUSER_NAME(title);
                user.setIS_GROUP(isGroup);
                DatabaseClient.getInstance(context).getAppDatabase().recoverUserDao().insert(user);
            }

            RecoverMessageEntity msg = new RecoverMessageEntity();
            msg.setMESSAGE(message);
            msg.setMESSAGE_TIME(timestamp);
            msg.setUSER_NAME(title);

            // Duplicates are judged only against the single entity that checkLastMessageExits
            // returns, and the timestamp plays no part. With A/"hi" stored, another "hi" from A is
            // skipped, but "hi" from B is inserted.
            RecoverMessageEntity checkMsg = DatabaseClient.getInstance(context).getAppDatabase().recoverMessageDao().checkLastMessageExits();
            if (checkMsg != null) {
                if (!checkMsg.getMESSAGE().equals(message) || !checkMsg.getUSER_NAME().equals(title)) {
                    DatabaseClient.getInstance(context).getAppDatabase().recoverMessageDao().insert(msg);
                }
            } else {
                DatabaseClient.getInstance(context).getAppDatabase().recoverMessageDao().insert(msg);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new IntentFactory().UpdateChat(context);
        }
    }
}
