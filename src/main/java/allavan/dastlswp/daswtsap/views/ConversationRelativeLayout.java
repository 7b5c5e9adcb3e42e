/*
 * Relative layout whose measured width is capped at a percentage of the device screen width,
 * keeping its measured height. The percentage comes from an XML attribute at construction or from
 * setPercent, and both turn it into a pixel limit in maxWidth that onMeasure applies on every pass.
 */
package allavan.dastlswp.daswtsap.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.dastlswp.daswtsap.R;

public class ConversationRelativeLayout extends RelativeLayout {

    private int percent = 80;

    private int maxWidth = 0;

    private boolean isSquare;

    public ConversationRelativeLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public ConversationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ConversationRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {

        if(attrs != null) {
            try {
                TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ConversationRelativelayout);
                // getIndex returns the first attribute of the styleable actually set in the XML,
                // so whichever one that is gets read as the percentage; any exception keeps the
                // previous value.
                final int index = array.getIndex(0);
                percent = array.getInt(index, percent);
                array.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        int width = metrics.widthPixels;

        // E.g. a 1080 px wide screen at 80 gives 864 px; without attributes the default 80 is
        // used.
        maxWidth = (int) ((float) width * percent / 100f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only narrows: content measured at 1000 px is cut to the limit, content at 500 px keeps
        // 500.
        int min = Math.min(maxWidth, getMeasuredWidth());

        setMeasuredDimension(min, getMeasuredHeight());
    }

    public void setPercent(int percent) {
        this.percent = percent;

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        int width = metrics.widthPixels;

        maxWidth = (int) ((float) width * percent / 100f);


    }
}
