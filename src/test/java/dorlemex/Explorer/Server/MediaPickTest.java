/*
 * Runs the app's audio player and its track pickers under Robolectric against a PcServer that
 * serves a temporary folder on loopback. The pc helper builds the served tree with two
 * ID3v1-tagged mp3 files and starts the server. The player helper starts the player on a phone
 * file and waits for playback. addTrack opens a picker through the player's menus and keeps its
 * result request in pick; picked hands the picker's result back to the player once the picker is
 * finishing. WifiServerExplorer.serverList is static, so the tests clear it or reuse it
 * deliberately. The shared MediaPlaybackManager instance is destroyed after each test, together
 * with the server.
 */
package dorlemex.Explorer.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.GaltaVia.BCAudioPlayerActivityFree;
import app.audioplayer.MediaPlaybackManager;
import app.audioplayer.Playlist;
import app.audioplayer.ResourceIds;
import bc.audioplayer.activities.BCPlaylistLoaderActivity;
import bc.audioplayer.activities.BCPlaylistSaveActivity;
import bc.gallery.BCGalleryActivity;
import dorlemex.Explorer.Activities.BCPCExplorerIOActivity;
import dorlemex.Explorer.Activities.BCPhoneExplorerIOActivity;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.Explorer.Phone.PhoneExplorerTest;
import dorlemex.helpers.StorageUtils;
import pcserver.PcServer;

