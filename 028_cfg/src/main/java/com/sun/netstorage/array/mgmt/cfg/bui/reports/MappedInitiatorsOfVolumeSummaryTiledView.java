package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * The TiledView interfaces with the model to provide the rows of the mapped
 * initiators table, and handles the initiator name hyperlink event.
 */
public class MappedInitiatorsOfVolumeSummaryTiledView extends SETiledView {

    /**
     * Constructor does nothing except pass through to generic superclass
     *
     * @param   parent      the parent view
     * @param   model       the TiledViewModel driving this TiledView
     * @param   name        the name assigned to this TiledView
     */
    public MappedInitiatorsOfVolumeSummaryTiledView(View parent, CCActionTableModel model, String name) {
        super(parent, model, name);
    } // End of "constructor()"


    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to handle initiator details request
     *
     * @param   event is RequestInvocationEvent object
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // The row index is set only for tiled events, so that the Href read below comes from the
        // row that was clicked; other events read the current row.
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent) event;
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        ViewBean targetView = getViewBean(
            initiatorDetailsViewBeanClass == null
            ? (initiatorDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorDetailsViewBean"))
            : initiatorDetailsViewBeanClass);

        // store the key value for viewBean to accept and set on model
        String index = (String) getDisplayFieldValue("Href");
        // Turns the key string written by the model's KeyBuilder.createStringFromKey back into a
        // key collection.
        Collection key = KeyBuilder.createKeyFromString (index);
        // Copied into a new list and stored as CurInitiator, which the initiator details page
        // reads.
        targetView.setPageSessionAttribute("CurInitiator", new ArrayList(key));

        targetView.forwardTo(getRequestContext());

    } // End of "handleHrefRequest()"

    static Class initiatorDetailsViewBeanClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a bad class name fails on the
     * first click.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch ( ClassNotFoundException cnfe ) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    } // End of "loadClass()"

} // End of "MappedInitiatorsOfVolumeSummaryTiledView.java"
