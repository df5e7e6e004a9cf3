/*
 * Handles a click on a component link in a tiled table of mirror components and opens that
 * component's details page. The tile number of the click moves the shared table model to the
 * clicked row. The row's ComponentHref value is parsed back into a key. That key and a copy of the
 * parent volume key passed at construction go into the target view bean's page session, and the
 * request is then forwarded there. The target view bean class is loaded on the first click and
 * cached in a static field.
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

public class MirrorComponentsTiledView extends SETiledView {
    /**
     * Parent volume key given at construction; every link request copies it into a new ArrayList
     * for the target page.
     */
    private Collection CURRENT_VOLUME = null;

    /** Creates a new instance of MirrorComponentsTiledView */
    public MirrorComponentsTiledView(View parent, CCActionTableModel model,
        String name, Collection curVol) {
        super(parent, model, name);
        CURRENT_VOLUME = curVol;
    }

    /**
     * Handle Href request
     * @param event Event
     * @throws ServletException Exception
     * @throws IOException Exception
     */
    public void handleComponentHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent) event;

            // Setting the row index first makes the getDisplayFieldValue call below read the
            // clicked row; for other event types the model keeps its current row.
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        // Get target view bean
        ViewBean targetView = getViewBean(mirrorComponentDetailsViewBeanClass ==
            null ? (mirrorComponentDetailsViewBeanClass =
            loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirrorComponentDetailsViewBean")) :
            mirrorComponentDetailsViewBeanClass);

        // add parent volume
        targetView.setPageSessionAttribute("CurParentVolume", new ArrayList(CURRENT_VOLUME));

        // The Href value holds a key encoded as a string, which KeyBuilder turns back into a key
        // collection.
        String index = (String) getDisplayFieldValue("ComponentHref");

        Collection key = KeyBuilder.createKeyFromString(index);
        targetView.setPageSessionAttribute(
            "CurVolume", new ArrayList(key));

        // Forwarding happens only after both page session attributes are set, so the details page
        // can read them.
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Null until the first link request loads it through loadClass; later requests reuse the
     * cached Class.
     */
    static Class mirrorComponentDetailsViewBeanClass;


    /**
     *  Convenience method. Loads the named class and translates a
     *  ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // Turns the checked exception into an Error, so callers of loadClass need not declare
            // ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
