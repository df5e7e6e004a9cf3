package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * Storage pool could not be found.  Holds the name of the array and pool.
 *
 * @version $Revision: 1.1 $
 */
public final class PoolNotFoundException extends PoolException {

    /**
     * Initialize the exception with the arrayname and pool name.
     *
     * @param arrayName The name of the array pool could not be found on.
     * @param poolName The name of the pool that could not be found.
     * @pre poolName != null
     */
    public PoolNotFoundException(final String arrayName,
                                      final String poolName) {
        // The array name is passed as the plain message; the localized message built below takes
        // both names as arguments.
        super(arrayName);

        // Arguments are positional: the array name fills {0} and the pool name fills {1} in
        // POOL_NOT_FOUND, so keep this order.
        setPoolName(poolName);
        getSupport().addMessageArg(arrayName);
        getSupport().addMessageArg(poolName);
        getSupport().initMessage(Localization.RES_POOL_NOT_FOUND);
    }

    /**
     * The specified storage pool could not be found.
     */
    public static final String POOL_NOT_FOUND =
        "The specified storage pool ({1}) was not found on the array ({0})"
        + ".";
}
