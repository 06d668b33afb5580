// Stand-in for the Buoy UI library: a grid of cells whose columns and rows share spare space by weight.
package buoy.widget;

import java.awt.GridBagLayout;
import java.util.Arrays;

public class FormContainer extends GridWidget {

	public FormContainer(double[] colWeights, double[] rowWeights) {
		GridBagLayout layout = (GridBagLayout) getComponent().getLayout();
		layout.columnWeights = colWeights;
		layout.rowWeights = rowWeights;
	}

	public FormContainer(int cols, int rows) {
		this(ones(cols), ones(rows));
	}

	private static double[] ones(int n) {
		double[] w = new double[n];
		Arrays.fill(w, 1.0);
		return w;
	}

	public void add(Widget w, int col, int row) {
		put(w, col, row, null);
	}

	public void add(Widget w, int col, int row, LayoutInfo info) {
		put(w, col, row, info);
	}
}
