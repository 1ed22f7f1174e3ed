/*
 * Wraps the ClipData clipboard service as a TextHolder: text is stored as a single plain-text
 * clip, and reading joins the text of every item in the primary clip.
 */
package dorlemex.compat;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import dorlemex.contracts.TextHolder;

@TargetApi(11)
public final class HoneycombClipboard implements TextHolder
{
    Context context;
    ClipboardManager clipboard;

    public HoneycombClipboard(Context ctx)
    {
        context = ctx;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void setText(CharSequence text)
    {
        // The label "Copied Text" is attached to every clip this class stores.
        ClipData clipData = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clipData);
    }

    @Override
    public CharSequence getText()
    {
        CharSequence text;

        ClipData clip = clipboard.getPrimaryClip();

        // For a missing clip, or one with no readable items, the result is an empty string rather
        // than null.
        StringBuilder sb = new StringBuilder();

        if (clip != null)
        {
            for (int i = 0; i < clip.getItemCount(); i++)
            {
                // coerceToText turns non-text items such as URIs or intents into text, using the
                // stored context.
                text = clip.getItemAt(i).coerceToText(context);

                if (text != null)
                {
                    if (sb.length() > 0)
                    {
                        // Items are separated by one space; for example, items "a", null and "b"
                        // produce "a b".
                        sb.append(" ");
                    }

                    sb.append(text);
                }
            }
        }

        return sb.toString();
    }

    @Override
    public boolean isEmpty()
    {
        // A clip that exists but holds no text still counts as not empty.
        return !clipboard.hasPrimaryClip();
    }
}
