// Stand-in for the Buoy UI library: a window's menu bar, on a JMenuBar.
package buoy.widget;

import javax.swing.JMenuBar;

public class BMenuBar extends Widget {

	public BMenuBar() {
		component = new JMenuBar();
	}

	public JMenuBar getComponent() {
		return (JMenuBar) component;
	}
}
