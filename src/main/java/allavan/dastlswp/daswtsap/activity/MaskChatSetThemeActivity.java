/*
 * Theme tiles show in a three-column grid through MaskThemeAdapter, which reports a tap's position
 * back through onClick. That position is stored as the theme index, and a broadcast tells the mask
 * to redraw. A gallery pick has its URI turned into a file path, which is stored, and then goes
 * through the same onClick with index 99, so both kinds of pick share one save-and-broadcast path.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.MaskThemeAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnMaskThemeClick;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;
import allavan.dastlswp.daswtsap.utils.Util;

/**
 * Picks the mask's theme, opened from the mask's own handle: one of Constants.bgResources (saved
 * as its index under MASK THEME) or a gallery picture (saved as 99 with its file under IMAGE PATH).
 * Each pick broadcasts THEME CHANGED, on which the running mask redraws itself.
 */
public class MaskChatSetThemeActivity extends AppCompatActivity implements OnMaskThemeClick {
    SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask_chat_set_theme);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        RecyclerView rvTheme = findViewById(R.id.rvTheme);
        rvTheme.setLayoutManager(new GridLayoutManager(this, 3));
        rvTheme.setAdapter(new MaskThemeAdapter(this, this));
        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, Constants.PICK_IMAGE);
            }
        });
    }

    @Override
    public void onClick(String profileURL, int position) {
        // profileURL is not read; only the position is saved.
        sharePreferenceUtils.putInt(Constants.THEME, position);
        sendBroadcast(new Intent(Constants.THEME_CHANGED));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            String path = Util.getPathFromUri(this, data.getData());
            // A URI that can't be turned into a path is dropped quietly: nothing is saved and no
            // broadcast is sent.
            if (path != null) {
                // The path is saved before onClick broadcasts, so a receiver that reads IMAGE_PATH
                // on THEME_CHANGED finds the new file.
                sharePreferenceUtils.putString(Constants.IMAGE_PATH, path);
                onClick("", 99);
            }
        }
    }
}
