package app.audioplayer;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class ProgressDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Builds its dialog with AboutDialogs.createAboutDialog and holds no other state.
		return AboutDialogs.createAboutDialog(getActivity());
	}

	public final static ProgressDialogFragment newInstance() {
		return new ProgressDialogFragment();
	}
}
