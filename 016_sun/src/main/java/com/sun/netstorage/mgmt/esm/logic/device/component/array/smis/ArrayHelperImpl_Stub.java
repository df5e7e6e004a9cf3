/*
 * Acts as the client-side RMI proxy for an array helper. Each interface method packs its arguments
 * into an Object array, boxing primitives on the way. It hands that array, a cached
 * java.lang.reflect.Method and a long operation hash to the RemoteRef given at construction, which
 * sends the call and returns the unmarshalled result. The static initializer must finish before
 * any call can work, because it fills the Method fields by looking each operation up on its
 * declaring interface, with every interface Class loaded once through loadClass and cached in a
 * static field. Calls rethrow runtime, remote and declared checked exceptions unchanged and wrap
 * any other checked exception, so callers see only what the interface declares.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.common.array.LunMappingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunMaskingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.api.ServiceHelper;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomServiceHelper;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AllocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelper;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelperException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PartitionBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolResult;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.UnallocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeResult;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Properties;

/**
 * Implementing ArrayHelper, CimomServiceHelper and ServiceHelper lets callers hold one stub as any
 * of those types, while every call goes through the ref field inherited from RemoteStub. Being
 * final, the class cannot be subclassed to change that routing.
 */
public final class ArrayHelperImpl_Stub extends RemoteStub implements ArrayHelper, CimomServiceHelper, ServiceHelper, Remote {
    /**
     * Serialization compares this value with the peer's copy of the class. A mismatch makes
     * deserializing the stub fail with InvalidClassException, so it must match whatever the other
     * side was built with.
     */
    private static final long serialVersionUID = 2L;
    /**
     * These reflective handles are set once by the static initializer and passed to every invoke
     * call. The reference reads their parameter and return types to marshal arguments and results.
     * The numeric suffix only keeps names distinct.
     */
    private static java.lang.reflect.Method $method_cimomDiscoveryOccurred_0;
    private static java.lang.reflect.Method $method_createPool_1;
    private static java.lang.reflect.Method $method_createVolume_2;
    private static java.lang.reflect.Method $method_deletePool_3;
    private static java.lang.reflect.Method $method_deleteVolume_4;
    /**
     * This handle is the one-argument overload, taking only a String.
     */
    private static java.lang.reflect.Method $method_getAllocatedPools_5;
    /**
     * This handle is the three-argument overload (String, StorageSetting, long). Its separate
     * Method and hash let the server tell the two overloads apart.
     */
    private static java.lang.reflect.Method $method_getAllocatedPools_6;
    private static java.lang.reflect.Method $method_getAssociatedAgentInfo_7;
    private static java.lang.reflect.Method $method_getHelperName_8;
    private static java.lang.reflect.Method $method_getLunMapping_9;
    private static java.lang.reflect.Method $method_getLunMasking_10;
    private static java.lang.reflect.Method $method_getLunNumberInfo_11;
    private static java.lang.reflect.Method $method_getPartitions_12;
    private static java.lang.reflect.Method $method_getUnallocatedPools_13;
    /**
     * This handle is the one-argument getVolumes, taking only the volume class String.
     */
    private static java.lang.reflect.Method $method_getVolumes_14;
    /**
     * This handle is the two-argument getVolumes, which adds a String array of ids.
     */
    private static java.lang.reflect.Method $method_getVolumes_15;
    private static java.lang.reflect.Method $method_hasAssociatedAgent_16;
    private static java.lang.reflect.Method $method_hasPartitions_17;
    private static java.lang.reflect.Method $method_instrumentAll_18;
    private static java.lang.reflect.Method $method_instrumentPartitions_19;
    private static java.lang.reflect.Method $method_instrumentPools_20;
    private static java.lang.reflect.Method $method_instrumentVolumes_21;
    private static java.lang.reflect.Method $method_mapVolume_22;
    private static java.lang.reflect.Method $method_maskVolume_23;
    private static java.lang.reflect.Method $method_unmapVolume_24;
    private static java.lang.reflect.Method $method_unmaskVolume_25;
    // Lazily loaded classes used to look up the remote methods
    static Class cimomServiceHelperClass;
    /**
     * This field is set the first time PoolConfig is needed, which is the createPool lookup, and
     * reused for deletePool.
     */
    static Class poolConfigClass;
    /**
     * One cached Class serves every String parameter in the initializer. The first lookup loads it
     * and every later ternary finds it non-null.
     */
    static Class stringClass;
    static Class storageSettingClass;
    static Class volumeConfigClass;
    /**
     * Most of the lookups use this class: pools, partitions, volumes and the instrument
     * operations.
     */
    static Class arrayInstrumentationClass;
    static Class arrayHelperClass;
    static Class serviceHelperClass;
    /**
     * The LUN mapping, masking and numbering operations are looked up on this class.
     */
    static Class accessConfigClass;
    /**
     * This field holds String[].class. The initializer loads it by the JVM binary name for a
     * String array, which is the form Class.forName accepts for array types.
     */
    static Class stringArrayClass;
    static Class storagePermissionClass;
    
