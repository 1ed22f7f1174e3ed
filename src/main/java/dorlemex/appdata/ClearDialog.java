/*
 * ProgressTask subclass that only adds a back reference to ManageAppDataActivity, which creates it
 * in clearSelected.
 */
package dorlemex.appdata;

import android.content.Context;

import dorlemex.callbacks.ObjectListener;

class ClearDialog extends ProgressTask {

    final ManageAppDataActivity owner;

    ClearDialog(ManageAppDataActivity manageAppDataActivity, Context context, String args, boolean ignored, ObjectListener objectListener) {
        super(context, args, ignored, objectListener);
        owner=manageAppDataActivity;
    }
}
