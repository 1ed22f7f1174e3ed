package dorlemex.IO;

class SelectionOptionsBridge implements ItemStateProvider {
	final StyleEditorDialog host;

	SelectionOptionsBridge(StyleEditorDialog host2) {
		this.host = host2;
	}


	@Override
	public boolean isSelectable(int group, int position) {
		// Group 0 uses the top padding; any other group uses the bottom padding.
		return group == 0 ? host.style.setTopPadding(position)
				: host.style.setBottomPadding(position);
	}


	@Override
	public int getItemCount(int group) {
		return group == 0 ? host.style.getTopPadding()
				: host.style.getBottomPadding();
	}

}