/**
 * Tracks that the player's pickers pick on the PC and on the phone, and PC images for the app's
 * gallery; the PC is the stand-in server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPickTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	PcServer server;
	ShadowActivity.IntentForResult pick;

	@After
	public void stop() {
		MediaPlaybackManager.destroyInstance(MediaPlaybackManager.getInstance());
		if (server != null)
			server.stop();
	}

	/** The PC: C:\Music with two tagged tracks. */
	File pc() throws Exception {
		File root = tmp.newFolder("pc");
		new File(root, "Music").mkdir();
		track(new File(root, "Music/one.mp3"), "First Song");
		track(new File(root, "Music/two.mp3"), "Second Song");
		// Port 0 lets the system choose free ports; the tests read them back afterwards from
		// mainPort and httpPort.
		server = new PcServer(root, "admin", "secret", null);
		server.start(0, false);
		return root;
	}

	/** An mp3 with an ID3v1 tag: title, artist, album. */
	static void track(File file, String title) throws Exception {
		// An ID3v1 tag is a 128-byte block: "TAG" at offset 0, then 30-byte fields for title,
		// artist and album. The offset 3 + 30 * (i - 1) gives 3, 33 and 63. The file holds only
		// this tag.
		byte[] tag = new byte[128];
		String[] fields = {"TAG", title, "The Band", "Debut"};
		for (int i = 0; i < fields.length; i++)
			System.arraycopy(fields[i].getBytes(StandardCharsets.ISO_8859_1), 0, tag, i == 0 ? 0 : 3 + 30 * (i - 1), fields[i].length());
		Files.write(file.toPath(), tag);
	}

	/** The player as Android starts it for a phone track. */
	Activity player() throws Exception {
		// Every source reports a 60,000 ms duration, so the shadowed MediaPlayer can prepare and
		// play the empty files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The playlist starts with this empty b.mp3 as its single track, which is why later counts
		// are one more than the tracks picked.
		Intent song = new Intent(Intent.ACTION_VIEW, Uri.fromFile(tmp.newFile("b.mp3")));
		Activity player = Robolectric.buildActivity(BCAudioPlayerActivityFree.class,
				song.setClassName("app.GaltaVia", BCAudioPlayerActivityFree.class.getName())).setup().get();
		PcPage.waitFor(MediaPlaybackManager.getInstance()::isPlaying);
		return player;
	}

	/** More, Add Track, then the source: the picker that the player opens. */
	Activity addTrack(Activity player, String from, Class<? extends Activity> picker) {
		PcPage.idle(600);
		player.findViewById(ResourceIds.header_moreMenu_ib).performClick();
		PcPage.idle(600);
		PhoneExplorerTest.clickRow(PcPage.dialog(), "Add Track");
		PcPage.idle(600);
		PhoneExplorerTest.clickRow(PcPage.dialog(), from);
		// Keeps taking activities started for a result until one targets the requested picker
		// class.
		do // past the toast helper that a queued toast starts
			pick = shadowOf(player).getNextStartedActivityForResult();
		while (!pick.intent.getComponent().getClassName().equals(picker.getName()));
		// The picker is built from the captured intent, and picked later passes that same intent
		// back with the result.
		return Robolectric.buildActivity(picker, pick.intent).setup().get();
	}

	/** The picker's answer, handed back to the player. */
	void picked(Activity player, Activity picker) {
		PcPage.waitFor(picker::isFinishing);
		// Passes the picker's result code and data to the player, as the system would deliver them
		// on return.
		shadowOf(player).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** From Computer: the picker, connected to the PC, at C:\Music. */
	PcPage pickFromComputer(Activity player) {
		PcPage page = new PcPage(addTrack(player, "From Computer", BCPCExplorerIOActivity.class));
		// On a second pick in the same test, serverList already holds the computer added by the
		// first pick, and the picker reopens at C:\Music, so a tap on entry 0 is enough.
		if (WifiServerExplorer.serverList.size() > 0) { // it goes back where it was
			page.tapComputer(0);
			page.waitAt("C:\\Music");
			return page;
		}
		// On the first pick, the computer is added with the server's port and logins, connected,
		// and opened down through C: to Music.
		page.addComputer(server.mainPort, "admin", "secret");
		page.connect();
		page.open("C:", "C:");
		page.open("Music", "C:\\Music");
		return page;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A tap on a playlist row: it plays, showing its title. */
	static void play(Activity player, int row, String title) {
		MediaPlaybackManager manager = MediaPlaybackManager.getInstance();
		((AdapterView<?>) player.findViewById(ResourceIds.bcAudioPlayList_list)).performItemClick(null, row, row);
		// Waits until the tapped row is the current index, playback is running and the title view
		// shows the expected title.
		PcPage.waitFor(() -> manager.isPlaying() && manager.getCurrentIndex() == row
				&& title.equals(text(player, ResourceIds.bcAudioPlayer_trackTitle_tv)));
	}

	@Test
	public void pcTracksPickedIntoThePlayerSavedAndLoadedBack() throws Exception {
		pc();
		// Clearing the static list makes the first pickFromComputer take the add-computer path.
		WifiServerExplorer.serverList.getItems().clear();
		Activity player = player();
		MediaPlaybackManager manager = MediaPlaybackManager.getInstance();

		// one track tapped, then two checked after the Multiselect button
		PcPage page = pickFromComputer(player);
		page.tap("two.mp3");
		picked(player, page.activity);
		page = pickFromComputer(player);
		page.topBar(4);
		page.tap("one.mp3");
		page.tap("two.mp3");
		page.activity.findViewById(ViewIds.filePickerTopBar_button1).performClick();
		picked(player, page.activity);
		Playlist playlist = manager.getPlaylist();
		// The playlist holds 4 tracks: b.mp3, two.mp3 from the first pick, then one.mp3 and
		// two.mp3.
		assertEquals(4, playlist.size());

		// they play with their details
		play(player, 1, "Second Song");
		play(player, 2, "First Song");
		// PC tracks play from the server's HTTP port, with the drive colon encoded as %3A in the
		// path; artist and album come from the tag.
		assertEquals(Uri.parse("http://127.0.0.1:" + server.httpPort + "/file/C%3A/Music/one.mp3"), manager.getCurrentTrack().source.uri);
		assertEquals("The Band", text(player, ResourceIds.bcAudioPlayer_trackArtist_tv));
		assertEquals("Debut", text(player, ResourceIds.bcAudioPlayer_trackAlbum_tv));

		// saved as a playlist, loaded back through the PC, and they play
		player.findViewById(ResourceIds.header_savePlaylist_ib).performClick();
		// The save screen is built from the intent the player started and saves the list under the
		// name "From PC".
		Activity save = Robolectric.buildActivity(BCPlaylistSaveActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
		((EditText) save.findViewById(ResourceIds.bcAudioPlaylistSave_name_et)).setText("From PC");
		save.findViewById(ResourceIds.bcAudioPlaylistSave_btn).performClick();
		PcPage.waitFor(save::isFinishing);
		PcPage.idle(1000);
		player.findViewById(ResourceIds.header_playlistInfo_iv).performClick();
		Activity loader = Robolectric.buildActivity(BCPlaylistLoaderActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
		PcPage.idle(1000);
		((AdapterView<?>) loader.findViewById(ResourceIds.bcAudioPlaylistLoad_playlistNames_lv)).performItemClick(null, 0, 0);
		// The loaded playlist must be a new object that is playing, not the one captured earlier.
		PcPage.waitFor(() -> loader.isFinishing() && manager.getPlaylist() != playlist && manager.isPlaying());
		assertEquals(4, manager.getPlaylist().size());
		// Row 3 is the second copy of two.mp3, and it still streams from the PC.
		play(player, 3, "Second Song");
		assertEquals(Uri.parse("http://127.0.0.1:" + server.httpPort + "/file/C%3A/Music/two.mp3"), manager.getCurrentTrack().source.uri);
	}

	@Test
	public void phoneTracksPickedIntoThePlayer() throws Exception {
		Activity player = player();
		// The tracks are written at the default storage root, where the phone picker lists them.
		File storage = new File(StorageUtils.getDefaultStorageRoot());
		track(new File(storage, "one.mp3"), "First Song");
		track(new File(storage, "two.mp3"), "Second Song");

		// a long press checks one, a tap the other
		Activity picker = addTrack(player, "From Phone/Tablet", BCPhoneExplorerIOActivity.class);
		PhoneExplorerBase phone = PcPage.findView(picker.getWindow().getDecorView(), PhoneExplorerBase.class);
		int one = PcPage.listed(phone, "one.mp3"), two = PcPage.listed(phone, "two.mp3");
		// The long press goes through the grid's listener to start multi-select with one.mp3
		// checked, and the tap then adds two.mp3.
		phone.gridView.getOnItemLongClickListener().onItemLongClick(phone.gridView, null, one, one);
		PcPage.idle(600);
		phone.gridView.performItemClick(null, two, two);
		picker.findViewById(ViewIds.filePickerTopBar_button1).performClick();
		picked(player, picker);
		// Three tracks: b.mp3 plus the two phone files. The title expected for row 2 is "two", the
		// file name without its extension, not the tag's title.
		assertEquals(3, MediaPlaybackManager.getInstance().getPlaylist().size());
		play(player, 2, "two");
	}

	@Test
	public void pcImagesOfferTheAppsGallery() throws Exception {
		// pc() returns the served root, so the 4×3 PNG lands in the served Music folder.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(pc(), "Music/pic.png"));
		PcPage page = new PcPage();
		page.addComputer(server.mainPort, "admin", "secret");
		page.connect();
		page.open("C:", "C:");
		page.open("Music", "C:\\Music");
		page.tap("pic.png");
		// Tapping the image starts an intent; the test checks that the package manager resolves it
		// to the app's gallery activity.
		Intent view = PcPage.waitFor(() -> shadowOf(page.activity).getNextStartedActivity());
		ResolveInfo offered = page.activity.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
		assertEquals(BCGalleryActivity.class.getName(), offered.activityInfo.name);
	}
}
