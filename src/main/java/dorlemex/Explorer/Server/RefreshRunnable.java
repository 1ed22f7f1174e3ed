/*
 * Runnable that calls resetToHomeState on the owning WifiServerExplorer each time it runs.
 */
package dorlemex.Explorer.Server;

class RefreshRunnable implements Runnable {

    final WifiServerExplorer owner; 

    RefreshRunnable(WifiServerExplorer wifiServerExplorer) {
        owner = wifiServerExplorer;
    }

    @Override
    public void run() {
        owner.resetToHomeState();
    }
}
