/*
 * Status Saver: three tabs over a pager, the WhatsApp image statuses, the video statuses and the
 * statuses already saved, with a banner ad under them.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.fragments.DownloadedFragment;
import allavan.dastlswp.daswtsap.fragments.ImageFragment;
import allavan.dastlswp.daswtsap.fragments.VideoFragment;
import allavan.dastlswp.daswtsap.views.CustomTab;

public class StatusSaverActivity extends AppCompatActivity {
    /**
     * Its length sets the tab count, the customTabs size and the pager's page count, and its order
     * matches getItem: 0 images, 1 videos, 2 downloaded.
     */
    private static final String[] TITLES = {"IMAGES", "VIDEOS", "DOWNLOADED"};
    TabLayout tabs;
    ViewPager viewPager;
    CustomTab[] customTabs = new CustomTab[TITLES.length];
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);

        Toolbar tbStatusSaver = findViewById(R.id.tbStatusSaver);
        setSupportActionBar(tbStatusSaver);
        tbStatusSaver.setNavigationIcon(R.drawable.ic_back);
        tbStatusSaver.setNavigationOnClickListener(v -> onBackPressed());

        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every page within range of the current one, so no
        // tab's fragment view is dropped when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter, so the custom views must be set
        // after this call; getTabAt(i) is non-null because the adapter count equals TITLES.length.
        tabs.setupWithViewPager(viewPager);
        for (int i = 0; i < TITLES.length; i++) {
            customTabs[i] = new CustomTab(this);
            customTabs[i].setTabTitle(TITLES[i]);
            tabs.getTabAt(i).setCustomView(customTabs[i]);
        }
        // The listener is added only after this, so the first tab is coloured here by hand to
        // match the pager's starting page 0.
        selectTab(0);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Posting delays building the ad until the container has been laid out.
        adContainerView.post(() -> {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            // Emptying the container first leaves this AdView as its only child.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            // The screen width in dp, truncated: for example 1080 px at density 2.75 gives 392.7,
            // stored as 392.
            int adWidth = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            adView.loadAd(new AdRequest.Builder().build());
        });
    }

    private void selectTab(int position) {
        for (int i = 0; i < customTabs.length; i++) {
            // Every tab is recoloured on each call, so exactly one tab has the selected colour.
            customTabs[i].setTabTitleColor(ContextCompat.getColor(this, i == position ? R.color.status_tab_selected : R.color.status_tab_unselected));
        }
    }

    @Override
    public void onDestroy() {
        // adView is still null if the screen is destroyed before the posted ad code has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            // With this behaviour only the visible page's fragment reaches the resumed state; the
            // others stop at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 falls through to the downloaded tab.
            if (position == 0)
                return new ImageFragment();
            else if (position == 1)
                return new VideoFragment();
            else
                return new DownloadedFragment();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
