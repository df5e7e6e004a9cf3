package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;

/**
 * The storage setting not found exception is thrown when the specified,
 * storage setting cannot be found
 */
public class StorageSettingNotFoundException extends ArrayException {

    /**
     * Carries the setting itself, not an identity, as {0} in the message.
     */
    private static final String SCCS_ID =
            "@(#)StorageSettingNotFoundException.java 1.1   03/10/29 SMI";

    // Message resource constants.
    public static final String STORAGE_SETTING_NOT_FOUND =
	    "the specified storage setting was not found ({0})";

    /** The setting that was not found */
    private final StorageSetting myStorageSetting;

    /**
     * Constructor.
     *
     * @param   theStorageSetting the storage setting that cannot be found.
     */
    public StorageSettingNotFoundException(StorageSetting theStorageSetting) {

        // No cause is kept or reported; the message has only the setting.
        super(null);

        myStorageSetting = theStorageSetting;
        super.getSupport().addMessageArg(theStorageSetting);
        super.getSupport().initMessage(Localization.RES_STORAGE_SETTING_NOT_FOUND);
    }

    /**
     * Gets the storage setting in question.
     * @return The setting.
     */
    final public StorageSetting getStorageSetting() {
        return myStorageSetting;
    }

}
