package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This class represents the tiled view
 *
 */
public class JobsHistoricalSummaryTiledView extends SETiledView {
    
    //--------------------------------------------------------------------------
    // Member Functions


    /**
     * Constructor to create a JobsHistoricalSummaryTiledView.
     * 
     * @param parent the view's parent
     * @param model the table model
     * @param name the unique name of this view object
     */
    public JobsHistoricalSummaryTiledView(View parent,
                              CCActionTableModel model,
                              String name) {
        super(parent, model, name);
    } // Constructor


    /**
     * Handles the Drill down (href) requests.
     */
    public void handleHrefRequest(RequestInvocationEvent event) 
        throws ServletException, IOException {
        Trace.methodBegin(this, "handleHrefRequest");
        ViewBean targetView = getViewBean(JobsHistoricalDetailsViewBean.class);
        RequestContext rq = event.getRequestContext();
        
        // Only a tiled event carries the row number; without it the model keeps its current row
        // index and that row's id is read.
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent)event;
            int pos = te.getTileNumber();
            // The row index has to be set before the display field is read, or the hidden id would
            // come from the wrong row.
            model.setRowIndex(pos);
        }
        String job = (String)getDisplayFieldValue("hiddenJobId");
        Trace.verbose(this, "handleHrefRequest", "The job is:"+job);
        // The id is put into the target's page session, where the details view reads it back as
        // CurJob.
        targetView.setPageSessionAttribute("CurJob", job);
        targetView.forwardTo(rq);
    } // handleHrefRequest
    
} // JobsHistoricalSummaryTiledView
