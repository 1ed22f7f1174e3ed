/*
 * Plays tracks from a Playlist through one shared TrackingMediaPlayer, mirroring each state change
 * into a MediaSessionCompat and a single PlayerListener. Control enters through play, pause,
 * playIndex, playNext and media-button intents. playIndex picks a track, and loadTrack then
 * creates the player once audio focus is granted, sets the data source, enters state 5 and starts
 * a MetaLoadTask. The repeat and shuffle modes interlock through setRepeatMode and setShuffle, and
 * shuffleOrder holds the indices not yet played. destroy, reached through createInstance or
 * destroyInstance, releases the player, session, receiver, audio focus and Wi-Fi lock, and marks
 * the object released.
 */
package app.audioplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.Toast;

import bc.audioplayer.activities.MusicIntentReceiver;
import bc.audioplayer.filter.PlaybackCallback;

import dorlemex.appdata.TrackingMediaPlayer;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.MathUtil;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.UiHelper;
import dorlemex.callbacks.IndexListener;

import java.io.IOException;
import java.util.ArrayList;

// Singleton that owns the media player, audio focus, media session and the current playlist state.

public final class MediaPlaybackManager {

	// Guards creation and replacement of the shared instance.
	private static Object lock = "";
	/**
	 * The shared instance. createInstance replaces it, and destroyInstance clears it only when it
	 * is the object being destroyed.
	 */
	private static MediaPlaybackManager instance;
	Context context;
	TrackingMediaPlayer player;
	WifiManager.WifiLock wifiLock;
	Playlist playlist = null;
	Track currentTrack;
	
	/**
	 * Index of the current track in playlist, or -1 when there is none. setIndex copies it into
	 * playlist.currentIndex.
	 */
	private int currentIndex = -1;
	public boolean shuffle = false;
	// 0 = off, 1 = repeat current track, 2 = repeat playlist
	public int repeatMode = 0;
	public boolean autoNext = true;
	public boolean streaming = false;
	/**
	 * Set by destroy. handleMediaIntent ignores a released manager.
	 */
	public boolean released = false;
	/**
	 * Reset to 0 at each loadTrack.
	 */
	public int bufferedPosition = 0;
	boolean pendingStop = false;
	int artworkSize = UiHelper.dpToPx(128);
	
	/**
	 * Playlist indices not yet played in this round. markPlayed removes entries, and loadTrack
	 * refills the list when it is empty.
	 */
	ArrayList<Integer> shuffleOrder = new ArrayList<Integer>();
	AudioManager audioManager;
	ComponentName receiverName;
	MusicIntentReceiver noisyReceiver;
	AudioManager.OnAudioFocusChangeListener audioFocusListener;
	Object listenerLock = "";
	PlayerListener listener;
	PlaybackCallback playbackListener;

	/**
	 * setState receives 1 from play, 3 from resume, 2 from pause, 4 on a stop or a failed load, 5
	 * while loading (isPreparing) and 6 from releasePlayer. The value stays -1 until the first
	 * call.
	 */
	int state = -1;

	Toast repeatToast, shuffleToast;

	/**
	 * The metadata task for the track being loaded. stop cancels it while preparing.
	 */
	CompatAsyncTask metaTask;

	MediaSessionCompat mediaSession;
	PlaybackStateCompat.Builder playbackStateBuilder;

	/**
	 * The previous instance is destroyed before the new one is built, so the player, focus and
	 * receiver of the old one are freed first.
	 */
	public static MediaPlaybackManager createInstance() {
		synchronized(lock) {
			destroyInstance(instance);
			
			instance = new MediaPlaybackManager();
			
			return instance;
		}
	}
	
	public static MediaPlaybackManager getInstance() {
		return instance;
	}
	
	/**
	 * Always destroys obj, but clears the static field only when obj is the current instance.
	 * Destroying a stale object therefore leaves the live one in place.
	 */
	public static void destroyInstance(final MediaPlaybackManager obj)
	{
		if(obj != null)
		{
			obj.destroy();
			if(instance == obj) {
				instance = null;
			}
		}
	}
	
