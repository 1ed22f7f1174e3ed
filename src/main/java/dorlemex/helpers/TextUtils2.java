/*
 * String and TextView helpers: word counting, locale-independent lower casing, making the first
 * match of a substring clickable, joining list items, styling text from its first newline,
 * repeated case-insensitive suffix removal and US-ASCII encoding. The methods keep no state and
 * are independent of each other.
 */
package dorlemex.helpers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

public final class TextUtils2
{
    @SuppressWarnings("boxing")
    public static final int countWords(final String s)
    {
        // s must not be null. The empty check matters because "".split returns one empty element,
        // so without it a blank string would count as 1 word; "  a  b\tc " gives 3.
        String trim = s.trim();
        if(trim.length()==0)
            return 0;
        return trim.split("\\s+").length;
    }
    
    public static String toLowerUs(final String s)
    {
        // Locale.US keeps the result the same on every device, avoiding locale-specific rules such
        // as the Turkish dotless i; null passes through.
        return (s==null) ? null: s.toLowerCase(Locale.US);
    }
    
    /**
     * Sets a span for string in a TextView
     * @param toLinkify TextView
     * @param textLinkified which text to linkify
     * @param span what to use for link
     */
    public static void linkifyText(final TextView toLinkify, final String textLinkified,
                                   final ClickableSpan span)
    {
        // Only the first occurrence is linked; a text already held as a Spannable is changed in
        // place, otherwise it is wrapped and set back on the view.
        final CharSequence text = toLinkify.getText();
        int startLink = text.toString().indexOf(textLinkified);
        int sLength = textLinkified.length();
        int endLink = startLink+sLength;
        
        if(startLink != -1)
        {
            if(text instanceof Spannable)
            {
                ((Spannable)text).setSpan(span, startLink, endLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else
            {
                final SpannableString s = SpannableString.valueOf(text);
                s.setSpan(span, startLink, endLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                toLinkify.setText(s);
            }
            
            final MovementMethod m = toLinkify.getMovementMethod();
            // Clickable spans react to touches only under LinkMovementMethod, so it is installed
            // unless one is already set.
            if((m==null) || !(m instanceof LinkMovementMethod))
            {
                toLinkify.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
    
    /**
     * A separator is added only once the builder holds text, so leading empty items add none: ["",
     * "a"] with "," gives "a", while ["a", "", "b"] gives "a,,b". A null element is appended as
     * "null", and a null or empty list gives "".
     */
    public static String joinWithSeparator(List<?> items,final String separator)
    {
        if(items!=null && items.size()!=0)
        {
            final StringBuilder sb=new StringBuilder();
            for(int i=0,size=items.size(); i<size; i++)
            {
                if(sb.length()>0)
                    sb.append( separator );
                sb.append(items.get(i));
            }
            return sb.toString();
        }
        return "";
    }
    
    /**
     * The span starts at the newline itself and runs to the end, so everything after the first
     * line takes the resID appearance; text without a newline is returned unstyled.
     */
    public static Spannable styleAfterNewline(Context context, int resID, String string)
    {
        final int idx=string.indexOf("\n");
        final int idxEnd=string.length();
        final Spannable text=new SpannableString(string);
        
        if(idx>=0)
        {
            text.setSpan(new TextAppearanceSpan(context, resID),
                         idx, idxEnd,
                         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
    
    public static String stripSuffix(final String mainString, final String suffixCandidate)
    {
        String main=mainString;
        int index;
        // The suffix is removed as many times as it repeats, ignoring case, so "file.TXT.txt" with
        // ".txt" gives "file"; the length check stops an empty suffix from looping forever.
        while(suffixCandidate.length()>0 && (index=main.length()-suffixCandidate.length())>=0 && main.substring(index).equalsIgnoreCase(suffixCandidate))
            main=main.substring(0,index);
        return main;
    }
    
    public static byte[] toAsciiBytes(final String mime)
    throws UnsupportedEncodingException
    {
        // Characters outside ASCII are replaced by the charset's replacement byte '?' rather than
        // causing an error.
        return mime.getBytes("US-ASCII");
    }
    
    /**
     * Uppercase hex digits indexed by a 4-bit value, so 10 maps to 'A' and 15 to 'F'.
     */
    protected static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
}
