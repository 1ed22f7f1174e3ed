/*
 * Checkable for WifiServerExplorer whose isOpen and isChecked always return true, whatever state
 * the owner is in.
 */
package dorlemex.Explorer.Server;

import dorlemex.callbacks.Checkable;

class DefaultPolicy implements Checkable {
    final WifiServerExplorer owner;

    DefaultPolicy(WifiServerExplorer owner) {
        this.owner = owner;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return true;
    }
}
