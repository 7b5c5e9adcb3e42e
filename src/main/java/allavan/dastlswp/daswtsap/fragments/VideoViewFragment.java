/*
 * Plays one video file in a VideoView and restarts it whenever it ends, so it loops. The path from
 * the constructor, kept in the arguments, is turned into a content URI through a FileProvider
 * when the view is created.
 * Playback starts in onResume and pauses in onPause, following the fragment's visibility.
 */
package allavan.dastlswp.daswtsap.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import allavan.dastlswp.daswtsap.R;

import java.io.File;

public class VideoViewFragment extends Fragment {
    Context context;
    VideoView vdView;
    /**
     * Given to the one-argument constructor, which also keeps it in the arguments; onCreate reads
     * it back from there, so a fragment the system rebuilds with the empty constructor after a
     * rotation or a process restore plays the same file.
     */
    String path;

    public VideoViewFragment() {
    }

    public VideoViewFragment(String path) {
        this.path = path;
        Bundle args = new Bundle();
        args.putString("PATH", path);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getArguments().getString("PATH");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        return inflater.inflate(R.layout.layout_videopreview_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vdView = view.findViewById(R.id.vdView);
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app. getUriForFile throws IllegalArgumentException when the file lies
        // outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        vdView.setVideoURI(uri);
        vdView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
            }
        });
        // Restart playback when the video ends so it loops
        vdView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                vdView.start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated in the lifecycle, so vdView is already assigned here.
        vdView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        vdView.pause();
    }
}
