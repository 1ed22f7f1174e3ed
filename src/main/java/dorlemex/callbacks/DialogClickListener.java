/*
 * Callback told of a dialog click, given the dialog's DialogInterface.
 */
package dorlemex.callbacks;

import android.content.DialogInterface;

public interface DialogClickListener
{

	void onDialogClick(DialogInterface dialogInterface);

}
