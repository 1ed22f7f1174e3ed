/*
 * Click handler tied to a dialog: records acceptance through AppSettings, notifies the dialog's
 * listener if one is set, then dismisses the dialog.
 */
package dorlemex.Explorer.Base;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final EulaDialog dialog;

    DismissClickListener(EulaDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){

        AppSettings.setEulaAccepted();

        if(dialog.listener != null) {
            dialog.listener.onComplete();
        }

        dialog.dismiss();
    }
};
