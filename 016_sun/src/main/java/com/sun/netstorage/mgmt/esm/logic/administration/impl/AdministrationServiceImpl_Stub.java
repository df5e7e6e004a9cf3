/*
 * Client-side proxy for the administration service. Each AdministrationService call becomes a
 * remote invocation through the RemoteRef inherited from RemoteStub. The static initializer first
 * resolves one reflective Method per interface method, loading the interface and parameter classes
 * through loadClass. Each call then passes its Method, its arguments and its own long identifier
 * to ref.invoke, and casts the reply. Declared exceptions come back unchanged; any other checked
 * exception is wrapped in UnexpectedException.
 */
package com.sun.netstorage.mgmt.esm.logic.administration.impl;

import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectNotInstalledException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectSettings;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteStub;

final public class AdministrationServiceImpl_Stub
        extends RemoteStub
        implements AdministrationService {
    // Constructors
    public AdministrationServiceImpl_Stub(java.rmi.server.RemoteRef ref) {
        // RemoteStub keeps this reference as the inherited ref field, which every method below
        // uses to reach the server; a null reference would make each call throw
        // NullPointerException.
        super(ref);
    }

    // Methods from interface
    final public ContactInformation getContactInformation() throws AdministrationException, RemoteException {
        Object obj;
        try {
            // There are no arguments, so null is passed instead of an array; the long is this
            // method's own operation identifier for RemoteRef.invoke and differs for each method.
            obj = ref.invoke(this, $method_getContactInformation_0, null, -8358043117286048355L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (AdministrationException administrationexception) {
            throw administrationexception;
        } catch (Exception exception) {
            // Runtime, remote and declared administration exceptions were already caught and
            // rethrown as they are, so only an undeclared checked exception reaches this clause
            // and gets wrapped.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        // A null reply casts to null; a reply of another type throws ClassCastException here.
        return (ContactInformation) obj;
    }

    final public NetConnectSettings getNetConnectSettings() throws AdministrationException, RemoteException {
        Object obj;
        try {
            obj = ref.invoke(this, $method_getNetConnectSettings_1, null, -2254931133438160821L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (AdministrationException administrationexception) {
            throw administrationexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return (NetConnectSettings) obj;
    }

    final public void setContactInformation(ContactInformation information) throws AdministrationException, RemoteException {
        try {
            // The single argument travels as the only element of the Object array sent by
            // ref.invoke.
            ref.invoke(this, $method_setContactInformation_2, new java.lang.Object[]{information}, -3400968575779026699L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (AdministrationException administrationexception) {
            throw administrationexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    final public void setNetConnectSettings(NetConnectSettings settings) throws AdministrationException, NetConnectNotInstalledException, RemoteException {
        try {
            ref.invoke(this, $method_setNetConnectSettings_3, new java.lang.Object[]{settings}, 8278061997819385209L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (NetConnectNotInstalledException notinstalledexception) {
            // NetConnectNotInstalledException is rethrown unchanged, like AdministrationException,
            // so callers can handle the not-installed case separately.
            throw notinstalledexception;
        } catch (AdministrationException administrationexception) {
            throw administrationexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Fixed value that Java serialization compares when a stub instance is sent and received.
     */
    private static final long serialVersionUID = 2;
    private static java.lang.reflect.Method $method_getContactInformation_0;
    private static java.lang.reflect.Method $method_getNetConnectSettings_1;
    private static java.lang.reflect.Method $method_setContactInformation_2;
    private static java.lang.reflect.Method $method_setNetConnectSettings_3;
    /**
     * These Class objects are cached after the first loadClass call, so the initializer loads each
     * type once.
     */
    static Class administrationServiceClass;
    static Class netConnectSettingsClass;
    static Class contactInformationClass;

    static {
        try {
            // Each Method is looked up by name and exact parameter types on the interface. A
            // mismatch becomes NoSuchMethodError, which as an Error leaves class initialization
            // unwrapped and makes the stub class unusable.
            $method_getContactInformation_0 = (administrationServiceClass != null ? administrationServiceClass : (administrationServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService"))).getMethod("getContactInformation", new java.lang.Class[]{});
            $method_getNetConnectSettings_1 = (administrationServiceClass != null ? administrationServiceClass : (administrationServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService"))).getMethod("getNetConnectSettings", new java.lang.Class[]{});
            $method_setContactInformation_2 = (administrationServiceClass != null ? administrationServiceClass : (administrationServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService"))).getMethod("setContactInformation", new java.lang.Class[]{contactInformationClass != null ? contactInformationClass : (contactInformationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation"))});
            $method_setNetConnectSettings_3 = (administrationServiceClass != null ? administrationServiceClass : (administrationServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService"))).getMethod("setNetConnectSettings", new java.lang.Class[]{netConnectSettingsClass != null ? netConnectSettingsClass : (netConnectSettingsClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectSettings"))});
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * Class.forName failures become NoClassDefFoundError with the same message, so a missing type
     * stops this class from initializing.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
