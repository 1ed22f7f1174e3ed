/*
 * Gives a view drop-target feedback. highlight swaps its background for the pressed color and
 * remembers the old one, and unhighlight puts it back, so each highlight must come before its
 * unhighlight. performAction plays a blink or zoom-in animation when the settings allow it, then
 * hands the drop to the explorer view.
 */
package dorlemex.IO;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import dorlemex.Explorer.Base.AnimationIds;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.compat.CompatFacade;

public final class HighlightAnimator {
	// 0 blinks the view on drop, 1 zooms it in
	int mode;
	View target;
	int savedColor = -1;
	Drawable savedBackground;
	/**
	 * Both are loaded once from the application context and shared by all instances; in the layout
	 * editor they are not loaded.
	 */
	static Animation blinkAnimation;
	static Animation zoomAnimation;
	
	public HighlightAnimator(Context context, View target, int mode) {
		this.target = target;
		this.mode = mode;
		
    	if (target.isInEditMode() == false) {
	        if (blinkAnimation == null) {
	        	blinkAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), AnimationIds.blink);
	        }
	        
	        if (zoomAnimation == null) {
	        	zoomAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), AnimationIds.zoomin);
	        }
    	}
	}
	
	public HighlightAnimator(Context context, View target) {
		this(context, target, 0);
	}
	
	public void highlight() {
		savedBackground = target.getBackground();
		
		if (savedBackground instanceof ColorDrawable) {
			savedColor = CompatFacade.getDrawableColor((ColorDrawable) savedBackground);
		}
		else {
			savedColor = -1;
		}
		
		target.setBackgroundColor(ExplorerUtils.styleInfo.getPressedBackgroundColor());
	}
	
	public void unhighlight() {		
		// -1 means no color was saved. Opaque white is also -1 as an int, so it takes the drawable
		// branch, which restores that same drawable.
		if (savedColor != -1) {
			target.setBackgroundColor(savedColor);
		}
		else {
			CompatFacade.setViewBackground(target, savedBackground);
		}
	}
	
	public void performAction(ExplorerView controller, String directory, SelectionItems items, int keys, int actionSource) {
		if (dorlemex.Explorer.Base.AppSettings.isAnimationEnabled()) {
			if (mode == 0) {
		    	target.startAnimation(blinkAnimation);
			}
			else if (mode == 1) {
				target.startAnimation(zoomAnimation);
			}
		}
		
		// The drop is passed on whether or not an animation played, including for modes other than
		// 0 and 1.
		controller.onDropTarget(directory, items, keys, actionSource, target);
	}
}
