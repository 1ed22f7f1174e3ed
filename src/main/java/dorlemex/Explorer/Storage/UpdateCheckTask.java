/*
 * Adapts an update check to ObjectListener: convert() calls startUpdateCheck, which builds an
 * UpdateChecker from the app's update config, registers an IdleListener on the session's
 * cancellation signal, installs an UpdateTaskListener as the callback and starts the check. It
 * returns null, and its onObject, onDone and onEmpty callbacks do nothing.
 */
package dorlemex.Explorer.Storage;

import android.content.Context;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.appdata.ProgressTask;
import dorlemex.appdata.UpdateChecker;
import dorlemex.callbacks.ObjectListener;

class UpdateCheckTask implements ObjectListener {

    private final Context parentContext;
    private final ProgressTask session;

    UpdateCheckTask(Context context,ProgressTask session) {
        parentContext=context;
        this.session=session;
    }

    @Override
    public Object convert(Object... arg) {
        return startUpdateCheck(arg);
    }

    public Void startUpdateCheck(Object... arg) {
        final UpdateChecker up=new UpdateChecker(parentContext,AppSettings.getUpdateConfig());
        // The listener is registered before check() runs, so it is already attached when the check
        // starts.
        session.getCancellationSignal().add(new IdleListener(this));
        up.setCallback(new UpdateTaskListener(this, up, parentContext));
        up.check();
        return null;
    }

    @Override
    public void onObject(Object object) {
        onUpdateResult((Void)object);
    }

    public void onUpdateResult(Void r) {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void onEmpty() {

    }
}
