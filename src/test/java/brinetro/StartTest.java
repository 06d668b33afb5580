/*
 * Tests startup of the main window on a scene file, the daily backup of that file with pruning of
 * old copies, and the log in the settings folder. Two of the tests set the ads.settings property
 * to a new temporary folder before anything writes the log, and the log is then read from that
 * folder. After each test every open frame is disposed, so a window left by one test can't be
 * found by the title search in the next.
 */
package brinetro;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.swing.JTree;

import org.junit.After;
import org.junit.Test;

public class StartTest {

	@After
	public void closeWindows() {
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	@Test
	public void startOpensSceneLogsAndBacksUp() throws Exception {
		File settings = Files.createTempDirectory("settings").toFile();
		// This must be set before main runs, so that the log read below is written into this
		// folder.
		System.setProperty("ads.settings", settings.getPath());
		// A folder, a curve whose parent is that folder, and a top-level curve: three tree rows
		// once the folder shows its child.
		File file = TestScenes.write("folder box_folder\ncurve inner parent=box_folder : 0 0 0, 1 1 1\ncurve rail : 0 0 0, 2 0 0\n");
		ADSWindow.main(new String[] {file.getPath()});

		JTree tree = null;
		for (Frame f : Frame.getFrames()) {
			// The window is found by its title, the scene's file name that TestScenes.write always
			// uses; if no title matches, tree stays null and the next line fails.
			if (f.getTitle().equals("test.ads")) tree = TestScenes.components(f, JTree.class).get(0);
		}
		// Rows are box_folder, then inner nested under it (row 1's parent path is row 0), then
		// rail.
		assertEquals(3, tree.getRowCount());
		assertEquals("box_folder", tree.getPathForRow(0).getLastPathComponent().toString());
		assertEquals(tree.getPathForRow(0), tree.getPathForRow(1).getParentPath());
		assertEquals("inner", tree.getPathForRow(1).getLastPathComponent().toString());

		String log = Files.readString(new File(settings, "ads.log").toPath());
		assertTrue(log.contains(file.getAbsolutePath()));
		// The expected backup is the scene name without its extension plus today's yyyy_MM_dd, in
		// a folder named after the scene beside it: test.ads gives test/backups/test_<today>.ads.
		String today = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
		File backup = new File(file.getParentFile(), "test/backups/test_" + today + ".ads");
		assertEquals(Files.readString(file.toPath()), Files.readString(backup.toPath()));
	}

	@Test
	public void backupKeepsOneADayAndPrunesAfterThirtyDays() throws Exception {
		File file = TestScenes.write("curve a : 0 0 0, 1 0 0\n");
		File backups = new File(file.getParentFile(), "test/backups");
		backups.mkdirs();
		DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy_MM_dd");
		// Copies 31 and 30 days old sit on either side of the pruning cutoff; the name without the
		// test_ prefix must survive whatever date it carries.
		File old = new File(backups, "test_" + LocalDate.now().minusDays(31).format(format) + ".ads");
		File kept = new File(backups, "test_" + LocalDate.now().minusDays(30).format(format) + ".ads");
		File shortName = new File(backups, "2000_01_01.ads");
		for (File f : new File[] {old, kept, shortName}) f.createNewFile();

		Backup backup = new Backup(new ADSWindow(new Scene(file)));
		backup.fileLoaded();
		assertFalse(old.exists());
		assertTrue(kept.exists());
		assertTrue(shortName.exists());

		// The scene file is changed after the first fileLoaded, and today's copy must still hold
		// the first content: a second fileLoaded on the same day does not overwrite it.
		File today = new File(backups, "test_" + LocalDate.now().format(format) + ".ads");
		Files.writeString(file.toPath(), "changed\n");
		backup.fileLoaded();
		assertEquals("curve a : 0 0 0, 1 0 0\n", Files.readString(today.toPath()));
	}

	@Test
	public void logAppendsALineAndClearLogEmpties() throws Exception {
		System.setProperty("ads.settings", Files.createTempDirectory("settings").toString());
		File log = new File(FileSystem.getSettingsPath(), "ads.log");
		Logger.log("one");
		Logger.log("two");
		// Each Logger.log call appends its message and a newline to ads.log.
		assertEquals("one\ntwo\n", Files.readString(log.toPath()));
		Logger.clearLog();
		assertEquals(0, log.length());
	}
}
