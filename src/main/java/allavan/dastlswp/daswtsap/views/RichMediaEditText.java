/*
 * Emoji-capable text field that keeps a list of MIME types it accepts as rich content and a
 * listener for such content. The list is chosen at construction from an XML attribute, image types
 * or none, and can be replaced or cleared later through the setters.
 */
package allavan.dastlswp.daswtsap.views;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import com.dastlswp.daswtsap.R;
import com.vanniktech.emoji.EmojiEditText;

public class RichMediaEditText extends EmojiEditText {

    public interface OnRichContentListener {
        void onRichContent(Uri contentUri, ClipDescription description);
    }

    private OnRichContentListener listener = null;

    /**
     * Never null: it starts empty and setContentMimeTypes ignores null, so getContentMimeTypes can
     * be iterated without a check.
     */
    private String[] contentMimeTypes = new String[0];

    public boolean richContentEnabled = true;

    /**
     * This constructor skips applyAttributes, leaving the list empty.
     */
    public RichMediaEditText(Context context) {
        super(context);
    }

    public RichMediaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public RichMediaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attributes) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attributes, R.styleable.RichMediaEditText, 0, 0);

        try {
            // Reads index 0 of the RichMediaEditText styleable; 1 selects the image types, 0 or
            // any other number clears the list.
            int commitType = typedArray.getInteger(0, 0);
            switch (commitType) {
                case 1/* image */:
                    setImageContentMimeTypes();
                    break;
                case 0/* none */:
                default:
                    clearContentMimeTypes();
                    break;
            }
            typedArray.recycle();
        } catch (Throwable e) {
            // Recycling in both branches frees the TypedArray even when reading fails; the failure
            // itself is swallowed.
            typedArray.recycle();
        }
    }

    public void setImageContentMimeTypes() {
        setContentMimeTypes(new String[]{
                "image/*",
                "image/png",
                "image/gif",
                "image/jpeg"
        });
    }

    public void clearContentMimeTypes() {
        setContentMimeTypes(new String[0]);
    }

    public String[] getContentMimeTypes() {
        return contentMimeTypes;
    }

    public void setContentMimeTypes(String[] contentMimeTypes) {
        if (contentMimeTypes != null) {
            this.contentMimeTypes = contentMimeTypes;
        }
    }

    public void setOnRichContentListener(OnRichContentListener listener) {
        this.listener = listener;
    }
}
