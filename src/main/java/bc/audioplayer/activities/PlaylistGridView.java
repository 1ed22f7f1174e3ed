package bc.audioplayer.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import dorlemex.appdata.SelectableAdapter;
import dorlemex.controls.SelectionListener;

/**
 * The list of saved playlists. A tap loads one; a long press checks it, and the loader's bottom
 * menu then acts on the checked ones.
 */
public class PlaylistGridView extends ListView implements SelectionListener
{
	boolean busy = false;

	public PlaylistGridView(Context context)
	{
		super(context);
	}

	public PlaylistGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Object getItem(int position)
	{
		return getAdapter().getItem(position);
	}

	public boolean isItemDisabled(int position)
	{
		ListAdapter adapter = getAdapter();
		return adapter == null || position < 0 || position >= adapter.getCount();
	}

	/**
	 * True while a playlist is loading.
	 */
	public boolean isBusy()
	{
		return busy;
	}

	public boolean isReady()
	{
		return getAdapter() != null;
	}

	public boolean selectItem(int position)
	{
		SelectableAdapter adapter = (SelectableAdapter) getAdapter();
		if (adapter == null || isItemDisabled(position))
			return false;
		adapter.setChecked(position, true, true);
		adapter.notifyDataSetChanged();
		return true;
	}

	@Override
	public void onCheckedCountChanged(int count)
	{
		if (getContext() instanceof BCPlaylistLoaderActivity)
			((BCPlaylistLoaderActivity) getContext()).buildMenu();
	}
}
