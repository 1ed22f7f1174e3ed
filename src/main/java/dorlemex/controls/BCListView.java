/*
 * A ListView that can redraw one row in place: refreshItem scans the visible positions for the
 * given object and has the adapter rebind that row's existing view.
 */
package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class BCListView extends ListView {

	public BCListView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}
	
	public BCListView(Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	public BCListView(Context context) {
		super(context);
	}
	
	public void refreshItem(Object thing){
		int first = this.getFirstVisiblePosition();
		int last = this.getLastVisiblePosition();
		for (int i = first; i <= last; i++) {
			// Items are matched by identity, not equals. Only the first visible match is
			// refreshed, and items off screen are ignored.
			if (thing == this.getItemAtPosition(i)) {
				// Child indexes count from the first visible position, so position first is child
				// 0. The view getView returns is discarded, so the adapter has to update the
				// passed view itself.
				View view = this.getChildAt(i - first);
				getAdapter().getView(i, view, this);
				break;
			}
		}
	}

}
