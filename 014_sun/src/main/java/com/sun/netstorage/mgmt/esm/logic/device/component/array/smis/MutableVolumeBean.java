package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeBean;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * Volume bean whose LUN operation flags can be set from within this package.
 */
public class MutableVolumeBean extends VolumeBean {

    private static final String SCCS_ID =
    "@(#)MutableVolumeBean.java 1.2   04/04/13 SMI";

    /**
     * Simple constructor.
     *
     * @param theId the identifier
     * @param theRawProperties the raw (driver level) properties
     * @param theSetting the storage setting
     */
    public MutableVolumeBean(String theId, PropertyMap theRawProperties,
        StorageSetting theSetting) {

        super(theId, theRawProperties, theSetting);
    }

    /**
     * Package-private; sets the LUN mapping and masking support flags together.
     */
    void setLunOperationsSupported(boolean theLunMapping,
            boolean theLunMasking) {
        setLunMappingSupported(theLunMapping);
        setLunMaskingSupported(theLunMasking);
    }


}
