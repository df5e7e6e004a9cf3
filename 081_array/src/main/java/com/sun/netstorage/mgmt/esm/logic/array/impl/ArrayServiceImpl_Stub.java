/*
 * Forwards each of its 28 service operations to a remote server object over Java RMI, so a caller
 * holding this object can create and delete pools and volumes, query capable arrays and storage
 * settings, and manage LUN mapping and masking as if the service were local. A static initializer
 * resolves one java.lang.reflect.Method per remote operation when the class is initialized,
 * caching the interface and parameter Class objects it loads along the way. Each public method
 * puts its arguments into an Object array, boxing any primitives, and hands that array, its Method
 * and a fixed long to the RemoteRef held by RemoteStub; non-void methods cast the reply back to
 * the declared return type. Exceptions come back through a fixed catch chain: runtime, remote and
 * declared checked exceptions are rethrown unchanged, and any other exception is wrapped in
 * java.rmi.UnexpectedException. Besides these static lookups, an instance carries only the
 * reference passed to its constructor.
 */
package com.sun.netstorage.mgmt.esm.logic.array.impl;

import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingRef;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.array.api.LunMapping;
import com.sun.netstorage.mgmt.esm.logic.array.api.LunMasking;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.Service;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.server.RemoteStub;

/**
 * Final, so no subclass can change how calls are marshalled; as a RemoteStub it inherits the
 * protected ref field that carries every call, and it is typed as both ArrayService and Service so
 * callers can hold it through either interface.
 */
public final class ArrayServiceImpl_Stub extends RemoteStub implements ArrayService, Service {
    /**
     * Fixed serialization version for the stub, so a stub written to a stream by one JVM reads
     * back in another that has this same class; changing it breaks that exchange with peers still
     * holding the old value.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Each Method field is assigned once, in the static initializer below, and the numeric suffix
     * only tells overloads apart; each stub method passes its own field to ref.invoke, so swapping
     * two fields would marshal arguments by the wrong signature.
     */
    private static java.lang.reflect.Method $method_createPool_0;

    private static java.lang.reflect.Method $method_createPools_1;

    private static java.lang.reflect.Method $method_createPools_2;

    private static java.lang.reflect.Method $method_createVolume_3;

    private static java.lang.reflect.Method $method_createVolumes_4;

    private static java.lang.reflect.Method $method_createVolumes_5;

    private static java.lang.reflect.Method $method_deletePool_6;

    private static java.lang.reflect.Method $method_deletePools_7;

    private static java.lang.reflect.Method $method_deleteVolume_8;

    private static java.lang.reflect.Method $method_deleteVolumes_9;

    private static java.lang.reflect.Method $method_getArraysCapableOfPool_10;

    private static java.lang.reflect.Method $method_getArraysCapableOfPool_11;

    private static java.lang.reflect.Method $method_getArraysCapableOfVolume_12;

    private static java.lang.reflect.Method $method_getArraysCapableOfVolume_13;

    private static java.lang.reflect.Method $method_getLunMappings_14;

    private static java.lang.reflect.Method $method_getLunMasking_15;

    private static java.lang.reflect.Method $method_getLunNumberInfo_16;

    private static java.lang.reflect.Method $method_getStorageSettingDetails_17;

    private static java.lang.reflect.Method $method_getStorageSettingsForPool_18;

    private static java.lang.reflect.Method $method_getStorageSettingsForPool_19;

    private static java.lang.reflect.Method $method_getStorageSettingsForVolume_20;

    private static java.lang.reflect.Method $method_getStorageSettingsForVolume_21;

    private static java.lang.reflect.Method $method_mapVolume_22;

    private static java.lang.reflect.Method $method_maskVolume_23;

    private static java.lang.reflect.Method $method_maskVolume_24;

    private static java.lang.reflect.Method $method_unmapVolume_25;

    private static java.lang.reflect.Method $method_unmapVolumes_26;

    private static java.lang.reflect.Method $method_unmaskVolume_27;

    /**
     * These Class caches start null and are filled lazily by the ternaries in the static
     * initializer, so each class name goes through loadClass once even though most appear in many
     * lookups; in the shown code they are written only during class initialization.
     */
    static java.lang.Class poolManagementClass;

    static java.lang.Class identityClass;

    static java.lang.Class storageSettingClass;

