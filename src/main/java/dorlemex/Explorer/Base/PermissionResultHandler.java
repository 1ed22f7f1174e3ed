/*
 * Handles runtime-permission results for ExplorerBaseActivity's request code only. If every result
 * is granted it goes on with initFromIntent; otherwise it shows an OK dialog asking for the
 * permissions and attaches a DismissListener to that dialog.
 */
package dorlemex.Explorer.Base;

import android.content.pm.PackageManager;

import dorlemex.helpers.UiHelper;
import dorlemex.callbacks.PermissionResultListener;

class PermissionResultHandler implements PermissionResultListener {
	final ExplorerBaseActivity owner;
	PermissionResultHandler(ExplorerBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
		if(requestCode == ExplorerBaseActivity.permissionRequestCode) {
			// An empty result array, which Android delivers when the request is interrupted,
			// counts as not granted.
			boolean grantedAll = grantResults.length > 0;
			for(int perm : grantResults) {
				if(perm != PackageManager.PERMISSION_GRANTED) {
					grantedAll = false;
					break;
				}
			}
			
			if(!grantedAll) {
				UiHelper.showOkDialog("", 
						"The app doesn't have required permission(s). Please grant permission(s) to run properly.", 
						owner, null).setOnDismissListener(new DismissListener(this));
			}
			else {
				owner.initFromIntent();
			}
		}
	}
}
