/*
 * Plays the video of the intro item passed in the launching intent. onCreate only reads the item;
 * playback is set up in onResume, which shows the progress bar, points the VideoView at the
 * resolved URL, starts it and attaches a MediaController. The prepared listener hides the progress
 * bar once the video is ready, and the close button goes back through onBackPressed.
 */
package sa.dalnevan.vm.ui.intro_screen;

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

public class VideoPlayerActivity extends BaseActivity3 {
    private IntroItem introItem;

    private VideoPlayerBinding binding;

    @Override
    protected View bindView() {
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the same "intro item" key as OfferDetailsActivity. startVideoPlayback reads
        // getVideoUrl from this item, so it must be present.
        introItem = getIntent().getParcelableExtra("intro item");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar is shown on every resume because the video is loaded again each time, and it
        // stays until onVideoPrepared hides it.
        ViewUtils.show(binding.progressBar);
        startVideoPlayback();
    }

    private void startVideoPlayback() {

        // The video URL goes through the same ThemeImageResolver mapping used for intro images
        // before being parsed into a Uri.
        binding.videoView.setVideoURI(Uri.parse(ThemeImageResolver.getIntroImageUrl(introItem.getVideoUrl())));
        binding.videoView.requestFocus();
        binding.videoView.start();

        // To handle media control events like play-pause, seek to
        binding.videoView.setMediaController(new MediaController(VideoPlayerActivity.this));
        binding.videoView.setOnPreparedListener(this::onVideoPrepared);
        // click handling is wrapped in enter/exit tracing calls
        binding.btnClose.setOnClickListener(view -> {
            Trace.enter(view);
            try {
                navigateBack(view);
            } finally {
                Trace.exit();
            }
        });
    }

    private void onVideoPrepared(MediaPlayer mp) {
        ViewUtils.hide(binding.progressBar);
    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
