package com.sun.netstorage.mgmt.esm.common.component;

/**
 * Instrumentation for tracing support.
 *
 * 
 */
public interface ComponentTracer {

    /**
     * version moniker.
     */
    public static final String SCCS_ID = "@(#)ComponentTracer.java 1.1   03/10/08 SMI";


    /**
     * Notification point for method/function entry.
     *
     * @param theMethod qualified method/function
     * @return theMethod
     */
    public String traceEntry(String theMethod);


    /**
     * Notification point for method/function entry.
     *
     * @param theMethod qualified method/function
     * @param theArg method argument
     * @return theMethod
     */
    public String traceEntry(String theMethod, Object theArg);


    /**
     * Notification point for method/function entry.
     *
     * @param theMethod qualified method/function
     * @param theArguments invocation arguments
     * @return theMethod
     */
    public String traceEntry(String theMethod, Object[] theArguments);


    /**
     * Notification point for method/function exit.
     *
     * @param theMethod qualified method/function
     */
    public void traceReturn(String theMethod);


    /**
     * Notification point for method/function exit.
     *
     * @param theMethod qualified method/function
     * @param theResult result value
     */
    public void traceReturn(String theMethod, Object theResult);


    /**
     * Notification point for method/function exceptional return.
     *
     * @param theMethod qualified method/function
     * @param theException exception that caused the return
     */
    public void traceThrow(String theMethod, Throwable theException);



    /**
     * Notification point for an error condition.
     *
     * @param theMethod qualified method/function
     * @param theError error message or condition
     */
    public void traceError(String theMethod, String theError);


    /**
     * Notification point for a warning condition.
     *
     * @param theMethod qualified method/function
     * @param theWarning warning message or condition
     */
    public void traceWarning(String theMethod, String theWarning);


    /**
     * Notification point for an informational condition.
     *
     * @param theMethod qualified method/function
     * @param theInfo info message or condition
     */
    public void traceInfo(String theMethod, String theInfo);


    /**
     * Notification point for an configuration.
     *
     * @param theMethod qualified method/function
     * @param theConfig config message or condition
     */
    public void traceConfig(String theMethod, String theConfig);

    /**
     * Notification point for debug.
     *
     * @param theMethod qualified method/function
     * @param theDebug debug message or condition
     */
    public void traceFine(String theMethod, String theDebug);


    /**
     * Notification point for debug detail.
     *
     * @param theMethod qualified method/function
     * @param theDebug detailed debug message or condition
     */
    public void traceFiner(String theMethod, String theDebug);


    /**
     * Notification point for debug verbose.
     *
     * @param theMethod qualified method/function
     * @param theDebug verbose debug message or condition
     */
    public void traceFinest(String theMethod, String theDebug);


    /**
     *
     * @return flag indicating ERROR tracing enabled
     */
    public boolean isTraceError();


    /**
     *
     * @return flag indicating WARNING tracing enabled
     */
    public boolean isTraceWarning();


    /**
     *
     * @return flag indicating INFORMATIONAL tracing enabled
     */
    public boolean isTraceInfo();


    /**
     *
     * @return flag indicating CONFIGURATION tracing enabled
     */
    public boolean isTraceConfig();


    /**
     *
     * @return flag indicating DEBUG tracing enabled
     */
    public boolean isTraceFine();


    /**
     *
     * @return flag indicating DEBUG detail tracing enabled
     */
    public boolean isTraceFiner();


    /**
     *
     * @return flag indicating DEBUG verbose tracing enabled
     */
    public boolean isTraceFinest();

}
