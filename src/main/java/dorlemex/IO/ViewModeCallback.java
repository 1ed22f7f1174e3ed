package dorlemex.IO;

/**
 * Index 0 addresses the first view mode; any other index addresses the second.
 */
class ViewModeCallback implements ItemStateProvider {

	final StyleEditorDialog dialog;

	ViewModeCallback(StyleEditorDialog _o) {
		dialog = _o;
	}

	public boolean isSelectable(int index, int pos) {
		return index == 0 ? dialog.style.setRow1TextSize( pos ) : dialog.style.setRow2TextSize( pos );
	}

	public int getItemCount(int index) {
		return index == 0 ? dialog.style.getRow1TextSize() : dialog.style.getRow2TextSize();
	}

}
