/*
 * Editor for one audio message, opened from the conversation with the row's USER_MSG_ID under
 * message_position. It shows the same choices as the add-audio dialog (side, kind, status, length,
 * starred, deleted) filled from the stored row; OK writes them back and returns the id under
 * edit_result with RESULT_OK, as ConversationEditActivity does, and Cancel leaves it unchanged.
 */
package allavan.dastlswp.daswtsap.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.db.AudioMessageStatus;
import allavan.dastlswp.daswtsap.database.db.AudioMessageType;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;

/**
 * Reuses the add-audio dialog layout as a full screen. GetAudio loads the row into messageEntity,
 * the OK handler edits that same object, and UpdateAudio saves it.
 */
public class AudioEditActivity extends AppCompatActivity {

    RadioButton rbIncoming, rbOutgoing, rbMusic, rbAudio, rbDelivered, rbSeen;
    EditText etAudioLength;
    Switch swStarred, swDeleted;
    /**
     * Null until GetAudio finishes. OK returns early while it is null, so a tap before loading
     * writes nothing.
     */
    MessageEntity messageEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_audio_conversation);
        rbIncoming = findViewById(R.id.rbIncoming);
        rbOutgoing = findViewById(R.id.rbOutgoing);
        rbMusic = findViewById(R.id.rbMusic);
        rbAudio = findViewById(R.id.rbAudio);
        rbDelivered = findViewById(R.id.rbDelivered);
        rbSeen = findViewById(R.id.rbSeen);
        etAudioLength = findViewById(R.id.etAudioLength);
        swStarred = findViewById(R.id.swStarred);
        swDeleted = findViewById(R.id.swDeleted);
        // The buttons are paired by hand rather than placed in a RadioGroup; pair makes each two
        // act as a single choice.
        pair(rbIncoming, rbOutgoing);
        pair(rbMusic, rbAudio);
        pair(rbDelivered, rbSeen);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageEntity == null) {
                    return;
                }
                // Only the length field is checked; any non-empty text is stored exactly as typed.
                if (etAudioLength.getText().toString().isEmpty()) {
                    Toast.makeText(AudioEditActivity.this, "Enter Audio Time", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The side is stored as two opposite flags: outgoing sets KEY_TO_USER_ID true and
                // KEY_FROM_USER_ID false, and incoming does the reverse.
                messageEntity.setKEY_TO_USER_ID(rbOutgoing.isChecked());
                messageEntity.setKEY_FROM_USER_ID(!rbOutgoing.isChecked());
                // Enums are stored by ordinal, so reordering the constants of AudioMessageType or
                // AudioMessageStatus changes what stored values mean.
                messageEntity.setKEY_AUDIO_TYPE(rbAudio.isChecked() ? AudioMessageType.Audio.ordinal() : AudioMessageType.Music.ordinal());
                messageEntity.setKEY_MESSAGE_STATUS(rbDelivered.isChecked() ? AudioMessageStatus.Delivered.ordinal() : AudioMessageStatus.Seen.ordinal());
                messageEntity.setKEY_AUDIO_DURATION(etAudioLength.getText().toString());
                messageEntity.setKEY_MESSAGE_STAR(swStarred.isChecked());
                // The Deleted switch is stored as KEY_EMPTY_MESSAGE.
                messageEntity.setKEY_EMPTY_MESSAGE(swDeleted.isChecked());
                // The write runs off the main thread, and the result is set only after it has
                // completed.
                new UpdateAudio().execute();
            }
        });
        // The id is read under the message_position key and defaults to 0 when the extra is
        // missing. If no row matches, GetAudio closes the screen.
        new GetAudio(getIntent().getIntExtra(getResources().getString(R.string.message_position), 0)).execute();
    }

    /**
     * Checking one button of a pair unchecks the other, as in the add-audio dialog.
     */
    private void pair(RadioButton first, RadioButton second) {
        // Each listener sets both buttons explicitly, so tapping a button that is already checked
        // leaves the pair as it was.
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first.setChecked(true);
                second.setChecked(false);
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first.setChecked(false);
                second.setChecked(true);
            }
        });
    }

    class GetAudio extends AsyncTask<Void, Void, Void> {
        int id;

        GetAudio(int id) {
            this.id = id;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Assigns the shared field on the worker thread; views are touched only in
            // onPostExecute, on the main thread.
            messageEntity = DatabaseClient.getInstance(AudioEditActivity.this).getAppDatabase().messageDao().loadSingleUserMessage(id);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // No row for the id: close without a result, as the message editor does.
            if (messageEntity == null) {
                finish();
                return;
            }
            rbOutgoing.setChecked(messageEntity.isKEY_TO_USER_ID());
            rbIncoming.setChecked(!messageEntity.isKEY_TO_USER_ID());
            // Any audio type other than Audio shows as Music, and any status other than Delivered
            // shows as Seen, so exactly one button of each pair ends up checked.
            rbAudio.setChecked(messageEntity.getKEY_AUDIO_TYPE() == AudioMessageType.Audio.ordinal());
            rbMusic.setChecked(messageEntity.getKEY_AUDIO_TYPE() != AudioMessageType.Audio.ordinal());
            rbDelivered.setChecked(messageEntity.getKEY_MESSAGE_STATUS() == AudioMessageStatus.Delivered.ordinal());
            rbSeen.setChecked(messageEntity.getKEY_MESSAGE_STATUS() != AudioMessageStatus.Delivered.ordinal());
            etAudioLength.setText(messageEntity.getKEY_AUDIO_DURATION());
            swStarred.setChecked(messageEntity.isKEY_MESSAGE_STAR());
            swDeleted.setChecked(messageEntity.isKEY_EMPTY_MESSAGE());
        }
    }

    class UpdateAudio extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Writes back the object GetAudio loaded, which now carries the OK handler's changes.
            DatabaseClient.getInstance(AudioEditActivity.this).getAppDatabase().messageDao().update(messageEntity);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent result = new Intent();
            result.putExtra(getResources().getString(R.string.edit_result), messageEntity.getUSER_MSG_ID());
            setResult(Activity.RESULT_OK, result);
            // finish comes after setResult, so the caller receives the result when this screen
            // closes.
            finish();
        }
    }
}
