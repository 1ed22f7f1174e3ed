/*
 * Builds text by joining a chain of segments: each segment adds its prefix's text, then the
 * separator and its own name.
 */
package dorlemex.IO;

import android.text.TextUtils;

import java.util.Date;

public abstract class TextSegment 
{	
	public final FolderItem prefix;
	public String name;
	public final String separator;
	public Date date;
	
	public final String build()
	{
		String text="";
		// build returns an empty string when there is no prefix or the separator is empty, even if
		// name is set.
		if(prefix == null || TextUtils.isEmpty(separator))
			return text;
		
		StringBuilder filePath = new StringBuilder();
		appendTo(filePath);
		
		text = filePath.toString();
		return text;
	}
	
	protected final void appendTo(StringBuilder filePath)
	{
		if(prefix!=null)
			prefix.appendTo(filePath);
		if(name!=null && name.length()>0)
		{
			// The separator goes only between parts, so an empty prefix yields just the name with
			// no leading separator.
			if(filePath.length() > 0)
			{
				filePath.append(separator);
			}
			
			filePath.append(name);
		}
	}
	
	public TextSegment(String name, Date d, FolderItem prefix, String separator)
	{
		this.name = name;
		date = d;
		this.prefix=prefix;
		this.separator = separator;
	}
}
