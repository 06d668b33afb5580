/*
 * Base of the scene's geometry: each kind reports its local bounds and, unless it overrides, that
 * it cannot become a triangle mesh; two static helpers copy point arrays and box them for
 * subclasses and ObjectInfo.
 */
package brinetro.object;

import brinetro.math.BoundingBox;
import brinetro.math.Vec3;

public abstract class Object3D {

	/** Bounds in local coordinates. */
	public abstract BoundingBox getBounds();

	/** 0 = cannot convert. */
	public int canConvertToTriangleMesh() {
		return 0;
	}

	public TriangleMesh convertToTriangleMesh(double tol) {
		return null;
	}

	static Vec3[] copy(Vec3 v[]) {
		Vec3 c[] = new Vec3[v.length];
		for (int i = 0; i < v.length; i++) c[i] = new Vec3(v[i]);
		return c;
	}

	/** The box around the points. */
	static BoundingBox bounds(Vec3 v[]) {
		// Needs at least one point, since the box starts at the first; for (0,0,0) and (2,-1,5) it
		// grows to x 0..2, y -1..0, z 0..5.
		BoundingBox b = new BoundingBox(v[0].x, v[0].x, v[0].y, v[0].y, v[0].z, v[0].z);
		for (Vec3 p : v) {
			b.minx = Math.min(b.minx, p.x);
			b.maxx = Math.max(b.maxx, p.x);
			b.miny = Math.min(b.miny, p.y);
			b.maxy = Math.max(b.maxy, p.y);
			b.minz = Math.min(b.minz, p.z);
			b.maxz = Math.max(b.maxz, p.z);
		}
		return b;
	}
}
