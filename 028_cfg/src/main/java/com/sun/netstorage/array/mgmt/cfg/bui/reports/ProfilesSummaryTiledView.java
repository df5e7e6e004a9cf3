/*
 * Handles a click on a profile name link in the profiles summary table and opens that profile's
 * details page. The tile number of the click selects the row in the shared model. That row's Href
 * value, a key encoded by ProfilesSummaryModel, is parsed back into a key collection and stored as
 * the CurProfile page session attribute. The request is then forwarded to the details view bean,
 * whose class is loaded once and cached in a static field.
 */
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

public class ProfilesSummaryTiledView
    extends SETiledView {

    /** Creates a new instance of ProfilesSummaryTiledView */
    public ProfilesSummaryTiledView(View parent, CCActionTableModel model,
        String name) {
        super(parent, model, name);
    }

    /**
     * Handle Href request
     * @param event Event
     * @throws ServletException Exception
     * @throws IOException Exception
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent) event;

            // The row must be set before the Href field is read; otherwise the value would come
            // from whichever row is current.
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        // This field holds the string that ProfilesSummaryModel built with
        // KeyBuilder.createStringFromKey.
        String index =
            (String) getDisplayFieldValue(ProfilesSummaryModel.CHILD_HREF);
        Collection key = KeyBuilder.createKeyFromString(index);

        // Get target view bean
        ViewBean targetView =
            getViewBean(profileDetailsViewBeanClass == null
            ? (profileDetailsViewBeanClass =
            loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfileDetailsViewBean"))
            : profileDetailsViewBeanClass);

        // The key is copied into a new ArrayList before it is placed in the page session.
        targetView.setPageSessionAttribute("CurProfile", new ArrayList(key));

        targetView.forwardTo(getRequestContext());
    }

    /**
     * Null until the first link request, which then loads and keeps the details view bean class.
     */
    static Class profileDetailsViewBeanClass;

    /**
     *  Convenience method. Loads the named class and translates a
     *  ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrows as an Error, so a missing class surfaces without a checked exception in the
            // caller's signature.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
