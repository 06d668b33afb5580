// Stand-in for the Buoy UI library: a one-line text field, on a JTextField.
package buoy.widget;

import javax.swing.JTextField;

public class BTextField extends Widget {

	public BTextField(String text, int columns) {
		component = new JTextField(text, columns);
	}

	public JTextField getComponent() {
		return (JTextField) component;
	}
}
