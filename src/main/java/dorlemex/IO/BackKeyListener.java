/*
 * Intercepts the back key on an editor view: when the key is released it asks the holder to show
 * its buttons again and consumes the event.
 */
package dorlemex.IO;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	final IntegerEditorHolder screen;

	BackKeyListener(IntegerEditorHolder screen) {
		this.screen = screen;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			screen.showButtons();
			return true;
		} 
		
		return false;
	}
}
