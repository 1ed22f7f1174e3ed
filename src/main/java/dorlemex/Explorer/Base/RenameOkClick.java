/*
 * Handles the rename dialog's OK button. It validates the typed name, re-appends .lnk when that
 * applies, asks for confirmation when the extension changes, and otherwise renames the item
 * through the explorer.
 */
package dorlemex.Explorer.Base;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import dorlemex.IO.FileItem3;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.helpers.ViewAnimations;

class RenameOkClick implements OnClickListener {

	final ExplorerDialogs owner;
	private final MessageDialog dialog;
	private final FileItem3 item;
	private final boolean hasLnkSuffix;
	private final String originalName, originalExtension;
	
	RenameOkClick(ExplorerDialogs owner, MessageDialog dialog, String originalName, FileItem3 item,
			boolean hasLnkSuffix, String originalExtension) {
		
		this.owner = owner;
		this.dialog = dialog;	
		this.originalName = originalName;
		this.item = item;
		this.hasLnkSuffix = hasLnkSuffix;
		this.originalExtension = originalExtension;
	}
	
	@Override
	public void onClick(final View v) {
		
		// The input is trimmed, so a name made only of spaces counts as empty.
		String name = dialog.getInputText().trim();
		
		if(TextUtils.isEmpty(name)) {
			
			UiHelper.makeLongToast("Please write a name");
			
		}else if(originalName.equals(name)) {
			
			dialog.dismiss();
			
		}else {
			
			// indexOfPath gives the position of an offending character, or -1 when there is none.
			// That single character is then highlighted.
			final int index = owner.explorer.indexOfPath(name);
			
			if(index != -1) {
				
				UiHelper.makeLongToast("Name has invalid character");
				dialog.selectRange(index, 1);
				
			}else {
					
				if(item.getCategory() == 0) {
					
					// For shortcuts, ".lnk" is added back to the typed name before the extension
					// comparison below.
					if(hasLnkSuffix && AppSettings.enabled)
						name += ".lnk";
					
					// The extension comparison ignores case, so "a.JPG" to "a.jpg" renames
					// directly, while "a.txt" to "a.md" asks first. The return hands the rename to
					// ConfirmSaveListener, so it does not also happen here.
					if(!originalExtension.equalsIgnoreCase(PathUtils.getExtension(name))) {
						
						final MessageDialog checkDialog = new MessageDialog("Confirm", owner.activity, false, true);
						
						checkDialog.setCancelable(true);
						checkDialog.setMessage("Changing file's extension may make it unusable, proceed ?");
						checkDialog.addButton("Yes", new ConfirmSaveListener(this, checkDialog, item, name, dialog));
						checkDialog.show();

						return;
					}
				}
		

				// A failed rename shakes the input and keeps the dialog open; only a successful
				// rename dismisses it.
				if( !(owner.explorer.rename(item, name, false)) )
					ViewAnimations.shakeView(dialog.inputField, true);
				else
					dialog.dismiss();
			}		
		}
	}
}
