/*
 * Connects the style editor's row colours to ScrollBridge: index 0 reads and writes the row
 * background colour, and index 1 the row text colour.
 */
package dorlemex.IO;

class ColorSettings implements ScrollBridge {

	final StyleEditorDialog owner;

	ColorSettings(StyleEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void setPosition(int index, int value) {
		if (index == 0) {
			owner.style.setRowBackgroundColor(value);
		} else if (index == 1) {
			owner.style.setRowTextColor(value);
		}
	}

	@Override
	public int getPosition(int index) {
		// Any index except 0 reads the text colour, while setPosition changes nothing for indices
		// other than 0 and 1.
		return index == 0 ? owner.style.getRowBackgroundColor() : owner.style.getRowTextColor();
	}

	@Override
	public boolean canScroll(int index) {
		return true;
	}
}
