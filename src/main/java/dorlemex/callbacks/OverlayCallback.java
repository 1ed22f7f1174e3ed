package dorlemex.callbacks;

/**
 * Told when an overlay view has been taken off the window.
 */
public interface OverlayCallback {
	void onRemoved();
}
