package dorlemex.IO;

class ViewOptionsBridge implements ScrollBridge {
	final StyleEditorDialog host;

	ViewOptionsBridge(StyleEditorDialog host2) {
		this.host = host2;
	}


	@Override
	public void setPosition(int group, int position) {
		// A single divider colour, so the group is ignored for both set and get.
		host.style.setPressedTextColor(position);
		
	}


	@Override
	public int getPosition(int group) {
		return host.style.getPressedTextColor(); 
	}

	@Override
	public boolean canScroll(int group) {
		return true;
	}
}
