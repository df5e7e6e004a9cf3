/*
 * Handles a click on a domain's name link in the summary table. It moves the shared table model to
 * the clicked row, reads that row's key string and rebuilds the key collection. It then forwards
 * to the domain details page with that key stored in the details page session as CurDomain. The
 * details view bean class is looked up by name on first use and kept in a static field.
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

/**
 * This class tiles through each row in the SVSD Summary table
 * and handles the Hyperlink to the SVSD details page.
 */

public class SVSDSummaryTiledView extends SETiledView {

	public SVSDSummaryTiledView(View parent, CCActionTableModel model,
		String name) {
    	super(parent, model, name);
    }
    
	public void handleHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        // detect if this is a click over row or definitevly one
        // the event root cause
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent) event;
            // For a tile event, the tile number selects the model row; for any other event, the
            // model's current row is used as it stands.
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }
         
        // This string is the one SVSDSummaryModel built with KeyBuilder.createStringFromKey.
        String index = (String)getDisplayFieldValue(
            SVSDSummaryModel.CHILD_HREF);        	
        Collection key = KeyBuilder.createKeyFromString(index);
        ViewBean targetView = getViewBean(svsdDetailsViewBeanClass != null ? svsdDetailsViewBeanClass : (svsdDetailsViewBeanClass = SVSDSummaryTiledView.classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDDetailsViewBean")));
        // The key is put into a new ArrayList before being stored as the page session attribute.
        targetView.setPageSessionAttribute("CurDomain", new ArrayList(key));
        targetView.forwardTo(getRequestContext());        
    }

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // A missing class becomes NoClassDefFoundError, an unchecked Error, so callers handle
            // no checked exception.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Null until the first link click loads the class; reused after that.
     */
    static Class svsdDetailsViewBeanClass;
}    // end of ********************* SVSDSummaryTiledView
