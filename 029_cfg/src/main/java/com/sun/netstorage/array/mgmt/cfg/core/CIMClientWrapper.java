package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.CIMExceptionJudge;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.InvalidCredentials;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

/**
 * The class wraps the CIMClient and provides two primary functions: 1. It
 * retries almost all CIMClient calls to handle common problems such as losing
 * connection to the CIMOM. 2. It makes all calls to the CIMClient asynchronous
 * so that the calls can be monitored for activities that take too long.
 *
 */

public class CIMClientWrapper implements CIMOMHandleWrapper {

    /**
     * Replaced by getCIMClient() when a failed call is judged to need a new handle, so the call
     * runners read this field at run time rather than holding a reference of their own.
     */
    private CIMClient realCIM = null;

    private CIMNameSpace cimNamespace = null;

    private Principal cimPrincipal = null;

    private Object cimCredential = null;

    /**
     * Used when the three-argument constructor is called; the four-argument constructor overrides
     * it.
     */
    private String cimProtocol = "cim-rmi";

    /**
     * Pause, in milliseconds, between retries in doTimedWork.
     */
    private static final long SLEEP_INTERVAL = 3000;

    // Code to deal with the cim-include-class-origins system parameter.
    // If included, the CIMClientWrapper will automatically force
    // includeClassOriginClass = true for all class related cim calls
    private boolean CONST_INCLQUALIFIERS = false;

    /**
     * Set from the repository at construction. When true it is ORed into every includeClassOrigin
     * flag passed to the CIMClient, so callers cannot turn class origins off.
     */
    private boolean CONST_INCLCLASSORIGINS = false;

    private static String INCL_CLASS_ORIGINS_PARAM = "cim-include-class-origins";

    /**
     * Builds a CIMClient. If there is a problem with the CIMOM, this will retry
     * up to four times.
     *
     * @param name
     * @param principal
     * @param Credential
     * @throws ConfigMgmtException
     */
    public CIMClientWrapper(CIMNameSpace name, Principal principal,
	    Object Credential) throws ConfigMgmtException {
	// The connection parameters are kept so getCIMClient() can rebuild the client later with the
	// same identity.
	cimNamespace = name;
	cimPrincipal = principal;
	cimCredential = Credential;

	// Only the exact string "true" enables the flag. A missing property or any other value leaves
	// it false.
	if (Repository.getRepository()
		.getProperty(INCL_CLASS_ORIGINS_PARAM) != null) {
	    if ("true".equals((String) Repository.getRepository()
		    .getProperty(INCL_CLASS_ORIGINS_PARAM))) {
		CONST_INCLCLASSORIGINS = true;
	    }
	}
	// Connects eagerly, so a bad credential or an unknown host fails construction rather than the
	// first call.
	getCIMClient();
    }

    public CIMClientWrapper(CIMNameSpace name, Principal principal,
	    Object Credential, String protocol) throws ConfigMgmtException {
	cimNamespace = name;
	cimPrincipal = principal;
	cimCredential = Credential;
	cimProtocol = protocol;

	if (Repository.getRepository()
		.getProperty(INCL_CLASS_ORIGINS_PARAM) != null) {
	    if ("true".equals((String) Repository.getRepository()
		    .getProperty(INCL_CLASS_ORIGINS_PARAM))) {
		CONST_INCLCLASSORIGINS = true;
	    }
	}
	getCIMClient();
    }

