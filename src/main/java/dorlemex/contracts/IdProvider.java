/*
 * Declares getId, for objects that expose an integer identifier.
 */
package dorlemex.contracts;

public interface IdProvider {
    int getId();
}
