package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Interface that defines methods necessary for performing a synchronization
 * operation.
 */
public interface ISyncRequest extends Request {
    /**
     * Values returned by getSyncType().
     */
    public static final int FULL   = 1;
    public static final int UPDATE = 2;

    /**
     * Denotes whether the synchronization is a full synch or an update.
     *
     * @return <code>FULL</code> for a full synchronization or <code>UPDATE</code>
     *         for just adding new blocks.
     */
    public int getSyncType();

    /**
     * Method to allow arbitrary methods to check if the synch is full or not.
     */
    public boolean isFullSync() throws RRMException;
}
