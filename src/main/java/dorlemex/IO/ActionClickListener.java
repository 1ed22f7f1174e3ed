/*
 * Click handler that resets the editor's style and refreshes its list only when reset returns
 * true.
 */
package dorlemex.IO;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	final StyleEditorDialog owner;

	ActionClickListener(StyleEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.style.reset()) {
			owner.refreshList();
		}
	}
}
