package com.sun.netstorage.array.mgmt.cfg.bui.quicksearch;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.table.CCActionTable;

/**
 * Class for ResultsTableView of ResultsViewBean
 *
 *
 */
public class ResultsTableView extends RequestHandlingViewBase {

    //--------------------------------------------------------------------------
    // View children
    //--------------------------------------------------------------------------

    /**
     * Child name for table
     */
    public static final String CHILD_ACTION_TABLE = "ActionTable";

    /**
     * Child name for tiled view
     */
    public static final String CHILD_TILED_VIEW = "TableTiledView";

    //--------------------------------------------------------------------------
    // Instance fields
    //--------------------------------------------------------------------------

    /**
     * Reference to table model
     */
    private CCActionTableModel model = null;

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    /**
     * Constructor
     *
     * @param model model to use
     * @param parent parent view
     * @param name name of view
     */
    public ResultsTableView(CCActionTableModel model, View parent, String name) {
        super(parent, name);

        // The model must be assigned before registerChildren runs, because that method calls
        // model.registerChildren(this).
        this.model = model;

        registerChildren();
    }

    /**
     * <p>registerChildren.</p>
     */
    protected void registerChildren() {
        // Each child class is looked up once and kept in a static field; later registrations reuse
        // the cached Class.
        registerChild(CHILD_ACTION_TABLE, (ccActionTableClass == null 
                ? (ccActionTableClass = loadClass("com.sun.web.ui.view.table.CCActionTable")) 
                : ccActionTableClass));
        registerChild(CHILD_TILED_VIEW, (resultsTableTiledViewClass == null 
                ? (resultsTableTiledViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.quicksearch.ResultsTableTiledView")) 
                : resultsTableTiledViewClass));

        // register children for tiled view fields
        model.registerChildren(this);
    }

    /**
     * <p>createChild.</p>
     *
     * @param name a {@link java.lang.String} object.
     * @return a {@link com.iplanet.jato.view.View} object.
     */
    protected View createChild(String name) {
        // Only CHILD_TILED_VIEW, CHILD_ACTION_TABLE and names the model supports are accepted; any
        // other name throws IllegalArgumentException.
        if (name.equals(CHILD_TILED_VIEW)) {
            ResultsTableTiledView child = new ResultsTableTiledView(this,
                                                                              model,
                                                                              name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            CCActionTable child = new CCActionTable(this,
                                                    model,
                                                    name);
            // The table is given the tiled view child, so its rows are rendered through
            // ResultsTableTiledView over the same model.
            child.setTiledView((ContainerView)getChild(CHILD_TILED_VIEW));
            return child;
        } else if (model.isChildSupported(name)) {
            return model.createChild(this, name);
        } else {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }

    /**
     * <p>Getter for the field <code>model</code>.</p>
     *
     * @return a {@link com.sun.web.ui.model.CCActionTableModel} object.
     */
    public CCActionTableModel getModel(){
      return model;
    }

    //--------------------------------------------------------------------------
    // Cached class lookups
    //--------------------------------------------------------------------------

    /**
     * <p>Private loadClass.</p>
     *
     * @param className a {@link java.lang.String} object.
     * @return a {@link java.lang.Class} object.
     */
    static private Class loadClass (String className) {
        // A missing class is turned into NoClassDefFoundError, an Error, so it is not caught as a
        // checked exception along the way.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static private Class ccActionTableClass;
    static private Class resultsTableTiledViewClass;
}
