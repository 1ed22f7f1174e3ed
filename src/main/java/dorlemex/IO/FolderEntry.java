/*
 * A FileInfo that counts as a ContentCounter: addFile raises the total, start raises the position,
 * and getLabel turns both into text through describeCounts.
 */
package dorlemex.IO;

import dorlemex.IO.counting.ContentCounter;

public class FolderEntry extends FileInfo implements ContentCounter
{
	int total, position;
	
	
	public FolderEntry()
	{
		
	}
	
	@Override
	public void addFile() 
	{
		total ++;
	}
	
	@Override
	public void start() 
	{
		position++;
	}
	
	@Override
	public String getLabel()
	{
		int itemNumber = position;
		// Passes position minus one but never below zero, e.g. three start calls give 2 and none
		// gives 0.
		if(itemNumber>0)
			itemNumber--;
		
		String contentCount = describeCounts(itemNumber, total);
		
		return contentCount;
	}
}
