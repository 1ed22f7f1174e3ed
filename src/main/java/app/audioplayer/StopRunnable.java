/*
 * A Runnable that sets state 4 through the owner's player field, then calls the callback if it is
 * not null.
 */
package app.audioplayer;

class StopRunnable implements Runnable {
	final ResetRunnable owner;
	private final Listener callback;
	
	StopRunnable(final ResetRunnable owner, final Listener callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		this.owner.player.setState(4);
		if(this.callback != null) {
			this.callback.onEvent();
		}
	}
}
