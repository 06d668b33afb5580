// Stand-in for the Buoy UI library: a mouse button was pressed on a widget.
package buoy.event;

import buoy.widget.Widget;

import java.awt.event.MouseEvent;

public class MousePressedEvent extends WidgetEvent {

	private final MouseEvent event;

	public MousePressedEvent(Widget w, MouseEvent e) {
		super(w);
		event = e;
	}

	public MouseEvent getMouseEvent() {
		return event;
	}
}
