/*
 * Click listener that calls finish on the size-limited item's callback when tapped.
 */
package dorlemex.IO;

import android.view.View;

class OnEditClick implements View.OnClickListener {

	final ImageItemHolder owner;
	private final SizeLimitedItem item;

	OnEditClick(ImageItemHolder _o, SizeLimitedItem _i ) {
		owner = _o;
		item = _i;
	}

	public void onClick( View v ) {
		item.callback.finish();
	}


}
