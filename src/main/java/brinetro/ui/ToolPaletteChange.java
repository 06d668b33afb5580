/*
 * Callback the tool palette calls with the tool whose button was pressed.
 */
package brinetro.ui;

public interface ToolPaletteChange {

	void toolChanged(EditingTool tool);
}
