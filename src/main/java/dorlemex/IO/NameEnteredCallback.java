package dorlemex.IO;

import dorlemex.callbacks.PairListener;

class NameEnteredCallback implements PairListener{
	private final String name;
	final FileTransferCallback owner;
	
	NameEnteredCallback(FileTransferCallback owner, String name)
	{
		this.owner=owner;
		this.name=name;
	}
	@Override
	public void onPair(String p1, String changedPath) 
	{		
		// The picked image, its crop and the crop rectangle become the background, then the list
		// refreshes.
		owner.owner.style.setBackgroundImage(name, true, p1, true, changedPath, true);
		owner.owner.refreshList();
	}
}
