// Stand-in for the Buoy UI library: a key was pressed while a widget had the focus.
package buoy.event;

import buoy.widget.Widget;

public class KeyPressedEvent extends WidgetEvent {

	public KeyPressedEvent(Widget w) {
		super(w);
	}
}
