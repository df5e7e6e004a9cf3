/*
 * Client-side RMI proxy for a diagnostic result listener. Its one method forwards an event through
 * the inherited RemoteRef using a Method that the static initializer resolves when the class
 * loads.
 */
package com.sun.jade.apps.diags.lib;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

public final class RMIC_DiagnosticResultListener_Stub extends RemoteStub
    implements DiagnosticResultListener, Remote
{
    private static final long serialVersionUID = 2;
    /**
     * Set once by the static initializer and passed to RemoteRef.invoke to identify the notify
     * call.
     */
    private static java.lang.reflect.Method $method_notify_0;
    
    /**
     * Class cache filled on first use by the initializer's lookup.
     */
    static java.lang.Class
        class$com$sun$jade$apps$diags$lib$DiagnosticResultListener;
    static java.lang.Class class$com$sun$jade$apps$diags$lib$DiagnosticResultEvent;
    
    // Resolve the remote interface method once, caching the looked-up classes
    static {
        try {
            $method_notify_0 =
                (class$com$sun$jade$apps$diags$lib$DiagnosticResultListener !=
                 null ?
                 class$com$sun$jade$apps$diags$lib$DiagnosticResultListener :
                 (class$com$sun$jade$apps$diags$lib$DiagnosticResultListener =
                    loadClass("com.sun.jade.apps.diags.lib.DiagnosticResultListener"))).getMethod("notify",
                                                                                                  new java.lang.Class[]{
                                                                                                      (class$com$sun$jade$apps$diags$lib$DiagnosticResultEvent !=
                                                                                                       null) ?
                                                                                                      class$com$sun$jade$apps$diags$lib$DiagnosticResultEvent :
                                                                                                      (class$com$sun$jade$apps$diags$lib$DiagnosticResultEvent =
                                                                                                         loadClass("com.sun.jade.apps.diags.lib.DiagnosticResultEvent"))
                                                                                                  });
        } catch (java.lang.NoSuchMethodException e) {
            // Because an Error from a static initializer is not wrapped, the first use of the
            // class fails with this error.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }
    
    public RMIC_DiagnosticResultListener_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError with the same message.
     */
    static java.lang.Class loadClass(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(
                      e.getMessage());
        }
    }
    
    /**
     * Overloads Object's no-argument notify with a one-parameter form. The event goes out as a
     * one-element array and the reply from invoke is discarded, since the method returns void.
     */
    public void notify(com.sun.jade.apps.diags.lib.DiagnosticResultEvent $param_DiagnosticResultEvent_1)
        throws java.rmi.RemoteException {
        try {
            ref.invoke(this, $method_notify_0,
                       new java.lang.Object[]{$param_DiagnosticResultEvent_1},
                       8661695916982765207L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
}
