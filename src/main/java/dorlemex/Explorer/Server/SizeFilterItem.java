/*
 * File info entry whose size and count texts gain a "Bigger than" or "More than" prefix when
 * greaterThan is set. Its base name and parent come from Windows-style parsing of its path.
 */
package dorlemex.Explorer.Server;

import android.graphics.drawable.Drawable;

import dorlemex.IO.FileInfo;
import dorlemex.appdata.Dimensions;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.WindowsPathUtils;

import java.util.Date;

public class SizeFilterItem extends FileInfo {
	public Dimensions type;
	public String label;
	public Drawable icon;
	public Date startDate;
	public Date endDate;
	public boolean greaterThan;

	@Override
	public String getSizeString() {
		// Example: with greaterThan true the result is "Bigger than " followed by
		// formatSize(size); otherwise the inherited text is used.
		if (this.greaterThan) {
			return "Bigger than " + BitmapLoader.formatSize(this.size);
		}
		return super.getSizeString();
	}

	@Override
	protected String describeCounts(int folderCount, int fileCount) {
		if (this.greaterThan) {
			return "More than " + super.describeCounts(folderCount, fileCount);
		}
		return super.describeCounts(folderCount, fileCount);
	}

	@Override
	public String getBaseName() {
		return WindowsPathUtils.windowsFileName(this.path);
	}

	@Override
	public String getParentPath() {
		return WindowsPathUtils.windowsParentDirectory(this.path);
	}
}
