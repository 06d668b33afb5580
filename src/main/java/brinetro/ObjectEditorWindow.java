package brinetro;

import buoy.widget.BFrame;

/** A window that edits one object. */
public abstract class ObjectEditorWindow extends BFrame {

	public ObjectEditorWindow(String title) {
		super(title);
	}
}
