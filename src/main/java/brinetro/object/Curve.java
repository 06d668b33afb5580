/*
 * Holds a polyline's points, one smoothness value a point and a closed flag, copying points in and
 * out so callers never share Vec3 objects with the curve; its bounds come from the box helper in
 * Object3D.
 */
package brinetro.object;

import brinetro.math.BoundingBox;
import brinetro.math.Vec3;

import java.util.Arrays;
import java.util.Vector;

/** The polyline through its points (smoothing is kept but not applied). */
public class Curve extends Object3D implements Mesh {

	protected Vec3 v[];
	private float smoothness[];
	private boolean closed;

	public Curve(Vec3 v[], float smoothness[], int smoothingMethod, boolean closed) {
		// Stores fresh Vec3 objects, so later changes to the caller's array don't move the curve.
		this.v = copy(v);
		this.smoothness = smoothness.clone();
		this.closed = closed;
	}

	public boolean isClosed() {
		return closed;
	}

	public Vec3[] getVertexPositions() {
		return copy(v);
	}

	public void setVertexPositions(Vector<Vec3> p) {
		v = copy(p.toArray(new Vec3[0]));
		// Keeps one smoothness entry a point: new points past the old count get 0, and a shorter
		// list drops the tail.
		smoothness = Arrays.copyOf(smoothness, v.length);
	}

	public BoundingBox getBounds() {
		return bounds(v);
	}
}
