/*
 * ScrollBridge for the style's highlight colours: index 0 is the highlight background, and every
 * other index is the highlight text colour.
 */
package dorlemex.IO;

class TextSizeSettings implements ScrollBridge {

	final StyleEditorDialog owner;

	TextSizeSettings(StyleEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void setPosition(int index, int value) {
		if (index == 0) {
			owner.style.setHighlightBackgroundColor(value);
		} else {
			owner.style.setHighlightTextColor(value);
		}
	}

	@Override
	public int getPosition(int index) {
		return index == 0 ? owner.style.getHighlightBackgroundColor() : owner.style.getHighlightTextColor();
	}

	@Override
	public boolean canScroll(int index) {
		return true;
	}
}
