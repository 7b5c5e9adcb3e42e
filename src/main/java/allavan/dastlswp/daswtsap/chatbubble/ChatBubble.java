/*
 * The floating chat bubble for incoming WhatsApp messages: a round badge with the sender's initial
 * drawn over other apps, a count of unread messages and a popup with the newest message. It is
 * drawn with the settings WABubbleChatSettings stores under "settings". Dragging moves it, and on
 * release it springs to the nearer side of the screen (MyBounceInterpolator); a tap opens
 * WhatsApp and a long press closes it.
 */
package allavan.dastlswp.daswtsap.chatbubble;

import android.animation.ValueAnimator;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.chatbubble.utils.MyBounceInterpolator;
import allavan.dastlswp.daswtsap.utils.Constant;

/**
 * An instance owns at most one bubble window and one popup window; both fields are null when not
 * shown, and the methods check or reset them around each add and remove on the WindowManager.
 */
public class ChatBubble {
    public static final String WHATSAPP = "com.whatsapp";
    private static final String SETTINGS = "settings";

    private final Context context;
    private final WindowManager windowManager;
    /**
     * Main-looper handler that runs the popup timeout and the long-press check, so both touch
     * views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View bubble;
    private View popup;
    private WindowManager.LayoutParams bubbleParams;
    /**
     * Messages counted since the bubble was added; close resets it to 0.
     */
    private int unread;
    /**
     * One shared Runnable, so removeCallbacks can cancel a pending timeout before a new one is
     * posted.
     */
    private final Runnable hidePopup = new Runnable() {
        @Override
        public void run() {
            removePopup();
        }
    };

    public ChatBubble(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Shows the bubble, or updates the one showing, for a new message from sender. */
    public void show(String sender, String message) {
        // With close-on-open set and WhatsApp already in front, a new message removes the bubble
        // instead of showing it.
        if (Constant.getBoolean(context, SETTINGS, "closebubbleopen", false) && whatsappInFront()) {
            close();
            return;
        }
        if (bubble == null) {
            addBubble();
        }
        unread++;
        ((TextView) bubble.findViewById(R.id.tvBubbleInitial)).setText(sender.substring(0, 1).toUpperCase());
        TextView badge = bubble.findViewById(R.id.tvBubbleBadge);
        badge.setText(String.valueOf(unread));
        // The count is written even when the badge is hidden, so turning the badge on shows the
        // right number at the next message.
        badge.setVisibility(Constant.getBoolean(context, SETTINGS, "displaybadge", true) ? View.VISIBLE : View.GONE);
        if (Constant.getBoolean(context, SETTINGS, "messagepreviewpopup", true)) {
            showPopup(sender, message);
        }
    }

    /** Removes the bubble and its popup, vibrating first when the user asked for it. */
    public void close() {
        if (bubble == null) {
            return;
        }
        // A 60 ms vibration, only when the setting is on.
        if (Constant.getBoolean(context, SETTINGS, "vibrateonbubbleclose", false)) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(60);
        }
        // The popup goes first, which also cancels its pending timeout, so the timer cannot act on
        // a removed window.
        removePopup();
        windowManager.removeView(bubble);
        // Clearing the field lets the next show add a fresh bubble with the settings read again.
        bubble = null;
        unread = 0;
    }

    private int dp(float value) {
        // Converts dp to pixels, truncating toward zero, e.g. 40 dp at density 2.75 gives 110.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private WindowManager.LayoutParams overlayParams(int size) {
        // From API 26 a window over other apps needs TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input stays with the app underneath; translucent so the round
        // shape and alpha show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top start corner, which the drag and
        // snap code relies on.
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    /** Bubble size 0..100 % gives a bubble of 40..80 dp. */
    private void addBubble() {
        // Inflated without a parent because the overlay window is its root.
        bubble = LayoutInflater.from(context).inflate(R.layout.layout_chat_bubble, null);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.bubble_fill));
        circle.setStroke(dp(Constant.getInt(context, SETTINGS, "bubbleborder", 0)),
                Constant.getInt(context, SETTINGS, "bubblebordercolor", android.graphics.Color.WHITE));
        bubble.findViewById(R.id.tvBubbleInitial).setBackground(circle);
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(dp(9));
        badge.setColor(ContextCompat.getColor(context, R.color.bubble_badge));
        bubble.findViewById(R.id.tvBubbleBadge).setBackground(badge);
        // The transparency setting 0..100 becomes alpha 1..0, e.g. 30 gives 0.7.
        bubble.setAlpha(1 - Constant.getInt(context, SETTINGS, "bubblealpha", 0) / 100f);

