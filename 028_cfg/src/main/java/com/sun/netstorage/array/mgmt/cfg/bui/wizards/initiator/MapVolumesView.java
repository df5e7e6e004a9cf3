package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.List;

/**
 *
 * This class defines the ContainerView for the table
 * displayed on the MapVolumesTable wizard page.
 *
 */
public class MapVolumesView
    extends SEContainerView {


    /** The underlying table model */
    private MapVolumesModel actionTableModel = null;


    /** Table and tiled view names */

    private static final String CHILD_DEFAULT_TABLE_NAME =
        "MapVolumesTable";
    /**
     * Returned by getChildTiledViewName, so createChild and the table's tiled-view lookup share
     * this one name.
     */
    private static final String CHILD_TILED_VIEW =
        "MapVolumesTiledView";

    /**
     * Held until beginDisplay applies it; null means no rows are preselected.
     */
    private Integer[] rowSelections = null;

    /**
     * Shared across instances and filled on first registration, so the class is looked up only
     * once.
     */
    static Class mapVolumesTiledViewClass;

    public MapVolumesView(View parent, String name) {
        this(parent, name, CHILD_DEFAULT_TABLE_NAME,
             "/jsp/wizards/initiator/MapVolumesTable.xml");
    }

    public MapVolumesView(View parent, String name, String tableName,
                              String definitionFileName) {
        super(parent, name, tableName, definitionFileName);
        // Built before registerChildren, which registers the children of this model.
        actionTableModel = new MapVolumesModel(definitionFileName);
        registerChildren();
    }


    /**
     * Registers the tiled view and the children of the table model.
     */
    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, mapVolumesTiledViewClass == null ?
                      (mapVolumesTiledViewClass =
                        classForName("com.sun.netstorage.array." +
                                    "mgmt.cfg.bui.wizards."
                                    + "initiator.MapVolumesTiledView")):
                      mapVolumesTiledViewClass);
        // The table model's children go through createChild's last branch, which builds them
        // against actionTableModel.
        registerChildren(actionTableModel);
    }


    public View createChild(String name) {

        View child = null;
        if (name.equals(CHILD_TILED_VIEW)) {
            // The tiled view is built with the table model from getEnt1TableModel, so both read
            // the same MapVolumesModel rows.
            MapVolumesTiledView tmpChild = new MapVolumesTiledView(this,
              (MapVolumesModel) this.getEnt1TableModel(), name);
            child = tmpChild;
        } else if (name.equals(childActionTable)) {
            CCActionTable tmpChild;
            tmpChild = (CCActionTable) super.createChild(
                this.getEnt1TableModel(), name);
            // getChild makes the tiled view on first request, so the table always receives an
            // existing tiled view.
            tmpChild.setTiledView(
                (ContainerView)getChild(getChildTiledViewName()));
            child = tmpChild;
        } else {
            child = super.createChild(actionTableModel, name);
        }
        return child;
    }

    /**
     * Sets the rows to select in the table before display
     * @param rows the row numbers to initially select in the table
     */
    public void setRowSelections(Integer[] rows) {
        rowSelections = rows;
    }

    /**
     * This method preselects the rows in the table as required before display
     *
     * @param event A display event
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        //
        // Let's pass the message to parent first
        //
        super.beginDisplay(event);

        if (rowSelections != null) {
            // Runs after the parent's beginDisplay, so the selections are applied to the model as
            // it is displayed; each entry is unboxed and must not be null.
            for (int i = 0; i < rowSelections.length; i++)
                this.getEnt1TableModel().setRowSelected(rowSelections[i].intValue(), true);
        }
    }

    /**
     * Public method to populate the underlying model, requiring no filter
     */
    public void populateData()
        throws ConfigMgmtException, ItemNotFoundException {
        // A null filter is passed on to the model's populateData unchanged.
        populateData(null);
    }

     /**
     * Public method to populate the underlying model
     * @param filter Appropriate filter for query
     */
    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {
        actionTableModel.populateData(filter);
    }

      /**
     * Public method to populate the underlying model
     * @param filter Appropriate filter for query
     * @param rows the selected rows available for premapping
     * @param luns the selected LUNs assigned for premapping
     * @param perms the selected permissions assigned for premapping
     */
    public void populateData(ContextFilter filter, Integer[] rows, String[]
        luns, String[] perms) throws ConfigMgmtException,
        ItemNotFoundException {
        // rows, luns and perms are passed on as parallel arrays, the same pairing that the tiled
        // view later reads back by index.
        actionTableModel.populateData(filter, rows, luns, perms);
    }

    /**
     * Public method to get summary data - not utilized in this view
     *
     * @param scope scope of the query... possibly even null
     * @param filter SearchFilter to apply to the query
     * @return always null
     */
    public List getSummaryData(Scope scope, SearchFilter filter)
        throws ConfigMgmtException {
        // Always null; callers of this view must not expect summary rows.
        return null;
    }

    /**
     * Returns the name of the tiled view child
     * @return the appropriate child name
     */
     protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }



	/**
	 * Loads a class by its fully qualified name
	 * @param s A fully qualified Class name
	 */
	static Class classForName(String s){
        try{
            return Class.forName(s);
        }catch (ClassNotFoundException x){
            // A missing class becomes an Error, so registration fails instead of registering null.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
