package brinetro;

import brinetro.math.Vec3;
import brinetro.ui.EditingTool;
import brinetro.ui.EditingWindow;

import java.awt.Point;
import java.awt.event.MouseEvent;

/** Pans the view: the scene follows the mouse. */
public class MoveViewTool extends EditingTool {

	private Point last;

	public MoveViewTool(EditingWindow window) {
		super(window);
	}

	@Override
	public void mousePressed(MouseEvent e, ViewerCanvas view) {
		last = e.getPoint();
	}

	@Override
	public void mouseDragged(MouseEvent e, ViewerCanvas view) {
		// The camera moves against the drag, along its own x and y axes.
		Vec3 center = new Vec3(-(e.getX() - last.x) / view.scale, (e.getY() - last.y) / view.scale, 0.0);
		view.camera.fromLocal().transform(center);
		view.center = center;
		last = e.getPoint();
		view.copyOrientationFromCamera();
		view.repaint();
	}
}
