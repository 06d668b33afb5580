/*
 * Shows a full-screen frame for picking objects of the main window's scene, with a scene viewer in
 * export-object selection mode beside a tree of top-level objects. Selecting in the tree writes
 * the selection into the scene, repaints the viewer and feeds the first selected object's centre
 * to a ClosestDistance helper that updates the proximity label. OK shuts that helper down,
 * disposes the frame and has the main window rebuild its item list and redraw. Cancel first clears
 * the scene selection and then does the same. Closing the window shuts down the helper and
 * disposes without refreshing the main window.
 */
package brinetro;

import brinetro.object.ObjectInfo;
import brinetro.ui.EditingTool;
import brinetro.ui.EditingWindow;
import brinetro.ui.ObjectExportTreeElement;
import brinetro.ui.PopupMenuManager;
import brinetro.ui.RoundedBorder;
import brinetro.ui.ToolPalette;
import brinetro.ui.ToolPaletteChange;
import brinetro.ui.TreeList;
import brinetro.ui.UIUtilities;

import buoy.event.KeyPressedEvent;
import buoy.event.MousePressedEvent;
import buoy.event.SelectionChangedEvent;
import buoy.event.WindowClosingEvent;
import buoy.widget.BCheckBoxMenuItem;
import buoy.widget.BFrame;
import buoy.widget.BMenu;
import buoy.widget.BMenuBar;
import buoy.widget.BMenuItem;
import buoy.widget.BScrollPane;
import buoy.widget.BSplitPane;
import buoy.widget.BorderContainer;
import buoy.widget.ColumnContainer;
import buoy.widget.FormContainer;
import buoy.widget.LayoutInfo;
import buoy.widget.RowContainer;
import buoy.widget.Widget;

import buoyx.docking.DockingContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;

public class ReleaseSelection extends BFrame implements EditingWindow, PopupMenuManager, ToolPaletteChange {

	/**
	 * Static, so every instance shares it and each construction replaces it.
	 */
	private static ADSWindow window;
	SceneViewer theView;
	BorderContainer viewPanel;
	BMenuBar menubar;
	TreeList itemTree;
	BScrollPane itemTreeScroller;
	ColumnContainer itemScrollerToolsPane;
	ToolPalette tools;
	EditingTool defaultTool;
	protected BMenu editMenu, meshMenu, smoothMenu;
	protected BMenuItem editMenuItem[], meshMenuItem[];
	protected BCheckBoxMenuItem smoothItem[];
	protected Runnable onClose;
	private int selectionDistance[], maxDistance, selectMode;
	private boolean topology;
	boolean[] selected;
	private Scene scene;
	private ObjectInfo info;
	private PairDistanceAlign pairDistanceAlignDialog;
	JDialog infoGraphicDialog = null;
	private int previousSelection = 0;
	

	private DockingContainer dock[];
	private ColumnContainer propertiesPanel;
	private BSplitPane viewsAndPropertiesSplit;
	private JLabel closestDistanceLabel;
	private ClosestDistance closestDistance = null;
	private JLabel coplanarLabel;

