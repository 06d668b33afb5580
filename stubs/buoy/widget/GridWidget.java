// Stand-in for the Buoy UI library: common base of the grid containers, on a GridBagLayout.
package buoy.widget;

import java.awt.GridBagLayout;

class GridWidget extends PanelWidget {

	private LayoutInfo defaultLayout = new LayoutInfo(LayoutInfo.CENTER, LayoutInfo.NONE, null, null);

	GridWidget() {
		super(new GridBagLayout());
	}

	public void setDefaultLayout(LayoutInfo info) {
		defaultLayout = info;
	}

	// A null info means the default layout.
	void put(Widget w, int x, int y, LayoutInfo info) {
		getComponent().add(w.getComponent(), (info == null ? defaultLayout : info).constraints(x, y));
	}
}
