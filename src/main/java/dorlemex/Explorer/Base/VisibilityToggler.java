/*
 * Shows the owner's top button when the flag is true. When it is false, hides it with GONE, which
 * frees its layout space.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.callbacks.FlagListener;

class VisibilityToggler implements FlagListener{
	final BaseFileSelectActivity owner;
	
	VisibilityToggler(final BaseFileSelectActivity owner){
		this.owner=owner;
	}
	@Override
	public void onFlag(boolean flag) {
		if(!flag)owner.topButton.setVisibility(View.GONE);
		else owner.topButton.setVisibility(View.VISIBLE);
	}
     	
     }
