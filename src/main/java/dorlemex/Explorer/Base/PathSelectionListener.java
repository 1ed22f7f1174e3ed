/*
 * Keeps an ExplorerList in step with added and removed explorer views: an added view becomes
 * selected, and a removed view starts a drag through the manager's resolver, but only while other
 * children remain.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.NodeChangeListener;
import dorlemex.ui2.DragController;

class PathSelectionListener implements NodeChangeListener {
	final ExplorerList owner;

	PathSelectionListener(ExplorerList owner) {
		this.owner = owner;
	}

	@Override public void onAdded(ExplorerView explorerView) {
		// Select added explorer view
		owner.setSelected(explorerView);
	}

	@Override public void onRemoved(ExplorerView explorerView) {
		if(owner.container.getChildCount() > 1) {
			// Other explorer views are left; keep this one as anchor
			owner.anchor = explorerView;
			final ListItemHolder holder = new ListItemHolder(1, explorerView);

			owner.manager.resolver.startDragView(
				explorerView, DragController.defaultCallbacks, holder, DragController.modeHide);
		}
	}
}
