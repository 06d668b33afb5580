// Stand-in for the Buoy UI library: places children at the edges and centre, as a BorderLayout.
package buoy.widget;

import java.awt.BorderLayout;

public class BorderContainer extends PanelWidget {

	public static final String NORTH = BorderLayout.NORTH, SOUTH = BorderLayout.SOUTH,
			CENTER = BorderLayout.CENTER;

	public BorderContainer() {
		super(new BorderLayout());
	}

	public void add(Widget w, Object position) {
		getComponent().add(w.getComponent(), position);
	}
}
