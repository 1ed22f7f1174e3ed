package dorlemex.IO;

import android.view.View;

/**
 * Removes the style item at the stored position, then redraws the list so the row disappears.
 */
class OnRemoveClick implements View.OnClickListener {

	final ScrollbarColorListener owner;
	private final int position;

	OnRemoveClick(ScrollbarColorListener _o, int _p ) {
		owner = _o;
		position = _p;
	}

	@Override
	public void onClick(View v) {
		owner.owner.style.removeItem(position);
		// The list views are invalidated so the removed row is no longer drawn.
		owner.owner.styleList.invalidateViews();
	}

}
