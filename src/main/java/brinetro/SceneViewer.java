// Stand-in for the 3D renderer: draws the scene's objects as wireframe lines.
package brinetro;

import brinetro.math.BoundingBox;
import brinetro.math.Mat4;
import brinetro.math.Vec3;
import brinetro.object.ObjectInfo;
import brinetro.object.SplineMesh;
import brinetro.ui.EditingWindow;

import buoy.widget.RowContainer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Draws each visible object of the scene as lines: polylines for curves, edges for meshes, the
 * grid for spline meshes. Selected objects are drawn in red; in export selection mode the
 * children of a selected object too. Unless framed before, the first drawing frames the whole scene.
 */
public class SceneViewer extends ViewerCanvas {

	private ADSWindow window;
	private Scene scene;
	private EditingWindow parentFrame;
	private boolean exportObjectSelectionMode;
	private double gridSpacing;
	private int gridSubdivisions;
	private boolean showGrid, snapToGrid;

	public SceneViewer(int navigation, ADSWindow window, Scene scene, RowContainer row, EditingWindow parentFrame) {
		this.window = window;
		this.scene = scene;
		this.parentFrame = parentFrame;
	}

	public void setExportObjectSelectionMode(boolean mode) {
		exportObjectSelectionMode = mode;
	}

	public void setGrid(double spacing, int subdivisions, boolean show, boolean snap) {
		gridSpacing = spacing;
		gridSubdivisions = subdivisions;
		showGrid = show;
		snapToGrid = snap;
	}

	@Override
	protected void drawView(Graphics2D g) {
		if (!framed && scene.getNumObjects() > 0) {
			BoundingBox all = scene.getObject(0).getTranslatedBounds();
			for (ObjectInfo info : scene.getObjects()) {
				BoundingBox b = info.getTranslatedBounds();
				all = new BoundingBox(Math.min(all.minx, b.minx), Math.max(all.maxx, b.maxx), Math.min(all.miny, b.miny),
						Math.max(all.maxy, b.maxy), Math.min(all.minz, b.minz), Math.max(all.maxz, b.maxz));
			}
			frameBox(all);
		}
		for (ObjectInfo info : scene.getObjects()) {
			if (!isShown(info)) continue;
			g.setColor(isHighlighted(info) ? Color.RED : Color.DARK_GRAY);
			for (Vec3[] line : info.getWireframe()) {
				g.draw(new Line2D.Double(project(line[0]), project(line[1])));
			}
			if (info.getObject() instanceof SplineMesh && SplineMesh.isDisplayEdgeAngles()) {
				drawEdgeAngles(g, info);
			}
		}
	}

	/** Hidden objects are not drawn, nor the children of a hidden parent that hides them. */
	private boolean isShown(ObjectInfo info) {
		if (!info.isVisible()) return false;
		for (ObjectInfo parent = info.getParent(); parent != null; parent = parent.getParent()) {
			if (!parent.isVisible() && parent.isChildrenHiddenWhenHidden()) return false;
		}
		return true;
	}

	private boolean isHighlighted(ObjectInfo info) {
		if (info.selected) return true;
		for (ObjectInfo parent = info.getParent(); exportObjectSelectionMode && parent != null; parent = parent.getParent()) {
			if (parent.selected) return true;
		}
		return false;
	}

	/** The angle in degrees between the two edges at each interior point of each row. */
	private void drawEdgeAngles(Graphics2D g, ObjectInfo info) {
		SplineMesh mesh = (SplineMesh) info.getObject();
		Vec3[] v = mesh.getVertexPositions();
		Mat4 toWorld = info.getCoords().fromLocal();
		for (Vec3 point : v) {
			toWorld.transform(point);
		}
		int usize = mesh.getUSize();
		for (int row = 0; row + usize <= v.length; row += usize) {
			for (int i = row + 1; i < row + usize - 1; i++) {
				double angle = Math.toDegrees(v[i - 1].minus(v[i]).getAngle(v[i + 1].minus(v[i])));
				Point2D.Double p = project(v[i]);
				g.drawString(String.format("%.1f°", angle), (float) p.x + 4, (float) p.y - 4);
			}
		}
	}
}
