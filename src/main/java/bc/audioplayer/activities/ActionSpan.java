/*
 * Clickable text span that opens the owning player screen's about dialog when its text is tapped.
 */
package bc.audioplayer.activities;

import android.text.style.ClickableSpan;
import android.view.View;

class ActionSpan extends ClickableSpan
{
	final AudioPlayerActivity owner;
	
	ActionSpan(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.showAboutDialog();
	}
}
