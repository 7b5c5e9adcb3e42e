/*
 * Loads one image packaged in the app's assets into a full-page ImageView with Glide.
 */
package allavan.dastlswp.daswtsap.fragments;

import android.net.Uri;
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

/**
 * One page of the wallpaper preview: the asset image at the path given, filling the page.
 */
public class WallpaperViewFragment extends Fragment {
    String path;

    public WallpaperViewFragment() {
    }

    public WallpaperViewFragment(String path) {
        // Only this constructor sets path; it is not put in the fragment arguments, and
        // onViewCreated reads the field as it stands.
        this.path = path;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivWallpaper = view.findViewById(R.id.ivWallpaper);
        Glide.with(this).load(Uri.parse("file:///android_asset/" + path)).into(ivWallpaper);
    }
}
