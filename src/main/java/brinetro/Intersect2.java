package brinetro;

import brinetro.math.Vec3;

/** Closest points on triangles and line segments. */
public class Intersect2 {

	/** The closest point to p on the triangle abc, its inside included. */
	public static Vec3 closestPointToPolygon(Vec3 a, Vec3 b, Vec3 c, Vec3 p) {
		Vec3 ab = b.minus(a), ac = c.minus(a), bc = c.minus(b);
		Vec3 ap = p.minus(a), bp = p.minus(b), cp = p.minus(c);
		// Vertex regions: p lies behind both edges leaving the vertex.
		double abA = ab.dot(ap), acA = ac.dot(ap), abB = ab.dot(bp), bcB = bc.dot(bp), acC = ac.dot(cp), bcC = bc.dot(cp);
		if (abA <= 0 && acA <= 0) return new Vec3(a);
		if (abB >= 0 && bcB <= 0) return new Vec3(b);
		if (acC >= 0 && bcC >= 0) return new Vec3(c);
		// Edge regions: p is outside the edge (seen along the normal) and between its ends.
		Vec3 n = ab.cross(ac);
		if (n.dot(ab.cross(ap)) <= 0 && abA >= 0 && abB <= 0) return closestPointToLineSegment(a, b, p);
		if (n.dot(bc.cross(bp)) <= 0 && bcB >= 0 && bcC <= 0) return closestPointToLineSegment(b, c, p);
		if (n.dot(ap.cross(ac)) <= 0 && acA >= 0 && acC <= 0) return closestPointToLineSegment(a, c, p);
		// Inside: the projection on the plane.
		return p.minus(n.times(n.dot(ap)/n.dot(n)));
	}

	/** The closest point to p on the segment ab. */
	public static Vec3 closestPointToLineSegment(Vec3 a, Vec3 b, Vec3 p) {
		Vec3 ab = b.minus(a);
		double l = ab.dot(ab);
		double t = l > 0 ? Math.max(0, Math.min(1, p.minus(a).dot(ab)/l)) : 0;
		Vec3 q = ab.times(t);
		q.add(a);
		return q;
	}

	public static Vec3 closestPoint(Vec3 a, Vec3 b, Vec3 p) {
		return closestPointToLineSegment(a, b, p);
	}
}
