package app.audioplayer;

import android.media.MediaPlayer;

import dorlemex.helpers.AppUtils;
import dorlemex.helpers.UiHelper;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final MediaPlaybackManager player;

	PlayerErrorListener(MediaPlaybackManager mediaPlaybackManager) {
		this.player = mediaPlaybackManager;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// A dead media server releases the whole player. Every other error only stops playback.
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			UiHelper.makeLongToast("An error occured. Releasing...");
			player.releasePlayer();
		} else {
			// The message is chosen by the extra code. Unlisted codes show nothing outside test
			// builds.
			if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
				UiHelper.makeLongToast("Data not formed correctly");
			} else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
				UiHelper.makeLongToast("Media not supported in this device");
			} else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
				UiHelper.makeLongToast("Timed out");
			} else if (extra == MediaPlayer.MEDIA_ERROR_IO) {
				UiHelper.makeLongToast("An error occured");
			}

			if (AppUtils.isTestBuild()) {
				UiHelper.makeLongToast("[DEBUG]An error occured(" + what + ","
						+ extra + ")");
			}

			player.stopPlayback();
		}
		// Returning true marks the error as handled, so MediaPlayer does not go on to call its
		// completion listener.
		return true;
	}
}
