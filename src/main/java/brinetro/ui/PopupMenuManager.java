package brinetro.ui;

import buoy.widget.Widget;

public interface PopupMenuManager {

	/** Shows the popup menu for a right press at (x, y) on the widget. */
	void showPopupMenu(Widget w, int x, int y);
}
