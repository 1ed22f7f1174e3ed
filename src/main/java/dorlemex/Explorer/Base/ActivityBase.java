/*
 * Base activity for the explorer screens. It turns a MIME type into an extension filter string,
 * using BitmapLoader's image, video or audio lists chosen by the major type. It also keeps
 * filterType, which the image case sets to 6 and hasFilterFlag tests. requestFinish goes through
 * finishActivity, which here just calls finish and ignores its flag.
 */
package dorlemex.Explorer.Base;

import android.text.TextUtils;

import java.util.regex.Pattern;

import dorlemex.appdata.LifecycleActivity;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.Logger;
import dorlemex.helpers.TextUtils2;

public abstract class ActivityBase extends LifecycleActivity{
	
	/**
	 * Starts at 1; subclasses and resolveMimeFilter overwrite it.
	 */
	protected int filterType = 1;
	
	protected String resolveMimeFilter(String filters){
		String actualFilter;
		Logger.logError("Step 1 : "+ filters);
		if (!TextUtils.isEmpty(filters) && !filters.equals("*/*")) {
			String[] splitted = filters.split(Pattern.quote("/"));
			
			String loweredFirstPart = TextUtils2.toLowerUs(splitted[0]).trim();
			String loweredSecondPart = splitted.length > 1 ? TextUtils2.toLowerUs(splitted[1]).trim() : "";
			
			boolean hasFirstPart = !TextUtils.isEmpty(loweredFirstPart);
			boolean hasSecondPart = !TextUtils.isEmpty(loweredSecondPart);
			Logger.logError("loweredFirstPart : "+loweredFirstPart+", loweredSecondPart"+loweredSecondPart);
			// A bare subtype such as "*/jpeg" is kept as the filter itself
			actualFilter = loweredSecondPart;
			if(!hasFirstPart && !hasSecondPart){
				actualFilter = null;
			}else if(loweredFirstPart.equals("*") && loweredSecondPart.equals("*")){
				actualFilter = null;
			}else if(!loweredFirstPart.equals("*") && hasFirstPart || !hasSecondPart){
				if(loweredFirstPart.startsWith("image")){
					filterType = 6;
					actualFilter = BitmapLoader.imageExtensions();
				}else if(loweredFirstPart.startsWith("video")){
					actualFilter = BitmapLoader.videoExtensions();
				}else if(loweredFirstPart.startsWith("audio")){
					actualFilter = BitmapLoader.audioExtensions();
				}else{
					actualFilter = null;
				}
			}
		} else {
			
			actualFilter = null;
		}
		return actualFilter;
	}
	
	protected boolean hasFilterFlag(){
		return FlagUtils.hasFlag(filterType, 2);
	}

	public void requestFinish() {
		finishActivity(true);
	}
	
	protected void finishActivity(boolean isFromPointOfView){
		finish();
	}
	
}
