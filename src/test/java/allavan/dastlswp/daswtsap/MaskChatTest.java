/*
 * Tests for Mask Chat. A switch on MaskChatActivity asks for overlay permission and starts
 * MaskServiceNew, which adds two overlay windows: the mask and a handle with an opacity seek bar,
 * a settings button and a cancel button. The tests cover theme and gallery picks made on
 * MaskChatSetThemeActivity, and how the switch follows the running service. Helpers read the
 * overlay windows from the window manager shadow and compare pixel colours of the mask with theme
 * bitmaps. The screen, the service and the test share state through SharePreferenceUtils keys such
 * as THEME, OPACITY and MASK_CHAT.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.activity.MaskChatActivity;
import allavan.dastlswp.daswtsap.activity.MaskChatSetThemeActivity;
import allavan.dastlswp.daswtsap.service.MaskServiceNew;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives bitmaps real pixel data, which the getPixel colour checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskChatTest extends BackgroundWork {

    /** The overlay windows on screen: the mask first (it is added first), then its handle. */
    static List<View> overlays() {
        // Uses the application's window manager, which is where the service's overlay windows are
        // found.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> found = new ArrayList<>();
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            // Windows of any other type are left out, so once the service is destroyed the list is
            // empty.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                found.add(view);
            }
        }
        return found;
    }

    /**
     * Samples pixel (5,5) of the mask's background bitmap; this fails if there is no overlay or if
     * the background is not a BitmapDrawable.
     */
    static int maskColour() {
        return ((BitmapDrawable) overlays().get(0).getBackground()).getBitmap().getPixel(5, 5);
    }

    /**
     * Decodes the theme bitmap at bgResources[index] and returns its top-left pixel, so it can be
     * compared with maskColour.
     */
    static int themeColour(int index) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                Constants.bgResources[index]).getPixel(0, 0);
    }

    static void pickTheme(MaskChatSetThemeActivity themes, int position) {
        RecyclerView grid = themes.findViewById(R.id.rvTheme);
        // EXACTLY specs give the grid a fixed size, so the holder at the given position is created
        // and findViewHolderForAdapterPosition does not return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper lets the posted work that recolours the mask run before the
        // caller checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void maskGoesOnTakesOpacityAndThemesAndClosesFromItsHandle() throws Exception {
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Mask Chat");
        MaskChatActivity screen = Robolectric.buildActivity(MaskChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        SwitchCompat onOff = screen.findViewById(R.id.swMaskChat);

        // without the overlay permission the switch asks for it and stays off
        onOff.performClick();
        // The permission screen is started for a result, with ACTION_MANAGE_OVERLAY_PERMISSION as
        // its action.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertFalse(onOff.isChecked());
        ShadowSettings.setCanDrawOverlays(true);
        // The result is RESULT_CANCELED, yet the switch turns on once the permission is granted,
        // so the screen acts on the permission state and not on the result code.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(onOff.isChecked());

        // The service the switch started is only recorded, so the test builds and runs it by hand
        // from that intent.
        Intent started = shadowOf(screen).getNextStartedService();
        ServiceController<MaskServiceNew> service = Robolectric.buildService(MaskServiceNew.class, started)
                .create().startCommand(0, 1);
        assertEquals(2, overlays().size());
        // A second start command, with startId 2, must not add a third window.
        service.startCommand(0, 2);
        assertEquals(2, overlays().size());
        // Before any pick, the mask shows theme 0.
        assertEquals(themeColour(0), maskColour());

        View handle = overlays().get(1);
        ((SeekBar) handle.findViewById(R.id.seekbar)).setProgress(70);
        SharePreferenceUtils preferences = new SharePreferenceUtils(screen);
        assertEquals(0.8f, preferences.getFloat(Constants.OPACITY, 0), 0.001f);
        assertEquals(0.8f, ((WindowManager.LayoutParams) overlays().get(0).getLayoutParams()).alpha, 0.001f);

        handle.findViewById(R.id.ivSettings).performClick();
        // The settings icon starts the theme screen from the service's context, so the intent is
        // read from the service's shadow.
        Intent openThemes = shadowOf(service.get()).getNextStartedActivity();
        assertEquals(MaskChatSetThemeActivity.class.getName(), openThemes.getComponent().getClassName());
        MaskChatSetThemeActivity themes = Robolectric.buildActivity(MaskChatSetThemeActivity.class, openThemes).setup().get();
        // Picking position 2 stores THEME 2 and recolours the mask in place; the window count
        // stays at 2.
        pickTheme(themes, 2);
        assertEquals(2, preferences.getInt(Constants.THEME, 0));
        assertEquals(2, overlays().size());
        assertEquals(themeColour(2), maskColour());
        pickTheme(themes, 5);
        assertEquals(themeColour(5), maskColour());
        // Themes 2 and 5 differ in colour, so the check after picking 5 shows a real change.
        assertNotEquals(themeColour(2), themeColour(5));
        // The opacity set earlier survives the theme changes.
        assertEquals(0.8f, ((WindowManager.LayoutParams) overlays().get(0).getLayoutParams()).alpha, 0.001f);

        // The handle is fetched again because theme changes may have replaced the window views.
        overlays().get(1).findViewById(R.id.ivCancel).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel stops the service from inside, and the still-open screen unchecks its switch and
        // stores MASK_CHAT as false.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(onOff.isChecked());
        assertFalse(preferences.getBoolean(Constants.MASK_CHAT, true));
        // The test destroys the service itself, and only after that must no overlay window remain.
        service.destroy();
        assertEquals(0, overlays().size());
    }

    /**
     * The switch starts checked only when MASK_CHAT is saved as true and MaskServiceNew is also in
     * the ActivityManager's list of running services.
     */
    @Test
    public void switchOpensOnOnlyWhileTheMaskRuns() {
        Context app = RuntimeEnvironment.getApplication();
        new SharePreferenceUtils(app).putBoolean(Constants.MASK_CHAT, true);
        // closed from its handle while this screen was gone: the saved state alone is not enough
        SwitchCompat onOff = Robolectric.buildActivity(MaskChatActivity.class).setup().get().findViewById(R.id.swMaskChat);
        assertFalse(onOff.isChecked());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MaskServiceNew.class);
        // Fakes a running MaskServiceNew through the ActivityManager shadow, so the next screen
        // built sees it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        onOff = Robolectric.buildActivity(MaskChatActivity.class).setup().get().findViewById(R.id.swMaskChat);
        assertTrue(onOff.isChecked());
    }

    @Test
    public void galleryPictureBecomesTheMask() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The service is started first so there is a mask to recolour when the picture arrives.
        Robolectric.buildService(MaskServiceNew.class, new Intent()).create().startCommand(0, 1);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 40x40 bitmap filled with one colour makes every sampled pixel equal 0xFFFF9800; PNG is
        // lossless and ignores the quality value.
        Bitmap orange = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        orange.eraseColor(0xFFFF9800);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            orange.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MaskChatSetThemeActivity themes = Robolectric.buildActivity(MaskChatSetThemeActivity.class).setup().get();
        themes.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(themes).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the file as the picked content, as a gallery app would.
        shadowOf(themes).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowLooper.idleMainLooper();
        // After a gallery pick, THEME is stored as 99 and the mask shows the picture's colour.
        assertEquals(99, new SharePreferenceUtils(themes).getInt(Constants.THEME, 0));
        assertEquals(0xFFFF9800, maskColour());
    }
}
