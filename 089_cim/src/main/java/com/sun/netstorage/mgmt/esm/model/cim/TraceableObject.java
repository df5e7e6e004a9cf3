package com.sun.netstorage.mgmt.esm.model.cim;

import java.util.logging.Level;

/**
 * All classes in this package may extend this class to obtain access to an
 * easy to use tracer service.  Large amounts of traced information should be
 * guarded with <I>if only</I> statements around them. For example:<br>
 * <PRE>
 * protected final String traceX(final String methodName)
 * {
 *     if(isTraceFiner())
 *     {
 *         // heavy lifting goes inside this block, when on
 *         traceFiner( "dump data: arg1=" + arg1 );
 *     }
 * }
 * </PRE>
 *
 *
 * <BR>When using short-cut trace methods all display names for the trace
 * information is in the form of the containing class, and each message does
 * not have to be logged with the class, source method, or message text.</BR>
 */
public abstract class TraceableObject
{

    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------

    private static final String SCCS_ID = "@(#)TraceableObject.java 1.5  03/12/01 SMI";

    /** Empty string for use as source method default value */
    public final static String SOURCE_METHOD_DEFAULT = "";


    //--------------------------------------------------------------------------
    // Class Variables
    //--------------------------------------------------------------------------

    private final Tracer myTracer = Tracer.getInstance();


    //--------------------------------------------------------------------------
    // Utility methods
    //--------------------------------------------------------------------------

    protected final Tracer getTracer()
    {
        // Every instance shares the one VM-wide tracer from Tracer.getInstance.
        return this.myTracer;
    }

    /**
     * Checking isEnabled first avoids creating the logger and its handler when tracing is off.
     */
    private void trace( Level theLevel, String theSourceMethod, String theMessage )
    {
        if (this.myTracer.isEnabled())
        {
            // The display name is passed as the source class so records show the short class name,
            // which for a subclass is the subclass.
            this.myTracer.getLogger().logp(
                theLevel,
                getTracerDisplayName(),
                theSourceMethod,
                theMessage );
        }
    }

    private void trace( Level theLevel, String theMessage )
    {
        // Messages without a method name log an empty source method rather than null.
        trace( theLevel, SOURCE_METHOD_DEFAULT, theMessage );
    }


    //--------------------------------------------------------------------------
    // Internal field access and calculated values
    //--------------------------------------------------------------------------

    private String myTracerClassName = null;

    /**
     * Accessor for the class name of this instance.
     */
    protected final String getTracerClassName()
    {
        // Cached lazily; getClass gives the runtime subclass, not TraceableObject.
        if (this.myTracerClassName == null)
        {
            this.myTracerClassName = getClass().getName();
        }

        return this.myTracerClassName;
    }

    /**
     * Lazily filled; concurrent first calls may compute it twice, which yields the same value.
     */
    private String myTracerDisplayName = null;

    /**
     * Accessor for the human readable name displayed for each logging record.
     * The display name is the same as the class name, but without the Java
     * package name.  This value is calculated when first used to conserve
     * memory.
     */
    protected final String getTracerDisplayName()
    {
        if (this.myTracerDisplayName == null)
        {
            String myClassName = getTracerClassName();
            int myPackageIndex = myClassName.lastIndexOf( "." );
            // A class in the default package has no dot and keeps its full name; a
            // greater-than-zero test also leaves a name beginning with a dot whole.
            if (myPackageIndex > 0)
            {
                // For "a.b.Foo" the index is 3 and the result is "Foo"; a nested class keeps its
                // "$" part, as in "Outer$Inner".
                this.myTracerDisplayName = myClassName.substring( myPackageIndex + 1 );
            }
            else
            {
                this.myTracerDisplayName = myClassName;
            }
        }

        return this.myTracerDisplayName;
    }


    //--------------------------------------------------------------------------
    // Immediate access to trace configuration
    //--------------------------------------------------------------------------

    /**
     * Immediate access to honor trace level configuration.
     * <BR>This method does not use the normal trace method calls, but instead
     * interrogates the trace level directly in order to minimize the overhead
     * for the code when performing many traces in a method.</BR>
     */
    protected final boolean isTraceError()
    {
        // isEnabled is tested first so that a disabled tracer never creates the logger just to
        // answer the query.
        return this.myTracer.isEnabled() && this.myTracer.getLogger().isLoggable( Level.SEVERE );
    }

    /**
     * Immediate access to honor trace level configuration.
     * <BR>This method does not use the normal trace method calls, but instead
     * interrogates the trace level directly in order to minimize the overhead
     * for the code when performing many traces in a method.</BR>
     */
    protected final boolean isTraceWarning()
    {
        return this.myTracer.isEnabled() && this.myTracer.getLogger().isLoggable( Level.WARNING );
    }

