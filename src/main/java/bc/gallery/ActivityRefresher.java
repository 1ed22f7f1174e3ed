package bc.gallery;

/**
 * Posted with a delay to hide the gallery header.
 */
class ActivityRefresher implements Runnable
{
	final BCGalleryActivity activity;

	ActivityRefresher(BCGalleryActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void run()
	{
		activity.hideHeader();
	}
}
