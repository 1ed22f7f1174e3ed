/*
 * Runnable that, when run, asks WifiServerExplorer to connect to the stored server entry through
 * connectIfAllowed.
 */
package dorlemex.Explorer.Server;

class ReloadRunnable implements Runnable {
    final WifiServerExplorer owner;
    private final ServerEntry item;

    ReloadRunnable(WifiServerExplorer owner, ServerEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        this.owner.connectIfAllowed(this.item);
    }
}
