/*
 * Click handler that starts ExplorerUtils.checkForUpdate with the context it was given.
 */
package dorlemex.Explorer.Base;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import dorlemex.Explorer.Storage.ExplorerUtils;

class StartupClick implements OnClickListener {

	private final Context context;
	
	StartupClick(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		ExplorerUtils.checkForUpdate(context);
	}
}
