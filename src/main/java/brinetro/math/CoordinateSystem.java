package brinetro.math;

/** Local axes: x = up × z, y = z × x, z, all unit length; placed at the origin. */
public class CoordinateSystem {

	private Vec3 orig, x, y, z;

	public CoordinateSystem() {
		this(new Vec3(), Vec3.vz(), Vec3.vy());
	}

	public CoordinateSystem(Vec3 origin, Vec3 zdir, Vec3 updir) {
		orig = new Vec3(origin);
		z = new Vec3(zdir);
		z.normalize();
		x = updir.cross(z);
		x.normalize();
		y = z.cross(x);
		y.normalize();
	}

	public CoordinateSystem duplicate() {
		return new CoordinateSystem(orig, z, y);
	}

	public void setOrigin(Vec3 o) {
		orig = new Vec3(o);
	}

	public Mat4 fromLocal() {
		return new Mat4(x.x, y.x, z.x, orig.x, x.y, y.y, z.y, orig.y, x.z, y.z, z.z, orig.z);
	}

	public Mat4 toLocal() {
		return new Mat4(x.x, x.y, x.z, -x.dot(orig), y.x, y.y, y.z, -y.dot(orig), z.x, z.y, z.z, -z.dot(orig));
	}
}
