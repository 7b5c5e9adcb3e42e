/*
 * Preview row that inflates an image item layout into itself and loads an image path into its
 * ImageView with Glide.
 */
package allavan.dastlswp.daswtsap.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;

public class ImagePreviewView extends LinearLayout {
    View mainView;
    ImageView ivPreview;
    Context context;

    public ImagePreviewView(Context context) {
        super(context);
        init(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout and returns this view, so mainView is
        // the container itself and the lookup searches the inflated children.
        mainView = LayoutInflater.from(context).inflate(R.layout.layout_imagepreview_item, this);
        ivPreview = mainView.findViewById(R.id.ivPreview);
    }

    public void setImageView(String path){
        // The null check covers a layout without the ivPreview id; Glide loads the path
        // asynchronously using the context saved in init.
        if(ivPreview != null)
            Glide.with(context).load(path).into(ivPreview);
    }
}
