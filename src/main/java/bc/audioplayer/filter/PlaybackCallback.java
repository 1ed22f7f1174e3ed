package bc.audioplayer.filter;

import bc.audioplayer.events.Listener;

/**
 * The playback manager's name for the playlist listener it hands on to the playlist.
 */
public interface PlaybackCallback extends Listener
{
}
