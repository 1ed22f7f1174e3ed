/*
 * Receives a permission request result: request code, permissions and grant results.
 */
package dorlemex.callbacks;

public interface PermissionResultListener
{

	void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
