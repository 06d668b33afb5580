// Stand-in for the Buoy UI library: scrolls one widget, on a JScrollPane.
package buoy.widget;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ViewportLayout;

/**
 * The vertical scroll bar comes back as a Swing JScrollBar in this stub, whereas Buoy's
 * BScrollPane returns its own BScrollBar widget.
 */
public class BScrollPane extends Widget {

	private boolean forceWidth, forceHeight;

	public BScrollPane(Widget content) {
		JScrollPane pane = new JScrollPane(content.getComponent()) {
			public Dimension getPreferredSize() {
				return askSize(false, super::getPreferredSize);
			}

			public Dimension getMinimumSize() {
				return askSize(true, super::getMinimumSize);
			}
		};
		component = pane;
		// When forced, a view narrower or shorter than the viewport is stretched to fill it.
		pane.getViewport().setLayout(new ViewportLayout() {
			public void layoutContainer(Container parent) {
				super.layoutContainer(parent);
				JViewport port = (JViewport) parent;
				Dimension view = port.getViewSize(), extent = port.getExtentSize();
				if (forceWidth)
					view.width = Math.max(view.width, extent.width);
				if (forceHeight)
					view.height = Math.max(view.height, extent.height);
				port.setViewSize(view);
			}
		});
	}

	public JScrollPane getComponent() {
		return (JScrollPane) component;
	}

	public void setForceWidth(boolean force) {
		forceWidth = force;
	}

	public void setForceHeight(boolean force) {
		forceHeight = force;
	}

	public JScrollBar getVerticalScrollBar() {
		return getComponent().getVerticalScrollBar();
	}
}
