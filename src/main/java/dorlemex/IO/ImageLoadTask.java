/*
 * Loads the existing and new file icons for the item-exists dialog off the UI thread, showing
 * progress bars meanwhile. doInBackground fills the two icon fields, and onPostExecute reads them
 * on the UI thread and sets them into their views.
 */
package dorlemex.IO;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dorlemex.Explorer.Base.ExplorerPreferenceKeys;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class ImageLoadTask extends CompatAsyncTask {
	final ItemExistsDialog dialog;
	private final ItemInfo info;
	private final ImageView existingIconView;
	private final ImageView newIconView;
	private final ProgressBar existingProgress;
	private final ProgressBar newProgress;
	Drawable existingIcon;
	Drawable newIcon;
	
	ImageLoadTask(ItemExistsDialog dialog, ItemInfo info, ImageView existingIconView, ImageView newIconView, ProgressBar existingProgress, ProgressBar newProgress) {
		this.dialog = dialog;
		this.info = info;
		this.existingIconView = existingIconView;
		this.newIconView = newIconView;
		this.existingProgress = existingProgress;
		this.newProgress = newProgress;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		try {
			existingIcon = info.getExistingIcon();
			newIcon = info.getNewIcon();
			info.prepareIcons();
		} catch (OutOfMemoryError ome) {
			// Low memory only posts a toast; an icon loaded before the error is still shown.
			UiHelper.postLongToast("Running low on memory");
		} catch (Exception ex) {
			// Errors are reported once per the preference key, and the exception is shown only
			// when reportExceptionOnce returns true.
			if (CrashReporter.reportExceptionOnce(ex, ExplorerPreferenceKeys.getBcioaeiseKey(), false)) {
				UiHelper.postException(ex);
			}
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The dialog may have been dismissed while loading ran, so views are touched only while it
		// still shows and has a window; otherwise even the progress bars are left as they are.
		if (dialog.isShowing() && dialog.getWindow() != null) {
			if (existingIcon != null) {
				existingIconView.setImageDrawable(existingIcon);
			}
			
			if (newIcon != null) {
				newIconView.setImageDrawable(newIcon);
			}
			
			existingProgress.setVisibility(View.GONE);
			newProgress.setVisibility(View.GONE);
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		existingProgress.setVisibility(View.VISIBLE);
		newProgress.setVisibility(View.VISIBLE);
		
		super.onPreExecute();
	}
}
