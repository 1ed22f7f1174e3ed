/*
 * ScrollBridge for the scrollbar colour, which is stored as the style's third border colour. A
 * colour close to the normal background needs confirmation before it is stored; any other colour
 * is stored at once.
 */
package dorlemex.IO;

import android.content.Context;

import dorlemex.helpers.ColorUtils;
import dorlemex.helpers.UiHelper;

class ScrollbarColorListener implements ScrollBridge {

	final StyleEditorDialog owner;

	ScrollbarColorListener(StyleEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void setPosition(int index, int value) {
		// A distance under 5.0 counts as too close, and the confirm handler receives the value, so
		// in that case storing waits for the user's click.
		if (ColorUtils.colorDistance(value, owner.style.getNormalBackgroundColor()) < 5.0d) {
			UiHelper.showConfirmDialog(
					"Scrollbar color seems to be same as background color. "
							+ "In this case, scroll bar may not get proper visual. Proceed ?",
					true, new OnRemoveClick(this, value), null, owner.activity);
		} else {
			owner.style.setThirdBorderColor(value);
		}
	}

	@Override
	public int getPosition(int index) {
		int result = owner.style.getThirdBorderColor();
		// Zero means no colour is set, so the platform's fast-scroll colour is reported instead.
		if (result == 0) {
			result = UiHelper.getFastScrollColor((Context) owner.activity);
		}
		return result;
	}

	@Override
	public boolean canScroll(int index) {
		return true;
	}
}
