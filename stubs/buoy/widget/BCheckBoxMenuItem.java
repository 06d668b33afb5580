// Stand-in for the Buoy UI library: a menu item with a check box (type only), on a JCheckBoxMenuItem.
package buoy.widget;

import javax.swing.JCheckBoxMenuItem;

public class BCheckBoxMenuItem extends Widget {

	public BCheckBoxMenuItem() {
		component = new JCheckBoxMenuItem();
	}
}
