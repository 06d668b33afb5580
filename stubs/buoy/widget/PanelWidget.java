// Stand-in for the Buoy UI library: common base of the containers, a JPanel that takes its sizes from the widget.
package buoy.widget;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class PanelWidget extends Widget {

	PanelWidget(LayoutManager layout) {
		component = new JPanel(layout) {
			public Dimension getPreferredSize() {
				return askSize(false, super::getPreferredSize);
			}

			public Dimension getMinimumSize() {
				return askSize(true, super::getMinimumSize);
			}
		};
	}

	public JPanel getComponent() {
		return (JPanel) component;
	}
}
