/*
 * List adapter that shows the tracks of one playlist, reusing row views and highlighting the track
 * the player service reports as current.
 */
package bc.audioplayer.activities;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import app.audioplayer.LayoutIds;
import app.audioplayer.Playlist;
import app.audioplayer.Track;

class PlaylistAdapter extends BaseAdapter 
{
	final AudioPlayerActivity owner;
	private final Playlist playlist;
	
	PlaylistAdapter(AudioPlayerActivity activity, Playlist list)
	{
		owner = activity;
		playlist = list;
	}
    
    @Override
    public Object getItem(int position) 
    {
        return getSong(position);
    }

    @Override
    public int getCount() 
    {
        return playlist.size();
    }
    
    public Track getSong(int position)
    {
        return playlist.get(position);
    }

    @Override
    public long getItemId(int position) 
    {
        // The row position doubles as the id, so ids change when tracks move.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final PlaylistItemHolder holder;
        final View row;
        
        // New rows are inflated once and carry their holder as a tag. Recycled rows reuse that
        // holder instead of looking up their views again.
        if (convertView == null)
        {
        	LayoutInflater inflater = owner.inflater;
        	row = inflater.inflate(LayoutIds.bc_audio_playlist_item, parent, false);
            holder = new PlaylistItemHolder(row);
            row.setTag(holder);
        }
        else
        {
            row = convertView;
            holder = (PlaylistItemHolder) row.getTag();
        }
        
        Track item = getSong(position);
        
        if (item != null)
        {
            holder.bind(item);
            
        	// The check uses identity, not equality: only the exact Track object the player holds
        	// is highlighted. playerService must be set whenever a non-null item is drawn.
        	boolean isplaying = item == owner.playerService.getCurrentTrack();
            // This cast needs the row layout's root to be a LinearLayout.
            LinearLayout view = (LinearLayout)row;
            
            if (isplaying)
            	view.setBackgroundColor(0xff7c649a);
            else
            	view.setBackgroundColor(Color.TRANSPARENT);
        }
		
        return row;
    }
}
