package dorlemex.IO;

class SortOptionsBridge implements ScrollBridge {
	final StyleEditorDialog host;

	SortOptionsBridge(StyleEditorDialog host2) {
		this.host = host2;
	}

	@Override
	public void setPosition(int group, int position) {
		// Group 0 maps to the root path item's colour; any other value maps to the other items'.
		if(group == 0) 
			host.style.setSliderColor(position);
	else
			host.style.setSliderTextColor(position);
	}
	
	@Override
	public int getPosition(int group) {
		return group == 0 ?
				host.style.getSliderColor() : host.style.getSliderTextColor();
	}

	@Override
	public boolean canScroll(int group) {
		// Both groups scroll, unlike the list and detail bridges.
		return true;
	}
}
