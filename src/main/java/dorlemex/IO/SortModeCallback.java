package dorlemex.IO;

/**
 * Index 0 reads and writes the header's row 1 text colour; any other index uses row 2's.
 */
class SortModeCallback implements ScrollBridge {

	final StyleEditorDialog dialog;

	SortModeCallback(StyleEditorDialog _o) {
		dialog = _o;
	}

	@Override
	public void setPosition(int index, int pos) {
		if ( index == 0 ) {
			dialog.style.setDisabledColor( pos );
		}
		else {
			dialog.style.setSectionColor( pos );
		}
	}

	public int getPosition(int index) {
		return index == 0 ? dialog.style.getDisabledColor() : dialog.style.getSectionColor();
	}

	/**
	 * Every index is always reported as scrollable.
	 */
	public boolean canScroll(int index) {
		return true;
	}
}
