/*
 * Declares shouldCancel, a boolean query for whether to cancel.
 */
package dorlemex.contracts;

public interface Cancelable {
    boolean shouldCancel();
}
