package dorlemex.IO;

/**
 * Index 0 addresses the header's row 1 text size; any other index addresses row 2's.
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
