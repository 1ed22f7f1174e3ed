/*
 * Routes media session transport commands (play, pause, skip, seek, stop) to the
 * MediaPlaybackManager singleton. Each handler logs the command and looks the manager up through
 * getInstance() at call time. It acts only when that manager exists and is not released; otherwise
 * it falls back to the base MediaSessionCompat.Callback behaviour.
 */
package app.audioplayer;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import dorlemex.helpers.Logger;

class MediaSessionCallback extends MediaSessionCompat.Callback {
    final MediaPlaybackManager service;

    MediaSessionCallback(MediaPlaybackManager service) {
        this.service = service;
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        Logger.logInfo("BCAudPlayer", "MediaSession : onMediaButtonEvent");
        // Deferring to the base class lets MediaSessionCompat turn the button intent into the
        // onPlay, onPause and skip callbacks below.
        return super.onMediaButtonEvent(mediaButtonEvent);
    }

    @Override
    public void onPlay() {
        Logger.logInfo("BCAudPlayer", "MediaSession : onPlay");
        MediaPlaybackManager instance = MediaPlaybackManager.getInstance();
        // The released check is repeated in every handler below: once the manager is released,
        // commands go to the base class instead of it.
        if (instance != null && !instance.released)
            instance.play();
        else
            super.onPlay();
    }

    @Override
    public void onPause() {
        Logger.logInfo("BCAudPlayer", "MediaSession : onPaused");
        MediaPlaybackManager instance = MediaPlaybackManager.getInstance();
        if (instance != null && !instance.released)
            instance.pause();
        else
            super.onPause();
    }

    @Override
    public void onSkipToNext() {
        Logger.logInfo("BCAudPlayer", "MediaSession : onSkipToNext");
        MediaPlaybackManager instance = MediaPlaybackManager.getInstance();
        if (instance != null && !instance.released)
            instance.playNext(false);
        else
            super.onSkipToNext();
    }

    @Override
    public void onSkipToPrevious() {
        Logger.logInfo("BCAudPlayer", "MediaSession : onSkipToPrev");
        MediaPlaybackManager instance = MediaPlaybackManager.getInstance();
        if (instance != null && !instance.released)
            instance.playPrevious();
        else
            super.onSkipToPrevious();
    }

    @Override
    public void onSeekTo(long pos) {
        Logger.logInfo("BCAudPlayer", "MediaSession : onSeekTo");
        MediaPlaybackManager instance = MediaPlaybackManager.getInstance();
        if (instance != null && !instance.released)
            instance.seekTo((int) pos);
        else
            super.onSeekTo(pos);
    }

    @Override
    public void onStop() {
        Logger.logInfo("BCAudPlayer", "MediaSession : onStop");
        MediaPlaybackManager instance = MediaPlaybackManager.getInstance();
        if (instance != null && !instance.released)
            instance.stopPlayback();
        else
            super.onStop();
    }
}
