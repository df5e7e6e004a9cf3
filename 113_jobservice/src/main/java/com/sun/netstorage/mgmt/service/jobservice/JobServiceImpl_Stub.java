/*
 * Forwards job-service operations over Java RMI to a remote object reached through the RemoteRef
 * given to the constructor. A static initializer resolves one java.lang.reflect.Method per remote
 * operation when the class is initialized, caching the interface Class objects in static fields as
 * it goes. Each public method then packs its arguments into an Object array, boxing any
 * primitives, and calls ref.invoke with the matching cached Method and a fixed long identifier. It
 * then casts or unboxes the reply. Every method sorts exceptions the same way: runtime exceptions,
 * RemoteException and any declared ESMException pass through unchanged, and any other checked
 * exception is wrapped in UnexpectedException.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceAdmin;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Each public method below mirrors one remote operation in three steps: wrap the arguments, invoke
 * through ref with the paired Method and identifier, then convert the reply. The class keeps no
 * per-instance state beyond the inherited reference.
 */
public final class JobServiceImpl_Stub extends RemoteStub implements MiddleTierJobService, JobQueueAdmin, JobServiceAdmin, Remote {
    /**
     * RemoteStub is serializable, so a stub can be marshalled and rebuilt elsewhere; this value
     * must agree on both sides or deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    /**
     * One cached Method per remote operation, assigned once in the static initializer and handed
     * to ref.invoke so the reference knows which operation is meant; the numeric suffix keeps
     * overloads apart.
     */
    private static java.lang.reflect.Method $method_addJobEventListener_0;

    private static java.lang.reflect.Method $method_cancelJob_1;

    private static java.lang.reflect.Method $method_cleanupOnExit_2;

    private static java.lang.reflect.Method $method_createJobID_3;

    private static java.lang.reflect.Method $method_event_4;

    private static java.lang.reflect.Method $method_getActiveJobs_5;

    private static java.lang.reflect.Method $method_getJob_6;

    private static java.lang.reflect.Method $method_getJobDestinationKeys_7;

    private static java.lang.reflect.Method $method_getJobs_8;

    private static java.lang.reflect.Method $method_getMaxJobs_9;

    private static java.lang.reflect.Method $method_getMaxThreadIdle_10;

    private static java.lang.reflect.Method $method_getMinThreads_11;

    private static java.lang.reflect.Method $method_getNumThreads_12;

    private static java.lang.reflect.Method $method_isSubmissionEnabled_13;

    /**
     * removeJobEventListener has two overloads, one with only the listener and one that also takes
     * an event, so each needs its own field paired with its own parameter list.
     */
    private static java.lang.reflect.Method $method_removeJobEventListener_14;

    private static java.lang.reflect.Method $method_removeJobEventListener_15;

    private static java.lang.reflect.Method $method_setMaxJobs_16;

    private static java.lang.reflect.Method $method_setMaxThreadIdle_17;

    private static java.lang.reflect.Method $method_setMinThreads_18;

    private static java.lang.reflect.Method $method_setSubmissionEnabled_19;

    /**
     * The three submit overloads each get their own field; _20 and _22 resolve on
     * MiddleTierJobService, _21 on JobService.
     */
    private static java.lang.reflect.Method $method_submit_20;

    private static java.lang.reflect.Method $method_submit_21;

    private static java.lang.reflect.Method $method_submit_22;

    /**
     * These Class caches start null and are filled by the conditional expressions in the static
     * initializer, so each named type is loaded through loadClass at most once while many lookups
     * reuse it.
     */
    static java.lang.Class middleTierJobServiceClass;

    static java.lang.Class jobEventListenerClass;

    static java.lang.Class jobEventClass;

    static java.lang.Class jobServiceClass;

    static java.lang.Class contextInfoClass;

    static java.lang.Class stringClass;

    static java.lang.Class jobServiceAdminClass;

    static java.lang.Class jobQueueAdminClass;

    static java.lang.Class jobRequestClass;

    static java.lang.Class submittableClass;

