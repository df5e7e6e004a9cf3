package com.sun.netstorage.mgmt.esm.logic.device.component.impl;

import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracer;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracerDelegate;
import com.sun.netstorage.mgmt.esm.logic.device.api.ServiceHelper;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

/**
 * Base class that all helpers extend
 */
public abstract class AbstractHelperImpl extends UnicastRemoteObject
        implements ServiceHelper, ComponentTracer
{
    /**
     * SCCS ID
     */
    private static final String SCCS_ID =
        "@(#)AbstractHelperImpl.java 1.3   03/10/09 SMI";

    /**
     * The name of the helper
     */
    private final String myHelperName;

    /**
     * The MF that this helper works for
     */
    private final MF myMF;

    /**
     * Configuration properties
     */
    private final Properties myConfig;

    /**
     * Trace logger
     */
    private final ComponentTracer myTracer;


    /**
     * Constructs a {@link AbstractHelperImpl AbstractHelperImpl}
     *
     * @param aHelperName name of the helper interface
     * @param aMF The MF that this helper works for
     * @param aConfigProps configuration/properties
     * @throws RemoteException if Java RMI error occurs
     */
    public AbstractHelperImpl(String aHelperName, MF aMF,
            Properties aConfigProps) throws RemoteException
    {
        // Stored as given; a null name is not rejected here, and getHelperName and toString would
        // then return null.
        myHelperName = aHelperName;
        myMF = aMF;

        // A null config falls back to the JVM system properties, so myConfig is never null and
        // getConfig's contract holds for every instance.
        myConfig = (aConfigProps != null) ? aConfigProps : System.getProperties();

        // The tracer is keyed on the runtime class, so each subclass traces under its own name
        // rather than AbstractHelperImpl; it must be built after myConfig is resolved because it
        // reads its settings from it.
        myTracer = new ComponentTracerDelegate(getClass(), myConfig);
    }


    /**
     * Constructs a {@link AbstractHelperImpl AbstractHelperImpl}
     *
     * @param aHelperIntfClass the helper interface class
     * @param aMF The MF that this helper works for
     * @param aConfigProps configuration/properties
     * @throws RemoteException if Java RMI error occurs
     */
    public AbstractHelperImpl(Class aHelperIntfClass, MF aMF,
            Properties aConfigProps) throws RemoteException
    {
        // The interface's fully qualified class name becomes the helper name; a null class fails
        // here with a NullPointerException before the other constructor runs.
        this(aHelperIntfClass.getName(), aMF, aConfigProps);
    }


    /**
     * Gets the parent MF.
     *
     * @return the parent MF
     */
    protected final MF getMF()
    {
        return myMF;
    }


    /**
     * Gets the configuration properties
     *
     * @return the configuration properties
     */
    protected final Properties getConfig()
    {
        // Always holds for a constructed instance, since the constructor substitutes the system
        // properties for a null argument.
        Contract.ensures(myConfig != null, "Properties != null");

        return myConfig;
    }


    /**
     * Gets the tracer.
     *
     * @return the tracer
     */
    protected final ComponentTracer getTracer()
    {
        // Always holds for a constructed instance, since the constructor creates the tracer
        // unconditionally.
        Contract.ensures(myTracer != null, "ComponentTracer != null");

        return myTracer;
    }


    /**
     * @inheritDoc
     */
    public final String getHelperName() throws RemoteException
    {
        return myHelperName;
    }


    /**
     * @inheritDoc
     */
    public final String traceEntry(String aMessage)
    {
        // All trace methods are final and delegate to the single per-instance tracer, so
        // subclasses cannot change where or how tracing is written.
        return myTracer.traceEntry(aMessage);
    }


    /**
     * @inheritDoc
     */
    public final String traceEntry(String aNested, Object aData)
    {
        return myTracer.traceEntry(aNested, aData);
    }


    /**
     * @inheritDoc
     */
    public final String traceEntry(String aMessage, Object[] aData)
    {
        return myTracer.traceEntry(aMessage, aData);
    }


    /**
     * @inheritDoc
     */
    public final void traceReturn(String aMessage)
    {
        myTracer.traceReturn(aMessage);
    }


    /**
     * @inheritDoc
     */
    public final void traceReturn(String aNested, Object aData)
    {
        myTracer.traceReturn(aNested, aData);
    }


    /**
     * @inheritDoc
     */
    public final void traceThrow(String aMessage, Throwable aThrowable)
    {
        myTracer.traceThrow(aMessage, aThrowable);
    }


    /**
     * @inheritDoc
     */
    public final void traceError(String aDiscriminator, String aMessage)
    {
        myTracer.traceError(aDiscriminator, aMessage);
    }


    /**
     * @inheritDoc
     */
    public final void traceWarning(String aDiscriminator, String aMessage)
    {
        myTracer.traceWarning(aDiscriminator, aMessage);
    }


    /**
     * @inheritDoc
     */
    public final void traceInfo(String aDiscriminator, String aMessage)
    {
        myTracer.traceInfo(aDiscriminator, aMessage);
    }


    /**
     * @inheritDoc
     */
    public final void traceConfig(String aDiscriminator, String aMessage)
    {
        myTracer.traceConfig(aDiscriminator, aMessage);
    }


    /**
     * @inheritDoc
     */
    public final void traceFine(String aDiscriminator, String aMessage)
    {
        myTracer.traceFine(aDiscriminator, aMessage);
    }


    /**
     * @inheritDoc
     */
    public final void traceFiner(String aDiscriminator, String aMessage)
    {
        myTracer.traceFiner(aDiscriminator, aMessage);
    }


    /**
     * @inheritDoc
     */
    public final void traceFinest(String aDiscriminator, String aMessage)
    {
        myTracer.traceFinest(aDiscriminator, aMessage);
    }


    /**
     * @inheritDoc
     */
    public final boolean isTraceError()
    {
        return myTracer.isTraceError();
    }


    /**
     * @inheritDoc
     */
    public final boolean isTraceWarning()
    {
        return myTracer.isTraceWarning();
    }


    /**
     * @inheritDoc
     */
    public final boolean isTraceInfo()
    {
        return myTracer.isTraceInfo();
    }


    /**
     * @inheritDoc
     */
    public final boolean isTraceConfig()
    {
        return myTracer.isTraceConfig();
    }


    /**
     * @inheritDoc
     */
    public final boolean isTraceFine()
    {
        return myTracer.isTraceFine();
    }


    /**
     * @inheritDoc
     */
    public final boolean isTraceFiner()
    {
        return myTracer.isTraceFiner();
    }


    /**
     * @inheritDoc
     */
    public final boolean isTraceFinest()
    {
        return myTracer.isTraceFinest();
    }


    /**
     * @see Object#toString
     */
    public final String toString()
    {
        // Returns the helper name rather than an RMI remote reference description, so logs that
        // print a helper show which interface it serves.
        return myHelperName;
    }
}
