/*
 * Opens a file picker restricted to BitmapLoader's image specs, using the owner's callbacks; the
 * chosen file goes to a SizeCheckCallback holding this listener and the item.
 */
package dorlemex.IO;

import android.view.View;

import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;
import dorlemex.helpers.BitmapLoader;

class OnPickImageClick implements View.OnClickListener {

	final ImageItemHolder owner;
	private final SizeLimitedItem item;

	OnPickImageClick( ImageItemHolder _o, SizeLimitedItem _i ) {
		owner = _o;
		item = _i;
	}

	public void onClick( View v ) {
		FilePickerDialog.showFilePicker( owner.callbacks, BitmapLoader.getImageSpecs(), "Select an image", false, null, new SizeCheckCallback( this, item ) );
	}

	
}
