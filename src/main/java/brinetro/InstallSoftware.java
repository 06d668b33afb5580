/*
 * Holds the main window, a previous window rectangle set through setPrevBounds, and a public,
 * mutable screen-width factor. display() constructs a new JFrame and keeps no reference to it.
 */
package brinetro;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

public class InstallSoftware {

	private ADSWindow window = null;

	private Vector<String> inputQueue;

	private HashMap<String, String> wordAlternates;

	private HashMap<Vector<String>, String> aLICommands;

	private JFrame terminalFrame;

	private Vector<String> lineAgent;

	private Rectangle prevBounds = null;

	private JCheckBox adsCheck;

	private JCheckBox armaGptCheck;

	private JCheckBox openAIGptCheck;

	private JButton openAIKeyButton;

	public static double SCREEN_WIDTH_PERCENTAGE = 3.2;


	public InstallSoftware(ADSWindow w) {

		window = w;
	}

	public void setPrevBounds(Rectangle bounds) {

		this.prevBounds = bounds;
	}

	public void display() {

		new JFrame();

	}


}
