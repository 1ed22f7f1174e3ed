/*
 * Dismissable that answers dismiss by calling showNewItemDialog on the activity given to its
 * constructor.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.Dismissable;

class ForwardingCallback implements Dismissable {

    final ExplorerBaseActivity owner;

    ForwardingCallback(final ExplorerBaseActivity container){
        owner = container;
    }

    @Override
    public void dismiss(){
        owner.showNewItemDialog();
    }
}
