/*
 * The viewer of a WhatsApp status list: the same screen as DownloadedStatusViewActivity, except
 * that its first button saves the current status into the Status Saver folder instead of deleting
 * it.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.model.RecentStatusModel;

public class RecentStatusViewActivity extends DownloadedStatusViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvDownload)).setText(R.string.status_save);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cvDownload) {
            RecentStatusModel model = recentStatusModelList.get(viewPager.getCurrentItem());
            cvDownload.setEnabled(false);
            new Download(this, model, model.isImage()).execute();
        } else {
            super.onClick(view);
        }
    }
}