    /**
     * Immediate access to honor trace level configuration.
     * <BR>This method does not use the normal trace method calls, but instead
     * interrogates the trace level directly in order to minimize the overhead
     * for the code when performing many traces in a method.</BR>
     */
    protected final boolean isTraceInfo()
    {
        return this.myTracer.isEnabled() && this.myTracer.getLogger().isLoggable( Level.INFO );
    }

    /**
     * Immediate access to honor trace level configuration.
     * <BR>This method does not use the normal trace method calls, but instead
     * interrogates the trace level directly in order to minimize the overhead
     * for the code when performing many traces in a method.</BR>
     */
    protected final boolean isTraceMethods()
    {
        // Method entry, return and throwing records are logged at FINER, so this shares that test.
        return isTraceFiner();
    }

    /**
     * Immediate access to honor trace level configuration.
     * <BR>This method does not use the normal trace method calls, but instead
     * interrogates the trace level directly in order to minimize the overhead
     * for the code when performing many traces in a method.</BR>
     */
    protected final boolean isTraceFine()
    {
        return this.myTracer.isEnabled() && this.myTracer.getLogger().isLoggable( Level.FINE );
    }

    /**
     * Immediate access to honor trace level configuration.
     * <BR>This method does not use the normal trace method calls, but instead
     * interrogates the trace level directly in order to minimize the overhead
     * for the code when performing many traces in a method.</BR>
     */
    protected final boolean isTraceFiner()
    {
        return this.myTracer.isEnabled() && this.myTracer.getLogger().isLoggable( Level.FINER );
    }

    /**
     * Immediate access to honor trace level configuration.
     * <BR>This method does not use the normal trace method calls, but instead
     * interrogates the trace level directly in order to minimize the overhead
     * for the code when performing many traces in a method.</BR>
     */
    protected final boolean isTraceFinest()
    {
        return this.myTracer.isEnabled() && this.myTracer.getLogger().isLoggable( Level.FINEST );
    }


    //--------------------------------------------------------------------------
    // API
    //--------------------------------------------------------------------------

    /**
     * Trace method entry at level FINER, taking no arguments.<BR>
     *
     * <P>The method logs that it is entering into a method.  This is useful for
     * determining which methods are used and the path through your code when
     * performing a task.<BR>
     *
     * <P>The following type of wrapping can be used to determine the code path
     * for a method named "aMethod" (this example uses all FINER level traces:<br>
     * <PRE>
     * try
     * {
     *     final String methodName = traceEntry( "aMethod" );
     *
     *     // code...
     *
     *     traceReturn( methodName );
     *
     *     return;
     * }
     * catch( final Exception e )
     * {
     *     traceThrowing( methodName, e );
     *     throw e;
     * }
     * </PRE>
     * </p>
     *
     * @param methodName The name of the method being invoked.
     * @return The methodName parameter.
     */
    protected final String traceEntry( String methodName )
    {
        if (this.myTracer.isEnabled())
        {
            // Logger.entering logs at FINER, so nothing appears unless the configured level is
            // FINER or finer.
            this.myTracer.getLogger().entering( getTracerDisplayName(), methodName );
        }

        // Returning the name lets callers assign it in one step and reuse it for the matching
        // return or throwing trace.
        return methodName;
    }

    /**
     * Trace method entry at level FINER, taking arguments.<BR>
     *
     * <P>The method logs that it is entering into a method and the parameters
     * used to invoke the method.  This is useful for determining which methods
     * are used, the path through your code, and the arguments passed to
     * methods when performing a task.<BR>
     *
     * @param methodName The name of the method being invoked.
     * @param methodArgs The arguments used to invoke the method.
     * @return The methodName parameter.
     * @see #traceEntry( String )
     */
    protected final String traceEntry( String methodName, Object[] methodArgs )
    {
        if (this.myTracer.isEnabled())
        {
            // The arguments are recorded as the parameters of the entry record.
            this.myTracer.getLogger().entering( getTracerDisplayName(), methodName, methodArgs );
        }

        return methodName;
    }

    /**
     * Trace method exit at level FINER without a return value.<BR>
     *
     * @param methodName The name of the method being completed.
     * @see #traceEntry( String )
     */
    protected final void traceReturn( String methodName )
    {
        if (this.myTracer.isEnabled())
        {
            // Logged at FINER, like entry.
            this.myTracer.getLogger().exiting( getTracerDisplayName(), methodName );
        }
    }

