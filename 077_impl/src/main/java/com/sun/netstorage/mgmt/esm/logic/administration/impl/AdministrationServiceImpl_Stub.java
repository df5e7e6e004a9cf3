/*
 * Client-side proxy that forwards the two AdministrationService calls to a remote object through
 * the RemoteRef held by RemoteStub. Static initialization resolves the interface's Method objects
 * once. Each call then passes its Method, its arguments and a fixed long identifier to ref.invoke.
 * Exceptions are filtered so that only declared and runtime ones escape.
 */
package com.sun.netstorage.mgmt.esm.logic.administration.impl;

import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Stub for the Administration service for the exported service on the server
 */

public final class AdministrationServiceImpl_Stub
    extends RemoteStub
    implements AdministrationService {
	private static final long serialVersionUID = 2;
    /**
     * Resolved in the static block and shared by every instance of the stub.
     */
    private static Method $method_getContactInformation_0;
    private static Method $method_setContactInformation_1;

    /**
     * Cached Class objects; the null checks in the static block load each class at most once, so
     * the second method lookup reuses the first.
     */
    static Class administrationServiceClass;
    static Class contactInformationClass;

    static {
        // A missing method fails class initialization with NoSuchMethodError, because a static
        // initializer cannot throw a checked exception.
        try {
            $method_getContactInformation_0 = (administrationServiceClass != null
                ? administrationServiceClass
                : (administrationServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService"))).
                getMethod("getContactInformation", new Class[] {});
            $method_setContactInformation_1 = (administrationServiceClass != null
                ? administrationServiceClass
                : (administrationServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService"))).
                getMethod("setContactInformation", new Class[] {
                (contactInformationClass != null
                ? contactInformationClass
                : (contactInformationClass = loadClass("com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation")))
                        });
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }

    /**
     * The ref carries the link to the exported object, and every call goes through it.
     */
    public AdministrationServiceImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Converts ClassNotFoundException into an Error so the static initializer can propagate it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * {@inheritDoc}
     */
    public ContactInformation getContactInformation()
            throws AdministrationException, RemoteException {
        try {
            // A null argument array is passed because the method takes no parameters; the long
            // value is the operation identifier sent with the call.
            return  (ContactInformation) ref.invoke(
                this, $method_getContactInformation_0, (java.lang.Object[]) null,
                -8358043117286048355L);
        } catch (RuntimeException e) {
            // Runtime, remote and administration exceptions pass through unchanged. Any other
            // checked exception is wrapped in UnexpectedException, a RemoteException subtype, so
            // the declared throws clause still holds.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AdministrationException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setContactInformation(ContactInformation ci)
        throws AdministrationException, RemoteException {
        try {
            // The argument goes in a one-element array matching the single parameter of the
            // resolved Method.
            ref.invoke(this, $method_setContactInformation_1,
                new java.lang.Object[] {ci}, -3400968575779026699L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AdministrationException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