	private MediaPlaybackManager() {
		this.context = AppUtils.getAppContext();
		
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		 
		// Without an AudioManager the constructor throws, so no instance is created.
		if(audioManager == null) {
			CrashReporter.reportError("Unable to retreive AudioManager");
			MediaPlaybackManager.<RuntimeException>throwUnchecked(new Exception("Unable to retreive AudioManager"));
		}

		receiverName = new ComponentName(context, MusicIntentReceiver.class);
	}

	public void setListener(PlayerListener l) {
		synchronized(listenerLock) {
			listener = l;
		}
	}
	
	/**
	 * Also forwarded to the current playlist. setPlaylist attaches it to every playlist set later.
	 */
	public void setPlaybackListener(PlaybackCallback l) {
		playbackListener = l;
		if(playlist != null) {
			playlist.setListener(playbackListener);			
		}
	}
	
	/**
	 * Clears the listener only when l is still the registered one, so a late removal by an old
	 * owner does not drop a newer listener.
	 */
	public void removeListener(PlayerListener l) {
		synchronized(listenerLock) {
			if(listener == l) {
				listener = null;
			}
		}
	}
	
	/**
	 * Needs a player. setRepeatMode checks for one before calling this.
	 */
	public void updateLooping() {
		player.setLooping(repeatMode == 1);
	}

	/**
	 * A reset player has forgotten its looping, so repeat-one is applied again to each started
	 * track.
	 */
	void onPlaybackStarted() {
		updateLooping();
	}
	
	/**
	 * While there is no player, the whole call is ignored and the mode is not stored. Listeners
	 * get mode code 1, and a toast appears only when the mode actually changes. Any mode other
	 * than 0 or 2 turns shuffle off. Example: with shuffle on, setRepeatMode(1) sets looping and
	 * then calls setShuffle(false), which does not call back here, so the recursion ends.
	 */
	public void setRepeatMode(int mode) {
		if(player != null) {
			boolean changed = (repeatMode != mode);
			repeatMode = mode;
			updateLooping();
			
			if(listener != null) {
				listener.onModeChanged(1);
			}
			
			if(changed) {
				if(repeatMode == 1)  {
					repeatToast = UiHelper.reuseShortToast("Repeat current track", repeatToast);
				} else if(repeatMode == 2) {
					repeatToast = UiHelper.reuseShortToast("Repeat current playlist", repeatToast);
				} else {
					repeatToast = UiHelper.reuseShortToast("Repeat off", repeatToast);
				}
			}
			
			if(!(repeatMode == 0 || repeatMode == 2)) {
				setShuffle(false);
			}
		}
	}
	
	/**
	 * Listeners get mode code 2 on every call, whether or not the value changed. Only a real
	 * change shows a toast.
	 */
	public void setShuffle(boolean value) {
		boolean changed = shuffle ^ value;
		shuffle = value;
		
		if(listener != null) {
			listener.onModeChanged(2);
		}

		// Shuffle and repeating the current track are mutually exclusive.
		if(shuffle && repeatMode != 0 && repeatMode != 2) {
			setRepeatMode(0);
		}
		
		if(changed) {
			if(shuffle) {
				shuffleToast = UiHelper.reuseShortToast("Shuffle on", shuffleToast);
			} else {
				shuffleToast = UiHelper.reuseShortToast("Shuffle off", shuffleToast);
			}
		}
	}
	
	public void toggleShuffle() {
		setShuffle(!shuffle);
	}
	
	/**
	 * Cycles 0 to 1 to 2 and back to 0. Any other value goes to 0.
	 */
	public void cycleRepeat() {
		if(repeatMode == 0) {
			setRepeatMode(1);
		} else if(repeatMode == 1) {
			setRepeatMode(2);
		} else {
			setRepeatMode(0);
		}
	}

