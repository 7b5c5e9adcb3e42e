/*
 * Turns a typed message into large text art made of emojis. Each character of the message is
 * mapped to a shape pattern, which comes either from an asset text file or from the local
 * database, and every '*' or '❤' in that pattern is replaced by one of the emojis the user typed.
 * A Transform click checks both inputs and calls convert_horizontal_data. That method walks the
 * message, picks a pattern source for each character from the thickness, flip and favourite
 * settings, and passes the pattern rows to converttoemoji, which rebuilds its emoji list through
 * getAllEmojis. The blocks are appended to the result field, which Copy puts on the clipboard and
 * Share sends as plain text. An interstitial ad from the Google Mobile Ads library is loaded at
 * start and offered when leaving, while emojiIndex and emojilist carry state between characters and
 * between conversions, and skipNext between characters.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vdurmont.emoji.Emoji;
import com.vdurmont.emoji.EmojiManager;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Shape;
import allavan.dastlswp.daswtsap.utils.SharedPreference;
import allavan.dastlswp.daswtsap.utils.SqlDatabase;
import allavan.dastlswp.daswtsap.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The activity is the click listener for the copy, share, clear and transform controls, and all
 * conversion state lives in its fields, so that state persists from one Transform click to the
 * next while the activity lives.
 */
public class TextEmojiActivity extends AppCompatActivity implements View.OnClickListener{

    Toolbar tbTextEmoji;
    FrameLayout flCopy,flShare,flClear;
    /**
     * Holds the converted result. Copy, share and clear
     * all act on it, and convert_horizontal_data appends each glyph to it.
     */
    EditText etResult;
     /**
      * The message to convert (etMessage), whose chars are visited one by one in
      * convert_horizontal_data.
      */
     EditText etMessage;
    /**
     * A new EditText is created on every conversion and never added to the layout. In view mode
     * each glyph overwrites its text instead of being appended to etResult.
     */
    EditText temp_editText;
    /**
     * Emoji input (etEmoji). Its text watcher strips ASCII characters, and converttoemoji reads it
     * both to check the last character and to rebuild emojilist.
     */
    EditText etEmoji;
    TextView tvTransform;
    CheckBox swNewLine;
    /**
     * Counts the chars visited in the current conversion and is reset to 0 when the conversion
     * starts. Inside converttoemoji a local variable of the same name hides this field.
     */
    private int charIndex;
    /**
     * Glyph text for the current message character. It is set to an empty string at the top of
     * every loop pass, so a character whose pattern cannot be loaded contributes only the
     * surrounding line breaks.
     */
    private String conver_value;
    /**
     * Assigned by the emoji text watcher to one of two values depending on viewmode.
     */
    private int textMode;
    /**
     * Chooses the *reverse asset folders and the flip variants of the database lookups and
     * favourite flags. It starts false.
     */
    private boolean isflip = false;
    /**
     * When false, each glyph is appended to etResult with line breaks around it. When true, each
     * glyph is written into temp_editText instead.
     */
    boolean viewmode = false;
    /**
     * Text size in scaled pixels applied to the result field when a conversion starts outside view
     * mode.
     */
    int fontsize = 20;
    /**
     * Emoji position used in single mode. It starts at -1 so the first increment makes it 0, rises
     * once per message char, and is wrapped to 0 by converttoemoji when it reaches the list size.
     * With two emojis, characters one, two and three use indices 0, 1, then 2 wraps to 0. It is
     * not reset between conversions.
     */
    int emojiIndex = -1;
    /**
     * Set after certain symbols so that the next message char is dropped. Each conversion starts
     * with it cleared, so a message ending with such a symbol drops nothing from the next one.
     */
    private boolean skipNext = false;
    /**
     * Emojis found in the emoji input. getAllEmojis fills this list and converttoemoji indexes
     * into it. It keeps its previous contents when converttoemoji skips the rebuild.
     */
    ArrayList<String> emojilist = new ArrayList<String>();

    /**
     * Log tag for most ad events. Some ad callbacks log under a literal tag instead.
     */
    String TAG = "adsLog";

