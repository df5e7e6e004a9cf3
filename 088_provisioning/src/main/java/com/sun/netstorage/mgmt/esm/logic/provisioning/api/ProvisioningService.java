package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.Service;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.RemoteException;

/**
 * <p>ProvisioningService interface.</p>
 */
public interface ProvisioningService extends Service {
    /**
     * HOST_KEY and PORT_KEY name stored results. createVolume with mapping on yields one key per
     * host port, and each key has to be stored under a unique name so results can be found again.
     * A null zone configuration means no zoning is done. The methods declare
     * IllegalArgumentException for unknown hosts or arrays, and getArraysCapableOfVolume returns
     * only arrays whose port setup also suits the given host.
     */
    static final String sccs_id = "@(#)ProvisioningService.java 1.8    03/11/13 SMI";

    /**
     * The default key to the HostInfo object should the caller choose to use
     * the saved approach. The end-object of this key would be the HostInfo
     * object.
     */
    public static final String HOST_KEY = "host_key";

    /**
     * The default key to all the ports.
     * NULL is not a valid HostID, so if passed in that is NULL, the service
     * will retrieve all the ports available to all the hosts.
     */
    public static final String PORT_KEY = "port_key";

    /** This method provisions a volume. If successful, the resultant keys are
     *  1. If 'doMapping' is true, number of keys = number of host ports.
     *  2. Upon saving the result to persistent storage, each key must
     *     be uniquely stored, for persistence of the result and search of
     *     the latter from persistent storage.
     *
     *  @param zConf zone configuration, null if zoning is not to be done.
     *  @param vConf volume configuration
     *  @return result
     *  @throws ProvisioningException any ProvisioningException.
     *  @throws RemoteException any RemoteException.
     *  @throws IllegalArgumentException Not thrown.
     *  @throws IdentityException any Identity Exceptions
     *  @throws ArrayException any Array Exceptions
     *  @throws ZoningException Failed to zone, or failed to retreive original
     *  zones
     */
    public ESMResult createVolume(ZoneConfig zConf, VolumeConfig vConf)
        throws ProvisioningException, RemoteException,
        IllegalArgumentException, IdentityException, ArrayException,
        ZoningException;


    /**
     * Generates the storage settings to present to the user for array target ID
     * specified.
     *
     * @param targetId Target Array ID.
     * @return StorageSettings[] List of storage settings available for the array
     * @throws ProvisioningException any ProvisioningException.
     * @throws RemoteException any RemoteException.
     * @throws IllegalArgumentException if array is not found in the table of
     *  discovered arrays.
     * @throws IdentityException any type of identity problems
     * @throws ArrayException any type of array problems
     */
    public StorageSetting[] getStorageSettings(Identity targetId)
        throws ProvisioningException, RemoteException,
        IllegalArgumentException, IdentityException, ArrayException;

   /**
     * Generate a list of arrays that is capable of creating the requested
     * volume with the requested storage setting
     *
     * Note that the arrays returned also are arrays with a port configuration
     * that will work with the particular host as well.
     *
     * @param hostId Particular host ID.
     * @param setting Storage setting preferred.
     * @param size thre desired size of the volume
     * @return ArrayInfo[] List of arrays that fulfill all the requirements
     * @throws ProvisioningException any ProvisioningException.
     * @throws RemoteException any RemoteException.
     * @throws IllegalArgumentException If host ID does not refer to a valid
     *  host.
     * @throws IdentityException  any problems with identity
     * @throws ArrayException any array exceptions
     *
     */
    public ArrayInfo[] getArraysCapableOfVolume(Identity hostId,
        StorageSetting setting, long size) throws ProvisioningException,
        RemoteException, IllegalArgumentException, IdentityException,
        ArrayException;

    /**
     * Returns all the array ports through which LUNs could be mapped.
     *
     * @param arrayId Particular array ID.
     * @return List of array ports
     * @throws ProvisioningException any ProvisioningException.
     * @throws RemoteException any RemoteException.
     * @throws IllegalArgumentException If arrayId does not refer to an array or
     * if the array does not have any valid ports.
     * @throws IdentityException any problem with Identity
     */
    public PortInfo[] getArrayTargets(Identity arrayId)
        throws ProvisioningException, RemoteException,
        IllegalArgumentException, IdentityException;


    /**
     * Retrieve the host info object for the requested host
     *
     * @param arrayId array to check.
     * @param hostId hostID to check.
     * @return result HostInfo object.
     * @throws ProvisioningException any ProvisioningException.
     * @throws RemoteException any RemoteException.
     * @throws IllegalArgumentException If hostID is a non-host, the host's
     * array is not found, or if arrayId is a non-array.
     * @throws IdentityException any identity exception
     * @throws ArrayException any array exception.
     */
    public HostInfo getHostInfo(Identity hostId, Identity arrayId)
        throws ProvisioningException,
        RemoteException, IllegalArgumentException, IdentityException,
        ArrayException;

    /**
     * This method retrieves a list of FC zone information from all fabrics
     * found on all hosts, based on the Volume requirements provided which
     * includes the arrayId, the targetPortWWN, the initiator WWNs.
     *
     * @param arrayId array managing the Volume.
     * @param targetPortWWN targetPort part of the volume.
     * @param initiatorWWNs initiatorPorts part of the volume.
     * @return result the list of fabric configurations.
     * @throws ProvisioningException any ProvisioningException.
     * @throws RemoteException any RemoteException.
     * @throws IllegalArgumentException Not thrown.
     * @throws IdentityException any identity exceptions
     * @throws ZoningException Will wrap any exceptions occured during zoning
     *  related operation.
     */
    public ZoneInfo getZoneInfo(Identity arrayId, String targetPortWWN,
        String[] initiatorWWNs) throws ProvisioningException,
        RemoteException, IllegalArgumentException, IdentityException,
        ZoningException;

}
