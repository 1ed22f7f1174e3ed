package dorlemex.IO;

class DetailOptionsBridge implements ScrollBridge {
	final StyleEditorDialog host;

	DetailOptionsBridge(StyleEditorDialog host2) {
		this.host = host2;
	}


	@Override
	public void setPosition(int group, int position) {
		// Group 0 maps to the selected pop-up item's back colour; any other group value maps to
		// its text colour.
		if(group == 0) 
			host.style.setButtonColor(position);
	else
			host.style.setButtonTextColor(position);
		
	}


	@Override
	public int getPosition(int group) {
		return group == 0 ?
				host.style.getButtonColor() : host.style.getButtonTextColor();
	}


	@Override
	public boolean canScroll(int group) {
		// Only non-zero groups scroll, as in the list bridge.
		return group != 0;
	}
}
