/*
 * On a long press, shows a confirm dialog about copying text to the clipboard. Its confirm action
 * is a CopyTextClickListener built from this listener and the owner's activity.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.appdata.LifecycleActivity;
import dorlemex.helpers.UiHelper;

class CopyTextLongClickListener implements View.OnLongClickListener {
		final TransferProgress owner;
		
		CopyTextLongClickListener(final TransferProgress owner){
			this.owner=owner;
		}

		@Override
		public boolean onLongClick(View view) {
			LifecycleActivity activity=owner.activity;
			UiHelper.showConfirmDialog("Copy text to clipboard ?",true, new CopyTextClickListener(this,activity),null, activity);
			return true;
		}
	}
