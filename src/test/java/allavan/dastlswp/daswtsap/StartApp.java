/*
 * Opens the launcher activity, then works through a comma-separated list of taps and typed
 * entries. After each step it prints the visible texts on screen and saves the screen as a
 * numbered PNG. Opened activities sit on a stack of Screen entries, and the top entry is the front
 * activity. grantAndFollow pushes an entry when a tap starts an explicit activity, and back pops
 * finishing ones and delivers their result. Permission requests and four settings screens are
 * answered within the run by setting what the platform would, so the flow continues without a
 * user.
 */
package allavan.dastlswp.daswtsap;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static allavan.dastlswp.daswtsap.BackgroundWork.settle;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: launches the launcher activity, prints the
 * texts on screen and saves a screenshot. -Dtap="A,B" taps the views showing those texts in turn,
 * following each screen they open; a permission the app asks for is granted as Allow would.
 * An entry "Hint=text" types text into the field showing that hint instead of tapping.
 * The screens opened are kept in order: one that finishes after a tap goes back to the one beneath,
 * which is handed the result if it asked for one.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** A screen opened by the run, with the request code it was started for, or -1. */
    private static class Screen {
        /**
         * Kept so the run can later pause, stop, destroy and restart this screen's activity.
         */
        final ActivityController<? extends Activity> controller;
        /**
         * Set only when the opener's started-for-result intent matched this screen's intent; back
         * uses it to decide whether to deliver a result.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /**
     * The bottom entry is the launcher activity and is never popped; the top entry is the screen
     * that taps are sent to.
     */
    private final Deque<Screen> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create through resume and shows the window, so the view tree exists before
        // the first screenshot; -1 because nothing waits for a result from the launcher.
        screens.push(new Screen(Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup(), -1));
        Activity activity = screens.peek().controller.get();
        settle();
        // Step 0 is the launch screen, so a run with taps "A,B" writes screenshot-0, screenshot-1
        // and screenshot-2.
        show(activity, 0);
        String taps = System.getProperty("tap", "");
        int step = 1;
        // An unset or empty property gives no steps, leaving only the launch screenshot.
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (text.contains("=")) {
                // Limit 2 splits at the first "=" only: "Name=a=b" types "a=b" into the field
                // hinted "Name"; the hint is trimmed, the typed text is not.
                String[] typed = text.split("=", 2);
                View field = findHint(activity.getWindow().getDecorView(), typed[0].trim());
                System.out.println("== type \"" + typed[1] + "\" into " + typed[0].trim() + (field == null ? ": not on screen" : ""));
                // A missing field ends the whole run rather than skipping the entry.
                if (field == null) {
                    break;
                }
                ((TextView) field).setText(typed[1]);
                settle();
                show(activity, step++);
                continue;
            }
            View target = find(activity.getWindow().getDecorView(), text.trim());
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The activity's own views are searched first; a showing dialog is tried only when
            // they hold no match.
            if (target == null && dialog != null && dialog.isShowing()) {
                target = find(dialog.getWindow().getDecorView(), text.trim());
            }
            System.out.println("== tap \"" + text.trim() + "\"" + (target == null ? ": not on screen" : ""));
            if (target == null) {
                break;
            }
            target.performClick();
            settle();
            // Returns the newly opened activity when the tap started one, otherwise the same
            // activity.
            activity = grantAndFollow(activity);
            // A screen may finish on its own click or after a result handed back by back(), so
            // this repeats until the front one is alive; size > 1 keeps the launcher screen even
            // if it finishes.
            while (activity.isFinishing() && screens.size() > 1) {
                activity = back();
            }
            show(activity, step++);
        }
    }

    /** Closes the finishing screen in front and returns to the one beneath, handing it the result. */
    private Activity back() throws Exception {
        Screen closed = screens.pop();
        // The finished activity is kept so its result code and intent can still be read after its
        // controller is torn down.
        Activity finished = closed.controller.get();
        closed.controller.pause().stop().destroy();
        ActivityController<? extends Activity> beneath = screens.peek().controller;
        System.out.println("== back to " + beneath.get().getClass().getSimpleName());
        // Restart, then result, then resume follows the platform order, in which onActivityResult
        // runs before the waiting activity's onResume.
        beneath.restart();
        // -1 marks a screen opened without a request code, so nothing is dispatched to the one
        // beneath.
        if (closed.requestCode >= 0) {
            shadowOf(beneath.get()).internalCallDispatchActivityResult(null, closed.requestCode,
                    shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        beneath.resume();
        settle();
        return beneath.get();
    }

    /** Grants what the activity asked for, then moves to the screen it started, if any. */
    private Activity grantAndFollow(Activity activity) throws Exception {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every requested
            // permission is reported as granted.
            int[] results = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            settle();
        }
        // peek leaves the intent queued, so an intent that none of the cases below match can still
        // be opened as a screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        if (asked != null && "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS".equals(asked.intent.getAction())) {
            System.out.println("== notification access granted");
            // Registering the service in this secure setting stands for the user switching access
            // on before the result is delivered.
            android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    "enabled_notification_listeners", activity.getPackageName() + "/.service.NotificationService");
            // Cleared before receiveResult so the settings intent is not later taken as a screen
            // to open.
            shadowOf(activity).clearNextStartedActivities();
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
            settle();
            // Peeked again, since the result handler may ask for the next permission screen
            // straight away.
            asked = shadowOf(activity).peekNextStartedActivityForResult();
        }
        if (asked != null && android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(asked.intent.getAction())) {
            System.out.println("== overlay permission granted");
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
            shadowOf(activity).clearNextStartedActivities();
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
            settle();
        }
        if (asked != null && android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(asked.intent.getAction())) {
            System.out.println("== battery optimisation exemption granted");
            shadowOf(activity.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
            shadowOf(activity).clearNextStartedActivities();
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
            settle();
        }
        if (asked != null && android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS.equals(asked.intent.getAction())) {
            System.out.println("== accessibility service turned on");
            android.provider.Settings.Secure.putString(activity.getContentResolver(), "enabled_accessibility_services",
                    activity.getPackageName() + "/" + activity.getPackageName() + ".service.ChatLockerAccessibilityService");
            shadowOf(activity).clearNextStartedActivities();
        }
        // Taken along with the plain started intent below; filterEquals decides whether both come
        // from the same start, and only then is the request code kept.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent without a component, such as an implicit send, opens no screen here; it is
        // printed and the front activity stays.
        if (next == null || next.getComponent() == null) {
            if (next != null) {
                System.out.println("== intent sent: " + next);
            }
            return activity;
        }
        System.out.println("== opens " + next.getComponent().getShortClassName());
        // Pause the old screen, set up the new one, then stop the old one: the order in which the
        // platform hands over between two activities.
        screens.peek().controller.pause();
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        screens.peek().controller.stop();
        // A plain startActivity leaves forResult null, so the screen is pushed with -1 and back()
        // hands the screen beneath no result.
        screens.push(new Screen(opened, forResult != null && forResult.intent.filterEquals(next) ? forResult.requestCode : -1));
        settle();
        return opened.get();
    }

    /**
     * Searches depth-first in child order and returns the first visible view whose text or content
     * description equals text exactly, case included.
     */
    private static View find(View view, String text) {
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) && view.isShown()) {
            // Climbs to the nearest clickable ancestor, so a label inside a clickable card returns
            // the card; with no clickable ancestor the label itself is clicked.
            View clickable = view;
            while (clickable != null && !clickable.isClickable()) {
                clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
            }
            return clickable == null ? view : clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike find, this checks no visibility and returns the matching TextView itself rather than
     * a clickable parent.
     */
    private static View findHint(View view, String hint) {
        if (view instanceof TextView && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The fixed 1080 by 1920 size gives every screenshot the same dimensions; drawing produces
     * real pixels because the class runs with native graphics.
     */
    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + activity.getClass().getSimpleName());
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must exist or
        // FileOutputStream throws, and an earlier file with the same step number is overwritten.
        File out = new File("target/screenshot-" + step + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // EditText is a TextView, so typed field contents are printed too, each indented by two
        // spaces.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
