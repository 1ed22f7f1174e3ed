/*
 * Builds an alert that cannot be cancelled. It shows the given message followed by a fixed hint
 * about user accounts and has a Close button; show() displays it.
 */
package dorlemex.Explorer.Server;

import android.app.AlertDialog;
import android.content.Context;

public final class MessageDialog {
	AlertDialog.Builder builder;

	public MessageDialog(Context context, String str) {
		super();
		this.builder = new AlertDialog.Builder(context);
		this.builder.setMessage((CharSequence) (String.valueOf(str) + "\n\nTo change, go to Computer and open WiFi LAN Server > User Accounts"))
		.setCancelable(false).setPositiveButton("Close", new NoOpDialogClickListener(this));
	}

	public void show() {
		this.builder.show();
	}
}
