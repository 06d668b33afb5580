package brinetro.ui;

import buoy.event.SelectionChangedEvent;
import buoy.widget.Widget;

import java.awt.Dimension;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The list of a scene's objects on a JTree. Only a selection made by the user dispatches a
 * SelectionChangedEvent; the calls below that change the selection do not.
 */
public class TreeList extends Widget {

	boolean exportMode;
	private EditingWindow window;
	private Vector<ObjectExportTreeElement> elements = new Vector<ObjectExportTreeElement>();
	private boolean updateEnabled = true, changed, selecting;
	private Dimension preferredSize = new Dimension(200, 300);
	private DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private DefaultTreeModel model = new DefaultTreeModel(root);
	private JTree tree;

	public TreeList(EditingWindow window) {
		this.window = window;
		tree = new JTree(model) {
			@Override
			public Dimension getPreferredScrollableViewportSize() {
				return preferredSize;
			}
		};
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.addTreeSelectionListener(e -> {
			if (!selecting) dispatchEvent(new SelectionChangedEvent(this));
		});
		component = tree;
	}

	/** In export mode the elements show no children. */
	public void setExportObjectSelectionMode(boolean mode) {
		exportMode = mode;
		update();
	}

	public void setPreferredSize(Dimension size) {
		preferredSize = size;
	}

	/** While false, changes to the elements wait; true rebuilds the tree once. */
	public void setUpdateEnabled(boolean enabled) {
		updateEnabled = enabled;
		if (enabled && changed) update();
	}

	public void setEditingWindow(EditingWindow window) {
		this.window = window;
	}

	public void addElement(ObjectExportTreeElement element) {
		elements.addElement(element);
		update();
	}

	public void removeAllElements() {
		elements.clear();
		update();
	}

	/** Sorts the elements by name. */
	public void restoreSortOrder() {
		elements.sort(Comparator.comparing(element -> element.getObject().getName()));
		update();
	}

	/** The objects of the selected elements. */
	public Object[] getSelectedObjects() {
		TreePath[] paths = tree.getSelectionPaths();
		Object[] objects = new Object[paths == null ? 0 : paths.length];
		for (int i = 0; i < objects.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
			objects[i] = ((ObjectExportTreeElement) node.getUserObject()).getObject();
		}
		return objects;
	}

	/** Selects or deselects the element showing the object. */
	public void setSelected(Object object, boolean selected) {
		Enumeration<?> nodes = root.depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node != root && ((ObjectExportTreeElement) node.getUserObject()).getObject() == object) {
				selecting = true;
				if (selected) tree.addSelectionPath(new TreePath(node.getPath()));
				else tree.removeSelectionPath(new TreePath(node.getPath()));
				selecting = false;
			}
		}
	}

	public void deselectAll() {
		selecting = true;
		tree.clearSelection();
		selecting = false;
	}

	private void update() {
		changed = true;
		if (!updateEnabled) return;
		changed = false;
		selecting = true;
		root.removeAllChildren();
		for (ObjectExportTreeElement element : elements) {
			root.add(element.createNode());
		}
		model.reload();
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		selecting = false;
	}
}
