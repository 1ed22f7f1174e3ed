/*
 * Click handler for a MessageDialog's submit action. It trims the input and passes any non-empty
 * name to the FileFilterListener. The dialog closes only when the listener returns true. An empty
 * or whitespace-only entry shows a toast and leaves the dialog open.
 */
package dorlemex.helpers;

import android.text.TextUtils;
import android.view.View;

import dorlemex.dialog.MessageDialog;
import dorlemex.callbacks.FileFilterListener;

class NameSubmitListener implements View.OnClickListener
{
    private final MessageDialog dialog;
    private final FileFilterListener callback;
    
    NameSubmitListener(final MessageDialog dialog,final FileFilterListener callback)
    {
        this.dialog = dialog;
        this.callback = callback;
    }
    
    public void onClick(View v)
    {
        final String name=dialog.getInputText().trim();
        
        if(!TextUtils.isEmpty(name))
        {
            if(callback.onFilter(dialog, name))
                dialog.dismiss();
        }
        else
            UiHelper.makeLongToast("Please write a name");
    }
}
