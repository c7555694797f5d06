/*
 * Process-wide holder of at most one ExoPlayer for video playback. init() must be called once
 * before getInstance(), which otherwise throws IllegalStateException. play() releases any current
 * player and builds a fresh one; pause, resume, mute and the time queries act on that player and
 * do nothing or return 0 when none exists.
 */
package sa.dalnevan.vm.util;

import android.app.Activity;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public class PlayerManager {
    private static PlayerManager instance;
    private ExoPlayer player = null;

    public static PlayerManager getInstance() {
        if (instance != null) return instance;
        else throw new IllegalStateException("Must call init() before getInstance()");
    }


    public static void init() {
        if (instance == null) {
            // Double-checked locking so concurrent init() calls create a single instance.
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
    }

    public long getDurationSeconds() {
        if (player == null) {
            return 0;
        }
        // Integer division truncates: 65,900 ms reports 65 seconds.
        return player.getDuration() / 1000;
    }

    public void setMuted(Boolean isMuted){
        if (player == null) {
            return;
        }
        if(isMuted){
            player.setVolume(0f);
        }else{
            player.setVolume(1f);
        }
    }

    public void pause() {
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(false);
    }

    public void play(PlayerView playerView, String videoUrl, Player.Listener listener, Activity activity, Boolean isMuted) {
        // Releasing first frees the previous player before a new one is built and attached.
        release();
        player = new ExoPlayer
                .Builder( /* context= */ activity)
                .build();
        playerView.setPlayer(player);
        // A null isMuted counts as unmuted; this runs after player is assigned, since setMuted
        // returns early when player is null.
        setMuted(Boolean.TRUE.equals(isMuted));
        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        player.setMediaItem(mediaItem);
        player.setPlayWhenReady(true);
        player.prepare();
        player.addListener(listener);
    }

    public void release() {
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(false);
        player.release();
        player = null;
    }

    public long getRemainingSeconds() {
        if (player == null) {
            return 0;
        }
        // Each value is truncated separately: duration 65,900 ms and position 10,200 ms give 65 -
        // 10 = 55. Negative results, such as from an unknown duration, clamp to 0.
        long remaining = (player.getDuration() / 1000) - (player.getCurrentPosition() / 1000);
        return remaining >= 0 ? remaining : 0;
    }

    public void resume() {
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(true);
    }

}
