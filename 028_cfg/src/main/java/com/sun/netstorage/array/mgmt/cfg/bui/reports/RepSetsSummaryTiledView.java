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
 * Row view for the replication set summary table; the link handlers forward to detail pages,
 * passing keys in page session attributes.
 */
public class RepSetsSummaryTiledView extends SETiledView {
    /**
     * The target view bean classes are loaded by name on first use and cached; there is no
     * synchronisation, so concurrent first calls can each load the class, with the same result.
     */
    static Class repSetDetailsViewBeanClass;
    static Class repGrpDetailsViewBeanClass;

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    /**
     * Creates new RepSetsSummaryTiledView
     * @param parent Parent view
     * @param model Table model
     * @param name Name of view
     */
    public RepSetsSummaryTiledView(
        View parent,
        CCActionTableModel model,
        String name) {
        super(parent, model, name);
    }

    /**
     * handles the request from clicking on the name value in the table
     * basically takes the key of the replication set so that we can forward
     * it to the replication set details view
     * @param event Request Invocation Event
     * @exception ServletException
     * @exception IOException
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        ViewBean targetView = getViewBean(repSetDetailsViewBeanClass == null
            ? (repSetDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetDetailsViewBean"))
            : repSetDetailsViewBeanClass);
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent)event;
            // Moves the model to the clicked tile's row so the field reads below come from that
            // row. If the event is not tiled, the current row index is used.
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }
        String index = (String)getDisplayFieldValue(RepSetsSummaryModel.CHILD_HREF);
        Collection key = KeyBuilder.createKeyFromString(index);
        // The key is copied into an ArrayList before storing, since the session attribute needs
        // that concrete type.
        targetView.setPageSessionAttribute("CurRepSet", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    /**
     * handles the request from clicking on the group value in the table
     * basically takes the keys of the replication set and its group so that
     * we can forward them to the replication group details view
     * @param event Request Invocation Event
     * @exception ServletException
     * @exception IOException
     */
    public void handleHrefGroupRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        ViewBean targetView = getViewBean(repGrpDetailsViewBeanClass == null
            ? (repGrpDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepGrpDetailsViewBean"))
            : repGrpDetailsViewBeanClass);
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent)event;
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }
        // The set key is read from the hidden column because the Href cell belongs to the name
        // link; the group's key comes from HrefGroup.
        String repSetKey = (String)model.getValue(RepSetsSummaryModel.CHILD_HIDDENKEY);
        Collection setKey = KeyBuilder.createKeyFromString(repSetKey);
        String index = (String)getDisplayFieldValue(RepSetsSummaryModel.CHILD_HREFGROUP);
        Collection grpKey = KeyBuilder.createKeyFromString(index);
        // The group details page gets both keys: the group's and the set's that was clicked.
        targetView.setPageSessionAttribute("CurRepSet", new ArrayList(setKey));
        targetView.setPageSessionAttribute("CurRepGrp", new ArrayList(grpKey));
        targetView.forwardTo(getRequestContext());
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers need not handle a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
