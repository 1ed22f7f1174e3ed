/*
 * Hides the progress bar and restarts the spinner animation by calling stop and then start on it.
 */
package dorlemex.Explorer.Server;

import android.view.View;
import android.widget.ProgressBar;

import dorlemex.ui.GifAnimationDrawable;

class ProgressRestartRunnable implements Runnable
{
	final ProgressListener owner;
	
	ProgressRestartRunnable(ProgressListener owner,ProgressBar progressBar, GifAnimationDrawable spinner)
	{
		this.owner = owner;
		this.progressBar = progressBar;
		this.spinner = spinner;
	}
	
	private final ProgressBar progressBar;
	private final GifAnimationDrawable spinner;
	
	@Override
	public void run()
	{
		progressBar.setVisibility(View.GONE);

		spinner.stop();
		spinner.start();
	}
}
