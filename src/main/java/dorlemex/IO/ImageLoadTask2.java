/*
 * Background task that loads an item's thumbnail and prepares its icons for a dialog, with a
 * progress bar shown while it runs. onPreExecute shows the bar, doInBackground fills the drawable
 * field, and onPostExecute applies it to the image view and hides the bar.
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

class ImageLoadTask2 extends CompatAsyncTask{

	final ItemExistsDialog dialog;
	
	private final ProgressBar progressBar;
	private final ItemInfo loader;
	Drawable drawable;
	private final ImageView imageView;
	
	ImageLoadTask2(ItemExistsDialog dialog, ItemInfo loader, ImageView imageView, ProgressBar progressBar) {
		this.dialog = dialog;
		this.loader = loader;
		this.imageView = imageView;
		this.progressBar = progressBar;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		try{
		drawable = loader.getThumbnail();
		loader.prepareIcons();
		} catch(OutOfMemoryError e){
			UiHelper.postLongToast("Running low on memory");
		} catch(Exception e){
			// Other failures are reported to CrashReporter under a preference key, and shown to
			// the user only when that call returns true.
			if (CrashReporter.reportExceptionOnce(e
					, ExplorerPreferenceKeys.getBcioaei2seKey(), false)){
				UiHelper.postException(e);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// Skips the views when the dialog has been dismissed or has no window, so a late result
		// does not touch a closed dialog. The progress bar is hidden only in this case.
		if (dialog.isShowing() && dialog.getWindow() != null){
			// A null drawable, from a failed or empty load, leaves the image view's current
			// picture in place.
			if (drawable != null){
				imageView.setImageDrawable(drawable);
			}
			progressBar.setVisibility(View.GONE);			
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	
}
