package com.sun.netstorage.nasmgmt.gui.common;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class contains a utility method for control creation.
 *
 */
public class GroupRadio {

    /**
     * Create radio button grouping.
     * Listener can be null.
     *
     * @param	strings	radio names
     * @param	groupName	title to put on a group
     * @param	ac	listener to add to the group
     * @return	radio button grouping component.
     */
    public static Container
	createRadioButtonGrouping(String[] strings,
			    	  String groupName,
			    	  ActionListener ac) {

	// A GridLayout with zero rows and one column stacks the buttons vertically, one per row, for
	// any count.
	JPanel panel = new JPanel(new GridLayout(0, 1));

	// With a null title the panel gets no border.
	if(groupName != null) {
	    panel.setBorder(BorderFactory.createTitledBorder(groupName));
	}

	// Adding every button to one ButtonGroup makes the choices mutually exclusive. No button is
	// selected at first.
	ButtonGroup group = new ButtonGroup();

	// Add the buttons to the panel
	//
	int i = 0,
	    l = strings.length;
	JRadioButton b;
	for (i = 0; i < l; i ++) {
	    b = new JRadioButton(strings[i]);
	    panel.add(b);

	    // Simulate radiobutton functionality
	    // by adding all the items to button group.
	    group.add(b);

	    if(ac != null) {
		b.addActionListener(ac);
	    } 
	}

	return panel;
    } 
}
