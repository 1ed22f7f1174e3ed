/*
 * Opens the color dialog for one paged entry when its button is clicked. It seeds the dialog from
 * the entry's scroll bridge at the stored index and reports the chosen value through a
 * ValueChangeListener.
 */
package dorlemex.IO;

import android.view.View;
import android.widget.ImageButton;

class ItemActionListener implements View.OnClickListener {
	final StyleColorHolder owner;
	private final PagedEntry entry;
	private final int index;
	private final ImageButton button;
	
	ItemActionListener(StyleColorHolder owner, ImageButton button, PagedEntry entry, int index) {
		this.owner = owner;
		this.button = button;
		this.entry = entry;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
    	StyleColorHolder.showColorDialog(button.getContext(), entry.bridge.canScroll(index), entry.bridge.getPosition(index), new ValueChangeListener(this, entry, index));
	}
}
