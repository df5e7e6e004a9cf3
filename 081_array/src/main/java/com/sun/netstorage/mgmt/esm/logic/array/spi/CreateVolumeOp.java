package com.sun.netstorage.mgmt.esm.logic.array.spi;

import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * Array Configuration op that allows creating a new volume. <p>
 * 
 */
public class CreateVolumeOp extends ArrayConfigOp {

    private static final String SCCS_ID = "@(#)CreateVolumeOp.java 1.15   04/04/13 SMI";

    /**
     * Fixed so serialized forms stay compatible as long as the fields are unchanged.
     */
    static final long serialVersionUID = 1650009577470952751L;

    private final String myPoolId;

    private final long mySize;

    private final StorageSetting mySetting;

    /** The masking of the new volume: its targets and initiators (null: none), permission, LUN. */
    private Identity[] myTargets;

    private Identity[] myInitiators;

    private StoragePermission myPermission;

    private int myLun;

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
    public CreateVolumeOp(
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
    public CreateVolumeOp(Identity assoc, long size, StorageSetting setting) {
        // Delegates with a null pool ID, leaving the pool choice to the array.
        this(assoc, null, size, setting);
    }

    /**
     * Constructor of a create that then masks the new volume to the initiators through the
     * targets with the permission at the LUN (-1: the lowest free one).
     */
    public CreateVolumeOp(Identity assoc, long size, StorageSetting setting, Identity[] targets,
            Identity[] initiators, StoragePermission permission, int lun) {
        this(assoc, null, size, setting);
        myTargets = targets;
        myInitiators = initiators;
        myPermission = permission;
        myLun = lun;
    }

    /**
     * The ID of the newly created volume. Set to <code>null</code> until the
     * operation executes successfully. From then on it keeps the value for the
     * last successful execution.
     */
    private String myVolumeId = null;

    /**
     * ID of the Pool in which the associated array should allocate
     * volume.
     */
    public final String getPoolId() {
        return myPoolId;
    }

    /**
     * Size of the proposed volume.
     * 
     * @return size in bytes.
     */
    public final long getSize() {
        return mySize;
    }

    /**
     * A storage setting for volume creation.
     * 
     * @return a storage setting for volume creation.
     */
    public final StorageSetting getStorageSetting() {
        return mySetting;
    }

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
     * Implementation of {@link ArrayConfigOp#doArrayConfigOperation}.
     * 
     * @throws ArrayException
     *                 when some array error has occurred.
     * @throws IdentityException
     *                 when the specified identity cannot be found.
     * @throws RemoteException
     *                 when some network connectivity error has occurred.
     * 
     * @see com.sun.netstorage.mgmt.esm.logic.array.spi.ArrayConfigOp#doArrayConfigOperation()
     */
    protected final void doArrayConfigOperation() throws RemoteException,
            IdentityException, ArrayException {
        // The pool ID is not passed here; it is only reported through getArrayConfigParameters and
        // getPoolId, so the array service chooses where to allocate.
        Identity newVolume = getArrayService().createVolume(getArrayId(),
                mySize, mySetting);
        // A null identity leaves myVolumeId untouched, so an earlier successful run's ID survives
        // and a first run stays null.
        if (newVolume != null) {
            myVolumeId = newVolume.getValue();
            if (myInitiators != null) {
                getArrayService().maskVolume(newVolume, myTargets, myInitiators, myPermission,
                        myLun);
            }
        }
    }

    /**
     * Implementation of
     * {@link ArrayConfigOp#getArrayConfigParameters}.
     * 
     * @return parameters of the volume creation.
     * 
     * @see com.sun.netstorage.mgmt.esm.logic.array.spi.ArrayConfigOp#getArrayConfigParameters()
     */
    protected final Object[] getArrayConfigParameters() {
        // The size is boxed as a Long so the primitive can sit in the Object array; myPoolId may
        // be null when the three-argument constructor was used.
        return new Object[] { getArrayId(), myPoolId, new Long(mySize),
                mySetting };
    }

    /**
     * @see com.sun.netstorage.mgmt.esm.logic.array.spi.ArrayConfigOp#getArrayConfigDescription()
     * 
     */
    protected final String getArrayConfigDescription() {
        StringBuffer result = new StringBuffer();
        // Formats with the default locale's grouping, e.g. 1073741824 may print as
        // "1,073,741,824".
        String sizeDisplay = NumberFormat.getIntegerInstance().format(mySize);
        result.append("Create Volume on ");
        result.append(getArrayDisplayName());
        result.append(": size=");
        result.append(sizeDisplay);
        result.append(" bytes, setting=");
        // mySetting is dereferenced here, so a null setting makes the description throw
        // NullPointerException.
        result.append(mySetting.getId());
        if (myInitiators != null) {
            result.append(", masked to ").append(Arrays.asList(myInitiators));
            result.append(" through ").append(myTargets == null ? (Object) "none" : Arrays.asList(myTargets));
            result.append(" at LUN ").append(myLun < 0 ? "auto" : String.valueOf(myLun));
            result.append(" with ").append(myPermission);
        }
        return result.toString();
    }

    /**
     * @see com.sun.netstorage.mgmt.esm.logic.array.spi.ArrayConfigOp#getArrayConfigResult()
     * 
     */
    protected String getArrayConfigResult() {
        StringBuffer result = new StringBuffer();
        result.append("Volume has been created: ");
        // Prints "null" if the operation has not set a volume ID.
        result.append(getVolumeId());
        return result.toString();
    }

}
