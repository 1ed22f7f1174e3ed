package bc.audioplayer.events;

/**
 * Told when a playlist's name is set (onStart) and when its unsaved-changes flag flips (onStop).
 */
public interface Listener
{
	void onStart();

	void onStop();
}
