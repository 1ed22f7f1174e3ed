/*
 * Bridges a style editor control to the style's third text color. The id is ignored, and scrolling
 * is always allowed.
 */
package dorlemex.IO;

class VerticalScrollBridge implements ScrollBridge {
	final StyleEditorDialog adapter;
	
	VerticalScrollBridge(StyleEditorDialog adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void setPosition(int id, int position) {
		adapter.style.setThirdTextColor(position);
	}
	
	@Override
	public int getPosition(int id) {
		return adapter.style.getThirdTextColor();
	}

	@Override
	public boolean canScroll(int id) {
		return true;
	}
}
