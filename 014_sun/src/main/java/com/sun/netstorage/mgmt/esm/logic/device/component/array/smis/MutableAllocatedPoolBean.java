/*
 * Adds a package-private setter to AllocatedPoolBean so that code in this package can record which
 * volume operations a pool supports. The bean itself is still built from an identifier, raw
 * properties and a storage setting.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AllocatedPoolBean;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

public class MutableAllocatedPoolBean extends AllocatedPoolBean {

    private static final String SCCS_ID =
    "@(#)MutableAllocatedPoolBean.java 1.2   04/04/13 SMI";

    /**
     * Simple constructor.
     *
     * @param theId the identifier
     * @param theRawProperties the raw (driver level) properties
     * @param theSetting the storage setting
     */
    public MutableAllocatedPoolBean(String theId,
        PropertyMap theRawProperties, StorageSetting theSetting) {

        super(theId, theRawProperties, theSetting);
    }


    /**
     * The flags pass to the inherited setters in argument order: creation, then deletion, then
     * modification, so swapping arguments mislabels what the pool supports.
     */
    void setVolumeOperationsSupported(
        boolean theVolCreation, boolean theVolDeletion,
        boolean theVolModification) {

        setVolumeCreationSupported(theVolCreation);
        setVolumeDeletionSupported(theVolDeletion);
        setVolumeModificationSupported(theVolModification);
    }
}
