/*
 * Bridges a style editor control to the style's highlight border color. The id is ignored, and
 * scrolling is always allowed.
 */
package dorlemex.IO;

class ScrollPositionBridge implements ScrollBridge {
	final StyleEditorDialog adapter;
	
	ScrollPositionBridge(StyleEditorDialog adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void setPosition(int id, int position) {
		adapter.style.setHighlightBorderColor(position);
	}
	
	@Override
	public int getPosition(int id) {
		return adapter.style.getHighlightBorderColor();
	}

	@Override
	public boolean canScroll(int id) {
		return true;
	}
}
