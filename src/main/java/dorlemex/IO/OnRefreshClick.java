/*
 * Click listener that calls prepare on the size-limited item's callback when its view is tapped.
 */
package dorlemex.IO;

import android.view.View;

class OnRefreshClick implements View.OnClickListener {

	final RemoveImageClickListener owner;
	private final SizeLimitedItem item;

	OnRefreshClick( RemoveImageClickListener _o, SizeLimitedItem _i ) {
		owner = _o;
		item = _i;
	}

	public void onClick(View v) {
		item.callback.prepare();
	}

}
