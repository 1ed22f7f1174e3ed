package dorlemex.IO;

class SelectionCallbacks implements ItemStateProvider {
	final StyleEditorDialog host;

	SelectionCallbacks(StyleEditorDialog host2) {
		this.host = host2;
	}


	/**
	 * The group is ignored; every group reads the same header height.
	 */
	@Override
	public boolean isSelectable(int group, int position) {
		return host.style.setHeaderHeight(position);
	}


	@Override
	public int getItemCount(int group) {
		return host.style.getHeaderHeight();
	}
}
