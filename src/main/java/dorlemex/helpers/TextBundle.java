/*
 * A mutable holder that groups a title, a message and a button label string.
 */
package dorlemex.helpers;

public final class TextBundle {
    public String title;
    public String message;
    public String buttonText;
}
