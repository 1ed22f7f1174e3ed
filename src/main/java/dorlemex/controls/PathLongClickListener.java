/*
 * A long-click listener for a BCPathBar item that sends the item's path and following segment to
 * the bar's current PathListener. It reads the listener at click time and reports false when none
 * is set.
 */
package dorlemex.controls;

import android.view.View;

class PathLongClickListener implements View.OnLongClickListener {
	
	final BCPathBar bar;

	PathLongClickListener(BCPathBar bar, String path, String nextSegment) {
		this.bar = bar;
		this.path = path;
		this.name = nextSegment;
	}
	
	private final String path, name;
	
	@Override
	public boolean onLongClick(View v) {
		return bar.listener != null ? bar.listener.onPathLongClick(path, name) : false;
	}
	
}
