package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface BitmapTarget {

    /**
     * Gets the latest status for a bitmap.
     *
     * @param   model   The model of the targeted element.
     * @return  The model representing the current state of the targeted bitmap.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public Bitmap
        getBitmap(Bitmap model)
            throws RRMException;

}
