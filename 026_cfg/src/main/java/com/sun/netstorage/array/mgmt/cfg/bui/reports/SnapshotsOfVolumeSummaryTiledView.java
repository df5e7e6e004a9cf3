package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * Snapshots of volume tiled view
 *
 */
public class SnapshotsOfVolumeSummaryTiledView extends SETiledView {

    /**
     * Constructor
     * @param parent parent view
     * @param model CCActionTableModel
     * @param name The name of the this tiledview
     */
    public SnapshotsOfVolumeSummaryTiledView(
        View parent, CCActionTableModel model,String name ) {
        super (parent, model, name);
    }

    /**
     * When a href is clicked in the table, then the hidden href text field
     * in the view is used to derive the key corresponding to that row.
     * This href value is then put in the page session for the snapshot details page
     * @param event RequestInvocationEvent
     * @throws IOException
     * @throws ServletException
     */
    public void handleHrefRequest (RequestInvocationEvent event)
        throws ServletException, IOException {

        // Get the Row number of the Tabular view that was clicked and set the row
        // in the Model.
        // This is required for the getValue in Tabular View to return the displayed value

        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent)event;

            // Row position number, used in Tiled Views
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }
        ViewBean targetView = null;

        // First we have to get the View bean on which we have to set the
        // key in session
        targetView = getViewBean(SnapshotDetailsViewBean.class);

        String index = (String)getDisplayFieldValue("Href");
        // The string key is turned back into a key collection, and that collection is copied into
        // an ArrayList before it is stored as "CurSnapshot" in page session.
        Collection snapKey = KeyBuilder.createKeyFromString(index);
        targetView.setPageSessionAttribute(
		      "CurSnapshot",
		      new ArrayList(snapKey));

        // set the context filter to indicate this data concerns the selected system
        ContextFilter filter = (ContextFilter)
		getParentViewBean().getPageSessionAttribute("ContextFilter");
        // The parent's context filter is handed to the details page so it stays scoped to the same
        // selection.
        targetView.setPageSessionAttribute("ContextFilter", filter);

        // Forward
	targetView.forwardTo(event.getRequestContext());
    }
}
