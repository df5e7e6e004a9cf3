package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.List;

/**
 * Container view for the arrays summary table; its table rows come from an ArraysSummaryModel
 * built from the same XML file passed to the base class.
 */
public class ArraysSummaryView
        extends
            SEContainerView {

    private static final String        CHILD_TILED_VIEW = "ArraysSummaryTiledView";
    private static final String        DEFAULT_TABLE_NAME = "ArraysSummaryTable";
    private ArraysSummaryModel         actionTableModel = null;

    /**
     * Creates a new instance using the default table XML file.
     *
     * @param parent the parent view
     * @param viewName the name of this view
     */
    public ArraysSummaryView(com.iplanet.jato.view.View parent, String viewName) {
        this(parent, viewName, "/jsp/reports/ArraysSummaryTable.xml");
    }


    /**
     * Creates a new instance using the default table name.
     *
     * @param parent the parent view
     * @param viewName the name of this view
     * @param xmlPath the table XML file
     */
    public ArraysSummaryView(com.iplanet.jato.view.View parent,
                             String viewName, String xmlPath) {
        this(parent, viewName, DEFAULT_TABLE_NAME, xmlPath);
    }


    /**
     * Creates a new instance.
     *
     * @param parent the parent view
     * @param viewName the name of this view
     * @param tableName the name of the action table
     * @param xmlPath the table XML file
     */
    public ArraysSummaryView(com.iplanet.jato.view.View parent,
                             String viewName, String tableName, String xmlPath) {
        super(parent, viewName, tableName, xmlPath);
        // The model must exist before registerChildren runs, because the base registration
        // receives it; reordering would register a null model.
        actionTableModel = new ArraysSummaryModel(xmlPath);
        registerChildren();
    }


    // register
    protected void registerChildren() {
        // Caches the tiled view class in a static field so the reflective lookup runs once per
        // class; a missing class surfaces as NoClassDefFoundError.
        registerChild(CHILD_TILED_VIEW, arraysSummaryTiledViewClass == null ?
                          (arraysSummaryTiledViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryTiledView"))
                          : arraysSummaryTiledViewClass);
        super.registerChildren(actionTableModel);
    }


    // create
    public com.iplanet.jato.view.View createChild(String name) {
        // The tiled view and the action table are both built on getEnt1TableModel(), so rows
        // rendered by the tiled view match the table's model.
        if (name.equals(CHILD_TILED_VIEW)) {
            ArraysSummaryTiledView child = new ArraysSummaryTiledView(this, getEnt1TableModel(), name);
            return child;
        } else {
            if (name.equals(childActionTable)) {
                CCActionTable child = (CCActionTable)super.createChild(getEnt1TableModel(), name);
                // The table is given its tiled view by name; getChild creates that child if
                // needed, so the tiled view name must stay registered above.
                child.setTiledView((ContainerView)getChild(getChildTiledViewName()));
                return child;
            }
            return super.createChild(getEnt1TableModel(), name);
        }
    }


    /**
     * Retrieve summary data and set it to the data model.
     */
    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");

        // Only rebuilds the model rows; the page bean calls this on each display, so data is
        // reloaded per request.
        actionTableModel.initModelRows();
    }


    /**
     * Always returns null; callers must handle a null list.
     */
    public List getSummaryData(Scope scope, SearchFilter filter) throws ConfigMgmtException {
        return null;
    }

    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }

    static Class arraysSummaryTiledViewClass;

    /**
     * Converts the checked ClassNotFoundException into an Error so the static-field initialisers
     * can use it inline.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
