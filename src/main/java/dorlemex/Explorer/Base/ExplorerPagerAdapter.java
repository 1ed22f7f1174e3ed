/*
 * Pager adapter that takes its pages from a PageList and uses each page's view itself as the page
 * key. Views are added to and removed from the pager container on demand, and no page state is
 * saved or restored.
 */
package dorlemex.Explorer.Base;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import dorlemex.helpers.Logger;

public class ExplorerPagerAdapter extends PagerAdapter {

	private PageList items;

	public ExplorerPagerAdapter(Context ctx, PageList pg) {
		items = pg;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		Logger.logInfo("ynJ", "View removed : " + object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Each PageList entry is cast to ExplorerList; the view returned here is also the object
		// that isViewFromObject compares by identity.
		View view = ((ExplorerList) items.get(position)).getView();
		container.addView(view);

		Logger.logInfo("ynJ", "View added : " + view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
