package allavan.dastlswp.daswtsap.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the tools keep their files: folders under external storage, or under the app's own
 * external files folder for the "Package" variants. Each method makes the folders it names.
 */
public class StorageUtills {
    private final Context context;

    public StorageUtills(Context context) {
        this.context = context;
    }

    public File getCreateStorageDirectoryPath(String relDir) {
        return makeDirs(new File(Environment.getExternalStorageDirectory(), relDir));
    }

    public File getCreatePackageStorageDirectoryPath(String dir) {
        return makeDirs(new File(context.getExternalFilesDir(null), dir));
    }

    public File storeToDirectory(String relDir, String fileName) {
        return new File(getCreateStorageDirectoryPath(relDir), fileName);
    }

    public File storeToPackageDirectory(String dir, String fileName) {
        return new File(getCreatePackageStorageDirectoryPath(dir), fileName);
    }

    public void saveBitmapJPG(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Tells the media scanner of a new file so that it shows in the gallery. */
    public void addImageGallery(File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private static File makeDirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
