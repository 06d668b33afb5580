/*
 * Loads a named PNG icon from the class path under the brinetro Icons folder.
 */
package brinetro.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ThemeManager {

	/** The icon /brinetro/Icons/<name>.png. */
	public static Icon getIcon(String name) {
		return new ImageIcon(ThemeManager.class.getResource("/brinetro/Icons/" + name + ".png"));
	}
}
