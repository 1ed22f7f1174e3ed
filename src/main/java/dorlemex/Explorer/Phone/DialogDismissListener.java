/*
 * Decides what the explorer shows after a copy or move dialog closes, reading state from the
 * finished FileCopyTask. Checks run in order and the first match wins: a finish callback gets the
 * cancel flag and focus name. Otherwise a copy into the current folder opens the focus name or
 * reloads, and a move out of the current folder or a media refresh request reloads. If nothing
 * matches, the view is left alone.
 */
package dorlemex.Explorer.Phone;

import android.content.DialogInterface;
import android.text.TextUtils;

import dorlemex.callbacks.DialogClickListener;

class DialogDismissListener implements DialogClickListener
{
	final FileCopyTask dialog;

	DialogDismissListener(FileCopyTask dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onDialogClick(DialogInterface dlg)
	{

		if(dialog.finishCallback != null) dialog.finishCallback.onMessage(
				dialog.cancelled, dialog.focusName);
		else if(dialog.targetIsCurrentDir){

			if(!TextUtils.isEmpty(dialog.focusName)) 
				dialog.explorer.openPath(dialog.focusName, false,false);
			else 
	
				dialog.explorer.reloadWithState(true,false);
	
		}
		else if(dialog.explorer.currentPath.equalsIgnoreCase(dialog.srcDir)
				&& dialog.move) {
	
			dialog.explorer.reloadWithState(true,false);
	
		}
		else if(dialog.refreshMedia)
		{
			dialog.explorer.reloadWithState(true,false);

		}

	}
}
