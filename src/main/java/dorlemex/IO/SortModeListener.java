package dorlemex.IO;

class SortModeListener implements ScrollBridge
{
	final Explorer owner;
	
	SortModeListener(Explorer owner)
	{
		this.owner=owner;
	}
	
	
	
	@Override
	public boolean canScroll(int value)
	{
		// Position 0 maps to the primary sort mode, and any other value to the secondary one.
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
			return owner.settings.getPrimarySortMode();
		}
		return owner.settings.getSecondarySortMode();
	}
	
	@Override
	public void setPosition(int value1, int value2)
	{
		final int listPosition = 0;
		
		if(value1==listPosition)
		{
			owner.settings.setPrimarySortMode(value2);
		}else{
			owner.settings.setSecondarySortMode(value2);
		}
	}
}
