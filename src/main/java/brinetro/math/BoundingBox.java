/*
 * An axis-aligned box held as six public bounds; the expand methods change it in place, and the
 * other methods only read it.
 */
package brinetro.math;

public class BoundingBox {

	public double minx, maxx, miny, maxy, minz, maxz;

	public BoundingBox(double minx, double maxx, double miny, double maxy, double minz, double maxz) {
		this.minx = minx;
		this.maxx = maxx;
		this.miny = miny;
		this.maxy = maxy;
		this.minz = minz;
		this.maxz = maxz;
	}

	public Vec3 getCenter() {
		return new Vec3((minx+maxx)/2, (miny+maxy)/2, (minz+maxz)/2);
	}

	public boolean contains(Vec3 p) {
		return p.x >= minx && p.x <= maxx && p.y >= miny && p.y <= maxy && p.z >= minz && p.z <= maxz;
	}

	public boolean intersects(BoundingBox b) {
		// Boundaries count, so boxes that only touch intersect.
		return minx <= b.maxx && b.minx <= maxx && miny <= b.maxy && b.miny <= maxy && minz <= b.maxz && b.minz <= maxz;
	}

	/** Every side out by d. */
	public void expandMargin(double d) {
		expand(d, d, d);
	}

	/** Each axis grows by p% of its size, half on each side. */
	public void expandPercentage(double p) {
		// p is a percentage of the whole size, split between the two sides: p = 10 on a width of 4
		// moves each side 0.2, giving 4.4.
		double f = p/200;
		expand((maxx-minx)*f, (maxy-miny)*f, (maxz-minz)*f);
	}

	private void expand(double dx, double dy, double dz) {
		minx -= dx;
		maxx += dx;
		miny -= dy;
		maxy += dy;
		minz -= dz;
		maxz += dz;
	}

	public double getMinSize() {
		return Math.min(maxx-minx, Math.min(maxy-miny, maxz-minz));
	}

	public double getMaxSize() {
		return Math.max(maxx-minx, Math.max(maxy-miny, maxz-minz));
	}
}
