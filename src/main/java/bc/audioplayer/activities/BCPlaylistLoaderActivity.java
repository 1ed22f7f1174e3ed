/*
 * Fills the saved-playlist list and keeps a bottom menu in step with what is checked. populateList
 * reads and sorts the names, marks the playlist the player holds, then builds the menu;
 * PlaylistGridView rebuilds the menu when the checked count changes. Menu buttons pass their
 * number through LoaderMenuClick to handleMenuItem, while Delete gets its own listener bound to
 * the items checked at that moment. Loading runs as a ProgressTask whose callback is
 * LoadPlaylistTask.
 */
package bc.audioplayer.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.audioplayer.LayoutIds;
import app.audioplayer.MediaPlaybackManager;
import app.audioplayer.Playlist;
import app.audioplayer.PlaylistLoadAdapter;
import app.audioplayer.PluginApi;
import app.audioplayer.PluginHolder;
import app.audioplayer.ResourceIds;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.appdata.ProgressTask;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.UiHelper;
import dorlemex.model.NameHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the saved playlists. A tap loads one into the player; long presses check some, and the
 * bottom menu deletes, renames, exports or puts a homescreen shortcut to them. With nothing
 * checked it imports playlist files. A "PlaylistName" extra (a homescreen shortcut) loads that
 * playlist at once.
 */
public class BCPlaylistLoaderActivity extends LifecycleActivity
{
	PlaylistGridView playlistGrid;
	PlaylistLoadAdapter adapter;
	TextView emptyView;
	LinearLayout menuBar;

	/**
	 * Null when no manager exists or it has been released, so callers check only one thing.
	 */
	static Playlist getActivePlaylist()
	{
		MediaPlaybackManager manager = MediaPlaybackManager.getInstance();
		return manager != null && !manager.released ? manager.getPlaylist() : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.bc_audio_playlist_load);
		playlistGrid = (PlaylistGridView) findViewById(ResourceIds.bcAudioPlaylistLoad_playlistNames_lv);
		emptyView = (TextView) findViewById(ResourceIds.bcAudioPlaylistLoad_emptyList_tv);
		menuBar = (LinearLayout) findViewById(ResourceIds.bcAudioPlaylistLoad_bottom_mb);
		playlistGrid.setOnItemClickListener(new PlaylistGridClick(this));
		playlistGrid.setOnItemLongClickListener(new PlaylistItemLongClick(this));
		populateList();

		String name = getIntent().getStringExtra("PlaylistName");
		// Runs after populateList, so the list is already built when a shortcut's load starts.
		if (!TextUtils.isEmpty(name))
			loadPlaylist(name, true);
	}

	void populateList()
	{
		String[] names = Playlist.listPlaylists(this);
		if (names == null)
			names = new String[0];
		// Case-insensitive, so "abc" sorts before "Beta".
		Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		Playlist active = getActivePlaylist();
		ArrayList<NameHolder> items = new ArrayList<NameHolder>(names.length);
		int selected = -1;
		for (int i = 0; i < names.length; i++)
		{
			items.add(new NameHolder(names[i]));
			// Only a saved playlist with exactly the same name counts; an unsaved playlist in the
			// player leaves selected at -1.
			if (active != null && active.saved && names[i].equals(active.getName()))
				selected = i;
		}
		// The adapter is replaced on each call, and buildMenu reads the checked items from this
		// new adapter.
		adapter = new PlaylistLoadAdapter(playlistGrid, this, true, items, selected);
		playlistGrid.setAdapter(adapter);
		emptyView.setVisibility(names.length == 0 ? View.VISIBLE : View.GONE);
		buildMenu();
	}

	/**
	 * The bottom menu: import with nothing checked; otherwise the actions on the checked
	 * playlists (rename and shortcut for one only).
	 */
	void buildMenu()
	{
		// Rebuilt from scratch each time, so no button from the previous check state remains.
		menuBar.removeAllViews();
		NameHolder[] checked = getChecked();
		if (checked.length == 0)
		{
			// Menu numbers: 0 delete, 1 import, 2 rename, 3 shortcut, 4 export, 5 cancel;
			// handleMenuItem branches on them.
			addMenuButton("Import", 1);
			return;
		}
		Button delete = addMenuButton("Delete", 0);
		// Replaces the LoaderMenuClick that addMenuButton set, so Delete acts on this checked
		// array and never reaches handleMenuItem.
		delete.setOnClickListener(new DeleteClick(this, checked));
		if (checked.length == 1)
		{
			addMenuButton("Rename", 2);
			addMenuButton("Shortcut", 3);
		}
		addMenuButton("Export", 4);
		addMenuButton("Cancel", 5);
	}

	Button addMenuButton(String text, int id)
	{
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(new LoaderMenuClick(this, id));
		// Width 0 with weight 1 shares the bar equally: two buttons take half each, five take a
		// fifth each.
		menuBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		return button;
	}

	NameHolder[] getChecked()
	{
		// Gives an empty array before populateList sets the adapter, so buildMenu and
		// handleBackKey can run early.
		return adapter == null ? new NameHolder[0] : (NameHolder[]) adapter.getCheckedItems();
	}

	void handleMenuItem(int id)
	{
		// The checked items are read again at click time, and rename and shortcut act only when
		// exactly one is checked.
		NameHolder[] checked = getChecked();
		PluginApi plugin = PluginHolder.getPlugin();
		if (id == 1)
		{
			if (plugin != null)
				plugin.shareTrackWithFlag(this, ".bpf", "Import Playlists", true, null, new PlaylistFilesCallback(this));
		}
		else if (id == 2 && checked.length == 1)
		{
			MessageDialog dialog = new MessageDialog("Rename", this, true);
			dialog.setCancelable(true);
			dialog.setInput(checked[0].value);
			dialog.addButton("Rename", new SavePlaylistClick(this, dialog, checked[0].value));
			dialog.show();
		}
		else if (id == 3 && checked.length == 1)
			UiHelper.showShortcutNameDialog(checked[0].value, this, new ShortcutCreator(this, checked[0].value));
		else if (id == 4 && checked.length > 0 && plugin != null)
		{
			// One playlist goes through the single-file share with its name passed along; several
			// go through the multi-item share.
			if (checked.length == 1)
				plugin.shareTrack(this, ".bpf", "Export Playlist", checked[0].value, null, new SingleNameFileFilter(this, checked));
			else
				plugin.shareItem(this, "Export Playlists", false, null, new MultiNameFileFilter(this, checked));
		}
		else if (id == 5)
			handleBackKey(false);
	}

	@Override
	public int getContentLayout()
	{
		return LayoutIds.bc_audio_playlist_load;
	}

	@Override
	public void initViews()
	{
	}

	@Override
	protected boolean handleMenuKey(boolean fromLongPress)
	{
		return false;
	}

	/**
	 * With playlists checked, back unchecks them and brings the plain menu back.
	 */
	@Override
	protected boolean handleBackKey(boolean fromLongPress)
	{
		// With nothing checked, the key is left to the default back handling.
		if (getChecked().length == 0)
			return false;
		adapter.reset();
		adapter.notifyDataSetChanged();
		new BackClick(this).run0();
		return true;
	}

	/**
	 * Loads the named playlist in the background and hands it to the player.
	 */
	void loadPlaylist(String name, boolean finishOnError)
	{
		// The callback is attached before executeNoArgs and receives the dialog itself.
		ProgressTask dialog = new ProgressTask(this, "Loading...Please wait", true, null);
		dialog.callback = new LoadPlaylistTask(this, this, name, dialog, finishOnError);
		dialog.executeNoArgs();
	}
}
