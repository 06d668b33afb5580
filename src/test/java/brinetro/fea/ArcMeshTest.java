/*
 * Tests the edge mesh built for a bent tube. Generating on the selected arc must give a folder of
 * edge objects whose ring points lie on the tube surface, at unit steps along the straight legs
 * and 12-degree steps around the bend. The tests also check the markers placed at the bend's
 * tangent points and that a non-arc selection adds nothing. Window tests select by setting the
 * selected flag, then run the generator with invokeAndWait so the scene is complete before the
 * asserts. The last test checks the arc's length and radius queries and the arc-centre helper
 * without a window.
 */
package brinetro.fea;

import static org.junit.Assert.*;

import brinetro.ADSWindow;
import brinetro.Scene;
import brinetro.TestScenes;
import brinetro.math.Vec3;
import brinetro.object.ArcObject;
import brinetro.object.Curve;
import brinetro.object.ObjectInfo;

import java.util.HashSet;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ArcMeshTest {

	/**
	 * With the offset at=5,1,2 the corner lies at (15,1,2), and a bend radius of 2 puts the
	 * tangent points at (13,1,2) and (15,1,4). The tube radius is half the diameter, 0.5.
	 */
	private static final String ARC = "arc tube diameter=1 wall=0.1 radius=2 at=5,1,2 : 0 0 0, 10 0 0, 10 0 10\ncurve c : 0 0 0, 1 1 1\n";

	@After
	public void close() {
		for (java.awt.Frame f : java.awt.Frame.getFrames()) f.dispose();
	}

	private static ADSWindow open(String selected) throws Exception {
		ADSWindow w = TestScenes.open(ARC);
		TestScenes.find(w.getScene(), selected).selected = true;
		return w;
	}

	private static void step(double t, int max) {
		// Passes when t is a whole number from 0 to max within 1e-9, so a ring sits at one of the
		// expected steps.
		assertTrue(t + "", t > -1e-9 && t < max + 1e-9 && Math.abs(t - Math.rint(t)) < 1e-9);
	}

	@Test
	public void generateRingsAlongTheTube() throws Exception {
		ADSWindow w = open("tube");
		SwingUtilities.invokeAndWait(() -> new GenerateArcMesh(w).generate());
		ObjectInfo folder = TestScenes.find(w.getScene(), "Edge Mesh tube");
		ObjectInfo[] edges = folder.getChildren();
		// 25 rings (8 a leg, 8 on the bend, 1 at the end) of 8 points: 2 ring edges a point, 1 to the next ring for the 192 before the last ring, 2 diagonals for points 1..191
		assertEquals(200 + 200 + 192 + 2 * 191, edges.length);
		// The scene already held tube and c; the new folder and its edges are added to them.
		assertEquals(3 + edges.length, w.getScene().getNumObjects());
		// Bend centre: 2 along the second leg from the first tangent point (13,1,2).
		Vec3 centre = new Vec3(13, 1, 4);
		HashSet<String> points = new HashSet<String>();
		for (int i = 0; i < edges.length; i++) {
			assertEquals("edge_" + i, edges[i].getName());
			for (Vec3 p : ((ArcObject) edges[i].getObject()).getVertexPositions()) {
				points.add(String.format("%.5f %.5f %.5f", p.x, p.y, p.z));
				Vec3 d = p.minus(centre);
				// Points before the centre in x belong to the first leg, around the axis y=1, z=2
				// with x from 5 to 12. Points at or past the centre in z belong to the second leg,
				// around the axis x=15, y=1 with z from 4 to 12. The rest lie on the bend, where
				// the xz distance from the centre less 2 and the y offset make the 0.5 ring.
				if (d.x < -1e-6) {
					assertEquals(0.5, Math.hypot(p.y - 1, p.z - 2), 1e-9);
					step(p.x - 5, 7);
				} else if (d.z > -1e-6) {
					assertEquals(0.5, Math.hypot(p.x - 15, p.y - 1), 1e-9);
					step(p.z - 4, 8);
				} else {
					assertEquals(0.5, Math.hypot(Math.hypot(d.x, d.z) - 2, d.y), 1e-9);
					// The angle runs from -z toward +x about the centre. The first tangent point
					// gives d=(0,0,-2), which is 0°. Dividing by 12 gives ring index 0 to 7, that
					// is 0° to 84°, and 90° is the first ring of the second leg.
					step(Math.toDegrees(Math.atan2(d.x, -d.z)) / 12, 7);
				}
			}
		}
		// 25 rings of 8 give exactly 200 distinct points, so the edges share points and add no
		// stray ones.
		assertEquals(200, points.size());
	}

	private static ObjectInfo[] edges(String points) throws Exception {
		ADSWindow w = TestScenes.open("arc tube diameter=1 wall=0.1 radius=2 : " + points + "\n");
		TestScenes.find(w.getScene(), "tube").selected = true;
		SwingUtilities.invokeAndWait(() -> new GenerateArcMesh(w).generate());
		return TestScenes.find(w.getScene(), "Edge Mesh tube").getChildren();
	}

	@Test
	public void verticalAndStraightRunsKeepRoundRings() throws Exception {
		// a straight run up the vertical axis: every ring point lies on the tube's surface
		for (ObjectInfo e : edges("0 0 0, 0 10 0, 0 20 0")) {
			// A run along the y axis must still give rings of radius 0.5 about that axis.
			for (Vec3 p : ((ArcObject) e.getObject()).getVertexPositions()) assertEquals(0.5, Math.hypot(p.x, p.z), 1e-9);
		}
		// bent upward, each diagonal joins neighbours of neighbouring rings, as on a flat bend
		for (ObjectInfo e : edges("0 0 0, 10 0 0, 10 10 0")) {
			Vec3[] p = ((ArcObject) e.getObject()).getVertexPositions();
			// Neighbouring ring points are 2·0.5·sin(π/8) = sin(π/8), about 0.383, apart, and
			// rings on the legs are 1 apart. A diagonal to the neighbour on the next ring is
			// therefore about hypot(1, sin(π/8)), and one reaching further round would exceed this
			// bound.
			assertTrue(p[0].distance(p[1]) < Math.hypot(1, Math.sin(Math.PI / 8)) + 1e-9);
		}
	}

	@Test
	public void nonArcSelectionAddsNothing() throws Exception {
		ADSWindow w = open("c");
		SwingUtilities.invokeAndWait(() -> {
			new GenerateArcMesh(w).generate();
			new GenerateArcMesh(w).addReferenceMarker();
		});
		// Only tube and c remain: neither call adds objects when the selection is a plain curve.
		assertEquals(2, w.getScene().getNumObjects());
	}

	@Test
	public void markersSpanTheWallAtTheTangentPoints() throws Exception {
		ADSWindow w = open("tube");
		SwingUtilities.invokeAndWait(() -> new GenerateArcMesh(w).addReferenceMarker());
		// Markers become children of the tube itself, start first, then end.
		ObjectInfo[] m = TestScenes.find(w.getScene(), "tube").getChildren();
		assertEquals(2, m.length);
		marker(m[0], "Marker Start 1", new Vec3(13, 1, 2), new Vec3(1, 0, 0));
		marker(m[1], "Marker End 1", new Vec3(15, 1, 4), new Vec3(0, 0, 1));
	}

	private static void marker(ObjectInfo info, String name, Vec3 t, Vec3 leg) {
		assertEquals(name, info.getName());
		Vec3[] p = ((Curve) info.getObject()).getVertexPositions();
		// Inner end 0.4 from the tangent point (radius 0.5 less wall 0.1) and outer end 0.5, so
		// the marker spans the 0.1 wall, perpendicular to the leg.
		assertEquals(0.4, p[0].distance(t), 1e-9);
		assertEquals(0.5, p[1].distance(t), 1e-9);
		assertEquals(0.1, p[0].distance(p[1]), 1e-9);
		assertEquals(0, p[1].minus(p[0]).dot(leg), 1e-9);
	}

	@Test
	public void lengthsRadiusAndCentre() throws Exception {
		ArcObject arc = (ArcObject) TestScenes.find(new Scene(TestScenes.write(ARC)), "tube").getObject();
		// With the first flag true the radius is the tube's 2; with it false the radius is 0.
		assertEquals(2, arc.getBendRadius(true, false), 0);
		assertEquals(0, arc.getBendRadius(false, false), 0);
		Vector<Double> l = arc.getArcSegmentLength(true, false), l0 = arc.getArcSegmentLength(false, false);
		// Expected lengths with the radius: 8 for each shortened leg and 2 twice around the
		// corner. Without it, 10 at positions 1 and 4, where the full legs stand.
		double[] with = {0, 8, 2, 2, 8, 0};
		assertEquals(6, l.size());
		assertEquals(6, l0.size());
		for (int i = 0; i < 6; i++) {
			assertEquals(with[i], l.get(i), 1e-9);
			assertEquals(i % 3 == 1 ? 10 : 0, l0.get(i), 1e-9);
		}
		// For a right-angle corner at (20,0,0) and 10, the centre lies 10 back and 10 across at
		// (10,0,10), √200 from the corner.
		Vec3 b = new Vec3(20, 0, 0), c = new GenerateArcMesh(null).getArcCenter(new Vec3(), b, new Vec3(20, 0, 20), 10);
		assertEquals(Math.sqrt(200), c.distance(b), 1e-9);
		assertEquals(0, c.distance(new Vec3(10, 0, 10)), 1e-9);
	}
}
