/*
 * Pairs a File with a separate name string for a MoveAndMeasureTask; both fields stay mutable
 * after construction.
 */
package dorlemex.Explorer.Phone;

import java.io.File;

class FileTarget
{
	final MoveAndMeasureTask owner;

	public FileTarget(MoveAndMeasureTask owner,File file,String name)
	{
		this.owner = owner;

		this.file = file;

		this.name = name;
	}

	File file;
	String name;
}
