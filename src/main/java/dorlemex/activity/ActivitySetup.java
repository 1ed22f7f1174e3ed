package dorlemex.activity;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup done before an activity's super.onCreate.
 */
public final class ActivitySetup
{
	private ActivitySetup()
	{
	}

	/**
	 * With fullScreen set the window covers the status bar.
	 */
	public static void prepare(Activity activity, boolean fullScreen)
	{
		if(fullScreen)
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
