package dorlemex.Explorer.Base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Spinner;

import dorlemex.IO.IconSize;
import dorlemex.IO.SizeClass;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.ViewAnimations;

/**
 * Handles the OK button of the icon size dialog. It reads the three spinner selections and either
 * rejects the largest-plus explorer size or applies all three sizes. The spinners are built in
 * ExplorerDialogs.showChangeIconSizeDialog, and their adapters hold IconSize and SizeClass values,
 * which is why the casts work.
 */
class ChangeIconSizeOkClick implements OnClickListener {

	final ExplorerDialogs owner;
	private final BaseDialog dialog;
	private final Spinner topBarSpinner, explorerSpinner, textSizeSpinner;	
	
	ChangeIconSizeOkClick(ExplorerDialogs owner, Spinner topBarSpinner, Spinner explorerSpinner,
			Spinner textSizeSpinner, BaseDialog dialog) {
		this.owner = owner;
		this.topBarSpinner = topBarSpinner;
		this.explorerSpinner = explorerSpinner;
		this.textSizeSpinner = textSizeSpinner;		
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		final IconSize topBarSize = (IconSize)topBarSpinner.getSelectedItem();
		final IconSize explorerSize = (IconSize)explorerSpinner.getSelectedItem();
		final SizeClass textSize = (SizeClass)textSizeSpinner.getSelectedItem();

		// The LargestPlus explorer size is accepted only when ActionHandler is ready. Otherwise
		// finishAction runs, the spinner shakes, and the dialog stays open so the user can pick
		// again.
		if(explorerSize == IconSize.LargestPlus && !ActionHandler.instance.isReady()) {
			ActionHandler.instance.finishAction(owner.activity);
			ViewAnimations.shakeView(explorerSpinner, false);
		}else {
			// Only this branch dismisses the dialog, after all three sizes are passed to the
			// explorer in one call.
			owner.explorer.setIconSizes(topBarSize, explorerSize, textSize);
			dialog.dismiss();			
		}
	}
}
