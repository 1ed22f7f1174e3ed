package dorlemex.controls;

import android.text.Layout;

class EndEllipsizer extends EllipsizeBase{
    final EllipsizingTextView view;
    
    EndEllipsizer(EllipsizingTextView view) {
        super(view);
        this.view = view;
    }

    @Override
    protected String ellipsize(String text) {
        // Keeps the end of the text and puts "..." in front of it.
        Layout layout = createLayout(text);
        // maxLines must be at least 1, because line maxLines - 1 is read next.
        int visibleLines = this.view.maxLines;

        // end of the last visible line
        int endOfFinalLine = layout.getLineEnd(visibleLines - 1);

        // index from which the ending of the text is kept
        int substitutionIndex = text.length() - endOfFinalLine;

        // never start before the length of the ellipsis
        substitutionIndex = (substitutionIndex < "...".length()) ? "...".length() : substitutionIndex;

        // get the substring that is kept after the ellipsis
        String textEnding = text.substring(substitutionIndex, text.length());

        // take off leading and trailing spaces
        textEnding = textEnding.trim();

        // cut words off the start of the ending until it fits
        // in the visible lines with the ellipsis appended
        layout = createLayout(textEnding + "...");
        // Example: 100 characters whose visible lines end at 60 leave index 40, so the last 60
        // characters are kept. Words are then dropped from the front until the text plus "..."
        // fits.
        while (layout.getLineCount() > visibleLines){

            // search past a space left at the start by the previous cut
            int indexOfFirstSpace = textEnding.indexOf(' ', 1);

            // Without a space nothing more can be cut, so the result may still be taller than the
            // visible lines.
            if (indexOfFirstSpace == -1)
                break;

            // here we trim everything from the text until position of the space
            textEnding = textEnding.substring(indexOfFirstSpace, textEnding.length());

            layout = createLayout(textEnding + "...");
        }

        text = ("..." + textEnding);

        return text;
    }

}
