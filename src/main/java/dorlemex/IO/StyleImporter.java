/*
 * Import step for a style file: loadStyle reads the file into a new StyleInfo, and applyStyle
 * copies it into the editor's style. A style with a background image first goes through crop, with
 * the extracted image path taken from the shared output buffer. A null result or an empty
 * extracted path only shows a toast.
 */
package dorlemex.IO;

import android.text.TextUtils;

import dorlemex.callbacks.ObjectListener;
import dorlemex.helpers.UiHelper;

import java.io.File;

class StyleImporter implements ObjectListener{

	final StyleEditorDialog owner;
	private final File file;
	
	/**
	 * Filled by StyleInfo.loadStyle and read by applyStyle as the path of the extracted background
	 * image. One buffer per importer, so the two steps must run on the same instance.
	 */
	StringBuilder output;

	@Override
	public void onEmpty(){}
	
	
	StyleImporter(StyleEditorDialog owner, File file2) {
		this.owner = owner;
		this.file = file2;
		output = new StringBuilder();
	}

	@Override
	public void onObject(Object result) {
		applyStyle((StyleInfo) result);
	}
	
	@Override
	public Object convert(Object... params) {
		return loadStyle(params);
	}
	
	public StyleInfo loadStyle(Object... params){
		// Loads under the editor's current style name; the convert arguments are not used.
		return StyleInfo.loadStyle(owner.style.styleName,
				file.getAbsolutePath(), output);
	}

	public void applyStyle(StyleInfo result){
		if (result != null){
			// Here the style is not copied at once; the crop step and its ResultCallback receive
			// the loaded style and path instead.
			if (result.hasBackgroundImage()){
				String path = output.toString();
				if (!TextUtils.isEmpty(path)){
					StyleInfo
					.startCropImage(result.getBackgroundPath(), owner.activity, path, true
							, new ResultCallback(this, result, path));
				} else{
		        	UiHelper.makeLongToast("Import failed, background image wasn't extracted");
				}
			} else{
				// Copying, redrawing and then dismissing is the order here, so listeners run only
				// after the list shows the new values.
				owner.style.copyFrom(result);
				owner.refreshList();
				owner.dismissAndNotify();
			}
		} else{
        	UiHelper.makeLongToast("Import failed");
		}
	}
	
	@Override
	public void onDone(){
		
	}

}
