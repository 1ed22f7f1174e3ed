package bc.audioplayer.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.audioplayer.LayoutIds;
import app.audioplayer.MediaPlaybackManager;
import app.audioplayer.PlayerBackend;
import app.audioplayer.Playlist;
import app.audioplayer.ResourceIds;
import dorlemex.Explorer.Base.AppSettings;

/**
 * Saves the playing playlist. A saved playlist is saved again under its name at once, unless
 * "SaveAs" asks for a name; an unsaved one always asks. The free edition keeps no more saved
 * playlists than its PlayerBackend allows.
 */
public class BCPlaylistSaveActivity extends Activity
{
	EditText nameInput;
	View progressView;
	View contentView;
	Playlist playlistStore;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MediaPlaybackManager manager = MediaPlaybackManager.getInstance();
		playlistStore = manager != null && !manager.released ? manager.getPlaylist() : null;
		if (playlistStore == null)
		{
			finish();
			return;
		}
		setContentView(LayoutIds.bc_audio_playlist_save);
		nameInput = (EditText) findViewById(ResourceIds.bcAudioPlaylistSave_name_et);
		progressView = findViewById(ResourceIds.bcAudioPlaylistSave_saving_pb);
		contentView = findViewById(ResourceIds.bcAudioPlaylistSave_sv);
		findViewById(ResourceIds.bcAudioPlaylistSave_btn).setOnClickListener(new SaveNameClick(this));
		progressView.setVisibility(View.GONE);

		playlistStore.refreshSaved(this);
		if (playlistStore.saved)
			nameInput.setText(playlistStore.getName());
		if (playlistStore.saved && !getIntent().getBooleanExtra("SaveAs", false))
			savePlaylist(playlistStore.getName());
	}

	void savePlaylist(String name)
	{
		PlayerBackend backend = PlayerBackend.backend;
		if (!AppSettings.isPremium() && backend != null && !Playlist.playlistExists(this, name)
				&& Playlist.countPlaylists(this) >= backend.getSessionId())
		{
			backend.init(this);
			return;
		}
		new PlaylistSaveTask(this, name, false).executeNoArgs();
	}
}
