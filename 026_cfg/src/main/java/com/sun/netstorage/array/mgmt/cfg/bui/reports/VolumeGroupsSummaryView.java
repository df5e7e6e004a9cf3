package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;

import java.io.IOException;

import javax.servlet.ServletException;

public class VolumeGroupsSummaryView extends SEContainerView
{

    protected VolumeGroupsSummaryModel actionTableModel = null;

    /**
     * Creates the container view holding the volume groups summary
     * action table and registers its children.
     *
     * @param parent The container that this view belongs to
     * @param name The name of this view
     */
    public VolumeGroupsSummaryView(View parent, String name)
    {
        super(parent, name, "VolumeGroupsSummaryTable", null);

        actionTableModel = new VolumeGroupsSummaryModel();
        registerChildren();
    }

    /**
     * Register children method.
     */
    public void registerChildren() {
        super.registerChildren(actionTableModel);
    }

    /**
     * Create child method.
     *
     * @param name name of the child to create
     */
    public View createChild(String name) {
        return super.createChild(actionTableModel, name);
    }

    public void handleHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException
    {
        // The row index read here is not passed on; the details page is forwarded without it.
        String rowData = (String) getDisplayFieldValue(
                                    VolumeGroupsSummaryModel.CHILD_HREF);
        ViewBean targetView = getViewBean(VolumeGroupDetailsViewBean.class);
        RequestContext rq  = event.getRequestContext();
        rq.getRequest();


        targetView.forwardTo(rq);
    }

    public void handleButtonDeleteRequest(RequestInvocationEvent event) {
       // Delete only shows an under-construction alert on the summary view bean.
        // the table views' delete handler throws nothing: a failed alert is traced
        try {
            UIUtil.underConstructionAlert(getViewBean(VolumeGroupsSummaryViewBean.class),
                                     this,"Delete button");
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
