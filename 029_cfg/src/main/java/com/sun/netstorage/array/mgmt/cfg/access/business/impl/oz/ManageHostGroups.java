/*
 * Manages the host groups (clusters) of one array by sending numbered SYMbol requests through a
 * CommandProcessor, and lists them from the object bundles that ObjectBundleManager caches. init
 * must come first: it sets the scope that every change needs to find its array key, and the filter
 * that listing applies. Create, delete and modify each stop the bundle monitoring thread for the
 * array, send a request and treat a return code of 1 as success. After that they force a bundle
 * reload so that later calls to getItemList see the change. A host group is found by name through
 * a fresh get-all-objects request, not through the cached bundle.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostGroupsInterface;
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

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.Cluster;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SYMbolRefWithUAL;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UserAssignedLabel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The host groups (clusters) of an array of this type, through the same SYMbol calls as
 * ManageHosts: list them from the object bundle, create, rename and delete them.
 */
public class ManageHostGroups implements ManageHostGroupsInterface {

    ConfigContext cfgctx = null;

    /**
     * When this is null, getItemList covers the bundles of every array, while create, delete and
     * modify fail in arrayKey with ERROR_SCOPE_REQUIRED.
     */
    Scope scope = null;

    /**
     * The filter applies only when its search field is "name"; a null filter, or one on any other
     * field, lets every host group through.
     */
    SearchFilter filter = null;

    public void init(ConfigContext ctx, Scope s, SearchFilter f) throws ConfigMgmtException {
        this.cfgctx = ctx;
        this.scope = s;
        this.filter = f;
    }