    /**
     * RemoteStub stores this reference in its protected ref field. Every method below routes its
     * call through that field, so the reference decides which remote object receives all calls
     * made on this stub.
     */
    public ArrayHelperImpl_Stub(final RemoteRef ref) {
        super(ref);
    }
    
    /**
     * The operation takes no parameters, so null is passed as the argument list. invoke's return
     * value is discarded because the method is void.
     */
    @Override
    public void cimomDiscoveryOccurred() throws RemoteException {
        try {
            // The long literal fills RemoteRef.invoke's operation-hash parameter, which the server
            // uses to pick the method to dispatch. Each operation here has its own value, so the
            // value must stay paired with this Method handle.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_cimomDiscoveryOccurred_0, null, 4182231877278238240L);
        }
        catch (RuntimeException ex) {
            // Unchecked exceptions raised on either side pass to the caller untouched. This catch
            // must come before the catch-all for Exception, which would otherwise also take them.
            throw ex;
        }
        catch (RemoteException ex2) {
            // RemoteException is a checked exception that this method declares, so it is rethrown
            // as is and not wrapped.
            throw ex2;
        }
        catch (Exception ex3) {
            // invoke is declared to throw Exception, so any other checked exception ends up here.
            // Wrapping it in UnexpectedException, itself a RemoteException, keeps the method
            // within its throws clause.
            throw new UnexpectedException("undeclared checked exception", ex3);
        }
    }
    
