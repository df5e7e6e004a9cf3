package com.sun.netstorage.mgmt.rrm.server;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifySetOrGrpPropsVO;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.server.request.SyncRequest;
import com.sun.netstorage.mgmt.rrm.server.response.ServerResponse;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Representation of a Unity system.
 *
 */
public class RRMUnitySystem extends UnicastRemoteObject
    implements RRMSystem,
               RefreshEventGenerator
{
  /** True if this class should print trace debug messages; else false. */
  private boolean doDebugging = RRMTrace.isEnabled(this, Level.DEBUG);

  /** The name of the host that contains the Unity system. */
  private String hostname = null;

  /** The logger that this class uses to log general activity. */
  private static Logger infoLogger = Log.getLogger("UserActionLog");

  /**
   * This function will sync the list of consistency groups passed in.
   * @param keys - The list of consistency group names or DRM keys for
   * the groups to be synchronized.
   * @param syncType - The type of synchronization to occur.
   * This type is set within the user interface.
   * @throws RemoteException - If a serious network problem occurs that could
   * not be handled.
   */
  public void syncGroup(Collection keys, int syncType)
        throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "syncGroup");

    // Make sure the key is not null.
    Validate.parameter(keys, "keys", this.getClass());

    // Iterate over the list of keys.
    Iterator iter = keys.iterator();
    // A failure on one key is traced and skipped, so later keys are still synced and the caller
    // gets no exception for it. An empty collection does nothing. Each element must be a String,
    // or the cast throws a ClassCastException, which is not caught here.
    while (iter.hasNext()) {
      // Retrieve the key.
      String key = (String)iter.next();

      // Sync the key.
      try {
        // A RemoteException or any unchecked exception from the single-key sync is not caught, so
        // it ends the whole loop at that key.
        syncGroup(key, syncType);
      }
      catch (RRMException rre) {
        // Loop along to the next key.
        RRMTrace.error(this, "syncGroup(): Sync failed on group " + key +
            ". Look at previous trace messages/logs for details", null);
      }
    }
    RRMTrace.methodEnd(this, "syncGroup");
  }

  /**
   * This function will sync the consistency groups passed in.
   * @param key The DRM key for group to be synchronized.
   * @param syncType - The type of synchronization to occur.
   * This type is set within the user interface.
   * @throws RemoteException - If a serious network problem occurs that could
   * not be handled.
   */
  public void syncGroup(String key, int syncType)
        throws RRMException, RemoteException{
    RRMTrace.methodBegin(this, "syncGroup");

    // Make sure the key is not null.
    Validate.parameter(key, "rrm.consistency.group", this.getClass());

    // Retrieve the Unity object based on the key.
    ReplicationGroupEnt1Interface groupObject = getUnityGroupByKey(key);

    // Ensure the group actually exists on the system.
    Validate.existsOn(groupObject, "rrm.consistency.group", key,
                      "rrm.device", this.hostname, this.getClass());

    // Determine the sync type: 1 is full, 2 is differential.
    boolean fullSync = false;
    // Only 1 and 2 are accepted. The check runs after the existence check, so an unknown key is
    // reported before an invalid sync type. For example, syncType 3 on a valid group raises
    // "rrm.system.invalid.sync.type.e" without contacting the replication manager.
    if (1 == syncType) {
      fullSync = true;
    } else if (2 != syncType) {
      // Something is wrong.  syncType should be either differential or full.
      RRMException rre = new RRMException(
          "rrm.system.invalid.sync.type.e");
      rre.addArg("rrm.synchronization.type", new Integer(syncType));
      rre.addArg("rrm.consistency.group",
                 "rrm.consistency.group");
      rre.addArg("rrm.group.name", groupObject.getName());
      rre.addArg("rrm.hostname", this.hostname);

      // Log and throw the exception
      rre.logNTrace(this.getClass());
      throw rre;
    }

    // This is an auxiliary variable to quicken message passing.
    String groupName = groupObject.getName();

    try {
      // ALWAYS ensure that we're the primary before trying to sync.
      if (groupObject.getReplicationParameters().getRole() != 1) {
        RRMException rre = new RRMException(
            "rrm.not.primary.for.sync.e");
        rre.addArg("rrm.consistency.group",
                   "rrm.consistency.group");
        rre.addArg("rrm.group.name", groupName);
        rre.addArg("rrm.hostname", this.hostname);

        // Log and throw exception
        rre.logNTrace(this.getClass());
        throw rre;
      }

      // Only do a resync on the group if the group is scoreboarding.
      // If it is already syncing or replicating nothing is needed;
      // any other state is treated as a fault.
      boolean successfullyResyncedGroup = false;
      // State 3 is the only state that triggers a resync, and only that path sets the flag that
      // leads to the post-resync error check below. State 4 counts as success without any call to
      // the replication manager, and every other state raises an exception before anything is
      // logged as a success.
      switch (groupObject.getState()) {
        case 3:
          getReplicationManager().resyncReplicationGroup(groupObject,
                                                         fullSync);
          successfullyResyncedGroup = true;
          break;
        case 4:
          if (doDebugging) {
            RRMTrace.debug(this, groupObject.getName() + " group on " +
                            this.hostname +
                            " is already syncing or replicating.  " +
                            "No resync required.  Continuing.", null);
          }
          break;
        default:
          // Something in the group is faulted, so don't bother
          // trying to sync.
          RRMException rre = new RRMException(
              "rrm.not.scoreboarding.for.sync.e");
          rre.addArg("rrm.consistency.group",
                     "rrm.consistency.group");
          rre.addArg("rrm.group.name", groupName);
          rre.addArg("rrm.hostname", this.hostname);

          // Log and throw the exception
          rre.logNTrace(this.getClass());
          throw rre;
      }

      // The group is fetched again by key because the object read before the resync may still show
      // the old set status. Any single set with its error status on fails the whole group, and the
      // first such set stops the loop.
      if (successfullyResyncedGroup) {
        // Refetch the group and check its sets for errors after the resync.
        groupObject = getUnityGroupByKey(key);
        Iterator iter = groupObject.getReplicationSets().iterator();
        while (iter.hasNext()) {
          ReplicationSetEnt1Interface rs = (ReplicationSetEnt1Interface) iter.next();
          if (rs.isErrorStatusOn()) {
            RRMException rre = new RRMException("rrm.bol.group.sync.failed.e");
            rre.addArg(this.hostname);
            rre.addArg(groupName);
            rre.addArg(getMappedDRMReason(rs.getErrorStatus()));
            rre.logNTrace();
            if (infoLogger.isInfoEnabled()) {
              infoLogger.l7dlog(Level.INFO,
                  "rrm.log.group.synchronize.failure.e",
                  new Object[] { groupName, this.hostname, "exception" }, rre);
            }
            throw rre;
          }
        }
      }

      if (infoLogger.isInfoEnabled()) {
        String msg = "rrm.log.group.synchronize.success.i";
        // The message key tells apart an actual resync from a group that was already syncing or
        // replicating.
        if (!successfullyResyncedGroup) {
          msg = "rrm.log.group.synchronize.unnecessary.i";
        }
        infoLogger.l7dlog(Level.INFO, msg,
            new Object[] { groupName, this.hostname }, null);
      }
    } catch (ConfigMgmtException cme) {
      // ConfigMgmtException from the role, state, resync or set checks is converted into an
      // RRMException and logged with a generic failure reason. The role and state RRMExceptions
      // thrown above are not caught here.
      RRMException rre = ExceptionUtil.handleCME(
          "rrm.bol.group.sync.failed.e", cme);
      rre.addArg("rrm.hostname", this.hostname);
      rre.addArg("rrm.consistency.group", groupName);

      rre.logNTrace();
      if (infoLogger.isInfoEnabled()) {
        infoLogger.l7dlog(Level.INFO, "rrm.log.group.synchronize.failure.e",
            new Object[] { groupName, this.hostname, "(see exception)"}, rre);
      }
      throw rre;
    }

    // Get the group again so that its properties are kept updated
    // for the client.
    getConsistencyGroup(groupObject, key);

    RRMTrace.methodEnd(this, "syncGroup");
  }

  /**
   * This function will sync the list of replication sets passed in.
   * @param keys - The list of replication set names for
   * the set to be synchronized.
   * @param syncType - The type of synchronization to occur.
   * This type is set within the user interface.
   * @return A ServerResponse object that contains the results of the sync.
   * A result is only set for the keys whose sync failed, and holds the
   * exception.
   * @throws RemoteException - If a serious network problem occurs that could
   * not be handled.
   */
  public ServerResponse syncSet(Collection keys, int syncType)
        throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "syncSet");

    // Make sure the key is not null.
    Validate.parameter(keys, "keys", this.getClass());

    // Create the response and add the exceptions to the bulk request.
    SyncRequest request = new SyncRequest(keys, ReplicationSet.class,
        syncType);
    ServerResponse response = new ServerResponse(request);

    // Iterate over the list of keys.
    Iterator iter = response.iterator();
    // The response holds one child element per requested key. A child gets a result only when its
    // sync fails, so a child with no result after the loop means that key succeeded.
    while (iter.hasNext()) {
      // Retrieve the key.
      ServerResponse element = (ServerResponse)iter.next();
      String key = element.getRequest().getKey();

      // Sync the key.
      try {
        syncSet(key, syncType);
      }
      catch (RRMException rre) {
        // Update the value within the response.
        RRMTrace.error(this, "syncSet(): Sync failed on group " + key +
            ". Look at previous trace messages/logs for details", null);

        // The exception is stored rather than thrown, so the remaining keys are still processed
        // and all failures come back together in one response.
        element.setResult(rre);
      }
    }
    RRMTrace.methodEnd(this, "syncSet");

    return response;
  }

  /**
   * Modifies the specified set or consistency group's properties.
   *
   * @param key The key of the Set or Group that will be modified.
   * @param type 1 for a replication set, 2 for a consistency group.
   * @param queueProps An object that contains the asynchronous queue
   *   properties that will be modified.
   * @param setOrGrpProps An object that contains the set or group
   *   properties that will be modified.
   * @throws RemoteException Thrown if an RMI/network problem occurs.
   * @throws RRMException Thrown if a problem occurs in modifying the
   *   specified set or group.
   */
  public void modifySetOrGroupProps(String key, int type,
                                    ModifyAsyncQPropsVO queueProps,
                                    ModifySetOrGrpPropsVO setOrGrpProps)
      throws RRMException, RemoteException {
        
    // Validate the key
    Validate.parameter(key, "rrm.drm.key", this.getClass());

    ReplicationSetEnt1Interface set = null;
    ReplicationGroupEnt1Interface group = null;

    // Determine whether we're working with a set or group
    String failedException = null;
    // Type 1 means a replication set and type 2 means a consistency group. Any other value is
    // rejected with "rrm.not.equal.e" before any lookup is made.
    if (type == 1) {
      failedException = "rrm.bol.set.modify.failed.e";
      set = getUnitySetByKey(key);
    } else if (type == 2) {
      failedException = "rrm.bol.group.modify.failed.e";
      group = getUnityGroupByKey(key);
    } else {
      RRMException rre = new RRMException("rrm.not.equal.e",
              type + " has value " + type + ". Valid values are " +
              1 + " and " +
              2);
      rre.logNTrace(this.getClass());
      throw rre;
    }

    // Call the common method shared by set and group.
    Object replicable = (group == null) ? (Object)set : (Object)group;
    modifySetOrGroup(replicable, queueProps, setOrGrpProps, null, null);
  }

  /**
   * Records the success and failure log keys for a set or for a group,
   * both with the same message arguments.
   */
  private void addLog(boolean isSet, HashMap successLog, HashMap failureLog,
      Object [] values, String s_success, String s_failure,
      String g_success, String g_failure) {
    if (isSet) {
      successLog.put(s_success, values);
      failureLog.put(s_failure, values);
    } else {
      successLog.put(g_success, values);
      failureLog.put(g_failure, values);
    }
  }

  /**
   * The HashMap gives no iteration order, so the log lines may appear in any order. Each key must
   * map to an Object array, as addLog stores it.
   */
  private void performLoggingActions(HashMap map, Throwable t) {
    Iterator iter = map.keySet().iterator();
    while(iter.hasNext()) {
      Object key = iter.next();
      infoLogger.l7dlog(Level.INFO, (String)key, (Object[])map.get(key), t);
    }
  }

  /**
   * Handles execution of the modify routines for a set or a group.
   */
  protected void modifySetOrGroup(Object io, ModifyAsyncQPropsVO queueProps,
                                  ModifySetOrGrpPropsVO setOrGrpProps,
                                  Integer role, Integer mode)
      throws RRMException, RemoteException {
    Properties prop = new Properties();
        
    // Variables first defined here so we can reuse them in the
    // log messages.
    String name = "?";
    String qName = null;
    BigInteger blockCount = null;
    BigInteger queueSize = null;
    Integer queueAction = null;
    Integer queueTime = null;
    Integer queueWrites = null;

    // m collects the success log keys and e the failure log keys. Each maps a message key to its
    // argument array. Only the map that matches the outcome is written out, either after modify
    // succeeds or in the catch block.
    HashMap m = new HashMap();
    HashMap e = new HashMap();

    // Any object that is not a set is cast to a group. A null io therefore takes the group branch,
    // and the getName call on it fails before the null check further down is reached.
    boolean isSet = io instanceof ReplicationSetEnt1Interface;
    ReplicationSetEnt1Interface set = null;
    ReplicationGroupEnt1Interface group = null;
    
    // Cast once and get the name for the log messages.
    if (isSet) {
      set = (ReplicationSetEnt1Interface)io;
      name = set.getName();
    } else {
      group = (ReplicationGroupEnt1Interface)io;
      name = group.getName();
    }

    try {
      //Load up the properties
      if (null != role) {
        prop.put("ROLE", role);
        Object[] lmsg = new Object[] {name, this.hostname, "exception"};

        // A role value of 1 logs as primary, and every other value, not only 2, logs as secondary.
        if(role.intValue() == 1) {
          if (infoLogger.isInfoEnabled()) {
            addLog(isSet, m, e, lmsg,
                "rrm.log.set.to.primary.success.i",
                "rrm.log.set.to.primary.failure.e",
                "rrm.log.group.to.primary.success.i",
                "rrm.log.group.to.primary.failure.e");
          }
        }
        else {
          if (infoLogger.isInfoEnabled()) {
            addLog(isSet, m, e, lmsg,
                "rrm.log.set.to.secondary.success.i",
                "rrm.log.set.to.secondary.failure.e",
                "rrm.log.group.to.secondary.success.i",
                "rrm.log.group.to.secondary.failure.e");
          }
        }
      }

      if (null != setOrGrpProps) {
        Integer rep = setOrGrpProps.getReplicationPriority();
        if (rep != null) {
          prop.put("PRIORITY", rep);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {name, rep, this.hostname},
                "rrm.log.set.modify.priority.success.i",
                "rrm.log.set.modify.priority.failure.e",
                "rrm.log.group.modify.priority.success.i",
                "rrm.log.group.modify.priority.failure.e");
          }
        }

        Boolean autoSync = setOrGrpProps.getAutoSynchronize();
        if (autoSync != null) {
          prop.put("AUTOSYNC", autoSync);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {autoSync, name, this.hostname,
                        "exception"},
                "rrm.log.set.modify.autosync.success.i",
                "rrm.log.set.modify.autosync.failure.e",
                "rrm.log.group.modify.autosync.success.i",
                "rrm.log.group.modify.autosync.failure.e");
          }
        }

        Boolean snapBS = setOrGrpProps.getSnapBeforeSync();
        if (snapBS != null) {
          prop.put("SNAPBEFORESYNC", snapBS);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {snapBS, name, this.hostname,
                      "exception"},
                "rrm.log.set.modify.snap.before.sync.success.i",
                "rrm.log.set.modify.snap.before.sync.failure.e",
                "rrm.log.group.modify.snap.before.sync.success.i",
                "rrm.log.group.modify.snap.before.sync.failure.e");
          }
        }

        Boolean snap = setOrGrpProps.getSnapWithPrimary();
        if (snap != null) {
          prop.put("SNAPSECONDARY", snap);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {snap,name, this.hostname,
                      "exception"},
                "rrm.log.set.modify.snap.with.primary.success.i",
                "rrm.log.set.modify.snap.with.primary.failure.e",
                "rrm.log.group.modify.snap.with.primary.success.i",
                "rrm.log.group.modify.snap.with.primary.failure.e");
          }
        }
      }

      if(null != mode) {
        prop.put("MODE", mode);
        if(infoLogger.isInfoEnabled()) {
          // A mode of 3 is logged as synchronous, and any other mode value is logged as
          // asynchronous.
          if (mode.intValue() == 3) {
            addLog (isSet, m, e, new Object[] {name, this.hostname, "exception"},
              "rrm.log.set.mode.to.sync.success.i",
              "rrm.log.set.mode.to.sync.failure.e",
              "rrm.log.group.mode.to.sync.success.i",
              "rrm.log.group.mode.to.sync.failure.e");
          }
          else {
            addLog (isSet, m, e, new Object[] {name, this.hostname, "exception"},
              "rrm.log.set.mode.to.async.success.i",
              "rrm.log.set.mode.to.async.failure.e",
              "rrm.log.group.mode.to.async.success.i",
              "rrm.log.group.mode.to.async.failure.e");
          }
        }
      }
      // The queue pool is chosen from the current role of the object, read before modify runs. So
      // when the same call also changes the role, the pool still follows the old role. For
      // example, a secondary set being made primary in the same call gets the secondary queue pool
      // name.
      if (null != queueProps) {
        int roleValue;
        if (isSet) {
          roleValue = set.getReplicationParameters().getRole();
        }
        else {
          roleValue = group.getRole();
        }

        // The primary uses the primary queue pool, else the secondary one.
        if (roleValue == 1) {
          qName = queueProps.getPriQPoolName();
        }
        else{
          qName = queueProps.getSecQPoolName();
        }
        if (qName != null) {
          StoragePoolInterface priQ = getUnityStoragePoolByName(qName);

          // An unknown pool name stops the whole modification before modify is called, so none of
          // the other collected properties are applied either. This exception is not a
          // ConfigMgmtException, so no failure log entries are written for it.
          if (null == priQ) {
            RRMTrace.error(this,
                "modifySetOrGroup(): Could not get StoragePool object for " +
                "pool:" + qName, null);

            RRMServerException rre = new RRMServerException(
                "rrm.parameter.invalid.e");
            rre.addArg("rrm.storage.pool", "Pool");
            rre.addArg("rrm.storage.pool.name", qName);
            throw rre;
          }
          prop.put("ASYNCQUEUE", priQ);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {qName,name,
                      this.hostname},
                "rrm.log.set.asyncq.pool.success.i",
                "rrm.log.set.asyncq.pool.failure.e",
                "rrm.log.group.asyncq.pool.success.i",
                "rrm.log.group.asyncq.pool.failure.e");
          }
        }

        queueSize = queueProps.getQSize();
        if (queueSize != null) {
          RRMTrace.info(this,
              "Changing AsyncQSize to " + queueSize);
          prop.put("QUEUESIZE", queueSize);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {queueSize,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.extend.success.i",
                "rrm.log.set.asyncq.extend.failure.e",
                "rrm.log.group.asyncq.extend.success.i",
                "rrm.log.group.asyncq.extend.failure.e");
          }
        }

        queueAction = queueProps.getQAction();
        if (queueAction != null) {
          RRMTrace.info(this,
              "Changing AsyncQ action to " + queueAction);
          prop.put("QUEUEACTION", queueAction);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {queueAction,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.action.success.i",
                "rrm.log.set.asyncq.action.failure.e",
                "rrm.log.group.asyncq.action.success.i",
                "rrm.log.group.asyncq.action.failure.e");
          }
        }

        blockCount = queueProps.getQBlockCount();
        if (blockCount != null) {
          RRMTrace.info(this,
              "Changing AsyncQ blockCount to " + blockCount);
          prop.put("QUEUEBLOCKCOUNT", blockCount);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {blockCount,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.blkcount.success.i",
                "rrm.log.set.asyncq.blkcount.failure.e",
                "rrm.log.group.asyncq.blkcount.success.i",
                "rrm.log.group.asyncq.blkcount.failure.e");
          }
        }

        queueTime = queueProps.getQTime();
        if (queueTime != null) {
          RRMTrace.info(this,
              "Changing AsyncQ_full_secs_pending_time to " + queueTime);
          prop.put("QUEUETIME",
              queueTime);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {queueTime,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.time.success.i",
                "rrm.log.set.asyncq.time.failure.e",
                "rrm.log.group.asyncq.time.success.i",
                "rrm.log.group.asyncq.time.failure.e");
          }
        }

        queueWrites = queueProps.getQWrites();
        if (queueWrites != null) {
          RRMTrace.info(this,
              "Changing AsyncQ_full_pending_writes to " + queueWrites);
          prop.put("QUEUEWRITES",
              queueWrites);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {queueWrites,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.writes.success.i",
                "rrm.log.set.asyncq.writes.failure.e",
                "rrm.log.group.asyncq.writes.success.i",
                "rrm.log.group.asyncq.writes.failure.e");
          }
        }
      }

      // Check to ensure that something to actually sent to the
      // modify method().
      if(!prop.isEmpty() && io != null) {
        getReplicationManager().modify(io, prop);

        // Success entries are written only after modify returns. If it throws, the failure entries
        // collected in e are written instead.
        if (infoLogger.isInfoEnabled()) {
          performLoggingActions(m, null);
        }

        // The object is read back by name, not by key, so that the client sees its updated
        // properties.
        if (isSet) {
          getReplicationSet(getUnitySetByName(name), null);
        } else {
          getConsistencyGroup(getUnityGroupByName(name), null);
        }
      }
      else {
        RRMTrace.warn(this,
            "modifySetOrGroup(): This method was  called but no modifications"+
            " took place as all input parameters were null. "+
            "Check whether it is being called correctly", null);
      }
    }
    catch(ConfigMgmtException cme) {
        // ExceptionUtil will convert the bol exceptions to RRM's.
        RRMException rre = ExceptionUtil.handleCME(
            "rrm.bol.set.modify.failed.e", cme);
        rre.addArg("rrm.hostname", this.hostname);

        if (isSet) {
          rre.addArg("rrm.replication.set", name);
        } else {
          rre.addArg("rrm.consistency.group", name);
        }
        // Log the exception.
        rre.logNTrace();

        if (infoLogger.isInfoEnabled()) {
          performLoggingActions(e, rre);
        }
        throw rre;
    }
  }

  /**
   * Makes the volume identified by the key the primary acting in the
   * replication set or consistency group to which it belongs.
   *
   * @param key DRM key that uniquely identifies the Unity object.
   * @param type Request type of the Set (1) or Consistency group (2).
   * @throws RemoteException Thrown when an RMI issue is to be logged.
   * @throws RRMException Thrown on an error.
   */
  public void toPrimaryRole(String key, int type)
      throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "toPrimaryRole");

    ReplicationSetEnt1Interface set = null;
    ReplicationGroupEnt1Interface group = null;
    // Any type other than 1 or 2 throws before the role change is attempted. The lookup also reads
    // the name, so the key must resolve to an existing object.
    boolean isSet = type == 1;
    String name;
    String failedException;
    
    // Determine whether we're working with a set and form unique
    // things based on if it is or not.
    if (isSet) {
      failedException = "rrm.bol.set.modify.failed.e";
      set = getUnitySetByKey(key);
      name = set.getName();
    } else if (type == 2) {
      failedException = "rrm.bol.group.modify.failed.e";
      group = getUnityGroupByKey(key);
      name = group.getName();
    } else {
      RRMException rre = new RRMException("rrm.not.equal.e",
          type + " has value " + type + ". Valid values are " +
          1 + " and " +
          2);
      rre.logNTrace(this.getClass());
      throw rre;
    }

    // Role value 1 is the value that the other methods in this class compare against for the
    // primary role.
    Integer role = new Integer(1);
    modifySetOrGroup(isSet ? (Object)set : (Object)group,
        null, null, role, null);

    RRMTrace.methodEnd(this, "toPrimaryRole");
  }

  /**
   * Makes the volume identified by the key the secondary acting in the
   * replication set or consistency group to which it belongs.
   *
   * @param key DRM key that uniquely identifies the Unity object.
   * @param type Request type of the Set (1) or Consistency group (2).
   * @throws RemoteException Thrown when an RMI issue is to be logged.
   * @throws RRMException Thrown on an error.
   */
  public void toSecondaryRole(String key, int type)
      throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "toSecondaryRole");

    ReplicationSetEnt1Interface set = null;
    ReplicationGroupEnt1Interface group = null;
    boolean isSet = type == 1;
    String name;
    String failedException;
    
    // Determine whether we're working with a set and form unique
    // things based on if it is or not.
    if (isSet) {
      failedException = "rrm.bol.set.modify.failed.e";
      set = getUnitySetByKey(key);
      name = set.getName();
    } else if (type == 2) {
      failedException = "rrm.bol.group.modify.failed.e";
      group = getUnityGroupByKey(key);
      name = group.getName();
    } else {
      RRMException rre = new RRMException("rrm.not.equal.e",
          type + " has value " + type + ". Valid values are " +
          1 + " and " +
          2);
      rre.logNTrace(this.getClass());
      throw rre;
    }

    // Role value 2 requests the secondary role. In modifySetOrGroup, any value other than 1 is
    // logged as a move to secondary.
    Integer role = new Integer(2);
    modifySetOrGroup(isSet ? (Object)set : (Object)group,
        null, null, role, null);

    RRMTrace.methodEnd(this, "toSecondaryRole");
  }

  /**
   * This function will return the state of a replication set in Unity.
   *
   * @param key The primary key of the set that is in focus.
   * @return The state of the replication set.  The states are based
   * on Unity's states.
   * @throws RRMException If the state could not be obtained.
   */
  public int getReplicationState(String key)
      throws RRMException {
    RRMTrace.methodBegin(this, "getReplicationState");

    // Get the set from the primary key
    ReplicationSetEnt1Interface lun = getUnitySetByKey(key);
    int rval;

    // Only ConfigMgmtException is converted here. The local and remote volume arguments are fixed
    // text, because only the set key is known in this method.
    try {
      // Get the state of the set.
      rval = lun.getState();
    }
    catch(ConfigMgmtException e){
      RRMException rre = ExceptionUtil.handleCME(
          "rrm.bol.synchronization.state.unknown.e", e);
      rre.addArg("rrm.hostname", this.hostname);
      rre.addArg("rrm.replication.set.name", lun.getName());
      rre.addArg("rrm.local.volume", "Not Specified");
      rre.addArg("rrm.remote.volume", "Not Specified");
      rre.logNTrace();
      throw rre;
    }

    RRMTrace.methodEnd(this, "getReplicationState");
    return rval;
  }

}
