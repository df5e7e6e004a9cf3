package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.Cluster;
import zaltevo.versioned.symbol.ClusterRef;
import zaltevo.versioned.symbol.HostCreationDescriptor;
import zaltevo.versioned.symbol.LUNMapping;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SYMbolRef;
import zaltevo.versioned.symbol.SYMbolRefPair;
import zaltevo.versioned.symbol.SYMbolRefWithUAL;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UserAssignedLabel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This is a implementation class to provide the functionality of the
 * ManageHosts interface.
 * <p/>
 * This class will use the framework classes to make the necessary SYMbol calls
 * to the array and provide the list of Hosts to the caller.
 *
 * @see ManageHostsInterface
 */
public class ManageHosts implements ManageHostsInterface {


    /**
     * Configuration context on which this manager is operating.
     */
    ConfigContext cfgctx = null;

    /**
     * Scope passed in by use of this object.
     */
    Scope scope = null;

    /**
     * Search filter passed in by the user of this object.
     */
    SearchFilter filter = null;

    /**
     * This method will instansiate the appropriate object to make a call to
     * create a host.  Will retrieve the information on the parameters passed
     * in.
     *
     * @param props Props of the host to be created.
     * @throws ConfigMgmtException  Exception accessing a storage array.
     */
    public void create(Properties props) throws ConfigMgmtException {

        if (this.scope == null) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                    "Scope is required for creeeate operation");
        }
        String arrayKey = Convert.scopeToArrayKey(this.scope);
        if (arrayKey == null) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                    "Scope is required for creeeate operation");
        }

        String newH = (String) props.get(CreateProps.NAME);
        if (newH == null) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_NAME_REQUIRED.getKey(),
                    "Name is a required parameter");

        }

        try {

            UserAssignedLabel ual = new UserAssignedLabel();
            ual.setValue(UnicodeTranslator.getBytes(newH));

            HostCreationDescriptor hcd = new HostCreationDescriptor();
            hcd.setLabel(ual);

            // determine if the user is creating in a host group or not.
            Cluster cluster = null;
            // A group name that is null or empty means the host is created outside any host group.
            if (props.get(CreateProps.GROUP_NAME) != null &&
                    !props.getProperty(CreateProps.GROUP_NAME).equals("")) {

                Trace
                    .verbose(this, "create", "host group name passed - find reference");
                // get the host group cluster, so we can get the unique id
                // reference.
                ObjectBundle bundle =
                        ObjectBundleManager
                            .getInstance().getObjectBundle(arrayKey);
                Cluster clusters[] = bundle.getStoragePoolBundle()
                                           .getCluster();
                int size =
                        clusters == null
                            ? 0
                            : clusters.length;
                String sn = (String) props.get(CreateProps.GROUP_NAME);
                // The search stops at the first cluster whose label equals the requested group
                // name, so when labels repeat, the earliest cluster is used.
                for (int i = 0; i < size && cluster == null; i++) {
                    String cn =
                            UnicodeTranslator
                                .getString(clusters[i].getLabel().getValue());
                    if (sn.equals(cn)) {
                        cluster = clusters[i];
                    }
                }

                if (cluster == null) {
                    throw new SEItemNotFoundException(
                            (String) props.get(CreateProps.GROUP_NAME));
                }

                hcd.setClusterRef(cluster.getClusterRef());

            } else {
                // create a zero reference to indicate we are not going to
                // use a host group
                ClusterRef cr = new ClusterRef();
                // An all-zero 20-byte cluster ref tells the array that the new host belongs to no
                // host group. It must match the zero-ref literal checked in
                // getHostsWithPortsAndLunsRefs.
                byte ref[] =
                        new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0,
                                (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                                (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                                (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                                (byte) 0, (byte) 0, (byte) 0, (byte) 0
                        };

                cr.setRefToken(ref);
                hcd.setClusterRef(cr);
            }


            // Background monitoring is stopped before any change is sent to the array. Nothing in
            // this method restarts it. A later bundle reload is only forced after a successful
            // create.
            ObjectBundleManager.getInstance().stopMonitoringThread(arrayKey);
            CommandProcessor command = new CommandProcessor(arrayKey);
            ReturnCodeWithRef rcr = new ReturnCodeWithRef();
            // request 66: create host
            command.execute(
                    66, hcd, rcr, true);

            Trace
                .verbose(this, "create",
                        "Return code:" + rcr.getReturnCode().getValue());

            // The array reports success with 1. Any other value logs the failure and becomes the
            // reason key "error.reason." plus ERROR_CODE_MIN plus the code. For example, a code of
            // 5 gives ERROR_CODE_MIN + 5.
            if (rcr.getReturnCode().getValue() != 1) {

                LogAPI.staticLog("HOST_CREATE_ERROR",
                        new String[]{(String) props.get(CreateProps.NAME)}
                        , new String[]{}
                );


                throw new ConfigMgmtException(
                        ("error.reason." +
                                (OZErrorCode.ERROR_CODE_MIN +
                                        rcr.getReturnCode()
                                           .getValue())),
                        "Create failed");
            }

            // force a bundle reload to the array for subsequent searches
            // to pick up the host

            ObjectBundleManager.getInstance().forceBundleReload(
                    arrayKey);

            Trace.verbose(this, "create", "bundle reloaded");

            LogAPI.staticLog("HOST_CREATE_SUCCESS",
                    new String[]{(String) props.get(CreateProps.NAME)}
                    , new String[]{}
            );

        } catch (RPCError e) {
            LogAPI.staticLog("HOST_CREATE_ERROR",
                    new String[]{(String) props.get(CreateProps.NAME)}
                    , new String[]{}
            );

            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey()
                    , e.getMessage());
        } catch (IOException e) {
            LogAPI.staticLog("HOST_CREATE_ERROR",
                    new String[]{(String) props.get(CreateProps.NAME)}
                    , new String[]{}
            );

            throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey()
                    , e.getMessage());
        }
    }

    /**
     * This method will instantiate the appropriate object to make a call to
     * delete the host.  Will allow for a list of keys for hosts to be deleted.
     * Will return a list of hosts and the result of the operation.
     *
     * @param list List of Key Maps
     * @return MethodCallStatus results of the operation
     * @throws ConfigMgmtException  Exception accessing a storage array.
     */
    public MethodCallStatus delete(List list) throws ConfigMgmtException {
        String methodName = "delete";

        Trace.methodBegin(this, methodName);

        List keyMapList = Convert.listOfStringKeysToMap(list);
        int size = keyMapList == null
                    ? 0
                    : keyMapList.size();

        MethodCallStatus mcs = new MethodCallStatus();

        String arrayID = Convert.scopeToArrayKey(this.scope);
        ObjectBundleManager.getInstance().stopMonitoringThread(arrayID);

        String name = "";
        try {

            CommandProcessor command = new CommandProcessor(arrayID);
            for (int i = 0; i < size; i++) {

                Map m = (Map) keyMapList.get(i);
                name = (String) m.get(KeyMap.HOST_NAME);
                // A key with no host name aborts the whole batch, even when earlier hosts were
                // already deleted. The bundle reload after the loop is skipped in that case.
                if (name == null) {
                    throw new ConfigMgmtException(
                            ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                            "Host name in the key is null");
                }

                // A fresh bundle is fetched for every key, so a host deleted earlier in the loop
                // is no longer found on a later pass.
                ObjectBundle bundle = new ObjectBundle();
                // request 40: get all objects
                command.execute(40, null,
                        bundle, false);

                // find the label of the host
                zaltevo.versioned.symbol.Host host = getRef(name, bundle);

                if (host != null) {
                    Trace.verbose(this, methodName, "delete");

                    ReturnCode ret = new ReturnCode();
                    // request 70: delete host
                    command.execute(
                            70,
                            host.getHostRef(), ret, true);

                    if (ret.getValue() != 1) {
                        Trace.verbose(this, methodName,
                                          "Delete failed with error:" +
                                                  ret.getValue() +
                                                  " for host :" +
                                                  m.get(KeyMap.HOST_NAME));

                        setErrorDescriptor(
                                mcs, (String) m.get(KeyMap.HOST_NAME),
                                OZErrorCode.ERROR_CODE_MIN + ret.getValue(),
                                "error.host.delete");
                    } else {
                        LogAPI.staticLog(
                                "HOST_DELETE_SUCCESS",
                                new String[]{name}, new String[]{});

                        Trace.verbose(this, methodName,
                                          "delete successfull for host:" +
                                                  m.get(KeyMap.HOST_NAME));

                        setErrorDescriptor(
                                mcs, (String) m.get(KeyMap.HOST_NAME),
                                ErrorDescriptor.ERROR_SUCCESS, "success");
                    }
                } else {
                    // A host that is not found is recorded as a per-item result, and processing
                    // goes on with the next key.
                    setErrorDescriptor(
                            mcs, (String) m.get(KeyMap.HOST_NAME),
                            ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
                            ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY);
                }
            }

            // force a bundle reload to the array for subsequent searches
            // to pick up the host

            ObjectBundleManager.getInstance().forceBundleReload(arrayID);

        } catch (IOException ioe) {
            LogAPI.staticLog(
                    "HOST_DELETE_ERROR",
                    new String[]{name}, new String[]{});
            Trace.error(this, methodName, ioe);
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    ioe.getMessage());
        } catch (RPCError e) {
            LogAPI.staticLog(
                    "HOST_DELETE_ERROR",
                    new String[]{name}, new String[]{});
            Trace.error(this, methodName, e);
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    e.getMessage());
        }
        return mcs;
    }

    private void setErrorDescriptor(
            MethodCallStatus mcs,
            String name, int ret, String ikey) {
        ErrorDescriptor ed = new ErrorDescriptor();
        ed.setErrorCode(ret);
        ed.setI18nkey(ikey);

        String params[] = new String[1];
        params[0] = name;

        ed.setI18nParams(params);

        // The message depends only on whether ret equals 1, and always speaks of deleting, even
        // when this is called from moveHost or removeFromGroup.
        if (ret != 1)
            ed.setMsg("Failed to delete host:" + params[0]);
        else
            ed.setMsg("Success deleting host:" + params[0]);
        mcs.addErrorDescriptor(ed);
    }

    /**
     * Returns the max # of objects allowed per method call.
     *
     * @return int     Returns Integer.MAX_VALUE
     */
    public int getMaxObjects() {
        // There is no limit on how many objects one call may handle.
        return Integer.MAX_VALUE;
    }

    /**
     * Initializes this manager with its context, scope and search filter.
     *
     * @param ctx Configuration context.
     * @param s   Scope of the operations.
     * @param f   Search filter.
     * @throws ConfigMgmtException  Exception accessing a storage array.
     */
    public void init(ConfigContext ctx, Scope s, SearchFilter f)
            throws ConfigMgmtException {
        this.cfgctx = ctx;
        this.scope = s;
        this.filter = f;
    }

    /**
     * This method will instansiate the appropriate object to make a call to
     * modify a host. The key will be a combination of the info for
     * identification for the host.  The props will have the substitute name
     * for the host and the substitute host group.  Either or both can be used
     * here independently.
     *
     * @param key   Key information for the host to be modified.
     * @param props The properties to be used to replace the existing
     *              properties.
     * @throws ConfigMgmtException  Exception accessing a storage array.
     */
    public void modify(Object key, Properties props)
            throws ConfigMgmtException {
        String methodName = "modify";

        Trace.methodBegin(this, methodName);

        if (key == null) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_INCOMPLETE_KEY.getKey(), "Key is null");
        }

        Map map = null;
        if (key instanceof Map) {
            map = (Map) key;
        } else {
            // A key that is not a Map is cast to String. Any other type throws ClassCastException.
            map = Convert.keyAsStringToMap((String) key);
        }
        if (map.get(KeyMap.HOST_NAME) == null) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                    "Host name in the key is null");

        }

        String arrayKey = Convert.scopeToArrayKey(this.scope);

        String hostName = (String) props.get(ModifyProps.NAME);
        String hostGroupName = (String) props.get(ModifyProps.GROUP_NAME);

        // At least one of the new name and the new group name must be given.
        if (hostGroupName == null && hostName == null) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_NAME_REQUIRED.getKey(),
                    "host and host group name is null ");
        }

        try {
            ObjectBundleManager.getInstance().stopMonitoringThread(arrayKey);

            zaltevo.versioned.symbol.Host h = null;

            Trace.verbose(this, methodName, "New host name is:" +
                hostName);
            Trace.verbose(this, methodName, "Old host name is:" +
                (String) map.get(KeyMap.HOST_NAME));

            // rename the host
            if (hostName != null &&
                    !hostName.equals((String) map.get(KeyMap.HOST_NAME))) {
                renameHost(map, arrayKey, hostName);
            } else {
                hostName = (String) map.get(KeyMap.HOST_NAME);
            }

            // The bundle is fetched again after a rename so the host can be found under its new
            // label.
            ObjectBundle bundle = new ObjectBundle();
            CommandProcessor command = new CommandProcessor(arrayKey);
            // request 40: get all objects
            command.execute(40, null,
                    bundle, false);

            h = getRef(hostName, bundle);

            // move the host to the proper host group
            if (hostGroupName != null &&
                    !hostGroupName.equals("")) {
                if (h == null) {
                    throw new SEItemNotFoundException(hostName);
                }
                moveHost(command, hostGroupName, bundle, h, null);
            }

            LogAPI.staticLog(
                    "HOST_MODIFY_SUCCESS",
                    new String[]{(String) props.get(CreateProps.NAME)},
                    new String[]{});

        } catch (RPCError e) {
            LogAPI.staticLog(
                    "HOST_MODIFY_ERROR",
                    new String[]{(String) props.get(CreateProps.NAME)},
                    new String[]{});
            Trace.error(this, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                    e.getMessage());
        } catch (IOException e) {
            LogAPI.staticLog(
                    "HOST_MODIFY_ERROR",
                    new String[]{(String) props.get(CreateProps.NAME)},
                    new String[]{});
            Trace.error(this, e);
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    e.getMessage());
        } finally {
            // The bundle reload runs in finally, so the cached view is refreshed even when the
            // rename or move fails.
            ObjectBundleManager.getInstance().forceBundleReload(arrayKey);

        }
    }

    private void renameHost(Map map, String arrayKey, String hostName)
            throws RPCError, IOException, SEItemNotFoundException,
            ConfigMgmtException {
        // rename the host
        String methodName = "renameHost";

        Trace.methodBegin(this, methodName);
        ObjectBundle bundle = new ObjectBundle();
        SYMbolRefWithUAL srual = new SYMbolRefWithUAL();
        UserAssignedLabel ual = new UserAssignedLabel();
        byte[] bName = UnicodeTranslator.getBytes(hostName);
        ual.setValue(bName);
        srual.setLabel(ual);

        CommandProcessor command = new CommandProcessor(arrayKey);
        // request 40: get all objects
        command.execute(
                40, null, bundle,
                false);

        zaltevo.versioned.symbol.Host h =
                getRef((String) map.get(KeyMap.HOST_NAME), bundle);

        if (h != null) {

            SYMbolRef ref = h.getHostRef();
            srual.setRef(ref);
            Trace.verbose(this, methodName, "Rename host");

            ReturnCode rc = new ReturnCode();
            // request 71: rename host
            command.execute(
                    71, srual, rc, true);
            if (rc.getValue() != 1) {

                throw new ConfigMgmtException(
                        ("error.reason." +
                                (OZErrorCode.ERROR_CODE_MIN + rc.getValue())),
                        "Failed to modify host name");
            }
            // load the new key with the new host name
            map.put(KeyMap.HOST_NAME, hostName);
            map.put(KeyMap.OBJECT_TYPE, "100");
        } else {
            Trace.error(this, methodName, "Failed to find host with name:" +
                (String) map.get(KeyMap.HOST_NAME));
            throw new SEItemNotFoundException(
                    (String) map.get(KeyMap.HOST_NAME));
        }
    }

    private void moveHost(
            CommandProcessor command, String hostGroupName,
            ObjectBundle bundle, zaltevo.versioned.symbol.Host h,
            MethodCallStatus mcs)
            throws SEItemNotFoundException, RPCError, IOException,
            ConfigMgmtException {
        String methodName = "moveHost";

        Trace.methodBegin(this, methodName);
        SYMbolRef hr = h.getHostRef();
        SYMbolRefPair srp = new SYMbolRefPair();
        SYMbolRef cr = new SYMbolRef();

        if (hostGroupName != null && !hostGroupName.equals("")) {
            Trace.verbose(this, methodName,
                    "Move host to group:" + hostGroupName);
            cr = getHostGroupRef(hostGroupName, bundle);
        } else {
            Trace.verbose(this, methodName,
                    "REMOVE HOST FROM GROUP WITH EMPTY REFERENCE");
            // An empty group name turns the move into a removal: the host is moved into the
            // all-zero container ref, which means no group.
            byte[] ref =
                    new byte[]{(byte) 0,
                            (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                            (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                            (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                            (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                            (byte) 0, (byte) 0, (byte) 0};

            cr.setRefToken(ref);
        }
        srp.setContainerRef(cr);
        srp.setItemRef(hr);
        // A missing host ref or group ref is raised as an exception only when no status object was
        // passed in. With a status object, the error is recorded and the move request below is
        // still sent.
        if (hr == null || cr == null) {
            Trace.verbose(this, "modify", "Host Ref:" + hr + " HostGroupRef:" +
                cr);
            if (mcs == null)
                throw new SEItemNotFoundException(hostGroupName);
            else {
                String hostName = getHostNameFromHost(h);
                setErrorDescriptor(
                        mcs, hostName, ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
                        ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY);
            }
        }

        ReturnCode rc = new ReturnCode();
        // request 72: move host within host group
        command
            .execute(
                    72, srp, rc,
                    true);
        Trace.verbose(this, methodName,
                "Return code after move:" + rc.getValue());

        // Array return code 1 means success. Any other code is offset by ERROR_CODE_MIN to build
        // the reason key, either thrown or recorded in mcs depending on whether a status object
        // was given.
        if (rc.getValue() != 1) {
            if (mcs == null)
                throw new ConfigMgmtException(
                        (ErrorDescriptor.ERROR_REASON_PREFIX +
                                (OZErrorCode.ERROR_CODE_MIN + rc.getValue())),
                        "Failed to move the host");
            else {
                String hostName = getHostNameFromHost(h);
                setErrorDescriptor(
                        mcs, hostName,
                        rc.getValue() + OZErrorCode.ERROR_CODE_MIN,
                        ErrorDescriptor.ERROR_REASON_PREFIX +
                        (OZErrorCode.ERROR_CODE_MIN + rc.getValue()));
            }
        }
    }

    private String getHostNameFromHost(zaltevo.versioned.symbol.Host h) {
        // An empty string is returned when the host has no label bytes.
        byte[] bl = h.getLabel().getValue();
        String hostName = "";
        if (bl != null) {
            hostName = UnicodeTranslator.getString(bl);
        }
        return hostName;
    }

    private zaltevo.versioned.symbol.Host getRef(String hostName,
            ObjectBundle bundle) {
        Trace.verbose(this, "getRef",
                "Get reference for host:" + hostName);

        zaltevo.versioned.symbol.Host ozHosts[] =
                bundle.getStoragePoolBundle().getHost();
        SYMbolRef ref = null;
        zaltevo.versioned.symbol.Host h = null;

        // The loop test looks at ref, which is never assigned here, so the scan runs over every
        // host. When labels repeat, the last match wins. A null host array would throw here.
        for (int i = 0; i < ozHosts.length && ref == null; i++) {
            byte bName[] = ozHosts[i].getLabel().getValue();
            if (bName != null) {
                String tName = UnicodeTranslator.getString(bName);
                if (tName.equals(hostName)) {
                    h = ozHosts[i];
                    Trace.verbose(this, "getRef", "Found host!");
                }
            }
        }
        return h;
    }

    private SYMbolRef getHostGroupRef(String hostGroupName, ObjectBundle bundle) {
        Trace.verbose(this, "getHostGroupRef",
                "Find host group:" + hostGroupName);
        Cluster ozClusters[] = bundle.getStoragePoolBundle().getCluster();
        SYMbolRef ref = null;
        // The scan stops at the first cluster whose label matches. It returns null when no group
        // matches, and moveHost relies on that to report the group as not found.
        for (int i = 0; i < ozClusters.length && ref == null; i++) {
            byte bName[] = ozClusters[i].getLabel().getValue();
            if (bName != null) {
                String tName = UnicodeTranslator.getString(bName);

                if (tName.equals(hostGroupName)) {
                    ref = ozClusters[i].getClusterRef();
                    Trace.verbose(this, "getHostGroupRef", "Found it!");
                }
            }
        }
        return ref;
    }

    private void validateProps(Properties props)
            throws ConfigMgmtException {
        if (this.scope == null) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                    "Scope is required for modify operation");
        }
        // The array key and the name are checked separately. A name made only of blanks counts as
        // missing.
        String arrayKey = Convert.scopeToArrayKey(this.scope);
        String hostName = (String) props.get(ModifyProps.NAME);
        if (arrayKey == null) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                    "Scope is required for modify operation");

        }

        if (hostName == null || hostName.trim().length() == 0) {
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_NAME_REQUIRED.getKey(),
                    "Name is a required parameter");
        }

    }

    /**
     * This method allows the caller to remove a host from a host group.
     *
     * @param keyList List of key maps for host objects.
     * @return Status for the set of objects.
     * @throws ConfigMgmtException  Exception accessing a storage array.
     */
    public MethodCallStatus removeFromGroup(List keyList)
            throws ConfigMgmtException {
        String methodName = "removeFromGroup";

        List keyMapList = Convert.listOfStringKeysToMap(keyList);
        int size = keyMapList == null
                    ? 0
                    : keyMapList.size();

        // create a bundle
        ObjectBundleManager bundleManager = ObjectBundleManager.getInstance();
        MethodCallStatus mcs = new MethodCallStatus();
        String arrayID = Convert.scopeToArrayKey(this.scope);
        // All lookups use the one cached bundle fetched before the loop. It is reloaded only
        // after all the moves.
        ObjectBundle bundle = bundleManager.getObjectBundle(arrayID);

        bundleManager.stopMonitoringThread(arrayID);

        for (int i = 0; i < size; i++) {

            Map m = (Map) keyMapList.get(i);
            String name = (String) m.get(KeyMap.HOST_NAME);
            if (name == null) {
                throw new ConfigMgmtException(
                        ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                        "Host name in the key is null");

            }
            // find the label of the host
            zaltevo.versioned.symbol.Host h = getRef(name, bundle);
            if (h == null) {
                setErrorDescriptor(
                        mcs, name,
                        ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
                        ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY);
                continue;
            }

            try {
                CommandProcessor command = new CommandProcessor(arrayID);
                // An empty group name asks moveHost to remove the host from its group. Passing mcs
                // makes failures get recorded for each item instead of being thrown.
                moveHost(command, "", bundle, h, mcs);
            } catch (RPCError e) {
                Trace.error(this, methodName, e);
                setErrorDescriptor(
                        mcs, getHostNameFromHost(h),
                        ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY,
                        ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY);
            } catch (IOException e) {
                Trace.error(this, methodName, e);
                setErrorDescriptor(
                        mcs, getHostNameFromHost(h),
                        ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY,
                        ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY);
            }
        }

        // force a bundle reload to the array for subsequent searches
        // to pick up the new group membership
        bundleManager.forceBundleReload(arrayID);
        return mcs;
    }

    /**
     * This is a helper method for <code>getItemList()</code>.  It creates a
     * Set that is then used to determine if a host passes the filter.  When
     * this method completes, the Set returned will have all the host refs
     * that contain both ports and LUNs and less than 256 LUNs mapped.
     *
     * @param ozHostPorts   an array of all the host ports in the bundle
     * @param ozHosts       an array of all the hosts in the bundle
     * @param ozLunMappings an array of all the lun mappings in the
     *                      bundle
     * @return the Set containing all host references that match the filter
     */
    private Set getHostsWithPortsAndLunsRefs(
            zaltevo.versioned.symbol.HostPort[] ozHostPorts,
            zaltevo.versioned.symbol.Host[] ozHosts,
            LUNMapping[] ozLunMappings) {
        Trace.methodBegin(this, "getHostsWithPortsAndLunsRefs");
        
        String hostRef = null;
        String hostGroupRef = null;
        Integer numberOfHostMappings = null;
        Integer numberOfHostGroupMappings = null;
        int numberOfHostMappingsInt = 0;
        int numberOfHostGroupMappingsInt = 0;
        Set hostsWithPortsAndLunsRefs = new HashSet();

        int length = (ozHostPorts != null) ? ozHostPorts.length : 0;
        for (int i = 0; i < length; i++) {
            // The set starts with every host that owns at least one port, as raw ref strings.
            // Duplicate refs from several ports collapse into one entry, and hosts with no port
            // never enter the set.
            hostsWithPortsAndLunsRefs.add(Convert.bytesToStringRaw(
                ozHostPorts[i].getHostRef().getRefToken()));
        }

        Map mappedHostAndHostGroups = getMappedHostAndHostGroups(ozLunMappings);
        
        length = (ozHosts != null) ? ozHosts.length : 0;
        for (int i = 0; i < length; i++) {
            hostRef = Convert.bytesToStringRaw(ozHosts[i].getHostRef()
                .getRefToken());

            if (hostsWithPortsAndLunsRefs.contains(hostRef)) {
                // Count the mappings to the host itself and to its host
                // group, if it belongs to one
                numberOfHostMappings =
                    (Integer) mappedHostAndHostGroups.get(hostRef);
                numberOfHostMappingsInt =
                    (numberOfHostMappings == null) ? 0
                        : numberOfHostMappings.intValue();

                numberOfHostGroupMappingsInt = 0;
                hostGroupRef = Convert.bytesToStringRaw(ozHosts[i]
                    .getClusterRef().getRefToken());

                // an all-zero reference means no host group
                if (!hostGroupRef.equals(
                    "0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:")) {
                    numberOfHostGroupMappings =
                        (Integer) mappedHostAndHostGroups.get(hostGroupRef);
                    numberOfHostGroupMappingsInt =
                        (numberOfHostGroupMappings == null) ? 0
                            : numberOfHostGroupMappings.intValue();
                }

                // If the total number of mappings is equal to or more than
                // the max then remove it from the set
                if (numberOfHostMappingsInt + numberOfHostGroupMappingsInt >=
                    256) {

                    hostsWithPortsAndLunsRefs.remove(hostRef);

                }
            }
        }
            
        return hostsWithPortsAndLunsRefs;
    }


    /**
     * This is a helper method for <code>getHostsWithPortsAndLunsRefs()</code>.
     * It is used to obtain the number of mappings for all host references and
     * host group references.
     *
     * @param ozLunMappings an array of all the lun mappings in the bundle
     * @return the number of mappings for each host and host group mapping
     */
    private Map getMappedHostAndHostGroups(LUNMapping[] ozLunMappings) {
        Trace.methodBegin(this, "getMappedHostAndHostGroups");

        int lunMappingType = -1;
        String lunMappingMapRefString = null;
        Integer numberOfMappings = null;
        Map mappedHostAndHostGroups = new HashMap();

        int lunMappingCount = (ozLunMappings != null) ? ozLunMappings.length : 0;

        for (int i = 0; i < lunMappingCount; i++) {
            lunMappingType = ozLunMappings[i].getType().getValue();
            lunMappingMapRefString =
                Convert.bytesToStringRaw(ozLunMappings[i].getMapRef().
                    getRefToken());

            // only host and host group mapping types are counted
            if (lunMappingType == 4 ||
                lunMappingType == 3) {
                numberOfMappings =
                    (Integer) mappedHostAndHostGroups.get(lunMappingMapRefString);

                if (numberOfMappings == null) {
                    numberOfMappings = new Integer(1);

                } else {
                    numberOfMappings =
                        new Integer(numberOfMappings.intValue() + 1);
                }

                mappedHostAndHostGroups.put(lunMappingMapRefString,
                    numberOfMappings);
            }
        }
        
        return mappedHostAndHostGroups;
    }

    /**
     * This method will go down to the list of hosts defined for this scope and
     * return them all.
     *
     * @return List List of hosts.
     * @throws ConfigMgmtException  Exception accessing the storage array.
     */
    public List getItemList() throws ConfigMgmtException {
        String methodName = "getItemList";
        Collection bundles = null;
        List itemList = new ArrayList();
        String filterClusterName = null;

        // If we're under a scope -- because we are a child -- then get one
        // bundle.
        if (this.scope != null) {
            String arrayWWN = Convert.scopeToArrayKey(this.scope);
            List bl = new ArrayList(1);
            ObjectBundle ob = ObjectBundleManager.getInstance()
                                                 .getObjectBundle(arrayWWN);
            bl.add(ob);

            bundles = bl;
            filterClusterName = getHostGroupNameFromScope();
        } else {
            bundles =
            ObjectBundleManager.getInstance().getObjectBundles();
        }

        Iterator iter = bundles.iterator();
        while (iter.hasNext()) {
            ObjectBundle bundle = (ObjectBundle) iter.next();
            zaltevo.versioned.symbol.Host ozHosts[] =
                    bundle.getStoragePoolBundle().getHost();
            Cluster ozHostGroup[] = bundle.getStoragePoolBundle().getCluster();

            Map clusterMap = mapClusters(ozHostGroup);

            String arrayWWN = Convert.bytesToString(bundle.getSa().
                                    getSaData().getSaId().getWorldWideName());

            int size = (ozHosts == null) ? 0 : ozHosts.length;
            Set hostsWithPortsAndLunsRef = new HashSet();
            // The ports-and-LUNs set is built only for that search type. Otherwise it stays empty,
            // so the third filter test can never pass.
            if ((this.filter != null) && (this.filter.getSearchField().
                    equals(SearchType.HOSTS_WITH_PORTS_AND_LUNS)) &&
                    filter.passesFilter(SearchType.HOSTS_WITH_PORTS_AND_LUNS)) {
                hostsWithPortsAndLunsRef = getHostsWithPortsAndLunsRefs(
                    bundle.getStoragePoolBundle().getHostPort(),
                    bundle.getStoragePoolBundle().getHost(),
                    bundle.getStoragePoolBundle().getLunMapping());

            }

            String key = null;

            for (int i = 0; i < size; i++) {
                zaltevo.versioned.symbol.Host ozHost = ozHosts[i];
                Host convertedHost = new Host();

                key = Convert.bytesToStringRaw(
                        ozHost.getHostRef().getRefToken());
                convertedHost.setName(
                    (UnicodeTranslator.getString(ozHost.getLabel().getValue())));
                convertedHost.setObjectItemType("host");

                String fv = extractNameFromFilter(this.filter);

                Trace.verbose(this, methodName, "Search filter value:" + fv);

                // A host is kept only if the filter is null or one of three tests passes:
                // "keyAsString" matches the host name parsed from the filter string, "name" passes
                // the filter on the name, or the ports-and-LUNs search holds the host ref. Any
                // other search field rejects every host.
                if (this.filter != null
                        && !(this.filter.getSearchField().equals(
                                "keyAsString") && (extractNameFromFilter(this.filter)
                                .equals(convertedHost.getName())) ||

                                this.filter.getSearchField().equals(
                                        "name") &&
                                        (this.filter.passesFilter(convertedHost.getName())) ||

                                        (this.filter.getSearchField().
                                                equals(SearchType.HOSTS_WITH_PORTS_AND_LUNS) &&
                                                this.filter.passesFilter(SearchType.HOSTS_WITH_PORTS_AND_LUNS) &&
                                                hostsWithPortsAndLunsRef.contains(key)))) {
                    Trace.verbose(this, methodName, "Does not match filter");
                } else {
                    Trace.verbose(this, methodName, "Filter passed, host reference is:" + key);

                    // Access control is set to 0 for array-controlled hosts and to 1 for all
                    // others.
                    if (ozHost.getIsSAControlled()) {
                        convertedHost.setAccessControl(0);
                    } else {
                        convertedHost.setAccessControl(1);
                    }

                    String clusterKey = null;
                    if (ozHost.getClusterRef() != null) {
                        clusterKey = Convert.bytesToStringRaw(ozHost.
                                getClusterRef().getRefToken());
                        Trace.verbose(this, methodName, "Cluster reference is:" + clusterKey);
                        Cluster cluster = (Cluster) clusterMap.get(clusterKey);
                        if (cluster != null) {
                            convertedHost.setGroupName(UnicodeTranslator.getString(cluster.getLabel().getValue()));
                        } else {
                            Trace.verbose(this, methodName, "Cluster reference is not null, but not found in the map?");
                        }
                    }

                    // When the scope names a host group, hosts in other groups are left out, and
                    // so are hosts with no group, whose group name stays unset.
                    if ((filterClusterName == null) ||
                            (filterClusterName.equals(convertedHost.
                                    getGroupName()))) {
                        Map keyMap = new HashMap(2);
                        keyMap.put("array", arrayWWN);
                        keyMap.put(KeyMap.HOST_NAME, convertedHost.getName());
                        keyMap.put(KeyMap.OBJECT_TYPE,
                                convertedHost.getObjectType() + "");
                        convertedHost.setKey(keyMap);
                        itemList.add(convertedHost);
                    }
                }
            }
        }

        return itemList;
    }

    private String extractNameFromFilter(SearchFilter filter) {
        String fv = (filter == null)
                    ? ""
                    : filter.getSearchString();

        // A null or empty search string gives null. The name is read from the key-as-string form
        // of the filter value.
        if (fv != null && !fv.equals("")) {

            Map map = Convert.keyAsStringToMap(fv);
            String name = (String) map.get(KeyMap.HOST_NAME);
            return name;
        }
        return null;
    }

    /**
     * Create a map of clusters/host groups keyed by the raw string
     * representation of the reference token.
     *
     * @param hostGroups The hostGroups we want mapped.
     * @return The map of (identifier, cluster).
     */
    private Map mapClusters(Cluster[] hostGroups) {
        HashMap map = new HashMap(10);

        int size = (hostGroups == null) ? 0 : hostGroups.length;
        for (int i=0; i < size; i++) {
            String key = Convert.bytesToStringRaw(hostGroups[i].getClusterRef()
                    .getRefToken());
            Trace.verbose(this, "mapClusters", "Store reference:" + key);
            map.put(key, hostGroups[i]);
        }

        return map;
    }

    /**
     * Extracts the host group name from the scope if it has one.
     *
     * @return The name of the host group or null if there is none.
     */
    private String getHostGroupNameFromScope() {
        final String methodName = "getHostGroupNameFromScope";

        String hgRef = null;

        Object key = this.scope.getAttribute("HostGroup");
        if (key != null) {
            Map map = null;
            if (!(key instanceof Map)) {
                map = Convert.keyAsStringToMap((String) key);
            } else {
                map = (Map) key;
            }
            // The group name is read from the "name" entry of the scope's HostGroup key, given
            // either as a Map or as a key string.
            hgRef = (String) map.get("name");
            Trace.verbose(this, methodName, "Host group name from scope is:" +
                hgRef);
        }

        return hgRef;
    }

    /**
     * This method will return the number of hosts defined for this scope.
     *
     * @return number of devices
     * @throws ConfigMgmtException  Exception accessing the storage array.
     */
    public int getItemCount() throws ConfigMgmtException {
        return getItemList().size();
    }

    /**
     * This operation checks if the operation checked for is supported or not.
     *
     * @param operation Name of the operation in question
     * @return always false
     */
    public boolean isOperationSupported(String operation) {
        // Every operation is reported as unsupported.
        return false;
    }

    /**
     * This interface defines the keys of the "keyMap" parameter for host
     * specific objects.
     */
    public interface KeyMap extends ManagerInterface.ArrayScope {
        /** The name of the key in the map. */
        String KEY_NAME = "HostKey";

        /** Key value of the host name. */
        String HOST_NAME = "name";

        /** Key value of the object type. */
        String OBJECT_TYPE = "objectType";
    }

    /**
     * This interface includes properties that are used when creating a host.
     */
    public interface CreateProps {
        /** Name of the host to create. */
        String NAME = "name";

        /** Host group name to which the new host is to be added. */
        String GROUP_NAME = "hostGroupName";
    }

    /**
     * This interface includes properties that are used to modify a host.
     */
    public interface ModifyProps {
        /** Name of the host to modify. */
        String NAME = "name";

        /** Host group name used to modify. */
        String GROUP_NAME = "groupName";
    }

    /**
     * Interface that includes any search types for Hosts.  This includes any
     * of the types already set in the generic interfaces and any host
     * specific.
     */
    public interface SearchType extends ManagerInterface.CommonSearchTypes {
        /**
         * String that identifies the SearchType - hosts with ports and
         * fewer than the maximum number of LUN mappings.
         */
        String HOSTS_WITH_PORTS_AND_LUNS = "hostsWithPortsAndLuns";
    }

}
