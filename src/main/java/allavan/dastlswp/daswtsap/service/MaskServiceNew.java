/*
 * Runs a privacy mask as a system overlay: a full-screen, touch-through window shows a bitmap in
 * which everything above a movable edge is painted with a theme image and everything below is left
 * transparent. onStartCommand reads the saved opacity and then builds three things in a fixed
 * order: the bitmap and canvas sized to the display, the mask window, and the drag-handle window.
 * Dragging the handle moves its window and posts bgRunnable, which repaints the bitmap so the
 * mask's lower edge follows the handle. A "THEME CHANGED" broadcast tears down both windows and
 * rebuilds them in the same order.
 */
package allavan.dastlswp.daswtsap.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.activity.MaskChatSetThemeActivity;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

public class MaskServiceNew extends Service {
    BitmapDrawable bitmapDrawable;
    RelativeLayout relativeLayoutBrightness, relativeLayoutDrag;
    LinearLayout options_ll;
    ImageView ivSettings;
    RelativeLayout tooltip_drag_container;
    int dx, dy, dragX, dragY;
    LayoutInflater layoutInflater;
    WindowManager windowManager;
    DisplayMetrics displayMetrics;
    Rect rect;
    RelativeLayout relativeLayoutBG;
    WindowManager.LayoutParams layoutParamsMask, layoutParamsDrag;
    /**
     * Shared flags for both overlay windows: they never take key focus, touches outside them go to
     * whatever is underneath, and they may be laid out over the whole screen.
     */
    int WINDOWMANAGER_FLAGS = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    int DisplayHeight, DisplayWidth;
    int maskBottom;
    Canvas canvas;
    Paint paint;
    ImageView ivCancel;
    ImageView ivDrag, ivBrightness;
    SharePreferenceUtils sharePreferenceUtils;
    int themeIndex;
    boolean brightnessCheck;
    SeekBar seekBar;
    Bitmap bgBitmap;
    Bitmap bitmap;
    /**
     * Mask window alpha in the range 0.10 to 1.10 as set by the seek bar; it is read when the mask
     * window is created.
     */
    float opacity = 0.5f;
    Context context;
    Point point = new Point();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        sharePreferenceUtils = new SharePreferenceUtils(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.THEME_CHANGED);
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    private int checkOverLayCondition() {

        // Android O and newer require TYPE_APPLICATION_OVERLAY for app overlays, while older
        // releases use TYPE_PHONE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start keeps the mask already on screen rather than adding a second one.
        if (relativeLayoutBG != null) {
            return START_STICKY;
        }
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Opacity must be loaded before maskLayoutSetup, which copies it into the mask window's
        // alpha.
        setOpacity(sharePreferenceUtils.getFloat(Constants.OPACITY, 0.5f));
        // The order matters: maskLayoutSetup needs the display width and height measured here, and
        // dragViewSetup needs the canvas, rect, paint, mask view and mask params built by the
        // first two calls.
        maskImageCanavsSetup();
        maskLayoutSetup();
        dragViewSetup();
        // START_STICKY lets the system restart the service after it is killed; the intent is never
        // read, so a restart with a null intent works the same way.
        return START_STICKY;
    }