    static java.lang.Class mapClass;

    // Resolves the remote interface methods once; the lookups fail fast if an interface changed.
    static {
        // Each statement reads the interface Class from its cache field, loading and storing it if
        // still null, then asks getMethod for a public method whose parameter types match the
        // given array exactly.
        try {
            // The parameter array lists listener then event; getMethod matches types by position,
            // so reordering the array would make the lookup fail.
            $method_addJobEventListener_0 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("addJobEventListener", new java.lang.Class[] { ((jobEventListenerClass == null) ? (jobEventListenerClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener")) : jobEventListenerClass), ((jobEventClass == null) ? (jobEventClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobEvent")) : jobEventClass) });
            // Boolean.TYPE is the Class of primitive boolean, so this matches
            // cancelJob(ContextInfo, String, boolean); Boolean.class would not match and would
            // raise NoSuchMethodException.
            $method_cancelJob_1 = ((jobServiceClass == null) ? (jobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobService")) : jobServiceClass).getMethod("cancelJob", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass), ((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass), java.lang.Boolean.TYPE });
            $method_cleanupOnExit_2 = ((jobServiceAdminClass == null) ? (jobServiceAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobServiceAdmin")) : jobServiceAdminClass).getMethod("cleanupOnExit", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass) });
            // Resolved on JobService with a single String parameter, reusing the stringClass cache
            // that the cancelJob lookup filled.
            $method_createJobID_3 = ((jobServiceClass == null) ? (jobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobService")) : jobServiceClass).getMethod("createJobID", new java.lang.Class[] { ((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass) });
            $method_event_4 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("event", new java.lang.Class[] { ((jobEventClass == null) ? (jobEventClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobEvent")) : jobEventClass) });
            // An empty Class array selects the version of getActiveJobs that takes no parameters.
            $method_getActiveJobs_5 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("getActiveJobs", new java.lang.Class[] {  });
            $method_getJob_6 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("getJob", new java.lang.Class[] { ((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass) });
            $method_getJobDestinationKeys_7 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("getJobDestinationKeys", new java.lang.Class[] {  });
            $method_getJobs_8 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("getJobs", new java.lang.Class[] {  });
            // Each JobQueueAdmin getter takes only the caller's ContextInfo; they share a
            // parameter list but are resolved by name into separate Method fields.
            $method_getMaxJobs_9 = ((jobQueueAdminClass == null) ? (jobQueueAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin")) : jobQueueAdminClass).getMethod("getMaxJobs", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass) });
            $method_getMaxThreadIdle_10 = ((jobQueueAdminClass == null) ? (jobQueueAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin")) : jobQueueAdminClass).getMethod("getMaxThreadIdle", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass) });
            $method_getMinThreads_11 = ((jobQueueAdminClass == null) ? (jobQueueAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin")) : jobQueueAdminClass).getMethod("getMinThreads", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass) });
            $method_getNumThreads_12 = ((jobQueueAdminClass == null) ? (jobQueueAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin")) : jobQueueAdminClass).getMethod("getNumThreads", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass) });
            $method_isSubmissionEnabled_13 = ((jobServiceAdminClass == null) ? (jobServiceAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobServiceAdmin")) : jobServiceAdminClass).getMethod("isSubmissionEnabled", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass) });
            // These two lookups differ only in their parameter arrays, and that array alone
            // decides which removeJobEventListener overload each field holds.
            $method_removeJobEventListener_14 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("removeJobEventListener", new java.lang.Class[] { ((jobEventListenerClass == null) ? (jobEventListenerClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener")) : jobEventListenerClass) });
            $method_removeJobEventListener_15 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("removeJobEventListener", new java.lang.Class[] { ((jobEventListenerClass == null) ? (jobEventListenerClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener")) : jobEventListenerClass), ((jobEventClass == null) ? (jobEventClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobEvent")) : jobEventClass) });
            // Integer.TYPE matches the primitive int parameter of each setter, just as
            // Boolean.TYPE does for boolean parameters.
            $method_setMaxJobs_16 = ((jobQueueAdminClass == null) ? (jobQueueAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin")) : jobQueueAdminClass).getMethod("setMaxJobs", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass), java.lang.Integer.TYPE });
            $method_setMaxThreadIdle_17 = ((jobQueueAdminClass == null) ? (jobQueueAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin")) : jobQueueAdminClass).getMethod("setMaxThreadIdle", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass), java.lang.Integer.TYPE });
            $method_setMinThreads_18 = ((jobQueueAdminClass == null) ? (jobQueueAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin")) : jobQueueAdminClass).getMethod("setMinThreads", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass), java.lang.Integer.TYPE });
            $method_setSubmissionEnabled_19 = ((jobServiceAdminClass == null) ? (jobServiceAdminClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobServiceAdmin")) : jobServiceAdminClass).getMethod("setSubmissionEnabled", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass), java.lang.Boolean.TYPE });
            // The three submit lookups differ by their later parameter types: JobRequest here,
            // Submittable on JobService next, and String plus Map last.
            $method_submit_20 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("submit", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass), ((jobRequestClass == null) ? (jobRequestClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobRequest")) : jobRequestClass) });
            $method_submit_21 = ((jobServiceClass == null) ? (jobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.JobService")) : jobServiceClass).getMethod("submit", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass), ((submittableClass == null) ? (submittableClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.Submittable")) : submittableClass) });
            $method_submit_22 = ((middleTierJobServiceClass == null) ? (middleTierJobServiceClass = loadClass("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass).getMethod("submit", new java.lang.Class[] { ((contextInfoClass == null) ? (contextInfoClass = loadClass("com.sun.netstorage.mgmt.util.security.ContextInfo")) : contextInfoClass), ((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass), ((mapClass == null) ? (mapClass = loadClass("java.util.Map")) : mapClass) });
        } catch (java.lang.NoSuchMethodException e) {
            // NoSuchMethodError is an Error, so the language lets it leave the static initializer
            // unwrapped; the class is then left unusable, and later attempts to use it fail with
            // NoClassDefFoundError.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * RemoteObject's constructor keeps this reference in the protected ref field that every method
     * below calls through; the reference, not the stub, carries out the connection and
     * marshalling.
     */
    public JobServiceImpl_Stub(final RemoteRef ref) {
        super(ref);
    }

    public void addJobEventListener(final com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener listener, final com.sun.netstorage.mgmt.shared.jobmanager.JobEvent event) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // The long argument is the operation identifier RemoteRef.invoke takes alongside the
            // Method, and it must stay paired with that Method. This method returns void, so
            // invoke's result is ignored. RuntimeException and RemoteException are caught before
            // the general Exception clause so they pass through unchanged. ESMException is
            // rethrown because the method declares it, and only what remains is wrapped.
            ref.invoke(this, $method_addJobEventListener_0, new java.lang.Object[]{listener, event}, -2884495021983866601L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // UnexpectedException extends RemoteException, so wrapping keeps the method within its
            // throws clause and callers see a remote failure with the original exception as its
            // cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult cancelJob(final com.sun.netstorage.mgmt.util.security.ContextInfo info, final java.lang.String jobId, final boolean flag) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // The primitive flag is boxed because the argument array holds only objects; for
            // example cancelJob(info, "job1", true) sends {info, "job1", Boolean.TRUE}. The reply
            // is cast to ESMResult, and a null reply passes the cast as null.
            return ((ESMResult) (ref.invoke(this, $method_cancelJob_1, new java.lang.Object[]{info, jobId, new java.lang.Boolean(flag)}, 1767956566919298478L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Class.forName here uses the loader that defined this class. ClassNotFoundException is
     * checked and cannot escape a static initializer, so it is converted to NoClassDefFoundError,
     * carrying over only the message text.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    public ESMResult cleanupOnExit(final com.sun.netstorage.mgmt.util.security.ContextInfo info) throws RemoteException {
        try {
            // cleanupOnExit declares no ESMException, so it has no clause for it; any checked
            // exception other than RemoteException reaches the final clause and is wrapped.
            return ((ESMResult) (ref.invoke(this, $method_cleanupOnExit_2, new java.lang.Object[]{info}, -684236966605973176L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.lang.String createJobID(final java.lang.String name) throws RemoteException {
        try {
            // The reply is cast to String; a reply of another type raises ClassCastException
            // inside the try, and the RuntimeException clause rethrows it unchanged.
            return ((java.lang.String) (ref.invoke(this, $method_createJobID_3, new java.lang.Object[]{name}, 5978087150112424762L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult event(final com.sun.netstorage.mgmt.shared.jobmanager.JobEvent event) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // The event is sent as the only argument. This uses the same four-clause pattern as
            // the other methods that declare ESMException.
            return ((ESMResult) (ref.invoke(this, $method_event_4, new java.lang.Object[]{event}, -6237850838322126051L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.util.Collection getActiveJobs() throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // Operations without parameters pass null rather than an empty array as the argument
            // list. The reply is returned as a raw Collection, and its element type is not checked
            // here.
            return ((java.util.Collection) (ref.invoke(this, $method_getActiveJobs_5, null, 8766573240823563457L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.sun.netstorage.mgmt.shared.jobmanager.Submittable getJob(final java.lang.String jobId) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // Sends the job id and casts the reply to Submittable; a mismatched reply type
            // surfaces as ClassCastException through the first clause.
            return ((com.sun.netstorage.mgmt.shared.jobmanager.Submittable) (ref.invoke(this, $method_getJob_6, new java.lang.Object[]{jobId}, -7238515805919523846L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.util.Map getJobDestinationKeys() throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // The reply is returned as a raw Map, with no check on its key or value types.
            return ((java.util.Map) (ref.invoke(this, $method_getJobDestinationKeys_7, null, -4461722509134630135L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.util.Collection getJobs() throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // Same shape as getActiveJobs but bound to its own Method and identifier, so the two
            // calls reach different remote operations.
            return ((java.util.Collection) (ref.invoke(this, $method_getJobs_8, null, -7994575878449158810L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int getMaxJobs(final com.sun.netstorage.mgmt.util.security.ContextInfo info) throws RemoteException {
        try {
            // The reply arrives as an Integer and is unboxed; a null reply would throw
            // NullPointerException at intValue, which the RuntimeException clause passes on.
            return ((java.lang.Integer) (ref.invoke(this, $method_getMaxJobs_9, new java.lang.Object[]{info}, -8550829777598188829L))).intValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int getMaxThreadIdle(final com.sun.netstorage.mgmt.util.security.ContextInfo info) throws RemoteException {
        try {
            // Follows the same unboxing path as getMaxJobs; only the Method and identifier differ.
            return ((java.lang.Integer) (ref.invoke(this, $method_getMaxThreadIdle_10, new java.lang.Object[]{info}, 1563197906548396039L))).intValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int getMinThreads(final com.sun.netstorage.mgmt.util.security.ContextInfo info) throws RemoteException {
        try {
            // Also unboxed from Integer, so the same null and type rules as getMaxJobs apply.
            return ((java.lang.Integer) (ref.invoke(this, $method_getMinThreads_11, new java.lang.Object[]{info}, -2108122429843023218L))).intValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int getNumThreads(final com.sun.netstorage.mgmt.util.security.ContextInfo info) throws RemoteException {
        try {
            // Reports an int from the remote side through the same Integer cast and intValue steps
            // as the other getters.
            return ((java.lang.Integer) (ref.invoke(this, $method_getNumThreads_12, new java.lang.Object[]{info}, -7022835188047537281L))).intValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean isSubmissionEnabled(final com.sun.netstorage.mgmt.util.security.ContextInfo info) throws RemoteException {
        try {
            // The reply is cast to Boolean and unboxed with booleanValue; a null reply throws
            // NullPointerException there, which is rethrown unchanged.
            return ((java.lang.Boolean) (ref.invoke(this, $method_isSubmissionEnabled_13, new java.lang.Object[]{info}, -1752257862054642377L))).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void removeJobEventListener(final com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener listener) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // This one-argument overload must stay paired with field _14, because the Method and
            // the argument array have to describe the same overload.
            ref.invoke(this, $method_removeJobEventListener_14, new java.lang.Object[]{listener}, -5545260185577698315L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void removeJobEventListener(final com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener listener, final com.sun.netstorage.mgmt.shared.jobmanager.JobEvent event) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // Sends listener then event, in that order, to match the parameter order resolved for
            // field _15.
            ref.invoke(this, $method_removeJobEventListener_15, new java.lang.Object[]{listener, event}, 2201499852169924968L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult setMaxJobs(final com.sun.netstorage.mgmt.util.security.ContextInfo info, final int maxJobs) throws RemoteException {
        try {
            // maxJobs is boxed; for example setMaxJobs(info, 5) sends {info, Integer(5)}, which
            // matches the int parameter resolved for this Method.
            return ((ESMResult) (ref.invoke(this, $method_setMaxJobs_16, new java.lang.Object[]{info, new java.lang.Integer(maxJobs)}, -3653595252200705059L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult setMaxThreadIdle(final com.sun.netstorage.mgmt.util.security.ContextInfo info, final int maxThreadIdle) throws RemoteException {
        try {
            // maxThreadIdle is boxed into an Integer in the same way as setMaxJobs, and the reply
            // is cast to ESMResult.
            return ((ESMResult) (ref.invoke(this, $method_setMaxThreadIdle_17, new java.lang.Object[]{info, new java.lang.Integer(maxThreadIdle)}, -4640362237046097960L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult setMinThreads(final com.sun.netstorage.mgmt.util.security.ContextInfo info, final int minThreads) throws RemoteException {
        try {
            // Boxes minThreads and forwards it with the caller's ContextInfo; only the Method and
            // identifier set it apart from the other setters.
            return ((ESMResult) (ref.invoke(this, $method_setMinThreads_18, new java.lang.Object[]{info, new java.lang.Integer(minThreads)}, -7322612149745209913L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult setSubmissionEnabled(final com.sun.netstorage.mgmt.util.security.ContextInfo info, final boolean enabled) throws RemoteException {
        try {
            // enabled is boxed into a Boolean; for example false travels as Boolean.FALSE and
            // matches the boolean parameter resolved for this Method.
            return ((ESMResult) (ref.invoke(this, $method_setSubmissionEnabled_19, new java.lang.Object[]{info, new java.lang.Boolean(enabled)}, -2175414001364504894L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult submit(final com.sun.netstorage.mgmt.util.security.ContextInfo info, final com.sun.netstorage.mgmt.shared.jobmanager.JobRequest request) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // Java picks among the three submit overloads at compile time from the static argument
            // types, so a call with a JobRequest argument lands here and uses field _20.
            return ((ESMResult) (ref.invoke(this, $method_submit_20, new java.lang.Object[]{info, request}, -3925420193162445161L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult submit(final com.sun.netstorage.mgmt.util.security.ContextInfo info, final com.sun.netstorage.mgmt.shared.jobmanager.Submittable submittable) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // The Submittable overload uses field _21, the Method that was resolved on JobService
            // rather than on MiddleTierJobService.
            return ((ESMResult) (ref.invoke(this, $method_submit_21, new java.lang.Object[]{info, submittable}, 460412109658789213L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ESMResult submit(final com.sun.netstorage.mgmt.util.security.ContextInfo info, final java.lang.String jobName, final java.util.Map parameters) throws com.sun.netstorage.mgmt.util.result.ESMException, RemoteException {
        try {
            // The job name and the parameter Map are sent in that order, matching the String and
            // Map parameters resolved for field _22.
            return ((ESMResult) (ref.invoke(this, $method_submit_22, new java.lang.Object[]{info, jobName, parameters}, 4273717920851768051L)));
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.util.result.ESMException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
