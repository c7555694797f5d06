/*
 * Plays an intro item's video in a VideoView with a standard MediaController, the URL coming from
 * ThemeImageResolver and the item's video path. The item is read in onCreate, but playback is set
 * up in onResume. So on every resume the progress bar is shown and the source is set and started
 * again, until the prepared callback hides the progress bar.
 */
package sa.dalnevan.vm.ui.introductionscreen;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.Nullable;

import app.binding.VideoPlayerBinding;

import okhttp.tracing.Trace;

import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * The Class VideoPlayerActivity.
 */
public class VideoPlayerActivity extends BaseActivity3 {

    /**
     * The Intro item.
     */
    private IntroItem introItem;

    private VideoPlayerBinding binding;

    @Override
    protected View bindView() {
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // introItem must be set here because setupVideo, called from onResume, reads it without a
        // null check.
        introItem = getIntent().getParcelableExtra("intro item");

    }

    @Override
    protected void onResume() {
        super.onResume();

        ViewUtils.show(binding.progressBar);
        setupVideo();
    }

    /**
     * Set up the video
     */
    private void setupVideo() {
        String videoUrl = ThemeImageResolver.getIntroImageUrl(introItem.getVideoUrl());
        // Setting the URI and calling start again on each resume restarts loading the video from
        // its source.
        binding.videoView.setVideoURI(Uri.parse(videoUrl));
        binding.videoView.requestFocus();
        binding.videoView.start();
        MediaController mediaController = new MediaController(this);
        binding.videoView.setMediaController(mediaController);
        // The progress bar shown in onResume stays visible until the player reports that it is
        // prepared.
        binding.videoView.setOnPreparedListener(this::onVideoPrepared);

        binding.btnClose.setOnClickListener(view -> {
            Trace.onClickEnter(view);
            try {
                onBackClicked(view);
                Trace.onClickExit();
                return;
            } catch (Throwable th) {
                Trace.onClickExit();
                throw th;
            }
        }
        );
    }

    private void onVideoPrepared(MediaPlayer player) {
        ViewUtils.hide(binding.progressBar);
    }

    private void onBackClicked(View view) {
        // Close goes through onBackPressed rather than finish, so it takes the same path as the
        // system back action.
        onBackPressed();
    }
}
