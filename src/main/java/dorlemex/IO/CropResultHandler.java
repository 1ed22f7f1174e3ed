/*
 * Handles the result of a crop activity. On success it hands the saved image path and the crop
 * rectangle text to a pair listener. It then deletes the saved image and, unless told to keep it,
 * the source file; any other result code is ignored and nothing is deleted.
 */
package dorlemex.IO;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import dorlemex.callbacks.ActivityResultListener;

import java.io.File;

class CropResultHandler implements ActivityResultListener {
	private final dorlemex.callbacks.PairListener resultListener;
	private final boolean keepSource;
	private final String sourcePath;
	
	CropResultHandler(dorlemex.callbacks.PairListener resultListener, boolean keepSource, String sourcePath) {
		this.resultListener = resultListener;
		this.keepSource = keepSource;
		this.sourcePath = sourcePath;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			String path = data.getStringExtra("image-save-path");
			String cropProfile = data.getStringExtra("cropRect");
			
			if (TextUtils.isEmpty(path) == false) {
				if (resultListener != null) {
                	resultListener.onPair(path, cropProfile);
				}
				
				// The file is deleted as soon as onPair returns, so the listener must finish with
				// it inside that call.
				new File(path).delete();

                if (keepSource == false) {
                	new File(sourcePath).delete();
                }
			}
		}
	}
}
