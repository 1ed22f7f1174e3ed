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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system, the fragment has lost its track, so it closes unshown.
		if (track == null) {
			setShowsDialog(false);
			dismissAllowingStateLoss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return AboutDialogs.createMediaInfoDialog(getActivity(), track);
	}

	public void setTrack(Track track) {
		this.track = track;
	}

	/**
	 * The track is kept only in a field, not in the arguments bundle, so a fragment that the
	 * system recreates has none and closes.
	 */
	public final static TrackInfoDialogFragment newInstance(Track track) {
		final TrackInfoDialogFragment result = new TrackInfoDialogFragment();
		result.setTrack(track);
		return result;
	}
}
