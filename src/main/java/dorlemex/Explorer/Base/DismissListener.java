/*
 * When the dialog it is attached to is dismissed, the host's owner activity is finished with
 * false, whatever caused the dismissal.
 */
package dorlemex.Explorer.Base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class DismissListener implements OnDismissListener {

	final PermissionResultHandler host;
	
	DismissListener(PermissionResultHandler host) {
		this.host = host;
	}
	
	@Override
	public void onDismiss(DialogInterface v) {
		host.owner.finishActivity(false);		
	}
}