	/**
	 * Codes 1 to 4 are mirrored into the media session. Codes 5 and 6 leave the session state as
	 * it was. The listener is told last, after state already holds the new code.
	 */
	final void setState(int newState) {
		Logger.logInfo(TAG, "State changing from " + stateNames.get(state) + " to " + stateNames.get(newState));
		if(mediaSession != null) {
			switch(newState) {
				case 2:
					// Session state: paused
					playbackStateBuilder.setState(2, 0L, 1.0f);
					mediaSession.setPlaybackState(playbackStateBuilder.build());
					break;
				case 1:
					// Fall through
				case 3:
					// Session state: playing
					playbackStateBuilder.setState(3, 1L, 1.0f, SystemClock.elapsedRealtime());
					mediaSession.setPlaybackState(playbackStateBuilder.build());
					break;
				case 4:
					// Session state: stopped
					playbackStateBuilder.setState(1, 0L, 1.0f);
					mediaSession.setPlaybackState(playbackStateBuilder.build());
					break;
			}
		}

		state = newState;
		if(listener != null) {
			listener.onStateChanged(newState);
		}
	}
	
	/**
	 * With wrapAround, a random entry of shuffleOrder is played. A count of 1 uses entry 0 without
	 * drawing, and a count of 0 plays nothing. Without wrapAround, the next index is played unless
	 * the current track is the last, and repeat-one is switched off. Returns true once playIndex
	 * has been called, even if loading then fails. Nothing happens while preparing or when there
	 * is no playlist.
	 */
	public boolean playNext(boolean wrapAround) {
		boolean playing = false;
		if(!isPreparing() && playlist != null) {
			if(wrapAround) {
				// Pick a random track that has not been played yet.
				int count = shuffleOrder.size();
				if(count > 0) {
					int r = 0;
					if(count != 1) {
						r = MathUtil.randomInt(0, count - 1);
					}
					playIndex(shuffleOrder.get(r));
					playing = true;
				}
			} else {
				if(currentIndex < playlist.size() - 1) {
					playIndex(currentIndex + 1);
					if(repeatMode == 1) {
						setRepeatMode(0);
					}
					playing = true;
				}
			}
		}
		
		return playing;
	}
	
	/**
	 * Steps back only from index 1 upward, so the first track does not wrap to the last. Moving to
	 * another track also turns repeat-one off.
	 */
	public void playPrevious() {
		if(!isPreparing() && playlist != null) {
			if(currentIndex >= 1) {
				playIndex(currentIndex - 1);					
				if(repeatMode == 1) {
					setRepeatMode(0);
				}
			}			
		}
	}
	
	public void pause() {
		Logger.logInfo("BCAudPlayer", "Pausing...");		
		if(player != null && !isPreparing()) {			
			if(player.isPlaying()) {
				Logger.logInfo("BCAudPlayer", "Paused");
				player.pause();
				setState(2);
			}				
		}
	}
	
	/**
	 * While preparing, the metadata task is cancelled and ResetRunnable resets the player on a new
	 * thread, taking the callback with it. Otherwise the callback runs at once on the caller's
	 * thread. When preparing with no player, the callback is never called.
	 */
	public void stop(final Listener callback) {
		if(isPreparing()) {
			if(metaTask != null && !metaTask.isCancelled()) {						
				metaTask.cancelTask(false);				
			}				
			
			if(player != null) {
				new Thread(new ResetRunnable(this, callback)).start();
			}
		} else {
			if(callback != null) {
				callback.onEvent();
			}
		}			
	}
	
	/**
	 * A player that is already stopped is not reset again, but the state still becomes 4.
	 */
	public void stopPlayback() {
		Logger.logInfo("BCAudPlayer", "Stopping...");		
		if(player != null) {
			if(isPreparing()) {
				stop(null);
			} else {
				if(player.isPlaying() || player.isPaused()) {
					Logger.logInfo("BCAudPlayer", "Stoped");					
					// A playing or paused player is reset, and the state becomes 4.
					player.reset();
				}
				
				setState(4);
			}
		} 
	}
	
	/**
	 * Reports state 3, whereas play reports 1 after starting. Both map to the session's playing
	 * state.
	 */
	public void resume() {
		Logger.logInfo("BCAudPlayer", "Resuming...");
		if(player != null && !isPreparing()) {
			if(!player.isPlaying()) {
				Logger.logInfo("BCAudPlayer", "Resumed");
				player.start();
				setState(3);			
			}				
		}
	}

