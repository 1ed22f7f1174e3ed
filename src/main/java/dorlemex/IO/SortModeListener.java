package dorlemex.IO;

class SortModeListener implements ScrollBridge
{
	final StyleEditorDialog owner;
	
	SortModeListener(StyleEditorDialog owner)
	{
		this.owner=owner;
	}
	
	
	
	@Override
	public boolean canScroll(int value)
	{
		// Position 0 maps to the special item's back colour, and any other value to its text colour.
		final int listPosition=0;
		// Only nonzero values can scroll.
		return value != listPosition;
	}
	
	@Override
	public int getPosition(int value)
	{
		final int listPosition = 0;
		if(value==listPosition)
		{
			return owner.style.getButtonBorderColor();
		}
		return owner.style.getButtonActiveColor();
	}
	
	@Override
	public void setPosition(int value1, int value2)
	{
		final int listPosition = 0;
		
		if(value1==listPosition)
		{
			owner.style.setButtonBorderColor(value2);
		}else{
			owner.style.setButtonActiveColor(value2);
		}
	}
}
