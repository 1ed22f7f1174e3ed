/*
 * Handles the confirm button of the add/edit server dialog. It checks the host and port typed into
 * the dialog fields, then either adds a new entry to the shared WifiServerExplorer.serverList or
 * updates the entry being edited. A failed check shows a toast and shakes the field at fault, and
 * the dialog stays open. Only a successful add or update dismisses the dialog. An add rebuilds the
 * server grid, while an update only invalidates the grid's current views.
 */
package dorlemex.Explorer.Server;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;
import dorlemex.helpers.ViewAnimations;

class AddServerClickListener implements View.OnClickListener {

    final WifiServerExplorer owner;
    private final EditText hostField;
    private final EditText portField;
    private final EditText userField;
    private final EditText passwordField;
    private final ServerEntry editedServer;
    private final BaseDialog dialog;
    /**
     * When true, an edit saves both user and password as null; when false, the typed user name and
     * password are kept.
     */
    private final boolean clearCredentials;

    AddServerClickListener(WifiServerExplorer wifiServerExplorer, EditText editText, EditText editText2, EditText editText3, EditText editText4, ServerEntry serverItem2, BaseDialog alertDialog, boolean flag) {
        owner = wifiServerExplorer;
        hostField = editText;
        portField = editText2;
        userField = editText3;
        passwordField = editText4;
        editedServer = serverItem2;
        dialog = alertDialog;
        clearCredentials = flag;
    }

    @Override
    public void onClick(View v) {
        int port;
        if (!ClickUtils.canClick(v)) {
            return;
        }
        try {
            String host = this.hostField.getText().toString();
            String portString = this.portField.getText().toString();
            if (!ExplorerUtils.isValidIp(host)) {
                UiHelper.makeLongToast("Invalid IP");
                ViewAnimations.shakeView(this.hostField, true);
            }
            else if (TextUtils.isEmpty(portString)) {
                UiHelper.makeLongToast("Please write port");
                ViewAnimations.shakeView(this.portField, true);
            }
            else if ((port = Integer.parseInt(portString)) < 0 || port > 65535) {
                UiHelper.makeLongToast("Port must be in range of 0-65535");
                ViewAnimations.shakeView(this.portField, true);
            }
            else {
                String username = this.userField.getText().toString();
                String password = this.passwordField.getText().toString();
                String user = null;
                // A null editedServer means add mode; if addUser returns false, the dialog stays
                // open and the host field shakes.
                if (this.editedServer == null) {
                    if (WifiServerExplorer.serverList.addUser(host, port, username, password)) {
                        this.dialog.dismiss();
                        this.owner.buildServerGrid();
                    }
                    else {
                        ViewAnimations.shakeView(this.hostField, true);
                    }
                }
                else {
                    if (this.clearCredentials) {
                        password = null;
                    }
                    else {
                        user = username;
                    }
                    // If updateItem returns false, the dialog simply stays open and no message is
                    // shown.
                    if (WifiServerExplorer.serverList.updateItem(this.editedServer, host, port, user, password)) {
                        this.owner.serverGrid.invalidateViews();
                        this.dialog.dismiss();
                    }
                }
            }
        }
        catch (NumberFormatException e) {
            UiHelper.makeLongToast("Port must be in range of 0-65535");
            ViewAnimations.shakeView(this.portField, true);
        }
        catch (Exception e) {
            // Any other failure is logged and reported with no feedback in the dialog.
            UiHelper.logException(e);
            CrashReporter.reportExceptionWithData("Event", "Add", e);
        }
    }
}
