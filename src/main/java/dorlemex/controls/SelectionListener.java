package dorlemex.controls;

/**
 * Told how many items of a list are checked, each time that number may have changed.
 */
public interface SelectionListener {
	void onCheckedCountChanged(int count);
}
