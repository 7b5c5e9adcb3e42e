/*
 * Hosts a three-tab screen (chats, status, calls) with a pager, a floating button whose icon and
 * target change with the tab, and an overflow menu. The tabs get custom title views, and the
 * selected one is drawn white and the others light green. The menu can open a creations screen or
 * start a screen capture. For a capture, the activity asks for media-projection consent and, on
 * approval, starts ScreenCaptureService with the result and the display size and density.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.fragments.CallFragment;
import allavan.dastlswp.daswtsap.fragments.ContactsFragment;
import allavan.dastlswp.daswtsap.fragments.StatusFragment;
import allavan.dastlswp.daswtsap.service.ScreenCaptureService;
import allavan.dastlswp.daswtsap.views.CustomTab;

public class FakeChatActivity extends AppCompatActivity implements View.OnClickListener {
    CustomTab customTab1, customTab2, customTab3;
    ViewPager viewPager;
    MyFragmentAdapter myFragmentAdapter;
    TabLayout tabs;
    FloatingActionButton fabSupport;
    /**
     * Tags the screen-capture consent request so onActivityResult can recognise its reply.
     */
    private int REQUEST_CODE = 9090;
    ImageView ivMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat);

        inIt();
        clickListener();
        viewPagerSetup();
        // setupTab must follow viewPagerSetup, because setupWithViewPager creates the three tabs
        // that getTabAt fetches. The listener is added afterwards, so the first tab's look is set
        // by hand in setupTab.
        setupTab();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The button is hidden on the status tab. On the chats and calls tabs it shows a
                // matching icon, which onClick uses to pick the activity to open.
                if (tab.getPosition() == 0) {
                    fabSupport.setVisibility(View.VISIBLE);
                    fabSupport.setImageResource(R.drawable.ic_add_chat_new);
                    setSelectTab(customTab1);
                    setDeSelectTab(customTab2);
                    setDeSelectTab(customTab3);
                } else if (tab.getPosition() == 1) {
                    fabSupport.setVisibility(View.GONE);
                    setDeSelectTab(customTab1);
                    setSelectTab(customTab2);
                    setDeSelectTab(customTab3);

                } else if (tab.getPosition() == 2) {
                    fabSupport.setVisibility(View.VISIBLE);
                    fabSupport.setImageResource(R.drawable.ic_add_call_new);
                    setDeSelectTab(customTab1);
                    setDeSelectTab(customTab2);
                    setSelectTab(customTab3);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void viewPagerSetup() {
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
        // Creates one tab per adapter page and titles them from the adapter, which is why the
        // three custom views can be attached afterwards.
        tabs.setupWithViewPager(viewPager);
    }

    private void clickListener() {
        fabSupport.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }

    private void setupTab() {
        tabs.getTabAt(0).setCustomView(customTab1);
        tabs.getTabAt(1).setCustomView(customTab2);
        tabs.getTabAt(2).setCustomView(customTab3);
        // Setting the first tab white and the rest light green matches the initial page 0, since
        // no selection event fires for it.
        tabs.invalidate();

        setSelectTab(customTab1);
        setDeSelectTab(customTab2);
        setDeSelectTab(customTab3);

        viewPager.setCurrentItem(0);
    }

    private void setSelectTab(CustomTab customTab) {
        customTab.setTabTitleColor(ContextCompat.getColor(this, R.color.white));
    }

    private void setDeSelectTab(CustomTab customTab) {
        customTab.setTabTitleColor(ContextCompat.getColor(this, R.color.light_green));

    }

    private void inIt() {
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        fabSupport = findViewById(R.id.fabSupport);
        ivMore = findViewById(R.id.ivMore);

        customTab1 = new CustomTab(this);
        customTab2 = new CustomTab(this);
        customTab3 = new CustomTab(this);

        customTab1.setTabTitle("CHATS");
        customTab2.setTabTitle("STATUS");
        customTab3.setTabTitle("CALLS");
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fabSupport:
                // Page 0 opens user creation with the from_new_user extra set to true; page 2
                // opens call creation. On page 1 the button is hidden.
                if (viewPager.getCurrentItem() == 0)
                    startActivity(new Intent(this, CreateUserActivity.class).putExtra(getResources().getString(R.string.from_new_user), true));
                else if (viewPager.getCurrentItem() == 2) {
                    startActivity(new Intent(this, CreateCallActivity.class));
                }
                break;

            case R.id.ivMore:
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.inflate(R.menu.fakechat_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        if (menuItem.getItemId()==R.id.ss){
                            // Runs the capture 500 ms after the item is clicked rather than at
                            // once. Returning false leaves the click unconsumed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    takeSS();
                                }
                            }, 500);
                        }else if (menuItem.getItemId()==R.id.creation){
                            startActivity(new Intent(FakeChatActivity.this,FakeChatCreationActivity.class));
                        }
                        return false;
                    }
                });
                popupMenu.show();
                break;
        }
    }

    private void takeSS() {
        startProjection();
    }

    private void startProjection() {
        MediaProjectionManager mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Shows the system consent dialog for screen capture; its answer comes back to
        // onActivityResult under REQUEST_CODE.
        startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for this request and only when the user approved. A cancelled dialog does
        // nothing.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Sends the full display size in pixels and the density in dpi to the service. The
                // result code and data intent from consent are passed along unchanged.
                int mDensity = metrics.densityDpi;
                int mWidth = metrics.widthPixels;
                int mHeight = metrics.heightPixels;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startService(ScreenCaptureService.getStartIntent(FakeChatActivity.this, resultCode, data, mWidth, mHeight, mDensity));
                    }
                }, 500);
            }
        }
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 returns CallFragment. The count of 3 must match the
            // three tabs that setupTab configures.
            if (position == 0)
                return new ContactsFragment();
            else if (position == 1)
                return new StatusFragment();
            else
                return new CallFragment();

        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
