/*
 * Troubleshooting dialog whose steps are the children of a ViewAnimator. Next and Previous move
 * through the steps, and on the last step Next reads "Connect Now". Pressing it there closes the
 * dialog and calls onConnectedListener. The dialog shows the server's host and port from a string
 * template and fills it in again when the window regains focus while pendingRefresh is set.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ResourceIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.TextUtils2;

public class TroubleshootConnectionDialog extends BaseDialog {
	View.OnClickListener onConnectedListener;
	View.OnClickListener onRetryListener;
	View.OnClickListener onHelpListener;
	Button nextButton;
	Button prevButton;
	ViewAnimator flipper;
	TextView ipAddressText;
	String nextButtonLabel;
	ServerEntry serverInfo;
	boolean pendingRefresh = false;

	public TroubleshootConnectionDialog(Context context, ServerEntry serverInfo) {
		super(context, StyleIds.DialogBlack);

		setContentView(LayoutIds.exp_connection_troubleshoot);
		setTitle("Troubleshooting Connection");
		setCancelable(true);

		this.serverInfo = serverInfo;

		flipper = (ViewAnimator) findViewById(ViewIds.troubleshoot_conn_va);

		TextView followSteps = (TextView) findViewById(ViewIds.troubleshoot_conn_followSteps_tv);

		// The #FTS# placeholder is replaced before linkifying, so the link text can be found in
		// the final string.
		followSteps.setText(followSteps.getText().toString().replace("#FTS#",
				"First Time Setup"));

		TextUtils2.linkifyText(followSteps, "First Time Setup",
				new DismissingSpan(this));

		ipAddressText = (TextView) findViewById(ViewIds.troubleshoot_conn_IPAddressInfo_tv);
		updateIpAddressText();

		findViewById(ViewIds.troubleshoot_conn_updateIPAddress_b)
				.setOnClickListener(
						new ExpandClickListener(this));

		prevButton = (Button) findViewById(ViewIds.troubleshoot_conn_prev_b);
		prevButton
				.setOnClickListener(new ThrottledClickListener(this));
		// Previous starts disabled and is set again from isOnFirstStep once Next is wired up. On
		// the first child both give the same state.
		prevButton.setEnabled(false);

		findViewById(ViewIds.troubleshoot_conn_close_b).setOnClickListener(
				new DismissClickListener(this));

		nextButton = (Button) findViewById(ViewIds.troubleshoot_conn_next_b);
		nextButtonLabel = nextButton.getText().toString();

		nextButton.setOnClickListener(new NextStepClickListener(
				this));

		prevButton.setEnabled(!isOnFirstStep());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The flag is cleared after the refresh, so the text is rebuilt only once for each
		// request.
		if (hasFocus && pendingRefresh) {
			updateIpAddressText();
			pendingRefresh = false;
		}
	}

	private void updateIpAddressText() {
		String text = getContext()
				.getResources()
				.getString(
						ResourceIds.is_wl_server_showing_ip_address_as_ip_and_port_as_port)
				.replace("#IP#", serverInfo.getHost())
				.replace("#PORT#", Integer.toString(serverInfo.getPort()));

		ipAddressText.setText(text);
	}

	void moveStep(boolean forward) {
		if (forward) {
			if (!isOnLastStep()) {
				// Moving forward on the last step does not flip. It closes the dialog and calls
				// onConnectedListener with a null view, if one is set.
				flipper.showNext();
			} else {
				dismiss();

				if (onConnectedListener != null) {
					onConnectedListener.onClick(null);
				}
			}
		} else {
			// Moving back from the first step is ignored, so the displayed index never goes below
			// 0.
			if (!isOnFirstStep()) {
				flipper.showPrevious();
			}
		}

		// The button label and Previous state are set again after every move, even after the
		// dialog closes.
		if (isOnLastStep()) {
			nextButton.setText("Connect Now");
		} else {
			nextButton.setText(nextButtonLabel);
		}

		prevButton.setEnabled(!isOnFirstStep());
	}

	boolean isOnLastStep() {
		// With three children, numbered 0 to 2, the last step is 2. With a single child the first
		// and last step are the same.
		return flipper.getDisplayedChild() == flipper.getChildCount() - 1;
	}

	boolean isOnFirstStep() {
		return flipper.getDisplayedChild() == 0;
	}
}
