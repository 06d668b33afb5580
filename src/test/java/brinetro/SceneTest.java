/*
 * Reads scene files written by the test helper and checks that every object kind and key is
 * parsed: folders, closed curves, parents, positions, groups, arcs with tube and bend settings,
 * triangle meshes and spline meshes, while comments and blank lines are skipped. It also checks
 * that a bad line raises an IOException whose message begins with the file and its line number and
 * names the offending value.
 */
package brinetro;

import static org.junit.Assert.*;

import brinetro.math.BoundingBox;
import brinetro.object.ArcObject;
import brinetro.object.Curve;
import brinetro.object.Folder;
import brinetro.object.ObjectInfo;
import brinetro.object.SplineMesh;
import brinetro.object.TriangleMesh;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class SceneTest {

	@Test
	public void readsEveryKindAndKey() throws Exception {
		// Covers a comment, a blank line, each object kind and each key the reader accepts.
		File file = TestScenes.write("# a comment\n\nfolder parts group=g1\n"
				+ "curve loop closed parent=parts at=1,2,3 : 0 0 0, 1 0 0, 1 1 0\n"
				+ "arc tube diameter=2 wall=0.5 radius=3 offsets=1,2 : 0 0 0, 10 0 0, 10 0 10\n"
				+ "mesh tri : 0 0 0, 1 0 0, 0 1 0 ; 0 1 2\n"
				+ "splinemesh sheet usize=2 : 0 0 0, 1 0 0, 0 1 0, 1 1 0\n");
		Scene scene = new Scene(file);
		// The helper writes the file as test.ads, which becomes the scene's name.
		assertEquals("test.ads", scene.getName());
		assertEquals(file.getParentFile().getAbsolutePath(), scene.getDirectory());
		// Comment and blank lines add no objects, leaving five.
		assertEquals(5, scene.getNumObjects());

		ObjectInfo parts = scene.getObject(0), loop = scene.getObject(1);
		assertTrue(parts.getObject() instanceof Folder);
		assertEquals("g1", parts.getGroupName());
		assertEquals("", loop.getGroupName());
		assertSame(parts, loop.getParent());
		assertArrayEquals(new ObjectInfo[] {loop}, parts.getChildren());
		// The bare closed word sets the flag with no value.
		assertTrue(((Curve) loop.getObject()).isClosed());
		BoundingBox b = loop.getTranslatedBounds();
		assertEquals(1, b.minx, 1e-9);
		// loop sits at (1,2,3) with points up to y 1 and all z 0, so world minx is 0+1, maxy 1+2
		// and minz 0+3.
		assertEquals(3, b.maxy, 1e-9);
		assertEquals(3, b.minz, 1e-9);

		ArcObject arc = (ArcObject) scene.getObject(2).getObject();
		// An arc without closed stays open.
		assertFalse(arc.isClosed());
		assertEquals(2, arc.getTubeDiameter(), 0);
		assertEquals(0.5, arc.getTubeWall(), 0);
		assertEquals(3, arc.getBendRadius(true, false), 0);
		// offsets=1,2 is read in order, so element 1 is 2.
		assertEquals(2, arc.getArcSegmentStraightOffsets(true, false).elementAt(1), 0);

		TriangleMesh mesh = (TriangleMesh) scene.getObject(3).getObject();
		// The mesh's only face is 0 1 2, so its third index is 2.
		assertEquals(2, mesh.getFaces()[0].v3);
		assertEquals(2, ((SplineMesh) scene.getObject(4).getObject()).getUSize());
	}

	@Test
	public void reportsABadLineWithFileAndLine() throws Exception {
		File file = TestScenes.write("curve a : 0 0 0, 1 0 0\ncurve b parent=nothing : 0 0 0, 1 0 0\n");
		try {
			new Scene(file);
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(file + ":2: "));
			assertTrue(e.getMessage(), e.getMessage().contains("nothing"));
		}
	}
}
