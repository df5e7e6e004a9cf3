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
 * Tiled view that renders one row of StoragePoolsSummaryModel per tile and handles clicks on a
 * row's link.
 */
public class StoragePoolsSummaryTiledView extends RequestHandlingTiledViewBase {

    // table model that this tile belongs to
    private StoragePoolsSummaryModel actionTableModel = null;

    /**
     * Constructor: Calls super(), stores the table model, registers children
     * and sets primary model.
     *
     * @param parent is the view that contains this view.
     * @param model is the model to use with this view.
     * @param name is the name of this view.
     */
    public StoragePoolsSummaryTiledView(View parent,
	StoragePoolsSummaryModel model, String name) {
        // The model must be assigned before registerChildren, which delegates to it.
        super(parent, name);
        actionTableModel = model;

        registerChildren();

        // set model
        setPrimaryModel(actionTableModel);
    }

    /**
     * registerChildren
     */
    protected void registerChildren() {
        actionTableModel.registerChildren(this);
    }

    /**
     * createChild
     */
    public View createChild(String name) {
        // Children are defined by the table model; unknown names are rejected rather than
        // returning null.
        if (actionTableModel.isChildSupported(name)) {
            return actionTableModel.createChild(this, name);
        }else {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }

    /**
     * beginChildDisplay
     */
    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        super.beginChildDisplay(event);
        Trace.verbose(this, "beginChildDisplay", "Entered beginChildDisplay");
        return true;
    }

    /** Lazily loaded class of the details view bean */
    static Class storagePoolDetailsViewBeanClass;

    /**
     * Handler for href requests in table.
     * Code to
     * <br>1. process the event that triggered this call.
     * <br>2. extract row position and pass into model
     * <br>3. retrieve key from table model
     * <br>4. look up the details view bean
     * <br>5. navigate to property sheet
     *
     * @param event is the event to be processed.
     * @exception ServletException when servlet exception occurs.
     * @exception IOException when i/o exception occurs.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent) event;
            // Points the model at the clicked tile's row so the CHILD_HREF read below returns that
            // row's key string.
            int pos = te.getTileNumber();
            actionTableModel.setRowIndex(pos);
        }

        // Instantiate the View Bean and forward to it
        // Declare the view bean as that of the Storage Pool Details view bean
	String index = (String)getDisplayFieldValue(StoragePoolsSummaryModel.CHILD_HREF);

	// A null index is only logged; processing continues and may fail in createKeyFromString.
	if (index == null) {
	    Trace.verbose(this, "handleHrefRequest", "index is null");
	}

        Collection key = KeyBuilder.createKeyFromString(index);
        // This dereferences key before the null check below, so a null key throws
        // NullPointerException here.
        Trace.verbose(this, "handleHrefRequest",
            "Key: " + key.toString());

        if (key == null) {
	    Trace.verbose(this, "handleHrefRequest", "Key is null");
	}

	    // The details view bean class is resolved once by name and cached in the static field.
	    ViewBean targetView = getViewBean(
            (storagePoolDetailsViewBeanClass == null) ?
            (storagePoolDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui." +
                "reports.StoragePoolDetailsViewBean")) :
             storagePoolDetailsViewBeanClass);

        // The pool key is passed as a copied ArrayList in the page session attribute "CurPool".
        targetView.setPageSessionAttribute("CurPool", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

        /**
         * Turns a missing class into NoClassDefFoundError, so callers need not handle the checked
         * exception.
         */
        static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
