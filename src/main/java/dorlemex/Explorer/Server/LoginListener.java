/*
 * Callback that receives the entered user name, password and remember choice, along with the
 * clicked view.
 */
package dorlemex.Explorer.Server;

import android.view.View;

public interface LoginListener {
    void onLogin(View view, String userName, String password, boolean remember);
}
