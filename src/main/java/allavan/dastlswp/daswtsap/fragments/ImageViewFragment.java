/*
 * Shows one image file full size; the image twin of VideoViewFragment.
 */
package allavan.dastlswp.daswtsap.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import allavan.dastlswp.daswtsap.R;

public class ImageViewFragment extends Fragment {
    /**
     * Kept in the arguments too, like VideoViewFragment's, so a fragment the system rebuilds with
     * the empty constructor shows the same file.
     */
    String path;

    public ImageViewFragment() {
    }

    public ImageViewFragment(String path) {
        this.path = path;
        Bundle args = new Bundle();
        args.putString("PATH", path);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_imagepreview_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        path = getArguments().getString("PATH");
        ImageView ivPreview = view.findViewById(R.id.ivPreview);
        Glide.with(this).load(path).into(ivPreview);
    }
}