    /**
     * poolSize is boxed into a Long because invoke takes an Object array. The Method's parameter
     * types tell the reference to send it as a primitive long. The result is cast to PoolResult,
     * so a server reply of another type fails here with ClassCastException.
     */
    @Override
    public PoolResult createPool(final String poolName, final StorageSetting setting, final long poolSize, final String poolDescription) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The array order must follow the lookup order String, StorageSetting, long, String.
            // For example, createPool("p1", s, 1024L, "d") sends {"p1", s, Long 1024, "d"}.
            return (PoolResult)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_createPool_1, new Object[] { poolName, setting, new Long(poolSize), poolDescription }, -2620069816500270378L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            // AgentException is declared by the interface, so the server's instance reaches the
            // caller unchanged.
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            // ArrayHelperException is likewise declared and passed through. Only checked
            // exceptions outside the declared set fall to the wrap below.
            throw ex4;
        }
        catch (Exception ex5) {
            // The wrap keeps the original exception as its cause, so the caller can still inspect
            // what the server threw.
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * Apart from its own Method and hash, this follows the same path as createPool. The lookup is
     * on VolumeConfig and the result is cast to VolumeResult.
     */
    @Override
    public VolumeResult createVolume(final String volumeName, final StorageSetting setting, final long volumeSize, final String poolName) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // For example, createVolume("v1", s, 1073741824L, "p1") sends {"v1", s, Long
            // 1073741824, "p1"}. The last element names the pool the volume is created in.
            return (VolumeResult)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_createVolume_2, new Object[] { volumeName, setting, new Long(volumeSize), poolName }, 7458802243348390953L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * Both flags are boxed into Boolean objects. Because they share a type, swapping their
     * positions in the array would still marshal cleanly but reverse their meaning on the server.
     */
    @Override
    public PoolResult deletePool(final String poolName, final String poolInstanceId, final boolean recursive, final boolean quiesce) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // For example, deletePool("p", "id", true, false) sends {"p", "id", TRUE, FALSE}, with
            // recursive first and quiesce second, as the lookup lists them.
            return (PoolResult)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_deletePool_3, new Object[] { poolName, poolInstanceId, new Boolean(recursive), new Boolean(quiesce) }, 8787790272612951165L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This takes the same name, id and two-flag shape as deletePool but goes to the VolumeConfig
     * operation and casts the reply to VolumeResult.
     */
    @Override
    public VolumeResult deleteVolume(final String volumeName, final String volumeInstanceId, final boolean recursive, final boolean quiesce) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The order is name, instance id, recursive, quiesce. This matches the String, String,
            // boolean, boolean lookup.
            return (VolumeResult)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_deleteVolume_4, new Object[] { volumeName, volumeInstanceId, new Boolean(recursive), new Boolean(quiesce) }, -8127986111129820162L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * The single String is sent as a one-element array. A null poolClass is still sent as a null
     * element, and no check is made here.
     */
    @Override
    public AllocatedPoolBean[] getAllocatedPools(final String poolClass) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The reply is cast to an array type, so the server has to return an
            // AllocatedPoolBean[] or a null. A null passes the cast.
            return (AllocatedPoolBean[])this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getAllocatedPools_5, new Object[] { poolClass }, 1339720362565674033L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * desiredBytes is boxed into a Long to fill the third slot. For example, ("c", s, 5000L) sends
     * {"c", s, Long 5000}.
     */
    @Override
    public AllocatedPoolBean[] getAllocatedPools(final String poolClass, final StorageSetting desiredSetting, final long desiredBytes) throws AgentException, ArrayHelperException, RemoteException {
        try {
            return (AllocatedPoolBean[])this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getAllocatedPools_6, new Object[] { poolClass, desiredSetting, new Long(desiredBytes) }, 2732069772509109463L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * The interface declares only RemoteException here. Any checked exception from the server
     * other than a RemoteException is therefore wrapped in UnexpectedException, not passed
     * through.
     */
    @Override
    public Properties getAssociatedAgentInfo() throws RemoteException {
        try {
            // The reply is cast to Properties. A null reply passes through as null.
            return (Properties)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getAssociatedAgentInfo_7, null, -7686531824202290388L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Exception ex3) {
            throw new UnexpectedException("undeclared checked exception", ex3);
        }
    }
    
    /**
     * The Method is looked up on the class named in the initializer's serviceHelperClass entry.
     * The call takes no arguments and declares only RemoteException.
     */
    @Override
    public String getHelperName() throws RemoteException {
        try {
            // Casting a null reply succeeds, so a helper that reports no name yields null to the
            // caller.
            return (String)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getHelperName_8, null, 1085720958556581021L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Exception ex3) {
            throw new UnexpectedException("undeclared checked exception", ex3);
        }
    }
    
    /**
     * The instance id is the only argument. The reply is cast to a LunMappingInfo array.
     */
    @Override
    public LunMappingInfo[] getLunMapping(final String arrayInstanceId) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // Other than the cast, the reply is returned without any copying or checks.
            return (LunMappingInfo[])this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getLunMapping_9, new Object[] { arrayInstanceId }, -2620525367889905094L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * arrayName comes before lunId. Since both are Strings, mixing up their order would not be
     * caught when the arguments are marshalled.
     */
    @Override
    public LunMaskingInfo getLunMasking(final String arrayName, final String lunId) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The reply is a single LunMaskingInfo, not an array.
            return (LunMaskingInfo)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getLunMasking_10, new Object[] { arrayName, lunId }, -5550624925550508840L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * The String array goes into the Object array as one element and is not spread out. For
     * example, ("a", {"v1","v2"}) becomes a two-element array whose second element is the whole
     * String[].
     */
    @Override
    public LunNumberInfo getLunNumberInfo(final String arrayInstanceId, final String[] volumeInstanceIds) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The second slot matches the String[] type resolved through stringArrayClass.
            return (LunNumberInfo)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getLunNumberInfo_11, new Object[] { arrayInstanceId, volumeInstanceIds }, -4706277035199371988L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This takes no arguments, so null is passed as the argument list, as with the other
     * parameterless operations.
     */
    @Override
    public PartitionBean[] getPartitions() throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The reply is cast to a PartitionBean array.
            return (PartitionBean[])this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getPartitions_12, null, 2095573321211585388L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This has the same single-String shape as the one-argument getAllocatedPools, but goes to its
     * own operation and returns UnallocatedPoolBean[].
     */
    @Override
    public UnallocatedPoolBean[] getUnallocatedPools(final String poolClass) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // A wrong reply type would fail at this cast with ClassCastException. That is a
            // RuntimeException, so the first catch rethrows it.
            return (UnallocatedPoolBean[])this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getUnallocatedPools_13, new Object[] { poolClass }, 2390127329945489336L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This is the one-argument overload, matched by $method_getVolumes_14 and its hash.
     */
    @Override
    public VolumeBean[] getVolumes(final String volumeClass) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The volume class String is the only element sent.
            return (VolumeBean[])this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getVolumes_14, new Object[] { volumeClass }, -5091776040615631337L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This two-argument overload sends the id array as a single second element, in the same way as
     * getLunNumberInfo.
     */
    @Override
    public VolumeBean[] getVolumes(final String volumeClass, final String[] volumeIds) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The overload's own Method and hash keep the server from running the one-argument
            // version.
            return (VolumeBean[])this.ref.invoke(this, ArrayHelperImpl_Stub.$method_getVolumes_15, new Object[] { volumeClass, volumeIds }, 5737028055842440530L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * The Object reply is cast to Boolean and then unboxed to boolean. A null reply would throw
     * NullPointerException during unboxing, and the RuntimeException catch rethrows it.
     */
    @Override
    public boolean hasAssociatedAgent() throws RemoteException {
        try {
            // Unboxing happens inside the try block, so any failure from it goes through the same
            // catch chain.
            return (Boolean)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_hasAssociatedAgent_16, null, 4619390386574528239L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Exception ex3) {
            throw new UnexpectedException("undeclared checked exception", ex3);
        }
    }
    
    /**
     * This unboxes in the same way as hasAssociatedAgent, but it also declares AgentException and
     * ArrayHelperException, which pass through.
     */
    @Override
    public boolean hasPartitions() throws AgentException, ArrayHelperException, RemoteException {
        try {
            // A null reply here also ends in a NullPointerException from unboxing.
            return (Boolean)this.ref.invoke(this, ArrayHelperImpl_Stub.$method_hasPartitions_17, null, -668134472971472089L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This is a void call with no arguments. The caller blocks until the server finishes or
     * throws, because RMI invocation is synchronous.
     */
    @Override
    public void instrumentAll() throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The reply value is discarded, so only exceptions tell the caller about a failure.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_instrumentAll_18, null, 6455384767966418292L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This follows the same void, no-argument path as instrumentAll, with its own Method and hash.
     */
    @Override
    public void instrumentPartitions() throws AgentException, ArrayHelperException, RemoteException {
        try {
            // Nothing is returned. Failures surface only through the catches below.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_instrumentPartitions_19, null, 2545888427282287942L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This follows the same void, no-argument path, dispatched to the pool operation.
     */
    @Override
    public void instrumentPools() throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The reply is ignored, as in the other instrument calls.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_instrumentPools_20, null, -3673635050484402562L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This follows the same void, no-argument path, dispatched to the volume operation.
     */
    @Override
    public void instrumentVolumes() throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The reply is ignored. Declared exceptions pass through unchanged.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_instrumentVolumes_21, null, 4361397327194358416L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * lun is boxed into an Integer, which the lookup matches with Integer.TYPE. For example, lun 5
     * becomes Integer 5 in the fourth slot. The group id comes first here, unlike in maskVolume
     * and unmapVolume.
     */
    @Override
    public void mapVolume(final String initiatorGroupId, final String volumeId, final String[] initiatorIds, final int lun) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The initiator id array is a single element, so the Object array always has four
            // entries.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_mapVolume_22, new Object[] { initiatorGroupId, volumeId, initiatorIds, new Integer(lun) }, 4310133141798803184L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This sends five arguments. initiatorGroupId comes after the initiator array, and the
     * permission is sent as a StoragePermission object.
     */
    @Override
    public void maskVolume(final String arrayInstanceId, final String volumeId, final String[] initiatorIds, final String initiatorGroupId, final StoragePermission accessPermission) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The order must match the lookup: String, String, String[], String,
            // StoragePermission.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_maskVolume_23, new Object[] { arrayInstanceId, volumeId, initiatorIds, initiatorGroupId, accessPermission }, -7247185673250962104L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * volumeId comes before initiatorGroupId here, the reverse of mapVolume. The array follows the
     * lookup order and not mapVolume's.
     */
    @Override
    public void unmapVolume(final String volumeId, final String initiatorGroupId, final String[] initiatorIds) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // This is a void call with a three-element argument array.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_unmapVolume_24, new Object[] { volumeId, initiatorGroupId, initiatorIds }, -8226265352279256206L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * The permission is sent here as a String id, unlike maskVolume, which sends a
     * StoragePermission object.
     */
    @Override
    public void unmaskVolume(final String volumeId, final String initiatorGroupId, final String[] initiatorIds, final String permissionId) throws AgentException, ArrayHelperException, RemoteException {
        try {
            // The order is volume, group, initiator array, permission id, matching the
            // four-parameter lookup.
            this.ref.invoke(this, ArrayHelperImpl_Stub.$method_unmaskVolume_25, new Object[] { volumeId, initiatorGroupId, initiatorIds, permissionId }, -4154951989281272245L);
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (AgentException ex3) {
            throw ex3;
        }
        catch (ArrayHelperException ex4) {
            throw ex4;
        }
        catch (Exception ex5) {
            throw new UnexpectedException("undeclared checked exception", ex5);
        }
    }
    
    /**
     * This turns ClassNotFoundException into NoClassDefFoundError. As an Error, it escapes the
     * initializer's NoSuchMethodException catch and aborts class initialization with the missing
     * name as its message.
     */
    static Class loadClass(final String className) {
        try {
            // Class.forName resolves the name through the class loader that defined this stub.
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    // Resolves the interface methods invoked through the remote reference
    static {
        try {
            // Each lookup reuses a cached Class when its field is non-null and otherwise loads the
            // class and stores it. For example, the first String parameter in the createPool line
            // loads stringClass, and every later String parameter reuses it.
            ArrayHelperImpl_Stub.$method_cimomDiscoveryOccurred_0 = ((ArrayHelperImpl_Stub.cimomServiceHelperClass != null) ? ArrayHelperImpl_Stub.cimomServiceHelperClass : (ArrayHelperImpl_Stub.cimomServiceHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.cim.CimomServiceHelper"))).getMethod("cimomDiscoveryOccurred", (Class[])new Class[0]);
            // Primitive parameters use Long.TYPE, Boolean.TYPE and Integer.TYPE so the lookup
            // matches long, boolean and int signatures. Looking up Long.class instead would find
            // no method and throw NoSuchMethodException.
            ArrayHelperImpl_Stub.$method_createPool_1 = ((ArrayHelperImpl_Stub.poolConfigClass != null) ? ArrayHelperImpl_Stub.poolConfigClass : (ArrayHelperImpl_Stub.poolConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolConfig"))).getMethod("createPool", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.storageSettingClass != null) ? ArrayHelperImpl_Stub.storageSettingClass : (ArrayHelperImpl_Stub.storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting")), Long.TYPE, (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")) });
            ArrayHelperImpl_Stub.$method_createVolume_2 = ((ArrayHelperImpl_Stub.volumeConfigClass != null) ? ArrayHelperImpl_Stub.volumeConfigClass : (ArrayHelperImpl_Stub.volumeConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeConfig"))).getMethod("createVolume", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.storageSettingClass != null) ? ArrayHelperImpl_Stub.storageSettingClass : (ArrayHelperImpl_Stub.storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting")), Long.TYPE, (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")) });
            ArrayHelperImpl_Stub.$method_deletePool_3 = ((ArrayHelperImpl_Stub.poolConfigClass != null) ? ArrayHelperImpl_Stub.poolConfigClass : (ArrayHelperImpl_Stub.poolConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolConfig"))).getMethod("deletePool", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), Boolean.TYPE, Boolean.TYPE });
            ArrayHelperImpl_Stub.$method_deleteVolume_4 = ((ArrayHelperImpl_Stub.volumeConfigClass != null) ? ArrayHelperImpl_Stub.volumeConfigClass : (ArrayHelperImpl_Stub.volumeConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeConfig"))).getMethod("deleteVolume", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), Boolean.TYPE, Boolean.TYPE });
            // Both getAllocatedPools overloads are looked up on ArrayInstrumentation. Only the
            // parameter arrays tell them apart.
            ArrayHelperImpl_Stub.$method_getAllocatedPools_5 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("getAllocatedPools", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")) });
            ArrayHelperImpl_Stub.$method_getAllocatedPools_6 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("getAllocatedPools", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.storageSettingClass != null) ? ArrayHelperImpl_Stub.storageSettingClass : (ArrayHelperImpl_Stub.storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StorageSetting")), Long.TYPE });
            // The two associated-agent operations are looked up on ArrayHelper itself, not on one
            // of the config interfaces.
            ArrayHelperImpl_Stub.$method_getAssociatedAgentInfo_7 = ((ArrayHelperImpl_Stub.arrayHelperClass != null) ? ArrayHelperImpl_Stub.arrayHelperClass : (ArrayHelperImpl_Stub.arrayHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelper"))).getMethod("getAssociatedAgentInfo", (Class[])new Class[0]);
            ArrayHelperImpl_Stub.$method_getHelperName_8 = ((ArrayHelperImpl_Stub.serviceHelperClass != null) ? ArrayHelperImpl_Stub.serviceHelperClass : (ArrayHelperImpl_Stub.serviceHelperClass = loadClass("com.sun.jade.logic.mf.ServiceHelper"))).getMethod("getHelperName", (Class[])new Class[0]);
            ArrayHelperImpl_Stub.$method_getLunMapping_9 = ((ArrayHelperImpl_Stub.accessConfigClass != null) ? ArrayHelperImpl_Stub.accessConfigClass : (ArrayHelperImpl_Stub.accessConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig"))).getMethod("getLunMapping", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")) });
            ArrayHelperImpl_Stub.$method_getLunMasking_10 = ((ArrayHelperImpl_Stub.accessConfigClass != null) ? ArrayHelperImpl_Stub.accessConfigClass : (ArrayHelperImpl_Stub.accessConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig"))).getMethod("getLunMasking", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")) });
            // The second parameter class is resolved through the cached String-array Class, which
            // gives String[].
            ArrayHelperImpl_Stub.$method_getLunNumberInfo_11 = ((ArrayHelperImpl_Stub.accessConfigClass != null) ? ArrayHelperImpl_Stub.accessConfigClass : (ArrayHelperImpl_Stub.accessConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig"))).getMethod("getLunNumberInfo", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringArrayClass != null) ? ArrayHelperImpl_Stub.stringArrayClass : (ArrayHelperImpl_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")) });
            ArrayHelperImpl_Stub.$method_getPartitions_12 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("getPartitions", (Class[])new Class[0]);
            ArrayHelperImpl_Stub.$method_getUnallocatedPools_13 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("getUnallocatedPools", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")) });
            ArrayHelperImpl_Stub.$method_getVolumes_14 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("getVolumes", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")) });
            ArrayHelperImpl_Stub.$method_getVolumes_15 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("getVolumes", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringArrayClass != null) ? ArrayHelperImpl_Stub.stringArrayClass : (ArrayHelperImpl_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")) });
            ArrayHelperImpl_Stub.$method_hasAssociatedAgent_16 = ((ArrayHelperImpl_Stub.arrayHelperClass != null) ? ArrayHelperImpl_Stub.arrayHelperClass : (ArrayHelperImpl_Stub.arrayHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelper"))).getMethod("hasAssociatedAgent", (Class[])new Class[0]);
            ArrayHelperImpl_Stub.$method_hasPartitions_17 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("hasPartitions", (Class[])new Class[0]);
            ArrayHelperImpl_Stub.$method_instrumentAll_18 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("instrumentAll", (Class[])new Class[0]);
            ArrayHelperImpl_Stub.$method_instrumentPartitions_19 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("instrumentPartitions", (Class[])new Class[0]);
            ArrayHelperImpl_Stub.$method_instrumentPools_20 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("instrumentPools", (Class[])new Class[0]);
            ArrayHelperImpl_Stub.$method_instrumentVolumes_21 = ((ArrayHelperImpl_Stub.arrayInstrumentationClass != null) ? ArrayHelperImpl_Stub.arrayInstrumentationClass : (ArrayHelperImpl_Stub.arrayInstrumentationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation"))).getMethod("instrumentVolumes", (Class[])new Class[0]);
            // mapVolume is resolved with Integer.TYPE for its last parameter, matching the boxed
            // Integer that the call sends.
            ArrayHelperImpl_Stub.$method_mapVolume_22 = ((ArrayHelperImpl_Stub.accessConfigClass != null) ? ArrayHelperImpl_Stub.accessConfigClass : (ArrayHelperImpl_Stub.accessConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig"))).getMethod("mapVolume", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringArrayClass != null) ? ArrayHelperImpl_Stub.stringArrayClass : (ArrayHelperImpl_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")), Integer.TYPE });
            ArrayHelperImpl_Stub.$method_maskVolume_23 = ((ArrayHelperImpl_Stub.accessConfigClass != null) ? ArrayHelperImpl_Stub.accessConfigClass : (ArrayHelperImpl_Stub.accessConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig"))).getMethod("maskVolume", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringArrayClass != null) ? ArrayHelperImpl_Stub.stringArrayClass : (ArrayHelperImpl_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.storagePermissionClass != null) ? ArrayHelperImpl_Stub.storagePermissionClass : (ArrayHelperImpl_Stub.storagePermissionClass = loadClass("com.sun.netstorage.mgmt.esm.common.array.StoragePermission")) });
            ArrayHelperImpl_Stub.$method_unmapVolume_24 = ((ArrayHelperImpl_Stub.accessConfigClass != null) ? ArrayHelperImpl_Stub.accessConfigClass : (ArrayHelperImpl_Stub.accessConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig"))).getMethod("unmapVolume", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringArrayClass != null) ? ArrayHelperImpl_Stub.stringArrayClass : (ArrayHelperImpl_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")) });
            ArrayHelperImpl_Stub.$method_unmaskVolume_25 = ((ArrayHelperImpl_Stub.accessConfigClass != null) ? ArrayHelperImpl_Stub.accessConfigClass : (ArrayHelperImpl_Stub.accessConfigClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig"))).getMethod("unmaskVolume", new Class[] { (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")), (ArrayHelperImpl_Stub.stringArrayClass != null) ? ArrayHelperImpl_Stub.stringArrayClass : (ArrayHelperImpl_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")), (ArrayHelperImpl_Stub.stringClass != null) ? ArrayHelperImpl_Stub.stringClass : (ArrayHelperImpl_Stub.stringClass = loadClass("java.lang.String")) });
        }
        catch (NoSuchMethodException ex) {
            // An Error thrown from a static initializer propagates as is, so the first use of the
            // stub fails with this error. Later uses then see NoClassDefFoundError, because the
            // class stays uninitialized.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
