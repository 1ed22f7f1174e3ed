/*
 * Reads the typed text when the click throttle allows it and hands it to the owner as a custom
 * command.
 */
package dorlemex.Explorer.Server;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.UiHelper;

class CommandClickListener implements View.OnClickListener {
		final WifiServerExplorer owner;
		private final EditText input;

		CommandClickListener(WifiServerExplorer wifiServerExplorer, EditText editText) {
			super();
			this.owner = wifiServerExplorer;
			this.input = editText;
		}

		@Override
		public void onClick(View view) {
			if (ClickUtils.isViewClickAllowed(view)) {
				String command = this.input.getText().toString();
				// Input of only spaces, such as "   ", fails the trim check and just shows a
				// toast, so executeCustomCommand never receives a blank command.
				if (!TextUtils.isEmpty(command)
						&& command.trim().length() != 0) {
					this.owner.executeCustomCommand(command);
				} else {
					UiHelper.makeLongToast("Please write a command");
				}
			}
		}
	}
