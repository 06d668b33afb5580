// Stand-in for the Buoy UI library: a docking area (type only).
package buoyx.docking;

import buoy.widget.Widget;

public class DockingContainer extends Widget {
}
