/*
 * Lets the user give one group name to all selected objects of the window's scene through an input
 * dialog. The dialog is prefilled with a group name already present in the selection; when several
 * selected objects have one, the last in scene order wins.
 */
package brinetro;

import brinetro.object.ObjectInfo;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class ObjectGroup {

	
	private ADSWindow window;
	
	
	public ObjectGroup(ADSWindow window) {
		
		this.window = window;
	}
	
	public void setSelectionGroup() {

		if(window == null) {

			return;
		}
		
		Scene scene = window.getScene();
		
		Vector<ObjectInfo> objects = scene.getObjects();
		
		String existingGroupName = "";
		
		for (ObjectInfo info : objects) {

			if(info.selected == true && info.getGroupName() != null && info.getGroupName().length() > 0) {

				existingGroupName = info.getGroupName();
			}
        }
		
		// Stored as a look-and-feel default, so it also affects option panes shown later.
		UIManager.put("OptionPane.minimumSize",new Dimension(300,100));
		
		ImageIcon iconImage =
        		new ImageIcon(getClass().getResource("/brinetro/Icons/favicon-32x32.png"));
        
        String groupName = (String) JOptionPane.showInputDialog(
                null,
                "Enter group name",
                "Group",
                JOptionPane.QUESTION_MESSAGE,iconImage,
                null,
                existingGroupName);
        // Null means the dialog was cancelled and groups stay unchanged; an empty entry is applied
        // as is, emptying the names.
        if (groupName != null) {
        	
        	for (ObjectInfo info : objects) {

    			if(info.selected == true) {

    				info.setGroupName(groupName);
    			}
            }
        	
        }
	}
}
