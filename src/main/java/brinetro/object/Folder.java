package brinetro.object;

import brinetro.math.BoundingBox;

/** An empty object that holds children. */
public class Folder extends Object3D {

	public BoundingBox getBounds() {
		return new BoundingBox(0, 0, 0, 0, 0, 0);
	}
}
