/*
 * Click handler that copies the text of the error view, reached through its owner long-click
 * listener, onto the clipboard and then shows a long toast confirming the copy.
 */
package dorlemex.Explorer.Base;

import android.content.Context;
import android.view.View;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.helpers.UiHelper;

class CopyTextClickListener implements View.OnClickListener {
    final CopyTextLongClickListener owner;
    private final Context context;

    CopyTextClickListener(CopyTextLongClickListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View p1) {
        ExplorerUtils.copyToClipboard(owner.owner.errorView.getText().toString(), context);
        UiHelper.makeLongToast("Copied to Clipboard");
    }
}
