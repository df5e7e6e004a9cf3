package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.impl;

/**
 * The Java side of the native zoning agent (the library "NativeAgent" that AgentComm
 * loads): it hands a zoning method and its arguments to the vendor specific agent of
 * a switch. The methods are implemented by the native library.
 */
class ZoningHelperJNI {

    private static final ZoningHelperJNI handle = new ZoningHelperJNI();

    private ZoningHelperJNI() {
    }

    /**
     * The one handle on the native agent.
     */
    static ZoningHelperJNI getHandle() {
        return handle;
    }

    /**
     * Runs a method that changes the zoning of the switch; returns 0 on success, else
     * one of the codes of JNIErrorCodes.
     */
    native int invokeMethod(String vendor, String method, String fabric,
                            String user, String password, String ip,
                            String[] cmdArgs);

    /**
     * Runs a method that reads from the switch and returns what it read; the outcome
     * is then given by getReturnCode.
     */
    native String[] invokeGetMethod(String vendor, String method, String fabric,
                                    String user, String password, String ip,
                                    String[] cmdArgs);

    /**
     * The return code of the last invokeGetMethod.
     */
    native int getReturnCode();
}
