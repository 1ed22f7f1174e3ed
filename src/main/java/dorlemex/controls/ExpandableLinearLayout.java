package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A LinearLayout that a tap toggles between collapsedHeight and its full height, telling
 * expandListener, and scrolling itself into view on expand when scrollOnExpand is set.
 */
public class ExpandableLinearLayout extends LinearLayout {

	public interface ExpandListener {
		void onExpand(View view);

		void onCollapse(View view);
	}

	public int collapsedHeight;
	public boolean expanded;
	public ExpandListener expandListener;
	public boolean scrollOnExpand;
	public ScrollView scrollView;

	public ExpandableLinearLayout(Context context) {
		this(context, null);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new ExpandToggleListener(this));
	}
}
