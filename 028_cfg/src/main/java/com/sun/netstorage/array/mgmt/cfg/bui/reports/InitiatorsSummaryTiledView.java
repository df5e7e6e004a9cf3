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
 * This supports the display of initiator tiles in the TiledView.
 *
 * @see SETiledView
 */
public class InitiatorsSummaryTiledView extends SETiledView {

  // Constructor ------------------------------------------------------------

    /**
     * Constructor for the <code>InitiatorsSummaryTiledView</code>.
     */
    public InitiatorsSummaryTiledView(
                      View parent, CCActionTableModel model, String name) {
        super(parent, model, name);
    }

  // Request handling ---------------------------------------------------------

    /**
     * Handle Href request.
     *
     * @param event a <code>RequestInvocationEvent</code> object
     * @exception IOException if an IO Error occurs
     * @exception ServletException if a servlet error occurs
     */
    public void handleHrefRequest(RequestInvocationEvent event)
              throws ServletException, IOException {
        // For tile events, the model is moved to the clicked row first so the Href read below is
        // that row's key.
        if (event instanceof TiledViewRequestInvocationEvent) {
            // tile number represents position of row
            TiledViewRequestInvocationEvent te =
                         (TiledViewRequestInvocationEvent) event;
            int  pos = te.getTileNumber();
            model.setRowIndex(pos);
        }
        // The Href holds the key string written by InitiatorsSummaryModel.
        String index = (String)getDisplayFieldValue("Href");
        Collection key = KeyBuilder.createKeyFromString(index);
		// The details view class is looked up by name once and cached in a static field;
		// concurrent first calls may each load it, which yields the same Class.
		ViewBean targetView = getViewBean(
		 initiatorDetailsViewBeanClass == null ?
		 (initiatorDetailsViewBeanClass = classForName(
		   "com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorDetailsViewBean")):
		  initiatorDetailsViewBeanClass);
        // The key goes to the details page as a page session attribute "CurInitiator", copied into
        // an ArrayList.
        targetView.setPageSessionAttribute(
	   "CurInitiator",
	   new ArrayList<Object>(key));
        targetView.forwardTo(getRequestContext());

    }
    //Cached class of the details view bean, loaded lazily by name.
    static Class initiatorDetailsViewBeanClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error, so it is not caught as a checked exception by
			// callers.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
