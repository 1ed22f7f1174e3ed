/*
 * Runnable that captures an action name and a Context and, when run, passes both to the target
 * ActionHandler's performAction.
 */
package dorlemex.Explorer.Base;

import android.content.Context;

class DelayedRunner implements Runnable {
	final ActionHandler target;
	private final String name;
	private final Context context;
	DelayedRunner(ActionHandler target, String name, Context context) {
		this.target = target;
		this.name = name;
		this.context = context;
	}

	@Override
	public void run() {
		target.performAction(name, context);
	}
}
