package allavan.dastlswp.daswtsap.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard shows or hides, judged from how much of the activity's
 * root view the visible window leaves uncovered.
 */
public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /** The keyboard counts as shown when it covers more than this many dp of the root view. */
    private static final int MIN_KEYBOARD_DP = 100;

    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View root = activity.findViewById(android.R.id.content).getRootView();
        final float minKeyboard = MIN_KEYBOARD_DP * activity.getResources().getDisplayMetrics().density;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                boolean isVisible = root.getHeight() - visible.height() > minKeyboard;
                if (lastVisible == null || lastVisible != isVisible) {
                    lastVisible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }
}
