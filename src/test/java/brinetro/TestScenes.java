package brinetro;

import brinetro.object.ObjectInfo;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/** Test helper: opens the main window on a scene file in a new temporary folder, and works it as a user does. */
public class TestScenes {

	public static File write(String sceneText) throws IOException {
		File file = new File(Files.createTempDirectory("ads").toFile(), "test.ads");
		Files.writeString(file.toPath(), sceneText);
		return file;
	}

	public static ADSWindow open(String sceneText) throws IOException {
		return new ADSWindow(new Scene(write(sceneText)));
	}

	public static ObjectInfo find(Scene scene, String name) {
		for (ObjectInfo info : scene.getObjects()) {
			if (info.getName().equals(name)) return info;
		}
		throw new AssertionError("no object " + name);
	}

	/** Chooses the item of the window's Object menu, on the event thread. */
	public static void clickMenu(ADSWindow window, String text) throws Exception {
		JMenu menu = window.getComponent().getJMenuBar().getMenu(0);
		for (int i = 0; i < menu.getItemCount(); i++) {
			if (menu.getItem(i).getText().equals(text)) SwingUtilities.invokeAndWait(menu.getItem(i)::doClick);
		}
	}

	/** Selects the rows of the first list under c that show these names, as the user does. */
	public static JTree selectRows(Container c, String... names) {
		JTree tree = components(c, JTree.class).get(0);
		tree.clearSelection();
		for (int i = 0; i < tree.getRowCount(); i++) {
			if (Arrays.asList(names).contains(tree.getPathForRow(i).getLastPathComponent().toString())) tree.addSelectionRow(i);
		}
		return tree;
	}

	public static <T> List<T> components(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(components((Container) child, type));
		}
		return found;
	}
}
