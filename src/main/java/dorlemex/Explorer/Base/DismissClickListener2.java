/*
 * Click listener that dismisses the FirstTimeSetupDialog it was built with, whichever view was
 * clicked.
 */
package dorlemex.Explorer.Base;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final FirstTimeSetupDialog dialog;

    DismissClickListener2(FirstTimeSetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
