/*
 * Exercises the Release Selection frame and its ClosestDistance worker thread. Each test points
 * the settings property at a temporary folder whose scale symbol is mm, and restores it after. The
 * tests check the frame lists only top-level objects by name, that picking one selects it in the
 * scene and shows its proximity once the worker updates the label, the distance rules for a few
 * points, and that OK, Cancel and closing the window each end the frame and its worker, OK keeping
 * the pick and Cancel clearing it.
 */
package brinetro;

import static org.junit.Assert.*;

import brinetro.math.Vec3;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ReleaseSelectionTest {

	/**
	 * A box mesh at x 1.3, two curves, a pipe arc at x 10 and a folder holding a curve.
	 */
	static final String SCENE = "mesh zbox at=1.3,0,0 : 0 0 0, 0 0 2, 0 2 0, 0 2 2, 2 0 0, 2 0 2, 2 2 0, 2 2 2 ; 0 1 3, 0 3 2, 4 6 7, 4 7 5, 0 4 5, 0 5 1, 2 3 7, 2 7 6, 0 2 6, 0 6 4, 1 5 7, 1 7 3\n"
		+ "curve probe : 0 0 0, 2 2 2\ncurve q : 11 0 4, 11.5 0 6\narc pipe diameter=2 at=10,0,0 : 0 0 0, 0 0 10\n"
		+ "folder afold\ncurve kid parent=afold : 0 0 0, 1 1 1\n";
	String settings;

	@Before
	public void setUp() throws Exception {
		settings = System.getProperty("ads.settings");
		File dir = Files.createTempDirectory("ads").toFile();
		// The mm symbol is the unit suffix the proximity label shows.
		Files.writeString(new File(dir, "ads.properties").toPath(), "scale.symbol=mm\n");
		System.setProperty("ads.settings", dir.getPath());
	}

	@After
	public void tearDown() {
		// Stops every live worker so one failed test does not leave threads running into the next.
		for (Thread t : workers()) ((ClosestDistance) t).shutdown();
		for (Frame f : Frame.getFrames()) f.dispose();
		System.setProperty("ads.settings", settings);
	}

	@Test
	public void listsTopLevelAndShowsProximityOfPick() throws Exception {
		ADSWindow w = TestScenes.open(SCENE);
		JFrame f = release(w);
		JTree tree = TestScenes.components(f, JTree.class).get(0);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < tree.getRowCount(); i++) rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
		// Only top-level objects, in name order; kid, inside afold, is not listed.
		assertEquals(List.of("afold", "pipe", "probe", "q", "zbox"), rows);
		// The button labels carry their own padding spaces, which the lookup must match exactly.
		assertNotNull(button(f, "    OK    "));
		assertNotNull(button(f, " Cancel "));
		JLabel label = TestScenes.components(f.getJMenuBar(), JLabel.class).get(0);
		TestScenes.selectRows(f, "probe");
		// probe is object 1 in scene order, so picking it selects index 1.
		assertArrayEquals(new int[] {1}, w.getScene().getSelection());
		// The label is set by the worker thread, so await polls for it.
		await(label, " Proximity: 0.3mm    ");
		TestScenes.selectRows(f, "q");
		assertArrayEquals(new int[] {2}, w.getScene().getSelection());
		await(label, " Proximity: 0.25mm    ");
	}

	@Test
	public void closestDistanceRules() throws Exception {
		ADSWindow w = TestScenes.open(SCENE);
		ClosestDistance cd = new ClosestDistance(w, new JLabel());
		try {
			Scene s = w.getScene();
			// Zero is expected for the first four points, each tested against the object named.
			assertEquals(0, cd.getClosestDistance(new Vec3(1, 1, 1), TestScenes.find(s, "zbox")), 1e-9);
			assertEquals(0, cd.getClosestDistance(new Vec3(11.25, 0, 5), TestScenes.find(s, "pipe")), 1e-9);
			assertEquals(0, cd.getClosestDistance(new Vec3(0.5, 1, 1), TestScenes.find(s, "probe")), 1e-9);
			assertEquals(0, cd.getClosestDistance(new Vec3(11.8, 0, 5), TestScenes.find(s, "probe")), 1e-9);
			// This point is expected to be 0.5 from probe.
			assertEquals(0.5, cd.getClosestDistance(new Vec3(1.3, 0.5, 0.5), TestScenes.find(s, "probe")), 1e-9);
		} finally {
			// The worker is stopped even if an assertion fails.
			cd.shutdown();
		}
	}

	@Test
	public void okKeepsCancelClearsAllStopTheWorker() throws Exception {
		ADSWindow w = TestScenes.open(SCENE);
		// way 0 presses OK, way 1 presses Cancel, way 2 sends a window-closing event.
		for (int way = 0; way < 3; way++) {
			Set<Thread> before = workers();
			JFrame f = release(w);
			Set<Thread> mine = workers();
			mine.removeAll(before);
			// Each opened frame starts exactly one new worker.
			assertEquals(1, mine.size());
			TestScenes.selectRows(f, "probe");
			if (way == 2) f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
			else button(f, way == 0 ? "    OK    " : " Cancel ").doClick();
			assertFalse(f.isDisplayable());
			// OK keeps one selected object and Cancel leaves none, hence 1 - way; closing is not
			// checked here.
			if (way < 2) assertEquals(1 - way, w.getScene().getSelection().length);
			Thread t = mine.iterator().next();
			// Waits up to two seconds for the worker to end.
			t.join(2000);
			assertFalse(t.isAlive());
		}
	}

	private Set<Thread> workers() {
		Set<Thread> s = new HashSet<>();
		// Workers are found as live threads of the ClosestDistance class.
		for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof ClosestDistance && t.isAlive()) s.add(t);
		return s;
	}

	private JFrame release(ADSWindow w) throws Exception {
		TestScenes.clickMenu(w, "Release Selection...");
		for (Frame f : Frame.getFrames()) if (f.isDisplayable() && "Object Release Selection".equals(f.getTitle())) return (JFrame) f;
		throw new AssertionError("no frame");
	}

	private JButton button(JFrame f, String text) {
		for (JButton b : TestScenes.components(f, JButton.class)) if (text.equals(b.getText())) return b;
		return null;
	}

	private void await(JLabel label, String text) throws InterruptedException {
		// Polls up to 100 times, 20 ms apart, about two seconds in all.
		for (int i = 0; i < 100 && !text.equals(label.getText()); i++) Thread.sleep(20);
		assertEquals(text, label.getText());
	}
}