    /**
     * Provides the thickness, single-mode and random-mode settings, which are read again at each
     * use rather than cached.
     */
    SharedPreference sharedPreference;
    /**
     * Holds a loaded ad until it is shown. It is null while the load is pending, after a load
     * failure and once the ad has been shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Starts an asynchronous load using the ad unit id from string resources. The callback later
     * stores the ad or clears the field, so showInterstitialAd can only show an ad after loading
     * has finished.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString( R.string.full_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field on failure sends showInterstitialAd into its
                        // not-ready branch, which only logs.
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Shows the stored ad if one has loaded and otherwise just logs; it never waits for a pending
     * load.
     */
    void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            // The callback is attached right after show(). Clearing the field in
            // onAdShowedFullScreenContent means the same ad object is never shown twice.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Database of shape patterns and favourite flags, created in initViews. Both
     * convert_horizontal_data and checkFavoriteItem use it, so initViews must run before any
     * conversion.
     */
    SqlDatabase sqlDatabase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_emoji);
        // The ad load starts first so it has the whole visit to finish before back navigation
        // tries to show it.
        loadInterstitialAd();
        sharedPreference=new SharedPreference(this);
        initViews();
        toolbarSetup();
        clickListener();

        // Keeps the emoji input free of ASCII characters so that it holds only emojis.
        etEmoji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every run of 7-bit ASCII characters, so "ab😀c" becomes "😀".
                String emojiletter = s.toString().replaceAll("[\\x00-\\x7F]+",  "");

                // The text is replaced only when something was removed. setText runs this watcher
                // again with the cleaned text, which then compares equal, so the recursion stops
                // after one extra pass.
                if (!s.toString().equals(emojiletter))
                {
                    etEmoji.setText(emojiletter);
                    Toast.makeText(TextEmojiActivity.this, "Please enter a emoji", Toast.LENGTH_SHORT).show();
                }
                if(viewmode == false){
                    textMode = 49;
                }else{
                    textMode = 48;
                }
                // The length is counted in UTF-16 units, so a single emoji outside the Basic
                // Multilingual Plane logs as 2.
                Log.e("EMOJI_SIZE",""+etEmoji.getText().toString().length());
            }
        });
    }
    /**
     * Builds the output for the whole message. Each char is tested in a fixed order: a set of
     * punctuation symbols that each have their own asset, then digits, then characters marked as
     * favourites in the database, then lowercase letters, then everything else by its own name.
     * Patterns come from the double* folders when thickness is on and from single* otherwise, with
     * the *reverse variant when isflip is set. Each pattern is split into rows and handed to
     * converttoemoji.
     */
    public void convert_horizontal_data() {
        // A fresh off-screen field is created on each call, so view-mode output from an earlier
        // conversion is discarded.
        temp_editText = new EditText(this);
        // An empty emoji input clears the result and converts nothing. onClick already refuses
        // this case before calling.
        if (etEmoji.getText().toString().isEmpty()) {
            etResult.setText("");
        } else {
            // The outer catch ends the whole loop on any exception that no inner handler catches.
            // Glyphs appended before that point stay in the result.
            try {
                charIndex = 0;
                skipNext = false;
                char[] chars;
                if (viewmode == false) {
                    // Replacing the text removes any earlier result, so each conversion starts
                    // from a single line break.
                    etResult.setText("\n");
                    etResult.setTextSize((float) fontsize);
                }
                // The loop works on UTF-16 chars, so a message character outside the Basic
                // Multilingual Plane is visited as two surrogate chars, and each one goes through
                // the tests separately.
                chars = etMessage.getText().toString().toCharArray();

                for (char c : chars) {
                    Log.e("ERROR_CHECK",""+c);
                    charIndex++;
                    // emojiIndex advances before the skip test, so a character dropped by skipNext
                    // still moves single mode on to the next emoji.
                    emojiIndex++;
                            // Because of this reset, a character whose pattern fails to load still
                            // appends "\n" + "" + "\n\n", that is, only blank lines.
                            conver_value = "";
                            InputStream is;

                            // the character after some symbols is skipped
                            if (skipNext) {
                                skipNext = false;
                                continue;
                            }

                    // The symbol tests come before the digit, favourite and letter tests, so a
                    // favourite database entry for any of these symbols is never consulted.
                    if (c == '?') {
                        try {
                            // Thickness is read from preferences for every character, so the
                            // folder always matches the stored setting at that moment.
                            if (sharedPreference.getThickness()) {
                                // Together with thickness, isflip selects one of four folders for
                                // every symbol: double, doublereverse, single or singlereverse.
                                if (isflip) {
                                    is = getAssets().open("doublereverse/ques.txt");
                                } else {
                                    is = getAssets().open("double/ques.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/ques.txt");
                                } else {
                                    is = getAssets().open("single/ques.txt");
                                }
                            }

                            // The whole asset is read in one go into a buffer sized by
                            // available(). It is then decoded with the default charset, which is
                            // UTF-8 on Android.
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            // The text is split into rows at every carriage return, line feed or
                            // question mark. The regex is a character class holding those three
                            // characters, and the '?' inside the brackets is literal.
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            // In view mode each glyph replaces the previous one in temp_editText
                            // instead of adding to it.
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            // Each glyph gets one line break before it and two after, and a
                            // pattern's last row has no newline of its own. Consecutive glyphs are
                            // therefore separated by two blank lines: "\n\n" after one glyph plus
                            // "\n" before the next.
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                    } else if (c == '#') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/hash.txt");
                                } else {
                                    is = getAssets().open("double/hash.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/hash.txt");
                                } else {
                                    is = getAssets().open("single/hash.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '$') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/dollar.txt");
                                } else {
                                    is = getAssets().open("double/dollar.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/dollar.txt");
                                } else {
                                    is = getAssets().open("single/dollar.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {

                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '%') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/modulo.txt");

                                } else {
                                    is = getAssets().open("double/modulo.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/modulo.txt");

                                } else {
                                    is = getAssets().open("single/modulo.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '&') {
                        // After '&', skipNext is set and the next message char is not converted.
                        // The same happens after '-', '<', '>', both quote marks, '!' and both
                        // slashes.
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/ampersand.txt");
                                } else {
                                    is = getAssets().open("double/ampersand.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/ampersand.txt");
                                } else {
                                    is = getAssets().open("single/ampersand.txt");
                                }
                            }
                            int size = is.available();

                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    } else if (c == '-') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/minus.txt");
                                } else {
                                    is = getAssets().open("double/minus.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/minus.txt");
                                } else {
                                    is = getAssets().open("single/minus.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    } else if (c == '+') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/plus.txt");
                                } else {
                                    is = getAssets().open("double/plus.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/plus.txt");
                                } else {
                                    is = getAssets().open("single/plus.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '=') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/equals.txt");
                                } else {
                                    is = getAssets().open("double/equals.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/equals.txt");
                                } else {
                                    is = getAssets().open("single/equals.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '(') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/leftround.txt");
                                } else {
                                    is = getAssets().open("double/leftround.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/leftround.txt");
                                } else {
                                    is = getAssets().open("single/leftround.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == ')') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/rightround.txt");
                                } else {
                                    is = getAssets().open("double/rightround.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/rightround.txt");
                                } else {
                                    is = getAssets().open("single/rightround.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '*') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/star.txt");
                                } else {
                                    is = getAssets().open("double/star.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/star.txt");
                                } else {
                                    is = getAssets().open("single/star.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '<') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/lessthan.txt");
                                } else {
                                    is = getAssets().open("double/lessthan.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/lessthan.txt");
                                } else {
                                    is = getAssets().open("single/lessthan.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    } else if (c == '>') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/greater.txt");
                                } else {
                                    is = getAssets().open("double/greater.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/greater.txt");
                                } else {
                                    is = getAssets().open("single/greater.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    } else if (c == '"') {
                        try {
                            sharedPreference.getThickness();
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/doublequotes.txt");
                                } else {
                                    is = getAssets().open("double/doublequotes.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/doublequotes.txt");
                                } else {
                                    is = getAssets().open("single/doublequotes.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    } else if (c == '\'') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/singlequote.txt");
                                } else {
                                    is = getAssets().open("double/singlequote.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/singlequote.txt");
                                } else {
                                    is = getAssets().open("single/singlequote.txt");
                                }
                            }
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    }  else if (c == ';') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/semicolon.txt");
                                } else {
                                    is = getAssets().open("double/semicolon.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/semicolon.txt");
                                } else {
                                    is = getAssets().open("single/semicolon.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '!') {
                        try {
                            sharedPreference.getThickness();
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/exclamation.txt");
                                } else {
                                    is = getAssets().open("double/exclamation.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/exclamation.txt");
                                } else {
                                    is = getAssets().open("single/exclamation.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    } else if (c == '\\') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/backwardslash.txt");
                                } else {
                                    is = getAssets().open("double/backwardslash.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/backwardslash.txt");
                                } else {
                                    is = getAssets().open("single/backwardslash.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    } else if (c == '/') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/forwardslash.txt");
                                } else {
                                    is = getAssets().open("double/forwardslash.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/forwardslash.txt");
                                } else {
                                    is = getAssets().open("single/forwardslash.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                        skipNext = true;
                    } else if (c == ',') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/comma.txt");
                                } else {
                                    is = getAssets().open("double/comma.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/comma.txt");
                                } else {
                                    is = getAssets().open("single/comma.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == '_') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/underscore.txt");
                                } else {
                                    is = getAssets().open("double/underscore.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/underscore.txt");
                                } else {
                                    is = getAssets().open("single/underscore.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    } else if (c == ':') {
                        try {
                            if (sharedPreference.getThickness()) {
                                if (isflip) {
                                    is = getAssets().open("doublereverse/colon.txt");
                                } else {
                                    is = getAssets().open("double/colon.txt");
                                }
                            } else {
                                if (isflip) {
                                    is = getAssets().open("singlereverse/colon.txt");
                                } else {
                                    is = getAssets().open("single/colon.txt");
                                }
                            }

                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                        conver_value = "";
                    } else if (Character.isDigit(c)) {

                        // checkFavoriteItem reloads the active shapes from the database on every
                        // call. That happens once for each digit and once for each other character
                        // that reaches the favourite test.
                        if(checkFavoriteItem(c)){
                            //favorite all number_active yes

                            if (sharedPreference.getThickness()) {
                                // This asset read has no inner try, so an IOException here goes to
                                // the outer catch and stops conversion of the rest of the message.
                                if (isflip) {
                                    is = getAssets().open("doublereverse/"+c+".txt");
                                } else {
                                    is = getAssets().open("double/"+c+".txt");
                                }

                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                is.close();
                                conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                                if (viewmode == true) {
                                    temp_editText.setText("\n" + conver_value);
                                } else {
                                    etResult.append("\n" + conver_value + "\n\n");

                                }
                            }
                            else
                            {
                                if (isflip) {
                                    // select_data receives the character and two booleans. On this
                                    // path the first boolean is always false and the second
                                    // follows isflip.
                                    conver_value = converttoemoji(sqlDatabase.select_data(c,false,true).split("[\\r?\\n]"));
                                } else {
                                    conver_value = converttoemoji(sqlDatabase.select_data(c,false,false).split("[\\r?\\n]"));
                                }
                                if (viewmode == true) {
                                    temp_editText.setText("\n" + conver_value);
                                } else {
                                    etResult.append("\n" + conver_value + "\n\n");
                                }
                            }
                        }else{
                            //favorite all numbers_active NO.
                            try {
                                if (sharedPreference.getThickness())
                                {
                                    if (isflip) {
                                        is = getAssets().open("doublereverse/"+c+".txt");
                                    } else {
                                        is = getAssets().open("double/"+c+".txt");
                                    }

                                }
                                else
                                {
                                    if (isflip) {
                                        is = getAssets().open("singlereverse/"+c+".txt");
                                    } else {
                                        is = getAssets().open("single/"+c+".txt");
                                    }
                                }
                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                is.close();
                                conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (viewmode == true) {
                                temp_editText.setText("\n" + conver_value);
                            } else {
                                etResult.append("\n" + conver_value + "\n\n");
                            }
                        }
                    }
                    else if (checkFavoriteItem(c)) {
                        //favorite character_active yes
                        if (sharedPreference.getThickness())
                        {
                            if (isflip) {
                                conver_value = converttoemoji(sqlDatabase.select_data(c,true,true).split("[\\r?\\n]"));
                            } else {
                                conver_value = converttoemoji(sqlDatabase.select_data(c,true,false).split("[\\r?\\n]"));
                            }
                        }
                        else
                        {
                            if (isflip) {
                                conver_value = converttoemoji(sqlDatabase.select_data(c,false,true).split("[\\r?\\n]"));
                            } else {
                                conver_value = converttoemoji(sqlDatabase.select_data(c,false,false).split("[\\r?\\n]"));
                            }
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    }
                    else if (Character.isLowerCase(c)) {
                        try {
                                //favorite all small alphabets_active NO.

                                if (sharedPreference.getThickness())
                                {
                                    if (isflip) {
                                        is = getAssets().open("doublereverse/sml"+c+".txt");
                                    } else {
                                        is = getAssets().open("double/sml"+c+".txt");
                                    }
                                }
                                else
                                {
                                    if (isflip) {
                                        is = getAssets().open("singlereverse/sml"+c+".txt");
                                    } else {
                                        is = getAssets().open("single/sml"+c+".txt");
                                    }
                                }
                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                is.close();
                                conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                                // The output step sits inside the try here, so a failed read
                                // appends nothing at all for the letter. The other branches append
                                // blank lines in that case.
                                if (viewmode == true) {
                                    temp_editText.setText("\n" + conver_value);
                                } else {
                                    etResult.append("\n" + conver_value + "\n\n");
                                }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        try {
                                //favorite all alphabets_active NO.
                                if (sharedPreference.getThickness()){
                                    if (isflip) {
                                        is = getAssets().open("doublereverse/"+c+".txt");
                                    } else {
                                        is = getAssets().open("double/"+c+".txt");
                                    }
                                }
                                else{
                                    if (isflip) {
                                        is = getAssets().open("singlereverse/"+c+".txt");
                                    } else {
                                        is = getAssets().open("single/"+c+".txt");
                                    }
                                }
                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                is.close();
                                conver_value = converttoemoji(new String(buffer).split("[\\r?\\n]"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (viewmode == true) {
                            temp_editText.setText("\n" + conver_value);
                        } else {
                            etResult.append("\n" + conver_value + "\n\n");
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("ERROR_CHECK", e.getMessage());
            }
        }
    }

    /**
     * All four controls route to this activity's onClick, which dispatches on the view id.
     */
    private void clickListener() {
        flCopy.setOnClickListener(this);
        flShare.setOnClickListener(this);
        flClear.setOnClickListener(this);
        tvTransform.setOnClickListener(this);
    }

    /**
     * Binds the widgets from the layout set in onCreate; the result field is etResult and the
     * message field is etMessage. It also creates the database helper, so conversion depends on
     * this method having run.
     */
    private void initViews() {

        tbTextEmoji=findViewById(R.id.tbTextEmoji);
        flCopy=findViewById(R.id.flCopy);
        flShare=findViewById(R.id.flShare);
        flClear=findViewById(R.id.flClear);
        etResult=findViewById(R.id.etResult);
        etMessage=findViewById(R.id.etMessage);
        etEmoji=findViewById(R.id.etEmoji);
        tvTransform=findViewById(R.id.tvTransform);
        swNewLine=findViewById(R.id.swNewLine);
        sqlDatabase = new SqlDatabase(this);

    }


    /**
     * Hides the title and sends the navigation icon through onBackPressed, so leaving by the
     * toolbar also tries to show the ad.
     */
    private void toolbarSetup() {
        setSupportActionBar(tbTextEmoji);
        tbTextEmoji.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbTextEmoji.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        showInterstitialAd();
        super.onBackPressed();
    }
    @Override
    public void onClick(View view)
    {
        // Copy and share act only when the result holds text. Clear empties only the result and
        // leaves both inputs untouched.
        switch (view.getId()) {

            case R.id.flCopy:
                if (etResult.getText().toString().length()>0)
                {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The clip carries the whole result text, including the leading line breaks
                    // added at the start of a conversion.
                    ClipData clip = ClipData.newPlainText("label", etResult.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(this, "Convert text before copy", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.flClear:
                // After clearing, copy and share show their "convert first" toasts until the next
                // Transform.
                etResult.setText("");
                break;
            case R.id.flShare:
                if (etResult.getText().toString().length()>0 && !Util.isWhatsappInstalled(this))
                {
                    Toast.makeText(this, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                }
                else if (etResult.getText().toString().length()>0)
                {
                    // Sends the result as plain text with an explicit target package set, so the
                    // system chooser is not shown and only that package's app receives it.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "" + etResult.getText().toString());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
                else
                {
                    Toast.makeText(this, "Convert text before Share", Toast.LENGTH_SHORT).show();
                }
                break;
            // Transform needs a non-empty message and a non-empty emoji input. An emoji input of
            // exactly "$" is refused, although the emoji watcher normally strips ASCII characters
            // before that point.
            case R.id.tvTransform:
                if (etMessage.getText().toString().length() >0)
                {
                    if (etEmoji.getText().toString().length() > 0)
                    {
                        if(etEmoji.getText().toString().equals("$"))
                        {
                            Toast.makeText(this, "Not Possible", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            convert_horizontal_data();
                        }
                    }
                    else
                    {
                        Toast.makeText(this,"Enter Emoji",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this,"Enter Chat text",Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Turns the rows of one shape pattern into emoji text. It rebuilds emojilist from the emoji
     * input unless its last char is ASCII, then copies the rows char by char: each '*' or '❤'
     * becomes an emoji, each '#' is dropped and anything else is kept. Rows are joined with line
     * breaks, with none after the last row. In single mode with emojilist [A], rows {"*#*", "#*#"}
     * yield "A", "", "A\n", then "", "A", "", so the result is "AA\nA".
     */
    public String converttoemoji(String[] rows) {
        String emojiletter = etEmoji.getText().toString();
        String lastLetter = null;
        try {
            // Takes the last UTF-16 unit of the emoji input. For a surrogate-pair emoji that is
            // the low surrogate, which lies outside ASCII and so counts as an emoji.
            lastLetter = emojiletter.substring(emojiletter.length() - 1);
        }
        catch (ArrayIndexOutOfBoundsException a) {}

        // A last char in the ASCII range only shows a toast and leaves emojilist as the previous
        // call built it.
        if (lastLetter.matches("[\\x00-\\x7F]+"))
        {
            Toast.makeText(this, "Choose emoji here.", Toast.LENGTH_SHORT).show();
        }
        else {
            // The list is rebuilt on every call, that is once per glyph, from the current emoji
            // input.
            getAllEmojis(etEmoji.getText().toString());
            // Letters such as "é" pass the emoji field's filter but are no emoji.
            if (emojilist.isEmpty()) {
                Toast.makeText(this, "Choose emoji here.", Toast.LENGTH_SHORT).show();
            }
        }
        // Wraps the single-mode index, so with two emojis an index of 2 becomes 0. The check runs
        // once per pattern, not once per star, so every star in one glyph gets the same emoji in
        // single mode.
        if (emojiIndex >= emojilist.size()) {
            emojiIndex = 0;
        }

       StringBuilder builder = new StringBuilder();
        // printvalue counts placeholders within this one pattern for multi mode, starting at -1.
        // The local charIndex hides the field of the same name.
        int printvalue = -1,charIndex;

        for (int i = 0; i < rows.length; i++) {
            StringBuilder builder_new = new StringBuilder();

            String row = rows[i];

            for (charIndex = 0; charIndex < row.length(); charIndex++) {

                String character = String.valueOf(row.charAt(charIndex));

                if (character.equals("*")||character.equals("❤"))
                {
                    // In single mode every placeholder in this pattern uses emojilist at
                    // emojiIndex, so the emoji changes only from one message character to the
                    // next.
                    if (sharedPreference.getSingleMode())
                    {
                        if (character.equals("❤")) {
                              character = character.replace("❤", emojilist.get(emojiIndex));
                        }
                        else {
                            character = character.replace("*", emojilist.get(emojiIndex));
                        }
                    }
                                else
                                {
                                    // Multi mode cycles through the list once per placeholder.
                                    // printvalue goes from -1 to 0, 1, and so on, and returns to 0
                                    // when it equals the size. With [A, B], three stars become A,
                                    // B, A.
                                    printvalue = printvalue +1;
                                    if (emojilist.size()==printvalue)
                                    {
                                        printvalue=0;
                                        builder_new.append("printvalue is at last index so now 0 : "+ printvalue);
                                    }
                                    else
                                    {
                                        Log.d("EmojiActivity","printvalue is not at last index so now ++ : "+printvalue);
                                    }
                                    if (character.equals("❤")) {

                                        character = character.replace("❤", emojilist.get(printvalue));

                                    }
                                    else {
                                        character = character.replace("*", emojilist.get(printvalue));
                                    }
                        }
                }
                else {
                    // '#' marks a cell that is removed from the output. Spaces and all other
                    // characters are copied unchanged.
                    if (character.equals("#")) {
                        character = character.replace("#", "");
                    }
                    else if (character.equals(" ")) {
                    }
                }

                // At the end of each row the character is written with a line break after it,
                // except in the last row, so the returned text has no trailing newline.
                if (charIndex == row.length()-1) { // check mentions letter is last or not.

                        if (i==rows.length-1) // check row is last or not.
                        {
                            builder_new = new StringBuilder();
                            builder_new.append(character);
                            builder.append(builder_new);
                        }
                        else{
                            builder_new = new StringBuilder();
                            builder_new.append(character);
                            builder_new.append("\n");
                            builder.append(builder_new.toString());
                        }
                    }
                else {
                    builder.append(character);
                }

            }
        }
        return builder.toString();
    }
    /**
     * Scans every emoji the library knows and keeps those whose Unicode string occurs anywhere in
     * the input. The list therefore follows the library's order rather than typing order, and an
     * emoji typed twice appears only once. It fills and returns the shared emojilist field.
     */
    public ArrayList<String> getAllEmojis(String givenString) {
        emojilist.clear();
        Collection<Emoji> emojis = EmojiManager.getAll();
        for (Emoji em: emojis) {
            if(givenString.contains(em.getUnicode()))
            {
                emojilist.add(em.getUnicode());
            }
        }
        // The random setting is read on every call. converttoemoji calls this method once per
        // message character, so in random mode the order is reshuffled for each glyph.
        if(sharedPreference.getRandomMode()==true)
        {
            Collections.shuffle(emojilist);
        }
        return emojilist;
    }

    /**
     * Reports whether the database marks this character as active for the current style. The
     * active shapes are reloaded on every call. The flag tested depends on the settings: thickness
     * with flip uses getIsflipthick, thickness alone getIsthick, flip alone getIsflip, and neither
     * isIsselected. Each flag is compared with the string "true", so any other value means not a
     * favourite, and a null list gives false.
     */
    public boolean checkFavoriteItem(char character)
    {
        List<Shape> list = sqlDatabase.getActiveShapes();

        if (list != null)
        {
            for (Shape shape : list) {
                if (sharedPreference.getThickness())
                {
                    if (isflip)
                    {
                        if (shape.getC() == character && shape.getIsflipthick().equals("true"))
                            return true;
                    }
                    else
                    {
                        if (shape.getC() == character && shape.getIsthick().equals("true"))
                            return true;
                    }
                }
                else
                {
                    if (isflip)
                    {
                        if (shape.getC() == character && shape.getIsflip().equals("true"))
                            return true;
                    }
                    else
                    {
                        if (shape.getC() == character && shape.isIsselected().equals("true"))
                            return true;
                    }
                }
            }
        }
        return false;
    }

}
