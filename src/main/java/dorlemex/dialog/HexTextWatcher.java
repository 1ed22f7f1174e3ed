/*
 * Text watcher that parses the colour dialog's hex field after each edit and moves the picker and
 * preview to the result; edits are ignored while the dialog's updating flag is set.
 */
package dorlemex.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class HexTextWatcher implements TextWatcher {

	final ColorPickerDialog dialog;
	
	HexTextWatcher(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void afterTextChanged(Editable text) {
		
		if (!this.dialog.updating) {
		
			String colorText = this.dialog.hexInput.getText().toString();

			if (colorText.startsWith("#")) {
				colorText = colorText.substring(1);
			}

			// In RGB mode an eight-digit value is rewritten to its last six digits; this setText
			// runs the watcher again on the shortened text before the parse below.
			if (!this.dialog.alphaSliderVisible && colorText.length() == 8) { // RGB mode
				this.dialog.hexInput.setText((this.dialog.hashPrefix ? "#" : "") + colorText.substring(2));
			}

			Integer color = this.dialog.parseHexColor();

			if (color != null) {
				this.dialog.picker.setColor(color, false);
				this.dialog.updatePreview(color);

				
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }

}
