/*
 * A FileItem3 entry that also keeps a size value, a time value, two flags and a second icon; only
 * the enabled flag and the second icon have getters here.
 */
package dorlemex.IO;

import android.graphics.drawable.Drawable;

import java.util.Date;

public final class ExtendedEntry extends FileItem3 
{	
	long sizeValue, timeValue;
	boolean flagC, enabled;
	Drawable icon2;
	
	public ExtendedEntry(String title, String value, long sizeValue, long timeValue, boolean flagC, boolean enabled, 
			String desc, Drawable icon, boolean iconTinted, Drawable icon2, byte lib, boolean flagD, Date modified, long sizeB, boolean selected)
	{
		// The superclass gets null, the fixed byte 100, an empty string and a trailing false in
		// slots this constructor does not expose.
		super(title, value, desc, icon, iconTinted, lib, flagD, null, (byte)100, modified, sizeB, "", selected, false);
		
		this.sizeValue = sizeValue;
		this.timeValue = timeValue;
		this.flagC = flagC;
		this.enabled = enabled;
		this.icon2 = icon2;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	public Drawable getIcon2()
	{
		return icon2;
	}
}
