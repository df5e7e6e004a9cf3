package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;

import java.math.BigInteger;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * The ReplicationParametersCIM is the class that represents the replication parameters and the
 * characteristics between the primary and secondary data sets containing replication related data.
 */
public class ReplicationParametersCIM implements ReplicationParametersEnt1Interface {
    /** primary or secondary roles */
    private int role;

    /** synchronous or asynchronous modes */
    private int syncMode;

    /** automatic synchronization between the primary and secondary data sets */
    private boolean autoSync;

    /** Take a snapshot of the secondary data sets before synchronization with the primary data sets */
    private boolean snapBeforeSync;

    /** Create a snapshot of the secondary data set */
    private boolean snapSecondary;

    /** replication priority */
    private int priority = 128;

    /** Asynchronous queue write count */
    private int writeCount;

    /** Asynchronous queue block count */
    private BigInteger blockCount;

    /** Asynchronous queue time count */
    private int timeCount;

    /** Asynchronous queue action */
    private int queueAction;

    /** Asynchronous queue size */
    private BigInteger queueSize;

    /**
     * Holds the VDisk or StorageVolume found by getAsyncQStorage; it stays null until a lookup
     * succeeds and acts as the marker that the lookup was already done.
     */
    private Object asyncQueueStorage;

    /** CIM specific information */
    private ConfigContext context;

    /**
     * The CIMOM client taken from the context; it is set only by the CIMInstance constructor.
     */
    private CIMOMHandleWrapper handle;

    /**
     * The source instance whose object path is used for the association query; it is null when
     * values were given directly.
     */
    private CIMInstance cimInstance;

    /**
     * Initialize a ReplicationParametersCIM with information from a CIMInstance.
     * @param ci A CIMInstance containing data obtained from a CIM provider.
     * @param context The ConfigContext object containing a connection to a CIMOM and other
     * configuration parameters.
     */
    public ReplicationParametersCIM(CIMInstance ci, ConfigContext context) {
        String METHOD = "ReplicationParameters(CIMInstance, ConfigContext)";
        Trace.methodBegin(this, METHOD);
        this.context = context;
        // context must not be null here, or construction fails before any property is read.
        handle = context.getClient();
        cimInstance = ci;

        // The mandatory properties are read without a null check on the CIMProperty itself, so a
        // property missing from the instance throws NullPointerException. Only a null CIMValue is
        // traced, and the field keeps its Java default (0, false or null).
        CIMValue cvRole = ci.getProperty("Role").getValue(); // Mandatory property
        if (cvRole != null) {
            // A wrong CIM type for any property throws ClassCastException; the casts expect uint16
            // for Role, Mode and QueueAction, uint32 for QueueWrites and QueueTime, uint64 for
            // QueueBlockCount and QueueSize, and boolean for the flags.
            role = ((UnsignedInt16) cvRole.getValue()).intValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: role.");
        }

        CIMValue cvSyncMode = ci.getProperty("Mode").getValue(); // Mandatory property
        if (cvSyncMode != null) {
            syncMode = ((UnsignedInt16) cvSyncMode.getValue()).intValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: syncMode.");
        }

        CIMValue cvAutoSync = ci.getProperty("AutoSynchronize").getValue(); // Mandatory property
        if (cvAutoSync != null) {
            autoSync = ((Boolean) cvAutoSync.getValue()).booleanValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: autoSync.");
        }

        CIMValue cvSnapBefore = ci.getProperty("SnapBeforeResync").getValue(); // Mandatory property
        if (cvSnapBefore != null) {
            snapBeforeSync = ((Boolean) cvSnapBefore.getValue()).booleanValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: snapBeforeSync.");
        }

        CIMValue cvSnapSec = ci.getProperty("SnapSecondary").getValue(); // Mandatory property
        if (cvSnapSec != null) {
            snapSecondary = ((Boolean) cvSnapSec.getValue()).booleanValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: snapSecondary.");
        }

        CIMValue cvWriteCount = ci.getProperty("QueueWrites").getValue(); // Mandatory property
        if (cvWriteCount != null) {
            // intValue narrows the uint32 to a Java int, so values above Integer.MAX_VALUE come
            // back negative; for example 4294967295 is read as -1. QueueTime on the next property
            // is narrowed the same way.
            writeCount = ((UnsignedInt32) cvWriteCount.getValue()).intValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: writeCount.");
        }

        CIMValue cvBlockCount = ci.getProperty("QueueBlockCount").getValue(); // Mandatory property
        if (cvBlockCount != null) {
            // The uint64 counts are kept as BigInteger because values above Long.MAX_VALUE do not
            // fit a long.
            blockCount = ((UnsignedInt64) cvBlockCount.getValue()).bigIntValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: blockCount.");
        }

        CIMValue cvTimeCount = ci.getProperty("QueueTime").getValue(); // Mandatory property
        if (cvTimeCount != null) {
            timeCount = ((UnsignedInt32) cvTimeCount.getValue()).intValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: timeCount.");
        }

        CIMValue cvQueueAction = ci.getProperty("QueueAction").getValue(); // Mandatory property
        if (cvQueueAction != null) {
            queueAction = ((UnsignedInt16) cvQueueAction.getValue()).intValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: queueAction.");
        }

        CIMValue cvQueueSize = ci.getProperty("QueueSize").getValue(); // Mandatory property
        if (cvQueueSize != null) {
            queueSize = ((UnsignedInt64) cvQueueSize.getValue()).bigIntValue();
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: queueSize.");
        }

        // Unlike the properties above, a missing ReplicationPriority is tolerated at every level:
        // the property, its CIMValue and the wrapped value are each checked, and priority keeps
        // its default of 128 when any of them is absent.
        CIMProperty propPriority = ci.getProperty("ReplicationPriority"); // Optional property
        if (propPriority != null) {
            CIMValue cvPriority = propPriority.getValue();
            if (cvPriority != null) {
                UnsignedInt16 pVal = (UnsignedInt16) cvPriority.getValue();
                if (pVal != null) {
                    priority = pVal.intValue();
                } else {
                    Trace.error(this, METHOD, "Could not populate ReplicationParams: priority.");
                }
            } else {
                Trace.error(this, METHOD, "Could not populate ReplicationParams: priority.");
            }
        } else {
            Trace.error(this, METHOD, "Could not populate ReplicationParams: priority.");
        }

        Trace.methodEnd(this, METHOD);
    }

