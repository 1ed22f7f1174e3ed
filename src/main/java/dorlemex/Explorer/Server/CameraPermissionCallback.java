/*
 * Handles the result of a camera permission request for WifiServerExplorer, and either starts the
 * QR scan or tells the user that permission was denied.
 */
package dorlemex.Explorer.Server;

import dorlemex.callbacks.PermissionResultListener;
import dorlemex.helpers.UiHelper;

class CameraPermissionCallback implements PermissionResultListener {
    final WifiServerExplorer owner;

    CameraPermissionCallback(WifiServerExplorer owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as denied. 0 is PackageManager.PERMISSION_GRANTED, so only
        // a granted first entry goes on to the scan.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            UiHelper.makeLongToast("Camera permission denied by user");
        } else {
            this.owner.startQrScan();
        }
    }
}
