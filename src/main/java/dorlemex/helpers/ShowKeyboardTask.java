/*
 * Runnable that asks InputMethodManager to show the soft keyboard for its EditText, using the
 * application context; a flags value of 0 requests neither implicit nor forced showing.
 */
package dorlemex.helpers;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardTask implements Runnable
{
    private final EditText editText;
    
    ShowKeyboardTask(final EditText text)
    {
        this.editText=text;
    }
    
    public void run()
    {
        InputMethodManager imm = (InputMethodManager) AppUtils.getAppContext()
                                 .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
