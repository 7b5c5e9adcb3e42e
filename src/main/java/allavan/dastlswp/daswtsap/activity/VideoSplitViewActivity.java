/*
 * Plays the split parts one per page, starting at "CURRENT ITEM" of the "RECENT LIST" of paths.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.fragments.VideoViewFragment;
import allavan.dastlswp.daswtsap.utils.Constants;

import java.util.ArrayList;

public class VideoSplitViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_split_view);
        Toolbar tbVideoView = findViewById(R.id.tbVideoView);
        setSupportActionBar(tbVideoView);
        tbVideoView.setNavigationIcon(R.drawable.ic_back);
        tbVideoView.setNavigationOnClickListener(v -> onBackPressed());

        // The list comes from the caller in its display order, so page indices match the positions
        // it sent.
        ArrayList<String> paths = getIntent().getStringArrayListExtra(Constants.RECENT_LIST);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position, so each part's fragment is built once and then reused.
                return new VideoViewFragment(paths.get(position));
            }

            @Override
            public int getCount() {
                return paths.size();
            }
        });
        // Set after the adapter so the pager knows its page count; ViewPager clamps an index
        // outside the range to the first or last page, and a missing extra means page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra(Constants.CURRENT_ITEM, 0));
    }
}
