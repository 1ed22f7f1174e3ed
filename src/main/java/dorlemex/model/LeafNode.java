/*
 * TreeNode with no children and level -1; the one-argument form also uses id -1.
 */
package dorlemex.model;

import java.util.ArrayList;

public final class LeafNode extends TreeNode {
    public LeafNode(String label) {
        this(-1, label);
    }

    public LeafNode(int id, String label) {
        super(id, label, -1, (ArrayList) null);
    }
}
