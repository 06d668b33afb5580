/*
 * Builds a footer toolbar for an object editor window from flat icon buttons, a Length field and a
 * search field. init sets up every button the same way: a themed icon, a tooltip, no fill or focus
 * ring, a small empty border, and a buoy event link to a handler on this bar named as a string.
 * Only the focus and mesh-angle buttons, the Length label and the Length field are added to the
 * bar. The two working handlers act only when the owning window is a SplineMeshEditorWindow: one
 * frames the view with the camera, the other toggles edge-angle display for spline meshes.
 */
package brinetro;

import brinetro.object.ObjectInfo;
import brinetro.object.SplineMesh;
import brinetro.ui.ThemeManager;

import buoy.event.MousePressedEvent;
import buoy.widget.BButton;
import buoy.widget.BLabel;
import buoy.widget.BTextField;
import buoy.widget.FormContainer;
import buoy.widget.LayoutInfo;
import buoy.widget.RowContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SplineMeshEditorFooterBar extends RowContainer {
  /**
   * The owning editor; the focus and mesh-angle handlers cast it to SplineMeshEditorWindow and do
   * nothing for other window types.
   */
  ObjectEditorWindow    window;
  /**
   * Created and coloured in the constructor; init places nothing in these containers.
   */
  FormContainer         splitContainer;
  RowContainer          paddingPaneContainer;
  RowContainer          leftPaneContainer;
  RowContainer          rightPaneContainer;
  /**
   * Each button is built in init and linked to the handler method whose name is given in its
   * addEventLink call.
   */
  private BButton            saveButton;
  private BButton            focusButton;
  private BButton            showInTreeButton;
  private BButton            snapButton;
  private BButton            notchIntersectionButton;
  private BButton            tabSlotButton;
  private BButton            notchEndButton;
  private BButton            gcodeButton;
  private BButton            setColorButton;
  private BButton            resizeButton;
  private BButton            toggleMirrorButton;
  private BButton            alignButton;
  private BButton            reloadButton;
  private BButton            setGroupButton;
  private BButton            meshAngleButton;


  /**
   * Stores the window and creates the containers before init runs; the solid blue, red and green
   * backgrounds are applied only after init returns.
   */
  public SplineMeshEditorFooterBar( ObjectEditorWindow window )   { 
    this.window     = window;
    splitContainer        = new FormContainer( 2, 1 );
    paddingPaneContainer  = new RowContainer();
    leftPaneContainer     = new RowContainer();
    rightPaneContainer    = new RowContainer();
    init();
    
    splitContainer.setBackground(new Color(0,0,255));
    rightPaneContainer.setBackground(new Color(255,0,0));
    leftPaneContainer.setBackground(new Color(0,255,0));
  }

  public void init()
  {
    // Anchored east, filling both ways, with a 1-pixel left inset; also set as the default layout
    // for children added without their own.
    LayoutInfo rightLayout = new LayoutInfo( LayoutInfo.EAST, LayoutInfo.BOTH, new Insets( 0, 1, 0, 0 ), null );
    setDefaultLayout(rightLayout);
    // Returns the JComponent that is used to implement this widget

    JPanel componentPanel = getComponent();
    // Right justify the controls
    componentPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));
    // Right-aligns the panel along the x axis, in line with the right-aligned flow layout set just
    // above.
    getComponent().setAlignmentX(1f);

    // Turning off fill, focus painting and rollover leaves only the icon visible, and the same
    // recipe repeats for every button below. The empty border of 2, 3, 2, 3 is top, left, bottom
    // and right padding in pixels.
    Icon saveIcon = ThemeManager.getIcon("save_small_24");
    saveButton = new BButton(saveIcon);
    saveButton.getComponent().setToolTipText("Save");
    saveButton.getComponent().setOpaque(true);
    saveButton.getComponent().setFocusPainted(false);
    saveButton.getComponent().setRolloverEnabled(false);
    saveButton.getComponent().setContentAreaFilled(false);
    // buoy finds the method named saveEvent on this object and calls it on mouse press, so a
    // handler must keep the exact name given in its link.
    saveButton.addEventLink(MousePressedEvent.class, this, "saveEvent" );  
    saveButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));
    // Anchors east without stretching and leaves 5 pixels on the right; used for the focus button.
    LayoutInfo focusLayout = new LayoutInfo(LayoutInfo.EAST, LayoutInfo.NONE, new Insets(0,0,0,5), null );


    Icon focusIcon = ThemeManager.getIcon("focus_small_24");
    focusButton = new BButton(focusIcon);
    focusButton.getComponent().setToolTipText("Focus");
    focusButton.getComponent().setOpaque(true);
    focusButton.getComponent().setFocusPainted(false);
    focusButton.getComponent().setRolloverEnabled(false);
    focusButton.getComponent().setContentAreaFilled(false);
    focusButton.addEventLink(MousePressedEvent.class, this, "focusEvent" );  
    // Nine pixels of left padding instead of three widen the gap before this button.
    focusButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,9,2,3));
    add(focusButton, focusLayout );

    Icon meshAngleIcon = ThemeManager.getIcon("mesh_angle_small_24");
    meshAngleButton = new BButton(meshAngleIcon);
    meshAngleButton.getComponent().setToolTipText("Mesh Angle");
    meshAngleButton.getComponent().setOpaque(true);
    meshAngleButton.getComponent().setFocusPainted(false);
    meshAngleButton.getComponent().setRolloverEnabled(false);
    meshAngleButton.getComponent().setContentAreaFilled(false);
    meshAngleButton.addEventLink(MousePressedEvent.class, this, "meshAngleEvent" );  
    // Nine pixels of right padding mirror the focus button's wider left padding, framing the two
    // added buttons as a pair.
    meshAngleButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,9));
    LayoutInfo meshAngleLayout = new LayoutInfo(LayoutInfo.EAST, LayoutInfo.NONE, new Insets(0,0,0,5), null );
    add(meshAngleButton, meshAngleLayout );


    Icon showInTreeIcon = ThemeManager.getIcon("show_in_tree_24");
    showInTreeButton = new BButton(showInTreeIcon);
    showInTreeButton.getComponent().setToolTipText("Show in List");
    showInTreeButton.getComponent().setOpaque(true);
    showInTreeButton.getComponent().setFocusPainted(false);
    showInTreeButton.getComponent().setRolloverEnabled(false);
    showInTreeButton.getComponent().setContentAreaFilled(false);
    showInTreeButton.addEventLink(MousePressedEvent.class, this, "showInTreeEvent" );  
    showInTreeButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));



    Icon setColorIcon = ThemeManager.getIcon("color_small_24");
    setColorButton = new BButton(setColorIcon);
    setColorButton.getComponent().setToolTipText("Set Color");
    setColorButton.getComponent().setOpaque(true);
    setColorButton.getComponent().setFocusPainted(false);
    setColorButton.getComponent().setRolloverEnabled(false);
    setColorButton.getComponent().setContentAreaFilled(false);
    setColorButton.addEventLink(MousePressedEvent.class, this, "setColorEvent" );  
    setColorButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));

    Icon snapIcon = ThemeManager.getIcon("snap_small_24");
    snapButton = new BButton(snapIcon);
    snapButton.getComponent().setToolTipText("Snap To");
    snapButton.getComponent().setOpaque(true);
    snapButton.getComponent().setFocusPainted(false);
    snapButton.getComponent().setRolloverEnabled(false);
    snapButton.getComponent().setContentAreaFilled(false);
    snapButton.addEventLink(MousePressedEvent.class, this, "snapEvent" );  
    snapButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));


    Icon notchIntersectionIcon = ThemeManager.getIcon("notch_intersection_small_24");
    notchIntersectionButton = new BButton(notchIntersectionIcon);
    notchIntersectionButton.getComponent().setToolTipText("Notch Intersection");
    notchIntersectionButton.getComponent().setOpaque(true);
    notchIntersectionButton.getComponent().setFocusPainted(false);
    notchIntersectionButton.getComponent().setRolloverEnabled(false);
    notchIntersectionButton.getComponent().setContentAreaFilled(false);
    notchIntersectionButton.addEventLink(MousePressedEvent.class, this, "notchIntersectionEvent" );  
    notchIntersectionButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));

    Icon tabSlotIcon = ThemeManager.getIcon("tab_slot_small_24");
    tabSlotButton = new BButton(tabSlotIcon);
    tabSlotButton.getComponent().setToolTipText("Generate Tab and Slots");
    tabSlotButton.getComponent().setOpaque(true);
    tabSlotButton.getComponent().setFocusPainted(false);
    tabSlotButton.getComponent().setRolloverEnabled(false);
    tabSlotButton.getComponent().setContentAreaFilled(false);
    tabSlotButton.addEventLink(MousePressedEvent.class, this, "tabSlotEvent" );  
    tabSlotButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));

    Icon notchEndIcon = ThemeManager.getIcon("notch_end_small_24");
    notchEndButton = new BButton(notchEndIcon);
    notchEndButton.getComponent().setToolTipText("Notch Ends");
    notchEndButton.getComponent().setOpaque(true);
    notchEndButton.getComponent().setFocusPainted(false);
    notchEndButton.getComponent().setRolloverEnabled(false);
    notchEndButton.getComponent().setContentAreaFilled(false);
    notchEndButton.addEventLink(MousePressedEvent.class, this, "notchEndEvent" );  
    notchEndButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));


    Icon resizeIcon = ThemeManager.getIcon("resize_24");
    resizeButton = new BButton(resizeIcon);
    resizeButton.getComponent().setToolTipText("Resize");
    resizeButton.getComponent().setOpaque(true);
    resizeButton.getComponent().setFocusPainted(false);
    resizeButton.getComponent().setRolloverEnabled(false);
    resizeButton.getComponent().setContentAreaFilled(false);
    resizeButton.addEventLink(MousePressedEvent.class, this, "resizeMeshEvent" );  
    resizeButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));

    Icon setGroupIcon = ThemeManager.getIcon("set_group_small_24");
    setGroupButton = new BButton(setGroupIcon);
    setGroupButton.getComponent().setToolTipText("Set Group");
    setGroupButton.getComponent().setOpaque(true);
    setGroupButton.getComponent().setFocusPainted(false);
    setGroupButton.getComponent().setRolloverEnabled(false);
    setGroupButton.getComponent().setContentAreaFilled(false);
    setGroupButton.addEventLink(MousePressedEvent.class, this, "setGroupEvent" );  
    setGroupButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));


    Icon gcodeIcon = ThemeManager.getIcon("gcode_small_24");
    gcodeButton = new BButton(gcodeIcon);
    gcodeButton.getComponent().setToolTipText("Generate GCode");
    gcodeButton.getComponent().setOpaque(true);
    gcodeButton.getComponent().setFocusPainted(false);
    gcodeButton.getComponent().setRolloverEnabled(false);
    gcodeButton.getComponent().setContentAreaFilled(false);
    gcodeButton.addEventLink(MousePressedEvent.class, this, "gcodeEvent" );  
    gcodeButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));


    Icon toggleMirrorIcon = ThemeManager.getIcon("toggle_mirror_small_24");
    toggleMirrorButton = new BButton(toggleMirrorIcon);
    toggleMirrorButton.getComponent().setToolTipText("Toggle Mirror Object Visibility");
    toggleMirrorButton.getComponent().setOpaque(true);
    toggleMirrorButton.getComponent().setFocusPainted(false);
    toggleMirrorButton.getComponent().setRolloverEnabled(false);
    toggleMirrorButton.getComponent().setContentAreaFilled(false);
    toggleMirrorButton.addEventLink(MousePressedEvent.class, this, "toggleMirrorEvent" );  
    toggleMirrorButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));


    Icon alignIcon = ThemeManager.getIcon("align_small_24");
    alignButton = new BButton(alignIcon);
    alignButton.getComponent().setToolTipText("Align Selected Object to Closest");
    alignButton.getComponent().setOpaque(true);
    alignButton.getComponent().setFocusPainted(false);
    alignButton.getComponent().setRolloverEnabled(false);
    alignButton.getComponent().setContentAreaFilled(false);
    alignButton.addEventLink(MousePressedEvent.class, this, "alignEvent" );  
    alignButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,3));


    Icon reloadIcon = ThemeManager.getIcon("reload_small_24");
    reloadButton = new BButton(reloadIcon);
    reloadButton.getComponent().setToolTipText("Reload Scene");
    reloadButton.getComponent().setOpaque(true);
    reloadButton.getComponent().setFocusPainted(false);
    reloadButton.getComponent().setRolloverEnabled(false);
    reloadButton.getComponent().setContentAreaFilled(false);
    reloadButton.addEventLink(MousePressedEvent.class, this, "reloadEvent" );  
    // Nine pixels of right padding, as on the mesh-angle button.
    reloadButton.getComponent().setBorder(BorderFactory.createEmptyBorder(2,3,2,9));


    BLabel lengthLabel = new BLabel("Length");
    add(lengthLabel, rightLayout);
    // Starts at "0" with 10 columns, but the 40 by 32 preferred size set next decides its width in
    // the flow layout.
    BTextField lengthTextField = new BTextField("0", 10);
    JTextField lengthTextFieldComponent = lengthTextField.getComponent();
    lengthTextFieldComponent.setPreferredSize(new Dimension(40, 32));

    // JTextField fires this on Enter; it only prints a message and does not read the field's
    // value.
    Action lengthFieldAction = new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        System.out.println("length Field: action");
      }
    };
    lengthTextFieldComponent.addActionListener(lengthFieldAction);

    add( lengthTextField, rightLayout );
    // Built with 26 columns and sized to 120 by 32; its text "Search" doubles as the placeholder
    // that the focus listener swaps in and out.
    BTextField searchBar = new BTextField("Search",26);
    JTextField tf = searchBar.getComponent();
    tf.setPreferredSize(new Dimension(120, 32));
    // Show the "Search" placeholder while the field is empty and unfocused
    tf.addFocusListener(new FocusListener() {
      @Override
      public void focusGained(FocusEvent e) {
        // Clears only the exact placeholder text, so a real query that reads "Search" is also
        // cleared on focus.
        if ( tf.getText().equals("Search") ) tf.setText("");
      }

      @Override
      public void focusLost(FocusEvent e) {
        // Refills only when the field was left empty, so typed text survives losing focus.
        if (tf.getText().equals("")) tf.setText("Search");
      }

    }); 

    // Pressing Enter clears the field, which also fires removeUpdate in the document listener
    // below.
    Action action = new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {

        tf.setText("");
      }
    };
    tf.addActionListener(action);

    // The setText calls in the focus and Enter handlers also reach these callbacks, so
    // searchSelect runs on placeholder swaps as well as on typing.
    DocumentListener dl = new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        searchSelect();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        searchSelect();
      }

      // Plain text fields report no attribute changes, so nothing is needed here.
      @Override
      public void changedUpdate(DocumentEvent e) {

      }

      public void searchSelect() {
      }
    };
    tf.getDocument().addDocumentListener(dl);

    // Repaints once, after all children are added.
    componentPanel.repaint();
  }
  public void reloadControls()
  {

  }
  /**
   * Runs invalidate, validate, revalidate and repaint in turn so the bar lays out and redraws
   * after its contents or sizes change.
   */
  public void pack()
  {
    JPanel componentPanel = getComponent();
    componentPanel.invalidate();
    componentPanel.validate();
    componentPanel.revalidate();
    componentPanel.repaint();
  }
  /**
   * Link target of setColorButton, bound by this name in init.
   */
  public void setColorEvent()
  {

  }
  /**
   * Link target of showInTreeButton, bound by this name in init.
   */
  public void showInTreeEvent()
  {

  }
  /**
   * Link target of saveButton, bound by this name in init.
   */
  public void saveEvent()
  {

  }
  /**
   * Frames the current view with the camera; any other window type is ignored.
   */
  public void focusEvent()
  {
    if ( window instanceof SplineMeshEditorWindow )
    {
      SplineMeshEditorWindow smew = (SplineMeshEditorWindow) window;
      smew.frameCurrentViewWithCamera();

    }
  }
  /**
   * Acts only for a SplineMeshEditorWindow whose edited object is a SplineMesh.
   */
  public void meshAngleEvent()
  {
    if ( window instanceof SplineMeshEditorWindow )
    {
      SplineMeshEditorWindow smew = (SplineMeshEditorWindow) window;
      ObjectInfo info = smew.info;
      if ( info.getObject() instanceof SplineMesh )
      {

        // Called on the class rather than on the edited mesh, so the toggle is not tied to that
        // object; the view repaint shows the change.
        SplineMesh.toggleDisplayEdgeAngles();
        smew.getView().repaint();
      }
    }
  }
  /**
   * This handler and the ones after it are link targets of the like-named buttons in init, so
   * their names must stay in step with the strings there.
   */
  public void notchIntersectionEvent()
  {

  }
  public void tabSlotEvent()
  {

  }
  public void notchEndEvent()
  {

  }
  public void gcodeEvent()
  {

  }
  public void resizeMeshEvent()
  {

  }
  public void setGroupEvent()
  {

  }
  public void snapEvent()
  {

  }
  public void toggleMirrorEvent()
  {

  }
  public void alignEvent()
  {

  }
  public void reloadEvent()
  {

  }
}