    public static int dpToPx(int dp) {
        // Converts using the system display density, so with a density of 3, dpToPx(56) gives 168
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    private void removebrightness() {
        windowManager.removeView(relativeLayoutBrightness);
        brightnessCheck = false;
    }

    private void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    private void dragViewSetup() {

        // The saved theme is an index into Constants.bgResources; the value 99 selects a user
        // image decoded from the path stored under "IMAGE PATH".
        themeIndex = sharePreferenceUtils.getInt(Constants.THEME, 0);

        if (themeIndex == 99) {
            String path = sharePreferenceUtils.getString(Constants.IMAGE_PATH, "");
            bgBitmap = BitmapFactory.decodeFile(path);
        } else {
            bgBitmap = BitmapFactory.decodeResource(getResources(), Constants.bgResources[themeIndex]);
        }
        // Fills the mask area with opaque black first, so transparent parts of the theme image
        // still cover the screen.
        canvas.drawRect(rect, paint);
        relativeLayoutBG.setBackground(bitmapDrawable);
        Drawable d = new BitmapDrawable(getResources(), bgBitmap);
        d.setBounds(rect);
        d.draw(canvas);
        Log.e("LOG_CHECK", "CANVAS_HEIGHT" + canvas.getHeight());
        Log.e("LOG_CHECK", "CANVAS_WIDTH" + canvas.getWidth());
        // The handle window starts at the mask's lower edge, for example y = 800 on a 2000 px tall
        // display.
        int start_posY = rect.bottom;
        relativeLayoutDrag = (RelativeLayout) layoutInflater.inflate(R.layout.layout_bottomline, null);
        ivSettings = relativeLayoutDrag.findViewById(R.id.ivSettings);
        options_ll = relativeLayoutDrag.findViewById(R.id.options_ll);
        ivDrag = relativeLayoutDrag.findViewById(R.id.bottomLine_zoomLineView);
        tooltip_drag_container = relativeLayoutDrag.findViewById(R.id.tooltip_drag_container);
        ivCancel = relativeLayoutDrag.findViewById(R.id.ivCancel);
        seekBar = relativeLayoutDrag.findViewById(R.id.seekbar);

        // The handle spans the full width and is only as tall as its layout. Its y offset from the
        // top of the screen is the only value bgRunnable reads.
        layoutParamsDrag = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, checkOverLayCondition(), WINDOWMANAGER_FLAGS, PixelFormat.TRANSLUCENT);
        layoutParamsDrag.gravity = Gravity.START | Gravity.TOP;
        layoutParamsDrag.x = 0;
        layoutParamsDrag.y = start_posY;
        windowManager.addView(relativeLayoutDrag, layoutParamsDrag);

        tooltip_drag_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // On touch-down, record the raw screen position of the finger and the
                        // window's current position, so later moves are applied as offsets from
                        // this start.
                        dx = x;
                        dy = y;
                        dragX = layoutParamsDrag.x;
                        dragY = layoutParamsDrag.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The new position is the start position plus how far the finger has
                        // moved. For example, a press at rawY 900 with the window at y 800,
                        // followed by a move to rawY 950, puts the window at y 850.
                        int posy = y - dy;
                        layoutParamsDrag.x = dragX + x - dx;
                        layoutParamsDrag.y = dragY + posy;
                        windowManager.updateViewLayout(relativeLayoutDrag, layoutParamsDrag);
                        // The mask is repainted on the mask view's message queue after each move
                        // so its edge tracks the handle.
                        relativeLayoutBG.post(bgRunnable);
                        break;

                }
                return true;
            }
        });

        float current_alpha = checkOpacity();
        // An opacity of 0.5 becomes 50 percent, which becomes seek bar progress 40, because
        // progress is stored as percentage minus 10.
        int percentage = Math.round(current_alpha * 100);

        int t = 200;

        int w = DisplayWidth - dpToPx(56);
        int h = dpToPx(56);
        WindowManager.LayoutParams layoutParams_brightness = new WindowManager.LayoutParams(w, h, checkOverLayCondition(), WINDOWMANAGER_FLAGS, PixelFormat.TRANSLUCENT);
        if (layoutParamsDrag.y < DisplayHeight / 2) {
            layoutParams_brightness.y = layoutParams_brightness.y + t;
        } else {
            layoutParams_brightness.y = layoutParams_brightness.y - t;
        }
        int progress = percentage - 10;
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Reverses the offset, so progress 0 gives an opacity of 0.10 and the mask never
                // becomes fully invisible. The value is saved and applied to the live mask window
                // at once.
                int p = i + 10;
                float op = (float) p / 100;
                setOpacity(op);
                sharePreferenceUtils.putFloat(Constants.OPACITY, op);
                layoutParamsMask.alpha = op;
                windowManager.updateViewLayout(relativeLayoutBG, layoutParamsMask);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        brightnessCheck = true;
        ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, MaskChatSetThemeActivity.class);
                // NEW_TASK is required because the activity is started from a service context
                // rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the service, which removes the overlays in onDestroy, and broadcasts
                // "CLOSE SERVICE" to announce the shutdown.
                stopForeground(true);
                stopSelf();
                Intent intent = new Intent();
                intent.setAction(Constants.CLOSE_SERVICE);
                context.sendBroadcast(intent);
            }
        });
    }

    private void brightnessSetup() {
    }

    private float checkOpacity() {
        return this.opacity;
    }

    private void maskImageCanavsSetup() {
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        DisplayHeight = displayMetrics.heightPixels;
        DisplayWidth = displayMetrics.widthPixels;
        // The first mask edge sits 200 px above the middle of the screen. On a 2000 px display,
        // maskBottom is 800 and the rect runs from -1200 to 800, so it is always exactly one display
        // tall and only its lower part is on screen.
        maskBottom = (DisplayHeight / 2) - 200;
        rect = new Rect(0, -(DisplayHeight - maskBottom), DisplayWidth, maskBottom);    //creates initial Rect for drawing
        paint = new Paint();
        // SRC mode writes the paint's pixels directly, replacing the destination's alpha instead
        // of blending with it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        // A full-screen transparent ARGB bitmap, so every pixel below the drawn rect stays
        // see-through in the mask window.
        bitmap = Bitmap.createBitmap(DisplayWidth, DisplayHeight, Bitmap.Config.ARGB_8888);    //creates Bitmap
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmapDrawable = new BitmapDrawable(getResources(), bitmap);        //creates bitmap Drawable which Helps to draw on Canvas
        canvas = new Canvas(bitmap);  //creating canvas from bitmap
        canvas.drawBitmap(bitmap, new Matrix(), null);
    }

    Runnable bgRunnable = new Runnable() {

        @Override
        public void run() {
            int t_posY = layoutParamsDrag.y;
            // The whole bitmap is cleared on every run. When the handle is at or below the display
            // height, nothing is redrawn.
            bitmap.eraseColor(Color.TRANSPARENT);
            if (t_posY < DisplayHeight) {
                // The rect is rebuilt with its bottom at the handle's y and the same one-display
                // height. For example, a handle at 1500 on a 2000 px screen gives a rect from -500
                // to 1500.
                rect = new Rect(0, -(DisplayHeight - t_posY), DisplayWidth, t_posY);
                canvas.drawRect(rect, paint);
                Drawable d = new BitmapDrawable(getResources(), bgBitmap);
                d.setBounds(rect);
                d.draw(canvas);
                // The mask view gets a new drawable over the repainted bitmap, and its layout is
                // updated so the window shows the change.
                bitmapDrawable = new BitmapDrawable(getResources(), bitmap);        //creates bitmap Drawable which Helps to draw on Canvas
                relativeLayoutBG.setBackground(bitmapDrawable);
                windowManager.updateViewLayout(relativeLayoutBG, layoutParamsMask);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Each removal is guarded because removeView throws when a view is not attached. Any
        // exception is swallowed so the receiver is still unregistered.
        try {
            if (windowManager != null) {
                if (relativeLayoutBG != null) {
                    windowManager.removeView(relativeLayoutBG);
                }
                if (relativeLayoutDrag != null) {
                    windowManager.removeView(relativeLayoutDrag);
                }
                if (relativeLayoutBrightness != null) {
                    windowManager.removeView(relativeLayoutBrightness);
                }
            }
        } catch (Exception e) {
        }
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void maskLayoutSetup() {
        relativeLayoutBG = (RelativeLayout) layoutInflater.inflate(R.layout.layout_privacy_screen, null);
        point.set(DisplayWidth, DisplayHeight);
        // The mask fills the screen, and FLAG_NOT_TOUCHABLE is added so every touch passes through
        // to the apps underneath. Only the handle window receives input.
        layoutParamsMask = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                checkOverLayCondition(),
                WINDOWMANAGER_FLAGS |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParamsMask.gravity = Gravity.START | Gravity.TOP;
        layoutParamsMask.alpha = checkOpacity();
        windowManager.addView(relativeLayoutBG, layoutParamsMask);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The existing windows are removed on any received broadcast before rebuilding, so the
            // views are not left on screen when they are inflated again.
            try {
                if (windowManager != null) {
                    if (relativeLayoutBG != null) {
                        windowManager.removeView(relativeLayoutBG);
                    }
                    if (relativeLayoutDrag != null) {
                        windowManager.removeView(relativeLayoutDrag);
                    }
                    if (relativeLayoutBrightness != null) {
                        windowManager.removeView(relativeLayoutBrightness);
                    }
                }
            } catch (Exception e) {

            }

            // The rebuild re-measures the display and reloads the saved theme index, and it uses
            // the same call order as onStartCommand.
            if (Constants.THEME_CHANGED.equals(intent.getAction())) {
                maskImageCanavsSetup();
                maskLayoutSetup();
                dragViewSetup();
            }
        }
    };
}
