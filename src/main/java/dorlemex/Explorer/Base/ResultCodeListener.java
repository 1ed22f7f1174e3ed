package dorlemex.Explorer.Base;

import dorlemex.IO.ThemeIds;
import dorlemex.callbacks.IndexAction;

class ResultCodeListener implements IndexAction {
	final ExplorerBaseActivity owner;
	ResultCodeListener(ExplorerBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void perform(int index) {
		// Only ThemeIds.DARK counts as dark. The raw index is still passed, so other themes keep
		// their id.
		boolean dark = index == ThemeIds.DARK;
		owner.applyTheme(dark, index);
	}
}
