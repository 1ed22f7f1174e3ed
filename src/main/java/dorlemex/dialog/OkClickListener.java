/*
 * OK handler for the colour dialog: a valid hex value is sent to the optional colorListener and
 * the dialog closes, while an invalid one shows a toast and leaves the dialog open.
 */
package dorlemex.dialog;

import android.view.View;

import dorlemex.helpers.UiHelper;

class OkClickListener implements View.OnClickListener {

	final ColorPickerDialog dialog;
	
	OkClickListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Integer color = this.dialog.parseHexColor();

	    if (color != null) {	    	
	    	if (this.dialog.colorListener != null)
	    		this.dialog.colorListener.onPosition(color);
	    	
	        this.dialog.dismiss();
	    } else {
	      UiHelper.makeLongToast("Invalid color");
	    }
	
	}
		
	
}
