/*
 * Lists what an editing window offers its tools: its views and current view, the scene, modified
 * and undo state, menu and image refreshes, its frame, help text, the current tool and the tool
 * palette.
 */
package brinetro.ui;

import brinetro.Scene;
import brinetro.UndoRecord;
import brinetro.ViewerCanvas;

import buoy.widget.BFrame;

/** A window that edits a scene through its views. */
public interface EditingWindow {

	ViewerCanvas[] getAllViews();

	ViewerCanvas getView();

	Scene getScene();

	void setModified();

	void setUndoRecord(UndoRecord command);

	void updateMenus();

	void updateImage();

	BFrame getFrame();

	void setHelpText(String text);

	void setTool(EditingTool tool);

	ToolPalette getToolPalette();
}
