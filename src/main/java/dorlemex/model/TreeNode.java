/*
 * Tree node with an id, label, level, optional children list and optional min/max bounds. Every
 * constructor chains to the six-argument one, which defaults to null children and null bounds.
 * toString returns the label, so views that print nodes show that text.
 */
package dorlemex.model;

import java.util.ArrayList;

public class TreeNode {
    public ArrayList children;
    public int id;
    public String label;
    public int level = -1;
    public Integer max = null;
    public Integer min = null;

    public TreeNode(int id, String label, int level) {
        this(id, label, level, (ArrayList) null);
    }

    public TreeNode(int id, String label, int level, Integer min, Integer max) {
        this(id, label, level, (ArrayList) null);
        this.min = min;
        this.max = max;
    }

    public TreeNode(int id, String label, int level, ArrayList children) {
        this(id, label, level, children, (Integer) null, (Integer) null);
    }

    public TreeNode(int id, String label, int level, ArrayList children, Integer min, Integer max) {
        this.id = id;
        this.label = label;
        this.level = level;
        this.children = children;
        this.min = min;
        this.max = max;
    }

    public boolean hasChildren() {
        // Treats both a null list and an empty list as having no children.
        return this.children != null && this.children.size() > 0;
    }

    // The first child added also inserts a leaf carrying this node's own label.
    public TreeNode addChild(TreeNode child) {
        if (this.children == null) {
            this.children = new ArrayList();
            this.children.add(new LeafNode(this.label));
        }

        this.children.add(child);
        return this;
    }

    @Override
    public String toString() {
        return this.label;
    }

    public boolean hasMin() {
        return this.min != null;
    }

    public boolean hasMax() {
        return this.max != null;
    }
}
