/*
 * Dialog that applies fullscreen settings on construction and reports closing through two optional
 * listeners: the close listener fires on every dismiss, the dismiss listener only when the dialog
 * was not cancelled.
 */
package dorlemex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import dorlemex.callbacks.DialogClickListener;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

public class ClosableDialog extends Dialog {

	private DialogClickListener closeListener = null;
	DialogInterface.OnDismissListener dismissListener;

	boolean canceled = false;

	public ClosableDialog(Context context) {
		super(context);
		UiHelper.applyFullscreenToDialog(this, context);
	}

	public ClosableDialog(Context context, int theme) {
		super(context, theme);
		UiHelper.applyFullscreenToDialog(this, context);
	}

	@Override
	public void onAttachedToWindow() {

	}

	@Override
	public void onDetachedFromWindow() {

	}

	public void setCloseListener(DialogClickListener listener) {
		closeListener = listener;
	}

	protected void notifyClose() {
		Logger.logInfo("ytl", "On Close");
		if (closeListener != null) {
			closeListener.onDialogClick(this);
		}
	}

	protected void notifyDismiss() {
		if (dismissListener != null) {
			dismissListener.onDismiss(this);
		}
	}

	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		dismissListener = listener;
	}

	@Override
	public void cancel() {
		canceled = true;
		super.cancel();
	}

	@Override
	public void dismiss() {
		// Listeners run after the base dismiss; resetting canceled lets a later dismiss notify the
		// dismiss listener again.
		super.dismiss();

		if (!canceled) {
			notifyDismiss();
		}
		canceled = false;

		notifyClose();
	}
}