    /**
     * Trace method exit at level FINER with a return value.<BR>
     *
     * <P>The method logs that it is completing a method and any return value as
     * a return argument.
     *
     * @param methodName The name of the method being completed.
     * @param methodResult The value returned by the method.
     * @see #traceEntry( String )
     */
    protected final void traceReturn( String methodName, Object methodResult )
    {
        if (this.myTracer.isEnabled())
        {
            // The result object becomes the single parameter of the exit record.
            this.myTracer.getLogger().exiting( getTracerDisplayName(), methodName, methodResult );
        }
    }

    /**
     * Trace method failure at level FINER with an exception or error object.
     * <BR>
     *
     * <P>The method logs that it is failing a method with an error (exception
     * as well).  This is useful for exception recording and stack trace cleanup.
     *
     * @param methodName The name of the method being invoked.
     * @param methodFailure The instance of the error or exception.
     * @see #traceEntry( String )
     */
    protected final void traceThrowing( String methodName, Throwable methodFailure )
    {
        if (this.myTracer.isEnabled())
        {
            // Logger.throwing logs at FINER, so the exception is not recorded at coarser levels.
            this.myTracer.getLogger().throwing( getTracerDisplayName(), methodName, methodFailure );
        }
    }

    /**
     * Trace information at level SEVERE
     *
     * @param theSourceMethod The source method name.
     * @param theMessage The message text.
     */
    protected final void traceError( String theSourceMethod, String theMessage )
    {
        trace( Level.SEVERE, theSourceMethod, theMessage );
    }

    /**
     * Trace information at level SEVERE
     *
     * @param theMessage The message text.
     */
    protected final void traceError( String theMessage )
    {
        trace( Level.SEVERE, theMessage );
    }

    /**
     * Trace information at level WARNING
     *
     * @param theSourceMethod The source method name.
     * @param theMessage The message text.
     */
    protected final void traceWarning( String theSourceMethod, String theMessage )
    {
        trace( Level.WARNING, theSourceMethod, theMessage );
    }

    /**
     * Trace information at level WARNING
     *
     * @param theMessage The message text.
     */
    protected final void traceWarning( String theMessage )
    {
        trace( Level.WARNING, theMessage );
    }

    /**
     * Trace information at level INFO
     *
     * @param theSourceMethod The source method name.
     * @param theMessage The message text.
     */
    protected final void traceInfo( String theSourceMethod, String theMessage )
    {
        trace( Level.INFO, theSourceMethod, theMessage );
    }

    /**
     * Trace information at level INFO
     *
     * @param theMessage The message text.
     */
    protected final void traceInfo( String theMessage )
    {
        trace( Level.INFO, theMessage );
    }

    /**
     * Trace information at level FINE
     *
     * @param theSourceMethod The source method name.
     * @param theMessage The message text.
     */
    protected final void traceFine( String theSourceMethod, String theMessage )
    {
        trace( Level.FINE, theSourceMethod, theMessage );
    }

    /**
     * Trace information at level FINE
     *
     * @param theMessage The message text.
     */
    protected final void traceFine( String theMessage )
    {
        trace( Level.FINE, theMessage );
    }

    /**
     * Trace information at level FINER
     *
     * @param theSourceMethod The source method name.
     * @param theMessage The message text.
     */
    protected final void traceFiner( String theSourceMethod, String theMessage )
    {
        trace( Level.FINER, theSourceMethod, theMessage );
    }

    /**
     * Trace information at level FINER
     *
     * @param theMessage The message text.
     */
    protected final void traceFiner( String theMessage )
    {
        trace( Level.FINER, theMessage );
    }

    /**
     * Trace information at level FINEST
     *
     * @param theSourceMethod The source method name.
     * @param theMessage The message text.
     */
    protected final void traceFinest( String theSourceMethod, String theMessage )
    {
        trace( Level.FINEST, theSourceMethod, theMessage );
    }

    /**
     * Trace information at level FINEST
     *
     * @param theMessage The message text.
     */
    protected final void traceFinest( String theMessage )
    {
        trace( Level.FINEST, theMessage );
    }


    //--------------------------------------------------------------------------
    // More traceing: The following code is used to reduce the amount of unique
    // strings by keeping the repeating to data to this location.
    //--------------------------------------------------------------------------

    protected final void traceRecipeStart()
    {
        // These helpers log at INFO, so a level of error or warning suppresses them.
        if (isTraceInfo())
            traceInfo( "cooking..." );
    }

    protected final void traceRecipeFinish()
    {
        if (isTraceInfo())
            traceInfo( "finished." );
    }

    protected final void traceStep( int theIndex, String theStep )
    {
        if (isTraceInfo())
            traceInfo( "Step " + theIndex + ": " + theStep );
    }

    protected final void traceStep( int theIndex )
    {
        if (isTraceInfo())
            traceInfo( "Step " + theIndex );
    }
}
