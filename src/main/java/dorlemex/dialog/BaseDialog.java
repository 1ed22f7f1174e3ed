/*
 * Dialog base that applies a configurable window width and keeps a static registry of started
 * dialogs, keyed by a random UUID per instance. onStart adds the dialog, and onStop and
 * onDetachedFromWindow remove it. refreshAll walks the registry and re-applies the width to each
 * dialog still showing, and show applies it again before every display.
 */
package dorlemex.dialog;

import android.content.Context;
import android.view.Window;

import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

public class BaseDialog extends ClosableDialog {

	int width = -1;
	UUID dialogId;
	/**
	 * Shared by all instances; every put, remove and the refreshAll walk lock on this map, so
	 * iteration never overlaps a change.
	 */
	private static volatile HashMap openDialogs = new HashMap();
	
	public static void refreshAll() {
		synchronized (openDialogs) {
			Collection<BaseDialog> dialogs = openDialogs.values();

			for (BaseDialog dialog : dialogs) {
				dialog.refresh();
			}
		}	
	}
	
	public BaseDialog(Context context) {
		
		super(context);
		
		dialogId = UUID.randomUUID();
		
		setWidth(400);	
		
	}
	
	public BaseDialog(Context context, int theme) {
		
		super(context, theme);
		
		dialogId = UUID.randomUUID();
		
		setWidth(400);
		
		this.setCanceledOnTouchOutside(false);
	}
	
	void refresh() {
		
		if (this.isShowing() && this.getWindow() != null) {
			this.applyWindowLayout();
		}
	}
		
	/**
	 * -1 is passed through unchanged to UiHelper.setDialogWidth; any other value is taken as dp
	 * and stored in pixels, e.g. the default 400.
	 */
	public void setWidth(int w) {		
		if(w == -1)
			this.width = -1;
		else		
			this.width = UiHelper.dpToPx(w);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		synchronized (openDialogs) {
			openDialogs.put(dialogId, this);
		}
		Logger.logInfo("yPn", "Dialog added in map");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		synchronized (openDialogs) {
			openDialogs.remove(dialogId);
		}
		Logger.logInfo("yPn", "Dialog removed from map");
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		synchronized (openDialogs) {
			openDialogs.remove(dialogId);
		}
		Logger.logInfo("yPn", "Dialog removed from map onDetachedFromWindow");
	}
	
	/**
	 * Android requires window features to be requested before content is set, so call this before
	 * setContentView.
	 */
	public void hideTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	void applyWindowLayout() {
		UiHelper.setDialogWidth(this.getWindow(), this.width);
	}

	@Override
	public void show() {
		this.applyWindowLayout();
		super.show();
	}
}
