/*
 * Root layout of a file list row that doubles as a drop target. onFinishInflate binds its child
 * views, and setItem and setAdapter supply the row's file and explorer view. The drag callbacks
 * drive a zoom-in HighlightAnimator: entering highlights the row and leaving restores it. A drop
 * on a readable item passes the dragged selection to the explorer view for that item's resolved
 * path.
 */
package dorlemex.IO;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.ui2.DragView;
import dorlemex.ui.touch.DragSource;
import dorlemex.ui.touch.DropTarget;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

public class IOItemRootLinearLayout extends LinearLayout implements DropTarget {
	public ImageView iconView;
	public ImageView shortcutIconView;
	public ImageView meterIconView;
	public CheckBox multiSelectBox;
	public TextView nameView;
	public TextView infoView;
	public TextView dateView;
	public LinearLayout detailsContainer;
	public FileItem3 item;
	public int position = 0;
	HighlightAnimator highlighter;
	ExplorerView adapter;
	
	public IOItemRootLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// mode 1: zoom-in animation on drop
		highlighter = new HighlightAnimator(context, this, 1);
	}

	/**
	 * Must be set before any drop reaches dropAt, which resolves the target path through it.
	 */
	public void setAdapter(ExplorerView a) {
		adapter = a;
	}
	
	/**
	 * Runs after the row's children are inflated, so these lookups find them; the view fields are
	 * null before this.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		iconView = (ImageView) findViewById(ViewIds.io_item_icon_iv);
		shortcutIconView = (ImageView) findViewById(ViewIds.io_item_iconShortcut_iv);
		meterIconView = (ImageView)findViewById(ViewIds.io_item_bar_meter_iv);
		multiSelectBox = (CheckBox) findViewById(ViewIds.io_item_multiselect_cb);
		nameView = (TextView) findViewById(ViewIds.io_item_text_tv);
		infoView = (TextView) findViewById(ViewIds.io_item_info_tv);
		dateView = (TextView) findViewById(ViewIds.io_item_lastModificationDate_tv);
		detailsContainer = (LinearLayout) findViewById(ViewIds.io_details_item_info_container_ll);
	}

	@Override
	public Boolean hitTest(Rect dragRect, int x, int y, int[] dragOffset) {
		return null;
	}

	public void setItem(FileItem3 obj, int position) {
		item = obj;
		this.position = position;
	}

	@Override
	public void dropAt(DragSource dragSource, int x, int y, int xOffset, int yOffset, float xVelocity, float yVelocity, DragView dragView, Object dragInfo) {
		// An unreadable item only shows a toast, and nothing is passed to the explorer view.
		if (item.isReadable() == false) {
			UiHelper.makeLongToast("Unable to write at " + "'" + item.getName() + "'");
		}
		else {
			// dragInfo must be a SelectionItems. The velocities are truncated to int and passed as
			// the keys and action-source arguments.
			highlighter.performAction(adapter, adapter.resolvePath(item.getPath()), (SelectionItems)dragInfo, (int)xVelocity, (int)yVelocity);
		}
	}

	@Override
	public void startDrag(DragSource dragSource, int x, int y, int offset, int height, DragView dragView, Object dragInfo) {
		// Called as a drag enters this row; endDrag later restores the background saved here.
		highlighter.highlight();

		Logger.logInfo("Got entered," + position + " view : " + this);
	}

	@Override
	public void moveDrag(DragSource dragSource, int x, int y, int offset, int yOffset, DragView dragView, Object dragInfo) {
	}

	@Override
	public void endDrag(DragSource dragSource, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		highlighter.unhighlight();

		Logger.logInfo("Got Out," + position + " view : " + this);
	}

	@Override
	public boolean canDrop(DragSource dragSource, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// Every drag is accepted here; the item's readability is checked only at drop time.
		return true;
	}
}
