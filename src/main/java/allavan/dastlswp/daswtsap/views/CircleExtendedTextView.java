/*
 * Square-ish text view: after the normal text measurement, a view that came out narrower than it
 * is tall is widened to match its height, so it always ends up at least square.
 */
package allavan.dastlswp.daswtsap.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircleExtendedTextView extends AppCompatTextView {

    public CircleExtendedTextView(Context context) {
        super(context);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
           // The base measure must run first so the measured sizes hold the text's size; e.g.
           // 40x60 becomes 60x60, while 60x40 or any zero side is left unchanged.
           super.onMeasure(widthMeasureSpec, heightMeasureSpec);
           boolean
                   measured = false;

           int
                   height = getMeasuredHeight(),
                   width = getMeasuredWidth();

            if(width>0 && height>0)
               measured = true;

            if(measured) {
                if (width < height) {
                    setMeasuredDimension(Math.max(width, height), Math.max(width, height));
                }
            }
    }

    public CircleExtendedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleExtendedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
