/*
 * Stand-in for the support library's MediaSessionCompat (support-media-compat is not served as a
 * jar). Only the members the app calls; the work is handed on to the framework's MediaSession.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Build;

public class MediaSessionCompat {

	final MediaSession session;

	public MediaSessionCompat(Context context, String tag, ComponentName mediaButtonReceiver,
			PendingIntent mediaButtonIntent) {
		session = new MediaSession(context, tag);
		// With neither a receiver nor an intent given, this stub sets no media button receiver at
		// all, unlike the support library, which then looks for a media button receiver declared
		// in the app's manifest.
		if (mediaButtonIntent == null && mediaButtonReceiver != null && Build.VERSION.SDK_INT >= 33) {
			session.setMediaButtonBroadcastReceiver(mediaButtonReceiver);
		} else if (mediaButtonIntent == null && mediaButtonReceiver != null) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			intent.setComponent(mediaButtonReceiver);
			mediaButtonIntent = PendingIntent.getBroadcast(context, 0, intent,
					PendingIntent.FLAG_IMMUTABLE);
		}
		if (mediaButtonIntent != null) {
			session.setMediaButtonReceiver(mediaButtonIntent);
		}
	}

	public void setCallback(Callback callback) {
		session.setCallback(callback == null ? null : callback.framework);
	}

	@SuppressWarnings("deprecation")
	public void setFlags(int flags) {
		session.setFlags(flags);
	}

	public void setPlaybackState(PlaybackStateCompat state) {
		session.setPlaybackState(state == null ? null : state.state);
	}

	public void setActive(boolean active) {
		session.setActive(active);
	}

	public void release() {
		session.release();
	}

	/**
	 * Receives the session's transport calls. By default a media button intent is turned into
	 * onPlay, onPause, onSkipToNext and the others by the framework.
	 */
	public abstract static class Callback {

		final FrameworkCallback framework = new FrameworkCallback();

		public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
			return framework.dispatchMediaButton(mediaButtonEvent);
		}

		public void onPlay() {
		}

		public void onPause() {
		}

		public void onSkipToNext() {
		}

		public void onSkipToPrevious() {
		}

		public void onSeekTo(long pos) {
		}

		public void onStop() {
		}

		final class FrameworkCallback extends MediaSession.Callback {

			boolean dispatchMediaButton(Intent intent) {
				return super.onMediaButtonEvent(intent);
			}

			@Override
			public boolean onMediaButtonEvent(Intent intent) {
				return Callback.this.onMediaButtonEvent(intent);
			}

			@Override
			public void onPlay() {
				Callback.this.onPlay();
			}

			@Override
			public void onPause() {
				Callback.this.onPause();
			}

			@Override
			public void onSkipToNext() {
				Callback.this.onSkipToNext();
			}

			@Override
			public void onSkipToPrevious() {
				Callback.this.onSkipToPrevious();
			}

			@Override
			public void onSeekTo(long pos) {
				Callback.this.onSeekTo(pos);
			}

			@Override
			public void onStop() {
				Callback.this.onStop();
			}
		}
	}
}
