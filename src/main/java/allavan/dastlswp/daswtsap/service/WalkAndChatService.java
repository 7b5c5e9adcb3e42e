/*
 * onCreate enters the foreground and adds a full-screen overlay SurfaceView; the camera opens only
 * once that surface exists (surfaceCreated) and is released when the surface goes
 * (surfaceDestroyed) or the service ends. camera is the state these callbacks share, and it is
 * null whenever no preview runs.
 */
package allavan.dastlswp.daswtsap.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.IBinder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Util;

/**
 * Shows the rear camera's preview over every app while Walk and Chat is on: a full-screen,
 * translucent window that lets every touch through, so the road stays in view while chatting.
 * It runs in the foreground (type camera), as an app in the background gets no camera.
 */
public class WalkAndChatService extends Service implements SurfaceHolder.Callback {
    static final float PREVIEW_ALPHA = 0.5f;
    static final int NOTIFICATION_ID = 2;
    WindowManager windowManager;
    SurfaceView surfaceView;
    Camera camera;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NOTIFICATION_ID, Util.serviceNotification(this, getString(R.string.walk_running)));
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on, TYPE_PHONE before it;
        // FLAG_NOT_TOUCHABLE passes touches to the app beneath and FLAG_NOT_FOCUSABLE leaves key
        // input with it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.alpha = PREVIEW_ALPHA;
        windowManager.addView(surfaceView, params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() takes the first rear camera and returns null when there is none; the
            // next call then throws, the catch runs, and releaseCamera finds nothing to release.
            camera = Camera.open();
            // Turns the landscape sensor image upright for a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * The null check and reset make a second call do nothing, as both surfaceDestroyed and
     * onDestroy call it.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removing the view ends its surface; if surfaceDestroyed has already released the camera,
        // the call below does nothing.
        windowManager.removeView(surfaceView);
        releaseCamera();
        super.onDestroy();
    }
}
