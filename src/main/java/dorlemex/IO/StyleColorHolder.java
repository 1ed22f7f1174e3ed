/*
 * List row holder for a style color entry: a title and up to three color swatch buttons. bind
 * shows as many buttons as the entry's position value, paints each with the color its bridge
 * returns, and attaches a click listener carrying that button's index. create inflates the row and
 * stores the holder as the view's tag.
 */
package dorlemex.IO;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.callbacks.PositionListener;
import dorlemex.compat.CompatFacade;
import dorlemex.dialog.ColorPickerDialog;
import dorlemex.ui.CheckerDrawable;

public final class StyleColorHolder extends TextItemBinder
{

	public ImageButton color1Button;
	public ImageButton color2Button;
	public ImageButton color3Button;

	public StyleColorHolder( View holder )
	{
		super( (TextView) holder.findViewById( ViewIds.styleEditorItem_title_tv ) );
		color1Button = (ImageButton)holder.findViewById( ViewIds.styleEditorItem_color_1_b );
		color2Button = (ImageButton)holder.findViewById( ViewIds.styleEditorItem_color_2_b );
		color3Button = (ImageButton)holder.findViewById( ViewIds.styleEditorItem_color_3_b );
	}

	public void bind( ListItem item )
	{
		super.bind( item );

		PagedEntry entry = (PagedEntry) item;

		// Position acts as a button count: 1 shows only the first button, 2 the first two, and 3
		// or more all three.
		color2Button.setVisibility( entry.position >= 2 ? View.VISIBLE : View.GONE );
		color3Button.setVisibility( entry.position >= 3 ? View.VISIBLE : View.GONE );
		bindColorButton( color1Button, entry, 0 );
		if ( entry.position >= 2 ) bindColorButton( color2Button, entry, 1 );
		if ( entry.position >= 3 ) bindColorButton( color3Button, entry, 2 );

	}

	/**
	 * When canScroll holds for this index, the color is drawn over a checker pattern; otherwise it
	 * is set as a plain image color. A fresh listener replaces any earlier one, so recycled rows
	 * click through to the current entry.
	 */
	void bindColorButton( ImageButton b, PagedEntry entry, int index ) {
		if (entry.bridge.canScroll(index)) {
			CheckerDrawable.applyOverlay(b, entry.bridge.getPosition(index ));
		}
		else {
			CompatFacade.setImageColor(b, entry.bridge.getPosition(index));
		}
		b.setOnClickListener( new ItemActionListener( this, b, entry, index ) );
	}

	static void showColorDialog(Context context, boolean hasAlpha, int initColor, PositionListener listener ) {

		ColorPickerDialog dialog = new ColorPickerDialog( context, initColor, hasAlpha );

		dialog.setColorListener( listener );
		dialog.setCancelable( true );
		dialog.show();
	}

	public static View create( LayoutInflater inflater )
	{
		View result = inflater.inflate(LayoutIds.style_dialog_list_colors_item, null);
		result.setTag( new StyleColorHolder( result ) );
		return result;
	}
	

}
