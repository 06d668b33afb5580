package brinetro;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ScaleSettings {

	/** The unit symbol from the key scale.symbol of ads.properties in the settings folder. */
	public String getSymbol() {
		Properties properties = new Properties();
		File file = new File(FileSystem.getSettingsPath(), "ads.properties");
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return properties.getProperty("scale.symbol", "");
	}
}
