/*
 * Adapts the text-only clipboard service to TextHolder, reading and writing plain text directly
 * without clip items.
 */
package dorlemex.compat;

import android.content.Context;
import android.text.ClipboardManager;

import dorlemex.contracts.TextHolder;

@SuppressWarnings("deprecation")
public final class LegacyClipboard implements TextHolder
{
	ClipboardManager clipboard;
	public LegacyClipboard(Context ctx) 
	{
		clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
	}
	
	@Override
	public void setText(CharSequence text)
	{
		clipboard.setText(text);
	}

	@Override
	public CharSequence getText() 
	{
		return clipboard.getText();
	}

	@Override
	public boolean isEmpty()
	{
		// Empty here means the clipboard holds no text.
		return !clipboard.hasText();
	}

}
