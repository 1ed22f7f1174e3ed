package dorlemex.IO.model;

/**
 * A network explorer that the main screen can offer as a destination: listed with its position,
 * title and subtitle, and asked to open a path with extension filters.
 */
public interface ExplorerEntry {
	int getPosition();

	String getTitle();

	String getSubtitle();

	boolean isVisible();

	boolean open(String path, String[] filters);
}
