/*
 * Wraps one ObjectInfo as a JTree node, showing its name and, unless the owning TreeList is in
 * export mode, its whole child subtree built recursively.
 */
package brinetro.ui;

import brinetro.object.ObjectInfo;

import javax.swing.tree.DefaultMutableTreeNode;

/** An element of a TreeList: the object's name and, outside export mode, its children. */
public class ObjectExportTreeElement {

	private ObjectInfo info;
	private TreeList tree;

	public ObjectExportTreeElement(ObjectInfo info, TreeList tree) {
		this.info = info;
		this.tree = tree;
	}

	public ObjectInfo getObject() {
		return info;
	}

	DefaultMutableTreeNode createNode() {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(this);
		// Reads the list's mode at build time, so a mode change takes effect only when the list
		// rebuilds its nodes.
		if (!tree.exportMode) {
			for (ObjectInfo child : info.getChildren()) {
				node.add(new ObjectExportTreeElement(child, tree).createNode());
			}
		}
		return node;
	}

	@Override
	public String toString() {
		return info.getName();
	}
}
