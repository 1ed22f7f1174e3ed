package dorlemex.controls;

/**
 * Told when a segment of a BCPathBar is tapped or long-pressed, with the segment's full path and
 * the next segment after it (the tab to keep up to date). A long press returns whether it was
 * consumed.
 */
public interface PathListener {
	void onItemClick(String path, String nextSegment);

	boolean onPathLongClick(String path, String nextSegment);
}
