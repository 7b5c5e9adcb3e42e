/*
 * Tests the walk-and-chat flow from the home tile: camera permission, then overlay permission,
 * then the screen opens. Its switch starts a service whose translucent camera preview sits over
 * other apps. Switching off stops the service, which removes the overlay and releases the camera.
 */
package allavan.dastlswp.daswtsap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.List;

import allavan.dastlswp.daswtsap.activity.MainActivity;
import allavan.dastlswp.daswtsap.activity.WalkAndChatActivity;
import allavan.dastlswp.daswtsap.service.WalkAndChatService;
import allavan.dastlswp.daswtsap.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalkAndChatTest extends BackgroundWork {

    @Test
    public void switchShowsTheCameraOverChatsAndTakesItAway() throws Exception {
        MainActivity home = HomeTest.startHome();
        HomeTest.tapTile(home, "Walk and Chat");
        // the camera first, then the overlay, then the screen opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered straight to the home activity with its request code, as the
        // platform would after the user allows.
        home.onRequestPermissionsResult(Constants.RC_WALKCHAT, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Delivered as cancelled, yet with overlays already allowed the screen still opens next.
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(WalkAndChatActivity.class.getName(), open.getComponent().getClassName());
        WalkAndChatActivity screen = Robolectric.buildActivity(WalkAndChatActivity.class, open).setup().get();
        SwitchCompat onOff = screen.findViewById(R.id.swWalkAndChat);

        onOff.performClick();
        // Built from the intent the switch started and only created, not started; the overlay
        // already exists after create.
        ServiceController<WalkAndChatService> service = Robolectric.buildService(WalkAndChatService.class,
                shadowOf(screen).getNextStartedService()).create();
        List<View> overlays = MaskChatTest.overlays();
        assertEquals(1, overlays.size());
        SurfaceView preview = (SurfaceView) overlays.get(0);
        // Alpha below one keeps the preview translucent over whatever is underneath.
        assertTrue(((WindowManager.LayoutParams) preview.getLayoutParams()).alpha < 1f);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // Robolectric makes no surface by itself, so the test calls surfaceCreated on each
        // registered callback, which is when the service starts the preview.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is a private field of the service, read by reflection to reach its shadow.
        Field cameraField = WalkAndChatService.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        ShadowCamera camera = shadowOf((Camera) cameraField.get(service.get()));
        assertTrue(camera.isPreviewing());
        assertEquals(holder, camera.getPreviewDisplay());

        onOff.performClick();
        // Robolectric only records the stop request, so the test destroys the service itself
        // before checking the overlay and the camera.
        assertEquals(WalkAndChatService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(0, MaskChatTest.overlays().size());
        assertTrue(camera.isReleased());
    }
}
