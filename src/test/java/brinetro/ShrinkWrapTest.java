/*
 * Runs the Shrink Wrap command on chosen objects and checks the resulting local points. Nearby
 * curves' points are expected to be inserted into the segment they lie beside, in the wrapped
 * curve's own coordinates, while far points and non-curve meshes are left unchanged.
 */
package brinetro;

import static org.junit.Assert.*;

import brinetro.math.Vec3;
import brinetro.object.Mesh;

import org.junit.After;
import org.junit.Test;

public class ShrinkWrapTest {

	@After
	public void close() {
		for (java.awt.Frame f : java.awt.Frame.getFrames()) f.dispose();
	}

	private static void wrap(ADSWindow w, String... names) throws Exception {
		w.getScene().clearSelection();
		// Selection is set on the objects directly, after clearing any left from an earlier call.
		for (String n : names) TestScenes.find(w.getScene(), n).selected = true;
		TestScenes.clickMenu(w, "Shrink Wrap");
	}

	private static void points(ADSWindow w, String name, double... p) {
		Vec3[] v = ((Mesh) TestScenes.find(w.getScene(), name).getObject()).getVertexPositions();
		// Also checks the point count, so a missing or extra point fails before the coordinates
		// are compared.
		assertEquals(p.length / 3, v.length);
		for (int i = 0; i < v.length; i++) {
			assertArrayEquals(new double[] {p[3*i], p[3*i+1], p[3*i+2]}, new double[] {v[i].x, v[i].y, v[i].z}, 1e-9);
		}
	}

	@Test
	public void insertsNearPointsOfNearbyCurves() throws Exception {
		ADSWindow w = TestScenes.open("curve a at=1,2,3 : 0 0 0, 10 1 1, 20 0 0\n"
			+ "curve b at=6,2,3 : 0 0.5 0.2, 10 0.8 0.6\n"
			+ "curve c closed at=50,0,0 : 0 0 0, 10 0 1, 10 10 0, 0 10 1\n"
			+ "curve d at=50,0,0 : 0.1 5 0.5, 10.01 0 1, -3 8 2\n"
			+ "curve e at=1,62,3 : 0 0 0, 1 1000 1\n"
			+ "mesh m at=1,2,3 : 0 0 0, 10 1 1, 20 0 0 ; 0 1 2\n"
			+ "curve f at=100,0,0 : 0 0 0, 10 0 0.1, 10 1 0\n"
			+ "curve g at=100,0,0 : 9.5 0.6 0, 9.5 20 5\n");
		wrap(w, "a");
		// b sits 5 further along x than a, so its points (0,0.5,0.2) and (10,0.8,0.6) land at
		// (5,0.5,0.2) and (15,0.8,0.6), one after each of a's first two points.
		points(w, "a", 0, 0, 0, 5, 0.5, 0.2, 10, 1, 1, 15, 0.8, 0.6, 20, 0, 0);
		wrap(w, "c");
		// c is closed, so d's (0.1,5,0.5) joins the closing segment from (0,10,1) back to the
		// start and is appended last.
		points(w, "c", 0, 0, 0, 10, 0, 1, 10, 10, 0, 0, 10, 1, 0.1, 5, 0.5);
		wrap(w, "e", "m");
		// e is far from every other object and m is a triangle mesh, so neither changes.
		points(w, "e", 0, 0, 0, 1, 1000, 1);
		points(w, "m", 0, 0, 0, 10, 1, 1, 20, 0, 0);
		// near enough to the first segment, but closer to the second
		wrap(w, "f");
		// g's (9.5,0.6,0) goes between the second and third points.
		points(w, "f", 0, 0, 0, 10, 0, 0.1, 9.5, 0.6, 0, 10, 1, 0);
	}
}
