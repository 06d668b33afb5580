// Stand-in for the Buoy UI library: a menu item (type only).
package buoy.widget;

public class BMenuItem extends Widget {
}
