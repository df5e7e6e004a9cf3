/*
 * Supplies no-op defaults for child registration, child creation, summary data and the tiled view
 * name; subclasses override what they need.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

/**
 * superclass for all views that are topology related.
 */
public class TopologyView {
    /**
     * parent and name are not stored; the constructor only calls registerChildren, so a subclass
     * override runs before that subclass's field initializers.
     */
    public TopologyView(View parent, String name) {
        registerChildren();
    }

    protected void registerChildren() {}

    public View createChild(String name) {
        return null;
    }

    public List getSummaryData(
        Scope theSVSDScope, SearchFilter theSearchFilter) 
        throws ConfigMgmtException
    {
        return null;
    }      

    protected TopologyModel actionTableModel = null;

    protected String getChildTiledViewName() {
        return null;
    }
}
