/*
 * Reacts to the start and end of a drag on an ExplorerBaseActivity. It passes both events to the
 * current page when there is one, and it shows the delete icon as a drop target only while the
 * drag lasts.
 */
package dorlemex.Explorer.Base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dorlemex.ui2.DragListener;
import dorlemex.ui.touch.DragSource;
import dorlemex.helpers.UiHelper;

// Drag and drop listener
class ExplorerItemListener implements DragListener {
	final ExplorerBaseActivity owner;

	ExplorerItemListener(ExplorerBaseActivity owner) {
		this.owner = owner;
	}

	@Override public void onDragStarted(DragSource source, Object dragInfo, int dragAction) {
		if (owner.currentPage != null) {
			owner.currentPage.onDrag(owner.dragController, dragInfo, dragAction);
		}

		// Setup delete icon layout
		final ListItemHolder info = (ListItemHolder) dragInfo;
		final int v_padding = UiHelper.dpToPx(10);
		final int h_padding = UiHelper.dpToPx(15);
		final FrameLayout.LayoutParams facsimileParams;
		// dragInfo must be a ListItemHolder. Types 0 and 2 pin the icon to the top centre with 10
		// dp of bottom padding only. Any other type centres it with 10 dp above and below. Both
		// cases use 15 dp on each side.
		if (info.type == 0 || info.type == 2) {
			owner.deleteImageView.setPadding(h_padding, 0, h_padding, v_padding);
			facsimileParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		} else {
			owner.deleteImageView.setPadding(h_padding, v_padding, h_padding, v_padding);
			facsimileParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

		}
		owner.deleteImageView.setLayoutParams(facsimileParams);

		// Show the delete icon
		owner.deleteImageView.setVisibility(View.VISIBLE);
		owner.dragController.showDropTarget(owner.deleteImageView);
	}

	@Override public void onDragEnded() {
		if (owner.currentPage != null) {
			owner.currentPage.endDrag();
		}
		// Hide the delete icon
		owner.deleteImageView.setVisibility(View.GONE);
		owner.dragController.hideDropTarget();
	}
}