    /**
     * Initialize a ReplicationParametersCIM with the specified information.
     * @param role The replication role.
     * @param syncMode The synchronization mode.
     * @param snapBeforeSync true if a snapshot is to be created before synchronization.
     * @param snapSecondary true if a snapshot is to be created of the secondary data set.
     * @param autoSync To synchronize automatically, set autoSync to true.
     * @param priority The replication priority.
     * @param sizeOfQueue Defines the size of the queue.
     * @param actionOnQueue The action to be taken by the queue.
     * @param queueBlockCount Sets the number of blocks to trigger an action.
     * @param queueTimeCount Sets the time count to trigger an action.
     * @param queueWrites Number of writes at which the queue action is triggered.
     */
    public ReplicationParametersCIM(int role, int syncMode, boolean snapBeforeSync, boolean snapSecondary,
            boolean autoSync, int priority, BigInteger sizeOfQueue, int actionOnQueue, BigInteger queueBlockCount,
            int queueTimeCount, int queueWrites) {
        Trace.constructor(this);
        this.role = role;
        this.syncMode = syncMode;
        this.snapBeforeSync = snapBeforeSync;
        this.snapSecondary = snapSecondary;
        this.autoSync = autoSync;
        this.priority = priority;

        this.queueSize = sizeOfQueue;

        this.queueAction = actionOnQueue;
        this.blockCount = queueBlockCount;
        this.timeCount = queueTimeCount;
        this.writeCount = queueWrites;
        // Objects built here have no context, handle or cimInstance, and getCIMInstance returns
        // null for them.
        this.asyncQueueStorage = null;
    }

    public int getRole() {
        String METHOD = "getRole";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return role;
    }

    public int getSyncMode() {
        String METHOD = "getSyncMode";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return syncMode;
    }

    public boolean isAutoSync() {
        String METHOD = "isAutoSync";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return autoSync;
    }

    public boolean isSnapBeforeSync() {
        String METHOD = "isSnapBeforeSync";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return snapBeforeSync;
    }

    /**
     * This returns the snapSecondary flag, read from the SnapSecondary property or passed as
     * snapSecondary.
     */
    public boolean isSnapWithPrimary() {
        String METHOD = "isSnapWithPrimary";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return snapSecondary;
    }

    public int getAsyncQWriteCount() {
        String METHOD = "getAsyncQWriteCount";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return writeCount;
    }

