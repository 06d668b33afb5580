package brinetro;

import static org.junit.Assert.*;

import brinetro.object.ObjectInfo;
import java.awt.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import org.junit.*;

public class GroupTest {
	ADSWindow w;
	String shown;

	@After
	public void close() {
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	@Test(timeout = 30000)
	public void setGroupThroughDialog() throws Exception {
		w = TestScenes.open("folder a group=g\nfolder b group=h\nfolder c\nfolder d group=ads_auto_generated\n");
		assertEquals(List.of("g", "h"), buttons());
		TestScenes.selectRows(w.getComponent(), "a", "b", "c");
		// Answers "n" with the first button; the dialog was showing "h", and d, not selected,
		// keeps its group.
		answer("n", 0);
		assertEquals("h", shown);
		assertEquals(List.of("n", "n", "n", "ads_auto_generated"), groups());
		assertEquals(List.of("n"), buttons());
		// The second button changes nothing, though the dialog showed the now shared "n".
		answer("x", 1);
		assertEquals("n", shown);
		assertEquals(List.of("n", "n", "n", "ads_auto_generated"), groups());
		assertEquals(List.of("n"), buttons());
	}

	@Test
	public void groupButtonHidesAndShows() throws Exception {
		// k1 and hp are in g, k3 is in g but under h0 of group x, and v is a parent with no group.
		w = TestScenes.open("folder v\nfolder k1 group=g parent=v\nfolder hp group=g\nfolder h0 group=x\nfolder k3 group=g parent=h0\n");
		// Hides group x first, so the loop checks g while x is already off.
		press("x");
		for (boolean on : new boolean[] {false, true}) {
			press("g");
			assertEquals(on, find("k1").isVisible());
			assertEquals(on, find("hp").isVisible());
			// A hidden group member is marked to hide its children; shown again, the mark is
			// cleared.
			assertEquals(!on, find("hp").isChildrenHiddenWhenHidden());
			// k3 stays visible either way, since its parent belongs to another group.
			assertTrue(find("k3").isVisible());
		}
	}

	private ObjectInfo find(String name) {
		return TestScenes.find(w.getScene(), name);
	}

	private List<String> groups() {
		List<String> l = new ArrayList<>();
		for (ObjectInfo i : w.getScene().getObjects()) l.add(i.getGroupName());
		return l;
	}

	private List<String> buttons() {
		List<String> l = new ArrayList<>();
		for (ToggleButton b : TestScenes.components(w.getComponent().getJMenuBar(), ToggleButton.class)) l.add(b.getName());
		return l;
	}

	private void press(String group) {
		for (ToggleButton b : TestScenes.components(w.getComponent().getJMenuBar(), ToggleButton.class)) if (b.getName().equals(group)) b.doClick();
	}

	private void answer(String text, int button) throws Exception {
		// The menu click opens a dialog that blocks, so this timer polls every 50 ms to fill it
		// in.
		javax.swing.Timer t = new javax.swing.Timer(50, null);
		t.addActionListener(e -> {
			for (Window d : Window.getWindows()) if (d instanceof JDialog && d.isShowing()) {
				// Stopped first, so the dialog is answered once even if the timer fires again.
				t.stop();
				JTextField f = TestScenes.components(d, JTextField.class).get(0);
				shown = f.getText();
				f.setText(text);
				TestScenes.components(d, JButton.class).get(button).doClick();
			}
		});
		t.start();
		TestScenes.clickMenu(w, "Set Group...");
	}
}
