package dorlemex.Explorer.Base;

import dorlemex.IO.StyleEvents;
import dorlemex.callbacks.IndexAction;

class ResultCodeListener implements IndexAction {
	final ExplorerBaseActivity owner;
	ResultCodeListener(ExplorerBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void perform(int index) {
		// Only StyleEvents.ALL applies every aspect. The raw index is still passed, so a single
		// change applies its own aspect.
		boolean dark = index == StyleEvents.ALL;
		owner.applyTheme(dark, index);
	}
}
