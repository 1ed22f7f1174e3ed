/*
 * Dialog click handler that deletes the stored last exception through CrashReporter and then
 * reports a count of one to its CountListener.
 */
package dorlemex.helpers;

import android.content.Context;
import android.content.DialogInterface;

import dorlemex.callbacks.CountListener;
import dorlemex.callbacks.DialogClickListener;

class DialogCancelListener implements DialogClickListener
{
    private final CountListener countListener;
    private final Context context;
    
    DialogCancelListener(final Context context,final CountListener clickHandler)
    {
        this.context = context;
        this.countListener = clickHandler;
    }
    
    public void onDialogClick(DialogInterface dialog)
    {
        // The record is deleted before the listener runs, so the listener already sees it gone.
        CrashReporter.deleteLastException(context);
        countListener.onCount(1);
    }
    
}
