package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * VDisksSummaryTiledView is used to display the rows of the VDisks
 *   summary table
 *
 */
public class VDisksSummaryTiledView extends SETiledView {

    // cached class of the VDisk details view bean
    private static Class vDiskDetailsViewBeanClass;

    /**
     * Creates a new <code>VDisksSummaryTiledView</code> based on supplied parent,
     * model and view name
     * @param parent view that the tiled view is associated with
     * @param model ccactiontablemodel that the tiled view will use for data source
     * @param name name of view
     */
    public VDisksSummaryTiledView(View parent, CCActionTableModel model,
                                  String name) {
        super(parent, model, name);
    }

    /**
     * Handle hyperlink event
     */
    public void handleHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        Trace.methodBegin(this, "handleHrefRequest");

        // Get the tile index
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
            (TiledViewRequestInvocationEvent)event;
            int pos = te.getTileNumber();
            // The row index must be set before the display field is read below, otherwise the key
            // comes from whatever row the model currently points at.
            model.setRowIndex(pos);
        }

        // The details view bean class is loaded on first use and kept in a static field. Because
        // the field is not synchronized, two concurrent first requests may each load it, which is
        // harmless because both get the same class.
        ViewBean targetView =
        getViewBean(vDiskDetailsViewBeanClass ==
        null ? (vDiskDetailsViewBeanClass =
        loadClass("com.sun." +
        "netstorage.array.mgmt.cfg.bui.reports.VDiskDetailsViewBean"))
        : vDiskDetailsViewBeanClass);

        // Get current context
        RequestContext requestContext = event.getRequestContext();
        // Get the current tile key from the model


        String index = (String)getDisplayFieldValue(VDisksSummaryModel.CHILD_HREF);
        // A null key just skips setting the page session attribute; the forward still happens, so
        // the details page must cope with no "CurVDisk".
        Collection key = KeyBuilder.createKeyFromString(index);
        if (key != null) {

            // The key is copied into an ArrayList before it is stored as a page session attribute.
            targetView.setPageSessionAttribute("CurVDisk",
            new ArrayList(key));
        } else {
            Trace.verbose(this, "handleHrefRequest", "key from model's " +
            "CHILD_HREF is null");
        }

        targetView.forwardTo(requestContext);

    }

    /* ---- private and protected methods ---- */

    /**
     * Load a class by the given class name
     *
     * @param className Name of the class we wish to load
     * @return Class
     */
    static private Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers do not have to handle a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
