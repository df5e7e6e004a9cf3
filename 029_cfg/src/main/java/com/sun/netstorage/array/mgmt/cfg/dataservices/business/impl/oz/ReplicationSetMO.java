/*
 * Holds the state of one replication set as plain fields, each with a getter and a setter that
 * store and return values unchanged. Nested interfaces supply the integer codes expected in the
 * int fields for role, synchronization progress, mode, consistency group, priority and
 * auto-synchronization. No setter checks its argument against those codes, and the object performs
 * no I/O of its own.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetMOInterface;

/*
 * Represents a replication set, pairing a local volume with a remote volume.
 */
public class ReplicationSetMO
    extends CoreManagedObject
    implements ReplicationSetMOInterface
{

    private static final String sccs_id =
        "@(#)ReplicationSetMO.java    1.5    05/03/31    SMI";

    /**
     * Codes for myAutoSynchronize; the field's default of 0 reads as MANUAL.
     */
    public interface ReplicationSetAutoSynchronization {
        int MANUAL = 0;
        int AUTO = 1;
    };

    public interface ReplicationSetConsistencyGroup {
        int CONSISTENCY_GROUP_NO = 0;
        int CONSISTENCY_GROUP_YES = 1;
        int CONSISTENCY_GROUP_NA = 2;
    };

    /**
     * Activity codes use the name SUSPEND with value 0, while the progress code SUSPEND below is
     * 4, so the two sets must not be mixed.
     */
    public interface ReplicationSetActivity {
        int SUSPEND = 0;
        int RESUME = 1;
    };

    public interface ReplicationSetMode {
        int SYNCHRONOUS = 0;
        int ASYNCHRONOUS = 1;
    };

    /**
     * Priority codes for myReplicationPriority run from 0 to 4, with 5 marking an unknown
     * priority.
     */
    public interface ReplicationSetReplicationPriority {
        int PRIORITY_0 = 0;
        int PRIORITY_1 = 1;
        int PRIORITY_2 = 2;
        int PRIORITY_3 = 3;
        int PRIORITY_4 = 4;
        int PRIORITY_UNKNOWN = 5;
    };

    /**
    * Possible Roles.
    */
    public interface ReplicationSetRole {
        int PRIMARY = 0;
        int SECONDARY = 1;
        /**
         * INVALID is 2, the next code after the two real roles; a new object starts as PRIMARY
         * because myRole defaults to 0.
         */
        int INVALID = 2;
    };

    /**
    * Possible Sync Progresses.
    */
    public interface ReplicationSetSynchronizationProgress {
        int SYNCHRONIZED = 0;
        int UNSYNCHRONIZED = 1;
        int SYNCHRONIZING = 2;
        int NOTREADY = 3;
        int SUSPEND = 4;
        int FAILED = 5;
        int FAILEDSUSPENDED = 6;
    };

    /**
     * String fields start null and stay null until set; they are package-private, so classes in
     * this package can also assign them directly.
     */
    String myArrayWWN = null;
    String myVolume = null;
    String myRemoteVolume = null;
    String myRemoteVolumeWWN = null;
    String myReplicationPeer = null;
    String myReplicationPeerWWN = null;

    /**
     * Every int field defaults to 0, which is the first code of its matching interface, so a fresh
     * object reports PRIMARY, SYNCHRONIZED, SYNCHRONOUS and CONSISTENCY_GROUP_NO.
     */
    int myRole = 0;
    int mySynchronizationProgress = 0;
    int myMode = 0;
    int myConsistencyGroup = 0;
    /**
     * Usable capacity is a long, and its unit is fixed by whoever calls setUsableCapacity, not by
     * this class.
     */
    long myUsableCapacity = 0;
    int myReplicationPriority = 0;
    int myAutoSynchronize = 0;

    public String getArrayWWN() {
        return myArrayWWN;
    }

    public String getVolume() {
        return myVolume;
    }

    public String getRemoteVolume() {
        return myRemoteVolume;
    }

    public String getRemoteVolumeWWN() {
        return myRemoteVolumeWWN;
    }

    public String getReplicationPeer() {
        return myReplicationPeer;
    }

    public String getReplicationPeerWWN() {
        return myReplicationPeerWWN;
    }

    public int getRole() {
        return myRole;
    }

    public int getSynchronizationProgress() {
        return mySynchronizationProgress;
    }

    public int getMode() {
        return myMode;
    }

    public int getConsistencyGroup() {
        return myConsistencyGroup;
    }

    public long getUsableCapacity() {
        return myUsableCapacity;
    }

    public int getReplicationPriority() {
        return myReplicationPriority;
    }

    public int getAutoSynchronize() {
        return myAutoSynchronize;
    }




    public void setArrayWWN(String arrayWWN) {
        myArrayWWN = arrayWWN;
    }

    public void setVolume(String volume) {
        myVolume = volume;
    }

    public void setRemoteVolume(String remoteVolume) {
        myRemoteVolume = remoteVolume;
    }

    public void setRemoteVolumeWWN(String remoteVolumeWWN) {
        myRemoteVolumeWWN = remoteVolumeWWN;
    }

    public void setReplicationPeer(String replicationPeer) {
        myReplicationPeer = replicationPeer;
    }

    public void setReplicationPeerWWN(String replicationPeerWWN) {
        myReplicationPeerWWN = replicationPeerWWN;
    }

    /**
     * Any int is accepted, so setRole(7) stores 7 even though ReplicationSetRole defines only 0 to
     * 2.
     */
    public void setRole(int role) {
        myRole = role;
    }

    public void setSynchronizationProgress(int synchronizationProgress) {
        mySynchronizationProgress = synchronizationProgress;
    }

    public void setMode(int mode) {
        myMode = mode;
    }

    public void setConsistencyGroup(int consistencyGroup) {
        myConsistencyGroup = consistencyGroup;
    }

    public void setUsableCapacity(long usableCapacity) {
        myUsableCapacity = usableCapacity;
    }

    public void setReplicationPriority(int replicationPriority) {
        myReplicationPriority = replicationPriority;
    }

    public void setAutoSynchronize(int autoSynchronize) {
        myAutoSynchronize = autoSynchronize;
    }

}
