package brinetro.object;

import brinetro.math.CoordinateSystem;
import brinetro.math.Mat4;
import brinetro.math.Vec3;

import java.util.Vector;

/** A bent tube along the polyline v0..vn: straight legs joined by bends of the bend radius. */
public class ArcObject extends Curve {

	private double tubeDiameter = 1, tubeWall = 0.1, bendRadius = 1;
	private double straightOffsets[] = new double[0];

	public ArcObject(Vec3 v[], float smoothness[], int smoothingMethod, boolean closed) {
		super(v, smoothness, smoothingMethod, closed);
	}

	public double getTubeDiameter() {
		return tubeDiameter;
	}

	public void setTubeDiameter(double d) {
		tubeDiameter = d;
	}

	public double getTubeWall() {
		return tubeWall;
	}

	public void setTubeWall(double w) {
		tubeWall = w;
	}

	public void setBendRadius(double r) {
		bendRadius = r;
	}

	/** One a leg; missing legs have 0. */
	public void setStraightOffsets(double offsets[]) {
		straightOffsets = offsets.clone();
	}

	/** The bend radius with compensation, 0 (sharp corners) without. */
	public double getBendRadius(boolean compensation, boolean print) {
		double r = compensation ? bendRadius : 0;
		if (print) System.out.println("Bend radius: " + r);
		return r;
	}

	/** Per leg: start offset, straight length, end length (the bend tangent lengths at its ends). */
	public Vector<Double> getArcSegmentLength(boolean compensation, boolean print) {
		double r = getBendRadius(compensation, false);
		Vector<Double> lengths = new Vector<Double>();
		for (int k = 0; k < v.length-1; k++) {
			double start = k > 0 ? tangentLength(k, r) : 0;
			double end = k < v.length-2 ? tangentLength(k+1, r) : 0;
			lengths.addElement(start);
			lengths.addElement(v[k].distance(v[k+1]) - start - end);
			lengths.addElement(end);
		}
		if (print) System.out.println("Arc segment lengths: " + lengths);
		return lengths;
	}

	/** Distance from corner i to where a bend of radius r meets each leg: r / tan(θ/2). */
	private double tangentLength(int i, double r) {
		double angle = v[i-1].minus(v[i]).getAngle(v[i+1].minus(v[i]));
		if (Double.isNaN(angle)) angle = Math.PI;
		return r / Math.tan(angle/2);
	}

	public Vector<Double> getArcSegmentStraightOffsets(boolean compensation, boolean print) {
		Vector<Double> offsets = new Vector<Double>();
		for (int k = 0; k < v.length-1; k++) {
			offsets.addElement(compensation && k < straightOffsets.length ? straightOffsets[k] : 0.0);
		}
		if (print) System.out.println("Arc segment straight offsets: " + offsets);
		return offsets;
	}

	/** One 8-sided cylinder a leg, placed on the leg in world space (local z along the leg). */
	public Vector<ObjectInfo> getTubeGeometry(ObjectInfo info) {
		Vector<ObjectInfo> tubes = new Vector<ObjectInfo>();
		Mat4 toWorld = info.getCoords().fromLocal();
		double radius = tubeDiameter/2;
		for (int k = 0; k < v.length-1; k++) {
			Vec3 a = new Vec3(v[k]), b = new Vec3(v[k+1]);
			toWorld.transform(a);
			toWorld.transform(b);
			Vec3 dir = b.minus(a);
			double length = dir.length();
			Vec3 points[] = new Vec3[16];
			int faces[][] = new int[16][];
			for (int j = 0; j < 8; j++) {
				double angle = j*Math.PI/4;
				int n = (j+1)%8;
				points[j] = new Vec3(radius*Math.cos(angle), radius*Math.sin(angle), 0);
				points[j+8] = new Vec3(points[j].x, points[j].y, length);
				faces[2*j] = new int[] {j, n, j+8};
				faces[2*j+1] = new int[] {n, n+8, j+8};
			}
			// Any up direction not along the leg will do.
			Vec3 up = Math.abs(dir.y) < 0.9*length ? Vec3.vy() : Vec3.vz();
			tubes.addElement(new ObjectInfo(new TriangleMesh(points, faces), new CoordinateSystem(a, dir, up), info.getName() + " tube " + k));
		}
		return tubes;
	}
}
