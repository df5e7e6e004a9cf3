/*
 * Fetches the replication parameters of a replication set, found by name, or of a consistency
 * group, found by id, and passes them to convert, whose result both public lookups return. The set
 * and group lookups go through SetTargetImpl and GroupTargetImpl built on this target. Any
 * ConfigMgmtException from the device is rethrown as an RRMException that names the host and the
 * set or group. The static helpers turn the integer role, sync mode and queue action codes of a
 * parameters object into booleans, and reject any other code; QueueTargetImpl.getGAL uses
 * isModeSync to refuse synchronous groups.
 */
package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.server.target.RepConfigTarget;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

/**
 * This class implements the interface for rrm replication configuration actions.
 */
public class RepConfigTargetImpl extends PartialTarget implements RepConfigTarget {

    /** Cached class object, loaded on first use. */
    static Class repConfigTargetImplClass;

    /**
     * The ternary stores the loaded class object in repConfigTargetImplClass during static
     * initialization, so the static helpers below can pass it to logNTrace without loading it
     * again.
     */
    private static final Log log = Log.getLog(repConfigTargetImplClass == null ?
                                (repConfigTargetImplClass = loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.RepConfigTargetImpl")) :
                                repConfigTargetImplClass);

    /** Replication mode values. */
    public static final int SYNC    = 3;
    /**
     * isModeSync accepts only SYNC (3) and ASYNC (2) from getSyncMode; any other code throws
     * rrm.parameter.invalid.e.
     */
    public static final int ASYNC   = 2;

    /** Replication role values. */
    public static final int PRIMARY     = 1;
    /**
     * SECONDARY, ASYNC and QUEUE_ACTION_SCOREBOARD all equal 2, so a constant only has meaning
     * next to the getter it is compared with.
     */
    public static final int SECONDARY   = 2;

    /** Asynchronous queue action values. */
    public static final int QUEUE_ACTION_BLOCK = 1;
    /**
     * isQActionBlock compares getAsyncQAction against these two codes only.
     */
    public static final int QUEUE_ACTION_SCOREBOARD = 2;

    /** Priority values. */
    public static final int PRIORITY_HIGH   = 0x40;
    /**
     * The values rise as the names go from high to low priority: 0x40 is 64, 0x80 is 128 and 0xC0
     * is 192.
     */
    public static final int PRIORITY_MEDIUM = 0x80;
    public static final int PRIORITY_LOW    = 0xC0;

    /** Must use the Target constructor for the Target Wrapper. */
    public RepConfigTargetImpl(PartialTarget pTarget) {
        super(pTarget);
    } /* end RepConfigTargetImpl(PartialTarget) */

    /** Must use the Target constructor for the Target Wrapper. */
    public RepConfigTargetImpl(TargetImpl target) {
        super(target);
    } /* end RepConfigTargetImpl(TargetImpl) */


    /**
     * Gets a replication configuration for a specified replication set.
     * @param replicationSet   Identifies the set that owns the configuration.
     */
    public ReplicationConfiguration getReplicationConfiguration(ReplicationSet replicationSet) throws RRMException {

        ReplicationSetEnt1Interface rse = null;
        SetTargetImpl target = new SetTargetImpl(this);
        // Only the set name is used for the lookup; a null name is rejected in the else branch
        // before any device call.
        if (null != replicationSet.getName()) {
            rse = target.getSetByName(replicationSet.getName(), null);
            return (convert(getReplicationParameters(rse)));

        } else {
            // A missing set name is reported as an invalid replication set parameter, and it is
            // logged before it is thrown.
            RRMException rrme = new RRMException("rrm.parameter.invalid.e");
            rrme.addArg("rrm.parameter", "rrm.replication.set");
            rrme.logNTrace(getClass());
            throw rrme;
        }
    } /* end getReplicationConfiguration(ReplicationSet) */

    /**
     * Gets a replication configuration for a specified consistency group.
     * @param consistencyGroup   Identifies the group for which the configuration is returned.
     */
    public ReplicationConfiguration getReplicationConfiguration(ConsistencyGroup consistencyGroup) throws RRMException {

        GroupTargetImpl target = new GroupTargetImpl(this);
        // The group is looked up by id; Validate.existsOn then checks that the lookup found
        // something before its parameters are read.
        ReplicationGroupEnt1Interface rge = target.getGroupByGroupId(consistencyGroup.getGroupId());
        // The group id used for the lookup is reported when it finds nothing.
        Validate.existsOn(rge, "rrm.consistency.group", consistencyGroup.getGroupId(), "rrm.device", getDeviceKey(), getClass());
        return (convert(getReplicationParameters(rge)));

    } /* end getReplicationConfiguration(ConsistencyGroup) */

    //////////////////////////////////////////
    /** Internal methods for this class */
    //////////////////////////////////////////

    /** Convenience method. */
    ReplicationParametersEnt1Interface getReplicationParameters(ReplicationGroupEnt1Interface rge) throws RRMException {

        ReplicationParametersEnt1Interface rpe = null;
        try {
            rpe = rge.getReplicationParameters();

        } catch (ConfigMgmtException e) {
            // handleCME wraps the device failure, and the host and group name are added so the
            // message identifies both; it is logged and then rethrown, so callers only ever see
            // RRMException.
            RRMException rrme = handleCME("rrm.bol.group.parameters.retrieval.failed.e", e);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.addArg("rrm.group.name", rge.getName());
            rrme.logNTrace(getClass());
            throw rrme;
        }
        return (rpe);

    } /* end getReplicationParameters(ReplicationGroupEnt1Interface) */

    /** Convenience method. */
    ReplicationParametersEnt1Interface getReplicationParameters(ReplicationSetEnt1Interface rse) throws RRMException {

        ReplicationParametersEnt1Interface rpe = null;
        try {
            rpe = rse.getReplicationParameters();

        } catch (ConfigMgmtException e) {
            // This is the same wrapping as for groups, except that the message key and argument
            // refer to a replication set and its name.
            RRMException rrme = handleCME("rrm.bol.set.parameters.retrieval.failed.e", e);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.addArg("rrm.replication.set.name", rse.getName());
            rrme.logNTrace(getClass());
            throw rrme;
        }
        return (rpe);

    } /* end getReplicationParameters(ReplicationSetEnt1Interface) */

    /** Conversion of replication parameters is not supported; always returns null. */
    ReplicationConfiguration convert(ReplicationParametersEnt1Interface rpe) throws RRMException {

        ReplicationConfiguration rrmObj = null;
        new StorEdge6920Converter();

        return (rrmObj);

    } /* end convert(ReplicationParametersEnt1Interface) */

    static boolean isRolePrimary(ReplicationParametersEnt1Interface rpe) throws RRMException {

        boolean isPrimary = false;
        // For example, a role code of 1 returns true and 2 returns false, while 0 reaches the
        // default branch and throws with "0" as the role argument.
        int role = rpe.getRole();
        switch (role) {
            case PRIMARY:
                isPrimary = true;
                break;

            case SECONDARY:
                isPrimary = false;
                break;

            default:
                RRMException rrme = new RRMException("rrm.parameter.invalid.e");
                rrme.addArg("rrm.role", "rrm.role");
                rrme.addArg("rrm.role", String.valueOf(role));
                // By the time any static method runs, the log initializer has already stored the
                // class object, so this ternary reuses the cached field.
                rrme.logNTrace(repConfigTargetImplClass == null ?
                               (repConfigTargetImplClass = loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.RepConfigTargetImpl")) :
                               repConfigTargetImplClass);
                throw rrme;
        }
        return (isPrimary);

    } /* end isRolePrimary(ReplicationParametersEnt1Interface) */

    static boolean isModeSync(ReplicationParametersEnt1Interface rpe) throws RRMException {

        boolean isSync = false;
        // A mode code of 3 returns true and 2 returns false; getGAL throws
        // rrm.bol.mode.not.async.e when this returns true.
        int mode = rpe.getSyncMode();
        switch (mode) {
            case RepConfigTargetImpl.SYNC:
                isSync = true;
                break;

            case RepConfigTargetImpl.ASYNC:
                isSync = false;
                break;

            default:
                RRMException rrme = new RRMException("rrm.parameter.invalid.e");
                rrme.addArg("rrm.mode", "rrm.mode");
                rrme.addArg("rrm.mode", String.valueOf(mode));
                rrme.logNTrace(repConfigTargetImplClass == null ?
                               (repConfigTargetImplClass = loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.RepConfigTargetImpl")) :
                               repConfigTargetImplClass);
                throw rrme;
        }
        return (isSync);

    } /* end isModeSync(ReplicationParametersEnt1Interface) */

    static boolean isQActionBlock(ReplicationParametersEnt1Interface rpe) throws RRMException {

        boolean isBlock = false;
        // A code of 1 (block) returns true and 2 (scoreboard) returns false; any other code
        // throws, with the bad value added as an argument.
        int mode = rpe.getAsyncQAction();
        switch (mode) {
            case QUEUE_ACTION_BLOCK:
                isBlock = true;
                break;

            case QUEUE_ACTION_SCOREBOARD:
                isBlock = false;
                break;

            default:
                RRMException rrme = new RRMException("rrm.parameter.invalid.e");
                rrme.addArg("rrm.replication.queue.action", "rrm.replication.queue.action");
                rrme.addArg("rrm.replication.queue.action", String.valueOf(mode));
                rrme.logNTrace(repConfigTargetImplClass == null ?
                               (repConfigTargetImplClass = loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.RepConfigTargetImpl")) :
                               repConfigTargetImplClass);
                throw rrme;
        }
        return (isBlock);

    } /* end isQActionBlock(ReplicationParametersEnt1Interface) */

    /**
     * Loads the named class, reporting a missing class as a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName with one argument also initializes the class; when it is called for
            // this class's own name during its static initialization, it returns the class that is
            // already being initialized.
            return (Class.forName(className));
        } catch (ClassNotFoundException x) {
            // Turning the checked exception into an Error lets this method be called from the
            // static field initializer without a try block.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

} /* end RepConfigTargetImpl class */

// END RepConfigTargetImpl.java
