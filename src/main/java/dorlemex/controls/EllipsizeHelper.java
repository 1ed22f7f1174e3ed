/*
 * Middle-ellipsizes text for an EllipsizingTextView. It uses the base class's createLayout to
 * count how many lines each candidate string takes against the view's maxLines.
 */
package dorlemex.controls;

class EllipsizeHelper extends EllipsizeBase {

	final EllipsizingTextView textView;

	EllipsizeHelper(EllipsizingTextView textView) {
		super(textView);
		this.textView = textView;
	}

	// Cuts text out of the middle, then drops whole words around the cut until it fits
	@Override
	protected String ellipsize(String source) {
		// lastLine is the offset where the last allowed line ends, and remain is the overflow
		// after it. Example: length 100, end offset 70 gives remain 30, so balance is 30 (never
		// below 3), plus 1 when the offset is odd. That keeps chars 0..34 and 65..99.
		int lastLine = createLayout(source).getLineEnd(textView.maxLines - 1);
		int remain = source.length() - lastLine;
		int balance = 0;
		if (remain < "...".length())
			balance = "...".length();
		else
			balance = remain;
		balance += lastLine % 2;
		String last = source.substring(0, source.length() / 2 - balance / 2).trim();
		String first = source.substring(source.length() / 2 + balance / 2, source.length()).trim();
		while (createLayout(last + "..." + first).getLineCount() > textView.maxLines) {
			int lastSpace = last.lastIndexOf(' ');
			int firstSpace = first.indexOf(' ');
			// Trimming stops once either half has no space left, so the result can still take more
			// than maxLines.
			if (lastSpace != -1 && firstSpace != -1) {
				last = last.substring(0, lastSpace).trim();
				first = first.substring(firstSpace, first.length()).trim();
			} else
				break;
		}

		String result = last + "..." + first;
		return result;

	}

	
	
}
