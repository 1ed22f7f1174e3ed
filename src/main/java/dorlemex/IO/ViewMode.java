/*
 * Lists the view layouts with stable integer ids. An id maps back to its mode through a
 * SparseArray built at class load, and unknown ids fall back to Tiles.
 */
package dorlemex.IO;

import android.util.SparseArray;

public enum ViewMode {
	Icon(0),

	DetailList(1),

	Tiles(2),

	DetailList2(3);

	final int id;
	public static final ViewMode DEFAULT = Tiles;
	static final SparseArray BY_ID;

	private ViewMode(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public static ViewMode fromId(int id) {
		ViewMode result = (ViewMode) BY_ID.get(id);
		return result == null ? DEFAULT : result;
	}

	static {
		BY_ID = new SparseArray();
		for (ViewMode v : ViewMode.values())
			BY_ID.put(v.getId(), v);
	}
}
