/*
 * Action that, when executed, asks its ExplorerBaseActivity to show the style-apply box.
 */
package dorlemex.Explorer.Base;

import dorlemex.IO.Action;

class CallbackForwarder implements Action {
	final ExplorerBaseActivity owner;
	CallbackForwarder(ExplorerBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.showStyleApplyBox();
	}
}
