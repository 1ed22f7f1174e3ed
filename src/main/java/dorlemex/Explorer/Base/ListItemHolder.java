/*
 * Pairs a numeric type with the explorer view it belongs to; both fields stay public and writable
 * after construction.
 */
package dorlemex.Explorer.Base;

public class ListItemHolder {

	public final int noPosition = -1;

	public ExplorerView owner;
	public int type;

	public ListItemHolder(int type, ExplorerView explorerList) {
		this.type = type;
		this.owner = explorerList;
	}

}
