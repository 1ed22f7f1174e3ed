/*
 * Routes key presses in an explorer dialog to its explorer. Back goes to handleBack(true) and Menu
 * opens the right menu. The return value tells the dialog whether the key was consumed.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final BaseExplorerDialog dialog;

    BackKeyListener(BaseExplorerDialog bd) {
        dialog = bd;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        // From API level 7 on, keys act on release; before that, on press. Either way each press
        // is handled once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1 ? event.getAction() == KeyEvent.ACTION_UP : event.getAction() == KeyEvent.ACTION_DOWN) {
            // Repeated Back events from a held key are ignored.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                handled = this.dialog.explorer.handleBack(true);
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                handled = this.dialog.explorer.openRightMenu();
            }
        }
        return handled;
    }
}
