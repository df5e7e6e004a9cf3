package com.sun.netstorage.mgmt.esm.logic.array.spi;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.rmi.RemoteException;

/**
 * Stub array configuration op that simulates creating a new volume by
 * generating sequential volume IDs. <p>
 * 
 */
public class StubCreateVolumeOp extends ArrayConfigOp {

    private static final String SCCS_ID = "@(#)StubCreateVolumeOp.java 1.7   04/04/01 SMI";

    /**
     * Internal Attributes
     */
    private final String myPoolId;

    private final long mySize;

    private final StorageSetting mySetting;

    /**
     * Shared by every instance in the JVM, so IDs are unique per process, not per array; it
     * restarts at zero on reload.
     */
    private static int volumeNo = 0;

    /**
     * Constructor.
     * 
     * @param assoc
     *                the array or volume identity on the target array.
     * @param pool
     *                the ID of the pool in which to allocate.
     * @param size
     *                the proposed size of the volume.
     * @param setting
     *                a storage setting for volume creation.
     */
    public StubCreateVolumeOp(
            Identity assoc, String pool, long size, StorageSetting setting) {
        super(assoc);
        myPoolId = pool;
        mySize = size;
        mySetting = setting;
    }

    /**
     * Constructor.
     * 
     * @param assoc
     *                an identity associated with the array or a volume on the
     *                target array.
     * @param size
     *                the proposed size of the volume.
     * @param setting
     *                a storage setting for volume creation.
     */
    public StubCreateVolumeOp(Identity assoc, long size, StorageSetting setting) {
        // Pool ID is null here; the stub never reads it.
        this(assoc, null, size, setting);
    }

    /**
     * The ID of the newly created volume. Set to <code>null</code> until the
     * operation executes successfully. From then on it keeps the value for the
     * last successful execution.
     */
    private String myVolumeId = null;

    /**
     * ID of the newly created volume. This method will always return
     * <code>null</code> when the operation has not been executed
     * successfully.
     * 
     * @return ID of the newly created volume.
     */
    public final String getVolumeId() {
        return myVolumeId;
    }

    /**
     * Implementation of ArrayConfigOp#doArrayConfigOperation.
     * 
     * @throws RemoteException
     *                 when some network connectivity error has occurred.
     * @see com.sun.netstorage.mgmt.esm.logic.array.spi.ArrayConfigOp#doArrayConfigOperation()
     */
    protected final void doArrayConfigOperation() throws RemoteException {
        // Each execution takes a new number, so running the same op twice overwrites myVolumeId
        // with a different ID.
        myVolumeId = "vol" + getVolumeNo();
    }

    /**
     * Synchronized on the class so concurrent ops never receive the same number; the first ID
     * issued is "vol1". The counter wraps to negative after Integer.MAX_VALUE calls.
     */
    private static final synchronized int getVolumeNo() {
        return (++volumeNo);
    }

    /**
     * Implementation of ArrayConfigOp#getArrayConfigParameters.
     * 
     * @return parameters of the volume creation.
     * @see com.sun.netstorage.mgmt.esm.logic.array.spi.ArrayConfigOp#getArrayConfigParameters()
     */
    protected final Object[] getArrayConfigParameters() {
        // Same parameter layout as the real create op, so callers can treat both alike.
        return new Object[] { getArrayId(), myPoolId, new Long(mySize),
                mySetting };
    }
}
