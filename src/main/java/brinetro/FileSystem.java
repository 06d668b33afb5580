package brinetro;

import java.io.File;

public class FileSystem {

	/**
	 * The settings folder, made when missing: the system property ads.settings, else .ads in the
	 * user's home.
	 */
	public static String getSettingsPath() {
		String path = System.getProperty("ads.settings");
		if (path == null) {
			path = System.getProperty("user.home") + File.separator + ".ads";
		}
		new File(path).mkdirs();
		return path;
	}
}
