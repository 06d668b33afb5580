// Stand-in for the Buoy UI library: a mouse button was pressed on a widget.
package buoy.event;

import buoy.widget.Widget;

public class MousePressedEvent extends WidgetEvent {

	public MousePressedEvent(Widget w) {
		super(w);
	}
}
