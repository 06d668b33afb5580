/*
 * A mutable 3D vector: add, subtract and normalize change it in place, while minus, times, cross
 * and midPoint return new vectors and leave both operands alone.
 */
package brinetro.math;

public class Vec3 {

	public double x, y, z;

	public Vec3() {
	}

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3(Vec3 v) {
		this(v.x, v.y, v.z);
	}

	public static Vec3 vy() {
		return new Vec3(0, 1, 0);
	}

	public static Vec3 vz() {
		return new Vec3(0, 0, 1);
	}

	public void add(Vec3 v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public void subtract(Vec3 v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	/** A zero vector stays zero. */
	public void normalize() {
		double l = length();
		if (l > 0) {
			x /= l;
			y /= l;
			z /= l;
		}
	}

	public Vec3 minus(Vec3 v) {
		return new Vec3(x-v.x, y-v.y, z-v.z);
	}

	public Vec3 times(double d) {
		return new Vec3(x*d, y*d, z*d);
	}

	public Vec3 cross(Vec3 v) {
		// Right-handed: (1,0,0) cross (0,1,0) gives (0,0,1).
		return new Vec3(y*v.z-z*v.y, z*v.x-x*v.z, x*v.y-y*v.x);
	}

	public Vec3 midPoint(Vec3 v) {
		return new Vec3((x+v.x)/2, (y+v.y)/2, (z+v.z)/2);
	}

	public double dot(Vec3 v) {
		return x*v.x + y*v.y + z*v.z;
	}

	public double length() {
		return Math.sqrt(dot(this));
	}

	public double distance(Vec3 v) {
		return minus(v).length();
	}

	/** Angle between the two in radians, NaN when either is zero. */
	public double getAngle(Vec3 v) {
		double l = length()*v.length();
		if (l == 0) return Double.NaN;
		// Rounding can push the ratio just past 1 or -1 for parallel vectors; clamping keeps acos
		// from returning NaN.
		return Math.acos(Math.max(-1, Math.min(1, dot(v)/l)));
	}
}
