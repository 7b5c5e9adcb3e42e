/*
 * Shows an image from a file path in a CropImageView and lets the user rotate it by 90 degrees or
 * flip it. It saves the cropped result as a JPEG and returns the file's absolute path to the
 * caller. inIt reads the extras, setupCropview decodes the file through a FileProvider URI into
 * bmp, and each rotation replaces bmp with a new bitmap. Save runs SaveAsyncTask, which writes the
 * crop on a background thread and then finishes with RESULT_OK. Going back always asks for
 * confirmation first.
 */
package allavan.dastlswp.daswtsap.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.crop.CropImageView;
import allavan.dastlswp.daswtsap.utils.StorageUtills;
import allavan.dastlswp.daswtsap.utils.Util;

import java.io.File;
import java.io.FileOutputStream;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar tbCrop;
    CropImageView cropImageView;
    ImageView ivFilp, ivRotateLeft, ivRotateRight;
    TextView tvSave;
    Intent intent;
    String path;
    /**
     * Full bitmap currently shown in the crop view. Each rotation replaces it, so turns
     * accumulate: two right turns give 180 degrees.
     */
    Bitmap bmp;
    //Admob
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Gather the Ad container view.
        adContainerView = findViewById(R.id.ad_view_container);


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        // inIt has to run first. setupCropview needs intent, cropImageView and fromProfilePic, and
        // clickListener needs the views found there.
        inIt();
        toolbarSetup();
        setupCropview();
        clickListener();

    }

    private void clickListener() {
        tvSave.setOnClickListener(this);
        ivFilp.setOnClickListener(this);
        ivRotateLeft.setOnClickListener(this);
        ivRotateRight.setOnClickListener(this);
    }

    private void setupCropview() {
        // The crop_image_path extra must be present. The file is wrapped in a content URI under
        // the package name plus .provider authority before decoding.
        File file = new File(intent.getExtras().getString(getResources().getString(R.string.crop_image_path)));
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        // The decode can return null. In that case the view still receives the null bitmap and a
        // toast reports it.
        bmp = Util.handleSamplingAndRotationBitmap(this, imageUri, false);
        cropImageView.setImageBitmap(bmp);
        if (bmp == null) {
            Toast.makeText(this, "NULL", Toast.LENGTH_SHORT).show();
        }
        // Profile pictures are cropped at a fixed aspect ratio; other callers get a free crop.
        if (fromProfilePic) {
            cropImageView.setFixedAspectRatio(true);
        } else {
            cropImageView.setFixedAspectRatio(false);
        }

    }


    public Bitmap rotateBitmap(Bitmap source, float angle) {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // createBitmap with the rotation matrix recomputes the bounds, so a 400x300 bitmap turned
        // 90 degrees becomes 300x400. The true flag filters the result.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Set in inIt from the from_profile extra, default false. It is read by setupCropview, which
     * onCreate calls after inIt.
     */
    boolean fromProfilePic;

    private void inIt() {
        tbCrop = findViewById(R.id.tbCrop);
        ivFilp = findViewById(R.id.ivFilp);
        ivRotateLeft = findViewById(R.id.ivRotateLeft);
        ivRotateRight = findViewById(R.id.ivRotateRight);
        tvSave = findViewById(R.id.tvSave);
        cropImageView = findViewById(R.id.cropImageView);
        intent = getIntent();
        fromProfilePic = intent.getExtras().getBoolean(getResources().getString(R.string.from_profile), false);
    }

    private void toolbarSetup() {
        setSupportActionBar(tbCrop);
        tbCrop.setNavigationIcon(com.dastlswp.daswtsap.R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbCrop.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSave:
                cropAndSaveImage();
                break;
            case R.id.ivRotateLeft:
                // Rotation replaces the bitmap handed to the crop view, while flipping is left to
                // the crop view itself.
                bmp = rotateBitmap(bmp, -90);
                cropImageView.setImageBitmap(bmp);
                break;
            case R.id.ivRotateRight:
                bmp = rotateBitmap(bmp, 90);
                cropImageView.setImageBitmap(bmp);
                break;
            case R.id.ivFilp:
                cropImageView.flipImageHorizontally();
                break;

        }
    }

    private void cropAndSaveImage() {
        // This local shadows the field. Only the cropped region is handed to the save task, and
        // the full bmp stays unchanged.
        Bitmap bmp = cropImageView.getCroppedImage();
        new SaveAsyncTask(bmp).execute();
    }

    /**
     * The toolbar arrow and the system back key both come here, so leaving always asks first. OK
     * finishes without setResult, which the caller receives as RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                .setMessage(getResources().getString(R.string.backActivityMessage))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * saveCheck and mypath are written in doInBackground and read in onPostExecute, which
     * AsyncTask runs afterwards on the UI thread.
     */
    class SaveAsyncTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmapImage;
        boolean saveCheck = false;
        File mypath;

        public SaveAsyncTask(Bitmap bitmapImage) {
            this.bitmapImage = bitmapImage;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            StorageUtills utills = new StorageUtills(CropActivity.this);
            // The file name is the current time in milliseconds plus .jpg, placed in the
            // image_temp folder resolved by StorageUtills.
            mypath = utills.storeToPackageDirectory(getResources().getString(R.string.image_temp), System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream even when compress throws. Any exception leaves
            // saveCheck false, and the activity stays open with an error toast.
            try (FileOutputStream fos = new FileOutputStream(mypath)) {
                // Quality 100 is the highest JPEG quality setting.
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                saveCheck = true;
            } catch (Exception e) {
                e.printStackTrace();
                saveCheck = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (saveCheck) {
                Intent intent = new Intent();
                FileProvider.getUriForFile(CropActivity.this, getPackageName() + ".provider", mypath);
                // The caller reads this absolute path under crop_image_path_save.
                // CreateUserActivity matches it with request code 100.
                intent.putExtra(getResources().getString(R.string.crop_image_path_save), mypath.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(CropActivity.this, "ERROR!", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
