// Stand-in for the Buoy UI library: a menu item with a check box (type only).
package buoy.widget;

public class BCheckBoxMenuItem extends Widget {
}
