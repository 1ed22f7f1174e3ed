/*
 * Forwards a click to the activity reached through ClearButtonListener's owner field by calling
 * its clearSelected.
 */
package dorlemex.appdata;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final ClearButtonListener owner;

    ClearClickListener(ClearButtonListener clearButtonListener) {
        owner = clearButtonListener;
    }

    @Override
    public void onClick(View view) {
        owner.owner.clearSelected();
    }
}
