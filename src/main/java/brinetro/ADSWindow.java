/*
 * Starts the program and shows the main window. main reads the scene named by the first argument,
 * or starts with an empty one, and then builds the window. The view and the object list share one
 * Scene, and selection passes between them through each object's selected flag: the list writes
 * the flags and repaints, and rebuildItemList reads them back. Each menu action makes a fresh
 * helper with this window every time it runs.
 */
package brinetro;

import brinetro.fea.GenerateArcMesh;
import brinetro.object.ObjectInfo;
import brinetro.ui.EditingTool;
import brinetro.ui.EditingWindow;
import brinetro.ui.ObjectExportTreeElement;
import brinetro.ui.ToolPalette;
import brinetro.ui.TreeList;

import buoy.event.SelectionChangedEvent;
import buoy.event.WindowClosingEvent;
import buoy.widget.BFrame;
import buoy.widget.BMenuBar;
import buoy.widget.BScrollPane;
import buoy.widget.BSplitPane;
import buoy.widget.BorderContainer;
import buoy.widget.RowContainer;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The main window: the view of the scene beside the list of its objects, with the Object menu.
 * Its main method starts the program on the scene file named by the first argument.
 */
public class ADSWindow extends BFrame implements EditingWindow {

	public ScaleSettings scaleSettings = new ScaleSettings();
	private Scene scene;
	private SceneViewer theView;
	private TreeList itemTree;

	public static void main(String[] args) {
		Scene scene = new Scene();
		// Without an argument the program opens on an empty, unnamed scene.
		if (args.length > 0) {
			try {
				scene = new Scene(new File(args[0]));
			} catch (IOException e) {
				// The message from Scene names the file, and also the line when one could not be
				// read; the program stops with status 1 before any window is built.
				System.err.println(e.getMessage());
				System.exit(1);
			}
		}
		ADSWindow window = new ADSWindow(scene);
		if (args.length > 0) {
			Logger.log("File loaded: " + new File(args[0]).getAbsolutePath());
		}
		new Backup(window).fileLoaded();
	}

	public ADSWindow(Scene scene) {
		// A scene made without a file has a null name, so its title is Untitled.
		super(scene.getName() == null ? "Untitled" : scene.getName());
		this.scene = scene;
		BorderContainer viewPanel = new BorderContainer();
		RowContainer row = new RowContainer();
		viewPanel.add(row, BorderContainer.NORTH);
		viewPanel.add(theView = new SceneViewer(0, this, scene, row, this), BorderContainer.CENTER);
		EditingTool moveTool = new MoveViewTool(this);
		// The move tool serves both a plain drag and a Ctrl drag; an Alt drag turns the view.
		theView.setTool(moveTool);
		theView.setMetaTool(moveTool);
		theView.setAltTool(new RotateViewTool(this));
		itemTree = new TreeList(this);
		// Buoy finds the target by method name, so renaming treeSelectionChanged breaks this link.
		itemTree.addEventLink(SelectionChangedEvent.class, this, "treeSelectionChanged");
		rebuildItemList();
		BSplitPane split = new BSplitPane(BSplitPane.HORIZONTAL, viewPanel, new BScrollPane(itemTree));
		// All extra width goes to the view, so the list keeps its width when the frame is resized.
		split.setResizeWeight(1.0);
		setContent(split);

		BMenuBar menubar = new BMenuBar();
		JMenuBar jBar = menubar.getComponent();
		JMenu objectMenu = new JMenu("Object");
		addMenuItem(objectMenu, "Set Group...", () -> {
			new ObjectGroup(this).setSelectionGroup();
			new GroupToggle(this).updateButtons(jBar);
		});
		addMenuItem(objectMenu, "Shrink Wrap", () -> {
			// getSelectedObjects builds its vector before the first call, so the loop walks the
			// selection as it stood when the item was chosen.
			for (ObjectInfo info : getSelectedObjects()) {
				new ShrinkWrap().shrinkCurve(this, info);
			}
		});
		addMenuItem(objectMenu, "Generate Arc Mesh", () -> new GenerateArcMesh(this).generate());
		addMenuItem(objectMenu, "Add Reference Markers", () -> new GenerateArcMesh(this).addReferenceMarker());
		addMenuItem(objectMenu, "Release Selection...", () -> new ReleaseSelection(this));
		addMenuItem(objectMenu, "Edit Object...", () -> {
			int[] selection = scene.getSelection();
			// Only the first selected object, the one with the lowest index, is edited; with
			// nothing selected the item does nothing.
			if (selection.length > 0) new SplineMeshEditorWindow(this, scene.getObject(selection[0]));
		});
		jBar.add(objectMenu);
		// As on ReleaseSelection's bar, one component follows the menus; the group buttons go after it.
		jBar.add(Box.createGlue());
		setMenuBar(menubar);
		new GroupToggle(this).updateButtons(jBar);

		addEventLink(WindowClosingEvent.class, this, "dispose");
		setBounds(new Rectangle(0, 0, 1200, 800));
		setVisible(true);
	}

