/*
 * Displays one row of the pools-by-array summary table per tile and turns a click on a row's link
 * into navigation to that pool's details page. Child fields come from the shared summary model
 * passed in by the parent view, which is also the model the tiles iterate over. On a link request
 * the model is first moved to the clicked tile's row. That row's Href value is then parsed into a
 * key and stored, with a by-array flag, in the details page's session before forwarding.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * Storage Pools by Array Summary Tiled View
 *
 */
public class StoragePoolsByArraySummaryTiledView extends RequestHandlingTiledViewBase {
    //--------------------------------------------------------------------------
    // member variables:
    //--------------------------------------------------------------------------
    private StoragePoolsByArraySummaryModel actionTableModel = null;

    /**
     * Session attribute name and value put on the details page in handleHrefRequest, so the
     * details page is told it was opened from this by-array listing.
     */
    public static final String FROM_BYARRAY_FLAG = "FromByArray";
    public static final String FROM_BYARRAY_TRUE = "t";


    //--------------------------------------------------------------------------
    // Constructors:
    //--------------------------------------------------------------------------
    public StoragePoolsByArraySummaryTiledView(View parent,
      StoragePoolsByArraySummaryModel model, String name) {
        super(parent, name);
        // The model must be stored before registerChildren runs, because registerChildren
        // dereferences it and would fail with a NullPointerException if it were still null.
        actionTableModel = model;
        registerChildren();
        // Making the summary model primary ties the tiles to its rows, so the tiled view renders
        // once per row of this model.
        setPrimaryModel(actionTableModel);
    } // end of StoragePoolsByArraySummaryTiledView()


    //--------------------------------------------------------------------------
    // View implementations:
    //--------------------------------------------------------------------------
    /**
     * registerChildren method
     *
     * Registers all of children fields
     */
    protected void registerChildren() {
        // Child names and types are defined by the model, so this view has no field list of its
        // own.
        actionTableModel.registerChildren(this);
    } // end of registerChildren

    
    /**
     * createChild method
     *
     * @param name java.lang.String
     */
    public View createChild(String name) {
        // Only names the model recognizes can be built; any other name, including a misspelled
        // one, throws with the name in the message.
        if (actionTableModel.isChildSupported(name)) {
            return actionTableModel.createChild(this, name);
        } else {
            throw new IllegalArgumentException(
              "Invalid child name [" + name + "]");
        }
    } // end of createChild


    //--------------------------------------------------------------------------
    // TiledView overrides:
    //--------------------------------------------------------------------------
    /**
     * Traces the child display and lets it continue.
     *
     * @param event  Event
     *
     * @return boolean true indicating to continue, false otherwise
     */
    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        // The superclass result is ignored and true is always returned, so every child is
        // displayed.
        super.beginChildDisplay(event);
        Trace.verbose(this,"beginChildDisplay",
                "Entered beginChildDisplay");
        return true;
    } // end of beginChildDisplay()
    //--------------------------------------------------------------------------
    // Request Invocation Handler overrides:
    //--------------------------------------------------------------------------
    public void handleHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

        // if triggered from a tile, set the actionTableModel
        // to the row that was clicked on
        if (event instanceof TiledViewRequestInvocationEvent) {

            // This code uniquely identifies this specific tile.
            TiledViewRequestInvocationEvent te =
              (TiledViewRequestInvocationEvent)event;
            // Moving the model to the clicked tile's row makes the Href value read below come from
            // that row rather than whichever row the model was last on.
            int pos = te.getTileNumber();
            actionTableModel.setRowIndex(pos);
        }
        
        // The Href field holds a string form of the pool key, which KeyBuilder converts to a
        // collection; a null value is only traced and processing continues.
        String index = (String) getDisplayFieldValue("Href");
        if (index == null) {
            Trace.verbose(this,"handleHrefRequest", "index is null");
        }

        Collection key = KeyBuilder.createKeyFromString(index);
        Trace.verbose(this,"handleHrefRequest", 
          (new StringBuffer()).append("Key: ").append(key.toString()).toString());
        
        if (key == null) {
            Trace.verbose(this,"handleHrefRequest", 
              "Key is null");
        }

        ViewBean targetView = getViewBean(
                StoragePoolDetailsViewBean.class);
        // The key is copied into a new ArrayList and stored under "CurPool" in the details page's
        // session, so it is there when that page handles the forwarded request.
        targetView.setPageSessionAttribute(
                "CurPool",
                new ArrayList(key));
        targetView.setPageSessionAttribute(FROM_BYARRAY_FLAG,
        FROM_BYARRAY_TRUE);
        // Control leaves this view here; the details page renders the response.
        targetView.forwardTo(getRequestContext());

    }

} // end of class
