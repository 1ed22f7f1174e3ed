package dorlemex.helpers;

import dorlemex.callbacks.Identified;
import dorlemex.dialog.MenuDialog;

/**
 * Registers a popup menu with its activity, which closes it when the display mode (orientation)
 * changes, since its placement was computed for the old one.
 */
class DialogHolder extends Identified {

	final MenuDialog dialog;

	DialogHolder(MenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handle(int displayMode) {
		dialog.dismiss();
	}
}
