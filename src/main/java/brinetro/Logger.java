/*
 * Writes log lines to standard output and appends them to ads.log in the settings directory, while
 * clearLog empties that file. Both methods build the same path, and I/O errors are printed rather
 * than thrown.
 */
package brinetro;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class Logger {

	public static void log(String text) { 


		System.out.println("Log: " + text);

		try {

			text += "\n";

			String path = FileSystem.getSettingsPath();

			String logFileName = path + System.getProperty("file.separator") +
					"ads.log";
	
			File logFile = new File(logFileName);

			// Needed because writing with APPEND alone fails when the file does not exist.
			logFile.createNewFile(); // if file already exists will do nothing 

			// getBytes encodes with the platform default charset.
			Files.write(Paths.get(logFileName), text.getBytes(), StandardOpenOption.APPEND);

		} catch (IOException io) {

			io.printStackTrace();
		}

	}

	public static void clearLog() {

		try {

			String path = FileSystem.getSettingsPath();

			String logFileName = path + System.getProperty("file.separator") +
					"ads.log";

			// Opening without append truncates the file
			new FileWriter(logFileName, false).close();

		} catch (IOException io) {

			io.printStackTrace();
		}
	}

	public void loadLog() {


	}

}
