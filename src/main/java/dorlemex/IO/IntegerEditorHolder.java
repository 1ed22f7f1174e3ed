/*
 * Binds an integer row of the style editor with up to three value buttons and an inline editor.
 * bind shows the button row and labels each button from the item's valueSource. A click calls
 * showEditor, which hides the buttons, loads that value into the editor and links OK to an
 * ApplyClick for the same index. showButtons returns to the button row.
 */
package dorlemex.IO;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.helpers.UiHelper;

public final class IntegerEditorHolder extends TextItemBinder
{	
	LinearLayout buttonRow, editorRow;
	Button value1Button, value2Button, value3Button, okButton;
	
	public IntegerEditorHolder(View v)
	{
		super((TextView)v.findViewById(ViewIds.styleEditorItem_title_tv));
		
		buttonRow = (LinearLayout)v.findViewById(ViewIds.styleEditorItem_integer_buttons_ll);
		value1Button = (Button)v.findViewById(ViewIds.styleEditorItem_integer_1_value_b);
		value2Button = (Button)v.findViewById(ViewIds.styleEditorItem_integer_2_value_b);
		value3Button = (Button)v.findViewById(ViewIds.styleEditorItem_integer_3_value_b);
		
		editorRow = (LinearLayout)v.findViewById(ViewIds.styleEditorItem_integer_editor_ll);
		editor = (EditText)v.findViewById(ViewIds.styleEditorItem_integer_editor_et);
		okButton = (Button)v.findViewById(ViewIds.styleEditorItem_integer_editor_okay_b);
		
		// Opaque light-grey ARGB text colour.
		editor.setTextColor(0xffaaaaaa);
		
		// BackKeyListener gets this holder, so key handling can reach the holder's methods.
		editor.setOnKeyListener(new BackKeyListener(this));
	}
	
	EditText editor;
	
	@Override
	public void bind(ListItem rawItem)
	{
		super.bind(rawItem);
		
		// Every bind starts from the button row, so a row left in edit mode is reset before it
		// shows a new item.
		showButtons();
		
		TextSizeItem item = (TextSizeItem)rawItem;
				
		// rowCount picks how many buttons show: 1 shows the first only, 2 the first two, 3 or more
		// all three. The first is bound even when rowCount is below 1.
		value2Button.setVisibility(item.rowCount >= 2 ? View.VISIBLE : View.GONE);
		value3Button.setVisibility(item.rowCount >= 3 ? View.VISIBLE : View.GONE);
		
		bindValueButton(value1Button, item, 0);
		
		if(item.rowCount >= 2)
			bindValueButton(value2Button, item, 1);
		
		if(item.rowCount >= 3)
			bindValueButton(value3Button, item, 2);
		
	}
	
	void bindValueButton(Button valueButton, TextSizeItem item, int index)
	{
		// The label is the number from getItemCount for this index, turned into text by
		// concatenation.
		valueButton.setText("" + item.valueSource.getItemCount(index));
		valueButton.setOnClickListener(new IntegerButtonClickListener(this, index, item));
	}
	
	void showEditor(int index, TextSizeItem item)
	{
		buttonRow.setVisibility(View.GONE);
		editorRow.setVisibility(View.VISIBLE);
		
		String value = item.valueSource.getItemCount(index) + "";
		
		editor.setText(value);
		// A new ApplyClick is set on every open, so OK always applies to the index and item last
		// opened.
		okButton.setOnClickListener(new ApplyClick(this, item, index));
		
		// Focus, select all and the keyboard let typing replace the old value at once.
		editor.requestFocus();
		editor.selectAll();
		UiHelper.showKeyboard(editor);
	}
	
	void showButtons()
	{
		buttonRow.setVisibility(View.VISIBLE);
		editorRow.setVisibility(View.GONE);
	}
	
	public static View createView(LayoutInflater from)
	{
		View result = from.inflate(LayoutIds.style_dialog_list_integer_item, null);
		result.setTag(new IntegerEditorHolder(result));
		
		return result;
	}
}