    public BigInteger getAsyncQBlockCount() {
        String METHOD = "getAsyncQBlockCount";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return blockCount;
    }

    public int getAsyncQTimeCount() {
        String METHOD = "getAsyncQTimeCount";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return timeCount;
    }

    public int getAsyncQAction() {
        String METHOD = "getAsyncQAction";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return queueAction;
    }

    public int getPriority() {
        String METHOD = "getPriority";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return priority;
    }

    /**
     * Get the queue size, first looking up the async queue storage if it has not been loaded yet.
     */
    protected BigInteger getAsyncQueueSize(Object obj) {
        String METHOD = "getAsyncQueueSize";
        Trace.methodBegin(this, METHOD);
        // A null obj skips the lookup and returns whatever queueSize already holds, which may be
        // null.
        if (obj != null) {
            // The storage is looked up at most once after it has been found: once
            // asyncQueueStorage is set, the cached queueSize is returned with no further CIM call.
            if (asyncQueueStorage == null) {
                try {
                    getAsyncQStorage(obj);
                } catch (ConfigMgmtException cme) {
                    // The async queue storage could not be obtained; keep the current queue size
                    Trace.verbose(this, METHOD, "AsyncQueue missing");
                }
            }
        }
        Trace.methodEnd(this, METHOD);
        return queueSize;
    }

    public CIMInstance getCIMInstance() {
        String METHOD = "getCIMInstance";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return cimInstance;
    }

    /**
     * Get the storage object associated with this replication object
     * @return Object. The storage object associated, currently VDisk or StorageVolume
     */
    protected Object getAsyncQStorage(Object repObject) throws ConfigMgmtException {
        String METHOD = "getAsyncQStorage";
        Trace.methodBegin(this, METHOD);

        Enumeration enumExtent = null;

        Trace.verbose(this, METHOD, "Querying the CIM for a StorageExtent or StorageVolume instance.");

        // This needs handle and cimInstance, which only the CIMInstance constructor sets; on an
        // object built from explicit values both are null, so this dereference fails.
        enumExtent = handle.associators(cimInstance.getObjectPath(), // ObjectPath of the object
                "SunStorEdge_DSPReplicationQueue", // Association class
                "CIM_StorageExtent", // Result class
                "Antecedent", // Role
                "Dependent", // Result role
                true, // Include qualifiers
                false, // Not class origin
                null); // Property list, null means all

        Trace.verbose(this, METHOD, "Returned from querying the CIM for a StorageExtent or StorageVolume instance");

        // Only the first associated extent is used; any further instances in the enumeration are
        // ignored. An empty or null result leaves asyncQueueStorage and queueSize unchanged, so
        // the method returns null if nothing was loaded before.
        if (enumExtent != null && enumExtent.hasMoreElements()) {
            Trace.verbose(this, METHOD, "StorageExtent association instance found.");
            CIMInstance se = (CIMInstance) enumExtent.nextElement();
            // A repObject that is neither a ReplicationSetCIM nor a ReplicationGroupCIM leaves
            // asyncQueueStorage null, so later calls to getAsyncQueueSize repeat the CIM query
            // each time.
            if (repObject instanceof ReplicationSetCIM) {
                VDisk vd = new VDisk();
                // The VDisk is bound to the instance and the context before its fields are
                // populated from se and its keys are loaded from them; the StorageVolume branch
                // below follows the same order.
                vd.setInstance(se);
                vd.init(context);
                CIMObjectWrapper.populate(vd, vd.getFieldMap(), se);
                vd.loadKeys();
                asyncQueueStorage = vd;
            } else if (repObject instanceof ReplicationGroupCIM) {
                StorageVolume vol = new StorageVolume();
                vol.setInstance(se);
                vol.init(context);
                CIMObjectWrapper.populate(vol, vol.getFieldMap(), se);
                vol.loadKeys();
                asyncQueueStorage = vol;
                // Only the ReplicationGroupCIM branch replaces queueSize, taking it from the
                // StorageVolume size; for a ReplicationSetCIM the VDisk is cached but queueSize
                // keeps the value read from the CIM instance or passed to the constructor.
                queueSize = vol.getSize();
            }

        } else {
            Trace.verbose(this, METHOD, "AsyncQueue VDisk or StorageVolume could not be found");
        }

        Trace.methodEnd(this, METHOD);
        return asyncQueueStorage;
    }
}
