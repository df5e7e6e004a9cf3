/*
 * Serves as the entry point to one device at one timestamp, routing each domain-model request to a
 * per-type helper (alarm, group, port, set, pool, volume, device and replication-configuration).
 * Each public operation builds a new helper bound to this target and returns whatever the helper
 * returns. getList picks its helper by comparing the requested class against domain classes
 * resolved by name and cached in static fields. Bitmaps and replication queues have no helper
 * here, and neither does a group snapshot, so those operations return null or an empty list
 * instead of failing. Instances come from the static factory or from the constructors.
 */
package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.server.request.AddSetToGroupRequest;
import com.sun.netstorage.mgmt.rrm.server.request.CreateReplicationSetRequest;
import com.sun.netstorage.mgmt.rrm.server.request.DeleteRequest;
import com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest;
import com.sun.netstorage.mgmt.rrm.server.request.IScoreboardRequest;
import com.sun.netstorage.mgmt.rrm.server.request.ISyncRequest;
import com.sun.netstorage.mgmt.rrm.server.request.PortReplicationRequest;
import com.sun.netstorage.mgmt.rrm.server.request.RemoveSetFromGroupRequest;
import com.sun.netstorage.mgmt.rrm.server.request.SnapshotRequest;
import com.sun.netstorage.mgmt.rrm.server.target.Target;
import com.sun.netstorage.mgmt.rrm.server.target.TargetFactory;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.ArrayList;
import java.util.Date;

public class TargetImpl extends BaseTarget implements Target {

    //----------------------------------------------------------------------
    //
    // STATIC FACTORY
    //
    //----------------------------------------------------------------------

    static final TargetFactory factory = new TargetFactory(2) {

        protected Target getTarget(Device device, Date date)
            throws RRMException {

            // Each call yields a new TargetImpl; nothing is reused between devices or timestamps.
            return new TargetImpl(device, date);
        }
    };

    //----------------------------------------------------------------------
    //
    // CONSTRUCTORS
    //
    //----------------------------------------------------------------------

    public TargetImpl() {
        // Passes a null device and the current time to BaseTarget, so an instance built this way
        // carries no device.
        super((Device) null, (new Date()));
    }

    public TargetImpl(Device device, Date timestamp) {
        super(device, timestamp);
        return;
    }

    //----------------------------------------------------------------------
    //
    // PUBLIC INTERFACE
    //
    //----------------------------------------------------------------------

    public ArrayList getList(Class rrmClass)
        throws RRMException {

        // Every branch below either assigns list or throws, so list is always set before the
        // return.
        ArrayList list;

        // Each domain class is resolved by name the first time getList runs and then kept in the
        // shared static fields, so later calls skip loadClass. The checks are not synchronized, so
        // two threads calling first may both resolve a class and both assign the result.
        if (alarmClass == null) {

            alarmClass =
                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm");
        }

        if (bitmapClass == null) {

            bitmapClass =
                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap");

        }

        if (consistencyGroupClass == null) {

            consistencyGroupClass = loadClass(
                "com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup");
        }

        if (deviceClass == null) {

            deviceClass =
                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device");
        }

        if (portClass == null) {
            portClass =
                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port");
        }

        if (replicationConfigurationClass == null) {

            replicationConfigurationClass = loadClass(
                "com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration");
        }

        if (replicationQueueClass == null) {

            replicationQueueClass = loadClass(
                "com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue");
        }


        if (replicationSetClass == null) {

            replicationSetClass = loadClass(
                "com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet");
        }

        if (storagePoolClass == null) {

            storagePoolClass = loadClass(
                "com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool");
        }

        if (volumeClass == null) {

            volumeClass =
                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume");
        }

        // Class.equals is an identity comparison, so only the exact domain class matches; a
        // subclass of one of these types matches no branch and reaches the exception. For example,
        // Volume.class routes to VolumeTargetImpl.getList.
        if (alarmClass.equals(rrmClass)) {

            list = (new AlarmTargetImpl(this)).getList();

        } else if (bitmapClass.equals(rrmClass)) {

            // Bitmaps, devices, replication configurations and replication queues are answered
            // with an empty list rather than an error.
            list = new ArrayList(0);

        } else if (consistencyGroupClass.equals(rrmClass)) {

            list = (new GroupTargetImpl(this)).getList();

        } else if (deviceClass.equals(rrmClass)) {

            list = new ArrayList(0);

        } else if ( portClass.equals (rrmClass) ) {

            list = (new PortTargetImpl(this)).getList();

        } else if (replicationConfigurationClass.equals(rrmClass)) {

            list = new ArrayList(0);

        } else if (replicationQueueClass.equals(rrmClass)) {

            list = new ArrayList(0);

        } else if (replicationSetClass.equals(rrmClass)) {

            list = (new SetTargetImpl(this)).getList();

        } else if (storagePoolClass.equals(rrmClass)) {

            list = (new PoolTargetImpl(this)).getList();

        } else if (volumeClass.equals(rrmClass)) {

            list = (new VolumeTargetImpl(this)).getList();


        } else {

            // Reached for any class outside the ten listed; a null rrmClass also gets here, but
            // then rrmClass.getName() throws NullPointerException instead.
            throw new UnsupportedOperationException(
                "No support for" + rrmClass.getName() +
                " objects on target.");
        }

        return (list);
    }

