/*
 * Connect button handler for WifiServerExplorer's login dialog. It reads the user name and
 * password fields and requires both to be filled. It then stores them and the remember choice in
 * the server entry, connects and closes the dialog.
 */
package dorlemex.Explorer.Server;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.UiHelper;

class LoginClickListener implements View.OnClickListener {
    final WifiServerExplorer owner;
    private final EditText userNameEdit;
    private final EditText passwordEdit;
    private final ServerEntry credentials;
    private final CheckBox rememberCheck;
    private final BaseDialog dialog;

    LoginClickListener(
            WifiServerExplorer owner,
            EditText userNameEdit,
            EditText passwordEdit,
            ServerEntry credentials,
            CheckBox rememberCheck,
            BaseDialog dialog) {
        this.owner = owner;
        this.userNameEdit = userNameEdit;
        this.passwordEdit = passwordEdit;
        this.credentials = credentials;
        this.rememberCheck = rememberCheck;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils rejects for this view have no effect.
        if (ClickUtils.isClickAllowed(v)) {
            String user = this.userNameEdit.getText().toString();
            String password = this.passwordEdit.getText().toString();
            // The user name is checked first, so when both fields are empty only the user name
            // prompt appears.
            if (TextUtils.isEmpty(user)) {
                UiHelper.makeLongToast("Please write user name");
            } else if (TextUtils.isEmpty(password)) {
                UiHelper.makeLongToast("Please enter password");
            } else {
                // The entry is changed in place, so every holder of this ServerEntry sees the new
                // credentials, even if the connection later fails.
                this.credentials.user = user;
                this.credentials.password = password;
                this.credentials.passwordSaved = this.rememberCheck.isChecked();
                this.owner.connectToServer(this.credentials, true);
                // The dialog closes only on this path; after a missing-field toast it stays open
                // for correction.
                this.dialog.dismiss();
            }
        }
    }
}
