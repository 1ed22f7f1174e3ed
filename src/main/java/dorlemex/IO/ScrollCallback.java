package dorlemex.IO;

/**
 * There is a single selection colour, so the index argument is ignored.
 */
class ScrollCallback implements ScrollBridge {

	final StyleEditorDialog dialog;

	ScrollCallback(StyleEditorDialog _o) {
		dialog = _o;
	}

	@Override
	public void setPosition( int ignored, int pos )
	{
		dialog.style.setSelectedColor( pos );
	}

	public int getPosition( int ignored )
	{
		return dialog.style.getSelectedColor();
	}
	public boolean canScroll( int ignored )
	{
		return true;
	}
}