    //----------------------------------------------------------------------
    //
    // get*
    //
    //----------------------------------------------------------------------

    public Alarm getAlarm(Alarm object)
        throws RRMException {

        // Each getter builds a fresh helper bound to this target, so a helper instance keeps
        // nothing from one call to the next.
        return (new AlarmTargetImpl(this)).getAlarm(object);
    }

    public Bitmap getBitmap(Bitmap object)
        throws RRMException {

        // Bitmaps are not read from this device; callers always get null.
        return (null);
    }

    public Device getDevice(Device object)
        throws RRMException {

        // Device details and context verification both go through DeviceTargetImpl.
        return (new DeviceTargetImpl(this)).getDevice(object);
    }

    /**
     * Delegates the check of this target's device context to DeviceTargetImpl and passes on any
     * RRMException it throws.
     */
    public void verifyContext()
        throws RRMException {
        (new DeviceTargetImpl( this )).verifyContext();
    }

    public ConsistencyGroup getConsistencyGroup(ConsistencyGroup object)
        throws RRMException {

        return (new GroupTargetImpl(this)).getConsistencyGroup(object);
    }

    public ReplicationConfiguration getReplicationConfiguration(
        ConsistencyGroup object)
        throws RRMException {

        // Both overloads reach RepConfigTargetImpl; the argument type alone picks the group or set
        // form.
        return (new RepConfigTargetImpl(this)).getReplicationConfiguration(
            object);
    }

    public ReplicationConfiguration getReplicationConfiguration(
        ReplicationSet object)
        throws RRMException {

        return (new RepConfigTargetImpl(this)).getReplicationConfiguration(
            object);
    }

    public ReplicationSet getReplicationSet(ReplicationSet object)
        throws RRMException {

        return (new SetTargetImpl(this)).getReplicationSet(object);
    }

    public StoragePool getStoragePool(StoragePool object)
        throws RRMException {

        return (new PoolTargetImpl(this)).getStoragePool(object);
    }

    public ReplicationQueue getReplicationQueue(ReplicationQueue object)
        throws RRMException {

        // Replication queues are not read from this device and are always returned as null.
        return (null);
    }

    public Port getPort (Port object)
    throws RRMException{

        return (new PortTargetImpl(this)).getPort(object);
    }

    public Volume getVolume(Volume object)
        throws RRMException {

        return (new VolumeTargetImpl(this)).getVolume(object);
    }

    //----------------------------------------------------------------------
    //
    // create*
    //
    //----------------------------------------------------------------------

    public ConsistencyGroup addSetToGroup(AddSetToGroupRequest details,
                                          ReplicationSet set,
                                          ConsistencyGroup group)
                                          throws RRMException {
        // Group membership changes go to GroupTargetImpl, which returns the resulting group.
        return (new GroupTargetImpl(this)).addSetToGroup(details, set, group);
    }

    public ConsistencyGroup removeSetFromGroup(
                                          RemoveSetFromGroupRequest details,
                                          ReplicationSet set,
                                          ConsistencyGroup group)
                                          throws RRMException {
        return (new GroupTargetImpl(this)).removeSetFromGroup(
            details, set, group);
    }

    public ReplicationSet create(CreateReplicationSetRequest request)
        throws RRMException {

        // A replication set is created by SetTargetImpl from the request alone; no existing object
        // is passed in.
        return new SetTargetImpl(this).create(request);
    }

    //----------------------------------------------------------------------
    //
    // delete*
    //
    //----------------------------------------------------------------------

