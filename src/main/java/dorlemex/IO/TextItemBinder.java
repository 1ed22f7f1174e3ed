/*
 * Base binder that writes a list item's title to a TextView and uses the item's order value as the
 * text colour, or grey 0xFFAAAAAA when order is -1.
 */
package dorlemex.IO;

import android.widget.TextView;

public abstract class TextItemBinder {

	public TextView label;

	public TextItemBinder(TextView label) {
		this.label = label;
	}

	public void bind(ListItem item) {
		this.label.setText(item.title);
		if (item.order != -1) {
			this.label.setTextColor(item.order);
		} else {
			this.label.setTextColor(0xFFAAAAAA);
		}
	}
}
