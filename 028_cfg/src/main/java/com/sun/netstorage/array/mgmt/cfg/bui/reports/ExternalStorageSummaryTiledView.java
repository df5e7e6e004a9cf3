package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * Tiled view for the external storage table; it routes clicks on a row's legacy volume link to the
 * details page that matches that volume's type.
 */
public class ExternalStorageSummaryTiledView extends SETiledView {

    public ExternalStorageSummaryTiledView(View parent,
                                           CCActionTableModel model,
                                           String name) {
        super(parent, model, name);
    }


        /**
         * Handles the user clicking on a link. This will forward to the
         * appropriate volume viewbean based on the volume type
         *
         * @param event a <code>RequestInvocationEvent</code> value
         * @exception ServletException if an error occurs
         * @exception IOException if an error occurs
         */
        public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
            // if the event is a table event, set the rowIndex
            if (event instanceof TiledViewRequestInvocationEvent) {
                // The model is moved to the clicked tile's row first, so the hidden key read below
                // comes from that row rather than whichever row was current.
                TiledViewRequestInvocationEvent te =
                    (TiledViewRequestInvocationEvent) event;
                // get the row we are interested in
                int pos = te.getTileNumber();
                // set the position of the model to it
                model.setRowIndex(pos);
            }

            ViewBean targetView = null;
            StorageVolume legacyVolume = null;
            String index = (String) getDisplayFieldValue(
                                       ExternalStorageSummaryModel.
                                            CHILD_HIDDEN_VOLUMEKEY);
            // The hidden key is empty for disks without a legacy volume, in which case the parsed
            // key may be null.
            Collection key = KeyBuilder.createKeyFromString(index);
            if (key != null) {
                // A lookup failure is logged inside the helper and returns null, leading to the
                // branch that logs the missing volume.
                legacyVolume = getStorageVolumeByKey(key);

                // got a legacy volume now.
                if (legacyVolume != null) {
                    // check for the volume redundancy type (1 = mirrored)
                    if (legacyVolume.getRedundancyType() == 1) {
                        // volume is a mirrored volume
                        targetView = getViewBean(mirroredVolumeDetailsViewBeanClass == null ? (mirroredVolumeDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")) : mirroredVolumeDetailsViewBeanClass);
                    } else {
                        // Non-mirrored volumes are split further: mirror components have their own
                        // details page, all others use the plain volume page.
                        if (legacyVolume.isMirrorComponent() ) {
                        // volume is a mirror component volume
                            targetView = getViewBean(mirrorComponentDetailsViewBeanClass == null ? (mirrorComponentDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirrorComponentDetailsViewBean")) : mirrorComponentDetailsViewBeanClass);
                        } else {
                            // NOT a mirrored volume, forward to volume view
                            targetView = getViewBean(volumeDetailsViewBeanClass == null ? (volumeDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) : volumeDetailsViewBeanClass);
                        }
                    }

                    // The key is copied into an ArrayList before being stored as the page session
                    // attribute read by the target page.
                    targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));
                } else
                    Trace.verbose(this, "handleHrefRequest",
                                  "couldn't get legacy volume from key");

            } else
                Trace.verbose(this, "handleHrefRequest",
                              "key from model's CHILD_HREF is null");

            // targetView stays null when the key or the volume could not be found, so the
            // current page is redisplayed instead.
            if (targetView == null) {
                targetView = getParentViewBean();
            }
            targetView.forwardTo(event.getRequestContext());
        }

	/**
	 * Gets the LegacyVolume object instance matching the passed in key.
	 * If it cannot find a volume matching the key, it returns null.
	 *
	 * @param key  The key of the target volume
	 *
	 * @return the StorageVolume instance matching the passed in key or null
	 * if no volume could be found with that key.
	 */
	private StorageVolume getStorageVolumeByKey(Collection key) {
		int retVal = -1;
        ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();
		StorageVolume object = null;
		try {
			// The manager is initialised with the current user's configuration context before
			// every lookup.
			mgr.init(UIUtil.getConfigContext(), null);
			object = (StorageVolume)mgr.getByKey(key);
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "getStorageVolumeByKey", cex);
		}
		return object;
	}

	static Class mirroredVolumeDetailsViewBeanClass;

	static Class mirrorComponentDetailsViewBeanClass;

	static Class volumeDetailsViewBeanClass;

	/**
	 * Loads a class by name and turns a missing class into NoClassDefFoundError, keeping the
	 * caller free of checked exceptions; results are cached in the static fields above.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
