package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;

import java.io.IOException;

import javax.servlet.ServletException;

public class InitiatorGroupsSummaryView extends SEContainerView
{

    protected InitiatorGroupsSummaryModel actionTableModel = null;

    /**
     * InitiatorGroupsSummaryView.
     *
     * @param parent the parent view
     * @param name the name
     */
    public InitiatorGroupsSummaryView(View parent, String name)
    {
        super(parent, name, "InitiatorGroupsSummaryTable", null);
        // Built before registerChildren because the superclass registration uses this model.
        actionTableModel = new InitiatorGroupsSummaryModel();
        registerChildren();
    }

    /**
     * Register child views.
     */
    protected void registerChildren()
    {
        super.registerChildren(actionTableModel);
    }

    /**
     * Create container child.
     */
    public View createChild(String name)
    {
        System.out.println("INITR_GRP_SMRY_VIEW: Entered Create Child : " + name);
        // Child creation is handed to the container base class together with this view's table
        // model.
        return super.createChild( actionTableModel, name);
    }

    /**
     * Page button pressed: control jumps here
     */
    public void handleButtonDeleteRequest(RequestInvocationEvent event)
    {
        // the table views' delete handler throws nothing: a failed alert is traced
        try {
            UIUtil.underConstructionAlert(getViewBean(InitiatorGroupsSummaryViewBean.class), this, "Delete Initiator Group button");
        } catch (Exception e) {
            Trace.error(this, "handleButtonDeleteRequest", e);
        }
    }

    /** The table model fills its own rows. */
    public java.util.List getSummaryData(com.sun.netstorage.array.mgmt.cfg.core.logic.Scope scope,
        com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter filter) {
        return null;
    }

    protected String getChildTiledViewName() {
        return null;
    }
}
