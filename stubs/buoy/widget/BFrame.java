// Stand-in for the Buoy UI library: a top-level window, on a JFrame.
package buoy.widget;

import buoy.event.WindowClosingEvent;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Unlike Buoy, whose BFrame.setContent replaces the earlier content, this stub's setContent adds
 * each widget to the content pane and keeps the earlier ones.
 */
public class BFrame extends Widget {

	public BFrame(String title) {
		JFrame frame = new JFrame(title);
		component = frame;
		// Closing is left to the WindowClosingEvent links.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispatchEvent(new WindowClosingEvent(BFrame.this));
			}
		});
	}

	public JFrame getComponent() {
		return (JFrame) component;
	}

	public void setContent(Widget w) {
		getComponent().getContentPane().add(w.getComponent());
	}

	public void setMenuBar(BMenuBar bar) {
		getComponent().setJMenuBar(bar.getComponent());
	}

	public void pack() {
		getComponent().pack();
	}

	public void setBounds(Rectangle r) {
		getComponent().setBounds(r);
	}

	public void setVisible(boolean visible) {
		getComponent().setVisible(visible);
	}

	public void dispose() {
		getComponent().dispose();
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		getComponent().getContentPane().setBackground(c);
	}
}
