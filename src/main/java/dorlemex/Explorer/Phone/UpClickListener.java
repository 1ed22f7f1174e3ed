/*
 * Click handler for the up control: when ClickUtils allows the click, it asks the explorer to go
 * back with false.
 */
package dorlemex.Explorer.Phone;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class UpClickListener implements View.OnClickListener {

    final PhoneExplorerBase explorer;

    UpClickListener(PhoneExplorerBase pe){
        explorer = pe;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isClickAllowed(view)) {
            explorer.handleBack(false);
        }
    }
}
