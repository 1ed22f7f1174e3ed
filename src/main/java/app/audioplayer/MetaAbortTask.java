/*
 * A Runnable that logs an abort and resets the given track, holding the MetaLoadTask that created
 * it.
 */
package app.audioplayer;

import dorlemex.helpers.Logger;

class MetaAbortTask implements Runnable
{
	final MetaLoadTask owner;
	private final Track track;
	
	MetaAbortTask(final MetaLoadTask owner, final Track track) {
		this.owner = owner;
		this.track = track;
	}
	
	@Override
	public void run()
	{
		Logger.logInfo("MetaBG", "Aborting");
		this.track.reset();
	}
}
