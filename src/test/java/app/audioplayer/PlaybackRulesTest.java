/*
 * Exercises MediaPlaybackManager and Playlist directly. Each test gets a new manager, every source
 * reports a one-second length, and the manager is destroyed afterwards. Tracks are empty files in
 * a temporary folder. finishTrack advances the main looper past the track length so the player
 * completes the track, and waitPlaying polls until the given index plays. Repeat modes 0, 1 and 2,
 * shuffle, and saving a playlist under a name are checked by their effects on the index, the
 * looping and the saved flags.
 */
package app.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.GaltaVia.AppStart.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import dorlemex.model.FileEntry;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The rules under the player: what follows a track's end under repeat and shuffle, and the
 * playlist file.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	MediaPlaybackManager manager;

	@Before
	public void tracksLastASecond()
	{
		// Every source reports 1000 ms, so finishTrack's 1100 ms always passes a track's end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		manager = MediaPlaybackManager.createInstance();
	}

	@After
	public void release()
	{
		// The manager is destroyed after each test so that the next test gets a new one.
		MediaPlaybackManager.destroyInstance(manager);
	}

	@Test
	public void repeatOneLoopsRepeatAllWrapsAndOffStopsAtTheEnd() throws Exception
	{
		manager.setPlaylist(playlist("a.ogg", "b.ogg"), false);
		manager.playIndex(0);
		waitPlaying(0);

		// Repeat cycles 0, 1, 2 and back to 0; mode 1 makes the player itself loop, and mode 2
		// does not.
		manager.cycleRepeat();
		assertEquals(1, manager.repeatMode);
		assertTrue(manager.player.isLooping());
		manager.cycleRepeat();
		assertEquals(2, manager.repeatMode);
		assertFalse(manager.player.isLooping());

		// In mode 2, the end of b, the last track, wraps around to a.
		finishTrack();
		waitPlaying(1);
		finishTrack();
		waitPlaying(0);

		manager.cycleRepeat();
		assertEquals(0, manager.repeatMode);
		// In mode 0, the end of the last track stops playback and leaves the index on that track.
		finishTrack();
		waitPlaying(1);
		finishTrack();
		assertFalse(manager.isPlaying());
		assertEquals(1, manager.getCurrentIndex());

		// a track started while repeat-one is on loops too
		manager.setRepeatMode(1);
		// Looping is set when a track starts, not only when the mode changes.
		manager.playIndex(0);
		waitPlaying(0);
		assertTrue(manager.player.isLooping());
	}

	@Test
	public void aNewPlaylistStartsItsOwnTrackAfterAPause() throws Exception
	{
		manager.setPlaylist(playlist("a.ogg", "b.ogg"), false);
		manager.playIndex(1);
		waitPlaying(1);
		manager.pause();
		Playlist next = playlist("c.ogg");
		// Passing true starts the new playlist's first track even though the old one was paused;
		// the identity check shows it is the very same Track object.
		manager.setPlaylist(next, true);
		waitPlaying(0);
		assertTrue(manager.getCurrentTrack() == next.get(0));
	}

	@Test
	public void shufflePlaysEachTrackOnceAndExcludesRepeatOne() throws Exception
	{
		manager.setPlaylist(playlist("a.ogg", "b.ogg", "c.ogg"), false);
		manager.setShuffle(true);
		manager.playIndex(0);
		waitPlaying(0);
		HashSet<Integer> played = new HashSet<Integer>();
		played.add(0);
		// Each of the two finishes must move to an index not played yet. With three tracks, three
		// distinct indices mean each track played once.
		for (int i = 0; i < 2; i++)
		{
			// The index is held in its own local so the lambda can read it.
			int before = manager.getCurrentIndex();
			finishTrack();
			waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() != before);
			played.add(manager.getCurrentIndex());
		}
		assertEquals(3, played.size());
		// After all three tracks have played, one more end stops playback, since repeat is off.
		finishTrack();
		assertFalse(manager.isPlaying());

		// Repeat one and shuffle exclude each other: turning either one on turns the other off.
		manager.setRepeatMode(1);
		assertFalse(manager.shuffle);
		manager.setShuffle(true);
		assertEquals(0, manager.repeatMode);
	}

	@Test
	public void aSavedPlaylistLoadsWithItsTracksAndIndex() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Playlist saved = playlist("a.mp3", "b.mp3", "c.mp3");
		// Before it is saved, the playlist counts as changed.
		saved.currentIndex = 2;
		assertTrue(saved.isDirty());
		// Saving under a free name returns true, marks the playlist saved and clears its changed
		// flag.
		assertTrue(saved.savePlaylist(context, "Road", false));
		assertTrue(saved.saved);
		assertFalse(saved.isDirty());
		assertEquals("Road", saved.getName());
		// the name is taken
		assertFalse(playlist("d.mp3").savePlaylist(context, "Road", false));

		// Loading by name gives the same files in order, the saved index 2, the name, and a saved,
		// unchanged state.
		Playlist loaded = Playlist.loadPlaylist(context, "Road", null);
		assertEquals(3, loaded.size());
		for (int i = 0; i < 3; i++)
			assertTrue(loaded.get(i).isSameFile(saved.get(i)));
		assertEquals(2, loaded.currentIndex);
		assertEquals("Road", loaded.getName());
		assertTrue(loaded.saved);
		assertFalse(loaded.isDirty());
	}

	/**
	 * Each name becomes an empty file in the temporary folder and a Track for that file's URI,
	 * titled with the name.
	 */
	Playlist playlist(String... names) throws Exception
	{
		Playlist playlist = new Playlist();
		for (String name : names)
		{
			File file = new File(folder.getRoot(), name);
			file.createNewFile();
			playlist.add(Track.create(FileEntry.create(Uri.fromFile(file), name), null));
		}
		return playlist;
	}

	void finishTrack()
	{
		// Advances the main looper 1100 ms, past the 1000 ms length, so the shadow player reaches
		// the track's end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	void waitPlaying(int index) throws Exception
	{
		// Polls for up to 10 s until the given index is playing.
		waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() == index);
	}
}
