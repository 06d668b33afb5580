// Stand-in for the Buoy UI library: lays its children out left to right.
package buoy.widget;

public class RowContainer extends GridWidget {

	private int count;

	public void add(Widget w, LayoutInfo info) {
		put(w, count++, 0, info);
	}
}
