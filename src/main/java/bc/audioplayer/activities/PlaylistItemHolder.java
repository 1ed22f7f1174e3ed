/*
 * Keeps a playlist row's views, looked up once, and fills them from a Track.
 */
package bc.audioplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.audioplayer.DrawableIds;
import app.audioplayer.ResourceIds;
import app.audioplayer.Track;

public class PlaylistItemHolder
{
	TextView titleView;
	TextView albumView;
	TextView artistView;
	ImageView thumbView;
	ImageView thumbTypeView;
	
	public PlaylistItemHolder(View row)
	{
		titleView = (TextView) row.findViewById(ResourceIds.playListView_title_tv);
		albumView = (TextView) row.findViewById(ResourceIds.playListView_album_tv);
		artistView = (TextView) row.findViewById(ResourceIds.playListView_artist_tv);
		thumbView = (ImageView) row.findViewById(ResourceIds.playListView_thumb_iv);
		thumbTypeView = (ImageView) row.findViewById(ResourceIds.playListView_thumb_type_iv);
	}
	
	/**
	 * bind sets every view on each call and clears the type icon for any other source, so a
	 * recycled row keeps nothing from its previous track.
	 */
	public void bind(Track item)
	{
		titleView.setText(item.title);
		albumView.setText(item.album);
		artistView.setText(item.artist);
		
		// An unplayable track shows the error image even if it has album art. A playable track
		// without art gets the default cover.
		if (!item.isPlayable())
			thumbView.setImageResource(DrawableIds.error_256_256);
		else if (item.albumArt != null)
			thumbView.setImageBitmap(item.albumArt);
		else
			thumbView.setImageResource(DrawableIds.cover_256_256);
			
		// mark where the track comes from: 1 is the phone, 2 is a PC
		if (item.source.type == 1)
		{
			thumbTypeView.setImageResource(DrawableIds.ap_phone_36_56);
		}
		else if (item.source.type == 2)
		{
			thumbTypeView.setImageResource(DrawableIds.ap_pc_56_50);
		}
		else
			thumbTypeView.setImageDrawable(null);
	}
}
