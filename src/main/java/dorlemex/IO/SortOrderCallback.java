package dorlemex.IO;

/**
 * There is one background colour, so the index argument is ignored.
 */
class SortOrderCallback implements ScrollBridge {

	final StyleEditorDialog dialog;

	SortOrderCallback(StyleEditorDialog _o) {
		dialog = _o;
	}

	@Override
	public void setPosition(int ignored, int pos) {
		dialog.style.setNormalBackgroundColor( pos );
	}

	public int getPosition(int ignored) {
		return dialog.style.getNormalBackgroundColor();
	}

	public boolean canScroll(int ignored) {
		return true;
	}
}
