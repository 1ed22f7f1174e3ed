package dorlemex.IO;

import dorlemex.helpers.UiHelper;

class FullscreenToggle implements Selectable
{	
	final Explorer owner;
	
	FullscreenToggle(Explorer owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void setChecked(boolean fullscreen)
	{
		// The setting is stored first, then applied to the window.
		owner.settings.setFullscreen(fullscreen);
		
		UiHelper.setWindowFullscreen(owner.getWindow(), fullscreen);
	}
	
	@Override
	public boolean isChecked()
	{
		return owner.settings.isFullscreen();
	}
}
