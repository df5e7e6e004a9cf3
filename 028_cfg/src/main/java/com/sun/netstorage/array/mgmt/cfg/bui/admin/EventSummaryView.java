/*
 * Container view that wraps a port-filtering action table. The shorter constructors supply a
 * default XML document and table name, then chain to the full constructor. The full constructor
 * passes both to the base container, builds the table model from the same XML and registers the
 * children. Child creation is delegated to the base class together with that model.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

public class EventSummaryView extends SEContainerView {

    private PortFilteringModel     actionTableModel = null;
    private static final String DEFAULT_TABLE_NAME =
            "PortFilteringTable";

    public EventSummaryView(View parent, String name) {
        this(parent, name, "/jsp/admin/PortFilteringPropertyTable.xml");
    }

    public EventSummaryView(View parent, String name, String xmlDoc) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlDoc);
    }

    public EventSummaryView(View parent, String name, 
            String tableName, String xmlDoc) {

        super(parent, name, tableName, xmlDoc);
        // The model must exist before registerChildren runs, because that method passes it to the
        // base registration.
        actionTableModel = new PortFilteringModel(xmlDoc);

        registerChildren();
    }
	
   protected void registerChildren() {

      registerChildren(actionTableModel);

    }

    public View createChild(String name) {

        // All container views must be set up as follows.
        return super.createChild(actionTableModel, name);
    }
	
    public List getSummaryData(Scope scope, SearchFilter filter) 
     throws ConfigMgmtException {
        return null;
	}

    protected String getChildTiledViewName() {
        return null;
    }    
}
