/*
 * List row for a numeric style value with one or more rows, read and written through valueSource.
 */
package dorlemex.IO;

public final class TextSizeItem extends ListItem{

	/**
	 * Taken once from nextId when the class loads, so every instance shares it; the adapter uses
	 * it to choose the integer editor view.
	 */
	public static final int TYPE_TEXT_SIZE = nextId();
	
	public final ItemStateProvider valueSource;
	public final int rowCount;
	
	public TextSizeItem(int rowCount,
			String text1, ItemStateProvider valueSource) {
		super(text1, TYPE_TEXT_SIZE, -1);
		this.valueSource = valueSource;
		this.rowCount = rowCount;
	}
	
}
