/*
 * Forwards each refresh() call to armBackPress on the owning ExplorerBaseActivity.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.Refreshable;

class RefreshListener2 implements Refreshable{
		final ExplorerBaseActivity owner;
		
		RefreshListener2(final ExplorerBaseActivity owner){
			this.owner=owner;
		}

		@Override
		public void refresh() {
			owner.armBackPress();
		}


	}
