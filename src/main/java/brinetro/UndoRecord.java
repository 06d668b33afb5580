package brinetro;

/**
 * A record of an editing step. No job of the program undoes anything yet, so it only keeps its
 * window.
 */
public class UndoRecord {

	private ADSWindow window;

	public UndoRecord(ADSWindow window, boolean redo) {
		this.window = window;
	}
}
