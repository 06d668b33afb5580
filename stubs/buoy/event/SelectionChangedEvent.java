// Stand-in for the Buoy UI library: the selection in a widget has changed.
package buoy.event;

import buoy.widget.Widget;

public class SelectionChangedEvent extends WidgetEvent {

	public SelectionChangedEvent(Widget w) {
		super(w);
	}
}
