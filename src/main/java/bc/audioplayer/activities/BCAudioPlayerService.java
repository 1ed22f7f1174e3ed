/*
 * Builds and maintains the foreground notification that mirrors the shared playback manager.
 * onStartCommand takes the manager, attaches a ServicePlayerListener, builds the compact view and
 * an optional expanded view, and fills them with the current track, play state and repeat mode. It
 * then registers the button receiver once and goes foreground. The static update helpers accept a
 * null view, so each one can be called for both layouts; refreshNotification posts again after the
 * views change. onDestroy removes the receiver and the listener that onStartCommand added.
 */
package bc.audioplayer.activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import app.audioplayer.DrawableIds;
import app.audioplayer.LayoutIds;
import app.audioplayer.MediaPlaybackManager;
import app.audioplayer.PlayerSettings;
import app.audioplayer.PluginApi;
import app.audioplayer.PluginHolder;
import app.audioplayer.ResourceIds;
import app.audioplayer.Track;
import dorlemex.helpers.Logger;

/**
 * Keeps playback going while the player activity is away: a foreground notification shows the
 * track and carries buttons (1 close, 2 play/pause, 3 next, 4 previous, 5 repeat) that
 * MediaButtonReceiver hands to the playback manager. The activity starts it in onPause and stops
 * it in onResume; stopping leaves the manager playing or not as it was.
 */
public class BCAudioPlayerService extends Service
{
	/**
	 * Action of every button broadcast; buttonIntent pins these broadcasts to this package, and
	 * the receiver listens for this action only.
	 */
	public static final String ACTION_NOTIFICATION_BUTTON = "bc.audioplayer.activities.NOTIFICATION_BUTTON";
	static final String CHANNEL_ID = "BCAudioPlayer";
	/**
	 * startForeground and refreshNotification use the same id, so a repost replaces the
	 * notification instead of adding a second one.
	 */
	static final int NOTIFICATION_ID = 1;

	/**
	 * expandedView stays null unless the big-player setting is on and the API level is 16 or more;
	 * every helper below skips a null view.
	 */
	RemoteViews compactView;
	RemoteViews expandedView;
	MediaPlaybackManager player;
	MediaButtonReceiver buttonReceiver;
	ServicePlayerListener playerListener;
	/**
	 * Title and artist of this track go into the notification builder; refreshNotification can
	 * swap it for another track before reposting.
	 */
	Track currentTrack;

