package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.impl;

import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * <code>AgentComm</code> is a Singleton class that acts as a wrapper for the
 * JNI calls to perform any function on a switch.
 */

class AgentComm {
    // Agent Communication Singleton Instance
    private static AgentComm ac = new AgentComm();

    /**
     * The JNI handle is taken during static initialisation, before the static block below loads
     * the native library.
     */
    private static ZoningHelperJNI jni = ZoningHelperJNI.getHandle();

    /**
     * The native layer returns 0 on success. The negative values it uses for errors are listed in
     * JNIErrorCodes.
     */
    private static final int SUCCESS = 0;

    private static final String CLASSNAME;

    private static TraceFacility.TraceOut traceOut;

    private static final String sccs_id = "@(#)AgentComm.java 1.5    04/01/09 " +
        "SMI";

    /**
     * Loads the native agent.  This library will serve as the communication
     * gateway to the zoning code.
     */
    static {
        // Loads the native library once per class loader. If it cannot be found, class
        // initialisation fails and AgentComm becomes unusable.
        System.loadLibrary("NativeAgent");

        CLASSNAME = AgentComm.class.getName();
    }

    /**
     * Empty Constructor
     */
    private AgentComm() {
	// Do Nothing.
    }

    /**
     * Returns a handle to AgentComm.
     *
     * @return AgentComm - the <code>AgentComm</code> object
     */
    public static AgentComm getHandle() {
        // This branch is normally never taken, because ac is created eagerly. It only guards
        // against a null instance.
        if (ac == null) {
            ac = new AgentComm();
        }
	// The tracer is fetched again on every call. trace() depends on it, so getHandle must run
	// before any invoke method is used.
	traceOut =
                TraceFacility.Singleton.get().getTracer(
                                             AgentComm.class.getPackage());
	return (ac);
    }

    /**
     * Sends a request to the vendor specific agent for the specific method.
     *
     * @param vendor   The vendor specific agent to load.
     * @param method   The name of the method to invoke.
     * @param fabric   The fabric WWN.
     * @param ip       The IP address of the switch.
     * @param user     The username to use for logging into the switch.
     * @param password The password for the username.
     * @param cmdArgs  Any arguements for the method.
     *
     * @return int The return code of the execution.
     */
    public int invokeMethod(String vendor, String method, String fabric,
        String user, String password, String ip,
        String[] cmdArgs) {
        // The password is masked in the trace. All other connection details are logged in clear
        // text.
        trace("invokeMethod()", "\nVENDOR:\t\t" + vendor + "\nMETHOD:\t\t" +
            method + "\nFABRIC:\t\t" + fabric + "\nUSER:\t\t" +
            user + "\nPASSWORD:\t" + "********" + "\nIP:\t\t" + ip, null);
        // cmdArgs must not be null, because reading its length would throw NullPointerException.
        for (int i = 0; i < cmdArgs.length; i++) {
            trace("invokeMethod()", "ARG[" + i + "]:\t\t" + cmdArgs[i], null);
        }
        int rtnCode = jni.invokeMethod(vendor, method, fabric, user, password,
                                       ip, cmdArgs);
        // The details are traced again only for a nonzero return code. The code is still handed
        // back to the caller, not thrown.
        if (rtnCode != SUCCESS) {
            trace("invokeMethod()", "\nrtnCode:\t" + rtnCode + "\nVENDOR:\t\t"
                + vendor + "\nMETHOD:\t\t" + method + "\nFABRIC:\t\t"
                + fabric + "\nUSER:\t\t" + user + "\nPASSWORD:\t" + "********"
                + "\nIP:\t\t" + ip, null);
        }
        return rtnCode;
    }

    /**
     * Sends a request to the vendor specific agent for a 'get' for the
     * specific method.  This should not modify an attribute on the switch, but
     * simply return a value(s) from the switch.
     *
     * @param vendor   The vendor specific agent to load.
     * @param method   The name of the method to invoke.
     * @param fabric   The fabric WWN.
     * @param ip       The IP address of the switch.
     * @param user     The username to use for logging into the switch.
     * @param password The password for the username.
     * @param cmdArgs  Any arguements for the method.
     *
     * @return <i>AgentData</i> Wrapper for data and return code.
     */
    public synchronized AgentData invokeGetMethod(String vendor, String method,
        String fabric, String user, String password, String ip,
        String[] cmdArgs) {
        String[] zoningInfo;
        zoningInfo = jni.invokeGetMethod(vendor, method, fabric, user, password,
                                         ip, cmdArgs);
	// zoningInfo may be null. Callers should check the return code before using the data.
	return (new AgentData(zoningInfo, jni.getReturnCode()));
    }

    /**
     * This dereferences traceOut, so it throws NullPointerException if getHandle has never been
     * called.
     */
    private void trace(String methodName, String message, Throwable e) {
        if (traceOut.on()) {
            traceOut.trace(Level.FINE, CLASSNAME, methodName, message);
            if (e != null) {
		    traceOut.trace(Level.FINE, CLASSNAME, methodName,
			    StackTrace.asString(e));
            }
        }
    }
}