	private void addMenuItem(JMenu menu, String text, Runnable action) {
		JMenuItem item = new JMenuItem(text);
		// The event itself is ignored; the action runs on the Swing event thread.
		item.addActionListener(e -> action.run());
		menu.add(item);
	}

	/** Selects in the scene what the user selected in the list. */
	private void treeSelectionChanged() {
		// Clearing first makes the scene's selection exactly the list's, so objects dropped from
		// the list lose their flag.
		scene.clearSelection();
		for (Object selected : itemTree.getSelectedObjects()) {
			((ObjectInfo) selected).selected = true;
		}
		updateImage();
	}

	/** Lists the top-level objects with their children, keeping the selection. */
	public void rebuildItemList() {
		itemTree.setUpdateEnabled(false);
		itemTree.removeAllElements();
		for (ObjectInfo info : scene.getObjects()) {
			if (info.getParent() == null) itemTree.addElement(new ObjectExportTreeElement(info, itemTree));
		}
		itemTree.setUpdateEnabled(true);
		// The selection comes back from the scene's flags, after updates are turned back on.
		for (ObjectInfo info : getSelectedObjects()) {
			itemTree.setSelected(info, true);
		}
	}

	public void updateTree() {
		rebuildItemList();
	}

	/** The selected objects, in scene order. */
	public Collection<ObjectInfo> getSelectedObjects() {
		// A new vector each call: callers may change it without changing the scene's list, though
		// the objects in it are shared.
		Vector<ObjectInfo> selected = new Vector<ObjectInfo>();
		for (ObjectInfo info : scene.getObjects()) {
			if (info.selected) selected.addElement(info);
		}
		return selected;
	}

	public void addObject(ObjectInfo info, UndoRecord undo) {
		scene.addObject(info);
	}

	@Override
	public ViewerCanvas[] getAllViews() {
		return new ViewerCanvas[] {theView};
	}

	@Override
	public ViewerCanvas getView() {
		return theView;
	}

	@Override
	public Scene getScene() {
		return scene;
	}

	@Override
	public void setModified() {
	}

	@Override
	public void setUndoRecord(UndoRecord command) {
	}

	@Override
	public void updateMenus() {
	}

	@Override
	public void updateImage() {
		// The camera is rebuilt from center, yaw and pitch first, so a change made directly to
		// them shows in this repaint.
		theView.copyOrientationFromCamera();
		theView.repaint();
	}

	@Override
	public BFrame getFrame() {
		return this;
	}

	@Override
	public void setHelpText(String text) {
	}

	@Override
	public void setTool(EditingTool tool) {
		theView.setTool(tool);
	}

	@Override
	public ToolPalette getToolPalette() {
		return null;
	}
}
