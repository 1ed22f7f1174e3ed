/*
 * Keeps a list of Startable tasks tied to an owning AsyncTask and reports that owner's
 * cancellation state. add, remove and cancelAll lock on the list itself.
 */
package dorlemex.model;

import android.os.AsyncTask;

import java.util.ArrayList;

import dorlemex.callbacks.Startable;

public class CancelableGroup {
    public ArrayList tasks = new ArrayList();
    AsyncTask owner;

    public CancelableGroup(AsyncTask owner) {
        this.owner = owner;
    }

    /**
     * Calls start() on every held task in list order. Because add inserts at the front, that order
     * is newest first. An exception from one task is printed and the loop goes on to the rest.
     */
    public void cancelAll() {
        synchronized (this.tasks) {
            for (int i = 0; i < this.tasks.size(); i++) {
                try {
                    ((Startable) this.tasks.get(i)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void add(Startable task) {
        synchronized (this.tasks) {
            this.tasks.add(0, task);
        }
    }

    /**
     * Matches by equals and removes the first match only. A null argument returns false without
     * taking the lock.
     */
    public boolean remove(Startable taskFacade) {
        boolean removed = false;
        if (taskFacade != null) {
            synchronized (this.tasks) {
                removed = this.tasks.remove(taskFacade);
            }
        }
        return removed;
    }

    public boolean isCancelled() {
        return this.owner.isCancelled();
    }
}
