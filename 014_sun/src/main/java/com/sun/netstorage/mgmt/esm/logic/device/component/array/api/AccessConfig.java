package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.LunMappingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunMaskingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An interface to LUN mapping and masking.
 */
public interface AccessConfig extends Remote {

    /**
     * Unique ID for the SCCS revision of this interface.
     */
    static final String SCCS_ID = "@(#)AccessConfig.java 1.10   03/11/20 SMI";

    //===========================================================================
    // Accessors
    //===========================================================================

    /**
     * <p> Gets the mapping for all volumes when mapped to an initiator.   The
     * LUN Mapping is the number of a particular initiator (WWPN) to a volume. Where
     * there's more than one volume to a particular initiator, then the same LUN
     * Mapping will be used. For example:
     *
     * Vol1 -> Initiator#1 -> LUN 0
     * Vol2 -> Initiator#1 -> LUN 0
     *
     * Vol1 -> Initiator#2 -> LUN 1
     * Vol2 -> Initiator#2 -> LUN 1
     *
     * Vol3 -> Initiator#3 -> LUN 0
     *
     * The purpose of LUN Mapping is to allow a single volume to be mapped
     * to a single server but each server having its different LUN numbering
     * scheme (different among each server). In above example, Vol1 can be
     * mapped to both Initiator#1 & #2 but to each initiator is a different
     * LUN (LUN 0 for initiator#1 & LUN 1 for initiator#2)
     *
     * <p> Note: one initiator mapped to one LUN.
     *
     * @param theArrayName specify name of the storage managed by the agent.
     *
     * @return LunMapping[] the mapping of each initiator(portWWN) to the LUN
     * @throws AccessException if to obtain the requested information.
     *
     * @pre theArray != null
     */
    public LunMappingInfo[] getLunMapping(String theArrayName)
            throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Gets the masking of all the storage element(volume) to the host
     * bus adapter(initiator). The LUN Masking is the access rights granted
     * to a server to read/write a particular volume. Where readonly is
     * specified, the volume only allows READ operation from the host and
     * disallow any WRITE.
     *
     *
     * <br>
     * <p> Note: there's only ONE LUN masking of a volume to an initiator
     *
     * @param theArrayName specify name of the storage.
     * @param theInitiatorPortWWN specify the initiator port WWN it is interested in.
     *
     * @return the LunMasking of all volume mapped to the initiator port WWN,
     * or null if no LUN Masking to a particular initiator.
     * @throws AccessException if to obtain the requested information.
     *
     * @pre theArray != null
     * @pre theInitiatorPortWWN != null
     */
    public LunMaskingInfo getLunMasking(String theArrayName,
                                           String theInitiatorPortWWN)
            throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Gets the LUN Size and Number for the specified volume and the
     * number (LUN Number) for a volume mapped to an initiator (usually
     * to a host).
     *
     * @param theArrayName specify name of the storage where the volume resides.
     * @param theVolumeNames specify the volumes of concern.
     *
     * @return the LUN number and size for the volume.
     * @throws AccessException if to obtain the requested information.
     *
     * @pre theArray != null
     * @pre theVolumeName != null
     * @pre (theVolumeName.length > 0)
     */
    public LunNumberInfo getLunNumberInfo(String theArrayName,
                                             String[] theVolumeNames)
            throws RemoteException, AgentException, ArrayHelperException;

    //===========================================================================
    // Mutators
    //===========================================================================

    /**
     * <p> Maps a volume to a number of initiators to be masked with READWRITE
     * operation to the specified target.   The mapped volume will be reported
     * by the number (LUN_NUMBER) provided to the initiators. </p>
     *
     * @param theArrayName specify name of the array (SAN)
     * @param theVolumeName specifies the target volume to map.
     * @param theInitiatorPortWWNs specify the initiators connected to the
     * volume.
     * @param theLunNumber specify the number by which the target volume shall
     * be reported to the host(s).
     *
     * @throws AccessException if the mapping fails.
     *
     * @pre theArray != null
     * @pre theVolumeName != null
     * @pre ((theInitiatorPortWWNs != null) && (theInitiatorPortWWNs.length > 0))
     * @pre theLunNumber >= 0
     */
    public void mapVolume(String theArrayName,
                              String theVolumeName,
                              String[] theInitiatorPortWWNs,
                              int theLunNumber)
            throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Unmaps a volume from the given set of initiators. </p>
     *
     * @param theArrayName specify name of the array (SAN)
     * @param theVolumeName specifies the target volume to unmap.
     * @param theInitiatorPortWWNs specify the initiators to unmap from.
     *
     * @throws StorageExcetion if the unmapping fails
     *
     * @pre theArray != null
     * @pre theVolumeName != null
     * @pre ((theInitiatorPortWWNs != null) && (theInitiatorPortWWNs.length > 0))
     */
    public void unmapVolume(String theArrayName,
                                String theVolumeName,
                                String[] theInitiatorPortWWNs)
            throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Masks a volume for a set of initiators and storage port.
     *
     * @param theArrayName specify name of the array (SAN) where the volume
     * resides.
     * @param theTargetName specifies the target volume for masking.
     * @param theInitiatorPortWWNs specify the initiator port string.
     * @param theStoragePortWWN specifies the storage port for the masking
     * @param theLunMasking must be of value:
     * StoragePermission.READONLY or StoragePermission.READWRITE
     *
     * @throws AccessException if unable to set
     *
     * @pre theArray != null
     * @pre theTargetName != null
     * @pre theInitiatorPortWWN != null
     * @pre theStoragePortWWN != null
     * @pre ((theLunMasking == StoragePermission.READONLY) ||
     * (theLunMasking == StoragePermission.READWRITE))
     */
    public void maskVolume(String theArrayName,
                              java.lang.String theTargetName,
                              String[] theInitiatorPortWWNs,
                              String theStoragePortWWN,
                              StoragePermission theLunMasking)
            throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> unmasks the volume from the initiator.
     *
     * @param theArrayName specify name of the array (SAN)
     * @param theTargetName specifies the target volume t
     * @param theInitiatorPortWWNs specify the initiator port WWNs
     * @param theStoragePortWWN specifies the storage port WWN.
     *
     *
     * @throws StorageException if unable to unmask the volume
     *
     * @pre theArray != null
     * @pre theTargetName != null
     * @pre theInitiatorPortWWN != null
     * @pre theStoragePortWWN != null
     */
    public void unmaskVolume(String theArrayName,
                                java.lang.String theTargetName,
                                String[] theInitiatorPortWWNs,
                                String theStoragePortWWN)
            throws RemoteException, AgentException, ArrayHelperException;

}
