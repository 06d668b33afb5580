// Stand-in for the Buoy UI library: a key was pressed while a widget had the focus.
package buoy.event;

import buoy.widget.Widget;

import java.awt.event.KeyEvent;

public class KeyPressedEvent extends WidgetEvent {

	private final KeyEvent event;

	public KeyPressedEvent(Widget w, KeyEvent e) {
		super(w);
		event = e;
	}

	public KeyEvent getKeyEvent() {
		return event;
	}
}
