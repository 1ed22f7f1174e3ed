package dorlemex.IO;

class ViewModeListener implements ScrollBridge
{
	final Explorer owner;
	
	ViewModeListener(Explorer owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void setPosition(int axis, int value)
	{
		// Axis 0 is the primary view mode, and any other axis value is the secondary one.
		if(axis==0)
		{
			owner.settings.setPrimaryViewMode(value);
		}else{
			owner.settings.setSecondaryViewMode(value);
		}
	}
	
	@Override
	public int getPosition(int axis)
	{
		if(axis==0)
		{
			return owner.settings.getPrimaryViewMode();
		}else
		{
			return owner.settings.getSecondaryViewMode();
		}
	}
	
	@Override
	public boolean canScroll(int value)
	{
		// Only nonzero values can scroll.
		return value != 0;
	}
}
