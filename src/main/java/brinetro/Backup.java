/*
 * Copies the loaded scene file into a "<name>/backups" folder beside it, with the current date
 * appended to the copy's name, and deletes dated backups older than thirty days. The window
 * supplies the scene's name and directory. The folders are created one level at a time, and the
 * copy is made only when no backup for today exists yet. Pruning runs only after such a copy
 * attempt, so it happens at most once per day for each scene.
 */
package brinetro;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class Backup
{
	private ADSWindow window = null;
	
	public Backup(ADSWindow window)
	{
		this.window = window;
	}
	
	public void fileLoaded()
	{
		// Make a backup copy of the file using the <filename>.ads format, create and add
		// it to a folder <filename>/backups. Append todays date YYYY_MM_DD to the backup.
		Scene scene = window.getScene();
		
		if (scene.getName() == null) return;
		
		String fileName = scene.getName();
		
		// indexOf finds the first ".ads", so everything from that point onward is dropped from the
		// base name.
		int extensionPos = fileName.indexOf(".ads");
		
		if (extensionPos != -1)
		{
			fileName = fileName.substring(0, extensionPos);
		}
		
		String dir = scene.getDirectory() + System.getProperty("file.separator") + fileName;
		File d = new File(dir);
		
		// mkdir creates a single level, so this parent folder must exist before "backups" is made
		// below it.
		if (!d.exists()) d.mkdir();
		
		dir = scene.getDirectory() + System.getProperty("file.separator") + fileName + System.getProperty("file.separator") + "backups";
		d = new File(dir);
		
		if (!d.exists()) d.mkdir();
		
		String timeStamp = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
		
		String backupFileName  = dir + System.getProperty("file.separator") + fileName + "_" + timeStamp  + ".ads";
		
		File backupFile = new File(backupFileName);

		// Do not backup this file more than once per day
		if (!backupFile.exists())
		{
			// Copy the file to the path
			String sourceFile = scene.getDirectory() + System.getProperty("file.separator") + scene.getName();
			File source = new File(sourceFile);
			
			try {
				// A failed copy is only printed, and the pruning below still runs.
				FileUtils.copyFile(source, backupFile);
				System.out.println("Backing up file: " + scene.getName());
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Any backup files older than 30 days should be deleted
			LocalDate thirtyDaysAgo = LocalDate.now();
			thirtyDaysAgo = thirtyDaysAgo.minus(30, ChronoUnit.DAYS);
			
	        // d now refers to the backups folder, not the scene's own folder.
	        File[] files = d.listFiles();
	        String fileNameStr = null;
	        
	        for (int f = 0; f < files.length; f++)
	        {
	        	File existingFile = files[f];
	        	
	            if (existingFile.getName().equals(backupFile.getName())) continue;
	            
	            fileNameStr = existingFile.getName();
	            
	            int endIndex = fileNameStr.lastIndexOf(".");
				
				if (endIndex != -1)
				{
					fileNameStr = fileNameStr.substring(0, endIndex);
					
					if (fileNameStr.length() > 10)
					{
						// The last ten characters of the name without its extension hold the date,
						// so "scene_YYYY_MM_DD" becomes "YYYY_MM_DD".
						fileNameStr = fileNameStr.substring(fileNameStr.length() - 10);
						
						try {
							fileNameStr = fileNameStr.replace('_', '-');
							DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
							LocalDate existingFileDate = LocalDate.parse(fileNameStr, formatter);
							
							if (existingFileDate.isBefore(thirtyDaysAgo))
							{
								System.out.println("Deleting old backup file: " + existingFile.getName());
								existingFile.delete();
							}
						} catch (Exception e) {
							// A name whose tail is not a date fails to parse and the file is kept.
							e.printStackTrace();
						}
					}
				}
	        }
		}
	}
}
