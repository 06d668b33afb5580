/*
 * Drives the object editor through the UI for a scene with a spline mesh and a curve: it opens an
 * editor by selecting a row and using the menu, presses tool buttons found by tooltip, and reads
 * the viewer's painted image for pure red pixels. One test drags the view until nothing red is
 * left and checks that Focus brings the object back to fill most of the view; the other checks
 * that the Mesh Angle button flips the shared spline flag only in a spline mesh editor.
 */
package brinetro;

import static org.junit.Assert.*;
import static java.awt.event.MouseEvent.*;

import brinetro.object.SplineMesh;
import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.*;
import java.util.List;
import javax.swing.*;
import org.junit.*;

public class EditorTest {
	ADSWindow w;

	@Before
	public void open() throws Exception {
		// Spline mesh s is a 2 by 2 grid placed at (10,5,0); curve c is a plain two-point line.
		w = TestScenes.open("splinemesh s at=10,5,0 usize=2 : 0 0 0, 2 0 0, 0 3 1, 2 3 1\ncurve c : 0 0 0, 1 0 0\n");
	}

	@After
	public void close() {
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	@Test
	public void focusFitsObject() throws Exception {
		JFrame f = edit("s");
		// The viewer is the first JPanel whose class is nested inside ViewerCanvas.
		JPanel v = TestScenes.components(f, JPanel.class).stream().filter(c -> c.getClass().getEnclosingClass() == ViewerCanvas.class).findFirst().get();
		mouse(v, MOUSE_PRESSED, 0);
		// A drag to x = 5000 moves the view far enough that no red pixel remains.
		mouse(v, MOUSE_DRAGGED, 5000);
		assertNull(red(v));
		press(f, "Focus");
		Rectangle r = red(v);
		// The red area must stay inside a one-pixel margin and cover more than half the width or
		// height.
		assertTrue(new Rectangle(1, 1, v.getWidth() - 2, v.getHeight() - 2).contains(r));
		assertTrue(r.width > v.getWidth() / 2 || r.height > v.getHeight() / 2);
	}

	@Test
	public void meshAngleTogglesForSplineMeshOnly() throws Exception {
		boolean was = SplineMesh.isDisplayEdgeAngles();
		JFrame f = edit("s");
		press(f, "Mesh Angle");
		// The flag is static, so the test compares with its starting value rather than a fixed
		// one.
		assertEquals(!was, SplineMesh.isDisplayEdgeAngles());
		press(f, "Mesh Angle");
		assertEquals(was, SplineMesh.isDisplayEdgeAngles());
		// In the curve editor the same button must leave the flag alone.
		press(edit("c"), "Mesh Angle");
		assertEquals(was, SplineMesh.isDisplayEdgeAngles());
	}

	private JFrame edit(String name) throws Exception {
		TestScenes.selectRows(w.getComponent(), name);
		TestScenes.clickMenu(w, "Edit Object...");
		// The editor frame is found by its title, which is the object's name.
		for (Frame f : Frame.getFrames()) if (f.isShowing() && f.getTitle().equals(name)) return (JFrame) f;
		throw new AssertionError("no editor");
	}

	private static void press(JFrame f, String tip) {
		// Buttons here react to a press event, not to a click.
		for (JButton b : TestScenes.components(f, JButton.class)) if (tip.equals(b.getToolTipText())) mouse(b, MOUSE_PRESSED, 1);
	}

	private static void mouse(Component c, int id, int x) {
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, 1, 1, false));
	}

	private static Rectangle red(JPanel v) {
		BufferedImage i = new BufferedImage(v.getWidth(), v.getHeight(), BufferedImage.TYPE_INT_RGB);
		v.paint(i.getGraphics());
		Rectangle r = null;
		// Counts only exact red, ignoring the alpha byte, and grows r to enclose every such pixel.
		for (int x = 0; x < i.getWidth(); x++) for (int y = 0; y < i.getHeight(); y++) if ((i.getRGB(x, y) & 0xFFFFFF) == 0xFF0000) {
			if (r == null) r = new Rectangle(x, y, 1, 1);
			else r.add(x, y);
		}
		return r;
	}
}