    /**
     * Builds a CIMClient. If there is a problem with the CIMOM, this will retry
     * up to four times.
     *
     * @throws ConfigMgmtException
     */
    private void getCIMClient() throws ConfigMgmtException {
	// Cleared first so the loop runs even when this is called to replace a client that already
	// exists.
	if (realCIM != null) {
	    try {
		realCIM.close();
	    } catch (CIMException ce) {
		Trace.verbose(this, "Failed to close", ce);
	    }
	}
	realCIM = null;
	int retry = 0;

	while (realCIM == null && retry < 4) {
	    try {
		realCIM = new CIMClient(cimNamespace, cimPrincipal,
			cimCredential, cimProtocol);
		// On success the loop ends because realCIM is no longer null, so this count and the one in
		// finally only matter for failures.
		retry++;

	    } catch (CIMException cime) {
		Trace.verbose(this, "getCIMClient",
			"Failed to get CIM connection: " + cime.getID());
		String reason = cime.getID();

		// Credential and host errors fail at once, since retrying cannot change their outcome.
		if (reason.equals("NO_SUCH_PRINCIPAL")
			|| reason.equals("INVALID_CREDENTIAL")) {
		    throw new InvalidCredentials(
			    "INVALID_CREDENTIAL",
			    "Invalid user name or password.", cime);
		} else if (reason.equals("UNKNOWNHOST")) {
		    throw new ConfigMgmtException(
			    "UNKNOWN_HOST", "Host unknown.",
			    cime);
		} else if (reason.equals("NO_CIMOM")
			|| reason.equals("RMIERROR")) {
		    // At retry 3 this is the fourth failure, so no further attempt is made.
		    if (retry >= 3)
			throw new ConfigMgmtException(
				"UNABLE_TO_CONNECT_TO_CIMOM",
				"Host unknown.", cime);

		    Trace.verbose(this, "getCIMClient",
			    "UNABLE TO CONNECT TO CIMOM:" + reason);
		    // Kept null so the while condition tries again.
		    realCIM = null;

		    try {
			// The pause between connection attempts is two seconds, shorter than the three-second
			// pause used between call retries.
			Thread.sleep(2000); // give the CIMOM time to start
		    } catch (InterruptedException ie) {
			// ignore.
		    }

		} else {
		    throw new ConfigMgmtException(
			    "CIM_UNKNOWN_ERROR",
			    "Unknown CIM error.", cime);
		}

	    } finally {
		retry++;
	    }
	}
	// Reached only if the loop ends without a client and without an exception already thrown.
	if (realCIM == null) {
	    Trace.verbose(this, "getCIMClient",
		    "Failed to get connection in unexpected way.");
	    throw new ConfigMgmtException(
		    "CIM_UNKNOWN_ERROR", "Unknown CIM error.");
	}
    }

