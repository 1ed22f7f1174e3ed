/*
 * Long-click listener that shows its message as a long toast when the message is non-empty. It
 * always returns true, so the long click is consumed even when nothing is shown.
 */
package dorlemex.Explorer.Base;

import android.text.TextUtils;
import android.view.View;

import dorlemex.helpers.UiHelper;

class MessageLongClickListener implements View.OnLongClickListener {
	MessageLongClickListener(ExplorerView explorerView, String message2) {
		this.explorer = explorerView;
		this.message = message2;
	}
	final ExplorerView explorer;
	private final String message;
	
	@Override
	public boolean onLongClick(View v) {
		if(!TextUtils.isEmpty(message)){
			UiHelper.makeLongToast(message);
		} 
		return true;
	}
	
}