	/**
	 * Falls back in this order: pause a playing player, resume a paused one, start loaded media,
	 * reload the current track, or play currentIndex with -1 taken as 0.
	 */
	public void playPause() {
		if(player != null && player.isPlaying()) {
			pause();
		} else if(player != null && player.isPaused()) {
			resume();
		} else if(hasMedia()) {
			play();
		} else {
			if(currentTrack != null) {
				loadTrack(currentTrack);
			} else {
				playIndex(currentIndex < 0 ? 0 : currentIndex);
			}
		}
	}
	
	/**
	 * Returns whether or not there is an actual media source loaded.
	 * */
	public boolean hasMedia() {
		// A duration of 0 or less counts as no media.
		return player != null && !player.isReleased() && player.getDuration() > 0;
	}
	

	/**
	 * Does nothing while already playing. With no player, both tests are false, so the track is
	 * loaded instead, which also creates the player.
	 */
	public void play() {
		if(player == null || !player.isPlaying()) {		
			if((player != null && player.isPaused()) || hasMedia()) {
				player.start();
				setState(1);
			} else {
				if(currentTrack != null) {
					loadTrack(currentTrack);
				} else {
					playIndex(currentIndex < 0 ? 0 : currentIndex);
				}												
			}
		}
	}
	
	/**
	 * An out-of-range index falls back to 0; for example, 7 in a five-track playlist plays track
	 * 0. The index is stored before loading, so it changes even if loading fails. The track is
	 * marked played only when loading succeeds.
	 */
	public void playIndex(int index) {					
		if(!isPreparing() && playlist != null && playlist.size() != 0) {
			if(index < 0 || index >= playlist.size()) {
				index = 0;
			}
			
			Track track = (Track) playlist.get(index);
			setIndex(index);
			currentTrack = track;
			
			if(loadTrack(track)) {
				markPlayed(index);
			}
		}	
	}
	
	/**
	 * loadTrack enters state 5, and most controls refuse to act until another setState replaces
	 * it.
	 */
	public boolean isPreparing() {
		return state == 5;
	}
	
	private void startMetaTask(Track playing) {
		metaTask = new MetaLoadTask(this, playing);
		metaTask.executeNoArgs();
	}

	/**
	 * Returns false while already preparing, when audio focus is denied, for an unplayable track,
	 * or on any failure. Every path that entered state 5 and then fails falls back to state 4.
	 */
	public boolean loadTrack(Track track) {
		boolean success = false;
		try {
			if(!isPreparing() && (player != null || initPlayer())) {
				
				if(!TextUtils.isEmpty(track.path)) {
					UiHelper.makeLongToast(track.path);
				}
				
				if(track.isPlayable()) {
					player.reset();
					
					Uri uri = track.source.uri;
					String scheme = TextUtils2.toLowerUs(uri.getScheme());
					bufferedPosition = 0;
					// Any scheme starting with http, https included, counts as streaming and takes
					// the Wi-Fi lock below.
					streaming = scheme.startsWith("http");
					// State 5 is set before the data source, so controls that check isPreparing
					// leave the player alone while it is being reset and loaded.
					setState(5);
	
					try {		
						if(scheme.equals("file")) {
							player.setDataSource(uri.getPath());
						} else if(scheme.startsWith("http")) {
							player.setDataSource(uri.toString());
							player.setAudioStreamType(AudioManager.STREAM_MUSIC);					
							acquireWifiLock();												
						} else {
							// A track picked through the system's picker is a content URI.
							player.setDataSource(context, uri);
						}
					} catch(IOException e1) {					
						UiHelper.makeLongToast("Unable to play");
						setState(4);
						return success;
					}		
					
					// Once every index has been marked played, the next load refills shuffleOrder
					// with all indices.
					if(shuffleOrder.size() == 0) {
						resetShuffle();
					}
					
					// Success here means only that the data source was accepted and the metadata
					// task was started.
					startMetaTask(track);
					
					success = true;
				}
			}
		} catch(IllegalStateException e) {
			UiHelper.logException(e);
			CrashReporter.reportThrowable(e);						
			if(isPreparing()) {
				setState(4);
			}
		} catch(Exception e) {
			UiHelper.logException(e);
			CrashReporter.reportThrowable(e);						
			if(isPreparing()) {
				setState(4);
			}
		}
		
		return success;				
	}
	