    public void delete(DeleteRequest details,
                       ConsistencyGroup object)
        throws RRMException {

        (new GroupTargetImpl(this)).delete(details, object);

        // Deleting a group returns nothing; failures surface only as an RRMException thrown by
        // GroupTargetImpl.
        return;
    }

    public void delete(DeleteRequest details,
                       ReplicationSet object) throws RRMException {

        (new SetTargetImpl(this)).delete(details, object);

        return;
    }

    //----------------------------------------------------------------------
    //
    // port replication enablement
    //
    //----------------------------------------------------------------------
    public Port enablePortForReplication (final PortReplicationRequest details,
                                     final Port port)
    throws RRMException {

        // Port enablement is handled by PortTargetImpl, which returns the resulting Port.
        return ( new PortTargetImpl( this )).enablePortForReplication ( details, port );
    }
     //----------------------------------------------------------------------
    //
    // extend*
    //
    //----------------------------------------------------------------------

    public StoragePool extend(ExtendRequest details,
                              StoragePool object)
        throws RRMException {

        return (new PoolTargetImpl(this)).extend(details, object);
    }

    public ReplicationQueue extend(ExtendRequest details,
                                   ReplicationQueue object)
        throws RRMException {

        // Extending a replication queue is a no-op that returns null, unlike the pool and volume
        // overloads, which delegate.
        return (null);
    }

    public Volume extend(ExtendRequest details,
                         Volume object)
        throws RRMException {
        return (new VolumeTargetImpl(this)).extend(details, object);
    }

    //----------------------------------------------------------------------
    //
    // *scoreboard
    //
    //----------------------------------------------------------------------

    public ReplicationSet scoreboard(IScoreboardRequest details,
                                     ReplicationSet object)
        throws RRMException {

        // Scoreboard, snapshot and sync for a replication set all go through SetTargetImpl.
        return (new SetTargetImpl(this)).scoreboard(details, object);
    }

    //----------------------------------------------------------------------
    //
    // *snapshot
    //
    //----------------------------------------------------------------------

    public ReplicationSet snapshot(SnapshotRequest details,
                                   ReplicationSet object)
        throws RRMException {

        return (new SetTargetImpl(this)).snapshot(details, object);
    }

    public ConsistencyGroup snapshot(SnapshotRequest details,
                                     ConsistencyGroup object)
        throws RRMException {

        // Snapshots of a consistency group are not carried out here; the call always returns null.
        return (null);
    }

    //----------------------------------------------------------------------
    //
    // sync*
    //
    //----------------------------------------------------------------------

    public ReplicationSet sync(ISyncRequest details,
                               ReplicationSet object)
        throws RRMException {

        return (new SetTargetImpl(this)).sync(details, object);
    }

    //----------------------------------------------------------------------
    //
    // DEBUG - object state
    //
    //----------------------------------------------------------------------

    public StringBuffer append(StringBuffer buffer, String indent) {

        buffer.append(indent);
        // Writes the indent, the class name, a newline and two spaces, then lets BaseTarget append
        // its state two spaces deeper; with indent "" the output starts "TargetImpl\n  " and
        // BaseTarget receives "  ".
        buffer.append("TargetImpl\n  ");

        super.append(buffer, indent + "  ");
        return (buffer);
    }

    //----------------------------------------------------------------------
    //
    // HELPER METHODS
    //
    //----------------------------------------------------------------------

    static Class loadClass(String className) {

        Class loadedClass = null;

        try {

            // Class.forName loads and initializes the class through this class's loader. A missing
            // class becomes a NoClassDefFoundError, an unchecked Error, so getList neither
            // declares it nor catches it.
            loadedClass = Class.forName(className);

        } catch (ClassNotFoundException cnfe) {

            throw new NoClassDefFoundError(cnfe.getMessage());
        }

        return (loadedClass);
    }


    //################################################################
    //
    // CACHED DOMAIN MODEL CLASSES
    //
    //################################################################

    static Class alarmClass;
    /**
     * These static fields, with alarmClass above, are shared by every TargetImpl. Each starts null
     * and is set once by getList the first time it is needed.
     */
    static Class bitmapClass;
    static Class consistencyGroupClass;
    static Class deviceClass;
    static Class portClass;

    static Class replicationConfigurationClass;
    static Class replicationQueueClass;
    static Class replicationSetClass;
    static Class storagePoolClass;
    static Class volumeClass;


}
