package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the support library's NotificationCompat: support-v4:r7 has the class, but its
 * Builder lacks build() and setProgress, so this copy (which takes its place on the class path)
 * keeps the Builder members the code calls and hands each on to the framework's
 * Notification.Builder.
 */
public class NotificationCompat {

	public static class Builder {
		private final Notification.Builder builder;

		public Builder(Context context) {
			builder = new Notification.Builder(context);
		}

		public Builder setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public Builder setContentInfo(CharSequence info) {
			builder.setContentInfo(info);
			return this;
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setOngoing(boolean ongoing) {
			builder.setOngoing(ongoing);
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		public Builder setProgress(int max, int progress, boolean indeterminate) {
			builder.setProgress(max, progress, indeterminate);
			return this;
		}

		public Builder setSound(Uri sound) {
			builder.setSound(sound);
			return this;
		}

		public Builder setDefaults(int defaults) {
			builder.setDefaults(defaults);
			return this;
		}

		public Notification build() {
			return builder.build();
		}

		public Notification getNotification() {
			return builder.build();
		}
	}
}