    /**
     * Holds the Class for Identity[], used by every lookup whose parameter list includes an
     * Identity array.
     */
    static java.lang.Class identityArrayClass;

    static java.lang.Class volumeManagementClass;

    static java.lang.Class groupSpecificationClass;

    static java.lang.Class accessManagementClass;

    /**
     * Used only for the getStorageSettingDetails lookup, the one operation resolved on
     * ArrayService itself rather than on a narrower interface.
     */
    static java.lang.Class arrayServiceClass;

    static java.lang.Class storageSettingRefClass;

    static java.lang.Class storagePermissionClass;

    /**
     * Class for LunMapping[], needed only by the unmapVolumes lookup.
     */
    static java.lang.Class lunMappingArrayClass;

    static {
        try {
            // The pattern "x != null ? x : (x = loadClass(...))" loads a class on first use and
            // reuses the cached Class afterwards; long.class stands for the primitive parameter,
            // so the lookup matches createPool(Identity, long, StorageSetting) exactly, and any
            // mismatch in name or parameter types raises NoSuchMethodException.
            $method_createPool_0 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("createPool", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            // Array parameter types are named as "[L" followed by the element class and ";", the
            // form Class.forName expects; this overload and the next differ only by the int before
            // the long, so each needs its own Method.
            $method_createPools_1 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("createPools", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), int.class, long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            $method_createPools_2 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("createPools", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            // Volume operations are resolved on VolumeManagement rather than PoolManagement; each
            // assignment stands alone, but all of them must succeed for the class to initialize at
            // all.
            $method_createVolume_3 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("createVolume", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            $method_createVolumes_4 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("createVolumes", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), int.class, long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            $method_createVolumes_5 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("createVolumes", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            // The two boolean.class entries must stay primitive; Boolean.class would not match the
            // declared parameters and would abort initialization.
            $method_deletePool_6 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("deletePool", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), boolean.class, boolean.class});
            $method_deletePools_7 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("deletePools", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), boolean.class, boolean.class});
            $method_deleteVolume_8 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("deleteVolume", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), boolean.class, boolean.class});
            $method_deleteVolumes_9 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("deleteVolumes", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), boolean.class, boolean.class});
            // The GroupSpecificationIF and Identity[] overloads of one name resolve to distinct
            // Method objects, so the stub method the caller's argument types select also decides
            // which remote overload runs.
            $method_getArraysCapableOfPool_10 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("getArraysCapableOfPool", new java.lang.Class[] {groupSpecificationClass != null ? groupSpecificationClass : (groupSpecificationClass = loadClass("com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF")), long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            $method_getArraysCapableOfPool_11 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("getArraysCapableOfPool", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            $method_getArraysCapableOfVolume_12 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("getArraysCapableOfVolume", new java.lang.Class[] {groupSpecificationClass != null ? groupSpecificationClass : (groupSpecificationClass = loadClass("com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF")), long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            $method_getArraysCapableOfVolume_13 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("getArraysCapableOfVolume", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), long.class, storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))});
            // Access operations come from AccessManagement; single-Identity lookups reuse the
            // identityClass already cached by earlier lines.
            $method_getLunMappings_14 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("getLunMappings", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))});
            $method_getLunMasking_15 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("getLunMasking", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))});
            $method_getLunNumberInfo_16 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("getLunNumberInfo", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;"))});
            $method_getStorageSettingDetails_17 = (arrayServiceClass != null ? arrayServiceClass :(arrayServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService"))).getMethod("getStorageSettingDetails", new java.lang.Class[] {storageSettingRefClass != null ? storageSettingRefClass : (storageSettingRefClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSettingRef"))});
            $method_getStorageSettingsForPool_18 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("getStorageSettingsForPool", new java.lang.Class[] {groupSpecificationClass != null ? groupSpecificationClass : (groupSpecificationClass = loadClass("com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF"))});
            $method_getStorageSettingsForPool_19 = (poolManagementClass != null ? poolManagementClass :(poolManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.PoolManagement"))).getMethod("getStorageSettingsForPool", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;"))});
            $method_getStorageSettingsForVolume_20 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("getStorageSettingsForVolume", new java.lang.Class[] {groupSpecificationClass != null ? groupSpecificationClass : (groupSpecificationClass = loadClass("com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF"))});
            $method_getStorageSettingsForVolume_21 = (volumeManagementClass != null ? volumeManagementClass :(volumeManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.VolumeManagement"))).getMethod("getStorageSettingsForVolume", new java.lang.Class[] {identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;"))});
            // The Class array order must equal the declared parameter order: a single Identity,
            // then an Identity array, then a primitive int.
            $method_mapVolume_22 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("mapVolume", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), int.class});
            // The Identity array class appears twice because maskVolume takes two array parameters
            // after the single Identity.
            $method_maskVolume_23 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("maskVolume", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), storagePermissionClass != null ? storagePermissionClass : (storagePermissionClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StoragePermission"))});
            // Differs from the previous lookup only by the trailing int.class, which is why
            // maskVolume has two Method fields.
            $method_maskVolume_24 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("maskVolume", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), storagePermissionClass != null ? storagePermissionClass : (storagePermissionClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StoragePermission")), int.class});
            $method_unmapVolume_25 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("unmapVolume", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;"))});
            $method_unmapVolumes_26 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("unmapVolumes", new java.lang.Class[] {lunMappingArrayClass != null ? lunMappingArrayClass : (lunMappingArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.array.api.LunMapping;"))});
            $method_unmaskVolume_27 = (accessManagementClass != null ? accessManagementClass :(accessManagementClass = loadClass("com.sun.netstorage.mgmt.esm.logic.array.api.AccessManagement"))).getMethod("unmaskVolume", new java.lang.Class[] {identityClass != null ? identityClass : (identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), identityArrayClass != null ? identityArrayClass : (identityArrayClass = loadClass("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;"))});
        } catch (java.lang.NoSuchMethodException e) {
            // NoSuchMethodError is an Error, so it leaves the static initializer unchanged; the
            // class then fails to initialize, and later attempts to use it from the same class
            // loader throw NoClassDefFoundError, so no stub method can run.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    // constructors
    public ArrayServiceImpl_Stub(java.rmi.server.RemoteRef ref) {
        // RemoteStub keeps the given RemoteRef as its protected ref field; every remote call in
        // this class goes through it, so a stub is bound to whatever remote object that reference
        // points at.
        super(ref);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it can be
     * called inside the static initializer's expressions; that error escapes the initializer
     * because the try there catches only NoSuchMethodException.
     */
    static java.lang.Class loadClass(String className) {
        try {
            // Class.forName(String) resolves the name through the class loader that defined this
            // class and initializes the named class if needed.
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the original exception is carried over; its stack trace and
            // cause are not attached.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // methods from remote interfaces
    // implementation of createPool(Identity, long, StorageSetting)
    public Identity createPool(Identity arg1, long arg2, StorageSetting arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        // Sends arg1, arg2 boxed as a Long, and arg3 in declaration order; the long constant
        // identifies createPool(Identity, long, StorageSetting) to the remote side and must agree
        // with the value the server uses for that signature.
        try {
            java.lang.Object $result = ref.invoke(this, $method_createPool_0, new java.lang.Object[] {arg1, new java.lang.Long(arg2), arg3}, 1524424537203535611L);
            // The cast is inside the try, so a reply of another type fails with
            // ClassCastException, which the first catch rethrows as is; a null reply passes
            // through as null.
            return ((Identity) $result);
        } catch (RuntimeException e) {
            // RuntimeException is caught first so the closing catch of Exception cannot wrap it;
            // Java takes the first clause that matches, which makes the order of these clauses
            // matter.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            // ArrayException and IdentityException, both in this method's throws clause, pass
            // through unchanged.
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            // Any remaining exception is not declared by createPool, so it is wrapped in
            // UnexpectedException, a RemoteException subtype, keeping the original as its cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createPools(Identity[], int, long, StorageSetting)
    public Identity createPools(Identity[] arg1, int arg2, long arg3, StorageSetting arg4) throws IdentityException, java.rmi.RemoteException {
        try {
            // Same path as createPool, with arg2 boxed as an Integer and arg3 as a Long; the chain
            // below has no ArrayException clause, matching this method's narrower throws clause.
            java.lang.Object $result = ref.invoke(this, $method_createPools_1, new java.lang.Object[] {arg1, new java.lang.Integer(arg2), new java.lang.Long(arg3), arg4}, 1069526025442579973L);
            return ((Identity) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            // For example, a checked exception raised remotely that is not an IdentityException or
            // RemoteException reaches the caller as UnexpectedException with that exception as its
            // cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createPools(Identity[], long, StorageSetting)
    public Identity createPools(Identity[] arg1, long arg2, StorageSetting arg3) throws IdentityException, java.rmi.RemoteException {
        try {
            // Omits the int of the previous overload; the Object array has three elements,
            // matching the three parameter classes looked up for $method_createPools_2.
            java.lang.Object $result = ref.invoke(this, $method_createPools_2, new java.lang.Object[] {arg1, new java.lang.Long(arg2), arg3}, -7283572641579971451L);
            return ((Identity) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createVolume(Identity, long, StorageSetting)
    public Identity createVolume(Identity arg1, long arg2, StorageSetting arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Mirrors createPool but uses the Method resolved on VolumeManagement and its own
            // operation constant.
            java.lang.Object $result = ref.invoke(this, $method_createVolume_3, new java.lang.Object[] {arg1, new java.lang.Long(arg2), arg3}, 1880011067493122637L);
            return ((Identity) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createVolumes(Identity[], int, long, StorageSetting)
    public ESMResult createVolumes(Identity[] arg1, int arg2, long arg3, StorageSetting arg4) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Marshalling follows the Method's parameter types, so the Integer and Long built here
            // travel as plain int and long; the reply is cast to ESMResult rather than Identity.
            java.lang.Object $result = ref.invoke(this, $method_createVolumes_4, new java.lang.Object[] {arg1, new java.lang.Integer(arg2), new java.lang.Long(arg3), arg4}, 6287520518896104915L);
            return ((ESMResult) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createVolumes(Identity[], long, StorageSetting)
    public ESMResult createVolumes(Identity[] arg1, long arg2, StorageSetting arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Three-argument overload of createVolumes; it shares the exception chain of the
            // four-argument one and also returns an ESMResult.
            java.lang.Object $result = ref.invoke(this, $method_createVolumes_5, new java.lang.Object[] {arg1, new java.lang.Long(arg2), arg3}, -9123514464095037958L);
            return ((ESMResult) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of deletePool(Identity, boolean, boolean)
    public void deletePool(Identity arg1, boolean arg2, boolean arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Void operation, so the value returned by invoke is ignored; arg2 and arg3 are boxed
            // in that order, matching the two boolean.class entries of the lookup.
            ref.invoke(this, $method_deletePool_6, new java.lang.Object[] {arg1, new java.lang.Boolean(arg2), new java.lang.Boolean(arg3)}, 7393526061130928112L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            // Any exception outside RuntimeException, RemoteException, ArrayException and
            // IdentityException is wrapped here.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of deletePools(Identity[], boolean, boolean)
    public Identity deletePools(Identity[] arg1, boolean arg2, boolean arg3) throws java.rmi.RemoteException {
        try {
            // Declares only RemoteException, so this chain has no clause for ArrayException or
            // IdentityException; any exception that is neither a RuntimeException nor a
            // RemoteException reaches the caller as UnexpectedException.
            java.lang.Object $result = ref.invoke(this, $method_deletePools_7, new java.lang.Object[] {arg1, new java.lang.Boolean(arg2), new java.lang.Boolean(arg3)}, -5107118387580680390L);
            return ((Identity) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of deleteVolume(Identity, boolean, boolean)
    public void deleteVolume(Identity arg1, boolean arg2, boolean arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Same shape as deletePool, resolved on VolumeManagement; nothing is returned.
            ref.invoke(this, $method_deleteVolume_8, new java.lang.Object[] {arg1, new java.lang.Boolean(arg2), new java.lang.Boolean(arg3)}, 7559739848715655149L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of deleteVolumes(Identity[], boolean, boolean)
    public Identity deleteVolumes(Identity[] arg1, boolean arg2, boolean arg3) throws java.rmi.RemoteException {
        try {
            // Like deletePools, only RemoteException is declared, so a failure the server reports
            // through any other checked exception surfaces wrapped in UnexpectedException.
            java.lang.Object $result = ref.invoke(this, $method_deleteVolumes_9, new java.lang.Object[] {arg1, new java.lang.Boolean(arg2), new java.lang.Boolean(arg3)}, 5995210742199723724L);
            return ((Identity) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getArraysCapableOfPool(GroupSpecificationIF, long, StorageSetting)
    public ArrayInfo[] getArraysCapableOfPool(GroupSpecificationIF arg1, long arg2, StorageSetting arg3) throws ArrayException, java.rmi.RemoteException {
        try {
            // Its chain has a clause for ArrayException but none for IdentityException, matching
            // its throws clause; a null ArrayInfo[] reply is returned as null.
            java.lang.Object $result = ref.invoke(this, $method_getArraysCapableOfPool_10, new java.lang.Object[] {arg1, new java.lang.Long(arg2), arg3}, 2685300837543739529L);
            return ((ArrayInfo[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getArraysCapableOfPool(Identity[], long, StorageSetting)
    public ArrayInfo[] getArraysCapableOfPool(Identity[] arg1, long arg2, StorageSetting arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // The overload is fixed at compile time by the static type of arg1; a call passing a
            // bare null as the first argument is ambiguous between the two overloads and does not
            // compile.
            java.lang.Object $result = ref.invoke(this, $method_getArraysCapableOfPool_11, new java.lang.Object[] {arg1, new java.lang.Long(arg2), arg3}, -5105269819930426686L);
            return ((ArrayInfo[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getArraysCapableOfVolume(GroupSpecificationIF, long, StorageSetting)
    public ArrayInfo[] getArraysCapableOfVolume(GroupSpecificationIF arg1, long arg2, StorageSetting arg3) throws ArrayException, java.rmi.RemoteException {
        try {
            // Volume counterpart of the GroupSpecificationIF pool query, with the same
            // ArrayException-only chain.
            java.lang.Object $result = ref.invoke(this, $method_getArraysCapableOfVolume_12, new java.lang.Object[] {arg1, new java.lang.Long(arg2), arg3}, -3891564126861409330L);
            return ((ArrayInfo[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getArraysCapableOfVolume(Identity[], long, StorageSetting)
    public ArrayInfo[] getArraysCapableOfVolume(Identity[] arg1, long arg2, StorageSetting arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Volume counterpart of the Identity[] pool query; IdentityException is rethrown
            // unchanged here.
            java.lang.Object $result = ref.invoke(this, $method_getArraysCapableOfVolume_13, new java.lang.Object[] {arg1, new java.lang.Long(arg2), arg3}, 6200038711622190341L);
            return ((ArrayInfo[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getLunMappings(Identity)
    public LunMapping[] getLunMappings(Identity arg1) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // One Identity goes in as the only element of the argument array; the reply is cast to
            // LunMapping[].
            java.lang.Object $result = ref.invoke(this, $method_getLunMappings_14, new java.lang.Object[] {arg1}, -1732611485291672720L);
            return ((LunMapping[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getLunMasking(Identity)
    public LunMasking getLunMasking(Identity arg1) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Same call shape as getLunMappings, but the reply is a single LunMasking object
            // rather than an array.
            java.lang.Object $result = ref.invoke(this, $method_getLunMasking_15, new java.lang.Object[] {arg1}, -1911265182415169876L);
            return ((LunMasking) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getLunNumberInfo(Identity[])
    public LunNumberInfo getLunNumberInfo(Identity[] arg1) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // arg1 is one element of the argument array, not spread across it, because the remote
            // method has a single parameter of type Identity[].
            java.lang.Object $result = ref.invoke(this, $method_getLunNumberInfo_16, new java.lang.Object[] {arg1}, 7203013227531310355L);
            return ((LunNumberInfo) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getStorageSettingDetails(StorageSettingRef)
    public StorageSetting getStorageSettingDetails(StorageSettingRef arg1) throws ArrayException, java.rmi.RemoteException {
        try {
            // Takes a StorageSettingRef and casts the reply to the full StorageSetting; only
            // ArrayException is rethrown among the checked exceptions.
            java.lang.Object $result = ref.invoke(this, $method_getStorageSettingDetails_17, new java.lang.Object[] {arg1}, -3895848892834302954L);
            return ((StorageSetting) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getStorageSettingsForPool(GroupSpecificationIF)
    public StorageSetting[] getStorageSettingsForPool(GroupSpecificationIF arg1) throws ArrayException, java.rmi.RemoteException {
        try {
            // Group-specified pool settings query; the reply is cast to StorageSetting[].
            java.lang.Object $result = ref.invoke(this, $method_getStorageSettingsForPool_18, new java.lang.Object[] {arg1}, -272670554244918591L);
            return ((StorageSetting[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getStorageSettingsForPool(Identity[])
    public StorageSetting[] getStorageSettingsForPool(Identity[] arg1) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Identity[] overload of the pool settings query, with IdentityException added to the
            // chain.
            java.lang.Object $result = ref.invoke(this, $method_getStorageSettingsForPool_19, new java.lang.Object[] {arg1}, -5090390855245924149L);
            return ((StorageSetting[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getStorageSettingsForVolume(GroupSpecificationIF)
    public StorageSetting[] getStorageSettingsForVolume(GroupSpecificationIF arg1) throws ArrayException, java.rmi.RemoteException {
        try {
            // Group-specified volume settings query, paired with the Method resolved on
            // VolumeManagement.
            java.lang.Object $result = ref.invoke(this, $method_getStorageSettingsForVolume_20, new java.lang.Object[] {arg1}, 5455170796650530531L);
            return ((StorageSetting[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getStorageSettingsForVolume(Identity[])
    public StorageSetting[] getStorageSettingsForVolume(Identity[] arg1) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Identity[] overload of the volume settings query; its chain matches the pool
            // version.
            java.lang.Object $result = ref.invoke(this, $method_getStorageSettingsForVolume_21, new java.lang.Object[] {arg1}, 9068838666941549471L);
            return ((StorageSetting[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of mapVolume(Identity, Identity[], int)
    public void mapVolume(Identity arg1, Identity[] arg2, int arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // arg3 is boxed as an Integer and placed last, matching the int.class at the end of
            // the lookup; nothing is returned.
            ref.invoke(this, $method_mapVolume_22, new java.lang.Object[] {arg1, arg2, new java.lang.Integer(arg3)}, -1164284099790390166L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            // As in the other methods, an exception outside the declared set becomes
            // UnexpectedException with the original as cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of maskVolume(Identity, Identity[], Identity[], StoragePermission)
    public void maskVolume(Identity arg1, Identity[] arg2, Identity[] arg3, StoragePermission arg4) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Both Identity arrays travel as separate elements, arg2 before arg3, so swapping them
            // at a call site is not caught here and reaches the server in the order given.
            ref.invoke(this, $method_maskVolume_23, new java.lang.Object[] {arg1, arg2, arg3, arg4}, -1490110341887507864L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of maskVolume(Identity, Identity[], Identity[], StoragePermission, int)
    public void maskVolume(Identity arg1, Identity[] arg2, Identity[] arg3, StoragePermission arg4, int arg5) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Five-argument overload: the same four values plus arg5 boxed as an Integer, sent
            // with its own Method and constant.
            ref.invoke(this, $method_maskVolume_24, new java.lang.Object[] {arg1, arg2, arg3, arg4, new java.lang.Integer(arg5)}, -5617447933998697846L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of unmapVolume(Identity, Identity[])
    public void unmapVolume(Identity arg1, Identity[] arg2) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Undoes mapVolume for arg1 and the targets in arg2; it takes no int and returns
            // nothing.
            ref.invoke(this, $method_unmapVolume_25, new java.lang.Object[] {arg1, arg2}, -3350417978249780911L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of unmapVolumes(LunMapping[])
    public void unmapVolumes(LunMapping[] arg1) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // The whole LunMapping array is one element of the argument array, matching the single
            // LunMapping[] parameter.
            ref.invoke(this, $method_unmapVolumes_26, new java.lang.Object[] {arg1}, -9084786624817575038L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of unmaskVolume(Identity, Identity[], Identity[])
    public void unmaskVolume(Identity arg1, Identity[] arg2, Identity[] arg3) throws ArrayException, IdentityException, java.rmi.RemoteException {
        try {
            // Takes the same first three parameters as maskVolume but no StoragePermission; arg2
            // and arg3 are sent in that order.
            ref.invoke(this, $method_unmaskVolume_27, new java.lang.Object[] {arg1, arg2, arg3}, 7608356920085373170L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ArrayException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            // Last of the catch chains; every method in this class ends with this same wrapping
            // step.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
