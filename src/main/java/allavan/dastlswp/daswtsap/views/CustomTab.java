/*
 * Tab header view built from an inflated layout holding a title, a badge and a dot. Every
 * constructor inflates and attaches that layout, then the setters restyle the title, show a count
 * in the badge, and show or hide the dot, all through the child views found at construction.
 */
package allavan.dastlswp.daswtsap.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import allavan.dastlswp.daswtsap.R;

public class CustomTab extends RelativeLayout {
    private TextView tvBadge, tvTitle;
    private View tabDot;
    private int badgeCount;

    public CustomTab(Context context) {
        super(context);
        init();
    }

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // Inflated without a parent and then added as the only child, so the three lookups below
        // must find their ids in that layout before any setter can work.
        RelativeLayout mainLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_tab, null);

        tvTitle = mainLayout.findViewById(R.id.tvTabTitle);

        tvBadge = mainLayout.findViewById(R.id.tvTabBadge);

        tabDot = mainLayout.findViewById(R.id.tabDot);

        addView(mainLayout);


        tvTitle.setSingleLine(true);
        tvBadge.setSingleLine(true);
    }

    public void setTabBadgeBackgroundDrawable(int backgroundDrawable) {
        tvBadge.setBackgroundResource(backgroundDrawable);
    }


    /**
     * The count is stored and always written as text; zero hides the badge with GONE so it takes
     * no space, any other value, negative ones included, shows it.
     */
    public void setTabBadgeCount(int count) {
        badgeCount = count;
        tvBadge.setText(String.valueOf(count));

        if (count != 0) {
            tvBadge.setVisibility(VISIBLE);
        } else {
            tvBadge.setVisibility(GONE);
        }
    }

    public void setTabDotBackgroundDrawable(int backgroundDrawable) {
        tabDot.setBackgroundResource(backgroundDrawable);
    }


    public void setTabTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The argument goes to setTextColor as a packed color value, not a resource id.
     */
    public void setTabTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Only toggles the dot: true gives VISIBLE, false gives GONE.
     */
    public void setTabDotVisibility(boolean visible) {
        if (visible) {
            tabDot.setVisibility(VISIBLE);
        } else {
            tabDot.setVisibility(GONE);
        }
    }
}
