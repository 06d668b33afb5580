/*
 * Paints a one-pixel rounded outline in a fixed colour, with insets that leave room for the
 * corners.
 */
package brinetro.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/** An outline with rounded corners. */
public class RoundedBorder extends AbstractBorder {

	private int radius;
	private Color color;

	public RoundedBorder(int radius, Color color) {
		this.radius = radius;
		this.color = color;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(color);
		// The width and height less one keep the right and bottom lines inside the component; the
		// arc takes the radius times two as its diameter.
		g.drawRoundRect(x, y, width - 1, height - 1, radius * 2, radius * 2);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		// Left and right insets are twice the radius, top and bottom once.
		return new Insets(radius, radius * 2, radius, radius * 2);
	}
}
