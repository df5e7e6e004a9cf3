/*
 * Holds the initiator mapping table. It creates a CreateVolumeInitiatorsModel from the table XML
 * and registers the tiled view along with the model's children. createChild builds the tiled view,
 * builds the action table and wires that tiled view into it, and sends any other name to the base
 * class. The tiled view and the table are both built from the base class's table model,
 * getEnt1TableModel.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.List;

/**
 * Container view holding the initiator mapping table of the create volume
 * wizard.
 */
public class CreateVolumeInitiatorsView extends SEContainerView {

	private CreateVolumeInitiatorsModel actionTableModel = null;
	public static final String CHILD_LUN_MENU = "Text2";

		
	private static final String CHILD_TILED_VIEW = 
		"CreateVolumeInitiatorsTiledView";

	private static final String DEFAULT_TABLE_NAME = "InitiatorsMapTable";
	
	
	static Class tiledViewClass;

	public CreateVolumeInitiatorsView(View parent, String name) {
		// The default path is the same string as CreateVolumeInitiatorsModel.DEFAULT_XML.
		this(parent, name, "/jsp/wizards/volume/CreateVolumeInitiatorsTable.xml");
	}

	public CreateVolumeInitiatorsView(View parent, 
	                                  String name, 
	                                  String tableXMLFile) {
		super(parent, name, DEFAULT_TABLE_NAME, tableXMLFile);
		// Created after the base constructor but before registerChildren, because registerChildren
		// hands this model its children.
		actionTableModel = new CreateVolumeInitiatorsModel(tableXMLFile);
		registerChildren();
	}

	protected void registerChildren() {
		registerChild(CHILD_TILED_VIEW,
		              tiledViewClass == null ? 
	                  (tiledViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumeInitiatorsTiledView")) 
	                                     : tiledViewClass);
	    registerChildren(actionTableModel);
	}

	public View createChild(String name) {

		if (name.equals(CHILD_TILED_VIEW)) {
		    CreateVolumeInitiatorsTiledView child = new CreateVolumeInitiatorsTiledView(this, 
		             (CreateVolumeInitiatorsModel)getEnt1TableModel(), name);
		    return child;
	    } else if (name.equals(childActionTable)) {
			CCActionTable table = (CCActionTable)super.createChild(
										getEnt1TableModel(), name);
	    	// getChild builds the tiled view through this same method if it does not exist yet, so
	    	// the table and the framework share one tiled view instance.
	    	table.setTiledView((ContainerView)getChild(getChildTiledViewName()));
			return table;
	    }
		return super.createChild(getEnt1TableModel(), name);			
	}
	
	public List getSummaryData(Scope scope, SearchFilter filter) 
		throws ConfigMgmtException {
		return null;
	}
	
	/**
	 * Supplies the child name that the table uses above to look up its tiled view.
	 */
	protected String getChildTiledViewName() {
		return CHILD_TILED_VIEW;
	}
	
    /**
     * Static method that loads a class.
     *
     * @param className the class name to load
     * @return the loaded <code>Class</code>
     */
    static Class loadClass(String className) {
        // Resolves the class with Class.forName and rethrows ClassNotFoundException as an
        // unchecked NoClassDefFoundError, so the cached lookup in registerChildren needs no try
        // block.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
