/*
 * Stand-in for the support library's PlaybackStateCompat (support-media-compat is not served as
 * a jar). Only the members the app calls; it wraps the framework's PlaybackState.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;

public final class PlaybackStateCompat {

	final PlaybackState state;

	PlaybackStateCompat(PlaybackState state) {
		this.state = state;
	}

	public static final class Builder {

		private final PlaybackState.Builder builder = new PlaybackState.Builder();

		public Builder setActions(long actions) {
			builder.setActions(actions);
			return this;
		}

		public Builder setState(int state, long position, float playbackSpeed) {
			builder.setState(state, position, playbackSpeed);
			return this;
		}

		public Builder setState(int state, long position, float playbackSpeed, long updateTime) {
			builder.setState(state, position, playbackSpeed, updateTime);
			return this;
		}

		public PlaybackStateCompat build() {
			return new PlaybackStateCompat(builder.build());
		}
	}
}
