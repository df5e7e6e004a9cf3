package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * A declared "Profile" which has data-driven values.
 */

public
class DeviceStorageProfile
    extends DeviceStorageSetting
    implements StorageSetting {
    /**
     * Version-control identifier string; it is not used by the code.
     */
    private static final String SCCS_ID =
        "@(#)DeviceStorageProfile.java 1.1   03/10/27 SMI";



    // *************************************************************************
    // Constructor Methods
    // *************************************************************************


    /**
     * Create a static profile object.
     *
     * @param    myName        The name of this setting.
     * @param    myDescription The description of this setting, either a  text
     *                         or resource.
     * @param    descriptor    The descriptor ID for this setting.
     * @param    config        The config ID for this setting.
     * @param    myValues      The data driving this setting.
     */
    public
    DeviceStorageProfile(
            final String      myName,
            final Resource    myDescription,
            final String      descriptor,
            final String      config,
            final PropertyMap myValues) {

        // Same as a DeviceStorageSetting except the type is PROFILE; the id is built from
        // descriptor, config and name.
        super(
            StorageSettingId.create(descriptor, config, myName),
            StorageSettingType.PROFILE,
            myName,
            myDescription,
            myValues);

    }

}
