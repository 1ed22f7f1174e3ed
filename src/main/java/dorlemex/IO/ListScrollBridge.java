/*
 * Bridges a style editor control to the style's third background color. The id is ignored, and
 * scrolling is always allowed.
 */
package dorlemex.IO;

class ListScrollBridge implements ScrollBridge {
	final StyleEditorDialog adapter;
	
	ListScrollBridge(StyleEditorDialog adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void setPosition(int id, int position) {
		adapter.style.setThirdBackgroundColor(position);
	}
	
	@Override
	public int getPosition(int id) {
		return adapter.style.getThirdBackgroundColor();
	}

	@Override
	public boolean canScroll(int id) {
		return true;
	}
}
