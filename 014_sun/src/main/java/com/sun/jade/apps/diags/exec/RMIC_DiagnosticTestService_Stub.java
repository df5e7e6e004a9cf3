/*
 * Lets callers use a DiagnosticTestService that lives in another JVM through Java RMI: each
 * interface method packs its arguments into an Object array and hands them to the RemoteRef
 * supplied at construction. Class initialization uses reflection to resolve one Method object per
 * remote operation into static fields, and every call passes that Method plus a fixed long hash to
 * RemoteRef.invoke. Replies come back as Object and are cast to the declared return type, or
 * unboxed when the return type is primitive. Unchecked exceptions, RemoteException and any
 * exception the interface declares pass through unchanged, while any other checked exception is
 * wrapped in UnexpectedException.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.cim.diag.DiagnosticResult;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

/**
 * Final, and built only around a RemoteRef. Callers hold it as a DiagnosticTestService, and each
 * method below calls through the protected ref field inherited from RemoteObject by way of
 * RemoteStub.
 */
public final class RMIC_DiagnosticTestService_Stub
    extends RemoteStub
    implements DiagnosticTestService, Remote
{
    /**
     * Stubs are Serializable through RemoteObject, so this fixed value is what a receiving JVM
     * compares against its own copy of the class when a stub is passed by value. Changing it makes
     * stubs serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One reflective handle per remote operation, filled once by the static initializer and only
     * read afterwards. The numeric suffix keeps field names distinct, which matters for the two
     * submitTest overloads at suffixes 25 and 26.
     */
    private static Method $method_abortTest_0;
    private static Method $method_addDiagnosticTestListener_1;
    private static Method $method_closeAllSessionsView_2;
    private static Method $method_countDiagnosticResults_3;
    private static Method $method_countDiagnosticResultsByUser_4;
    private static Method $method_getArchivedTestRuns_5;
    private static Method $method_getCurrentTestRunEntries_6;
    private static Method $method_getDiagnosticResult_7;
    private static Method $method_getDiagnosticResults_8;
    private static Method $method_getDiagnosticResultsByUser_9;
    private static Method $method_getGlobalOptions_10;
    private static Method $method_getInSessionDiagnosticResult_11;
    private static Method $method_getInSessionDiagnosticResults_12;
    private static Method $method_getServiceName_13;
    private static Method $method_getSessionExecutionIds_14;
    private static Method $method_getTestByName_15;
    private static Method $method_getTests_16;
    private static Method $method_getTestsForDevice_17;
    private static Method $method_getTestsForMSE_18;
    private static Method $method_killSession_19;
    private static Method $method_openAllSessionsView_20;
    private static Method $method_openSession_21;
    private static Method $method_removeDiagnosticResult_22;
    private static Method $method_removeDiagnosticTestListener_23;
    private static Method $method_setGlobalOptions_24;
    private static Method $method_submitTest_25;
    private static Method $method_submitTest_26;
    private static Method $method_validateSettings_27;
    private static Method $method_viewSessionLog_28;
    
    // Lazily resolved classes used to look up the remote methods
    static Class class$com$sun$jade$apps$diags$exec$DiagnosticTestService;
    static Class class$java$lang$String;
    static Class class$com$sun$jade$cim$mse$ElementKey;
    static Class class$com$sun$jade$apps$diags$exec$DiagnosticTestListener;
    /**
     * Holds int[].class, loaded by the JVM array descriptor "[I" because class$ goes through
     * Class.forName. It is needed for the filter parameter of both getDiagnosticResults lookups.
     */
    static Class array$I;
    static Class class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity;
    static Class class$java$util$Locale;
    static Class class$com$sun$jade$cim$util$ReferenceForMSE;
    static Class class$com$sun$jade$apps$diags$lib$DiagnosticResultListener;
    static Class class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo;
    
    static {
	// Runs once when the class is initialized. getMethod either returns a Method or throws, and a
	// throw aborts initialization, so every Method field is non-null by the time any remote call
	// runs.
	try {
	    // Each lookup uses the same cache idiom: if the static Class field is still null, the
	    // class is loaded by name through class$ and stored, otherwise the stored Class is reused.
	    // The interface class is therefore loaded here once, and the 28 later lookups reuse it.
	    // getMethod matches the exact parameter types listed, so this array must stay in step with
	    // the interface's abortTest signature.
	    $method_abortTest_0 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("abortTest", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$sun$jade$cim$mse$ElementKey != null) ? class$com$sun$jade$cim$mse$ElementKey : (class$com$sun$jade$cim$mse$ElementKey = class$("com.sun.jade.cim.mse.ElementKey"))});
	    $method_addDiagnosticTestListener_1 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("addDiagnosticTestListener", new Class[] {(class$com$sun$jade$apps$diags$exec$DiagnosticTestListener != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestListener : (class$com$sun$jade$apps$diags$exec$DiagnosticTestListener = class$("com.sun.jade.apps.diags.exec.DiagnosticTestListener"))});
	    $method_closeAllSessionsView_2 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("closeAllSessionsView", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    // An empty Class array selects the no-argument countDiagnosticResults. The matching call
	    // in countDiagnosticResults passes null rather than an argument array.
	    $method_countDiagnosticResults_3 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("countDiagnosticResults", new Class[] {});
	    $method_countDiagnosticResultsByUser_4 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("countDiagnosticResultsByUser", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    $method_getArchivedTestRuns_5 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getArchivedTestRuns", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    $method_getCurrentTestRunEntries_6 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getCurrentTestRunEntries", new Class[] {});
	    $method_getDiagnosticResult_7 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getDiagnosticResult", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    // Long.TYPE is the primitive long class, not java.lang.Long, so this lookup finds the
	    // method declared with long parameters. The call site boxes its longs so they fit the
	    // Object argument array.
	    $method_getDiagnosticResults_8 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getDiagnosticResults", new Class[] {Long.TYPE, Long.TYPE, (array$I != null) ? array$I : (array$I = class$("[I"))});
	    $method_getDiagnosticResultsByUser_9 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getDiagnosticResultsByUser", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Long.TYPE, Long.TYPE, (array$I != null) ? array$I : (array$I = class$("[I"))});
	    $method_getGlobalOptions_10 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getGlobalOptions", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    $method_getInSessionDiagnosticResult_11 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getInSessionDiagnosticResult", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    $method_getInSessionDiagnosticResults_12 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getInSessionDiagnosticResults", new Class[] {});
	    $method_getServiceName_13 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getServiceName", new Class[] {});
	    $method_getSessionExecutionIds_14 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getSessionExecutionIds", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    // Identity comes first, then String, then Locale. This order must match both the interface
	    // and the Object array built in getTestByName.
	    $method_getTestByName_15 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getTestByName", new Class[] {(class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null) ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$java$util$Locale != null) ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))});
	    $method_getTests_16 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getTests", new Class[] {(class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null) ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), (class$java$util$Locale != null) ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))});
	    $method_getTestsForDevice_17 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getTestsForDevice", new Class[] {(class$com$sun$jade$cim$util$ReferenceForMSE != null) ? class$com$sun$jade$cim$util$ReferenceForMSE : (class$com$sun$jade$cim$util$ReferenceForMSE = class$("com.sun.jade.cim.util.ReferenceForMSE"))});
	    // ReferenceForMSE appears twice because getTestsForMSE takes two references. The first
	    // element loads and caches the class if needed, and the second reuses the cached Class.
	    $method_getTestsForMSE_18 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("getTestsForMSE", new Class[] {(class$com$sun$jade$cim$util$ReferenceForMSE != null) ? class$com$sun$jade$cim$util$ReferenceForMSE : (class$com$sun$jade$cim$util$ReferenceForMSE = class$("com.sun.jade.cim.util.ReferenceForMSE")), (class$com$sun$jade$cim$util$ReferenceForMSE != null) ? class$com$sun$jade$cim$util$ReferenceForMSE : (class$com$sun$jade$cim$util$ReferenceForMSE = class$("com.sun.jade.cim.util.ReferenceForMSE"))});
	    $method_killSession_19 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("killSession", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    $method_openAllSessionsView_20 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("openAllSessionsView", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    $method_openSession_21 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("openSession", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$sun$jade$apps$diags$lib$DiagnosticResultListener != null) ? class$com$sun$jade$apps$diags$lib$DiagnosticResultListener : (class$com$sun$jade$apps$diags$lib$DiagnosticResultListener = class$("com.sun.jade.apps.diags.lib.DiagnosticResultListener")), (class$java$util$Locale != null) ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))});
	    $method_removeDiagnosticResult_22 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("removeDiagnosticResult", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	    $method_removeDiagnosticTestListener_23 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("removeDiagnosticTestListener", new Class[] {(class$com$sun$jade$apps$diags$exec$DiagnosticTestListener != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestListener : (class$com$sun$jade$apps$diags$exec$DiagnosticTestListener = class$("com.sun.jade.apps.diags.exec.DiagnosticTestListener"))});
	    // Integer.TYPE and Boolean.TYPE are the primitive int and boolean classes, matching the
	    // (String, int, int, boolean) signature of setGlobalOptions.
	    $method_setGlobalOptions_24 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("setGlobalOptions", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Integer.TYPE, Integer.TYPE, Boolean.TYPE});
	    // The two submitTest overloads differ only in their third parameter: ReferenceForMSE here
	    // and Identity in the next lookup. Each gets its own Method field and its own hash at the
	    // call site.
	    $method_submitTest_25 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("submitTest", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo != null) ? class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo : (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo = class$("com.sun.jade.apps.diags.lib.DiagnosticTestInfo")), (class$com$sun$jade$cim$util$ReferenceForMSE != null) ? class$com$sun$jade$cim$util$ReferenceForMSE : (class$com$sun$jade$cim$util$ReferenceForMSE = class$("com.sun.jade.cim.util.ReferenceForMSE"))});
	    $method_submitTest_26 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("submitTest", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo != null) ? class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo : (class$com$sun$jade$apps$diags$lib$DiagnosticTestInfo = class$("com.sun.jade.apps.diags.lib.DiagnosticTestInfo")), (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null) ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))});
	    $method_validateSettings_27 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("validateSettings", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$sun$jade$cim$mse$ElementKey != null) ? class$com$sun$jade$cim$mse$ElementKey : (class$com$sun$jade$cim$mse$ElementKey = class$("com.sun.jade.cim.mse.ElementKey"))});
	    $method_viewSessionLog_28 = ((class$com$sun$jade$apps$diags$exec$DiagnosticTestService != null) ? class$com$sun$jade$apps$diags$exec$DiagnosticTestService : (class$com$sun$jade$apps$diags$exec$DiagnosticTestService = class$("com.sun.jade.apps.diags.exec.DiagnosticTestService"))).getMethod("viewSessionLog", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
	} catch (NoSuchMethodException e) {
	    // A missing method is a checked exception, which a static initializer cannot throw.
	    // Rethrowing it as an Error fails class initialization, so no stub of this class can be
	    // created until the interface and this class agree again.
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }
    
    /**
     * The superclass keeps the RemoteRef as its ref field. That reference carries the endpoint and
     * does the marshalling for every method below, and the stub holds no other per-instance state.
     */
    public RMIC_DiagnosticTestService_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public boolean abortTest(String sessionId, com.sun.jade.cim.mse.ElementKey key) throws
	RemoteException
    {
	// RuntimeException and RemoteException must be caught before Exception, an order the compiler
	// enforces. That way only checked exceptions the method does not declare reach the wrapping
	// clause. Every remote method here uses this same layout.
	try {
	    // invoke marshals sessionId and key, sends them along with the Method and the long
	    // operation hash that RemoteRef.invoke takes to identify abortTest, and blocks until the
	    // reply is unmarshalled.
	    Object result =
		ref.invoke(this, $method_abortTest_0, new Object[] {sessionId, key}, 1080716035847215444L);
	    
	    // A boolean reply arrives boxed as a Boolean. A null or differently typed reply raises
	    // NullPointerException or ClassCastException here, which the RuntimeException clause
	    // passes on unchanged.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException e) {
	    // Unchecked exceptions are rethrown as they are, whether they arose locally or came back
	    // from the remote side.
	    throw e;
	} catch (RemoteException e) {
	    // RemoteException covers transport and marshalling failures and already fits the throws
	    // clause, so it needs no wrapping.
	    throw e;
	} catch (Exception e) {
	    // Reached only by a checked exception that abortTest does not declare. UnexpectedException
	    // is itself a RemoteException, so wrapping keeps the method within its throws clause and
	    // keeps the original as the cause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void addDiagnosticTestListener(com.sun.jade.apps.diags.exec.DiagnosticTestListener listener)
	throws RemoteException
    {
	try {
	    // The operation returns nothing, so invoke's result is discarded. A normal return is the
	    // only sign of success.
	    ref.invoke(this, $method_addDiagnosticTestListener_1, new Object[] {listener}, -7706371331352074575L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Loads a class by name for the static initializer's cache idiom. ClassNotFoundException is
     * checked, so it becomes NoClassDefFoundError, an Error that can escape the static block and
     * leaves this class uninitialized. For example, class$("[I") yields int[].class.
     */
    static Class class$(String className)
    {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    public void closeAllSessionsView(String sessionId) throws RemoteException
    {
	try {
	    // Only the single String is sent. As with the other void operations here, any outcome
	    // other than a normal return reaches the caller as an exception.
	    ref.invoke(this, $method_closeAllSessionsView_2, new Object[] {sessionId}, -4967051349039504488L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public long countDiagnosticResults() throws RemoteException
    {
	try {
	    // For a no-argument operation, invoke receives null as the parameter array instead of an
	    // empty array.
	    Object result = ref.invoke(this, $method_countDiagnosticResults_3, null, -9087625862342424418L);
	    
	    // A long reply comes back boxed as Long and is unwrapped here, so a null reply would
	    // surface as NullPointerException.
	    return ((Long) result).longValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public long countDiagnosticResultsByUser(String user) throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_countDiagnosticResultsByUser_4, new Object[] {user}, -3742631277168219309L);
	    
	    // Same unboxing as countDiagnosticResults, but the call carries the user string, and the
	    // separate Method and hash let the remote side tell the two operations apart.
	    return ((Long) result).longValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public com.sun.jade.apps.diags.exec.TestRun[] getArchivedTestRuns(String name) throws
	RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getArchivedTestRuns_5, new Object[] {name}, 878578706469876398L);
	    
	    // The reply is cast straight to TestRun[]. A null reply is returned as null, while an
	    // array of another component type fails this cast with ClassCastException.
	    return ((com.sun.jade.apps.diags.exec.TestRun[]) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public Collection getCurrentTestRunEntries() throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getCurrentTestRunEntries_6, null, -3054108441551249138L);
	    
	    // Returned as the raw Collection interface. The elements carry no static type, so callers
	    // must cast each one to what the remote side placed in it.
	    return ((Collection) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public DiagnosticResult getDiagnosticResult(String resultId) throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getDiagnosticResult_7, new Object[] {resultId}, 8231584325487865165L);
	    
	    // Casting null succeeds, so a null reply reaches the caller as null without any exception.
	    return ((DiagnosticResult) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public DiagnosticResult[] getDiagnosticResults(long from, long to, int[] filter) throws
	RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getDiagnosticResults_8, new Object[] {new Long(from), new Long(to), filter}, -88353472347712123L);
	    
	    return ((DiagnosticResult[]) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public DiagnosticResult[] getDiagnosticResultsByUser(String user, long from, long to, int[] filter) throws
	RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getDiagnosticResultsByUser_9, new Object[] {user, new Long(from), new Long(to), filter}, 8816034163019651990L);
	    
	    return ((DiagnosticResult[]) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public com.sun.jade.apps.diags.exec.GlobalTestOptions getGlobalOptions(String sessionId)
	throws RemoteException
    {
	try {
	    // One String goes out, and the reply is cast to GlobalTestOptions with no further checks,
	    // so a null reply is returned unchanged.
	    Object result =
		ref.invoke(this, $method_getGlobalOptions_10, new Object[] {sessionId}, -8862601964100164252L);
	    
	    return ((com.sun.jade.apps.diags.exec.GlobalTestOptions) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public DiagnosticResult getInSessionDiagnosticResult(String resultId) throws RemoteException
    {
	try {
	    // Same String-in, DiagnosticResult-out shape as getDiagnosticResult, but with a different
	    // Method field and hash, so the remote side handles it as a separate operation.
	    Object result =
		ref.invoke(this, $method_getInSessionDiagnosticResult_11, new Object[] {resultId}, 6884207325566520602L);
	    
	    return ((DiagnosticResult) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public DiagnosticResult[] getInSessionDiagnosticResults() throws RemoteException
    {
	try {
	    // A no-argument call again passes null for the parameters. The reply is cast to
	    // DiagnosticResult[] and may be null.
	    Object result =
		ref.invoke(this, $method_getInSessionDiagnosticResults_12, null, 477555638259168434L);
	    
	    return ((DiagnosticResult[]) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String getServiceName() throws RemoteException
    {
	try {
	    // Passes no arguments and returns the reply cast to String.
	    Object result =
		ref.invoke(this, $method_getServiceName_13, null, -8216242703053710144L);
	    
	    return ((String) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public Collection getSessionExecutionIds(String sessionId) throws RemoteException
    {
	try {
	    // The reply is cast to the raw Collection type, so element types are not checked here.
	    Object result =
		ref.invoke(this, $method_getSessionExecutionIds_14, new Object[] {sessionId}, -2217233280676773218L);
	    
	    return ((Collection) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public com.sun.jade.apps.diags.lib.DiagnosticTestInfo getTestByName(com.sun.netstorage.mgmt.esm.logic.identity.api.Identity identity, String name, Locale locale) throws
	com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException.UnknownIdentity, RemoteException
    {
	try {
	    // Identity, name and locale go out in the same order as the Class array used for
	    // $method_getTestByName_15.
	    Object result =
		ref.invoke(this, $method_getTestByName_15, new Object[] {identity, name, locale}, 5005701825664424229L);
	    
	    return ((com.sun.jade.apps.diags.lib.DiagnosticTestInfo) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException.UnknownIdentity e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public com.sun.jade.apps.diags.lib.DiagnosticTestInfo[] getTests(com.sun.netstorage.mgmt.esm.logic.identity.api.Identity identity, Locale locale) throws
	com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException.UnknownIdentity, RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getTests_16, new Object[] {identity, locale}, -7385067698961380099L);
	    
	    return ((com.sun.jade.apps.diags.lib.DiagnosticTestInfo[]) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    // Same declared-exception pass-through as getTestByName. The Identity and Locale are sent
	    // in that order, and the reply is cast to a DiagnosticTestInfo array.
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException.UnknownIdentity e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public com.sun.jade.apps.diags.lib.DiagnosticTestInfo[] getTestsForDevice(com.sun.jade.cim.util.ReferenceForMSE device) throws
	RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getTestsForDevice_17, new Object[] {device}, -3083523777894909573L);
	    
	    return ((com.sun.jade.apps.diags.lib.DiagnosticTestInfo[]) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public com.sun.jade.apps.diags.lib.DiagnosticTestInfo[] getTestsForMSE(com.sun.jade.cim.util.ReferenceForMSE mse, com.sun.jade.cim.util.ReferenceForMSE otherMse) throws
	RemoteException
    {
	try {
	    // Both references are sent positionally. Since they share a type, swapping mse and
	    // otherMse at a call site compiles and is not detected here.
	    Object result =
		ref.invoke(this, $method_getTestsForMSE_18, new Object[] {mse, otherMse}, 8815050730096894751L);
	    
	    return ((com.sun.jade.apps.diags.lib.DiagnosticTestInfo[]) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void killSession(String sessionId) throws RemoteException
    {
	try {
	    // A void operation keyed by one String. The result of invoke is ignored, and failures
	    // arrive only as exceptions.
	    ref.invoke(this, $method_killSession_19, new Object[] {sessionId}, 6165384456554817287L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void openAllSessionsView(String sessionId) throws RemoteException
    {
	try {
	    // Another void single-String operation, with its own Method and hash so the remote side
	    // dispatches it separately from closeAllSessionsView.
	    ref.invoke(this, $method_openAllSessionsView_20, new Object[] {sessionId}, 8203218930545979942L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String openSession(String user, com.sun.jade.apps.diags.lib.DiagnosticResultListener listener, Locale locale) throws
	RemoteException
    {
	try {
	    // Sends user, listener and locale in that order, and casts the reply to String.
	    Object result =
		ref.invoke(this, $method_openSession_21, new Object[] {user, listener, locale}, 2949970380797377666L);
	    
	    return ((String) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int removeDiagnosticResult(String resultId) throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_removeDiagnosticResult_22, new Object[] {resultId}, 1692320412098782704L);
	    
	    // An int reply arrives boxed as Integer and is unwrapped here. A null reply raises
	    // NullPointerException, which the RuntimeException clause rethrows.
	    return ((Integer) result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void removeDiagnosticTestListener(com.sun.jade.apps.diags.exec.DiagnosticTestListener listener)
	throws RemoteException
    {
	try {
	    // Resolved with the same DiagnosticTestListener Class as addDiagnosticTestListener, which
	    // the static block cached on its first use.
	    ref.invoke(this, $method_removeDiagnosticTestListener_23, new Object[] {listener}, -2714517013130242598L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setGlobalOptions(String sessionId, int firstValue, int secondValue, boolean enabled) throws
	RemoteException
    {
	try {
	    // Each primitive is boxed so it fits the Object array. For example, setGlobalOptions(s, 5,
	    // 10, true) sends {s, Integer 5, Integer 10, Boolean true}, matching the int, int, boolean
	    // lookup.
	    ref.invoke(this, $method_setGlobalOptions_24, new Object[] {sessionId, new Integer(firstValue), new Integer(secondValue), new Boolean(enabled)}, -8393919308490675557L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public com.sun.jade.cim.mse.ElementKey submitTest(String sessionId, com.sun.jade.apps.diags.lib.DiagnosticTestInfo info, com.sun.jade.cim.util.ReferenceForMSE mse) throws
	RemoteException
    {
	try {
	    // Uses $method_submitTest_25 and its hash. Java picks between this overload and the
	    // Identity one at compile time, from the static type of the third argument.
	    Object result =
		ref.invoke(this, $method_submitTest_25, new Object[] {sessionId, info, mse}, 8501484579394302443L);
	    
	    return ((com.sun.jade.cim.mse.ElementKey) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public com.sun.jade.cim.mse.ElementKey submitTest(String sessionId, com.sun.jade.apps.diags.lib.DiagnosticTestInfo info, com.sun.netstorage.mgmt.esm.logic.identity.api.Identity identity) throws
	RemoteException
    {
	try {
	    // The Identity variant of submitTest. It has a different Method and hash from the overload
	    // above, even though the first two arguments are identical.
	    Object result =
		ref.invoke(this, $method_submitTest_26, new Object[] {sessionId, info, identity}, -1503966377092645929L);
	    
	    return ((com.sun.jade.cim.mse.ElementKey) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean validateSettings(String sessionId, com.sun.jade.cim.mse.ElementKey key) throws
	RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_validateSettings_27, new Object[] {sessionId, key}, -3464681562817157983L);
	    
	    // Same boolean unboxing as abortTest, which also takes a String and an ElementKey. Only
	    // the Method and hash distinguish the two calls.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public Vector viewSessionLog(String sessionId) throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_viewSessionLog_28, new Object[] {sessionId}, 1726410356230760705L);
	    
	    // Cast to the raw Vector type, so its contents are untyped and a null reply is returned as
	    // null.
	    return ((Vector) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
}