    /**
     * This method handles all the internal work needed to make the actual calls
     * to the CIM client in a separate thread and retry if necessary. It will
     * return the value computed. If passed a non-null traceInfo, will write
     * this with the trace statement if it needs to trace anything.
     *
     * @param tr
     *            TimedRun
     * @param r
     *            Runnable
     * @param limit
     *            long
     * @param threadName
     *            String
     * @param traceInfo
     *            CIMTraceInfo
     * @throws ConfigMgmtException
     * @return Object
     */
    private Object doTimedWork(TimedRun tr, Runnable r, long limit,
	    String threadName, CIMTraceInfo traceInfo)
	    throws ConfigMgmtException {

	// Each attempt runs the call on a new thread and waits up to `limit` milliseconds. A timeout
	// is not retried. A failure from the call is retried only when CIMExceptionJudge allows it,
	// for at most four attempts. Returns null if all four attempts end in retryable failures.
	final String METHOD = "doTimedWork";
	Object result = null;
	ConfigMgmtException cme = null;
	Throwable cause = null; // cause of runnable throwing exception
	CIMExceptionJudge judge; // convert CIMException to a ConfigMgmtException

	int numTries = 1;

	// Gives trace and exception context something printable when the caller passes no info.
	if (traceInfo == null) {
	    traceInfo = new CIMTraceInfo(new Object[] { "" });
	}

	// Retry in case of failure up to four times.
	while (numTries <= 4) {
	    // Clears any result or exception left by the previous attempt, so this attempt's outcome
	    // is read on its own.
	    tr.reset();
	    // The attempt number in the thread name separates retries in thread dumps, e.g.
	    // "getInstance: 2".
	    Thread t = new Thread(r, threadName + ": " + numTries);
	    t.start();

	    // Wait for the runnable to terminate. A time out helps protect from
	    // having to wait indefinitely if there's a problem with the
	    // infrastructure.

	    try {
		// A null result from a void call such as deleteInstance is returned here as a success.
		result = tr.getResultWithTimeLimit(limit);
		return result;
	    } catch (InterruptedException ie) {
		// Timer went off before the action completed. Kill the CIM
		// call, since
		// it looks as though the CIM infrastructure is having a
		// problem.
		t.interrupt();
		// The worker thread is only interrupted, not waited for, and a timeout ends the whole call
		// with no retry.
		Trace.error(this, METHOD,
			"Request CIMClient action timed out. "
				+ traceInfo.toString());

		throw new ConfigMgmtException(
			"CIM_TIMEOUT_EXCEPTION",
			"CIMClientWrapper.doTimedWork"
				+ " timed out performing action.");

	    } catch (InvocationTargetException ite) {
		// The CIM call threw an exception. Determine if we should
		// retry and
		// whether we need to rebuild the CIMClient.

		cme = null; // start with fresh CME
		judge = null;
		cause = ite.getCause();

		if (Trace.isTraceEnabled(this)) {
		    Trace.verbose(this,
			    METHOD
				    + "\nRunnable threw exception with starting info: "
				    + traceInfo.toString(), cause);
		}

		// Figure out if we need to retry.
		if (cause instanceof Exception)
		    judge = new CIMExceptionJudge(numTries, (Exception) cause);
		if (judge != null && judge.shouldRetry()) {
		    Trace.verbose(this, METHOD, "Will retry.");

		    // The handle is rebuilt before the next attempt. The runner reads realCIM when it
		    // runs, so the retry uses the new client.
		    if (judge.needsNewCIMOMHandleWrapper()) {
			Trace.verbose(this, METHOD, "Needs new CIMClient.");
			getCIMClient();
		    }
		} else {

		    // We won't retry. See if we can get an accurate exception

		    if (judge != null) {
			Trace.verbose(this, METHOD, "Will not retry.");
			cme = judge.getResultException();
			if (cme != null) {
			    cme.addExceptionContext(traceInfo);
			    throw cme;
			}

			else if (cause instanceof Exception)
			    throw new ConfigMgmtException((Exception) cause);

			else
			    throw new ConfigMgmtException(
				    "CIM_UNKNOWN_ERROR",
				    "Unknown error: " + cause.getMessage());
		    } else {
			Trace
				.verbose(this, METHOD,
					"Will not retry. And didn't get Exception.");
			cme = new ConfigMgmtException(
				"CIM_UNKNOWN_ERROR",
				"Unknown error: " + cause.getMessage());
			cme.addExceptionContext(traceInfo);
			throw cme;
		    }
		}

	    } finally {
		// Counted on every path, so the loop sees 1, 2, 3, 4 and exits after the fourth attempt.
		numTries++;

	    }

	    // Sleep for a while to let things recover before trying again.

	    try {
		Trace.verbose(this, METHOD, "Before trying again, sleep for: "
			+ SLEEP_INTERVAL);
		// Three seconds between attempts, so four attempts add up to about nine seconds of sleep
		// on top of the call time.
		Thread.sleep(SLEEP_INTERVAL);
	    } catch (InterruptedException ie) {
		// ignore.
	    }
	}

	// Callers that cast this result receive null rather than an exception when every attempt was
	// retryable.
	return (null); // all tries used up without a result
    } // end of doTimedWork

    // Functions: These are roughly the functions of a CIMClient. These
    // functions are used directly only by specialized classes that need to
    // deal with the underlying CIMClient directly.

    /**
     * Close the CIM connection. You can't reopen it.
     */
    public synchronized void close() {
	// Typically, this method will be called only when the application
	// exits.
	// So, it might be very slow anyway. Although this could be timed out,
	// there isn't any harm in any case. Therefore, don't bother.

	try {
	    // Not timed and not retried. A failure to close is only traced.
	    realCIM.close();
	} catch (CIMException ce) {
	    Trace.verbose(this, "Failed to close", ce);
	}
    }

    /**
     * CimClient.deleteInstance
     *
     * @param path
     *            CIMObjectPath
     * @throws ConfigMgmtException
     */
    public synchronized void
	    deleteInstance(final CIMObjectPath path) throws ConfigMgmtException {
	final String METHOD = "deleteInstance";

	// Every timed call follows this pattern: a new TimedRun, a runner that calls realCIM, trace
	// info naming the call and its arguments, and a limit of 300000 ms (five minutes).
	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		realCIM.deleteInstance(path);
		return (null);
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(
		new Object[] { "deleteInstance", path });
	doTimedWork(tr, r, 300000L,
		METHOD, traceInfo);

    }

