/*
 * Tiled view for the trays summary table that handles clicks on a row's link. It moves the model
 * to the clicked tile, splits the row key back into tray id and T4 name, and stores both in the
 * page session of TrayDetailsViewBean. It then forwards the request there.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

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

public class TraysSummaryTiledView extends SETiledView {

    //--------------------------------------------------------------------------
    // Constructor functions
    public TraysSummaryTiledView(View parent, CCActionTableModel model, String name) {
        super(parent, model, name);
    }


    public void handleHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleHrefRequest");
        // Pointing the model at the clicked tile's row makes the getDisplayFieldValue call below
        // read that row's Href, not whichever row was current last.
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent) event;
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        String ids = (String) getDisplayFieldValue(TraysSummaryModel.CHILD_HREF);
        Trace.verbose(this, "handleHrefRequest", "ids: " + ids);
        // Splits at the first separator; for example, "t1|a1" gives trayId "t1" and t4Name "a1".
        int tray_index = ids.indexOf(TraysSummaryModel.SEP_TAG);

        String trayId = ids.substring(0, tray_index);
        String t4Name = ids.substring(tray_index+1, ids.length());

        Trace.verbose(this, "handleHrefRequest", "TrayId: " + trayId);

        ViewBean targetView = getViewBean(TrayDetailsViewBean.class);
        RequestContext rq = event.getRequestContext();

        targetView.setPageSessionAttribute("CurTray",
                                           trayId);
        Trace.verbose(this, "handleHrefRequest", "T4Name: " + t4Name);

        // Set session attribute indicating the array that is selected from summary page
        targetView.setPageSessionAttribute(trayId, t4Name);

        targetView.forwardTo(rq);
    }

}
