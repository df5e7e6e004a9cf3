/*
 * Container view that pairs a CreateVolumeInitiatorsModel action table with a tiled view. Each
 * constructor chooses the table child name and the model's XML file, then registers children.
 * createChild builds the tiled view over the same model and attaches it to the action table.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.web.ui.view.table.CCActionTable;

public class CreateVolumeInitiatorsView extends SEContainerView {

    /**
     * A single model instance is built in each constructor and shared by both the tiled view and
     * the action table.
     */
    protected CreateVolumeInitiatorsModel actionTableModel = null;

    public static final String CHILD_LUN_MENU     = "Text2";
    private static final  String CHILD_TILED_VIEW ="CreateVolumeInitiatorsTiledView";

    /**
     * For default jato xml file
     */
    public CreateVolumeInitiatorsView(View parent, String name) {

        super(parent, name);
        // CHILD_ACTION_TABLE must be assigned before registerChildren, because the base
        // registration and createChild both rely on it.
        CHILD_ACTION_TABLE = "InitiatorsMapTable";
        actionTableModel = new CreateVolumeInitiatorsModel();
        registerChildren();
    }

    /**
     * For Jato file specified explicitly
     */
    public CreateVolumeInitiatorsView(View parent, String name, String tableXMLFile) {

        super(parent, name);
        CHILD_ACTION_TABLE = "MapMultipleInitiatorsTable";
        // The model reads its column layout from the given XML file instead of the default one.
        actionTableModel = new CreateVolumeInitiatorsModel(tableXMLFile);
        registerChildren();
    }

    // Register the child view names
    protected void registerChildren() {

        registerChild(CHILD_TILED_VIEW, createVolumeInitiatorsTiledViewClass == null ?
                             (createVolumeInitiatorsTiledViewClass = 
                              loadClass("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumeInitiatorsTiledView")) 
                                             : createVolumeInitiatorsTiledViewClass);
        // The base class registers its own children, including the action table, using this model.
        super.registerChildren(actionTableModel);

    }

    // Create child view
    public View createChild (String name) {
        System.out.println("CREATEVOLUME_INITR_VIEW: Entered Create Child : "+name);

        if ( name.equals(CHILD_TILED_VIEW)) {

            CreateVolumeInitiatorsTiledView child = 
                new CreateVolumeInitiatorsTiledView(this, actionTableModel, name);
            return child;

        } else if ( name.equals(CHILD_ACTION_TABLE)) {

            // The table is built by the base class and then linked to the tiled view, which
            // getChild creates if it does not exist yet.
            CCActionTable child = (CCActionTable)super.createChild(actionTableModel,  name);
            child.setTiledView((ContainerView)getChild(CHILD_TILED_VIEW));
            return child;

        } else
            return super.createChild(actionTableModel,  name);
    }

    //load the classes
    static Class createVolumeInitiatorsTiledViewClass = null;

    static Class loadClass(String className) {
        // A missing class is rethrown as an unchecked NoClassDefFoundError.
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
