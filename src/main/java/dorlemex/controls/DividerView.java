package dorlemex.controls;

import android.content.Context;
import android.view.View;

/**
 * The thin bar between two explorer panes of a page; a type of its own so that the page can find
 * and recolour its dividers among the panes.
 */
public class DividerView extends View {
	public DividerView(Context context) {
		super(context);
	}
}
