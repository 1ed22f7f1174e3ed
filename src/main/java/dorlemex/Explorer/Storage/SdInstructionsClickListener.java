/*
 * Click handler for the storage-access instructions dialog. While more than 25 dp of instructions
 * remain below the visible area, each click scrolls down by 100 dp. Only after that does a click
 * open the system document-tree picker, whose result goes to SdAccessResultListener.
 */
package dorlemex.Explorer.Storage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import dorlemex.contracts.ActivityProvider;
import dorlemex.callbacks.Action;
import dorlemex.callbacks.ActivityResultListener;
import dorlemex.compat.DocumentTreeCompat;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;
import dorlemex.IO.StorageLocation;

class SdInstructionsClickListener implements View.OnClickListener {

	private final ScrollView scrollView;
	private final ActivityProvider provider;
	private final Activity activity;
	private final StorageLocation location;
	private final CheckBox checkBox;
	private final BaseDialog dialog;
	private final Action action;

	SdInstructionsClickListener(ScrollView scrollView,
			ActivityProvider provider, Activity activity,
			StorageLocation location, CheckBox checkBox, BaseDialog dialog, Action action) {
		this.scrollView = scrollView;
		this.provider = provider;
		this.activity = activity;
		this.location = location;
		this.checkBox = checkBox;
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// The remaining content is the child's bottom minus the visible bottom edge; with bottom
		// 2000 px, height 800 px and scrollY 1000 px, 200 px remain.
		boolean scrollable = scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY()) > UiHelper.dpToPx(25);
		
		if(scrollable){
			scrollView.smoothScrollBy(0, UiHelper.dpToPx(100));
		}else{
			if (ClickUtils.canClick()) {
				final int request = 10002;
				
				ActivityResultListener listener = new SdAccessResultListener(this, location, checkBox, activity, dialog, action);
				// The listener is registered under request code 10002 before the picker launches,
				// and it is removed again if no activity can handle the request.
				provider.getAnalytics().registerActivityResult(request, listener);

				try{
					DocumentTreeCompat.openDocumentTree(activity, request);
				} catch(ActivityNotFoundException e){
					CrashReporter.reportThrowable(e);
					provider.getAnalytics().unregisterActivityResult(request);
				}
			}
		}
	}

}
