package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.io.Serializable;

/**
 * <p/>
 * Exposes low level interface available for some business objects, meant to facilitate
 * internal communication between objects.
 * <p/>
 */

public interface CoreInstanceInterface extends Serializable {

    /**
     * Initializes all cookies required for the operation.  This operation
     * will initialize the operation based on data obtained from the
     * <code>ConfigContext</code> passed in as argument.
     *
     * @param context A <code>ConfigContext</code> reference to an active connection to the remote host.
     *
     * @throws ConfigMgmtException If an error occurs.
     */
    public void init(ConfigContext context)
            throws ConfigMgmtException;

    /**
     * Method used to persist changes to the lower layers.
     *
     * @throws ConfigMgmtException if there is an error during the make it persistant process.
     */
    public void save()
            throws ConfigMgmtException;

    /**
     * Method used to reload data from the persisted store.  If any changes to instances
     * have been done, these will be lost upon reload.
     *
     * @throws ConfigMgmtException if there is an error during the reload process.
     */
    public void reload()
            throws ConfigMgmtException;
}
