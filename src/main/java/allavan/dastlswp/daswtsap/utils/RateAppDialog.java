/*
 * AppLaunch writes the launch counters at once and then shows the dialog on every call; nothing
 * here decides whether it should show. The editor opened at the start is kept and reused by both
 * button listeners, and rate_count is read back from the preferences on each call.
 */
package allavan.dastlswp.daswtsap.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

/**
 * The rating prompt behind the "app_rater" preferences: each call counts a launch, stamps the
 * first and the latest launch time, and shows the dialog. "Ask later" counts a refusal in
 * never_count; "rate us" counts in rate_count and opens the store page.
 */
public class RateAppDialog {
    private static final String PREFS = "app_rater";
    /**
     * In-memory copy of the stored rate_count; 1 when nothing is stored yet.
     */
    public static int rate_count = 1;

    /**
     * layoutRes must contain views with askLaterId and rateUsId, as both are looked up and given
     * listeners.
     */
    public static void AppLaunch(final Activity activity, int layoutRes, int askLaterId, int rateUsId, String from) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        rate_count = prefs.getInt("rate_count", 1);
        long now = System.currentTimeMillis();
        editor.putInt("total_launch_count", prefs.getInt("total_launch_count", 0) + 1);
        // Stored only while the value is still 0, so it keeps the time of the first call.
        if (prefs.getLong("first_launch_date_time", 0) == 0) {
            editor.putLong("first_launch_date_time", now);
        }
        editor.putLong("launch_date_time", now);
        // commit writes synchronously before the dialog is built.
        editor.commit();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(layoutRes);
        dialog.findViewById(askLaterId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing never_count reads as 1, so the first refusal stores 2.
                editor.putInt("never_count", prefs.getInt("never_count", 1) + 1).commit();
                dialog.dismiss();
            }
        });
        dialog.findViewById(rateUsId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 1 stored, the first tap stores 2.
                rate_count++;
                editor.putInt("rate_count", rate_count).commit();
                dialog.dismiss();
                String packageName = activity.getPackageName();
                try {
                    // The market scheme opens the store app; without one,
                    // ActivityNotFoundException leads to the same page on the web.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }
}
