/*
 * Forwards an action to the explorer: perform passes the action id stored at construction to
 * onOptionSelected.
 */
package dorlemex.Explorer.Phone;

import dorlemex.callbacks.Action;

 class ActionCallback implements Action {

    private final int actionId;
    final PhoneExplorerBase explorer;

    ActionCallback(PhoneExplorerBase exp, int action) {
        explorer = exp;
         actionId = action;
    }

    @Override
    public void perform( ) {

        explorer.onOptionSelected(actionId);
    }
}
