/*
 * Holds a decoded bitmap together with the load task that produced it and a flag telling whether
 * it came from cache.
 */
package dorlemex.Explorer.Storage;

import android.graphics.Bitmap;

public class ThumbnailResult{
	final ThumbnailLoadTask loadTask;
	Bitmap bitmap;
	boolean cached ;
	
	public ThumbnailResult(ThumbnailLoadTask loadTask,Bitmap bitmap,boolean cached){
		this.loadTask = loadTask;
		this.bitmap = bitmap;
		this.cached = cached;
	}
}
