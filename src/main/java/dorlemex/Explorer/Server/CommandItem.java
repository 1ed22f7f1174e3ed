/*
 * Describes one command that can be run on the computer: its title, name, command string and
 * whether confirmation is needed. The styled texts are built from HTML on first request and then
 * cached. execute hands the item to a CommandCallback, either at once or through a confirmation
 * dialog.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import dorlemex.helpers.UiHelper;

public class CommandItem {
    String title;
    String name;
    String command;
    boolean needsConfirm;
    private Spanned commandText;
    private Spanned nameText;

    public CommandItem(String title, String name, String command, boolean needsConfirm) {
        this.commandText = null;
        this.nameText = null;
        this.title = title;
        this.name = name;
        this.command = command;
        this.needsConfirm = needsConfirm;
    }

    public Spanned getCommandText() {
        // Built once. A null or empty command gives an empty string; otherwise, for example,
        // "shutdown" renders as bold "Command : " followed by italic "shutdown".
        if (this.commandText == null) {
            this.commandText = TextUtils.isEmpty(this.command) ? new SpannableString("") : Html.fromHtml("<b>Command : </b><i>" + this.command + "</i>");
        }
        return this.commandText;
    }

    public Spanned getNameText() {
        if (this.nameText == null) {
            this.nameText = Html.fromHtml("<b>" + this.name + "</b>");
        }
        return this.nameText;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public void execute(Context context, CommandCallback callback) {
        // With confirmation, the callback goes to the dialog's listener instead of being called
        // here, so nothing runs before the dialog is answered.
        if (this.needsConfirm) {
            UiHelper.showConfirmDialog("Execute '" + this.name + "' in computer ?", true, new ActionClickListener2(this, callback), null, context);
        } else {
            callback.onSelected(this);
        }
    }
}
