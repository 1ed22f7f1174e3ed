package app.audioplayer;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TrackInfoDialogFragment extends DialogFragment {
	Track track;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return AboutDialogs.createMediaInfoDialog(getActivity(), track);
	}

	public void setTrack(Track track) {
		this.track = track;
	}

	/**
	 * The track is kept only in a field, not in the arguments bundle. It must be set before
	 * onCreateDialog runs, or the dialog gets null.
	 */
	public final static TrackInfoDialogFragment newInstance(Track track) {
		final TrackInfoDialogFragment result = new TrackInfoDialogFragment();
		result.setTrack(track);
		return result;
	}
}