	public ReleaseSelection(ADSWindow window) {
		
		super("Object Release Selection");
		
		// Two columns, the tool palette then the stretching split pane, and three rows, with only
		// the first row taking extra height.
		FormContainer content = new FormContainer(new double[] {0.0, 1.0}, new double[] {1.0, 0.0, 0.0});

		content.setBackground(new Color(220,220,220));

		setContent(content);

		content.setDefaultLayout(new LayoutInfo(LayoutInfo.CENTER, LayoutInfo.BOTH, null, null));

		Rectangle screenBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();

		this.window = window;

		this.scene = window.getScene();
		
		menubar = new BMenuBar();

		// Must follow the scene assignment, since it reads the scene's objects; it also creates
		// itemTreeScroller, which the split pane below needs.
		createItemList();
		
		// Buoy calls the processEvent method of a link target; a mouse press hands the clicked
		// viewer to setCurrentView.
		Object listen = new Object() {
			void processEvent(MousePressedEvent ev) {

				setCurrentView((ViewerCanvas) ev.getWidget());
			}
		};

		Object keyListener = new Object() {

		    public void processEvent(KeyPressedEvent ev) {

				 handleKeyEvent(ev);

		    }
		};

		// Reporting zero preferred and minimum size lets the split pane shrink the viewer freely.
		viewPanel = new BorderContainer() {

	        @Override
	        public Dimension getPreferredSize() {

	            return new Dimension(0, 0);
	        }

	        @Override
	        public Dimension getMinimumSize() {

	            return new Dimension(0, 0);
	        }
	    };

	    RowContainer row;

	    viewPanel.add(row = new RowContainer(), BorderContainer.NORTH);

		viewPanel.add(theView = new SceneViewer(0, window, scene, row, this), BorderContainer.CENTER);
		
		// The viewer uses the same export-object selection mode that the tree is given in
		// createItemList.
		theView.setExportObjectSelectionMode(true);

		theView.setGrid(scene.getGridSpacing(), scene.getGridSubdivisions(), scene.getShowGrid(),
                scene.getSnapToGrid());

		theView.addEventLink(MousePressedEvent.class, listen);

		theView.addEventLink(KeyPressedEvent.class, keyListener);

		theView.setPopupMenuManager(this);

		JMenuBar jBar = (JMenuBar)menubar.getComponent();
		jBar.setOpaque(true);
		jBar.setBackground(new Color(0.97f,0.97f,0.97f));

		// The glue pushes the proximity label and the two buttons to the right end of the bar.
		jBar.add(Box.createGlue());
		
		closestDistanceLabel = new JLabel("Proximity: n/a    ");
		jBar.add(closestDistanceLabel);
		// ClosestDistance writes its results into this label; it is shut down on OK, on Cancel and
		// on window close.
		closestDistance = new ClosestDistance(window, closestDistanceLabel);
		
		AbstractAction actionOk = new AbstractAction("    OK    ") {
			public void actionPerformed(ActionEvent evt) {



				doOk();
			}
		};
		
		JButton okButton = new JButton(actionOk);
		okButton.setBackground(new Color(0.97f,0.97f,0.97f));
		okButton.setOpaque(true);
		okButton.setContentAreaFilled(false);
		okButton.setFocusPainted(false);
		okButton.setBorder(new RoundedBorder(4, new Color(0.26f,0.5f,0.94f)));
		
		jBar.add(okButton, BorderLayout.EAST);
		
		AbstractAction actionCancel = new AbstractAction(" Cancel ") {
			public void actionPerformed(ActionEvent evt) {



				doCancel();
			}
		};
		
		JButton cancelButton = new JButton(actionCancel);
		cancelButton.setBackground(new Color(0.97f,0.97f,0.97f));
		cancelButton.setOpaque(true);
		cancelButton.setContentAreaFilled(false);
		cancelButton.setFocusPainted(false);
		cancelButton.setBorder(new RoundedBorder(4, new Color(0.7f,0.7f,0.7f)));
		
		jBar.add(cancelButton, BorderLayout.EAST);
		setMenuBar(menubar);

		// Closing by the window control shuts down the proximity helper and disposes the frame
		// but, unlike doOk, does not refresh the main window.
		addEventLink(WindowClosingEvent.class, new Object() {
			void processEvent() {

				closestDistance.shutdown();
				setVisible(false);

				dispose();
			}
		});

		content.add(tools = new ToolPalette(1, 8), 0, 0, new LayoutInfo(LayoutInfo.NORTH, LayoutInfo.NONE, null, null));
		tools.setToolPaletteChange(this);
		EditingTool metaTool;
        tools.addTool(metaTool = new MoveViewTool(this));
        EditingTool altTool;
        tools.addTool(altTool = new RotateViewTool(this));
        
		// The move tool serves as both the default and the meta tool, and the rotate tool as the
		// alt tool.
		defaultTool = metaTool;
		theView.setTool(defaultTool);
		theView.setMetaTool(metaTool);
		theView.setAltTool(altTool);
		

		//Now the properties panel

		propertiesPanel = new ColumnContainer();

		propertiesPanel.setBackground(new Color(220,220,220));

		propertiesPanel.getComponent().setPreferredSize(new Dimension(100, 100));

		viewsAndPropertiesSplit = new BSplitPane(BSplitPane.HORIZONTAL, viewPanel, itemTreeScroller);

		// Leaves about 400 pixels for the tree: on a usable area 1920 pixels wide, the divider
		// starts at 1520. A resize weight of 0.9 then gives the viewer 90% of any later extra
		// width.
		viewsAndPropertiesSplit.setDividerLocation(screenBounds.width - 400);

		viewsAndPropertiesSplit.setContinuousLayout(true);
		viewsAndPropertiesSplit.setOneTouchExpandable(true);
		viewsAndPropertiesSplit.setResizeWeight(0.9);
		
		content.add(viewsAndPropertiesSplit, 1, 0);

		viewsAndPropertiesSplit.getComponent().setBorder(BorderFactory.createEmptyBorder());
		viewsAndPropertiesSplit.getComponent().setDividerSize(10);
		UIUtilities.applyDefaultFont(content);
		
		JFrame jf = getComponent();
		
		ImageIcon iconImage =
        		new ImageIcon(getClass().getResource("/brinetro/Icons/favicon-32x32.png"));

		jf.setIconImage(iconImage.getImage());
        
        setBackground(new Color(220,220,220));
        
		pack();

		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();

		// The bounds cover the full screen size, replacing the size that pack computed.
		setBounds(new Rectangle(0, 0, scr.width, scr.height));

		
		setVisible(true);

	}

