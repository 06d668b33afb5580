package brinetro.object;

import brinetro.math.Vec3;

public interface Mesh {

	/** Fresh copies of the points, in local coordinates. */
	Vec3[] getVertexPositions();
}
