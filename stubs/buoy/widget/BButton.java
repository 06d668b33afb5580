// Stand-in for the Buoy UI library: a push button showing an icon, on a JButton.
package buoy.widget;

import javax.swing.Icon;
import javax.swing.JButton;

public class BButton extends Widget {

	public BButton(Icon icon) {
		component = new JButton(icon);
	}

	public JButton getComponent() {
		return (JButton) component;
	}
}