	public boolean confirmClose() {
		
		return false;

	}

	protected void doOk() {
		
		// The helper is shut down before disposal; the main window then redraws and rebuilds its
		// list from the scene, whose selection this frame has changed.
		closestDistance.shutdown();
		setVisible(false);
		dispose();
		window.rebuildItemList();
		window.updateImage();
	}
	
	protected void doCancel() {
		
		// Closes as OK does, with nothing selected.
		scene.clearSelection();
		doOk();
	}

	@Override
	public ViewerCanvas[] getAllViews() {
		
		return null;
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
		
		// Brings the viewer's orientation in line with its camera before repainting.
		theView.copyOrientationFromCamera();
		theView.repaint();
		
	}

	public void updateTree() {
		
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
	
	private void handleKeyEvent(KeyPressedEvent e) {

	}

	public void setCurrentView(ViewerCanvas view) {
		
		
	}

	@Override
	public ToolPalette getToolPalette() {
		
		return null;
	}

	@Override
	public void showPopupMenu(Widget w, int x, int y) {
		
		
	}

	@Override
	public void toolChanged(EditingTool tool) {
		
		setTool(tool);
	}	

	/** Create the list of objects. */

	private void createItemList() {

		itemTree = new TreeList(this);
		itemTree.setExportObjectSelectionMode(true);
		itemTree.setPreferredSize(new Dimension(200, 300));
		// Tree updates stay off while elements are added and the saved sort order is restored, and
		// are turned back on afterwards.
		itemTree.setUpdateEnabled(false);
		itemTree.setEditingWindow(this);

		for (int i = 0; i < scene.getNumObjects(); i++) {

			ObjectInfo info = scene.getObject(i);

			// Only objects without a parent get a root element here.
			if (info.getParent() == null) {

				itemTree.addElement(new ObjectExportTreeElement(info, itemTree));
			}
		}

		itemTree.restoreSortOrder();
		itemTree.setUpdateEnabled(true);
		// A zero minimum size lets the divider collapse the tree pane completely.
		itemTreeScroller = new BScrollPane(itemTree) {

			public Dimension getMinimumSize() {

				return new Dimension(0, 0);
			}
		};

		itemTreeScroller.setForceWidth(true);
		itemTreeScroller.setForceHeight(true);
		itemTreeScroller.getVerticalScrollBar().setUnitIncrement(10);
		// Buoy calls treeSelectionChanged by name through reflection whenever the tree selection
		// changes.
		itemTree.addEventLink(SelectionChangedEvent.class, this, "treeSelectionChanged");
	}


	/**
	 * Called when the selection in the item tree has changed.
	 */

	private void treeSelectionChanged() {

		Object sel[] = itemTree.getSelectedObjects();
		// Maps each selected tree object to its scene index; an empty selection yields an empty
		// array, which clears the scene selection.
		int which[] = new int[sel.length];

		for (int i = 0; i < sel.length; i++) {

			which[i] = scene.indexOf((ObjectInfo) sel[i]);
		}

		setSelection(which);
		updateImage();

		// The proximity is measured from the centre of the first selected object.
		if (sel.length > 0) {
			closestDistance.pushSelectionPoint(((ObjectInfo) sel[0]).getTranslatedBounds().getCenter(), (ObjectInfo) sel[0]);
		} else {
			// With nothing selected, the proximity display is reset.
			closestDistance.zero();
		}
	}


	/**
	 * Set the object that is currently selected.
	 */

	public void setSelection(int which) {

		// Tree updates stay off from the clear until the chosen object is marked, then go back on.
		itemTree.setUpdateEnabled(false);
		clearSelection();
		scene.setSelection(which);
		itemTree.setSelected(scene.getObject(which), true);
		itemTree.setUpdateEnabled(true);
		updateMenus();
	}


	/**
	 * Clear the current selection.
	 */

	public void clearSelection() {

		// Clears both the scene's selection and the tree's marks so that the two stay matched.
		scene.clearSelection();
		itemTree.deselectAll();
		updateMenus();
	}


	/**
	 * Set which objects are currently selected.
	 */
	public void setSelection(int which[]) {

		// For example, with which = {2, 5} the scene selects objects 2 and 5, then each is marked
		// in the tree before updates resume.
		itemTree.setUpdateEnabled(false);
		clearSelection();
		scene.setSelection(which);

		for (int i = 0; i < which.length; i++) {

			itemTree.setSelected(scene.getObject(which[i]), true);
		}

		itemTree.setUpdateEnabled(true);
		updateMenus();
	}

}
