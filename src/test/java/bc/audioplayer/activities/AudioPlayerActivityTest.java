/*
 * Opens BCAudioPlayerActivityFree from intents as the system would. It then checks the shared
 * MediaPlaybackManager the player plays through, the activities and services it starts, its
 * notification and the broadcasts it handles. Every source reports a one-minute length. open
 * builds the player through setup, keeps its controller in a field and waits until playback runs;
 * the @After step takes down a player that is still alive and destroys the manager, so the next
 * test starts afresh. Started activities and services are only recorded, so tests build them from
 * the recorded intents. The static helpers feed raw touch events, menu rows and text clicks,
 * running the main looper where the app posts its work.
 */
package bc.audioplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.GaltaVia.AppStart.idle;
import static app.GaltaVia.AppStart.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.GaltaVia.BCAudioPlayerActivityFree;
import app.audioplayer.MediaPlaybackManager;
import app.audioplayer.Playlist;
import app.audioplayer.ResourceIds;
import app.audioplayer.Track;

import dorlemex.Explorer.Activities.BCPCExplorerIOActivity;
import dorlemex.Explorer.Activities.BCPhoneExplorerIOActivity;
import dorlemex.Explorer.Phone.PhoneExplorerTest;
import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;
import dorlemex.Explorer.Server.PcPage;
import dorlemex.Explorer.Phone.dialogs.SaveFileDialog;
import dorlemex.controls.DragSortListView2;
import dorlemex.crypto.CryptoHelper;
import dorlemex.dialog.MessageDialog;
import dorlemex.model.FileEntry;
import dorlemex.model.NameHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The player as Android starts it for an audio file: the file's folder becomes the playlist and
 * Robolectric's media player stands in for the device's.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set by open or by the shortcut test, so closePlayer can take down whichever player the test
	 * left.
	 */
	ActivityController<BCAudioPlayerActivityFree> controller;

	@Before
	public void tracksLastAMinute()
	{
		// With 60000 ms per track, the seek check below expects about 30000 ms for a tap near the
		// middle of the bar.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void closePlayer()
	{
		// A test may destroy the player itself; here only a live one is paused, stopped and
		// destroyed, in the order Android uses.
		if (controller != null && !controller.get().isDestroyed())
			controller.pause().stop().destroy();
		// The manager is shared, so destroying it here keeps one test's playlist and player from
		// reaching the next.
		MediaPlaybackManager.destroyInstance(MediaPlaybackManager.getInstance());
	}

	@Test
	public void opensAFileFromAnIntentAndPlaysThroughItsFolder() throws Exception
	{
		// The folder holds three audio files and a text file; the asserts below expect only the
		// three to form the playlist, with b at index 1.
		folder.newFile("a.mp3");
		File b = folder.newFile("b.mp3");
		folder.newFile("c.mp3");
		folder.newFile("notes.txt");
		AudioPlayerActivity player = open(Uri.fromFile(b));
		MediaPlaybackManager manager = player.playerService;

		assertEquals(3, manager.getPlaylist().size());
		assertEquals(1, manager.getCurrentIndex());
		assertTrue(manager.isPlaying());
		// The title shown is the file name without its extension.
		assertEquals("b", ((TextView) player.playerPage.findViewById(ResourceIds.bcAudioPlayer_trackTitle_tv)).getText().toString());

		// Each click toggles playback, and the state is checked at once without waiting.
		player.playPauseButton.performClick();
		assertFalse(manager.isPlaying());
		player.playPauseButton.performClick();
		assertTrue(manager.isPlaying());

		// the bar is a percentage of the minute
		SeekBar bar = player.progressSeekBar;
		// The tap lands 50/99 of the way along the track between the paddings. For example, with a
		// width of 400 and paddings of 16, x is 16 + 368 * 50 / 99 = 16 + 185 = 201.
		tap(bar, bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 50 / 99);
		// Runs pending main-thread work so the seek has taken effect before the position is read.
		shadowOf(Looper.getMainLooper()).idle();
		int position = manager.getCurrentPosition();
		assertTrue("at " + position, position >= 30000 && position < 31000);

		// Repeat goes from 0 to 1. Turning shuffle on resets repeat to 0, and the second shuffle
		// click turns shuffle off, so next and previous below step in list order.
		player.repeatButton.performClick();
		assertEquals(1, manager.repeatMode);
		player.shuffleButton.performClick();
		assertTrue(manager.shuffle);
		assertEquals(0, manager.repeatMode);
		player.shuffleButton.performClick();

		// the "Playlist" link pages up to the playlist, back pages down to the player
		assertEquals(1, player.pager.getCurrentItem());
		tap(player.playerPage.findViewById(ResourceIds.bcAudioPlayer_playlist_tv), -1);
		assertEquals(0, player.pager.getCurrentItem());
		// The back press is sent as a down and then an up; the up must return true, and the pager
		// returns to the player page.
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, player.pager.getCurrentItem());

		// Next and previous start a new track, so the test polls until that track plays rather
		// than checking at once.
		player.playerPage.findViewById(ResourceIds.bcAudioPlayer_nextTrack_ib).performClick();
		waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() == 2);
		player.playerPage.findViewById(ResourceIds.bcAudioPlayer_prevTrack_ib).performClick();
		waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() == 1);
	}

	@Test
	public void editsThePlaylist() throws Exception
	{
		// The folder holds only b, so the playlist starts with one track.
		File b = folder.newFile("b.mp3");
		AudioPlayerActivity player = open(Uri.fromFile(b));
		MediaPlaybackManager manager = player.playerService;
		Playlist playlist = manager.getPlaylist();

		// "Add Track", from the phone: tracks picked in the phone picker, then one through the
		// picker as a single pick (a content URI)
		menu(player, "Add Track", "From Phone/Tablet");
		// Add Track from the phone starts the phone explorer for a result, under request code
		// 1244.
		ShadowActivity.IntentForResult phonePick = shadowOf(player).getNextStartedActivityForResult();
		assertEquals(1244, phonePick.requestCode);
		assertEquals(BCPhoneExplorerIOActivity.class.getName(), phonePick.intent.getComponent().getClassName());
		ArrayList<Uri> picked = new ArrayList<Uri>();
		picked.add(Uri.fromFile(folder.newFile("d.ogg")));
		picked.add(Uri.fromFile(folder.newFile("e.ogg")));
		// A result with the ResponseUris list adds both picked files, giving 1 + 2 = 3 tracks, and
		// marks the playlist as changed.
		shadowOf(player).receiveResult(phonePick.intent, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResponseUris", picked));
		assertEquals(3, playlist.size());
		assertTrue(playlist.isDirty());
		// A single pick arrives as the result's data instead of a list; this content URI becomes
		// the fourth track and is played later.
		Uri content = Uri.parse("content://media/external/audio/media/7");
		menu(player, "Add Track", "From Phone/Tablet");
		shadowOf(player).receiveResult(shadowOf(player).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(content));
		assertEquals(4, playlist.size());
		// and from the computer
		menu(player, "Add Track", "From Computer");
		// From Computer starts the PC explorer for a result.
		ShadowActivity.IntentForResult pcPick = shadowOf(player).getNextStartedActivityForResult();
		assertEquals(BCPCExplorerIOActivity.class.getName(), pcPick.intent.getComponent().getClassName());
		ArrayList<String> names = new ArrayList<String>();
		names.add("f.mp3");
		// The PC result gives a base address and file names. Each name is appended to the base, so
		// "f.mp3" becomes the fifth track's URI, with source type 2.
		shadowOf(player).receiveResult(pcPick.intent, android.app.Activity.RESULT_OK, new Intent()
				.putExtra("BaseUri", "http://127.0.0.1:9/music/").putStringArrayListExtra("FileNamesList", names));
		assertEquals(5, playlist.size());
		assertEquals(2, playlist.get(4).source.type);
		assertEquals(Uri.parse("http://127.0.0.1:9/music/f.mp3"), playlist.get(4).source.uri);
		// or one track as its address, the name URL-encoded
		menu(player, "Add Track", "From Computer");
		// The address's last segment is decoded for the title: "+" becomes a space and "%25"
		// becomes "%", giving "My Song%.mp3".
		shadowOf(player).receiveResult(shadowOf(player).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("http://127.0.0.1:9/music/My+Song%25.mp3")));
		assertEquals("My Song%.mp3", playlist.get(5).source.getTitle());

		// the first row dragged onto the third, then the second row swiped away
		DragSortListView2 list = player.playlistListView;
		// Runs pending main-thread work before the rows' positions are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The order is now b, d, e, the content URI, f and My Song%, with b playing at index 0;
		// the press on row 0 begins a drag of b.
		touch(list, MotionEvent.ACTION_DOWN, 10, rowY(list, 0));
		// Holding past the long-press and tap timeouts, plus 100 ms, makes the press long enough
		// to start the drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
		touch(list, MotionEvent.ACTION_MOVE, 10, rowY(list, 2));
		touch(list, MotionEvent.ACTION_UP, 10, rowY(list, 2));
		// Dropping b on row 2 gives d, e, b and so on, and the current index follows the playing
		// track from 0 to 2.
		assertEquals("b", playlist.get(2).title);
		assertEquals(2, manager.getCurrentIndex());
		// Swiping out row 1 removes e, leaving five tracks: d, b, the content URI, f and My Song%.
		// The current index moves down to 1 along with b.
		swipeAway(list, 1);
		assertEquals(5, playlist.size());
		assertEquals("d", playlist.get(0).title);
		assertEquals("b", playlist.get(1).title);
		assertEquals(1, manager.getCurrentIndex());

		// a tap plays the row, a content URI too
		player.playlistListView.performItemClick(null, 2, 2);
		// Row 2 is now the content URI track, which plays from that URI.
		waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() == 2);
		assertEquals(content, manager.getCurrentTrack().source.uri);

		// track info, from the "Properties" link
		tap(player.playerPage.findViewById(ResourceIds.bcAudioPlayer_properties_tv), -1);
		// Runs the tap's work so that the info dialog shows.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog info = ShadowDialog.getLatestDialog();
		assertNotNull(info);
		assertTrue(info.isShowing());
		// recreated by the system, the info has no track to show and closes
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(controller.get().getFragmentManager().findFragmentByTag("MediaInfoFragment"));
	}

	/**
	 * Reads the middle of a row from its on-screen child, indexed from the first visible position;
	 * the row must be on screen, or getChildAt gives null.
	 */
	static int rowY(ListView list, int row)
	{
		View child = list.getChildAt(row - list.getFirstVisiblePosition());
		return (child.getTop() + child.getBottom()) / 2;
	}

	/**
	 * Down time and event time are both the current uptime. The event goes back to its pool after
	 * dispatch, so it is not kept.
	 */
	static void touch(View view, int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at x (-1: the middle), halfway down the view. */
	static void tap(View view, int x)
	{
		// The down and the up come at the same point with no time between them, so the view sees a
		// short tap.
		touch(view, MotionEvent.ACTION_DOWN, x < 0 ? view.getWidth() / 2 : x, view.getHeight() / 2);
		touch(view, MotionEvent.ACTION_UP, x < 0 ? view.getWidth() / 2 : x, view.getHeight() / 2);
	}

	/**
	 * Moves right along the row's middle from x = 5, through half the width, to 5 short of the
	 * right edge, then lets a second of main-looper time pass so the list's posted work runs.
	 */
	static void swipeAway(ListView list, int row)
	{
		touch(list, MotionEvent.ACTION_DOWN, 5, rowY(list, row));
		touch(list, MotionEvent.ACTION_MOVE, list.getWidth() / 2, rowY(list, row));
		touch(list, MotionEvent.ACTION_UP, list.getWidth() - 5, rowY(list, row));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps the rows in the player's more menu one after another, as a user does. */
	static void menu(AudioPlayerActivity player, String... rows)
	{
		// Before each row, 600 ms pass so the newest menu dialog is open. Each row is looked up in
		// the latest dialog, so a row that opens a submenu is followed by one of the submenu's
		// rows.
		player.moreMenuButton.performClick();
		for (String row : rows)
		{
			idle(600);
			PhoneExplorerTest.clickRow(ShadowDialog.getLatestDialog(), row);
		}
	}

	@Test
	public void savesAndLoadsPlaylistsWithinTheFreeLimit() throws Exception
	{
		// The playlist holds two tracks, a and b, with b playing.
		folder.newFile("a.mp3");
		File b = folder.newFile("b.mp3");
		AudioPlayerActivity player = open(Uri.fromFile(b));
		MediaPlaybackManager manager = player.playerService;
		Application app = RuntimeEnvironment.getApplication();

		player.savePlaylistButton.performClick();
		// The save button starts the save screen, built here from the recorded intent; its button
		// finishes the screen once the name is stored.
		BCPlaylistSaveActivity save = Robolectric.buildActivity(BCPlaylistSaveActivity.class,
				shadowOf(player).getNextStartedActivity()).setup().get();
		save.nameInput.setText("Road");
		save.findViewById(ResourceIds.bcAudioPlaylistSave_btn).performClick();
		waitFor(() -> save.isFinishing());
		assertTrue(Playlist.playlistExists(app, "Road"));
		assertEquals("Road", manager.getPlaylist().getName());

		// the free edition keeps one saved playlist
		player.savePlaylistButton.performLongClick();
		// Save-as with a new name is refused by the limit: nothing is written and a dialog is
		// shown.
		BCPlaylistSaveActivity saveAs = Robolectric.buildActivity(BCPlaylistSaveActivity.class,
				shadowOf(player).getNextStartedActivity()).setup().get();
		saveAs.nameInput.setText("Other");
		saveAs.findViewById(ResourceIds.bcAudioPlaylistSave_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Playlist.playlistExists(app, "Other"));
		assertEquals(1, Playlist.countPlaylists(app));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// a saved playlist is saved again under its name without asking
		swipeAway(player.playlistListView, 0);
		// Removing row 0 leaves only b and marks the saved playlist as changed.
		Playlist edited = manager.getPlaylist();
		assertTrue(edited.isDirty());
		player.savePlaylistButton.performClick();
		// No name is typed here; the test waits for the screen to finish and then expects the
		// changes to be stored.
		BCPlaylistSaveActivity again = Robolectric.buildActivity(BCPlaylistSaveActivity.class,
				shadowOf(player).getNextStartedActivity()).setup().get();
		waitFor(() -> again.isFinishing());
		assertFalse(edited.isDirty());

		// loaded back from the loader, it plays
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The playlist info opens the loader, built from the recorded intent, which lists one
		// playlist.
		player.playlistInfoView.performClick();
		BCPlaylistLoaderActivity loader = Robolectric.buildActivity(BCPlaylistLoaderActivity.class,
				shadowOf(player).getNextStartedActivity()).setup().get();
		assertEquals(1, loader.playlistGrid.getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Picking Road loads a new Playlist object rather than reusing the edited one. It holds
		// the single track b that the second save stored.
		loader.playlistGrid.performItemClick(null, 0, 0);
		waitFor(() -> loader.isFinishing() && manager.isPlaying());
		assertTrue(manager.getPlaylist() != edited);
		assertEquals(1, manager.getPlaylist().size());
		assertEquals("Road", manager.getPlaylist().getName());
	}

	@Test
	public void keepsPlayingInTheBackgroundWithWorkingButtons() throws Exception
	{
		folder.newFile("a.mp3");
		File b = folder.newFile("b.mp3");
		folder.newFile("c.mp3");
		AudioPlayerActivity player = open(Uri.fromFile(b));
		MediaPlaybackManager manager = player.playerService;
		Application app = RuntimeEnvironment.getApplication();

		// Pausing the player starts BCAudioPlayerService; the test creates the service from the
		// recorded intent and delivers a start command.
		controller.pause();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BCAudioPlayerService.class.getName(), started.getComponent().getClassName());
		ServiceController<BCAudioPlayerService> service = Robolectric.buildService(BCAudioPlayerService.class, started).create().startCommand(0, 1);
		// Playback goes on after the pause.
		assertTrue(manager.isPlaying());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(service.get()).getLastForegroundNotification();
		assertNotNull(shown);
		// the notification leads back to the player, which shows what plays
		Intent back = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals("BCAudioPlayerService", back.getAction());
		assertEquals(BCAudioPlayerActivityFree.class.getName(), back.getComponent().getClassName());

		// The asserts show how the notification button Ids act: 2 toggles playback, 3 goes to the
		// next track, 4 goes back, and 5 sets repeat to 1.
		button(app, 2);
		assertFalse(manager.isPlaying());
		button(app, 2);
		assertTrue(manager.isPlaying());
		button(app, 3);
		waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() == 2);
		button(app, 4);
		waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() == 1);
		button(app, 5);
		assertEquals(1, manager.repeatMode);

		// media buttons and a headset pulled out
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app, MusicIntentReceiver.class))
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)));
		// A media next key, sent to MusicIntentReceiver by component, also moves to index 2; a
		// noisy-audio broadcast then pauses playback.
		waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() == 2);
		app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(manager.isPlaying());

		// back in front, the player takes over from the notification
		controller.resume();
		// Resuming the player stops the service.
		assertEquals(BCAudioPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		controller.pause();

		// Id 1, sent while the player is paused, releases the manager and leaves no notification.
		button(app, 1);
		assertTrue(manager.released);
		assertEquals(0, shadowOf(notifications).size());
		// The service and the activity are both destroyed here, so closePlayer skips the activity.
		service.destroy();
		controller.stop().destroy();
	}

	/**
	 * Sends the notification button broadcast, limited to this package, and then idles the main
	 * looper where the receiver runs, so state can be checked straight after.
	 */
	static void button(Context context, int id)
	{
		context.sendBroadcast(new Intent(BCAudioPlayerService.ACTION_NOTIFICATION_BUTTON).setPackage(context.getPackageName()).putExtra("Id", id));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void managesSavedPlaylistsAndTheirShortcuts() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// Road is saved straight through Playlist, with two tracks, before any activity runs.
		Playlist road = new Playlist();
		for (String name : new String[] {"a.mp3", "b.mp3"})
			road.add(Track.create(FileEntry.create(Uri.fromFile(folder.newFile(name)), name), null));
		assertTrue(road.savePlaylist(app, "Road", false));

		BCPlaylistLoaderActivity loader = Robolectric.buildActivity(BCPlaylistLoaderActivity.class).setup().get();
		assertEquals(1, loader.playlistGrid.getCount());
		// The menu bar grows from one item to five once a long press selects a playlist.
		assertEquals(1, loader.menuBar.getChildCount());
		loader.playlistGrid.getChildAt(0).performLongClick();
		assertEquals(5, loader.menuBar.getChildCount());

		// a homescreen shortcut, named in a dialog
		clickText(loader.menuBar, "Shortcut");
		// Shortcut opens a naming dialog, and Okay sends the launcher's install broadcast; if
		// several are sent, the last one is kept.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Okay");
		Intent install = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents())
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction()))
				install = sent;
		assertNotNull(install);
		assertEquals("Road", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// the shortcut opens the player on the playlist
		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// The shortcut intent opens the player, which starts the loader; the built loader plays
		// Road and finishes.
		controller = Robolectric.buildActivity(BCAudioPlayerActivityFree.class, shortcut).setup();
		AudioPlayerActivity player = controller.get();
		BCPlaylistLoaderActivity opened = Robolectric.buildActivity(BCPlaylistLoaderActivity.class,
				shadowOf(player).getNextStartedActivity()).setup().get();
		waitFor(() -> opened.isFinishing() && player.playerService.isPlaying());
		assertEquals("Road", player.playerService.getPlaylist().getName());
		assertEquals(2, player.playerService.getPlaylist().size());

		// exported, renamed, deleted, imported back
		File exported = new File(folder.newFolder("export"), "Road.bpf");
		// Export saves Road into the picked folder as Road.bpf.
		clickText(loader.menuBar, "Export");
		SaveFileDialog save = (SaveFileDialog) ShadowDialog.getLatestDialog();
		PhoneExplorerTest.openInPicker(save, exported.getParentFile());
		clickText(save.getWindow().getDecorView(), "Save");
		assertTrue(exported.isFile());
		clickText(loader.menuBar, "Rename");
		// Renaming to Trip changes the grid entry and also the name of the playlist the player
		// holds.
		MessageDialog rename = (MessageDialog) ShadowDialog.getLatestDialog();
		rename.setInput("Trip");
		clickText(rename.getWindow().getDecorView(), "Rename");
		assertEquals("Trip", ((NameHolder) loader.playlistGrid.getItem(0)).value);
		assertEquals("Trip", player.playerService.getPlaylist().getName());
		// A long press selects the row again before Delete; after the delete, the player's
		// playlist is no longer saved.
		loader.playlistGrid.getChildAt(0).performLongClick();
		clickText(loader.menuBar, "Delete");
		waitFor(() -> loader.playlistGrid.getCount() == 0);
		assertEquals(0, Playlist.countPlaylists(app));
		assertFalse(player.playerService.getPlaylist().saved);
		// Importing the exported file adds a playlist again, with Road's two tracks.
		importFile(loader, exported);
		assertEquals(1, loader.playlistGrid.getCount());
		assertEquals(2, Playlist.loadPlaylist(app, ((NameHolder) loader.playlistGrid.getItem(0)).value, null).size());
	}

	/**
	 * Clicks every TextView in the tree whose text matches, not only the first, and runs the main
	 * looper after each click. Visibility is not checked, and contentEquals also matches styled
	 * text.
	 */
	static void clickText(View root, String text)
	{
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
		{
			root.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		else if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
				clickText(((android.view.ViewGroup) root).getChildAt(i), text);
	}

	@Test
	public void streamsPcTracksWithTheirDetails() throws Exception
	{
		// a PC server: the tracks' details come as headers of the metadata address (their names
		// cased as Java's HTTP server writes them)
		ServerSocket server = new ServerSocket(0);
		// Answers each connection with headers only and then closes it. The loop ends when closing
		// the server makes accept throw, and the catch lets the thread end quietly.
		Thread serving = new Thread(() -> {
			try
			{
				while (true)
					try (Socket socket = server.accept())
					{
						// Only the request line is read: a request that names song.mp3 gets the
						// title Night+Song, and any other request gets Other.
						String request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
						String title = request.contains("song.mp3") ? "Night+Song" : "Other";
						OutputStream out = socket.getOutputStream();
						// Content-Length 0 together with Connection close ends each response.
						out.write(("HTTP/1.1 200 OK\r\nServer: WL Server\r\nServer-version: 1\r\nTitle: " + title
								+ "\r\nArtist: The+Band\r\nAlbum: First\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
						out.flush();
					}
			}
			catch (Exception closed)
			{
			}
		});
		serving.start();
		try
		{
			// ServerSocket(0) took a free port, so the base address is built from that port.
			String base = "http://127.0.0.1:" + server.getLocalPort();
			ArrayList<String> names = new ArrayList<String>();
			names.add("song.mp3");
			names.add("two.mp3");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("BaseUri", base + "/play/");
			intent.putStringArrayListExtra("FileNamesList", names);
			intent.putExtra("FileMetaFormatUrl", base + "/meta?f=$fn$&s=$sz$");
			// EPDP and EPDN are passed in encrypted with CryptoHelper.
			intent.putExtra("EPDP", CryptoHelper.encrypt("/music/"));
			intent.putExtra("EPDN", CryptoHelper.encrypt("PC"));
			intent.putExtra("CurrentIndex", 0);
			AudioPlayerActivity player = open(intent);
			MediaPlaybackManager manager = player.playerService;

			assertEquals(2, manager.getPlaylist().size());
			// The first track's URI is BaseUri plus its name, and it plays as a stream.
			assertEquals(Uri.parse(base + "/play/song.mp3"), manager.getCurrentTrack().source.uri);
			assertTrue(manager.streaming);
			// Night+Song and The+Band from the headers are shown with spaces.
			assertEquals("Night Song", player.trackTitleView.getText().toString());
			assertEquals("The Band", player.artistView.getText().toString());
			assertEquals("First", player.albumView.getText().toString());
		}
		finally
		{
			// Closing the socket ends the serving thread's accept loop.
			server.close();
		}
	}

	AudioPlayerActivity open(Uri uri) throws Exception
	{
		// Wraps the URI in a VIEW intent.
		return open(new Intent(Intent.ACTION_VIEW, uri));
	}

	AudioPlayerActivity open(Intent intent) throws Exception
	{
		// The explicit class makes the intent open the free player, and the controller is kept for
		// closePlayer.
		intent.setClassName("app.GaltaVia", BCAudioPlayerActivityFree.class.getName());
		controller = Robolectric.buildActivity(BCAudioPlayerActivityFree.class, intent).setup();
		AudioPlayerActivity player = controller.get();
		assertNotNull(player.playerService);
		// Polls for up to 10 s until playback runs, and fails if it never does.
		waitFor(() -> player.playerService.isPlaying());
		return player;
	}

	@Test
	public void importKeepsToTheFreeLimit() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// An empty playlist named Road fills the free edition's one slot.
		assertTrue(new Playlist().savePlaylist(app, "Road", false));
		BCPlaylistLoaderActivity loader = Robolectric.buildActivity(BCPlaylistLoaderActivity.class).setup().get();
		importFile(loader, folder.newFile("Trip.bpf"));
		assertEquals(1, Playlist.countPlaylists(app));
		assertEquals(1, loader.playlistGrid.getCount());
		// The import is refused: there is still one playlist, and the dialog showing is not the
		// picker.
		assertTrue(!(ShadowDialog.getLatestDialog() instanceof FilePickerDialog) && ShadowDialog.getLatestDialog().isShowing());
	}

	static void importFile(BCPlaylistLoaderActivity loader, File file)
	{
		// Import opens a FilePickerDialog; the picker moves to the file's folder, and the file's
		// position among the listed items is clicked.
		clickText(loader.menuBar, "Import");
		FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
		PhoneExplorerTest.openInPicker(picker, file.getParentFile());
		int position = PcPage.listed(picker.explorer, file.getName());
		picker.explorer.gridView.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void closeInTheNotificationLeavesNoDeadPlayer() throws Exception
	{
		AudioPlayerActivity player = open(Uri.fromFile(folder.newFile("a.mp3")));
		Application app = RuntimeEnvironment.getApplication();
		// The player is paused and stopped, and the service it started meanwhile is created and
		// started.
		controller.pause().stop();
		Robolectric.buildService(BCAudioPlayerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// Close is pressed in the notification while the player is in the background; brought back
		// with restart and resume, the player is finishing.
		button(app, 1);
		controller.restart().resume();
		assertTrue(player.isFinishing());
	}
}
