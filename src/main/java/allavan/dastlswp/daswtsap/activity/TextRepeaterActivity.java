/*
 * Repeats a user-entered message a chosen number of times into a result field, and lets that
 * result be copied to the clipboard, sent as plain text through a send intent, or cleared.
 * onCreate starts loading one interstitial ad, binds the views, installs the toolbar and sends all
 * four action views to the single onClick switch. The loaded ad is kept in mInterstitialAd and is
 * offered once when the user goes back. After it has been shown, the reference is dropped so the
 * same ad is not shown a second time.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Util;

public class TextRepeaterActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar tbTextRepeater;
    FrameLayout flCopy , flShare , flClear ;
    EditText etResult,etRepeatText,etNumberOfRepeatText;
    TextView tvRepeat;
    CheckBox swNewLine;
    /**
     * Holds the most recently loaded interstitial; it is null until a load succeeds, after a
     * failed load, and once the ad has been shown.
     */
    private InterstitialAd mInterstitialAd;
    String TAG="adsLog";

    /**
     * Requests one interstitial for the ad unit id in the full_id string resource; the result
     * arrives asynchronously, so mInterstitialAd may still be null when the user leaves the
     * screen.
     */
    void loadInterstitialAd(){
        AdRequest adRequest= new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.full_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG,loadAdError.getMessage());
                // Clearing the field on failure makes showInterstitialAd take its not-ready branch
                // instead of using an older ad.
                mInterstitialAd = null;
            }
        });

    }

    /**
     * Shows the ad only if one has finished loading; otherwise it only logs, so back navigation
     * never waits for an ad.
     */
    void showInterstitialAd(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);


            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_repeater);
        // Loading starts as soon as the activity is created, so an ad can be ready by the time the
        // user presses back.
        loadInterstitialAd();
        inIt();
        toolbarSetup();
        clickListener();

    }

    /**
     * All four action views share this activity as their listener, and onClick tells them apart by
     * view id.
     */
    private void clickListener() {

        flCopy.setOnClickListener(this);
        flShare.setOnClickListener(this);
        flClear.setOnClickListener(this);
        tvRepeat.setOnClickListener(this);
    }

    private void toolbarSetup() {

        // The toolbar is installed as the action bar first, so the following getSupportActionBar
        // call has an action bar on which to hide the title.
        setSupportActionBar(tbTextRepeater);
        tbTextRepeater.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbTextRepeater.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the navigation arrow through onBackPressed, so it gets the same ad step
                // as the system back key.
                onBackPressed();
            }
        });


    }

    /**
     * Must run after setContentView, because every lookup searches the inflated
     * activity_text_repeater layout.
     */
    private void inIt() {

        tbTextRepeater= findViewById(R.id.tbTextRepeater);
        flCopy = findViewById(R.id.flCopy);
        flShare= findViewById(R.id.flShare);
        flClear= findViewById(R.id.flClear);
        etResult= findViewById(R.id.etResult);
        etRepeatText = findViewById(R.id.etMessage);
        etNumberOfRepeatText = findViewById(R.id.etRepeatCount);
        tvRepeat = findViewById(R.id.tvRepeat);
        swNewLine = findViewById(R.id.swNewLine);

    }

    @Override
    public void onBackPressed() {
        // The ad is requested before the default back handling closes the activity.
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.flCopy:
                // Copy acts only when the result field holds text; an empty result gets a prompt
                // to convert first.
                if(etResult.getText().toString().length()>0){
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label",etResult.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "Convert text before copy", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.flShare:

                if(etResult.getText().toString().length()>0 && !Util.isWhatsappInstalled(this)){
                    Toast.makeText(this, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                }else if(etResult.getText().toString().length()>0){
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // setPackage limits the ACTION_SEND intent to that one app package rather than
                    // offering a chooser.
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_TEXT, etResult.getText().toString());
                    share.setType("text/plain");
                    startActivity(share);
                }else{
                    Toast.makeText(this, "Convert text before Share", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.flClear:
                etResult.setText("");
                break;
            case R.id.tvRepeat:

                if(etRepeatText.getText().toString().length()>0){
                    if(etNumberOfRepeatText.getText().toString().length()>0){
                        // The count is compared as a number of any length and capped at 10000, so
                        // at most 10000 copies of the message are built.
                        if(Double.parseDouble(etNumberOfRepeatText.getText().toString())<=10000){
                            etResult.setText("");
                            int value = Integer.parseInt(etNumberOfRepeatText.getText().toString());
                            StringBuilder stringBuilder=new StringBuilder();

                            String messageString = etRepeatText.getText().toString();

                            // Every copy, including the last, is followed by the separator. With
                            // message "hi", a count of 3 and the box checked, the result is
                            // "hi\nhi\nhi\n"; unchecked, it is "hi\thi\thi\t". A count of 0 passes
                            // the checks and leaves the result empty.
                            if(swNewLine.isChecked()){
                                for (int i = 0; i < value; i++) {
                                    stringBuilder.append(messageString).append("\n");
                                }
                            }else{
                                for (int i = 0; i < value; i++) {
                                    stringBuilder.append(messageString).append("\t");
                                }
                            }

                            etResult.setText(stringBuilder.toString());

                        }else{
                            Toast.makeText(this, "Number of Repeat text Limit is 10000", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "Enter Number of Repeat text", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, "Enter Repeat text", Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }
}
