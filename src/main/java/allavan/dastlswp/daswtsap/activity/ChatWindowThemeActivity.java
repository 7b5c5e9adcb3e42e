/*
 * Chooses the chat window theme of the bubble's message popup (rounded, square or speech bubble),
 * stored under "settings" as "chatwindowtheme" and shown at once in a preview drawn with the
 * popup's saved colours and font size.
 */
package allavan.dastlswp.daswtsap.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.chatbubble.ChatBubble;
import allavan.dastlswp.daswtsap.utils.Constant;

/**
 * The theme is stored as the index of the checked button within rgChatTheme. The button order in
 * the layout must therefore match the theme numbers ChatBubble.popupBackground takes.
 */
public class ChatWindowThemeActivity extends AppCompatActivity {
    RadioGroup rgChatTheme;
    TextView tvThemePreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_window_theme);
        rgChatTheme = findViewById(R.id.rgChatTheme);
        tvThemePreview = findViewById(R.id.tvThemePreview);
        tvThemePreview.setTextColor(Constant.getInt(this, "settings", "popuptextcolor", Color.BLACK));
        // The saved font setting is an offset added to 12 sp; the default of 3 gives 15 sp.
        tvThemePreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, Constant.getInt(this, "settings", "chatfonttextsize", 3) + 12);
        int theme = Constant.getInt(this, "settings", "chatwindowtheme", 0);
        ((RadioButton) rgChatTheme.getChildAt(theme)).setChecked(true);
        showPreview(theme);
        rgChatTheme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is a view id, so it is turned into a child index; checking the second
                // button, for example, saves 1.
                int theme = group.indexOfChild(group.findViewById(checkedId));
                Constant.saveInt(ChatWindowThemeActivity.this, "settings", "chatwindowtheme", theme);
                showPreview(theme);
            }
        });
    }

    private void showPreview(int theme) {
        // The preview background defaults to white and the text to black when no colours have been
        // saved.
        tvThemePreview.setBackground(ChatBubble.popupBackground(this, theme,
                Constant.getInt(this, "settings", "popupbackgroundcolor", Color.WHITE)));
    }
}
