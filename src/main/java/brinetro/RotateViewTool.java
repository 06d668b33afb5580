package brinetro;

import brinetro.ui.EditingTool;
import brinetro.ui.EditingWindow;

import java.awt.Point;
import java.awt.event.MouseEvent;

/** Turns the camera about the point it looks at: across the view turns, up and down tilts. */
public class RotateViewTool extends EditingTool {

	private Point last;

	public RotateViewTool(EditingWindow window) {
		super(window);
	}

	@Override
	public void mousePressed(MouseEvent e, ViewerCanvas view) {
		last = e.getPoint();
	}

	@Override
	public void mouseDragged(MouseEvent e, ViewerCanvas view) {
		view.yaw -= (e.getX() - last.x) * 0.01;
		view.pitch += (e.getY() - last.y) * 0.01;
		last = e.getPoint();
		view.copyOrientationFromCamera();
		view.repaint();
	}
}
