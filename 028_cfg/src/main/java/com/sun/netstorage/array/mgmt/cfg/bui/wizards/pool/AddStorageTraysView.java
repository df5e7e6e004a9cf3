/*
 * Container view for the tray selection table. It builds an AddStorageTraysModel from the shared
 * wizard model, then hands that model to the base class for child registration and child creation.
 * populateData is passed straight through to the model, which replaces its rows on each call.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;

import java.util.List;

public class AddStorageTraysView extends SEContainerView {

    /**
     * Created in the constructor before registerChildren, which needs it to register the table's
     * children.
     */
    private AddStorageTraysModel actionTableModel;

    private static final String DEFAULT_TABLE_NAME =
        "AddStorageTraysTable";

    public AddStorageTraysView(
        View owner,
        String name,
        SEWizardModel wizardModel) {

        // The base class receives the table name and the same XML definition path that the model
        // is built from.
        super(
            owner,
            name,
            DEFAULT_TABLE_NAME,
            AddStorageTraysModel.DEFAULT_XML);

        // model-specific initialization goes here
        actionTableModel =
            new AddStorageTraysModel(
                AddStorageTraysModel.DEFAULT_XML,
                wizardModel);

        // register the children for the table view
        registerChildren();
        
    }

    protected void registerChildren() {
        registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        return createChild(actionTableModel, name);
    }

    /**
     * Delegates to the model, which clears its old rows, builds new ones and updates the wizard's
     * stored tray list.
     */
    public void populateData(StorageProfileInterface profile, int numDisks)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");
        actionTableModel.populateData(profile, numDisks);
    }

    /**
     * Returns null for any scope and filter; the table's rows come from populateData instead.
     */
    public List getSummaryData(
        Scope scope,
        SearchFilter filter)
        throws ConfigMgmtException {
        return null;
    }

    /**
     * Getter method for ChildTiledViewName. This method may return null
     * if no CHILD_TILEDVIEW_NAME is expected.
     * @return the name of the <code>TiledView</code> child
     */
    protected String getChildTiledViewName() {
        return null;
    }
}
