/*
 * Plays a splash video advertisement full screen and reports back to the screen that launched it.
 * launch puts the advertisement into the intent and starts this activity for a result with request
 * code 1008. onCreate reads the advertisement back, and every onResume shows the progress bar and
 * sets up the video again. The prepared callback hides the progress bar, and the completion
 * callback returns RESULT_OK and finishes. The binding exists only between bindView and
 * unBindView, and the `!!` accesses throw if it is null.
 */
package sa.dalnevan.vm.ui.splash

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.binding.VideoPlayerBinding
import sa.dalnevan.vm.activity.PlainActivity
import sa.dalnevan.vm.model.SplashVideoAdvertisement
import sa.dalnevan.vm.util.LogUtils
import sa.dalnevan.vm.util.ThemeImageResolver
import sa.dalnevan.vm.util.ViewUtils

class SplashVideoAdvertisementActivity : PlainActivity() {

    companion object Launcher {
        private fun onVideoPrepared(
            activity: SplashVideoAdvertisementActivity,
            player: MediaPlayer
        ) {
            ViewUtils.hide(activity.binding!!.progressBar)
        }

        private fun onVideoCompleted(
            activity: SplashVideoAdvertisementActivity,
            player: MediaPlayer
        ) {
            LogUtils.logErrorWithTag("video url>>>>>", "video completed")
            // The empty Intent with RESULT_OK tells the caller, through onActivityResult for
            // request 1008, that the video played to its end.
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        }

        fun launch(
            activity: Activity,
            advertisement: SplashVideoAdvertisement?
        ) {
            val intent = Intent(activity, SplashVideoAdvertisementActivity::class.java).apply {
                putExtra("intro item", advertisement)
            }
            activity.startActivityForResult(intent, 1008)
        }
    }

    private var advertisement: SplashVideoAdvertisement? = null
    private var binding: VideoPlayerBinding? = null

    override fun bindView(): View {
        binding = VideoPlayerBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun unBindView() {
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used in launch. Without the extra this stays null, and the
        // `!!` in setupVideoPlayer throws.
        advertisement = intent.getParcelableExtra("intro item")
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so coming back to the screen shows the progress bar and loads
        // the video again.
        ViewUtils.show(binding!!.progressBar)
        setupVideoPlayer()
    }

    override fun onBackPressed() {
        // Back presses are ignored while the video advertisement is shown
    }

    private fun setupVideoPlayer() {
        ViewUtils.hide(binding!!.btnClose)

        // The URL is resolved from the advertisement's videoKey.
        binding!!.videoView.setVideoURI(Uri.parse(ThemeImageResolver.getSplashVideoUrl(advertisement!!.videoKey)))
        LogUtils.logErrorWithTag("video url>>>>>", ThemeImageResolver.getSplashVideoUrl(advertisement!!.videoKey))
        binding!!.videoView.requestFocus()
        binding!!.videoView.start()
        binding!!.videoView.setOnPreparedListener { onVideoPrepared(this, it) }
        binding!!.videoView.setOnCompletionListener { onVideoCompleted(this, it) }

    }

}
