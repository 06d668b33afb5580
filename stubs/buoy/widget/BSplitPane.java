// Stand-in for the Buoy UI library: two widgets side by side or stacked with a movable divider, on a JSplitPane.
package buoy.widget;

import javax.swing.JSplitPane;

public class BSplitPane extends Widget {

	public static final int HORIZONTAL = JSplitPane.HORIZONTAL_SPLIT;

	public BSplitPane(int orientation, Widget first, Widget second) {
		component = new JSplitPane(orientation, first.getComponent(), second.getComponent());
	}

	public JSplitPane getComponent() {
		return (JSplitPane) component;
	}

	public void setDividerLocation(int location) {
		getComponent().setDividerLocation(location);
	}

	public void setContinuousLayout(boolean continuous) {
		getComponent().setContinuousLayout(continuous);
	}

	public void setOneTouchExpandable(boolean expandable) {
		getComponent().setOneTouchExpandable(expandable);
	}

	public void setResizeWeight(double weight) {
		getComponent().setResizeWeight(weight);
	}
}
