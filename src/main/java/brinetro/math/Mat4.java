package brinetro.math;

/** A 4x4 affine matrix; the last row is always 0 0 0 1. */
public class Mat4 {

	private final double m[];

	/** The top three rows, row by row (12 values). */
	public Mat4(double... m) {
		this.m = m;
	}

	public void transform(Vec3 v) {
		double x = v.x, y = v.y, z = v.z;
		v.x = m[0]*x + m[1]*y + m[2]*z + m[3];
		v.y = m[4]*x + m[5]*y + m[6]*z + m[7];
		v.z = m[8]*x + m[9]*y + m[10]*z + m[11];
	}

	/** Rotation about axis by angle (radians), right-hand rule. */
	public static Mat4 axisRotation(Vec3 axis, double angle) {
		Vec3 k = new Vec3(axis);
		k.normalize();
		double c = Math.cos(angle), s = Math.sin(angle), t = 1-c;
		return new Mat4(
			t*k.x*k.x+c, t*k.x*k.y-s*k.z, t*k.x*k.z+s*k.y, 0,
			t*k.x*k.y+s*k.z, t*k.y*k.y+c, t*k.y*k.z-s*k.x, 0,
			t*k.x*k.z-s*k.y, t*k.y*k.z+s*k.x, t*k.z*k.z+c, 0);
	}
}
