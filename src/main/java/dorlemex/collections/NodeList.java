package dorlemex.collections;

import java.util.ArrayList;

import dorlemex.model.TreeNode;

/**
 * The entries of a popup menu. addNode hands back the node it added, so sub-entries can be hung on
 * it at once.
 */
public class NodeList extends ArrayList<TreeNode> {

	public TreeNode addNode(TreeNode node) {
		add(node);
		return node;
	}
}
