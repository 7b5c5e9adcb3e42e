/*
 * Layout that forces itself into a square sized as a percentage of the screen's shorter side,
 * ignoring its parent's constraints. The size is computed once at construction from an XML
 * percentage, 100 by default, and reapplied in every measure pass.
 */
package allavan.dastlswp.daswtsap.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import allavan.dastlswp.daswtsap.R;

public class SquarePercentView extends RelativeLayout {

    private int percentage = 100;

    private int result;

    public SquarePercentView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public SquarePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public SquarePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        if (attrs != null) {
            try {
                TypedArray array = getContext().obtainStyledAttributes(attrs, new int[]{R.attr.spw_percent});
                percentage = array.getInt(0, percentage);
                array.recycle();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        int minSide = Math.min(metrics.widthPixels, metrics.heightPixels);

        // E.g. a 1080x1920 screen at 50 gives 540; at the default 100 it gives 1080.
        result = (int)((float) minSide * percentage / 100f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs at exactly result on both sides, so children are measured and
        // placed within the square; both sides are then set to result.
        super.onMeasure(MeasureSpec.makeMeasureSpec(result, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(result, MeasureSpec.EXACTLY));
        setMeasuredDimension(result, result);
    }
}
