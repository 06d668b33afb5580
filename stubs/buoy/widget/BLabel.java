// Stand-in for the Buoy UI library: a text label, on a JLabel.
package buoy.widget;

import javax.swing.JLabel;

public class BLabel extends Widget {

	public BLabel(String text) {
		component = new JLabel(text);
	}
}