    /**
     * Enumerate the classes for the given name space. This is a shallow
     * enumeration in which superclasses are shallowly enumerated.
     *
     * @param path
     *            Object CIMObjectPath
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateClasses(CIMObjectPath path)
	    throws ConfigMgmtException {
	// Defaults are shallow, localOnly, qualifiers requested and no class origin. Class origin can
	// still be forced by the repository setting.
	return (enumerateClasses(path, false, true, true, false));
    }

    /**
     * Enumerate the classes for the given name space. This enumeration can be
     * deep or shallow.
     *
     * @param path
     *            Object CIMObjectPath
     * @param deep
     *            boolean
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep)
	    throws ConfigMgmtException {
	return (enumerateClasses(path, deep, true, true, false));
    }

    /**
     * Enumerate the classes for the given name space. This enumeration can be
     * deep or shallow.
     *
     * @param path
     *            Object CIMObjectPath
     * @param deep
     *            boolean
     * @param localOnly
     *            boolean
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep,
	    boolean localOnly) throws ConfigMgmtException {
	return (enumerateClasses(path, deep, localOnly, true, false));
    }

    /**
     * Enumerate the classes for the given name space. This enumeration can be
     * deep or shallow.
     *
     * @param path
     *            Object CIMObjectPath
     * @param deep
     *            boolean
     * @param localOnly
     *            boolean
     * @param includeQualifiers
     *            boolean
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep,
	    boolean localOnly, boolean includeQualifiers)
	    throws ConfigMgmtException {
	return (enumerateClasses(path, deep, localOnly, includeQualifiers,
		false));
    }

    /**
     * Enumerate the classes for the given name space. This enumeration can be
     * deep or shallow.
     *
     * @param path
     *            Object CIMObjectPath
     * @param deep
     *            boolean
     * @param localOnly
     *            boolean
     * @param includeQualifiers
     *            boolean
     * @param includeClassOrigin
     *            boolean
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public synchronized Enumeration enumerateClasses(final CIMObjectPath path,
	    final boolean deep, final boolean localOnly,
	    final boolean includeQualifiers, final boolean includeClassOrigin)
	    throws ConfigMgmtException {
	final String METHOD = "enumerateClasses";
	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		// CONST_INCLQUALIFIERS is initialised false and never set in this class, so
		// includeQualifiers always reaches the CIMClient as false whatever the caller passes.
		return (realCIM.enumerateClasses(path, deep, localOnly,
			includeQualifiers & CONST_INCLQUALIFIERS,
			includeClassOrigin | CONST_INCLCLASSORIGINS));
	    }
	});
	// The trace records the flags as actually sent, not as the caller passed them.
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] {
		"enumerateClasses", path, new Boolean(deep),
		new Boolean(localOnly), new Boolean(includeQualifiers
			& CONST_INCLQUALIFIERS), new Boolean(includeClassOrigin
			| CONST_INCLCLASSORIGINS) });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));
    }

    /**
     * This method performs a shallow enumeration of the the class names in the
     * current namespace from the current CIM Client.
     *
     * @param path
     *            is the CIMObjectPath to be enumerated.
     * @return an Enumeration of class names.
     * @throws ConfigMgmtException
     */
    public Enumeration enumerateClassNames(CIMObjectPath path)
	    throws ConfigMgmtException {
	return (enumerateClassNames(path, false));
    }

