/*
 * Stores a grid of control points row by row, usize to a row, copied in and out, and boxes them
 * for bounds. A single static flag, flipped by the toggle, says whether edge angles are shown and
 * is shared by every spline mesh.
 */
package brinetro.object;

import brinetro.math.BoundingBox;
import brinetro.math.Vec3;

/** A grid of control points, usize points a row. */
public class SplineMesh extends Object3D implements Mesh {

	/**
	 * Static, so a toggle from any editor affects all spline meshes and persists across windows
	 * and tests.
	 */
	private static boolean displayEdgeAngles = false;

	private Vec3 v[];
	private int usize;

	public SplineMesh(Vec3 v[], int usize) {
		this.v = copy(v);
		this.usize = usize;
	}

	public int getUSize() {
		return usize;
	}

	public Vec3[] getVertexPositions() {
		return copy(v);
	}

	public BoundingBox getBounds() {
		return bounds(v);
	}

	public static void toggleDisplayEdgeAngles() {
		displayEdgeAngles = !displayEdgeAngles;
	}

	public static boolean isDisplayEdgeAngles() {
		return displayEdgeAngles;
	}
}
