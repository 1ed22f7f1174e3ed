/*
 * Dialog that shows a list of style names; isAvailable reports whether the build is a test build.
 */
package dorlemex.IO;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.AppUtils;

import java.util.ArrayList;

public class StyleLibraryDialog extends BaseDialog {

	public static boolean isAvailable() {
		return AppUtils.isTestBuild();
	}

	ListView listView;
    ArrayList items = new ArrayList<String>();
	
	public StyleLibraryDialog( Context context ) {
		super( context, StyleIds.DialogBlack_NoTitle );

		this.setContentView( LayoutIds.exp_style_library_dialog );
		listView = (ListView) findViewById( ViewIds.styleLibraryDialog_lv );
		
		// The list holds five fixed names; each appears in the title text view of a
		// style_library_item row.
		items.add( "test" );
		items.add( "test1" );
		items.add( "test2" );
		items.add( "test3" );
		items.add( "test4" );
		
		listView.setAdapter( new ArrayAdapter( context, LayoutIds.style_library_item, ViewIds.styleLibraryItem_title_tv, items ));
		
	}
}
