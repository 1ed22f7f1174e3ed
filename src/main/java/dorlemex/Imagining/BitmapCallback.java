/*
 * Receives a Bitmap through onBitmapReady once one is ready.
 */
package dorlemex.Imagining;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapReady(Bitmap bmp);
}
