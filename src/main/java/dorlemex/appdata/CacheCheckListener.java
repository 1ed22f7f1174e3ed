/*
 * Keeps the ManageAppDataActivity button in step with its three checkboxes.
 */
package dorlemex.appdata;

import android.widget.CompoundButton;

class CacheCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ManageAppDataActivity owner;

    CacheCheckListener(ManageAppDataActivity manageAppDataActivity) {
        owner=manageAppDataActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The changed button and its new state are ignored and all three boxes are read again, so
        // one instance can serve every box.
        if (!owner.dataCheck.isChecked() &&
                !owner.cacheCheck.isChecked()
                && !owner.otherCacheCheck.isChecked()) {
            // Nothing is ticked, so the button switches to Close mode.
            owner.setButtonState(true);
        } else {
            owner.setButtonState(false);
        }
    }
}
