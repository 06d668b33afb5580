// Stand-in for the Buoy UI library: a menu (type only).
package buoy.widget;

public class BMenu extends Widget {
}
