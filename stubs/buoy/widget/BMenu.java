// Stand-in for the Buoy UI library: a menu (type only), on a JMenu.
package buoy.widget;

import javax.swing.JMenu;

public class BMenu extends Widget {

	public BMenu() {
		component = new JMenu();
	}
}
