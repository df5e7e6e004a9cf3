/*
 * Forwards PoolHelper calls to a remote object over RMI, using the RemoteRef given to the
 * constructor. A static initializer first looks up one reflective Method per operation, from
 * PoolHelper or, for getHelperName, from ServiceHelper. It caches each parameter Class in a static
 * field so that each class is loaded only once. Every public method packs its arguments into an
 * Object array and hands them, with its Method and a fixed long identifier, to RemoteRef.invoke,
 * then casts the result to its declared type. Callers see only unchecked exceptions,
 * RemoteException, or UnexpectedException wrapping any other checked exception.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class RemotePoolHelperImpl_Stub
    extends RemoteStub
    implements PoolHelper, Remote {

    /**
     * Fixed serial version for the stub's serialized form; changing it makes stubs serialized
     * under the old value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 2;

    /**
     * Class cache shared by the static initializer: each field starts null, is set by loadClass
     * the first time its ternary runs, and is reused by every later lookup of the same type.
     */
    static Class poolHelperClass;
    static Class storageCapabilitiesClass;
    static Class bigIntegerClass;
    /**
     * Holds String[], loaded through its JVM array name so Class.forName can find it;
     * createStoragePool and modifyStoragePool each use it for two parameters.
     */
    static Class stringArrayClass;
    static Class storageSettingClass;
    static Class storagePoolClass;
    static Class storageVolumeClass;
    static Class serviceHelperClass;
    static Class stringClass;
    /**
     * Resolved once at class load and passed to RemoteRef.invoke, which uses them to name the
     * remote method being called.
     */
    private static Method createStoragePoolMethod;
    private static Method createStorageVolumeMethod;
    private static Method deleteStoragePoolMethod;
    private static Method deleteStorageVolumeMethod;
    private static Method getHelperNameMethod;
    private static Method killJobMethod;
    private static Method modifyStoragePoolMethod;
    private static Method modifyStorageVolumeMethod;


    static {
        // Every Method is resolved before any stub is used; each parameter Class list must match
        // the interface signature exactly, or getMethod throws NoSuchMethodException.
        try {
            createStoragePoolMethod = (poolHelperClass != null ? poolHelperClass : (poolHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper"))).getMethod("createStoragePool", new Class[] {(storageCapabilitiesClass != null ? storageCapabilitiesClass : (storageCapabilitiesClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageCapabilities"))), (bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = loadClass("java.math.BigInteger"))), (stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))), (stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")))});
            createStorageVolumeMethod = (poolHelperClass != null ? poolHelperClass : (poolHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper"))).getMethod("createStorageVolume", new Class[] {(storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageSetting"))), (bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = loadClass("java.math.BigInteger"))), (storagePoolClass != null ? storagePoolClass : (storagePoolClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.StoragePool")))});
            deleteStoragePoolMethod = (poolHelperClass != null ? poolHelperClass : (poolHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper"))).getMethod("deleteStoragePool", new Class[] {(storagePoolClass != null ? storagePoolClass : (storagePoolClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.StoragePool")))});
            deleteStorageVolumeMethod = (poolHelperClass != null ? poolHelperClass : (poolHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper"))).getMethod("deleteStorageVolume", new Class[] {(storageVolumeClass != null ? storageVolumeClass : (storageVolumeClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageVolume")))});
            // getHelperName is looked up on ServiceHelper rather than PoolHelper, and it has no
            // parameters, so its type list is empty.
            getHelperNameMethod = (serviceHelperClass != null ? serviceHelperClass : (serviceHelperClass = loadClass("com.sun.jade.logic.mf.ServiceHelper"))).getMethod("getHelperName", new Class[] {});
            killJobMethod = (poolHelperClass != null ? poolHelperClass : (poolHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper"))).getMethod("killJob", new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))});
            modifyStoragePoolMethod = (poolHelperClass != null ? poolHelperClass : (poolHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper"))).getMethod("modifyStoragePool", new Class[] {(storageCapabilitiesClass != null ? storageCapabilitiesClass : (storageCapabilitiesClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageCapabilities"))), (bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = loadClass("java.math.BigInteger"))), (stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))), (stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")))});
            modifyStorageVolumeMethod = (poolHelperClass != null ? poolHelperClass : (poolHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper"))).getMethod("modifyStorageVolume", new Class[] {(storageSettingClass != null ? storageSettingClass : (storageSettingClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageSetting"))), (bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = loadClass("java.math.BigInteger"))), (storageVolumeClass != null ? storageVolumeClass : (storageVolumeClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageVolume")))});
        } catch (NoSuchMethodException ex) {
            // Turning the checked exception into an Error makes class initialization fail, so any
            // later use of this class fails as well.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }


    /**
     * The superclass keeps the RemoteRef as ref, and every method below makes its call through it.
     */
    public RemotePoolHelperImpl_Stub(RemoteRef ref) {
        super(ref);
    }


    public CreateStoragePoolJob createStoragePool(StorageCapabilities storagecapabilities, BigInteger biginteger, String values1[], String values2[])
        throws RemoteException {
        try {
            // Arguments go in the order of the Method's parameter list; the long constant is the
            // operation identifier given to RemoteRef.invoke and must stay paired with this
            // Method.
            return (CreateStoragePoolJob)ref.invoke(this, createStoragePoolMethod, new Object[] {storagecapabilities, biginteger, values1, values2}, -6039938815592531797L);
        } catch (RuntimeException runtimeexception) {
            // Unchecked exceptions and RemoteException are rethrown as they are; they must be
            // caught before Exception, or they would be wrapped too.
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            // No other checked exception can be declared here, so it is wrapped in
            // UnexpectedException, which is itself a RemoteException.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public CreateStorageVolumeJob createStorageVolume(StorageSetting storagesetting, BigInteger biginteger, StoragePool storagepool)
        throws RemoteException {
        try {
            // The cast runs inside the try, so a server result of another type surfaces as a
            // ClassCastException that is rethrown unwrapped.
            return (CreateStorageVolumeJob)ref.invoke(this, createStorageVolumeMethod, new Object[] {storagesetting, biginteger, storagepool}, -7177000294632255663L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public PoolJob deleteStoragePool(StoragePool storagepool)
        throws RemoteException {
        try {
            // Even a single argument must be wrapped in an array, because invoke accepts
            // parameters only as an Object array.
            return (PoolJob)ref.invoke(this, deleteStoragePoolMethod, new Object[] {storagepool}, -8846554867000197717L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public PoolJob deleteStorageVolume(StorageVolume storagevolume)
        throws RemoteException {
        try {
            return (PoolJob)ref.invoke(this, deleteStorageVolumeMethod, new Object[] {storagevolume}, -4809559497356191614L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public String getHelperName()
        throws RemoteException {
        try {
            // With no parameters, the argument array is passed as null rather than as an empty
            // array.
            return (String)ref.invoke(this, getHelperNameMethod, null, 1085720958556581021L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public void killJob(String jobId)
        throws RemoteException {
        try {
            // The value returned by invoke is dropped, so only an exception tells the caller that
            // the call failed.
            ref.invoke(this, killJobMethod, new Object[] {jobId}, 4104624173963191553L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public ModifyJob modifyStoragePool(StorageCapabilities storagecapabilities, BigInteger biginteger, String values1[], String values2[])
        throws RemoteException {
        try {
            // Takes the same parameter types as createStoragePool but uses its own Method and
            // identifier, so the server can tell the two calls apart.
            return (ModifyJob)ref.invoke(this, modifyStoragePoolMethod, new Object[] {storagecapabilities, biginteger, values1, values2}, 5640629128391887682L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public ModifyJob modifyStorageVolume(StorageSetting storagesetting, BigInteger biginteger, StorageVolume storagevolume)
        throws RemoteException {
        try {
            // The volume being changed is passed last, after the setting and the size.
            return (ModifyJob)ref.invoke(this, modifyStorageVolumeMethod, new Object[] {storagesetting, biginteger, storagevolume}, -401092654487073869L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    /**
     * A missing class becomes NoClassDefFoundError, an Error, so the static initializer needs no
     * catch for it.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
