/*
 * Client-side proxy for a baseline helper. doBaseline and getHelperName each become a call on the
 * inherited RemoteRef, using a Method resolved once in the static initializer, and return the
 * server's String reply. Runtime and remote exceptions pass through unchanged; any other checked
 * exception is wrapped in UnexpectedException, since neither method declares one.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.baseline;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteStub;

final public class RemoteBaselineHelperImpl_Stub
        extends RemoteStub
        implements BaselineHelper, Remote {
    // Constructors
    public RemoteBaselineHelperImpl_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }

    // Methods from interface
    final public String doBaseline() throws RemoteException {
        Object obj;
        try {
            // There are no parameters, so null stands in for the argument array; the long
            // identifies doBaseline to ref.invoke.
            obj = ref.invoke(this, $method_doBaseline_0, null, 1856587977245010550L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        // A null reply yields null; a non-String reply throws ClassCastException.
        return (String) obj;
    }

    final public String getHelperName() throws RemoteException {
        Object obj;
        try {
            obj = ref.invoke(this, $method_getHelperName_1, null, 1085720958556581021L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return (String) obj;
    }

    private static final long serialVersionUID = 2;
    private static java.lang.reflect.Method $method_doBaseline_0;
    private static java.lang.reflect.Method $method_getHelperName_1;
    static Class baselineHelperClass;
    static Class serviceHelperClass;

    static {
        try {
            $method_doBaseline_0 = (baselineHelperClass != null ? baselineHelperClass : (baselineHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.baseline.BaselineHelper"))).getMethod("doBaseline", new java.lang.Class[]{});
            // getHelperName is resolved on ServiceHelper rather than BaselineHelper, so
            // ServiceHelper must be loadable and must have a public no-argument getHelperName that
            // getMethod can find.
            $method_getHelperName_1 = (serviceHelperClass != null ? serviceHelperClass : (serviceHelperClass = loadClass("com.sun.jade.logic.mf.ServiceHelper"))).getMethod("getHelperName", new java.lang.Class[]{});
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * A class that cannot be found becomes NoClassDefFoundError, which aborts static
     * initialization of this stub.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
