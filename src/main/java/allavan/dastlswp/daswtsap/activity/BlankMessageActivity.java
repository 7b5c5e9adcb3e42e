/*
 * Builds a message that looks empty but can still be sent: a blank character repeated as many
 * times as asked, each on its own line when the box is checked. Like Text Repeater, the result
 * can be copied, sent to WhatsApp or cleared.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Util;

/**
 * One onClick serves all four buttons and switches on the view id.
 */
public class BlankMessageActivity extends AppCompatActivity implements View.OnClickListener {

    /** Braille blank: shows nothing, yet WhatsApp does not trim it away as it does spaces. */
    static final String BLANK = "\u2800";

    Toolbar tbBlankMessage;
    FrameLayout flCopy, flShare, flClear;
    EditText etResult, etRepeatCount;
    TextView tvGenerate;
    CheckBox swNewLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_message);
        tbBlankMessage = findViewById(R.id.tbBlankMessage);
        flCopy = findViewById(R.id.flCopy);
        flShare = findViewById(R.id.flShare);
        flClear = findViewById(R.id.flClear);
        etResult = findViewById(R.id.etResult);
        etRepeatCount = findViewById(R.id.etRepeatCount);
        tvGenerate = findViewById(R.id.tvGenerate);
        swNewLine = findViewById(R.id.swNewLine);

        setSupportActionBar(tbBlankMessage);
        tbBlankMessage.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbBlankMessage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        flCopy.setOnClickListener(this);
        flShare.setOnClickListener(this);
        flClear.setOnClickListener(this);
        tvGenerate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch, so copy and share act on whatever is in the box, including
        // text typed or edited by hand.
        String result = etResult.getText().toString();
        switch (v.getId()) {
            case R.id.flCopy:
                // An empty box shows a hint instead of putting an empty clip on the clipboard.
                if (result.length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("label", result));
                    Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Generate message before copy", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.flShare:
                if (result.length() == 0) {
                    Toast.makeText(this, "Generate message before Share", Toast.LENGTH_SHORT).show();
                } else if (Util.isWhatsappInstalled(this)) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // Setting the package sends the text straight to WhatsApp without a chooser.
                    // isWhatsappInstalled is checked first because startActivity throws
                    // ActivityNotFoundException when no activity matches.
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_TEXT, result);
                    share.setType("text/plain");
                    startActivity(share);
                } else {
                    Toast.makeText(this, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.flClear:
                // Once cleared, the empty box makes copy and share report that nothing has been
                // generated.
                etResult.setText("");
                break;
            case R.id.tvGenerate:
                String count = etRepeatCount.getText().toString();
                if (count.length() == 0) {
                    Toast.makeText(this, "Enter Number of blank characters", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(count) > 10000) {
                    Toast.makeText(this, "Number of blank characters Limit is 10000", Toast.LENGTH_SHORT).show();
                } else {
                    StringBuilder builder = new StringBuilder();
                    // Counts down from the parsed value, so 0 produces an empty result. For 3 with
                    // the box checked, the result is three blanks each followed by a newline, six
                    // characters in all.
                    for (int i = Integer.parseInt(count); i > 0; i--) {
                        // The newline follows every blank, so with the box checked the text also
                        // ends with a newline.
                        builder.append(BLANK).append(swNewLine.isChecked() ? "\n" : "");
                    }
                    // Replaces any earlier result instead of appending to it.
                    etResult.setText(builder.toString());
                }
                break;
        }
    }
}
