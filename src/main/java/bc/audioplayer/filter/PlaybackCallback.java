package bc.audioplayer.filter;

/**
 * Told when a playlist's name is set (onStart) and when its unsaved-changes flag flips (onStop).
 */
public interface PlaybackCallback
{
	void onStart();

	void onStop();
}
