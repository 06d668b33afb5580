package brinetro;

import brinetro.object.ObjectInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Test helper: writes a scene file to a new temporary folder and opens the main window on it. */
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
}
