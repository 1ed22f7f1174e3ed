/*
 * Login dialog for a network drive. Its message shows the drive name and address, and it offers
 * user name and password fields plus an optional remember checkbox. The connect button gets a
 * ConnectClickListener holding this dialog, the fields and the remember flag. setListener stores a
 * LoginListener in a field that listener can reach through the dialog.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import dorlemex.dialog.BaseDialog;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ViewIds;

public class LoginDialog extends BaseDialog {
    LoginListener listener;

    public LoginDialog(Context context, String address, String name, boolean rememberCredentials) {
        super(context);
        hideTitle();
        setContentView(LayoutIds.exp_login_network_drive_dialog);
        ((TextView) findViewById(ViewIds.loginNetworkDriveDialog_message_tv)).setText(String.format("Please enter User Name and Password to connect Network Drive %s (%s)", new Object[]{name, address}));
        EditText userNameEdit = (EditText) findViewById(ViewIds.loginNetworkDriveDialog_userName_et);
        EditText passwordEdit = (EditText) findViewById(ViewIds.loginNetworkDriveDialog_password_et);
        CheckBox rememberCheck = (CheckBox) findViewById(ViewIds.loginNetworkDriveDialog_rememberCred_cb);
        // When remembering is not offered, the checkbox is removed from the layout, and the same
        // flag still goes to the click listener.
        if (!rememberCredentials) {
            rememberCheck.setVisibility(View.GONE);
        }
        findViewById(ViewIds.loginNetworkDriveDialog_connect_b).setOnClickListener(new ConnectClickListener(this, userNameEdit, passwordEdit, rememberCredentials, rememberCheck));
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }
}
