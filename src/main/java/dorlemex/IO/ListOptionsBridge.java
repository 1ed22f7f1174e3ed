package dorlemex.IO;

class ListOptionsBridge implements ScrollBridge {
	final StyleEditorDialog host;

	ListOptionsBridge(StyleEditorDialog host2) {
		this.host = host2;
	}


	@Override
	public void setPosition(int group, int position) {
		// Group 0 maps to the pop-up item's back colour; any other group value maps to its text
		// colour.
		if(group == 0) 
			host.style.setRowSecondaryTextColor(position);
	else
			host.style.setSecondBackgroundColor(position);
	}


	@Override
	public int getPosition(int group) {
		return group == 0 ?
				host.style.getRowSecondaryTextColor() : host.style.getSecondBackgroundColor();
	}


	@Override
	public boolean canScroll(int group) {
		// Only non-zero groups scroll.
		return group != 0;
	}

}
