// Stand-in for the Buoy UI library: the user asked to close a window.
package buoy.event;

import buoy.widget.Widget;

public class WindowClosingEvent extends WidgetEvent {

	public WindowClosingEvent(Widget w) {
		super(w);
	}
}
