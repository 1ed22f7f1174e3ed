package dorlemex.IO;

import android.os.Parcelable;

/**
 * A list's saved scroll state, with the folder it was saved in and that folder's counts at the
 * time, so a restore can tell whether the listing still matches.
 */
public final class ScrollState
{
	public final Parcelable listState;
	public final String path;
	public final int folderCount;
	public final int fileCount;

	public ScrollState(Parcelable listState, String path, int folderCount, int fileCount)
	{
		this.listState = listState;
		this.path = path;
		this.folderCount = folderCount;
		this.fileCount = fileCount;
	}
}
