/*
 * Sets one plain 12-point sans-serif font on a widget's component and, recursively, on every
 * component inside it.
 */
package brinetro.ui;

import buoy.widget.Widget;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

public class UIUtilities {

	private static final Font DEFAULT_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

	/** Gives one default font to every component under the widget. */
	public static void applyDefaultFont(Widget w) {
		applyFont(w.getComponent());
	}

	private static void applyFont(Component c) {
		c.setFont(DEFAULT_FONT);
		// Walks down through containers so nested panels and their children get the font too.
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				applyFont(child);
			}
		}
	}
}
