/*
 * MediaPlayer that keeps its own paused and released flags, updating them after each lifecycle
 * call. The constructor installs a MediaPreparedListener on the base player, and
 * setOnPreparedListener only stores the caller's listener in preparedListener.
 */
package dorlemex.appdata;

import android.media.MediaPlayer;

import java.io.IOException;

public final class TrackingMediaPlayer extends MediaPlayer {

    /**
     * released starts true, and within this class only a successful synchronous prepare clears it.
     * Both fields are volatile so other threads read current values.
     */
    volatile boolean paused = false, released = true;

    public boolean isPaused() {
        return paused;
    }

    public boolean isReleased() {

        return released;
    }

    OnPreparedListener preparedListener;

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public TrackingMediaPlayer() {
        super.setOnPreparedListener(new MediaPreparedListener(this));
    }


    @Override
    public void prepare() throws IOException {
        super.prepare();
        released = false;
    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
    }

    @Override
    public void pause() {
        // paused is set only while the player is playing, so pausing a player that isn't playing
        // leaves it false.
        if (isPlaying())
            paused = true;
        super.pause();
    }

    @Override
    public void start() {
        super.start();
        paused = false;
    }

    @Override
    public void stop() {
        super.stop();
        this.paused = false;
    }

    @Override
    public void release() {
        super.release();
        this.released = true;
        this.paused = false;
    }

    @Override
    public void reset() {
        super.reset();
        // After reset the player needs preparing again, so it counts as released.
        this.released = true;
        this.paused = false;
    }
}
