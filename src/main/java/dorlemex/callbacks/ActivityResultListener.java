/*
 * Receives an activity result: request code, result code and returned intent.
 */
package dorlemex.callbacks;

import android.content.Intent;

public interface ActivityResultListener
{

	void onActivityResult(int requestCode, int resultCode, Intent data);

}
