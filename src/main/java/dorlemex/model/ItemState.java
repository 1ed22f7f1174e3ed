/*
 * Holds a key, a Transfer reference and an optional pair of strings set together by setPair.
 */
package dorlemex.model;

public class ItemState {
    public String first;
    public String key;
    public String second;
    public Transfer transfer;

    public ItemState(String key, Transfer transfer) {
        this.key = key;
        this.transfer = transfer;
    }

    public void setPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