	@Override
	public IBinder onBind(Intent intent)
	{
		// The service is only started, never bound, so binding is refused.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// With no live manager there is nothing to show, so the service ends at once and asks not
		// to be restarted.
		player = MediaPlaybackManager.getInstance();
		if (player == null || player.released)
		{
			stopSelf();
			return START_NOT_STICKY;
		}
		// One listener object is kept across repeated start commands, and onDestroy removes that
		// same object from the manager.
		if (playerListener == null)
			playerListener = new ServicePlayerListener(this);
		player.setListener(playerListener);

		compactView = createView(LayoutIds.bc_display);
		expandedView = (PlayerSettings.isBackgroundPlayerBig() && Build.VERSION.SDK_INT >= 16)
				? createView(LayoutIds.bc_display_b) : null;
		currentTrack = player.getCurrentTrack();
		updateTrackInfo(compactView, currentTrack);
		updateTrackInfo(expandedView, currentTrack);
		// Maps the manager onto updatePlaybackState codes: playing gives 1, preparing gives 5,
		// anything else gives 2. Playing is tested first, so a manager that reports both shows the
		// pause icon.
		int state = player.isPlaying() ? 1 : (player.isPreparing() ? 5 : 2);
		updatePlaybackState(compactView, state, player);
		updatePlaybackState(expandedView, state, player);
		// Mode 1 makes the repeat button show the manager's current repeat mode.
		updateRepeatForState(compactView, 1, player);
		updateRepeatForState(expandedView, 1, player);

		// Registered once per service instance, because start commands can repeat; onDestroy
		// unregisters this single registration.
		if (buttonReceiver == null)
		{
			buttonReceiver = new MediaButtonReceiver(this);
			IntentFilter filter = new IntentFilter(ACTION_NOTIFICATION_BUTTON);
			// From API 33 a runtime receiver must declare whether it is exported; not exporting it
			// keeps outside apps from sending it broadcasts.
			if (Build.VERSION.SDK_INT >= 33)
				registerReceiver(buttonReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			else
				registerReceiver(buttonReceiver, filter);
		}
		// Has to come after the view setup, because buildNotification reads compactView,
		// expandedView and currentTrack.
		startForeground(NOTIFICATION_ID, buildNotification());
		return START_NOT_STICKY;
	}

	/**
	 * Used for both layouts, so the same five buttons work in the collapsed and the expanded form.
	 */
	RemoteViews createView(int layout)
	{
		RemoteViews view = new RemoteViews(getPackageName(), layout);
		view.setOnClickPendingIntent(ResourceIds.bcAudioPlayerNotification_close_b, buttonIntent(1));
		view.setOnClickPendingIntent(ResourceIds.bcAudioPlayerNotification_playPause_b, buttonIntent(2));
		view.setOnClickPendingIntent(ResourceIds.bcAudioPlayerNotification_next_b, buttonIntent(3));
		view.setOnClickPendingIntent(ResourceIds.bcAudioPlayerNotification_prev_b, buttonIntent(4));
		view.setOnClickPendingIntent(ResourceIds.bcAudioPlayerNotification_repeatEnabled_ib, buttonIntent(5));
		return view;
	}

	PendingIntent buttonIntent(int id)
	{
		Intent intent = new Intent(ACTION_NOTIFICATION_BUTTON);
		intent.setPackage(getPackageName());
		intent.putExtra("Id", id);
		// The request code equals the id because the five intents differ only in their extra. With
		// one shared code they would be one PendingIntent, and FLAG_UPDATE_CURRENT would leave
		// every button carrying the last Id.
		return PendingIntent.getBroadcast(this, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@SuppressWarnings("deprecation")
	Notification buildNotification()
	{
		Notification.Builder builder;
		// From API 26 a notification needs a channel; creating one that already exists does not
		// add a second, so each rebuild can call this.
		if (Build.VERSION.SDK_INT >= 26)
		{
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Audio Player",
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		}
		else
			builder = new Notification.Builder(this);
		builder.setSmallIcon(DrawableIds.ic_stat_notify_bc_audioplayer);
		builder.setOngoing(true);
		builder.setContent(compactView);
		if (currentTrack != null)
			builder.setContentTitle(currentTrack.title).setContentText(currentTrack.artist);
		// The activity is singleTop, so this intent reaches its onNewIntent.
		PluginApi plugin = PluginHolder.getPlugin();
		// Without a plugin the notification gets no tap action at all.
		if (plugin != null)
		{
			Intent intent = new Intent(this, plugin.getReceiverClass());
			intent.setAction("BCAudioPlayerService");
			builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		Notification notification = builder.build();
		// Set on the built notification, and only when the expanded layout was created; otherwise
		// the compact view is the only layout.
		if (expandedView != null)
			notification.bigContentView = expandedView;
		return notification;
	}

	/**
	 * Posts the notification again; a track, when given, becomes the one shown.
	 */
	void refreshNotification(Track track)
	{
		if (track != null)
			currentTrack = track;
		// Before onStartCommand has built the views there is nothing to post; the given track is
		// still kept for the next build.
		if (compactView == null)
			return;
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, buildNotification());
	}

	/**
	 * The close button: playback ends and the notification goes away.
	 */
	void closeService()
	{
		Logger.logInfo("BCAudService", "Close");
		// Unlike a plain stop of the service, this tears down the shared manager itself.
		MediaPlaybackManager.destroyInstance(MediaPlaybackManager.getInstance());
		// Passing true removes the notification together with the foreground state.
		stopForeground(true);
		stopSelf();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The field is cleared after unregistering, because unregistering a receiver that is no
		// longer registered throws.
		if (buttonReceiver != null)
		{
			unregisterReceiver(buttonReceiver);
			buttonReceiver = null;
		}
		// Detaches only this service's listener from the manager, which can keep playing after the
		// service ends.
		if (player != null && playerListener != null)
			player.removeListener(playerListener);
		stopForeground(true);
	}

	/**
	 * The track has ended: the button offers play again.
	 */
	static boolean showPlayButton(RemoteViews view, MediaPlayer mediaPlayer, MediaPlaybackManager player)
	{
		// Returning false tells the caller that no view was changed.
		if (view == null)
			return false;
		view.setImageViewResource(ResourceIds.bcAudioPlayerNotification_playPause_b, DrawableIds.play_80_96);
		return true;
	}

	/**
	 * States: 1 play, 2 pause, 3 resume, 4 stop, 5 preparing, 6 released.
	 */
	static boolean updatePlaybackState(RemoteViews view, int state, MediaPlaybackManager player)
	{
		if (view == null)
			return false;
		// For 3 (resume) the pause icon shows and the spinner hides. For 5 the icon stays as it
		// was and the spinner shows. An unknown code such as 0 or 7 changes nothing and returns
		// false.
		if (state == 1 || state == 3)
			view.setImageViewResource(ResourceIds.bcAudioPlayerNotification_playPause_b, DrawableIds.pause_64_96);
		else if (state == 2 || state == 4 || state == 6)
			view.setImageViewResource(ResourceIds.bcAudioPlayerNotification_playPause_b, DrawableIds.play_80_96);
		else if (state != 5)
			return false;
		view.setViewVisibility(ResourceIds.bcAudioPlayerNotification_progress_iv,
				state == 5 ? View.VISIBLE : View.GONE);
		return true;
	}

	/**
	 * Mode 1 is a repeat change; the button shows the manager's repeat mode. Other modes change
	 * nothing shown here.
	 */
	static boolean updateRepeatForState(RemoteViews view, int mode, MediaPlaybackManager player)
	{
		// Repeat mode 0 gives the plain icon on the off background; 1 gives the plain icon on the
		// on background; 2 gives the playlist icon on the on background.
		if (view == null || mode != 1 || player == null)
			return false;
		view.setImageViewResource(ResourceIds.bcAudioPlayerNotification_repeatEnabled_ib,
				player.repeatMode == 2 ? DrawableIds.repeat_playlist_64_85 : DrawableIds.repeat_64_85);
		// RemoteViews has no direct background setter, so setBackgroundResource is called by name
		// through setInt.
		view.setInt(ResourceIds.bcAudioPlayerNotification_repeatEnabled_ib, "setBackgroundResource",
				player.repeatMode == 0 ? DrawableIds.background_all_corners_round_button
						: DrawableIds.background_all_corners_round_button_on);
		return true;
	}

	static void updateTrackInfo(RemoteViews view, Track track)
	{
		// A null track leaves the view's text and image as they were.
		if (view == null || track == null)
			return;
		view.setTextViewText(ResourceIds.bcAudioPlayerNotification_title_tv, track.title);
		view.setTextViewText(ResourceIds.bcAudioPlayerNotification_artist_tv, track.artist);
		// Without album art the default cover is set, rather than keeping whatever image the view
		// already held.
		if (track.albumArt != null)
			view.setImageViewBitmap(ResourceIds.bcAudioPlayerNotification_icon_iv, track.albumArt);
		else
			view.setImageViewResource(ResourceIds.bcAudioPlayerNotification_icon_iv, DrawableIds.cover_256_256);
	}
}
