package dorlemex.appdata;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grants access to the current pager item.
 *
 */
public abstract class PrimaryViewPagerAdapter extends PagerAdapter {

	private View primaryView;

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Assumes each page object is the page View itself; any other type throws
		// ClassCastException here.
		primaryView = (View) object;
	}

	/**
	 * Returns the current view.
	 *
	 * @return View
	 */
	public View getPrimaryView() {
		return primaryView;
	}
}
