/*
 * Yes-button handler of the delete dialog. It deletes the captured items.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import dorlemex.IO.FileItem3;

class RecycleBinCheckClick implements OnClickListener {

	final ExplorerDialogs owner;
	private final CheckBox checkBox;
	private final FileItem3[] items;
	
	RecycleBinCheckClick(ExplorerDialogs owner, CheckBox checkBox, FileItem3[] items) {
		this.owner = owner;
		this.checkBox = checkBox;
		this.items = items;
	}
	
	@Override
	public void onClick(View v) {

	    // The checkbox is read at click time and turned into a byte flag: 1 when checked, meaning
	    // send to the recycle bin, and 0 otherwise. The flag goes to deleteItems with the same
	    // items array given to the constructor.
	    byte sendToRecycleBin = (byte) (checkBox.isChecked() ? 1 : 0);	    
	    owner.explorer.deleteItems(items, sendToRecycleBin);
	}
}
