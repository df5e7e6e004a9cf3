package com.sun.netstorage.array.mgmt.cfg.bui.reports;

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
 * ExternalStorageSummaryTiledView - tiled view of the external storage
 * summary table, handling the links of its rows.
 */
public class ExternalStorageSummaryTiledView extends SETiledView {

    /**
     * Constructor with all the inputs.
     * @param container View
     * @param model CCActionTableModel
     * @param name String
     */
    public ExternalStorageSummaryTiledView(
        View container,
        CCActionTableModel model,
        String name) {
            // The model is kept by the superclass; handleHrefRequest moves its row index to the
            // clicked tile.
            super(container, model, name);

            // Registering children : none
    }

    /**
     * Forwards to the volume details page for the clicked row.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

            // Retrieve key corresponding to item of the tile number
            // clicked by the user
            if (event instanceof TiledViewRequestInvocationEvent) {
                // Only tiled events carry a tile number; for other events the model stays on
                // whatever row it was on.
                TiledViewRequestInvocationEvent te =
                    (TiledViewRequestInvocationEvent) event;
                int pos = te.getTileNumber();
                // Set row index to the selected item
                model.setRowIndex(pos);
            }

            // The target class is loaded by name on first use and cached in a static field shared
            // by all instances.
            ViewBean targetView =
                        getViewBean(
                            volumeDetailsViewBeanClass == null
                                ? (volumeDetailsViewBeanClass =
                                loadClass(
                                    "com.sun.netstorage.array.mgmt."
                                    + "cfg.bui.reports."
                                    + "VolumeDetailsViewBean"))
                                : volumeDetailsViewBeanClass);

            // The key is read from the current row, so it depends on the row index set above; on
            // this page it is always an empty string.
            String index = (String)getDisplayFieldValue(
                               ExternalStorageSummaryModel.CHILD_HIDDEN_VOLUMEKEY);
        
            // An empty or unparseable key gives null, and the target page is then opened without a
            // CurVolume attribute.
            Collection key = KeyBuilder.createKeyFromString(index);
            if (key != null){
                targetView.
                    setPageSessionAttribute(
                        "CurVolume",
                        new ArrayList<String>(key));
            } else {
                Trace.verbose(
                    this, "handleHrefRequest",
                    "key from model's CHILD_HREF is null");
            }

            // Forwarding happens whether or not a volume key was found.
            targetView.forwardTo(event.getRequestContext());
    }

    // Cached class object of the target view bean.
    static Class volumeDetailsViewBeanClass;

    /**
     * A missing class becomes an Error rather than a checked exception, so the ternaries that call
     * it need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }




}
