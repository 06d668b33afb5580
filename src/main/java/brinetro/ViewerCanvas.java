// Stand-in for the 3D renderer: an orthographic wireframe view through a camera, on Swing.
package brinetro;

import brinetro.math.BoundingBox;
import brinetro.math.CoordinateSystem;
import brinetro.math.Mat4;
import brinetro.math.Vec3;
import brinetro.ui.EditingTool;
import brinetro.ui.PopupMenuManager;

import buoy.widget.Widget;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A view of the scene. The camera looks at center, turned by yaw about the vertical axis and
 * tilted by pitch, at scale pixels a unit. A drag works with the tool, with Ctrl the meta tool,
 * with Alt the alt tool; a right press asks the popup menu manager.
 */
public class ViewerCanvas extends Widget {

	Vec3 center = new Vec3();
	double yaw = -0.5, pitch = 0.4, scale = 20.0;
	CoordinateSystem camera;
	protected boolean framed;
	private Mat4 drawTransform;
	private EditingTool tool, metaTool, altTool, activeTool;
	private PopupMenuManager popupMenuManager;

	public ViewerCanvas() {
		component = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				drawView((Graphics2D) g);
			}
		};
		component.setBackground(Color.WHITE);
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (SwingUtilities.isRightMouseButton(e)) {
					if (popupMenuManager != null) popupMenuManager.showPopupMenu(ViewerCanvas.this, e.getX(), e.getY());
					return;
				}
				activeTool = e.isControlDown() ? metaTool : e.isAltDown() ? altTool : tool;
				if (activeTool != null) activeTool.mousePressed(e, ViewerCanvas.this);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				if (activeTool != null) activeTool.mouseDragged(e, ViewerCanvas.this);
			}
		};
		component.addMouseListener(mouse);
		component.addMouseMotionListener(mouse);
		copyOrientationFromCamera();
	}

	public void setTool(EditingTool tool) {
		this.tool = tool;
	}

	public void setMetaTool(EditingTool tool) {
		metaTool = tool;
	}

	public void setAltTool(EditingTool tool) {
		altTool = tool;
	}

	public void setPopupMenuManager(PopupMenuManager manager) {
		popupMenuManager = manager;
	}

	/** Makes the camera from center, yaw and pitch, and the drawing transform from the camera. */
	public void copyOrientationFromCamera() {
		Vec3 zdir = new Vec3(Math.sin(yaw) * Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
		Vec3 updir = new Vec3(-Math.sin(yaw) * Math.sin(pitch), Math.cos(pitch), -Math.cos(yaw) * Math.sin(pitch));
		camera = new CoordinateSystem(center, zdir, updir);
		drawTransform = camera.toLocal();
	}

	/** Where a world point is drawn, in pixels. */
	public Point2D.Double project(Vec3 point) {
		Vec3 v = new Vec3(point);
		drawTransform.transform(v);
		return new Point2D.Double(component.getWidth() / 2.0 + v.x * scale, component.getHeight() / 2.0 - v.y * scale);
	}

	/** Points the camera at the centre of the box and scales the view so the box fills it. */
	public void frameBox(BoundingBox box) {
		framed = true;
		center = box.getCenter();
		copyOrientationFromCamera();
		double width = 1e-9, height = 1e-9;
		for (int i = 0; i < 8; i++) {
			Vec3 corner = new Vec3((i & 1) == 0 ? box.minx : box.maxx, (i & 2) == 0 ? box.miny : box.maxy, (i & 4) == 0 ? box.minz : box.maxz);
			drawTransform.transform(corner);
			width = Math.max(width, Math.abs(corner.x));
			height = Math.max(height, Math.abs(corner.y));
		}
		scale = 0.45 * Math.min(component.getWidth() / width, component.getHeight() / height);
		repaint();
	}

	protected void drawView(Graphics2D g) {
	}
}
