package dorlemex.Activities;

import android.app.Activity;
import android.os.Bundle;

import dorlemex.helpers.UiHelper;

/**
 * Invisible activity started once at launch: toasts asked for before the app could show them
 * wait in UiHelper's queue, and this shows them all and closes.
 */
public class ToastHelperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiHelper.flushToastQueue();
		finish();
	}
}
