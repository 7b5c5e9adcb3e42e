/*
 * The caller builds the start intent with getStartIntent from the projection consent result and
 * the screen's size and density. onStartCommand enters the foreground, turns that grant into a
 * MediaProjection and points a mirroring virtual display at an ImageReader surface. The first
 * frame the reader delivers is cropped into a bitmap, stop() tears the capture down, and the
 * bitmap is saved. projection, virtualDisplay and imageReader are shared by onStartCommand, the
 * reader callback and stop(), and all callbacks run on the main-thread handler.
 */
package allavan.dastlswp.daswtsap.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.StorageUtills;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Takes one screenshot through the media projection the user allowed: mirrors the screen into an
 * ImageReader, saves the first frame as a PNG in the creations folder (R.string.fake_chat_creation_dir,
 * which FakeChatCreationActivity lists) and stops.
 */
public class ScreenCaptureService extends Service {
    private static final String RESULT_CODE = "RESULT_CODE";
    private static final String DATA = "DATA";
    private static final String WIDTH = "WIDTH";
    private static final String HEIGHT = "HEIGHT";
    private static final String DENSITY = "DENSITY";
    private static final String CHANNEL = "screen_capture";
    private static final int NOTIFICATION_ID = 9090;

    /**
     * Set in onStartCommand; while it is non-null, a further start request is ignored so the
     * running capture is not replaced.
     */
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * resultCode and data are what the projection consent screen returned; width and height are
     * pixels and density is dpi, used as they are for the reader, the virtual display and the
     * crop.
     */
    public static Intent getStartIntent(Context context, int resultCode, Intent data, int width, int height, int density) {
        return new Intent(context, ScreenCaptureService.class)
                .putExtra(RESULT_CODE, resultCode)
                .putExtra(DATA, data)
                .putExtra(WIDTH, width)
                .putExtra(HEIGHT, height)
                .putExtra(DENSITY, density);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || projection != null) {
            return START_NOT_STICKY;
        }
        // A projection may only be used by a foreground service.
        startForeground(NOTIFICATION_ID, notification());
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent data = intent.getParcelableExtra(DATA);
        // A missing result code counts as RESULT_CANCELED, and a grant that was not RESULT_OK
        // yields null, which the check below handles.
        projection = data == null ? null : manager.getMediaProjection(intent.getIntExtra(RESULT_CODE, Activity.RESULT_CANCELED), data);
        if (projection == null) {
            Toast.makeText(this, "Screen capture is not available", Toast.LENGTH_SHORT).show();
            stop();
            return START_NOT_STICKY;
        }
        final int width = intent.getIntExtra(WIDTH, 0);
        final int height = intent.getIntExtra(HEIGHT, 0);
        // RGBA_8888 lays out bytes as a Bitmap ARGB_8888 buffer does, so toBitmap can copy them
        // straight in; room for two images lets acquireLatestImage drop an older frame.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // acquireLatestImage gives null when no new frame is ready; the next callback
                // tries again.
                Image image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                // The pixels are copied out before image.close(), as the plane's buffer is not
                // usable after closing.
                Bitmap bitmap = toBitmap(image, width, height);
                image.close();
                // Stopping first removes this listener, so only this one frame is written.
                stop();
                File file = save(bitmap);
                Toast.makeText(ScreenCaptureService.this, file != null ? getString(R.string.fc_screenshot_saved) : "ERROR!", Toast.LENGTH_SHORT).show();
            }
        }, handler);
        // Recent Android releases refuse createVirtualDisplay unless a callback is registered on
        // the projection first.
        projection.registerCallback(new MediaProjection.Callback() {
        }, handler);
        // AUTO_MIRROR makes the virtual display show the main screen, so its frames land in the
        // reader's surface.
        virtualDisplay = projection.createVirtualDisplay("screenshot", width, height, intent.getIntExtra(DENSITY, 0),
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
        return START_NOT_STICKY;
    }

    /**
     * Rows may be padded past width: rowStride is bytes per row, pixelStride bytes per pixel. A
     * 1080-wide frame with rowStride 4352 and pixelStride 4 gives 1088 pixels per row, so the
     * buffer fills a 1088-wide bitmap with rows aligned, then is cropped to 1080.
     */
    private static Bitmap toBitmap(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowPixels = plane.getRowStride() / plane.getPixelStride();
        Bitmap padded = Bitmap.createBitmap(rowPixels, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        return Bitmap.createBitmap(padded, 0, 0, width, height);
    }

    /** Saves the frame as a PNG named by the time, in the creations folder; null when it fails. */
    private File save(Bitmap bitmap) {
        StorageUtills storage = new StorageUtills(this);
        // storeToDirectory makes the folder under external storage; the millisecond name keeps
        // successive shots apart.
        File file = storage.storeToDirectory(getString(R.string.fake_chat_creation_dir), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A null result makes the listener show the error toast, and the gallery scan is
            // skipped.
            return null;
        }
        storage.addImageGallery(file);
        return file;
    }

    /**
     * Each step checks for null, so it also serves the failure path where only the foreground
     * notification exists; the display goes before the reader it feeds, then the projection ends.
     */
    private void stop() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
        }
        if (projection != null) {
            projection.stop();
        }
        stopForeground(true);
        stopSelf();
    }

    private android.app.Notification notification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.fc_screenshot), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.fc_screenshot))
                .build();
    }
}
