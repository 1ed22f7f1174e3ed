/*
 * Dialog click listener that calls finishActivity(false) on the activity, whichever button index
 * triggered it.
 */
package dorlemex.Explorer.Base;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {

    final ExplorerBaseActivity explorer;

    NegativeButtonListener(ExplorerBaseActivity explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        explorer.finishActivity(false);
    }

}
