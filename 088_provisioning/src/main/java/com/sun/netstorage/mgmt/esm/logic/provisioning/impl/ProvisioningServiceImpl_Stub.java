/*
 * Client-side RMI proxy for the provisioning service. Each interface method packs its arguments
 * into an Object array and forwards them, with a reflected Method and a fixed long hash, through
 * the RemoteRef given to the constructor, then casts the returned object to its declared type. The
 * reflected Methods are looked up once in the static initializer, which resolves classes by name
 * through class$ and caches each Class in a static field. Every method passes runtime, remote and
 * its own declared checked exceptions through unchanged and wraps any other checked exception in
 * an UnexpectedException.
 */
package com.sun.netstorage.mgmt.esm.logic.provisioning.impl;

import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.logic.service.api.Service;

import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/** Provisioning Stub
  */
public final class ProvisioningServiceImpl_Stub extends RemoteStub
        implements ProvisioningService, Service {
    /**
     * Pins the serialized form's version. RemoteStub is Serializable, so a stub written in one JVM
     * reads back in another only if both hold this same value.
     */
    private static final long serialVersionUID = 2;

    /**
     * Reflected interface methods, set once in the static initializer and handed to
     * RemoteRef.invoke to name each remote call. The numeric suffix is only an index, one per
     * interface method.
     */
    private static java.lang.reflect.Method $method_createVolume_0;

    private static java.lang.reflect.Method $method_getArrayTargets_1;

    /**
     * Resolved with a primitive long as its third parameter type, matching
     * getArraysCapableOfVolume below.
     */
    private static java.lang.reflect.Method $method_getArraysCapableOfVolume_2;

    /**
     * Resolved with two Identity parameters, matching getHostInfo below.
     */
    private static java.lang.reflect.Method $method_getHostInfo_3;

    private static java.lang.reflect.Method $method_getStorageSettings_4;

    private static java.lang.reflect.Method $method_getZoneInfo_5;

    /**
     * Cached Class objects, null until first needed. Each use in the static initializer checks for
     * null and otherwise loads the class by name through class$ and stores it, so each class is
     * looked up at most once.
     */
    static java.lang.Class class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService;

    static java.lang.Class class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ZoneConfig;

    static java.lang.Class class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$VolumeConfig;

    static java.lang.Class class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity;

    static java.lang.Class class$com$sun$netstorage$mgmt$esm$common$array$StorageSetting;

    static java.lang.Class class$java$lang$String;

    /**
     * Holds the Class for String[], loaded by the array binary name that Class.forName accepts.
     */
    static java.lang.Class array$Ljava$lang$String;

    static {
        // If any of the six lookups fails, the resulting NoSuchMethodError aborts class
        // initialization, so the stub can't be loaded at all rather than failing on some later
        // call.
        try {
            // getMethod matches exact parameter types, so each class list here must match the
            // interface signature. createVolume takes a ZoneConfig, then a VolumeConfig.
            $method_createVolume_0 = (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService != null ? class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService : (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService"))).getMethod("createVolume", new java.lang.Class[] {(class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ZoneConfig != null ? class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ZoneConfig : (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ZoneConfig = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneConfig"))), (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$VolumeConfig != null ? class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$VolumeConfig : (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$VolumeConfig = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.provisioning.api.VolumeConfig")))});
            $method_getArrayTargets_1 = (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService != null ? class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService : (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService"))).getMethod("getArrayTargets", new java.lang.Class[] {(class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            // Long.TYPE is the primitive long, not java.lang.Long; listing the wrapper class here
            // would make getMethod throw.
            $method_getArraysCapableOfVolume_2 = (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService != null ? class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService : (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService"))).getMethod("getArraysCapableOfVolume", new java.lang.Class[] {(class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (class$com$sun$netstorage$mgmt$esm$common$array$StorageSetting != null ? class$com$sun$netstorage$mgmt$esm$common$array$StorageSetting : (class$com$sun$netstorage$mgmt$esm$common$array$StorageSetting = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.common.array.StorageSetting"))), Long.TYPE});
            // Identity appears twice because getHostInfo takes two Identity arguments, in this
            // order.
            $method_getHostInfo_3 = (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService != null ? class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService : (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService"))).getMethod("getHostInfo", new java.lang.Class[] {(class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            $method_getStorageSettings_4 = (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService != null ? class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService : (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService"))).getMethod("getStorageSettings", new java.lang.Class[] {(class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            // The third parameter type is String[], obtained through its array binary name via
            // class$.
            $method_getZoneInfo_5 = (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService != null ? class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService : (class$com$sun$netstorage$mgmt$esm$logic$provisioning$api$ProvisioningService = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService"))).getMethod("getZoneInfo", new java.lang.Class[] {(class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = ProvisioningServiceImpl_Stub.class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = ProvisioningServiceImpl_Stub.class$("java.lang.String"))), (array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = ProvisioningServiceImpl_Stub.class$("[Ljava.lang.String;")))});
        } catch (NoSuchMethodException e) {
            // A missing method means this stub and the interface no longer agree. The
            // NoSuchMethodException itself is dropped; only this message remains.
            throw new NoSuchMethodError("stub class initialization failed");
        } 
    } 

    // constructor
    public ProvisioningServiceImpl_Stub(RemoteRef ref) {
        // Stores the remote reference in the inherited ref field, which every method below calls
        // invoke on; the stub keeps no other per-instance state.
        super(ref);
    } 

    /**
     * Sends a zone and a volume configuration and returns the ESMResult produced remotely. It
     * declares the widest set of checked exceptions here, including both ArrayException and
     * ZoningException.
     */
    public com.sun.netstorage.mgmt.util.result.ESMResult createVolume(com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneConfig $param_ZoneConfig_0, com.sun.netstorage.mgmt.esm.logic.provisioning.api.VolumeConfig $param_VolumeConfig_1) throws com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException, com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
            com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException,
            com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException,
            java.lang.IllegalArgumentException,
            java.rmi.RemoteException {
        try {
            // invoke marshals the arguments, performs the call and either returns the unmarshalled
            // result or throws what the remote side threw. The long is the method hash
            // RemoteRef.invoke takes to identify createVolume to the server, so it belongs to this
            // exact signature.
            Object $result = ref.invoke(this, $method_createVolume_0,
                    new java.lang.Object[] {$param_ZoneConfig_0, $param_VolumeConfig_1},
                    -8678332057900997852L);
            // A result of any other type raises ClassCastException inside the try, which the
            // RuntimeException branch lets through unchanged.
            return ((com.sun.netstorage.mgmt.util.result.ESMResult) $result);
        } catch (java.lang.RuntimeException e) {
            // RuntimeException is caught first so unchecked failures, IllegalArgumentException
            // included, are never wrapped by the final catch.
            throw e;
        } catch (java.rmi.RemoteException e) {
            // RemoteException must come before the general Exception catch or it would be wrapped;
            // the declared checked types below are likewise rethrown as they are.
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Any other checked exception can't be thrown under this signature, so it is wrapped
            // in UnexpectedException, a RemoteException subclass, with the original kept as its
            // cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                    e);
        } 
    } 

    /**
     * Forwards one Identity and returns a PortInfo array. Unlike createVolume it declares neither
     * ArrayException nor ZoningException, so either one arriving from the remote side would reach
     * the wrapping branch instead.
     */
    public com.sun.netstorage.mgmt.esm.logic.provisioning.api.PortInfo[] getArrayTargets(com.sun.netstorage.mgmt.esm.logic.identity.api.Identity $param_Identity_0) throws com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
            com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException,
            java.lang.IllegalArgumentException,
            java.rmi.RemoteException {
        try {
            // Same call path as createVolume, with this method's own reflected Method and hash.
            Object $result = ref.invoke(this, $method_getArrayTargets_1,
                    new java.lang.Object[] {$param_Identity_0},
                    1691074426678353440L);
            // An array result is cast as a whole; a PortInfo[] of any length, including zero,
            // passes.
            return ((com.sun.netstorage.mgmt.esm.logic.provisioning.api.PortInfo[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                    e);
        } 
    } 

    /**
     * Takes an Identity, a StorageSetting and a long, and returns the matching ArrayInfo array.
     */
    public com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo[] getArraysCapableOfVolume(com.sun.netstorage.mgmt.esm.logic.identity.api.Identity $param_Identity_0,
            com.sun.netstorage.mgmt.esm.common.array.StorageSetting $param_StorageSetting_1,
            long $param_long_2)
            throws com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException,
            com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
            com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException,
            java.lang.IllegalArgumentException,
            java.rmi.RemoteException {
        try {
            // The primitive long is boxed into a Long because the argument array holds only
            // objects; for example, 1024 travels as new Long(1024), while the Method's long
            // parameter type still names the primitive signature.
            Object $result = ref.invoke(this,
                    $method_getArraysCapableOfVolume_2, new java.lang.Object[] {
                        $param_Identity_0, $param_StorageSetting_1,
                        new java.lang.Long($param_long_2)
                    }, 5848626676587841947L);
            // The cast covers the whole array, so the remote side must return an ArrayInfo[] or a
            // subtype array.
            return ((com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                    e);
        } 
    } 

    /**
     * Both Identity arguments are passed in the order given. Because their types are equal,
     * swapping them at a call site compiles and silently swaps them on the remote side.
     */
    public com.sun.netstorage.mgmt.esm.logic.provisioning.api.HostInfo getHostInfo(com.sun.netstorage.mgmt.esm.logic.identity.api.Identity $param_Identity_0,
            com.sun.netstorage.mgmt.esm.logic.identity.api.Identity $param_Identity_1)
            throws com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException,
            com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
            com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException,
            java.lang.IllegalArgumentException,
            java.rmi.RemoteException {
        try {
            // Argument order in this array must follow the parameter order the reflected
            // getHostInfo Method was resolved with.
            Object $result = ref.invoke(this, $method_getHostInfo_3,
                    new java.lang.Object[] {
                        $param_Identity_0, $param_Identity_1
                    }, 2158684411596736154L);
            return ((com.sun.netstorage.mgmt.esm.logic.provisioning.api.HostInfo) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                    e);
        } 
    } 

    /**
     * Returns the StorageSetting array for one Identity. Its elements have the type that
     * getArraysCapableOfVolume takes as its second argument.
     */
    public com.sun.netstorage.mgmt.esm.common.array.StorageSetting[] getStorageSettings(com.sun.netstorage.mgmt.esm.logic.identity.api.Identity $param_Identity_0)
            throws com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException,
            com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
            com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException,
            java.lang.IllegalArgumentException,
            java.rmi.RemoteException {
        try {
            // Same single-argument call path as getArrayTargets, but this method declares
            // ArrayException as well.
            Object $result = ref.invoke(this, $method_getStorageSettings_4,
                    new java.lang.Object[] {$param_Identity_0},
                    -7660098346008400524L);
            return ((com.sun.netstorage.mgmt.esm.common.array.StorageSetting[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                    e);
        } 
    } 

    /**
     * Declares ZoningException but not ArrayException, so its catch list differs from
     * getHostInfo's. The String and the String[] are placed in the argument array as given.
     */
    public com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneInfo getZoneInfo(com.sun.netstorage.mgmt.esm.logic.identity.api.Identity $param_Identity_0,
            java.lang.String $param_String_1, java.lang.String[] $param_arrayOf_String_2)
            throws com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
            com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException,
            com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException,
            java.lang.IllegalArgumentException,
            java.rmi.RemoteException {
        try {
            // The three arguments are sent in declared order: Identity, String, then String[],
            // matching the class list used to resolve this Method.
            Object $result = ref.invoke(this, $method_getZoneInfo_5,
                    new java.lang.Object[] {
                        $param_Identity_0, $param_String_1,
                        $param_arrayOf_String_2
                    }, 1716634286514620690L);
            return ((com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneInfo) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Same wrapping as in the other methods, keeping the cause so a caller can inspect
            // what the remote side actually threw.
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                    e);
        } 
    } 

    /**
     * Loads a class by fully qualified or array binary name with Class.forName. It turns the
     * checked ClassNotFoundException into a NoClassDefFoundError with the same message, so the
     * static initializer's lookups need no extra catch. For example, "[Ljava.lang.String;" yields
     * String[].class.
     */
    static java.lang.Class class$(String $className) {
        try {
            return java.lang.Class.forName($className);
        } catch (java.lang.ClassNotFoundException e) {
            // Only the message is carried over; the ClassNotFoundException itself isn't attached
            // as a cause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        } 
    } 

}