	/**
	 * Starts a new round: every index becomes unplayed, and every track's selected flag is
	 * cleared.
	 */
	void resetShuffle() {						
		int count = playlist.size();
		shuffleOrder.clear();
		for(int i=0; i < count; ++i) {
			shuffleOrder.add(i);
			((Track) playlist.get(i)).selected = false;
		}
	}
	
	/**
	 * Unlike resetShuffle, this keeps tracks already marked selected out of the order.
	 */
	public void rebuildShuffle() {
		int count = playlist.size();
		shuffleOrder.clear();
		
		for(int i=0; i < count; ++i) {
			Track track = (Track) playlist.get(i);		
			if(!track.selected) {
				shuffleOrder.add(i);
			}
		}
	}
	
	void markPlayed(int index) {
		((Track) playlist.get(index)).selected = true;
		// The Integer cast selects remove(Object), which removes the value rather than a position.
		// With [0, 1, 3], markPlayed(3) leaves [0, 1], whereas remove(3) by position would throw.
		shuffleOrder.remove((Integer)index);
	}
	
	public void acquireWifiLock() {
		if(wifiLock == null) {
			wifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
					.createWifiLock(WifiManager.WIFI_MODE_FULL, "AudioPlayerActivityWifiLock");
			// The lock is not reference counted, so one release frees it however many times
			// acquire ran.
			wifiLock.setReferenceCounted(false);
		}

		wifiLock.acquire();
	}
	
