/*
 * Sends a click on a row link in the mapped-volumes table to the details page for that row's
 * volume. handleHrefRequest first moves the shared table model to the clicked tile, then reads
 * that row's Href and HiddenRedundancy display values. The redundancy key picks one of four
 * details view beans, and each class is resolved once by loadClass and cached in a static field.
 * The row key is stored in the target's page session before the request is forwarded.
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

public class MappedVolumesOfInitiatorSummaryTiledView
        extends SETiledView {
                                                                     
    /** This viewbean handles detail page for mirrored volume.
     */  
    static Class  mirroredVolumeDetailsViewBeanClass;
    /** This viewbean handles detail page for mirror.
     */
    static Class  mirrorComponentDetailsViewBeanClass;
    /** This viewbean handles detail page for snapshot volume.
     */
    static Class  snapshotDetailsViewBeanClass;
    /** This viewbean handles detail page for volume.
     */
    static Class  volumeDetailsViewBeanClass;
    
    
    /**
     * The model passed in is the one the table reads from, so setRowIndex in the href handler
     * decides which row getDisplayFieldValue returns.
     */
    public MappedVolumesOfInitiatorSummaryTiledView(View parent,
                                          CCActionTableModel model,
                                          String name) {
        super(parent, model, name);
    }

    /**
     * Handler for clicking on an HREF field in this table.
     *
     * In this instance it will forward the viewing to the details page
     * for the associated volume, chosen by its redundancy type.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        
        // Only a tiled-view event carries the tile number; for any other event the model keeps its
        // current row, and the values below come from that row.
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent)event;
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        // Href holds the row key as a string; KeyBuilder turns it back into a Collection, which
        // each branch copies into a new ArrayList for the page session.
        String index = (String)getDisplayFieldValue("Href");
        Collection key = KeyBuilder.createKeyFromString(index);

        ViewBean targetView = null;
        
        // This value must be non-null, because the first equals call below is made on it.
        String redundancyType = 
            (String) getDisplayFieldValue("HiddenRedundancy");
        
        // Keys ending in .1, .3 and .4 select the mirrored volume, mirror component and snapshot
        // pages; any other key falls through to the plain volume details page.
        if (redundancyType.equals(
                "se6920.volume.redundancy.1")) {
            
            //this is mirrored volume
            targetView =
                getViewBean((mirroredVolumeDetailsViewBeanClass == null)  ?
                        (mirroredVolumeDetailsViewBeanClass = 
                        loadClass(
                        "com.sun.netstorage.array.mgmt.cfg.bui.reports." +
                    "MirroredVolumeDetailsViewBean")) : mirroredVolumeDetailsViewBeanClass);  
                     
            targetView.setPageSessionAttribute("CurVolume",
                    new ArrayList(key) );
        } else if(redundancyType.equals(
                "se6920.volume.redundancy.3")) {
            //this is mirror component
            targetView = getViewBean( (mirrorComponentDetailsViewBeanClass == null) ?
                        (mirrorComponentDetailsViewBeanClass =
                        loadClass(
                        "com.sun.netstorage.array.mgmt.cfg.bui.reports." +
                        "MirrorComponentDetailsViewBean" ) ) :
                            mirrorComponentDetailsViewBeanClass );
            targetView.setPageSessionAttribute("CurVolume", 
                    new ArrayList(key) );
        } else if (redundancyType.equals(
                "se6920.volume.redundancy.4")) {
            //this is snapshot volume
            targetView = getViewBean(
                    (snapshotDetailsViewBeanClass == null) ? 
                        (snapshotDetailsViewBeanClass =
                        loadClass(
                        "com.sun.netstorage.array.mgmt.cfg.bui.reports." +
                    "SnapshotDetailsViewBean")) : snapshotDetailsViewBeanClass );
            // Snapshots take their key under CurSnapshot instead of CurVolume, and also get
            // tabSnapshotSummaryPath set to the string "true".
            targetView.setPageSessionAttribute("CurSnapshot", 
                    new ArrayList(key) );
            targetView.setPageSessionAttribute("tabSnapshotSummaryPath", 
                    Boolean.TRUE.toString());
        } else { 
            //this is a volume
            targetView = getViewBean(
                    (volumeDetailsViewBeanClass == null) ? 
                        (volumeDetailsViewBeanClass = 
                        loadClass(
                        "com.sun.netstorage.array.mgmt.cfg.bui.reports." +
                    "VolumeDetailsViewBean")) :
                        volumeDetailsViewBeanClass);
             targetView.setPageSessionAttribute("CurVolume", 
                     new ArrayList(key) );
        }        
        
        // The chosen view bean renders this same request, carrying the page session attributes set
        // in the branch above.
        targetView.forwardTo(getRequestContext());
    }
    
   	/**
   	 * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error that keeps the
   	 * original message, so the ternary lookups need no checked-exception handling.
   	 */
   	static Class loadClass(String className) {
		try	{
			return Class.forName(className);
		} catch (ClassNotFoundException e)	{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

   
}
