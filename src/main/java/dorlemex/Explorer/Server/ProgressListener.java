/*
 * Reacts to a load result. On success it hides the progress bar, then stops and starts the
 * spinner. Otherwise it posts a restart task to the image view.
 */
package dorlemex.Explorer.Server;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dorlemex.callbacks.BooleanListener;
import dorlemex.ui.GifAnimationDrawable;

class ProgressListener implements BooleanListener {
	final WifiServerExplorer owner;
	private final ProgressBar progressBar;
	private final GifAnimationDrawable spinner;
	private final ImageView imageView;

	ProgressListener(WifiServerExplorer wifiServerExplorer,
			ProgressBar progressBar, GifAnimationDrawable spinner,
			ImageView imageView) {
		owner = wifiServerExplorer;
		this.progressBar = progressBar;
		this.spinner = spinner;
		this.imageView = imageView;
	}

	@Override
	public void onBoolean(boolean loaded) {
		if (loaded) {
			progressBar.setVisibility(View.GONE);
			spinner.stop();
			spinner.start();
		} else {
			// View.post puts the restart on the view's UI thread queue instead of running it here.
			imageView.post(new ProgressRestartRunnable(this, progressBar,
					spinner));
		}
	}
}
