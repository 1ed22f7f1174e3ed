/*
 * Holds text that can be read and replaced, and reports whether it is empty.
 */
package dorlemex.contracts;

public interface TextHolder {
    CharSequence getText();

    boolean isEmpty();

    void setText(CharSequence text);
}
