/*
 * Checks the login form on each tap and passes the trimmed user name, the password and the
 * remember choice to the dialog's login listener.
 */
package dorlemex.Explorer.Server;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import dorlemex.helpers.UiHelper;
import dorlemex.helpers.ViewAnimations;

class ConnectClickListener implements View.OnClickListener {
	final LoginDialog owner;
	private final EditText userNameField;
	private final EditText passwordField;
	private final boolean savePassword;
	private final CheckBox rememberCheck;

	ConnectClickListener(LoginDialog loginDialog, EditText userNameField,
			EditText passwordField, boolean savePassword, CheckBox cb1) {
		owner = loginDialog;
		this.userNameField = userNameField;
		this.passwordField = passwordField;
		this.savePassword = savePassword;
		rememberCheck = cb1;
	}

	@Override
	public void onClick(View arg0) {
		// A blank or whitespace-only name is rejected with a toast and a shake, and the login
		// listener is not called.
		if (userNameField.getText().toString().trim().length() == 0) {
			UiHelper.makeLongToast("Please write user name");
			ViewAnimations.shakeView(userNameField, true);
		} else {
			// The password is passed untrimmed, so spaces at either end stay part of it. The
			// remember flag is false whenever savePassword is false, whatever the checkbox shows.
			owner.listener.onLogin(
					arg0,
					userNameField.getText().toString().trim(),
					passwordField.getText().toString(),
					savePassword ? rememberCheck.isChecked() : false);
		}
	}
}