    /**
     * This method performs a deep or shallow enumeration of the the class names
     * in the current namespace from the current CIM Client.
     *
     * @param path
     *            is the CIMObjectPath to be enumerated.
     * @param deep
     *            is the boolean that tells whether to do a deep or shallow
     *            enumeration.
     * @return an Enumeration of class names.
     * @throws ConfigMgmtException
     */
    public synchronized Enumeration enumerateClassNames(final CIMObjectPath
	    path, final boolean deep) throws ConfigMgmtException {
	final String METHOD = "enumerateClassNames";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.enumerateClassNames(path, deep));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(
		new Object[] { "enumerateClassNames", path, new Boolean(deep) });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));

    }

    /**
     * This method returns an enumeration of the the instance names in the
     * given path of the current CIM Client.
     *
     * @param path
     *            is the CIMObjectPath to be enumerated.
     * @return an Enumeration of instance names.
     * @throws ConfigMgmtException
     */
    public synchronized Enumeration enumerateInstanceNames(final CIMObjectPath
	    path) throws ConfigMgmtException {
	final String METHOD = "enumerateInstanceNames";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.enumerateInstanceNames(path));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(
		new Object[] { "enumerateInstanceNames", path });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));

    }

    /**
     * This method returns a deep enumeration of the the instances of a class.
     *
     * @param path
     *            is the CIMObjectPath to be enumerated.
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateInstances(CIMObjectPath path)
	    throws ConfigMgmtException {
	// Defaults are deep, localOnly, no qualifiers, no class origin and all properties (null list).
	return (enumerateInstances(path, true, true, false, false, null));
    }

    /**
     * Enumerate the instances for the given path. This enumeration can be deep
     * or shallow.
     *
     * @param path
     *            Object
     * @param deep
     *            boolean
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep)
	    throws ConfigMgmtException {
	return (enumerateInstances(path, deep, true, false, false, null));
    }

    /**
     * Enumerate the instances for the given path.
     *
     * @param path
     *            Object
     * @param deep
     *            boolean
     * @param localOnly
     *            boolean
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep,
	    boolean localOnly) throws ConfigMgmtException {
	return (enumerateInstances(path, deep, localOnly, false, false, null));
    }

    /**
     * Enumerate the instances for the given path.
     *
     * @param path
     *            Object
     * @param deep
     *            boolean
     * @param localOnly
     *            boolean
     * @param includeQualifiers
     *            boolean
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep,
	    boolean localOnly, boolean includeQualifiers)
	    throws ConfigMgmtException {
	return (enumerateInstances(path, deep, localOnly, includeQualifiers,
		false, null));
    }

    /**
     * Enumerate the instances for the given path.
     *
     * @param path
     *            Object
     * @param deep
     *            boolean
     * @param localOnly
     *            boolean
     * @param includeQualifiers
     *            boolean
     * @param includeClassOrigin
     *            boolean
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep,
	    boolean localOnly, boolean includeQualifiers,
	    boolean includeClassOrigin) throws ConfigMgmtException {
	return (enumerateInstances(path, deep, localOnly, includeQualifiers,
		includeClassOrigin, null));
    }

    public synchronized Enumeration enumerateInstances(final CIMObjectPath path,
	    final boolean deep, final boolean localOnly,
	    final boolean includeQualifiers, final boolean includeClassOrigin,
	    final String[] propertyList) throws ConfigMgmtException {
	final String METHOD = "enumerateInstances";
	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.enumerateInstances(path, deep, localOnly,
			includeQualifiers & CONST_INCLQUALIFIERS,
			includeClassOrigin | CONST_INCLCLASSORIGINS,
			propertyList));
	    }
	});
	// Unlike enumerateClasses, this trace records the caller's includeQualifiers, not the value
	// sent.
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] {
		"enumerateInstances", path, new Boolean(deep),
		new Boolean(localOnly), new Boolean(includeQualifiers),
		new Boolean(includeClassOrigin | CONST_INCLCLASSORIGINS),
		propertyList });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));
    }

    /**
     * This method returns the CIMClass for the given path. CIMClasses are
     * returned as shallow.
     *
     * @param name
     *            is the CIMObjectPath of the instance to be returned.
     * @return the CIMClass of the address.
     * @throws ConfigMgmtException
     */
    public CIMClass getClass(CIMObjectPath name) throws ConfigMgmtException {
	// Defaults are localOnly, qualifiers requested, no class origin and all properties (null
	// list).
	return (getClass(name, true, true, false, null));
    }

    /**
     * CIMClient.getClass with localOnly option
     *
     * @param name
     *            CIMObjectPath
     * @param localOnly
     *            boolean
     * @throws ConfigMgmtException
     * @return CIMClass
     */
    public CIMClass getClass(CIMObjectPath name, boolean localOnly)
	    throws ConfigMgmtException {
	return (getClass(name, localOnly, true, false, null));
    }

    /**
     * @param name
     * @param localOnly
     * @param includeQualifiers
     * @throws ConfigMgmtException
     * @return CIMClass
     */
    public CIMClass getClass(CIMObjectPath name, boolean localOnly,
	    boolean includeQualifiers) throws ConfigMgmtException {
	return (getClass(name, localOnly, includeQualifiers, false, null));
    }

    /**
     * @param name
     * @param localOnly
     * @param includeQualifiers
     * @param includeClassOrigin
     * @throws ConfigMgmtException
     * @return CIMClass
     */
    public CIMClass getClass(CIMObjectPath name, boolean localOnly,
	    boolean includeQualifiers, boolean includeClassOrigin)
	    throws ConfigMgmtException {
	return (getClass(name, localOnly, includeQualifiers, includeClassOrigin,
		null));
    }

    public synchronized CIMClass getClass(final CIMObjectPath name,
	    final boolean localOnly, final boolean includeQualifiers,
	    final boolean includeClassOrigin, final String[] propertyList)
	    throws ConfigMgmtException {
	final String METHOD = "getClass";
	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.getClass(name, localOnly, includeQualifiers
			& CONST_INCLQUALIFIERS, includeClassOrigin
			| CONST_INCLCLASSORIGINS, propertyList));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] { "getClass",
		name, new Boolean(localOnly), new Boolean(includeQualifiers),
		new Boolean(includeClassOrigin | CONST_INCLCLASSORIGINS),
		propertyList });
	return ((CIMClass) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));

    }

    /**
     * Get the instance for the given path.
     *
     * @param name
     *            Object CIMObjectPath
     * @throws ConfigMgmtException
     * @return CIMInstance
     */
    public CIMInstance getInstance(CIMObjectPath name)
	    throws ConfigMgmtException {
	// Defaults are localOnly, no qualifiers, no class origin and all properties (null list).
	return (getInstance(name, true, false, false, null));
    }

    /**
     * Get the instance for the given name.
     *
     * @param name
     *            CIMObjectPath
     * @param localOnly
     *            boolean
     * @throws ConfigMgmtException
     * @return CIMInstance
     */
    public CIMInstance getInstance(CIMObjectPath name, boolean localOnly)
	    throws ConfigMgmtException {
	return (getInstance(name, localOnly, false, false, null));
    }

    /**
     * Get the instance for the given name.
     *
     * @param name
     *            CIMObjectPath
     * @param localOnly
     *            boolean
     * @param includeQualifiers
     *            boolean
     * @throws ConfigMgmtException
     * @return CIMInstance
     */
    public CIMInstance getInstance(CIMObjectPath name, boolean localOnly,
	    boolean includeQualifiers) throws ConfigMgmtException {
	return (getInstance(name, localOnly, includeQualifiers, false, null));
    }

    /**
     * @param name
     * @param localOnly
     * @param includeQualifiers
     * @param includeClassOrigin
     * @throws ConfigMgmtException
     * @return CIMInstance
     */
    public CIMInstance getInstance(CIMObjectPath name, boolean localOnly,
	    boolean includeQualifiers, boolean includeClassOrigin)
	    throws ConfigMgmtException {
	return (getInstance(name, localOnly, includeQualifiers,
		includeClassOrigin, null));
    }

    /**
     * @param name
     * @param localOnly
     * @param includeQualifiers
     * @param includeClassOrigin
     * @param propertyList
     * @throws ConfigMgmtException
     * @return CIMInstance
     */
    public synchronized CIMInstance getInstance(final CIMObjectPath name,
	    final boolean localOnly, final boolean includeQualifiers,
	    final boolean includeClassOrigin, final String[] propertyList)
	    throws ConfigMgmtException {
	final String METHOD = "getInstance";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.getInstance(name, localOnly, includeQualifiers
			& CONST_INCLQUALIFIERS, includeClassOrigin
			| CONST_INCLCLASSORIGINS, propertyList));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] { "getInstance",
		name, new Boolean(localOnly), new Boolean(includeQualifiers),
		new Boolean(includeClassOrigin | CONST_INCLCLASSORIGINS),
		propertyList });
	return ((CIMInstance) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));

    }

    /**
     * @param name
     * @param methodName
     * @param inArgs
     * @param outArgs
     * @throws ConfigMgmtException
     * @return CIMValue
     */
    public synchronized CIMValue invokeMethod(final CIMObjectPath name,
	    final String methodName, final CIMArgument[] inArgs,
	    final CIMArgument[] outArgs) throws ConfigMgmtException {
	// This method is synchronized, so it does not run at the same time as the other synchronized
	// calls on this wrapper.
	final String METHOD = "invokeMethod";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.invokeMethod(name, methodName, inArgs, outArgs));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] { "invokeMethod",
		name, methodName, inArgs, outArgs });
	return ((CIMValue) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));

    }

    /**
     * @param name
     * @param ci
     * @throws ConfigMgmtException
     * @return CIMObjectPath
     */
    public synchronized CIMObjectPath createInstance(final CIMObjectPath name,
	    final CIMInstance ci) throws ConfigMgmtException {
	final String METHOD = "createInstance";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.createInstance(name, ci));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(
		new Object[] { "createInstance", name, ci });
	return ((CIMObjectPath) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));

    }

    /**
     * @param name
     * @param ci
     * @throws ConfigMgmtException
     */
    public synchronized void setInstance(CIMObjectPath name, CIMInstance ci)
	    throws ConfigMgmtException {
	// Passes qualifiers as true, but the AND with CONST_INCLQUALIFIERS sends false.
	setInstance(name, ci, true, null);
    }

    /**
     * @param name
     * @param ci
     * @param includeQualifiers
     * @param propertyList
     * @throws ConfigMgmtException
     */
    public synchronized void setInstance(final CIMObjectPath name, final CIMInstance ci,
	    final boolean includeQualifiers, final String[] propertyList)
	    throws ConfigMgmtException {
	final String METHOD = "setInstance";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		realCIM.setInstance(name, ci, includeQualifiers
			& CONST_INCLQUALIFIERS, propertyList);
		return (null);
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] { "setInstance",
		name, ci, new Boolean(includeQualifiers), propertyList });
	// Gets twice the usual limit: 600000 ms, or ten minutes.
	doTimedWork(tr, r, 600000L,
		METHOD, traceInfo);

    }

    /**
     * @param name
     * @param propertyName
     * @throws ConfigMgmtException
     * @return CIMValue
     */
    public synchronized CIMValue getProperty(final CIMObjectPath name,
	    final String propertyName) throws ConfigMgmtException {
	final String METHOD = "getProperty";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.getProperty(name, propertyName));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(
		new Object[] { "getProperty", name, propertyName });
	return ((CIMValue) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));

    }

    /**
     * @param name
     * @param propertyName
     * @param newValue
     * @throws ConfigMgmtException
     */
    public synchronized void setProperty(final CIMObjectPath name,
	    final String propertyName, final CIMValue newValue)
	    throws ConfigMgmtException {
	final String METHOD = "setProperty";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		realCIM.setProperty(name, propertyName, newValue);
		return (null);
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] { "setProperty",
		name, propertyName, newValue });
	doTimedWork(tr, r, 300000L,
		METHOD, traceInfo);
    }

    /**
     * @param name
     * @param propertyName
     * @throws ConfigMgmtException
     */
    public synchronized void setProperty(CIMObjectPath name, String propertyName)
	    throws ConfigMgmtException {
	// Passes a null value to the CIMClient for this property.
	setProperty(name, propertyName, null);
    }

    /**
     * @param name
     * @param query
     * @param ql
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public synchronized Enumeration execQuery(final CIMObjectPath name,
	    final String query, final String ql) throws ConfigMgmtException {
	final String METHOD = "execQuery";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.execQuery(name, query, ql));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(
		new Object[] { "execQuery", name, query, ql });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));

    }

    /**
     * CIMClient.associators with only objectName supplied.
     *
     * @param objectName
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration associators(CIMObjectPath objectName)
	    throws ConfigMgmtException {
	// Defaults are no filters (null class, role and result role), qualifiers requested, no class
	// origin and all properties.
	return (associators(objectName, null, null, null, null, true, false,
		null));
    }

    /**
     * @param objectName
     * @param assocClass
     * @param resultClass
     * @param role
     * @param resultRole
     * @param includeQualifiers
     * @param includeClassOrigin
     * @param propertyList
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public synchronized Enumeration associators(final CIMObjectPath objectName,
	    final String assocClass, final String resultClass,
	    final String role, final String resultRole,
	    final boolean includeQualifiers, final boolean includeClassOrigin,
	    final String[] propertyList) throws ConfigMgmtException {
	final String METHOD = "associators";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.associators(objectName, assocClass,
			resultClass, role, resultRole, includeQualifiers
				& CONST_INCLQUALIFIERS, includeClassOrigin
				| CONST_INCLCLASSORIGINS, propertyList));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] { "associators",
		objectName, assocClass, resultClass, role, resultRole,
		new Boolean(includeQualifiers),
		new Boolean(includeClassOrigin | CONST_INCLCLASSORIGINS),
		propertyList });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));
    }

    /**
     * CIMClient.associatorNames with only objectName supplied.
     *
     * @param objectName
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration associatorNames(CIMObjectPath objectName)
	    throws ConfigMgmtException {
	return (associatorNames(objectName, null, null, null, null));
    }

    /**
     * @param objectName
     * @param assocClass
     * @param resultClass
     * @param role
     * @param resultRole
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public synchronized Enumeration associatorNames(final CIMObjectPath objectName,
	    final String assocClass, final String resultClass,
	    final String role, final String resultRole)
	    throws ConfigMgmtException {
	final String METHOD = "associatorNames";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.associatorNames(objectName, assocClass,
			resultClass, role, resultRole));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] {
		"associatorNames", objectName, assocClass, resultClass, role,
		resultRole });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));
    }

    /**
     * @param objectName
     * @param resultClass
     * @param role
     * @param includeQualifiers
     * @param includeClassOrigin
     * @param propertyList
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public synchronized Enumeration references(final CIMObjectPath objectName,
	    final String resultClass, final String role,
	    final boolean includeQualifiers, final boolean includeClassOrigin,
	    final String[] propertyList) throws ConfigMgmtException {
	final String METHOD = "references";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.references(objectName, resultClass, role,
			includeQualifiers & CONST_INCLQUALIFIERS,
			includeClassOrigin | CONST_INCLCLASSORIGINS,
			propertyList));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] { "references",
		objectName, resultClass, role, new Boolean(includeQualifiers),
		new Boolean(includeClassOrigin | CONST_INCLCLASSORIGINS),
		propertyList });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));
    }

    /**
     * CIMClient.references with only objectName supplied.
     *
     * @param objectName
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration references(CIMObjectPath objectName)
	    throws ConfigMgmtException {
	// Defaults are no result class or role filter, qualifiers requested, no class origin and all
	// properties.
	return (references(objectName, null, null, true, false, null));
    }

    /**
     * @param objectName
     * @param resultClass
     * @param role
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public synchronized Enumeration referenceNames(final CIMObjectPath objectName,
	    final String resultClass, final String role)
	    throws ConfigMgmtException {
	final String METHOD = "referenceNames";

	TimedRun tr = new TimedRun();
	Runnable r = tr.getRunnable(new Runner() {
	    public Object doRun() throws Exception {
		return (realCIM.referenceNames(objectName, resultClass, role));
	    }
	});
	CIMTraceInfo traceInfo = new CIMTraceInfo(new Object[] {
		"referenceNames", objectName, resultClass, role });
	return ((Enumeration) doTimedWork(tr, r,
		300000L, METHOD,
		traceInfo));
    }

    /**
     * CIMClient.referenceNames with only objectName supplied.
     *
     * @param objectName
     * @throws ConfigMgmtException
     * @return Enumeration
     */
    public Enumeration referenceNames(CIMObjectPath objectName)
	    throws ConfigMgmtException {
	return (referenceNames(objectName, null, null));
    }

}
