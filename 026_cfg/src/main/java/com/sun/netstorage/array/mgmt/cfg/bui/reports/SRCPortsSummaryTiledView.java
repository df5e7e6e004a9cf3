/*
 * Opens the port details page for a clicked port row: it moves the shared model to the clicked
 * tile, reads that row's HREF key string, rebuilds the key and stores it as the CurSRCPort page
 * session attribute before forwarding.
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

public class SRCPortsSummaryTiledView extends SETiledView {
    public SRCPortsSummaryTiledView(View parent,
        CCActionTableModel model, String name) {
        super(parent, model, name);

    }

    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
	if (event instanceof TiledViewRequestInvocationEvent) {
	    TiledViewRequestInvocationEvent te =
		(TiledViewRequestInvocationEvent) event;
	    // The tile number is the row index; without moving the model there, the HREF value read
	    // below would come from whatever row is current.
	    int pos = te.getTileNumber();
	    // Rowset set position to the current row
	    model.setRowIndex(pos);
	}

	// Get source's info
	String str_key = (String)getDisplayFieldValue(SRCPortsSummaryModel.CHILD_HREF);

	// Set the child bean
	Collection key = KeyBuilder.createKeyFromString(str_key);
	ViewBean targetView = getViewBean(SRCPortDetailsViewBean.class);
	targetView.setPageSessionAttribute("CurSRCPort", new ArrayList(key));
	targetView.forwardTo(getRequestContext());
    }
}
