/*
 * Holds one bottom-menu number and hands it to the loader's handleMenuItem when its button is
 * tapped.
 */
package bc.audioplayer.activities;

import android.view.View;

class LoaderMenuClick implements View.OnClickListener
{
	final BCPlaylistLoaderActivity activity;
	private final int id;

	LoaderMenuClick(BCPlaylistLoaderActivity act, int menuId)
	{
		activity = act;
		id = menuId;
	}

	@Override
	public void onClick(View view)
	{
		activity.handleMenuItem(id);
	}
}
