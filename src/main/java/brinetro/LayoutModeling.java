package brinetro;

import brinetro.math.CoordinateSystem;
import brinetro.object.ObjectInfo;

public class LayoutModeling {

	/** The coordinate system that places the object in the scene. */
	public CoordinateSystem getCoords(ObjectInfo info) {
		return info.getCoords();
	}
}
