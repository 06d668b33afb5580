// Stand-in for the Buoy UI library: lays its children out top to bottom.
package buoy.widget;

public class ColumnContainer extends GridWidget {
}
