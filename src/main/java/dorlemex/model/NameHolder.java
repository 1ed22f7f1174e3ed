/*
 * Mutable wrapper around a single String held in its public field.
 */
package dorlemex.model;

public final class NameHolder {
    public String value;

    public NameHolder(String value) {
        this.value = value;
    }
}
