package brinetro.ui;

import buoy.widget.Widget;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/** A grid of buttons, one a tool. A press hands the tool to the ToolPaletteChange. */
public class ToolPalette extends Widget {

	private ToolPaletteChange toolPaletteChange;

	public ToolPalette(int width, int height) {
		component = new JPanel(new GridLayout(height, width));
	}

	public void addTool(EditingTool tool) {
		JButton button = new JButton(tool.getClass().getSimpleName().replace("ViewTool", ""));
		button.addActionListener(e -> toolPaletteChange.toolChanged(tool));
		((JPanel) component).add(button);
	}

	public void setToolPaletteChange(ToolPaletteChange change) {
		toolPaletteChange = change;
	}
}
