package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
  * NFList is the List that can show all the elements with the same icon.
  *
  */

public class NFList extends JList {

    /** The icon that needs to be applied **/
    private Icon aDefaultIcon;

    /**
       Constructor for NFList
	@param  defaultIcon Icon that needs to be used for cell elements
    */
    public NFList(Icon defaultIcon) {
	aDefaultIcon = defaultIcon;
	// This cell renderer uses aDefaultIcon and shows no icon when it is null.
	setCellRenderer(new NFCellRenderer());
	setModel(new DefaultListModel());
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
       Constructor for non icon list
    */
    public NFList(DefaultListCellRenderer dlcr) {
	// A null renderer keeps JList's default renderer, so no icon is drawn.
	if (null != dlcr) {
		setCellRenderer(dlcr);
	 }	
	setModel(new DefaultListModel());
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }	

    /**
       Constructor for NFList
	@param  defaultIcon Icon that needs to be used for cell elements
	@param  dlcr Renderer for the cells, if not null
    */
    public NFList(Icon defaultIcon, 
	DefaultListCellRenderer dlcr) {
	aDefaultIcon = defaultIcon;
	if (null != dlcr) {
		setCellRenderer(dlcr);
	 }	
	setModel(new DefaultListModel());
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    /**
      * Constructor for the NFList class.
 */
    public NFList() {
	super();

	setModel(new DefaultListModel());
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
      * Constructor for the NFList class.
      * 
      * @param dataModel List model to use with NFList.
 */
    public NFList(ListModel dataModel) {
	this();

	// this() first installs an empty DefaultListModel, and it is replaced here, so single
	// selection still applies.
	setModel(dataModel);
    }

    /**
     * Returns the default icon used in this list component
     */
    public Icon getDefaultIcon() {
	return aDefaultIcon;
    }

    /**
     * Renderer that applies the list's default icon to each cell
     */
    class NFCellRenderer extends DefaultListCellRenderer {
	/**
	 * Renders the list item, showing the default icon if one is set.
	 *
	 * @param appList The list object.
	 * @param item3 The value of the item.
	 * @param index The index of the item.
	 * @param isSelected True if the item is selected.
	 * @param cellHasFocus True if the item is highlighted.
	 * @return The label that represents the item to paint.
	 */
   	public Component getListCellRendererComponent(JList appList,
	    Object item3, int index,
	    boolean isSelected, boolean cellHasFocus) {

	    	// The superclass returns this same label, so calling setIcon afterwards changes the
	    	// component that is returned.
	    	Component c = super.getListCellRendererComponent(appList,
	    		item3,
	    		index,
	    		isSelected, 
	    		cellHasFocus);
	    		
	    	if (null != aDefaultIcon)
		    setIcon(aDefaultIcon);
	    	return c;
	}    
    }

} // NFList
