/*
 * Builds and fills the action table for the map-volumes step. It owns one MapVolumesModel that is
 * shared by the table and by a MapVolumesTiledView, which renders the table's rows. Each
 * constructor sets the table's child name and creates the model before calling registerChildren,
 * because registration hands that model to the superclass. createChild links the table to the
 * tiled view, and populateData passes loading to the model.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

/**
 * The class that populates the Action Table used during Map Hosts -> Volumes
 * wizard.
 *
 */
public class MapVolumesView extends SEContainerView {
    /**
     * This is created in every constructor; the table, the tiled view and populateData all use
     * this single instance.
     */
    protected MapVolumesModel actionTableModel = null;

    private static final String CHILD_DEFAULT_TABLE_NAME =
        "MapVolumesTable";
    private static final String CHILD_TILED_VIEW =
        "MapVolumesTiledView";

    public MapVolumesView(View parent, String name) {
        super(parent, name);

        // This must be set before registerChildren, since createChild compares child names against
        // CHILD_ACTION_TABLE to decide when to build the table.
        CHILD_ACTION_TABLE = CHILD_DEFAULT_TABLE_NAME;
        actionTableModel = new MapVolumesModel();
        registerChildren();
    }

    public MapVolumesView(View parent, String name, String childName) {
        super(parent, name);

        CHILD_ACTION_TABLE = childName;
        actionTableModel = new MapVolumesModel();
        registerChildren();
    }

    public MapVolumesView(View parent, String name, String childName,
        String tableXMLFile) {
        super(parent, name);

        CHILD_ACTION_TABLE = childName;
        // The model is given the table XML file name; the other constructors use the model's
        // no-argument constructor.
        actionTableModel = new MapVolumesModel(tableXMLFile);
        registerChildren();
    }

    protected void registerChildren() {
        // tiled view
        registerChild(CHILD_TILED_VIEW, (mapVolumesTiledViewClass == null ?
            mapVolumesTiledViewClass =
            loadClass("com.sun." +
			"netstorage.array." +
			"mgmt.cfg.bui.wizards." +
			"initiator.MapVolumesTiledView") :
            mapVolumesTiledViewClass));
        super.registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            // The tiled view gets the same model as the table, so the row index it reads matches
            // the row being rendered.
            MapVolumesTiledView child =
                new MapVolumesTiledView(this,
                    actionTableModel, name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            CCActionTable child =
                (CCActionTable)super.createChild(actionTableModel,
                    name);

            // set the tiled view for the table
            child.setTiledView((ContainerView)
                getChild(CHILD_TILED_VIEW));

            return child;
        } else {
            // let parent handle all other callbacks
            return super.createChild(actionTableModel, name);
        }
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
    }

    public void populateData()
                throws ConfigMgmtException, ItemNotFoundException {
        // Passes a null filter to the model.
        this.populateData(null);
    }

    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {
        actionTableModel.populateData(filter);
    }

    static Class mapVolumesTiledViewClass; // Tiled View
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Converts the checked ClassNotFoundException into an unchecked Error that keeps the
            // original message, so registerChildren needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
