// Stand-in for the Buoy UI library: a menu item (type only), on a JMenuItem.
package buoy.widget;

import javax.swing.JMenuItem;

public class BMenuItem extends Widget {

	public BMenuItem() {
		component = new JMenuItem();
	}
}
