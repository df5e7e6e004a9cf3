/*
 * Client-side RMI proxy for the DiagnosableHelper operations. Each method forwards its arguments
 * as an Object array to the inherited RemoteRef and converts the returned Object to the declared
 * type. A static initializer first resolves one Method per operation into static fields, and every
 * later call needs those fields, so a failed lookup keeps the class from loading. Runtime, remote
 * and declared diagnostic exceptions reach the caller unchanged, and other checked exceptions are
 * wrapped in UnexpectedException.
 */
package com.sun.jade.apps.diags.lib;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

/**
 * Final class with no state of its own beyond the RemoteRef that RemoteStub holds, so every
 * instance delegates all work to that reference.
 */
public final class RMIC_DiagnosableHelper_Stub extends RemoteStub
     implements DiagnosableHelper, Remote
{
    /**
     * A serialized stub only deserializes into a class with the same value, so this number must
     * stay unchanged.
     */
    private static final long serialVersionUID = 2;
    /**
     * One Method per remote operation, set once by the static initializer and passed to
     * RemoteRef.invoke to identify the call; each method below must use its own field.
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
     * Lazily filled Class cache: a field is set on first need and reused by later lookups, so
     * Diagnosable, used in seven lookups, is loaded only once.
     */
    static java.lang.Class class$com$sun$jade$apps$diags$lib$Diagnosable;
    static java.lang.Class class$com$sun$jade$cim$mse$ElementKey;
    static java.lang.Class class$java$util$Locale;
    static java.lang.Class class$com$sun$jade$logic$mf$ServiceHelper;
    static java.lang.Class class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo;
    static java.lang.Class class$com$sun$jade$apps$diags$lib$DiagnosticResultListener;

    // Resolve the remote interface methods once, caching the looked-up classes
    static {
	// Only NoSuchMethodException is caught; a missing class escapes from loadClass as
	// NoClassDefFoundError.
	try {
	    // Parameter types must match the interface signature exactly, here one ElementKey, or
	    // getMethod throws.
	    $method_abortTest_0 = (class$com$sun$jade$apps$diags$lib$Diagnosable != null ? class$com$sun$jade$apps$diags$lib$Diagnosable : (class$com$sun$jade$apps$diags$lib$Diagnosable = loadClass ("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("abortTest", new java.lang.Class[] {(class$com$sun$jade$cim$mse$ElementKey != null ? class$com$sun$jade$cim$mse$ElementKey : (class$com$sun$jade$cim$mse$ElementKey = loadClass ("com.sun.jade.cim.mse.ElementKey")))});
	    $method_getDiagnosticTests_1 = (class$com$sun$jade$apps$diags$lib$Diagnosable != null ? class$com$sun$jade$apps$diags$lib$Diagnosable : (class$com$sun$jade$apps$diags$lib$Diagnosable = loadClass ("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("getDiagnosticTests", new java.lang.Class[] {(class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = loadClass ("java.util.Locale")))});
	    // Looked up on ServiceHelper rather than Diagnosable, with an empty parameter array for
	    // the no-argument form.
	    $method_getHelperName_2 = (class$com$sun$jade$logic$mf$ServiceHelper != null ? class$com$sun$jade$logic$mf$ServiceHelper : (class$com$sun$jade$logic$mf$ServiceHelper = loadClass ("com.sun.jade.logic.mf.ServiceHelper"))).getMethod("getHelperName", new java.lang.Class[] {});
	    $method_getSystemClassName_3 = (class$com$sun$jade$apps$diags$lib$Diagnosable != null ? class$com$sun$jade$apps$diags$lib$Diagnosable : (class$com$sun$jade$apps$diags$lib$Diagnosable = loadClass ("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("getSystemClassName", new java.lang.Class[] {});
	    $method_getSystemName_4 = (class$com$sun$jade$apps$diags$lib$Diagnosable != null ? class$com$sun$jade$apps$diags$lib$Diagnosable : (class$com$sun$jade$apps$diags$lib$Diagnosable = loadClass ("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("getSystemName", new java.lang.Class[] {});
	    $method_getTestResults_5 = (class$com$sun$jade$apps$diags$lib$Diagnosable != null ? class$com$sun$jade$apps$diags$lib$Diagnosable : (class$com$sun$jade$apps$diags$lib$Diagnosable = loadClass ("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("getTestResults", new java.lang.Class[] {(class$com$sun$jade$cim$mse$ElementKey != null ? class$com$sun$jade$cim$mse$ElementKey : (class$com$sun$jade$cim$mse$ElementKey = loadClass ("com.sun.jade.cim.mse.ElementKey")))});
	    // The Class array order, test info then listener, must match the order in which runTest
	    // packs its arguments.
	    $method_runTest_6 = (class$com$sun$jade$apps$diags$lib$Diagnosable != null ? class$com$sun$jade$apps$diags$lib$Diagnosable : (class$com$sun$jade$apps$diags$lib$Diagnosable = loadClass ("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("runTest", new java.lang.Class[] {(class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo != null ? class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo : (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo = loadClass ("com.sun.jade.apps.diags.lib.DiagnosticTestInfo"))), (class$com$sun$jade$apps$diags$lib$DiagnosticResultListener != null ? class$com$sun$jade$apps$diags$lib$DiagnosticResultListener : (class$com$sun$jade$apps$diags$lib$DiagnosticResultListener = loadClass ("com.sun.jade.apps.diags.lib.DiagnosticResultListener")))});
	    $method_validateTest_7 = (class$com$sun$jade$apps$diags$lib$Diagnosable != null ? class$com$sun$jade$apps$diags$lib$Diagnosable : (class$com$sun$jade$apps$diags$lib$Diagnosable = loadClass ("com.sun.jade.apps.diags.lib.Diagnosable"))).getMethod("validateTest", new java.lang.Class[] {(class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo != null ? class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo : (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo = loadClass ("com.sun.jade.apps.diags.lib.DiagnosticTestInfo")))});
	} catch (java.lang.NoSuchMethodException e) {
	    // An Error from a static initializer is not wrapped, so the first use of the class fails
	    // with this error and later uses fail with NoClassDefFoundError.
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }
    
    /**
     * Hands the RemoteRef to RemoteStub, which keeps it in the inherited ref field used by every
     * call; a null ref is only noticed on the first call.
     */
    public RMIC_DiagnosableHelper_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
	
    /**
     * Sends the key as a one-element array, with the long constant as the identifier paired with
     * $method_abortTest_0; the Boolean reply is unboxed.
     */
    public boolean abortTest(com.sun.jade.cim.mse.ElementKey $param_ElementKey_1)
	throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
	try {
					java.lang.Object $result = ref.invoke(this, $method_abortTest_0, new java.lang.Object[] {$param_ElementKey_1}, -4459525802979065747L);
	    	return ((java.lang.Boolean) $result).booleanValue();
			} catch (java.lang.RuntimeException e) {
				// Must come before the catch of Exception so runtime exceptions, including a
				// ClassCastException from the cast, are not wrapped.
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (com.sun.jade.cim.diag.DiagnosticException e) {
				throw e;
			} catch (java.lang.Exception e) {
				// Wraps any checked exception not declared by the method, keeping it as the cause.
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError with the same message,
     * so the initializer can call it inline.
     */
    static java.lang.Class loadClass(java.lang.String name) {
	try {
	    return (java.lang.Class.forName(name));
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
    
    /**
     * The reply is cast to the array type: a null reply is returned as null, and a reply of any
     * other type raises ClassCastException.
     */
    public com.sun.jade.apps.diags.lib.DiagnosticTestInfo[] getDiagnosticTests(java.util.Locale $param_Locale_1)
	throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getDiagnosticTests_1, new java.lang.Object[] {$param_Locale_1}, 1200866114842062380L);
	    return ((com.sun.jade.apps.diags.lib.DiagnosticTestInfo[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.jade.cim.diag.DiagnosticException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No parameters, so null is passed instead of an array; with no DiagnosticException declared,
     * only runtime and remote exceptions pass through unwrapped.
     */
    public java.lang.String getHelperName()
	throws java.rmi.RemoteException {
	try {
    				java.lang.Object $result = ref.invoke(this, $method_getHelperName_2, null, 1085720958556581021L);
	    	return ((java.lang.String) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
    /**
     * A no-argument call whose String reply is returned after a cast; DiagnosticException passes
     * through unchanged.
     */
    public java.lang.String getSystemClassName()
	throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
	try {
					java.lang.Object $result = ref.invoke(this, $method_getSystemClassName_3, null, -3334852680836187422L);
	    	return ((java.lang.String) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (com.sun.jade.cim.diag.DiagnosticException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
    public java.lang.String getSystemName()
	throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
	try {
						java.lang.Object $result = ref.invoke(this, $method_getSystemName_4, null, -8496322731755879331L);
	    	return ((java.lang.String) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (com.sun.jade.cim.diag.DiagnosticException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
    /**
     * The single key argument goes out in a one-element array, and the reply is cast to
     * DiagnosticResult.
     */
    public com.sun.jade.cim.diag.DiagnosticResult getTestResults(com.sun.jade.cim.mse.ElementKey $param_ElementKey_1)
	throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
	try {
									java.lang.Object $result = ref.invoke(this, $method_getTestResults_5, new java.lang.Object[] {$param_ElementKey_1}, -6361807011199429960L);
	    	return ((com.sun.jade.cim.diag.DiagnosticResult) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (com.sun.jade.cim.diag.DiagnosticException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
    /**
     * Packs test info then listener, the order used to resolve $method_runTest_6.
     */
    public com.sun.jade.cim.diag.DiagnosticResult runTest(com.sun.jade.apps.diags.lib.DiagnosticTestInfo $param_DiagnosticTestInfo_1, com.sun.jade.apps.diags.lib.DiagnosticResultListener $param_DiagnosticResultListener_2)
	throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
	try {
														java.lang.Object $result = ref.invoke(this, $method_runTest_6, new java.lang.Object[] {$param_DiagnosticTestInfo_1, $param_DiagnosticResultListener_2}, 844926330494208788L);
	    	return ((com.sun.jade.cim.diag.DiagnosticResult) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (com.sun.jade.cim.diag.DiagnosticException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
    /**
     * One argument out, with the Boolean reply unboxed to boolean.
     */
    public boolean validateTest(com.sun.jade.apps.diags.lib.DiagnosticTestInfo $param_DiagnosticTestInfo_1)
	throws com.sun.jade.cim.diag.DiagnosticException, java.rmi.RemoteException {
	try {
					java.lang.Object $result = ref.invoke(this, $method_validateTest_7, new java.lang.Object[] {$param_DiagnosticTestInfo_1}, -8731272609047450380L);
	    	return ((java.lang.Boolean) $result).booleanValue();
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (com.sun.jade.cim.diag.DiagnosticException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
}
