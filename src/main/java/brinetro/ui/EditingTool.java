package brinetro.ui;

import brinetro.ViewerCanvas;

import java.awt.event.MouseEvent;

/** A tool that works in a view with the mouse. The view calls these hooks. */
public abstract class EditingTool {

	protected EditingWindow theWindow;

	public EditingTool(EditingWindow window) {
		theWindow = window;
	}

	public void mousePressed(MouseEvent e, ViewerCanvas view) {
	}

	public void mouseDragged(MouseEvent e, ViewerCanvas view) {
	}
}
