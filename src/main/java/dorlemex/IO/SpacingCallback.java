package dorlemex.IO;

/**
 * There is a single drop target colour, so the index argument is ignored.
 */
class SpacingCallback implements ScrollBridge {

	final StyleEditorDialog dialog;

	SpacingCallback(StyleEditorDialog _o) {
		dialog = _o;
	}

	@Override
	public void setPosition( int ignored, int value ) {
		dialog.style.setPressedBackgroundColor( value );
	}

	public int getPosition( int ignored ) {
		return dialog.style.getPressedBackgroundColor();
	}

	public boolean canScroll( int ignored ) {
		return true;
	}

}
