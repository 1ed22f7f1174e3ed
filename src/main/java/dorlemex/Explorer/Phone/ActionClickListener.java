/*
 * Captures every argument of a pending copy or move when the listener is built. On click it
 * dismisses the folder picker if it is still showing, then passes the captured names, paths and
 * flags unchanged to activity.startCopyOrMove.
 */
package dorlemex.Explorer.Phone;

import android.view.View;

import dorlemex.Explorer.Phone.dialogs.FolderPickerDialog;
import dorlemex.callbacks.MessageListener;

class ActionClickListener implements View.OnClickListener
{
	final PhoneExplorerBase activity;
	
	ActionClickListener(PhoneExplorerBase activity,FolderPickerDialog d,String[] filename,
			String sourcePath,String targetPath,boolean isCopy, MessageListener listener, 
			boolean overwrite, boolean move)
	{
		this.activity = activity;
		
		this.dialog = d;
		
		this.names = filename;
		
		this.sourcePath = sourcePath;
		
		this.destPath = targetPath;
		
		this.copy = isCopy;
		
		this.callback = listener;
		
		this.overwrite = overwrite;
		
		this.move = move;
	}
	
	private final FolderPickerDialog dialog;
	private final String[] names;
	private final String sourcePath;
	private final String destPath;
	private final boolean copy;
	private final MessageListener callback;
	private final boolean overwrite;
	private final boolean move;
	
	@Override
	public void onClick(View v)
	{
		// A failure while dismissing is only printed, so the transfer still starts even if the
		// dialog can't be closed.
		try{
			
			if(dialog != null && dialog.isShowing()) dialog.dismiss();
			
		}
		catch(Exception e){e.printStackTrace();}
		
		activity.startCopyOrMove(names, sourcePath, destPath, copy, callback, overwrite,move);
	}
	
}
