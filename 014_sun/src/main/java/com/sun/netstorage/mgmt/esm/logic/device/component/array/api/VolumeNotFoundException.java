package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * Storage volume could not be found.  Holds the name of the array and volume.
 */
public final class VolumeNotFoundException extends VolumeException {

    /**
     * Initialize the exception with the arrayname and volume name.
     *
     * @param arrayName The name of the array volume could not be found on.
     * @param volumeName The name of the volume that could not be found.
     * @pre volumeName != null
     */
    public VolumeNotFoundException(final String arrayName,
                                      final String volumeName) {
        // The array name is passed as the plain message; the localized message built below takes
        // both names as arguments.
        super(arrayName);

        // Arguments are positional: the array name fills {0} and the volume name fills {1} in
        // VOLUME_NOT_FOUND, so keep this order.
        setVolumeName(volumeName);
        getSupport().addMessageArg(arrayName);
        getSupport().addMessageArg(volumeName);
        getSupport().initMessage(Localization.RES_VOLUME_NOT_FOUND);
    }

    /**
     * The specified storage volume could not be found.
     */
    public static final String VOLUME_NOT_FOUND =
        "The specified storage volume ({1}) was not found on array ({0}).";
}
