package dorlemex.IO;

import android.view.View;

/**
 * Stores the confirmed scrollbar colour, then redraws the list so the row shows it.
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
		owner.owner.style.setThirdBorderColor(position);
		owner.owner.styleList.invalidateViews();
	}

}
