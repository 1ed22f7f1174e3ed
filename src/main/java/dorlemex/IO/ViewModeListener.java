package dorlemex.IO;

class ViewModeListener implements ScrollBridge
{
	final StyleEditorDialog owner;
	
	ViewModeListener(StyleEditorDialog owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void setPosition(int axis, int value)
	{
		// Axis 0 is the category's back colour, and any other axis value is its text colour.
		if(axis==0)
		{
			owner.style.setSecondTextColor(value);
		}else{
			owner.style.setSecondBorderColor(value);
		}
	}
	
	@Override
	public int getPosition(int axis)
	{
		if(axis==0)
		{
			return owner.style.getSecondTextColor();
		}else
		{
			return owner.style.getSecondBorderColor();
		}
	}
	
	@Override
	public boolean canScroll(int value)
	{
		// Only nonzero values can scroll.
		return value != 0;
	}
}
