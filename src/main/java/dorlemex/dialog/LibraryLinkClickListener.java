/*
 * Opens the URL stored in the clicked view's tag, using the About dialog's context.
 */
package dorlemex.dialog;

import android.view.View;

import dorlemex.helpers.Intents;

class LibraryLinkClickListener implements View.OnClickListener {
	final AboutDialog owner;
	LibraryLinkClickListener(AboutDialog owner){this.owner = owner;}
	@Override
	public void onClick(View v) {
		Intents.openUrl(v.getTag().toString(), owner.getContext());
	}
}
