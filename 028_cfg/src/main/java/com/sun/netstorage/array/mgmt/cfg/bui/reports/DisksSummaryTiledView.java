/*
 * Handles a click on a disk link in the summary table and forwards to the disk details page. It
 * parses the row's Href value into disk, tray and array ids and passes them as page session
 * attributes of the target view.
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

public class DisksSummaryTiledView extends SETiledView {
    public DisksSummaryTiledView(View parent, CCActionTableModel model, String name){
        super(parent, model, name);
    }

    public void handleHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleHrefRequest");
        // Moving the model to the clicked tile's row makes getDisplayFieldValue below read that
        // row's Href.
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent)event;
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        // get a handle the nav targetView
        final ViewBean targetView = getViewBean(DiskDetailsViewBean.class);

        final RequestContext rq = event.getRequestContext();

        // Pull the real disk id from the Href String
        String ids = (String)getDisplayFieldValue(DisksSummaryModel.CHILD_HREF);
        Trace.verbose(this, "handleHrefRequest", "ids: " + ids);
        // The Href has the form slot|tray|array. For example, "3|1|arrA" gives diskId "3" from the
        // text before the first separator and trayId "1" from the text between the first and
        // second separators.
        int disk_index = ids.indexOf(DisksSummaryModel.SEP_TAG);
        String diskId = ids.substring(0, disk_index);
        Trace.verbose(this, "handleHrefRequest", "DiskId: " + diskId);

        int tray_index = ids.indexOf(DisksSummaryModel.SEP_TAG, disk_index + 1);
        String trayId = ids.substring(disk_index + 1, tray_index);
        Trace.verbose(this, "handleHrefRequest", "TrayId: " + trayId);

        // The array name is everything after the second separator, so a name that itself contains
        // "|" stays whole.
        String t4Name = ids.substring(tray_index + 1, ids.length());
        Trace.verbose(this, "handleHrefRequest", "T4Name: " + t4Name);

        // Disk, tray and array ids are page session attributes
        targetView.setPageSessionAttribute("CurDisk", diskId);
        targetView.setPageSessionAttribute("CurTray", trayId);
        targetView.setPageSessionAttribute("CurArray", t4Name);

        targetView.forwardTo(rq);
    }
}
