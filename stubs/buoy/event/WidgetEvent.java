// Stand-in for the Buoy UI library: base of the events a widget dispatches, holding its source.
package buoy.event;

import buoy.widget.Widget;

public abstract class WidgetEvent {

	private final Widget widget;

	public WidgetEvent(Widget w) {
		widget = w;
	}

	public Widget getWidget() {
		return widget;
	}
}
