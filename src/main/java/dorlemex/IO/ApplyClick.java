/*
 * Click listener that parses the owner's editor text as an integer and, when the item's value
 * source accepts it for the stored index, shows the owner's buttons and rebinds the item.
 */
package dorlemex.IO;

import android.view.View;

import dorlemex.helpers.UiHelper;

class ApplyClick implements View.OnClickListener {

	final IntegerEditorHolder owner;
	private final TextSizeItem item;
	private final int index;

	ApplyClick(IntegerEditorHolder _o, TextSizeItem _i, int _index) {
		owner = _o;
		item = _i;
		index = _index;
	}

	public void onClick(View v) {
		try {
			if ( item.valueSource.isSelectable( index, Integer.parseInt(owner.editor.getText().toString())) ) {
				owner.showButtons();
				owner.bind(item);
			}
		}
		catch( Exception ex ) {
			UiHelper.logException(ex);
		}
	}

}