	/**
	 * The player, session and noisy receiver are created only after audio focus is granted. A
	 * denial shows a toast and returns false, and loadTrack then does nothing. The focus listener
	 * is kept across calls.
	 */
	private boolean initPlayer() {
		boolean ready = true;
		if(player != null) {
			return true;
		} else {
			
			if(audioFocusListener == null) {
				audioFocusListener = new AudioFocusListener(this);
			}
			
			int result = audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN);            

			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {	
				player = new TrackingMediaPlayer();
				player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);				
				player.setOnErrorListener(new PlayerErrorListener(this));
				player.setOnBufferingUpdateListener(new BufferingListener(this));
				player.setOnCompletionListener(new PlayerCompletionListener(this));
				player.setOnPreparedListener(new PreparedListener(this));				

				mediaSession = new MediaSessionCompat(context, 
						"BCAudPlayerMediaSession", receiverName, null);				
				mediaSession.setCallback(new MediaSessionCallback(this));
				mediaSession.setFlags(3);
				playbackStateBuilder = new PlaybackStateCompat.Builder()
			        .setActions(311L)
					.setState(3, 0L, 1.0f, SystemClock.elapsedRealtime());
				mediaSession.setPlaybackState(playbackStateBuilder.build());
				mediaSession.setActive(true);	
				// Headphones pulled out pause the player; this broadcast reaches registered
				// receivers only.
				noisyReceiver = new MusicIntentReceiver();
				context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
			} else {
				UiHelper.postLongToast("Unable to get audio focus");
				ready = false;
			}

		}
		
		return ready;	
	}

	/**
	 * Acts only on an existing instance that has not been released. A noisy broadcast pauses
	 * playback but still returns false. Media buttons act only on key release and return true for
	 * the handled keys. The next key always steps through the playlist in order.
	 */
	public static boolean handleMediaIntent(final Intent intent) {
		MediaPlaybackManager pe = MediaPlaybackManager.getInstance();
		if(pe != null && !pe.released) {
			if(intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
				pe.pause();
			} else if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
				KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

				if (event.getAction() != KeyEvent.ACTION_UP) {
			    	return false;
				}

				Logger.logInfo("MusicIntentReceiver", "Key" + event.getKeyCode());
				
				switch(event.getKeyCode()) {
					case KeyEvent.KEYCODE_MEDIA_PLAY: {
						pe.play();
						return true;
					}

					case KeyEvent.KEYCODE_HEADSETHOOK:
					case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
						pe.playPause();
						return true;
					}

					case KeyEvent.KEYCODE_MEDIA_PAUSE: {
						pe.pause();
						return true;
					}

					case KeyEvent.KEYCODE_MEDIA_STOP: {
						pe.stopPlayback();
						return true;
					}
						
					case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
						pe.playPrevious();
						return true;
					}

					case KeyEvent.KEYCODE_MEDIA_NEXT: {
						pe.playNext(false);
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * State 6 is announced first. The field is cleared before the old player is reset and
	 * released, so calls made meanwhile find no player and skip it.
	 */
	protected void releasePlayer() {
		setState(6);				
		
		if(mediaSession != null) {
			mediaSession.release();
		}
		
		if(noisyReceiver != null) {
			context.unregisterReceiver(noisyReceiver);
			noisyReceiver = null;
		}
		
		if(audioManager != null && audioFocusListener != null) {
			audioManager.abandonAudioFocus(audioFocusListener);
			audioFocusListener = null;
		}
		
		MediaPlayer removed = player;
		player = null;

		if(removed != null) {
			removed.reset();
			removed.release();
		}
	}

	/**
	 * Requires a non-null source. Playback stops, and both listeners are detached from the old
	 * playlist before the new one is adopted. The new playlist's currentIndex becomes the current
	 * index, and resetShuffle clears all its selected flags.
	 */
	public void setPlaylist(final Playlist source, boolean autoStart) { 
		currentTrack = null;
		currentIndex = -1;
		
		stopPlayback();
		
		if(playlist != null) {
			playlist.setListener((IndexListener) null);
			playlist.setListener((PlaybackCallback) null);
		}
		
		playlist = source;
		playlist.setListener(new SelectionListener(this));			
		playlist.setListener(playbackListener);
		
		currentIndex = playlist.currentIndex;
		
		resetShuffle();
		
		if(listener != null) {
			listener.onPlaylistChanged();
		}
		
		if(autoStart) {
			play();
		}
	}
	
	public Playlist getPlaylist() {
		return playlist;
	}

	/**
	 * Keeps playlist.currentIndex in step, so setting the same playlist again starts from this
	 * index.
	 */
	void setIndex(int index) {
		currentIndex = index;
		if(playlist != null) {
			playlist.currentIndex = currentIndex;
		}
	}
	
	/**
	 * The order matters. releasePlayer still needs context to unregister the receiver.
	 * releaseTracks must run before playlist is cleared.
	 */
	public void destroy() {
		currentIndex = -1;
		currentTrack = null;
		released = true;
		
		releasePlayer();
		if(wifiLock != null && wifiLock.isHeld()) {
			wifiLock.release();
		}

		audioManager = null;
		
	    releaseTracks();
		
	    playlist = null;
	    context = null;
	    setListener(null);
	
	}

	public Track getCurrentTrack() {
		return currentTrack;
	}
	
	public int getCurrentIndex() {
		return currentIndex;
	}

	public boolean isPlaying() {
		return player != null ? player.isPlaying() : false;
	}
	
	/**
	 * Refused while preparing or after release, returning false. getDuration and
	 * getCurrentPosition report 0 in the same cases.
	 */
	public boolean seekTo(int position) {
		if(player != null && !isPreparing() && !player.isReleased()) {
			player.seekTo(position);
			return true;
		}
		
		return false;
	}
	
	public int getDuration() {
		return player != null && !isPreparing() && !player.isReleased() ?
				player.getDuration() : 0;
	}
	
	public int getCurrentPosition() {
		return player != null && !isPreparing() && !player.isReleased() ?
				player.getCurrentPosition() : 0;
	}
	
	/**
	 * Every playlist item must be a Track, or the cast throws.
	 */
	public void releaseTracks() {
	    if(playlist != null) {
		    for(final Object item : playlist) {
		    	((Track) item).clearCache();
		    }			    	
	    }
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> void throwUnchecked(Throwable thrown) throws E {
		// E is inferred at the call site, so the constructor can raise a checked Exception without
		// declaring it.
		throw (E) thrown;
	}

	
	/**
	 * Used only for the log lines in setState.
	 */
	static final SparseArray stateNames = new PlayerStateNames();
	static final String TAG = "BCPlayer";
}
