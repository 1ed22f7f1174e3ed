/*
 * NodePredicate that answers test for an ExplorerView by passing it to the owner's selectPage and
 * returning the result.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.NodePredicate;

class PredicateAdapter implements NodePredicate {
	final ExplorerBaseActivity owner;
	PredicateAdapter(ExplorerBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean test(ExplorerView n) {
		return owner.selectPage(n);
	}
}
