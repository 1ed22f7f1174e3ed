package dorlemex.IO;

/**
 * There is a single spacing value, so the index argument is ignored.
 */
class SpacingCallback implements ScrollBridge {

	final StyleEditorDialog dialog;

	SpacingCallback(StyleEditorDialog _o) {
		dialog = _o;
	}

	@Override
	public void setPosition( int ignored, int value ) {
		dialog.style.setSpacing( value );
	}

	public int getPosition( int ignored ) {
		return dialog.style.getSpacing();
	}

	public boolean canScroll( int ignored ) {
		return true;
	}

}
