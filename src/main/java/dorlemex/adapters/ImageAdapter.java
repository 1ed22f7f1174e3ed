/*
 * Adapter layer above IconAdapter that also fills an ImageView in each row, from a drawable
 * resource id that getImageResource supplies per item.
 */
package dorlemex.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ImageAdapter extends IconAdapter {

	int imageViewId;

	public ImageAdapter(ListView hostList, ArrayList items, int layoutResId, int textViewId, int iconViewId, int imageViewId ) {
		super(hostList, items, layoutResId, textViewId, iconViewId );
		this.imageViewId = imageViewId;
	}

	/**
	 * Text, icon and checked background are set by the superclass chain first; rows with a null
	 * item get no image set.
	 */
	public View getView( final int index, View view, ViewGroup group ) {
		View result = super.getView(index, view, group );

		Object item = getItem( index );
		if ( item != null ) {
			ImageView imageView = (ImageView) result.findViewById( imageViewId );
			imageView.setImageResource(getImageResource(item));
		}
		return result;
	}

	protected abstract int getImageResource(Object itemObject);

}
