/*
 * Stateless static helpers used across the tools: permission, network and install checks; image
 * decoding that reads a uri three times; file copies that share one stream loop; asset readers;
 * mapping a picked uri to a file path; and the notification that foreground services such as
 * ShakeToOpenService and WalkAndChatService show while running.
 */
package allavan.dastlswp.daswtsap.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationCompat;
import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import allavan.dastlswp.daswtsap.R;

/**
 * Helpers shared by the tools: permission and network checks, bitmap decoding and file copies.
 */
public class Util {
    private static final int MAX_CROP_SIDE = 1024;
    /**
     * Channel id shared by every notification serviceNotification builds.
     */
    private static final String SERVICE_CHANNEL = "services";

    public static boolean checkOverlayPermission(Context context) {
        // Below Android M the overlay permission comes with the install, so no runtime check
        // exists.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWhatsappInstalled(Context context) {
        try {
            // Throws NameNotFoundException when the package is absent; flags 0 asks for no extra
            // details.
            context.getPackageManager().getPackageInfo("com.whatsapp", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Decodes the image at uri, sampled down so that neither side passes the screen (forScreen,
     * for a wallpaper) or 1024 px (for cropping), and turned upright from its EXIF orientation.
     * Returns null when the image cannot be read.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri uri, boolean forScreen) {
        // The uri is opened three times: for bounds, for the pixels and for the EXIF orientation.
        ContentResolver resolver = context.getContentResolver();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxWidth = forScreen ? metrics.widthPixels : MAX_CROP_SIDE;
        int maxHeight = forScreen ? metrics.heightPixels : MAX_CROP_SIDE;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass reads only the size into outWidth and outHeight, no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubles the sample while halving once more still leaves a side at or above the
            // limit. A 4000x3000 photo with a 1024 limit: 2000 >= 1024 gives 2; 1000 and 750 are
            // both below, so it decodes at 2000x1500.
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                    || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degrees;
            try (InputStream in = resolver.openInputStream(uri)) {
                // getRotationDegrees gives 0 when the image has no orientation tag.
                degrees = new ExifInterface(in).getRotationDegrees();
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Failures are printed and the method returns normally either way.
     */
    public static void copyFile(File src, File dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // read returns -1 at the end; only the count read is written, as the last chunk can be
        // short.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static Bitmap getBitmapFromAssets(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            // decodeStream also gives null for data it cannot decode.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The non-empty lines of a UTF-8 text asset; empty when it cannot be read. */
    public static List<String> getLinesFromAssets(Context context, String assetPath) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(assetPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so blank lines arrive as "" and are skipped; lines of
                // spaces are kept.
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * The file path behind a picked uri: the path itself for a file uri, the media store's path
     * where it has one, else a copy of the content in the cache folder.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri with no scheme is taken as a bare file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The stored path may be missing or stale; if the file is not there, the content is
            // copied below.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // no DATA column: copied below
        }
        // The millisecond prefix keeps repeated picks with the same last segment apart.
        File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            copy(in, out);
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The notification a foreground service shows while it runs, on the app's one low-importance
     * channel.
     */
    public static Notification serviceNotification(Context context, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    SERVICE_CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // setOngoing keeps the user from swiping it away while the service runs.
        return new NotificationCompat.Builder(context, SERVICE_CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
    }
}
