package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dorlemex.Explorer.Base.ExplorerView;

/**
 * The header row of an explorer pane (title, path bar and menu buttons), which knows the explorer
 * it heads.
 */
public class ExplorerHeaderLinearLayout extends LinearLayout {

	ExplorerView explorer;

	public ExplorerHeaderLinearLayout(Context context) {
		super(context);
	}

	public ExplorerHeaderLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setExplorer(ExplorerView explorer) {
		this.explorer = explorer;
	}
}
