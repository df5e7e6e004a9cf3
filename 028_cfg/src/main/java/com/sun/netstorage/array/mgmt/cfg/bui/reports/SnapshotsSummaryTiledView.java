/*
 * Handles clicks on the two links in each row of the snapshot summary table and forwards to a
 * details page. Each handler first moves the table model to the clicked tile's row, so
 * display-field reads come from that row. It then turns a hidden string field into a key with
 * KeyBuilder and sets page-session attributes on the target view bean. These are the key, the
 * "tabSnapshotSummaryPath" flag and the parent's ContextFilter. Target view bean classes are
 * loaded by name on first use and kept in static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

public class SnapshotsSummaryTiledView extends SETiledView {

	public SnapshotsSummaryTiledView(View parent, CCActionTableModel model,
			String name) {
		super(parent, model, name);
	}

	/**
	 * Snapshot link: opens the snapshot details page for the clicked row, keyed by the "Href"
	 * field.
	 */
	public void handleHrefRequest(RequestInvocationEvent event)
			throws ServletException, IOException {

		// Only tiled-view events carry a tile number. Without setting the row index here,
		// getDisplayFieldValue below would read whatever row the model last pointed at.
		if (event instanceof TiledViewRequestInvocationEvent) {
			TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent) event;

			int pos = te.getTileNumber();
			model.setRowIndex(pos);
		}

		// The first click resolves the class by name and stores it in the static field, and later
		// clicks reuse the cached Class.
		ViewBean targetView = getViewBean(snapshotDetailsViewBeanClass == null ? (snapshotDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotDetailsViewBean")) : snapshotDetailsViewBeanClass);

        //Get the snapshot key from table row and store it for future use.
		String index = (String)getDisplayFieldValue("Href");
		// The key string becomes a Collection, and new ArrayList(snapKey) stores it under
		// "CurSnapshot" as an ArrayList copy.
		Collection snapKey = KeyBuilder.createKeyFromString(index);
		targetView.setPageSessionAttribute("CurSnapshot", new ArrayList(snapKey));

        // flag that the details page was reached from the snapshot summary
	    targetView.setPageSessionAttribute("tabSnapshotSummaryPath",Boolean.TRUE.toString());

        // save the context
		ContextFilter filter = (ContextFilter)getParentViewBean().getPageSessionAttribute("ContextFilter");
		// The filter is read from the parent view bean's page session and passed on unchanged, so
		// a null there arrives as null on the details page.
		targetView.setPageSessionAttribute("ContextFilter",filter);

		targetView.forwardTo(event.getRequestContext());
	}
	
	/**
	 * Parent-volume link: opens volume details for the snapshot's parent volume, keyed by the
	 * "Href_parent" field, with the same row positioning as handleHrefRequest.
	 */
	public void handleHref_parentRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

        String methodName = "handleHref_parentRequest";

		Trace.methodBegin(this, methodName);

		if (event instanceof TiledViewRequestInvocationEvent) {
			TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent) event;

			int pos = te.getTileNumber();
			model.setRowIndex(pos);
		}

	    String redundancyType = null;
	    String Str = "Href_parent";
	    String index = (String)getDisplayFieldValue(Str);
	    Collection parentVolKey = KeyBuilder.createKeyFromString(index);
	    ViewBean targetView = null;
        redundancyType = (String) getDisplayFieldValue("HiddenParentRedundancy");
        // The hidden redundancy field picks the page. An exact match on this literal goes to
        // MirroredVolumeDetailsViewBean, and any other value goes to VolumeDetailsViewBean.
        if (redundancyType.equals("se6920.volume.redundancy.1")) {
           targetView = getViewBean(mirroredVolumeDetailsViewBeanClass == null ? (mirroredVolumeDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")) : mirroredVolumeDetailsViewBeanClass);
        } else {
           targetView = getViewBean(volumeDetailsViewBeanClass == null ? (volumeDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) : volumeDetailsViewBeanClass);
        }
	    targetView.setPageSessionAttribute("tabSnapshotSummaryPath",Boolean.TRUE.toString());
    	// The parent key is stored under "CurVolume", whichever details page was chosen.
    	targetView.setPageSessionAttribute("CurVolume",new ArrayList(parentVolKey));
        // save the context
		ContextFilter filter = (ContextFilter)getParentViewBean().getPageSessionAttribute("ContextFilter");
		targetView.setPageSessionAttribute("ContextFilter",filter);
		targetView.forwardTo(event.getRequestContext());

	}
	
	/**
	 * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so it can be
	 * called inside the lazy-caching expressions. A class that cannot be found surfaces as an
	 * Error at click time.
	 */
	static Class loadClass(String className) { 
		try {
			return Class.forName(className); 
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		} 
	}
	
	/**
	 * Null until the first request that needs the class. Concurrent first requests may each call
	 * loadClass, but Class.forName gives them the same Class object.
	 */
	static Class snapshotDetailsViewBeanClass;
	static Class mirroredVolumeDetailsViewBeanClass;
	static Class volumeDetailsViewBeanClass;
}
