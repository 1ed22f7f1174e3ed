/*
 * Confirmation handler that deletes one gallery image file and, only when deletion succeeds,
 * removes it from the media store, the item list and the loader's memory cache, then rebuilds the
 * pager. It then shows the previous page, or closes the gallery with a refresh result when nothing
 * is left.
 */
package bc.gallery;

import android.view.View;

import dorlemex.helpers.Intents;
import dorlemex.helpers.UiHelper;
import dorlemex.model.CacheEntry;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

class DeleteClickListener implements View.OnClickListener
{
	private final File file;
	final BCGalleryActivity activity;
	private final int position;
	private final CacheEntry item;
	DeleteClickListener(BCGalleryActivity activity,
			File file,int position,CacheEntry item)
	{
		this.activity=activity;
		this.file=file;
		this.position=position;
		this.item=item;
	}
	@Override
	public void onClick(View v)
	{
		if(file.delete())
		{
			Intents.deleteFromMediaStore2(file, activity.getContentResolver());
			activity.needRefresh=true;
			// Removes by index, using the position captured when the confirm dialog opened.
			activity.items.remove(position);
			MemoryCacheUtils.removeFromCache("file://"+item.uri.getPath(),
					activity.imageLoader.getMemoryCache());
			activity.imageLoader.clearMemoryCache();
			activity.setupAdapter();

			System.gc();
			// Deleting position 3 shows position 2; deleting position 0 stays at 0, which now
			// holds the former second item.
			int newPosition=0;
			if(position-1>=0)
			{
				newPosition=position-1;
			}

			if(activity.items.size()>0)
			{
				activity.pager.setCurrentItem(newPosition);
				activity.showPageInfo(newPosition);
			}
			else
			{
				activity.setResultIfNeeded();
				activity.finish();
			}

		}
		else
		{
			UiHelper.makeLongToast("Unable to delete");
		}
	}
}