    /**
     * Creates a host group on the array of the scope.
     *
     * @param props "name": the name of the new host group.
     */
    public void create(Properties props) throws ConfigMgmtException {
        // The array key is resolved before the name is checked, so a missing scope is reported
        // ahead of a missing name.
        String arrayKey = arrayKey();
        String name = props.getProperty(CreateProps.NAME);
        if (name == null) {
            throw new ConfigMgmtException(ErrorCode.ERROR_NAME_REQUIRED.getKey(),
                "Name is a required parameter");
        }
        UserAssignedLabel ual = new UserAssignedLabel();
        // Names go to the array as UnicodeTranslator bytes and come back through the same
        // translator in getItemList and getCluster, so a name matches itself on lookup.
        ual.setValue(UnicodeTranslator.getBytes(name));

        // The monitoring thread is stopped before the command is sent; the reload at the end is
        // reached only when the request returns 1.
        ObjectBundleManager.getInstance().stopMonitoringThread(arrayKey);
        CommandProcessor command = commandProcessor(arrayKey);
        ReturnCodeWithRef rcr = new ReturnCodeWithRef();
        // request 67: create host group
        command.execute(67, ual, rcr, true);
        Trace.verbose(this, "create", "Return code:" + rcr.getReturnCode().getValue());
        // The parentheses make ERROR_CODE_MIN plus the return value a numeric sum before it is
        // appended to the prefix. For example, return code 3 gives the prefix followed by the
        // decimal digits of ERROR_CODE_MIN + 3, not the two numbers written side by side.
        if (rcr.getReturnCode().getValue() != 1) {
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_REASON_PREFIX
                + (OZErrorCode.ERROR_CODE_MIN + rcr.getReturnCode().getValue()), "Create failed");
        }
        ObjectBundleManager.getInstance().forceBundleReload(arrayKey);
    }

    /**
     * Deletes the host groups of the given keys; hosts in them stay, outside any group.
     */
    public MethodCallStatus delete(List list) throws ConfigMgmtException {
        String arrayKey = arrayKey();
        // A null result counts as zero keys: nothing is deleted, but the monitoring thread is
        // still stopped and the bundle is still reloaded.
        List keyMapList = Convert.listOfStringKeysToMap(list);
        MethodCallStatus mcs = new MethodCallStatus();
        ObjectBundleManager.getInstance().stopMonitoringThread(arrayKey);
        CommandProcessor command = commandProcessor(arrayKey);
        int size = keyMapList == null ? 0 : keyMapList.size();
        for (int i = 0; i < size; i++) {
            String name = (String) ((Map) keyMapList.get(i)).get(KeyMap.NAME);
            // Each key costs a separate get-all-objects request; a name that is not found is
            // recorded as not found, with the name as its message parameter, and the loop moves
            // on.
            Cluster cluster = getCluster(command, name);
            if (cluster == null) {
                addError(mcs, name, ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
                    ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY);
                continue;
            }
            ReturnCode ret = new ReturnCode();
            // request 70: delete host (a host group is deleted by its reference the same way)
            command.execute(70, cluster.getClusterRef(), ret, true);
            if (ret.getValue() != 1) {
                // A failure is recorded as ERROR_CODE_MIN plus the return value, both as the
                // numeric code and inside the message key, and the remaining groups are still
                // tried.
                addError(mcs, name, ret.getValue() + OZErrorCode.ERROR_CODE_MIN,
                    ErrorDescriptor.ERROR_REASON_PREFIX
                        + (OZErrorCode.ERROR_CODE_MIN + ret.getValue()));
            }
        }
        // The reload runs whatever failures the loop met; an empty status means every named group
        // was deleted.
        ObjectBundleManager.getInstance().forceBundleReload(arrayKey);
        return mcs;
    }

    /**
     * Renames the host group of the key.
     *
     * @param props "name": the new name.
     */
    public void modify(Object key, Properties props) throws ConfigMgmtException {
        if (key == null) {
            throw new ConfigMgmtException(ErrorCode.ERROR_INCOMPLETE_KEY.getKey(), "Key is null");
        }
        // The key may be a Map or a key string converted into one; a key of any other type fails
        // the String cast with a ClassCastException.
        Map map = key instanceof Map ? (Map) key : Convert.keyAsStringToMap((String) key);
        String oldName = (String) map.get(KeyMap.NAME);
        String newName = props.getProperty(ModifyProps.NAME);
        if (oldName == null || newName == null) {
            throw new ConfigMgmtException(ErrorCode.ERROR_NAME_REQUIRED.getKey(),
                "host group name is null");
        }
        // Renaming a group to its current name returns before the monitoring thread is stopped or
        // the array is contacted.
        if (newName.equals(oldName)) {
            return;
        }
        String arrayKey = arrayKey();
        ObjectBundleManager.getInstance().stopMonitoringThread(arrayKey);
        CommandProcessor command = commandProcessor(arrayKey);
        Cluster cluster = getCluster(command, oldName);
        if (cluster == null) {
            throw new SEItemNotFoundException(oldName);
        }
        UserAssignedLabel ual = new UserAssignedLabel();
        ual.setValue(UnicodeTranslator.getBytes(newName));
        // The rename request carries the cluster's reference and its new label together in one
        // object.
        SYMbolRefWithUAL ref = new SYMbolRefWithUAL();
        ref.setRef(cluster.getClusterRef());
        ref.setLabel(ual);
        ReturnCode rc = new ReturnCode();
        // request 71: rename host (a host group is renamed by its reference the same way)
        command.execute(71, ref, rc, true);
        if (rc.getValue() != 1) {
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_REASON_PREFIX
                + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()), "Rename failed");
        }
        ObjectBundleManager.getInstance().forceBundleReload(arrayKey);
    }

    /**
     * The host groups of the array of the scope, or of every array without a scope, that pass
     * the filter on their name.
     */
    public List getItemList() throws ConfigMgmtException {
        Collection bundles;
        // With a scope, only that array's bundle is read, wrapped in a one-element list so the
        // loop below handles both cases alike.
        if (this.scope != null) {
            bundles = new ArrayList(1);
            bundles.add(ObjectBundleManager.getInstance().getObjectBundle(arrayKey()));
        } else {
            bundles = ObjectBundleManager.getInstance().getObjectBundles();
        }
        List itemList = new ArrayList();
        Iterator iter = bundles.iterator();
        while (iter.hasNext()) {
            ObjectBundle bundle = (ObjectBundle) iter.next();
            // The array's world wide name, as a string, serves both as the host group's array name
            // and as the "array" entry of its key.
            String arrayWWN = Convert.bytesToString(
                bundle.getSa().getSaData().getSaId().getWorldWideName());
            Cluster[] clusters = bundle.getStoragePoolBundle().getCluster();
            int size = clusters == null ? 0 : clusters.length;
            for (int i = 0; i < size; i++) {
                HostGroup hg = new HostGroup();
                hg.setName(UnicodeTranslator.getString(clusters[i].getLabel().getValue()));
                // The filter is checked right after the name is decoded, so a skipped group costs
                // nothing more than that decode.
                if (this.filter != null && "name".equals(this.filter.getSearchField())
                    && !this.filter.passesFilter(hg.getName())) {
                    continue;
                }
                hg.setObjectItemType("hostGroup");
                hg.setAccessControl(clusters[i].getIsSAControlled()
                    ? HostGroup.ACCESS_CONTROL_ARRAY : HostGroup.ACCESS_CONTROL_MAPPINGS);
                hg.setArrayName(arrayWWN);
                // The key holds three entries: array, name and object type as a string; delete and
                // modify read only the name entry back.
                Map keyMap = new HashMap(3);
                keyMap.put("array", arrayWWN);
                keyMap.put(KeyMap.NAME, hg.getName());
                keyMap.put(KeyMap.OBJECT_TYPE, hg.getObjectType() + "");
                hg.setKey(keyMap);
                itemList.add(hg);
            }
        }
        return itemList;
    }

    /**
     * Builds the whole filtered list on every call, so the count follows the filter and costs a
     * full listing.
     */
    public int getItemCount() throws ConfigMgmtException {
        return getItemList().size();
    }

    public int getMaxObjects() {
        return Integer.MAX_VALUE;
    }

    private String arrayKey() throws ConfigMgmtException {
        // A null scope and a scope that converts to no key both end in the same exception.
        String arrayKey = this.scope == null ? null : Convert.scopeToArrayKey(this.scope);
        if (arrayKey == null) {
            throw new ConfigMgmtException(ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                "Scope is required for this operation");
        }
        return arrayKey;
    }

    /**
     * Maps RPCError and IOException to ConfigMgmtException with different keys, keeping the
     * original message.
     */
    private CommandProcessor commandProcessor(String arrayKey) throws ConfigMgmtException {
        try {
            return new CommandProcessor(arrayKey);
        } catch (RPCError e) {
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(), e.getMessage());
        } catch (IOException e) {
            throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                e.getMessage());
        }
    }

    /**
     * The group's name is the only message parameter, so the message can say which group failed.
     */
    private void addError(MethodCallStatus mcs, String name, int code, String key) {
        ErrorDescriptor ed = new ErrorDescriptor();
        ed.setErrorCode(code);
        ed.setI18nkey(key);
        ed.setI18nParams(new String[] {name});
        mcs.addErrorDescriptor(ed);
    }

    /**
     * The object bundle is requested afresh on every call, so the lookup sees the array's current
     * state. The first cluster whose decoded label equals the name exactly (case-sensitive) is
     * returned; null is returned when there is no match or no cluster array.
     */
    private Cluster getCluster(CommandProcessor command, String name) throws ConfigMgmtException {
        ObjectBundle bundle = new ObjectBundle();
        // request 40: get all objects
        command.execute(40, null, bundle, false);
        Cluster[] clusters = bundle.getStoragePoolBundle().getCluster();
        for (int i = 0; clusters != null && i < clusters.length; i++) {
            if (UnicodeTranslator.getString(clusters[i].getLabel().getValue()).equals(name)) {
                return clusters[i];
            }
        }
        return null;
    }

    /** The keys of the "keyMap" of a host group. */
    public interface KeyMap extends ManagerInterface.ArrayScope {
        /**
         * KeyMap extends ArrayScope, so it inherits that interface's key constants as well as
         * these two.
         */
        String NAME = "name";
        String OBJECT_TYPE = "objectType";
    }

    /** The properties of a create. */
    public interface CreateProps {
        String NAME = "name";
    }

    /** The properties of a modify. */
    public interface ModifyProps {
        String NAME = "name";
    }
}
