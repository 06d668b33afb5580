// Stand-in for the Buoy UI library: a docking area (type only), on a JPanel.
package buoyx.docking;

import buoy.widget.Widget;

import javax.swing.JPanel;

public class DockingContainer extends Widget {

	public DockingContainer() {
		component = new JPanel();
	}
}
