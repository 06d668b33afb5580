/*
 * Rebuilds the row of group toggle buttons on a menu bar from the group names of the window's
 * scene objects. updateButtons first removes every existing ToggleButton, then gathers each
 * distinct usable group name in first-seen order and adds one styled button per name. Each
 * button's action flips the button, shows or hides the objects of its group, then asks the window
 * to redraw and rebuild its item list. The actions use the objects vector fetched during the
 * rebuild, and new group names only get buttons after another call to updateButtons.
 */
package brinetro;

import brinetro.object.ObjectInfo;
import brinetro.ui.RoundedBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.MenuElement;

public class GroupToggle {

	ADSWindow window = null;

	public GroupToggle(ADSWindow w) {

		this.window = w;
	}

	public void updateButtons(JMenuBar jBar) {

		final Scene scene = window.getScene();

		// Counts only the JMenu entries; the count decides where the new buttons are slotted into
		// the bar's component order below.
		int menuCount = 0;

		MenuElement[] elements = jBar.getSubElements();

		for(int i = 0; i < elements.length; i++) {

			MenuElement el = elements[i];

			if(el instanceof JMenu) {

				menuCount++;
			}
		}

		Component[] components = jBar.getComponents();

		// Walks backwards so that removing index i does not shift the components still to be
		// visited.
		for(int i = components.length-1; i >= 0; i--) {

			Component comp = components[i];

			if(comp instanceof ToggleButton) {

				jBar.remove(i);
			}
		}

		Vector<String> groups = new Vector<String>();

		Vector<ObjectInfo> objects = scene.getObjects();

		for(int objectIndex = 0; objectIndex < objects.size(); objectIndex++) {

			ObjectInfo info = objects.elementAt(objectIndex);

			String group = info.getGroupName();

			// Skips repeated names, empty names and the reserved "ads_auto_generated" group.
			if(!groups.contains(group) && group.length() > 0 && !group.equals("ads_auto_generated")) {

				groups.addElement(group);
			}
		}

		for(int i = 0; i < groups.size(); i++) {

			String groupName = groups.elementAt(i);

			AbstractAction actionGroupToggle = new AbstractAction(groupName) {

				public void actionPerformed(ActionEvent evt) {

		               Object source = evt.getSource();

		               // If the event did not come from a ToggleButton, enabled stays true and the
		               // group is shown.
		               boolean enabled = true;

		               if(source instanceof ToggleButton) {

		            	   ToggleButton tb = (ToggleButton)source;

		            	   tb.toggle();

		            	   enabled = tb.isEnabled();
		               }

		               for(int objectIndex = 0; objectIndex < objects.size(); objectIndex++) {

		            	   ObjectInfo info = objects.elementAt(objectIndex);

		            	   String currGroup = info.getGroupName();

		            	   // Top-level objects in the group take the new state directly; hiding
		            	   // one also marks it to hide its children.
		            	   if(groupName.equals(currGroup) && info.getParent() == null) {

		    					info.setVisible(enabled);

		    					info.setChildrenHiddenWhenHidden(!enabled);

		    					info.clearCachedMeshes();
		            	   }

		            	   // A child in the group follows only while its parent is visible and not
		            	   // set to hide its children, so a child under a hidden parent keeps its
		            	   // own state.
		            	   if(groupName.equals(currGroup) && info.getParent() != null && info.getParent().isVisible() &&
		            			   !info.getParent().isChildrenHiddenWhenHidden()) {

			    					info.setVisible(enabled);

			    					info.setChildrenHiddenWhenHidden(!enabled);

			    					info.clearCachedMeshes();
		            	   }
		               }

		               // The redraw and list rebuild run once, after all objects have been
		               // updated.
		               window.updateImage();

		               window.rebuildItemList();

				}
			};

			ToggleButton groupButton = new ToggleButton(actionGroupToggle);

			groupButton.setName(groupName);

			groupButton.setOpaque(true);

			groupButton.setMargin(new Insets(0, 0, 0, 15));

			groupButton.setBackground(new Color(0.67f, 0.67f, 0.67f));

			groupButton.setFocusPainted(false);

			groupButton.setRolloverEnabled(false);

			groupButton.setContentAreaFilled(false);

			Font font = groupButton.getFont();

			font = new Font(font.getName(), font.getStyle(), 11);

			groupButton.setFont(font);

			groupButton.setBorder(new RoundedBorder(4, new Color(0.55f, 0.55f, 0.55f)));

			jBar.add(groupButton, BorderLayout.EAST);

			// Slots the button after the menus plus one position: with 3 menus, the first group
			// button goes to index 4 and the second to 5. The check uses the component count taken
			// before the old buttons were removed.
			if(components.length > menuCount + 1 + i) {

				jBar.setComponentZOrder(groupButton, menuCount + 1 + i);
			}
		}

		// Revalidation lays out the bar again after the buttons were removed and added.
		jBar.revalidate();
		jBar.repaint();
	}
}
