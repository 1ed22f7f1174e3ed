package dorlemex.IO.counting;

/**
 * Counts a folder scan as it runs: start for each folder entered, addFile for each file, and
 * getLabel for the text shown, e.g. "2 folders, 10 files".
 */
public interface ContentCounter
{
	void start();

	void addFile();

	String getLabel();
}
