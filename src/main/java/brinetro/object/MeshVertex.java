/*
 * Wraps one mesh point, keeping its own copy of the position given.
 */
package brinetro.object;

import brinetro.math.Vec3;

public class MeshVertex {

	public Vec3 r;

	public MeshVertex(Vec3 r) {
		this.r = new Vec3(r);
	}
}
