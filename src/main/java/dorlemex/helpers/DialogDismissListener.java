/*
 * Dismisses the BaseDialog given at construction whenever the dialog it is registered on reports a
 * dismissal, whichever DialogInterface fired.
 */
package dorlemex.helpers;

import android.content.DialogInterface;

import dorlemex.dialog.BaseDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	final PromptClickListener host;
	private final BaseDialog dialog;

	DialogDismissListener(PromptClickListener _host, BaseDialog _dialog) {
		host = _host;
		dialog = _dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		dialog.dismiss();
	}

}
