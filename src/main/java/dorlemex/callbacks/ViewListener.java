/*
 * Notified when a view is attached to or detached from something.
 */
package dorlemex.callbacks;

import android.view.View;

public interface ViewListener
{

	void onViewAttached(View view);

	void onViewDetached(View view);

}
