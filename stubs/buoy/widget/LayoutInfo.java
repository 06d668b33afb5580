// Stand-in for the Buoy UI library: how a child sits in its cell (alignment, fill, insets, padding).
package buoy.widget;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public class LayoutInfo {

	public static final int CENTER = GridBagConstraints.CENTER, NORTH = GridBagConstraints.NORTH,
			EAST = GridBagConstraints.EAST;
	public static final int NONE = GridBagConstraints.NONE, BOTH = GridBagConstraints.BOTH;

	private final int align, fill;
	private final Insets insets;
	private final Dimension padding;

	public LayoutInfo(int align, int fill, Insets insets, Dimension padding) {
		this.align = align;
		this.fill = fill;
		this.insets = insets;
		this.padding = padding;
	}

	public int getAlignment() {
		return align;
	}

	GridBagConstraints constraints(int x, int y) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.anchor = align;
		c.fill = fill;
		if (insets != null)
			c.insets = insets;
		if (padding != null) {
			c.ipadx = padding.width;
			c.ipady = padding.height;
		}
		return c;
	}
}
