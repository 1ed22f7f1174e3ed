package bc.audioplayer.activities;

import android.text.style.ClickableSpan;
import android.view.View;

class RewindSpan extends ClickableSpan
{
	final AudioPlayerActivity owner;
	
	RewindSpan(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		// Tapping the linked text pages to the playlist, page 0.
		if (owner.pager != null)
			owner.pager.setCurrentItem(0);
	}
}