        // Width and height both get this size, e.g. the default 50 gives 40 + 20 = 60 dp square.
        bubbleParams = overlayParams(dp(40 + Constant.getInt(context, SETTINGS, "bubblesize", 50) * 0.4f));
        bubbleParams.x = 0;
        // Default spot: the start edge, 120 dp from the top.
        bubbleParams.y = dp(120);
        if (Constant.getBoolean(context, SETTINGS, "rememberlastposition", false)) {
            // Reads back what snapToSide saved after the last drag, with the defaults above passed
            // as fallbacks.
            bubbleParams.x = Constant.getInt(context, SETTINGS, "bubblex", bubbleParams.x);
            bubbleParams.y = Constant.getInt(context, SETTINGS, "bubbley", bubbleParams.y);
        }
        // DragListener consumes every touch and itself calls performClick and performLongClick,
        // which fire the two listeners below.
        bubble.setOnTouchListener(new DragListener());
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsapp();
            }
        });
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                close();
                return true;
            }
        });
        windowManager.addView(bubble, bubbleParams);
    }

    /** The popup's shape for the chat window theme chosen in ChatWindowThemeActivity. */
    public static GradientDrawable popupBackground(Context context, int theme, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        // Theme 0 rounds every corner by 16 dp, theme 2 every corner but the top-left, and any
        // other value leaves square corners.
        if (theme == 0) {
            shape.setCornerRadius(r);
        } else if (theme == 2) {
            shape.setCornerRadii(new float[]{0, 0, r, r, r, r, r, r});
        }
        return shape;
    }

    private void showPopup(String sender, String message) {
        // Replaces any popup still showing and cancels its timer, so at most one popup exists.
        removePopup();
        popup = LayoutInflater.from(context).inflate(R.layout.layout_bubble_popup, null);
        popup.setBackground(popupBackground(context, Constant.getInt(context, SETTINGS, "chatwindowtheme", 0),
                Constant.getInt(context, SETTINGS, "popupbackgroundcolor", android.graphics.Color.WHITE)));
        int textColor = Constant.getInt(context, SETTINGS, "popuptextcolor", android.graphics.Color.BLACK);
        // The font setting is an offset from 12 sp, e.g. the default 3 gives 15 sp.
        float textSize = Constant.getInt(context, SETTINGS, "chatfonttextsize", 3) + 12;
        TextView tvSender = popup.findViewById(R.id.tvPopupSender);
        TextView tvMessage = popup.findViewById(R.id.tvPopupMessage);
        tvSender.setText(sender);
        tvMessage.setText(message);
        tvSender.setTextColor(textColor);
        tvMessage.setTextColor(textColor);
        tvSender.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsapp();
            }
        });
        // Below the bubble, on the side of the screen the bubble is on.
        WindowManager.LayoutParams params = overlayParams(WindowManager.LayoutParams.WRAP_CONTENT);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Compares the bubble's centre with the screen's middle, the same test snapToSide uses.
        if (bubbleParams.x + bubbleParams.width / 2 > screenWidth / 2) {
            params.gravity = Gravity.TOP | Gravity.END;
            // With END gravity x counts from the right edge, lining the popup's right edge up with
            // the bubble's, e.g. screen 1080 with a 180-wide bubble at 900 gives 0.
            params.x = Math.max(0, screenWidth - bubbleParams.x - bubbleParams.width);
        } else {
            params.x = bubbleParams.x;
        }
        // The bubble is square, so its width is also its height; the popup starts 4 dp below its
        // bottom edge.
        params.y = bubbleParams.y + bubbleParams.width + dp(4);
        windowManager.addView(popup, params);
        // The setting is in seconds, e.g. the default 2 gives 2000 ms.
        handler.postDelayed(hidePopup, Constant.getInt(context, SETTINGS, "popuppreviewtime", 2) * DateUtils.SECOND_IN_MILLIS);
    }

    private void removePopup() {
        // Cancels the timeout even when no popup is showing, so a stale one cannot fire later.
        handler.removeCallbacks(hidePopup);
        if (popup != null) {
            windowManager.removeView(popup);
            popup = null;
        }
    }

    private void openWhatsapp() {
        // Null when the package has no launchable activity; nothing starts then, but the bubble
        // still reacts below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WHATSAPP);
        if (intent != null) {
            // A context that is not an activity needs this flag to start one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (Constant.getBoolean(context, SETTINGS, "closebubbleopen", false)) {
            close();
        } else {
            removePopup();
        }
    }

    /** The last app moved to the front in the past hour, from usage access, is WhatsApp. */
    private boolean whatsappInFront() {
        // Below API 22 the check always answers false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false;
        }
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usage.queryEvents(now - DateUtils.HOUR_IN_MILLIS, now);
        // One Event object is reused, filled in place by each getNextEvent; only the last
        // foreground move of the hour survives the loop.
        UsageEvents.Event event = new UsageEvents.Event();
        String front = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                front = event.getPackageName();
            }
        }
        return WHATSAPP.equals(front);
    }

    /** Moves the bubble with the finger; a touch that does not move is a tap, or held, a long press. */
    private class DragListener implements View.OnTouchListener {
        private float downX, downY;
        private int startX, startY;
        private boolean moved;
        private View pressed;
        /**
         * Posted on down after the long-press timeout and cancelled by a move past the slop, by up
         * or by any other action.
         */
        private final Runnable longPress = new Runnable() {
            @Override
            public void run() {
                pressed.performLongClick();
            }
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches after close has cleared bubble, such as the rest of a gesture whose long
            // press closed it, are consumed without acting.
            if (bubble == null) {
                return true;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, because the view moves with its window and
                    // view-relative ones would shift under the finger.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = bubbleParams.x;
                    startY = bubbleParams.y;
                    moved = false;
                    pressed = v;
                    handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    // The gesture becomes a drag only once the finger passes the touch slop; then
                    // the pending long press and the popup are dropped and moved stays true until
                    // the next down.
                    if (!moved && Math.hypot(dx, dy) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                        moved = true;
                        handler.removeCallbacks(longPress);
                        removePopup();
                    }
                    if (moved) {
                        bubbleParams.x = startX + (int) dx;
                        bubbleParams.y = startY + (int) dy;
                        windowManager.updateViewLayout(bubble, bubbleParams);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    handler.removeCallbacks(longPress);
                    if (moved) {
                        snapToSide();
                    } else {
                        // A touch that never passed the slop is a tap, routed through performClick
                        // to the click listener.
                        v.performClick();
                    }
                    return true;
                default:
                    // Cancel and other actions only drop the pending long press; position and
                    // moved stay as they are.
                    handler.removeCallbacks(longPress);
                    return true;
            }
        }
    }

    private void snapToSide() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // e.g. screen 1080 and a 165-wide bubble at x 600: centre 682 is past 540, so the target
        // is 915; otherwise it is 0.
        int target = bubbleParams.x + bubbleParams.width / 2 > screenWidth / 2 ? screenWidth - bubbleParams.width : 0;
        ValueAnimator animator = ValueAnimator.ofInt(bubbleParams.x, target);
        animator.setDuration(500);
        animator.setInterpolator(new MyBounceInterpolator(0.2, 20));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The half-second animation can outlive the bubble, for instance after a
                // long-press close, so each frame checks it is still showing.
                if (bubble != null) {
                    bubbleParams.x = (int) animation.getAnimatedValue();
                    windowManager.updateViewLayout(bubble, bubbleParams);
                }
            }
        });
        animator.start();
        // Saved at once with the final target rather than the animated value; addBubble reads
        // these back when rememberlastposition is on.
        Constant.saveInt(context, SETTINGS, "bubblex", target);
        Constant.saveInt(context, SETTINGS, "bubbley", bubbleParams.y);
    }
}
