package brinetro;

import brinetro.object.ObjectInfo;

import buoy.event.WindowClosingEvent;
import buoy.widget.BorderContainer;
import buoy.widget.RowContainer;

import java.awt.Rectangle;

/** Edits one object: a view of the scene on the object, with the footer bar under it. */
public class SplineMeshEditorWindow extends ObjectEditorWindow {

	public ObjectInfo info;
	private SceneViewer theView;

	public SplineMeshEditorWindow(ADSWindow parent, ObjectInfo info) {
		super(info.getName());
		this.info = info;
		BorderContainer content = new BorderContainer();
		RowContainer row = new RowContainer();
		content.add(row, BorderContainer.NORTH);
		content.add(theView = new SceneViewer(0, parent, parent.getScene(), row, parent), BorderContainer.CENTER);
		theView.setTool(new MoveViewTool(parent));
		theView.setAltTool(new RotateViewTool(parent));
		content.add(new SplineMeshEditorFooterBar(this), BorderContainer.SOUTH);
		setContent(content);
		addEventLink(WindowClosingEvent.class, this, "dispose");
		setBounds(new Rectangle(100, 100, 900, 600));
		setVisible(true);
		frameCurrentViewWithCamera();
	}

	public ViewerCanvas getView() {
		return theView;
	}

	/** Fits the view to the object's world bounds. */
	public void frameCurrentViewWithCamera() {
		theView.frameBox(info.getTranslatedBounds());
	}
}
