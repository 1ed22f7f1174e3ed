/*
 * Style-editor checkbox whose checked state is the style's divider-visible setting; checking it
 * also turns the dialog window fullscreen on or off.
 */
package dorlemex.IO;

import dorlemex.helpers.UiHelper;

class FullscreenToggle implements Selectable
{	
	final StyleEditorDialog owner;
	
	FullscreenToggle(StyleEditorDialog owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void setChecked(boolean fullscreen)
	{
		owner.style.setDividerVisible(fullscreen);
		
		UiHelper.setWindowFullscreen(owner.getWindow(), fullscreen);
	}
	
	@Override
	public boolean isChecked()
	{
		return owner.style.isDividerVisible();
	}
}
