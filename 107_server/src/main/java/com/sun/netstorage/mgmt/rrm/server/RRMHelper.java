package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil;

import java.math.BigInteger;
import java.rmi.RemoteException;

/**
 * The replication operations that span the two sides of a set or group, as RRMManagerImpl hands
 * them on; RRMHelperFactory picks the subclass for the device type (RRMUnityHelper for the 6920).
 */
public abstract class RRMHelper {

    public abstract void createSet(CreateSetVO vo)
            throws RRMException, RemoteException;

    public abstract void deleteSet(String pKey, String sKey)
            throws RRMException, RemoteException;

    public abstract void deleteGroup(String pKey, String sKey)
            throws RRMException, RemoteException;

    public abstract void addSetToGroup(String pSetKey, String sSetKey,
            String pGroupKey, String sGroupKey)
            throws RRMException, RemoteException;

    public abstract void extendSet(String pSetKey, String sSetKey,
            BigInteger byteSize)
            throws RRMException, RemoteException;

    public abstract void toAsyncMode(String pKey, String sKey, int type,
            ModifyAsyncQPropsVO arvo)
            throws RRMException, RemoteException;

    public abstract void toSyncMode(String pKey, String sKey, int type)
            throws RRMException, RemoteException;

    public abstract void reverseRole(String primaryKey, String secondaryKey,
            int type, boolean allowForSingleSide)
            throws RRMException, RemoteException;

    public abstract void scoreboardSet(String fsetKey, boolean cancel)
            throws RRMException, RemoteException;

    public abstract void scoreboardGroup(String pgroupKey, boolean cancel)
            throws RRMException, RemoteException;

    public abstract void removeSetFromGroup(String pSetKey, String sSetKey)
            throws RRMException, RemoteException;

    /**
     * Synchronizes one set: the system of the set's device, reached through the manager, runs
     * the synchronization of the given type.
     *
     * @param setKey the key of the set.
     * @param syncType the type of synchronization.
     */
    public void synchronizeSet(String setKey, int syncType)
            throws RRMException, RemoteException {
        String deviceId =
            DataStoreOperation.getDeviceId(ReplicationSet.class, setKey);
        RRMManager manager = (RRMManager) RMIUtil.lookup("RRMManager");
        manager.connectTo(deviceId).syncSet(setKey, syncType);
    }
}
