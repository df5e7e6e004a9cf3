/*
 * Client-side RMI proxy for a diagnosable helper. Each interface method packs its arguments into
 * an Object array and passes them to the inherited RemoteRef, which makes the call and returns the
 * remote result as an Object that is then cast or unboxed. Before any call can run, the static
 * initializer resolves one reflective Method per operation, caching the Class objects it needs in
 * static fields along the way; if any lookup fails, the class never finishes loading. Every method
 * handles exceptions the same way: runtime, remote and declared diagnostic exceptions pass through
 * unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package com.sun.jade.apps.diags.lib;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

/**
 * Final and without instance fields of its own, so a stub is only a handle around the RemoteRef
 * that RemoteStub keeps in its protected ref field, and all behaviour comes from that reference.
 */
public final class RMIC_DeviceDiagnosableHelper_Stub extends RemoteStub
    implements DiagnosableHelper, Remote
{
    /**
     * Serial version pinned at 2; a stub serialized under this value only deserializes into a
     * class declaring the same value, so changing it breaks that compatibility.
     */
    private static final long serialVersionUID = 2;
    /**
     * Each of these eight fields holds the Method for one remote operation and is written only by
     * the static initializer. It is passed to RemoteRef.invoke as the identity of the call, so
     * each method below must use the field resolved for its own name and signature.
     */
    private static java.lang.reflect.Method $method_abortTest_0;
    private static java.lang.reflect.Method $method_getDiagnosticTests_1;
    private static java.lang.reflect.Method $method_getHelperName_2;
    private static java.lang.reflect.Method $method_getSystemClassName_3;
    private static java.lang.reflect.Method $method_getSystemName_4;
    private static java.lang.reflect.Method $method_getTestResults_5;
    private static java.lang.reflect.Method $method_runTest_6;
    private static java.lang.reflect.Method $method_validateTest_7;
    
    /**
     * Class cache that starts null and is filled the first time a lookup needs the type.
     * Diagnosable appears in seven of the eight lookups but goes through loadClass only once,
     * because later expressions find the field already set. These fields are package-visible
     * statics, not private.
     */
    static java.lang.Class class$com$sun$jade$apps$diags$lib$Diagnosable;
    static java.lang.Class class$com$sun$jade$cim$mse$ElementKey;
    static java.lang.Class class$java$util$Locale;
    static java.lang.Class class$com$sun$jade$logic$mf$ServiceHelper;
    static java.lang.Class class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo;
    static java.lang.Class class$com$sun$jade$apps$diags$lib$DiagnosticResultListener;
    
    // Resolve the remote interface methods once, caching the looked-up classes
    static {
        // Only NoSuchMethodException is handled here; a missing class comes out of loadClass as
        // NoClassDefFoundError and propagates as it is.
        try {
            // The parameter array must match the interface signature exactly, here a single
            // ElementKey, or getMethod throws NoSuchMethodException and the initializer fails.
            $method_abortTest_0 =
                ((class$com$sun$jade$apps$diags$lib$Diagnosable !=
                  null) ?
                 class$com$sun$jade$apps$diags$lib$Diagnosable :
                 (class$com$sun$jade$apps$diags$lib$Diagnosable =
                    loadClass("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("abortTest",
                                                                                     new java.lang.Class[]{
                                                                                         ((class$com$sun$jade$cim$mse$ElementKey !=
                                                                                               null) ?
                                                                                          class$com$sun$jade$cim$mse$ElementKey :
                                                                                          (class$com$sun$jade$cim$mse$ElementKey =
                                                                                             loadClass("com.sun.jade.cim.mse.ElementKey")))
                                                                                     });
            $method_getDiagnosticTests_1 =
                (class$com$sun$jade$apps$diags$lib$Diagnosable != null ?
                 class$com$sun$jade$apps$diags$lib$Diagnosable :
                 (class$com$sun$jade$apps$diags$lib$Diagnosable =
                    loadClass("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("getDiagnosticTests",
                                                                                     new java.lang.Class[]{
                                                                                         (class$java$util$Locale !=
                                                                                          null) ?
                                                                                         class$java$util$Locale :
                                                                                         (class$java$util$Locale =
                                                                                            loadClass("java.util.Locale"))
                                                                                     });
            // getHelperName is the one lookup made on ServiceHelper rather than Diagnosable, so
            // its Method reports ServiceHelper as the declaring class; the empty Class array
            // selects the no-argument form.
            $method_getHelperName_2 =
                (class$com$sun$jade$logic$mf$ServiceHelper != null ?
                 class$com$sun$jade$logic$mf$ServiceHelper :
                 (class$com$sun$jade$logic$mf$ServiceHelper =
                    loadClass("com.sun.jade.logic.mf.ServiceHelper"))).getMethod("getHelperName",
                                                                                 new java.lang.Class[]{
                                                                                 
                                                                                 });
            $method_getSystemClassName_3 =
                (class$com$sun$jade$apps$diags$lib$Diagnosable != null ?
                 class$com$sun$jade$apps$diags$lib$Diagnosable :
                 (class$com$sun$jade$apps$diags$lib$Diagnosable =
                    loadClass("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("getSystemClassName",
                                                                                     new java.lang.Class[]{
                                                                                     
                                                                                     });
            $method_getSystemName_4 =
                (class$com$sun$jade$apps$diags$lib$Diagnosable != null ?
                 class$com$sun$jade$apps$diags$lib$Diagnosable :
                 (class$com$sun$jade$apps$diags$lib$Diagnosable =
                    loadClass("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("getSystemName",
                                                                                     new java.lang.Class[]{
                                                                                     
                                                                                     });
            $method_getTestResults_5 =
                (class$com$sun$jade$apps$diags$lib$Diagnosable != null ?
                 class$com$sun$jade$apps$diags$lib$Diagnosable :
                 (class$com$sun$jade$apps$diags$lib$Diagnosable =
                    loadClass("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("getTestResults",
                                                                                     new java.lang.Class[]{
                                                                                         ((class$com$sun$jade$cim$mse$ElementKey !=
                                                                                               null) ?
                                                                                          class$com$sun$jade$cim$mse$ElementKey :
                                                                                          (class$com$sun$jade$cim$mse$ElementKey =
                                                                                             loadClass("com.sun.jade.cim.mse.ElementKey")))
                                                                                     });
            // The only two-parameter lookup. The Class array order, test info then listener, must
            // match the argument order that runTest packs below.
            $method_runTest_6 =
                (class$com$sun$jade$apps$diags$lib$Diagnosable != null ?
                 class$com$sun$jade$apps$diags$lib$Diagnosable :
                 (class$com$sun$jade$apps$diags$lib$Diagnosable =
                    loadClass("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("runTest",
                                                                                     new java.lang.Class[]{
                                                                                         (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo !=
                                                                                          null) ?
                                                                                         class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo :
                                                                                         (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo =
                                                                                            loadClass("com.sun.jade.apps.diags.lib.DiagnosticTestInfo")),
                                                                                         (class$com$sun$jade$apps$diags$lib$DiagnosticResultListener !=
                                                                                          null) ?
                                                                                         class$com$sun$jade$apps$diags$lib$DiagnosticResultListener :
                                                                                         (class$com$sun$jade$apps$diags$lib$DiagnosticResultListener =
                                                                                            loadClass("com.sun.jade.apps.diags.lib.DiagnosticResultListener"))
                                                                                     });
            $method_validateTest_7 =
                (class$com$sun$jade$apps$diags$lib$Diagnosable != null ?
                 class$com$sun$jade$apps$diags$lib$Diagnosable :
                 (class$com$sun$jade$apps$diags$lib$Diagnosable =
                    loadClass("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("validateTest",
                                                                                     new java.lang.Class[]{
                                                                                         (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo !=
                                                                                          null) ?
                                                                                         class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo :
                                                                                         (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo =
                                                                                            loadClass("com.sun.jade.apps.diags.lib.DiagnosticTestInfo"))
                                                                                     });
        } catch (java.lang.NoSuchMethodException e) {
            // An Error thrown from a static initializer propagates without being wrapped. The
            // first use of the stub therefore fails with this NoSuchMethodError, and later uses
            // fail with NoClassDefFoundError, rather than running with null Method fields.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }
    
    /**
     * Accepts the RemoteRef through which every remote call goes and stores it in the inherited
     * ref field; no null check is made, so a null ref only fails on the first call.
     */
    public RMIC_DeviceDiagnosableHelper_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Sends the key as a one-element argument array. The long constant travels with the Method as
     * the operation's identifier and must stay paired with $method_abortTest_0. The reply arrives
     * boxed as Boolean and is unboxed before returning.
     */
    public boolean abortTest(com.sun.jade.cim.mse.ElementKey $param_ElementKey_1)
        throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
        try {
            java.lang.Object $result =
                ref.invoke(this, $method_abortTest_0,
                           new java.lang.Object[]{$param_ElementKey_1},
                           -4459525802979065747L);
            return ((java.lang.Boolean)$result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            // Also catches a ClassCastException raised by the cast above. This clause must stay
            // ahead of the catch of Exception, otherwise runtime exceptions would be wrapped.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.jade.cim.diag.DiagnosticException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Keeps the declared throws clause true: a checked exception of any other type raised
            // during invoke reaches the caller as UnexpectedException, with the original as its
            // cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
    
    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message. This lets the initializer call it inside plain expressions. Class.forName here
     * resolves names with the loader that defined this stub.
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
     * Sends the Locale as the only argument and casts the reply to the array type, so a null reply
     * returns null and a reply of another type raises ClassCastException, which is rethrown
     * unchanged.
     */
    public com.sun.jade.apps.diags.lib.DiagnosticTestInfo[] getDiagnosticTests(java.util.Locale $param_Locale_1)
        throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
        try {
            java.lang.Object $result =
                ref.invoke(this, $method_getDiagnosticTests_1,
                           new java.lang.Object[]{$param_Locale_1},
                           1200866114842062380L);
            return ((com.sun.jade.apps.diags.lib.DiagnosticTestInfo[])$result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.jade.cim.diag.DiagnosticException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
    
    /**
     * Passes null instead of an argument array because the operation takes no parameters. Unlike
     * the other methods it declares no DiagnosticException, so every checked exception apart from
     * RemoteException ends up wrapped.
     */
    public java.lang.String getHelperName()
        throws java.rmi.RemoteException {
        try {
            java.lang.Object $result =
                ref.invoke(this, $method_getHelperName_2, null,
                           1085720958556581021L);
            return ((java.lang.String)$result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
    
    /**
     * A no-argument call like getHelperName, but DiagnosticException is declared here and passes
     * through unchanged.
     */
    public java.lang.String getSystemClassName()
        throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
        try {
            java.lang.Object $result =
                ref.invoke(this, $method_getSystemClassName_3, null,
                           -3334852680836187422L);
            return ((java.lang.String)$result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.jade.cim.diag.DiagnosticException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
    
    public java.lang.String getSystemName()
        throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
        try {
            java.lang.Object $result =
                ref.invoke(this, $method_getSystemName_4, null,
                           -8496322731755879331L);
            return ((java.lang.String)$result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.jade.cim.diag.DiagnosticException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
    
    /**
     * Sends the key as the single argument and casts the reply to DiagnosticResult; a null reply
     * is returned as null.
     */
    public com.sun.jade.cim.diag.DiagnosticResult getTestResults(com.sun.jade.cim.mse.ElementKey $param_ElementKey_1)
        throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
        try {
            java.lang.Object $result =
                ref.invoke(this, $method_getTestResults_5,
                           new java.lang.Object[]{$param_ElementKey_1},
                           -6361807011199429960L);
            return ((com.sun.jade.cim.diag.DiagnosticResult)$result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.jade.cim.diag.DiagnosticException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
    
    /**
     * Arguments are packed in declaration order, test info then listener, matching the parameter
     * types used to resolve $method_runTest_6. The listener is sent like any other argument.
     */
    public com.sun.jade.cim.diag.DiagnosticResult runTest(com.sun.jade.apps.diags.lib.DiagnosticTestInfo $param_DiagnosticTestInfo_1,
                                                          com.sun.jade.apps.diags.lib.DiagnosticResultListener $param_DiagnosticResultListener_2)
        throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
        try {
            java.lang.Object $result =
                ref.invoke(this, $method_runTest_6,
                           new java.lang.Object[]{$param_DiagnosticTestInfo_1,
                                                  $param_DiagnosticResultListener_2},
                           844926330494208788L);
            return ((com.sun.jade.cim.diag.DiagnosticResult)$result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.jade.cim.diag.DiagnosticException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
    
    /**
     * Same shape as abortTest: one argument out, and a Boolean reply unboxed to boolean.
     */
    public boolean validateTest(com.sun.jade.apps.diags.lib.DiagnosticTestInfo $param_DiagnosticTestInfo_1)
        throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
        try {
            java.lang.Object $result =
                ref.invoke(this, $method_validateTest_7,
                           new java.lang.Object[]{$param_DiagnosticTestInfo_1},
                           -8731272609047450380L);
            return ((java.lang.Boolean)$result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.jade.cim.diag.DiagnosticException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        }
    }
}
