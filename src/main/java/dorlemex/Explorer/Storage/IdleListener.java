/*
 * Cancellation hook that UpdateCheckTask registers on its session; it keeps the task reference,
 * and its start() does nothing.
 */
package dorlemex.Explorer.Storage;

import dorlemex.callbacks.Startable;

class IdleListener implements Startable {

    final UpdateCheckTask parent;

    IdleListener(UpdateCheckTask p) {
        parent=p;
    }

    @Override
    public void start() {
    }
}
