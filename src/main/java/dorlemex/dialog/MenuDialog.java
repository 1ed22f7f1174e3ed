/*
 * Popup-style dialog that closes when the menu key is released, but only if the matching press was
 * a fresh one seen by this dialog. It can also cap its window height once it gains focus.
 */
package dorlemex.dialog;

import android.content.Context;
import android.view.KeyEvent;

import dorlemex.compat.CompatFacade;
import dorlemex.helpers.Logger;

/*
 * MenuDialog is used to emulate a popup menu.
 * It kills itself when the user releases the menu key.
 */

public final class MenuDialog extends ClosableDialog {

	/*
	 * Track when a key is pressed. Hence make sure it is a fresh key press.
	 */
	Boolean keyDownPending = null;
	/**
	 * Cap in pixels, compared with the decor view's measured height; -1 means no cap.
	 */
	int maxHeight = -1;
	
	public MenuDialog(Context context, int theme) {

		super(context, theme);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.logError("keys", "Menu onKeyDown. keycode:" + keyCode + ", repeat:" + event.getRepeatCount());
		if (event.getRepeatCount() == 0) {
			keyDownPending =  true;
		}
		else {
			keyDownPending = false;
		}
		
        boolean retVal = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {            
            CompatFacade.startKeyTracking(event);
            retVal = true;
        }
        else {
        	retVal = super.onKeyDown(keyCode, event);
        }
        
        return retVal; 
    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.logError("keys", "Menu onKeyUp. keycode:" + keyCode + ", repeat:" + event.getRepeatCount());

        // Reading and clearing the flag pairs each up with at most one down. Null means no down
        // was seen, and false means the last down was a repeat; both fall through to super, so a
        // held key does not close the menu.
        Boolean _keyDownPending = keyDownPending;
        keyDownPending = null;
        boolean retVal = false;
        if (_keyDownPending != null && _keyDownPending && isShowing() && keyCode == KeyEvent.KEYCODE_MENU) {
        	cancel();
        	retVal = true;
        }
        else {
        	retVal = super.onKeyUp(keyCode, event);
        }
        
		return retVal;
	}
	
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if (maxHeight != -1) {
			if (hasFocus) {
				int menuHeight = getWindow().getDecorView().getMeasuredHeight();
				int menuWidth = getWindow().getDecorView().getWidth();
				
				if (menuHeight > maxHeight) {
					// Keeps the current width and clamps only the height, e.g. a measured height
					// of 900 with a cap of 600 becomes 600.
					getWindow().setLayout(menuWidth, maxHeight);
				}
			}
		}
	}
}
