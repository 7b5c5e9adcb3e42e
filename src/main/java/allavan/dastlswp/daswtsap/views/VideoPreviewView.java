/*
 * Video preview row that inflates a VideoView layout into itself, plays a local file through a
 * content URI and loops it. setVideoView hands the file to the player, onAttachedToWindow installs
 * the auto-start and restart listeners and a MediaController, and onDetachedFromWindow removes the
 * controller and stops playback, so listeners and controller are set up on each attach.
 */
package allavan.dastlswp.daswtsap.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import allavan.dastlswp.daswtsap.R;

import java.io.File;

public class VideoPreviewView extends LinearLayout {
    View mainView;
    VideoView vdView;
    MediaController mediaController;
    Context context;

    public VideoPreviewView(Context context) {
        super(context);
        init(context);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mainView = LayoutInflater.from(context).inflate(R.layout.layout_videopreview_item, this);
        vdView = mainView.findViewById(R.id.vdView);
    }

    public void setVideoView(String path) {
        if (vdView != null) {
            // The path becomes a content URI under the authority package name plus .provider;
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // that provider is configured to share.
            Uri videoUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider",
                    new File(path)
            );
            vdView.setVideoURI(videoUri);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        vdView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                vdView.start();
            }
        });
        // Starting again on completion makes the video loop until the view is detached.
        vdView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                vdView.start();
            }
        });
        // A new controller is created on every attach and anchored to the video so its controls
        // appear over it.
        mediaController = new MediaController(context);
        mediaController.setAnchorView(vdView);
        vdView.setMediaController(mediaController);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        vdView.setMediaController(null);
        vdView.stopPlayback();
    }
}
