/*
 * Adapter layer that adds an icon text view to each row: after the base adapter inflates and fills
 * the row, it sets the text from getIconText on the view with iconViewId.
 */
package dorlemex.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class IconAdapter extends ItemAdapter {

	int iconViewId;

	public IconAdapter(ListView hostList, ArrayList items, int layoutResId, int textViewId, int iconViewId ) {
		super(hostList, items, layoutResId, textViewId );
		this.iconViewId = iconViewId;
	}

	@Override
	public View getView( final int index, View view, ViewGroup group ) {
		View result = super.getView(index, view, group );

		Object item = getItem( index );
		if ( item != null ) {
			setIconText( (TextView) result.findViewById( iconViewId ), item );
		}
		return result;
	}

	protected abstract CharSequence getIconText(Object itemObject);

	/**
	 * Overridable hook; the default sets the text that getIconText returns.
	 */
	protected void setIconText(TextView iconView, Object itemObject) {
		iconView.setText(getIconText(itemObject));
	}
}
