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
		// The entry stored under name is updated with both paths, then the outer owner refreshes.
		owner.owner.style.setBackgroundImage(name, true, p1, true, changedPath, true);
		owner.owner.refreshList();
	}
}
