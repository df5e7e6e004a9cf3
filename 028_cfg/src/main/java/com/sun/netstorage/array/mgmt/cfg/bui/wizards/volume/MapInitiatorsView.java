package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.List;

/**
 * This is the container view class used on this page.
 *
 */
public class MapInitiatorsView
extends SEContainerView {

    private MapInitiatorsModel actionTableModel = null;
    private static final String CHILD_TILED_VIEW = "MapInitiatorsTiledView";
    private Integer[] rowSelections = null;

    /**
     * Overloaded constructor. Should be used if default model and JATO tag
     * parameters can be used.
     *
     * @param parent
     * @param name
     * @param tableName
     */
    public MapInitiatorsView(
        View parent,
        String name,
        String tableName) {
        this(parent, name, tableName, MapInitiatorsModel.DEFAULT_XML);
    }

    /**
     * Constructor should be used if the table used is not the default table
     * or the JATO tag is not the default value.
     *
     * @param parent
     * @param name
     * @param tableName
     * @param tableXMLFile
     */
     public MapInitiatorsView(
        View parent, String name, String tableName, String tableXMLFile) {
        // Call superclass constructor
        super (parent, name, tableName, tableXMLFile);

        // The model is built here before registerChildren, which needs it.
        actionTableModel = new MapInitiatorsModel(tableXMLFile);

        registerChildren();
     }

    /**
    * Method to register all the children
    * Create and register individual children.
    * Should be called from the constructor
    */
    protected void registerChildren () {
        // The tiled view class is loaded only once and kept in the static field; JATO registration
        // takes a Class.
        registerChild(CHILD_TILED_VIEW, tiledViewClass == null ?
          (tiledViewClass =
            loadClass("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume"
            + ".MapInitiatorsTiledView")) :tiledViewClass);

        registerChildren(actionTableModel);

    }

    /**
     * set the previous selections for this row. Used to reload previous
     * selections if the user had done the mapping earlier
     *
     * @param rows row indexes that were selected
     */
    public void setRowSelections (Integer[] rows) {
        // These are row indexes into the model, applied when the view is displayed, so the rows
        // must exist by then.
        rowSelections = rows;
    }

    /**
     * Override the parent beginDisplay method. This is to set the currently
     * selected values.
     *
     * @param event
     * @throws ModelControlException 
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        // check if we came from the previous mapping page
        if( rowSelections != null ) {

            for (int i = 0 ; i < rowSelections.length; i++) {
                // Each index must be a row the model holds, or this call fails.
                getEnt1TableModel().setRowSelected(rowSelections[i].intValue(),
                     true);
            }
        }

    }


     /**
     * Create child view for this view
     *
     * @param name String child name
     */
     public View createChild(String name) {

        if (name.equals(CHILD_TILED_VIEW)) {
           // The tiled view uses the table model as its MapInitiatorsModel, so that model must be
           // a MapInitiatorsModel.
           MapInitiatorsTiledView child =
           new MapInitiatorsTiledView(this,
               (MapInitiatorsModel)this.getEnt1TableModel(), name);
            return child;

        } else if (name.equals(childActionTable)) {
            CCActionTable table =
                (CCActionTable)super.createChild(this.getEnt1TableModel(), name);
            // The table is given its tiled view, which getChild creates through the first branch
            // above, so each LUN cell goes through MapInitiatorsTiledView.beginChildDisplay.
            table.setTiledView(
                (ContainerView)this.getChild(this.getChildTiledViewName()));
            return table;
        }

        //
        // Nothing else than above needs to be handled in this view
        // so pass off this child creation to the parent
        //
        return super.createChild(this.getEnt1TableModel(), name);
     }

    /**
     * This calls populateData without a filter.
     *
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public void populateData() 
        throws ConfigMgmtException, ItemNotFoundException {
        populateData(null);
    }

    /**
     * This applies the context based filter to the data.
     *
     * @param filter ContextFilter object
     *
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

        Trace.methodBegin(this, "populateData");

        // Only the model is refilled; the row, LUN and permission selections stored by an earlier
        // four-argument call are kept and reapplied.
        actionTableModel.populateData(filter);
    }

    /**
     * This applies the context based filter to the data and restores the
     * previously selected rows, LUNs and permissions.
     *
     * @param filter ContextFilter object
     * @param rows previously selected row indexes
     * @param luns previously selected LUNs
     * @param perms previously selected permissions
     *
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public void populateData(ContextFilter filter,
      Integer rows[], String luns[], String perms[])
        throws ConfigMgmtException, ItemNotFoundException {

        actionTableModel.populateData(filter,rows,luns,perms);
    }

    /**
     * Summary data is not used on this page.
     *
     * @param scope Object from Scoped Search management code
     *
     * @param filter Filter used to manipulate data returned from scoped
     * search code
     *
     * @return always null
     *
     * @throws ConfigMgmtException
     */
    public List getSummaryData(Scope scope, SearchFilter filter)
        throws ConfigMgmtException {
        return null; //There currently is no real SummaryData on this screen
    }

    /**
     * Returns the name of the tiled view child of this view.
     *
     * @return String name value of tiled view child
     */
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }

    /**
     * Loads a class for registerChild() method - Jato Req.
     * @param className ClassName
     */
    static Class loadClass(String className) {
        try {
            // A missing class is turned into an Error, so a wrong class name fails the view's
            // construction rather than being ignored.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class tiledViewClass;

}
