// Stand-in for the Buoy UI library: lays its children out top to bottom.
package buoy.widget;

public class ColumnContainer extends GridWidget {

	private int count;

	public void add(Widget w) {
		add(w, null);
	}

	public void add(Widget w, LayoutInfo info) {
		put(w, 0, count++, info);
	}
}
