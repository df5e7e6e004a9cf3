package com.sun.netstorage.mgmt.esm.logic.array.spi;

import com.sun.netstorage.mgmt.esm.common.component.ComponentTracer;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracerDelegate;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.array.api.OperationFailedException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * <p>
 * This class represents the implementation of a generic array configuration at
 * the &quot;array&quot; level.
 * </p>
 * <p><i>(This class also serves as the base class for array specific configuration
 * operations. It should not be instantiated directly.)</i></p>
 * 
 * @see ArrayConfigJob
 */

public abstract class ArrayConfigOp implements Serializable, ComponentTracer 
{ 
    /**
     * SCCS ID for this file
     */    
    private static final String SCCS_ID = "@(#)ArrayConfigOp.java 1.12   04/04/01 SMI";    
    
    /**
     * Tracer (not serialized: a copy that a job's arguments carry makes its own)
     */
    private transient ComponentTracer myTracer;
            
    /**
     * Array Identity
     */
    private final Identity myArrayId;

    /**
     * Array Service 
     */
    private ArrayService myArrayService = null;

    /**
     * Identity Resolver
     */
    private IdentityResolver myIdentityResolver = null;

    /**
     * Name
     */
    private String myName = null;
       
    /**
     * Constructor
     * 
     * @param theArrayId Array Identity
     */
    public ArrayConfigOp(Identity theArrayId ) 
    {   
        // A null id is accepted here but makes getArrayDisplayName throw later, since it calls
        // getValue() outside the try block.
        myArrayId = theArrayId;
        // Tracing for ops always uses the system properties, never a job's COMPONENT_CONFIG.
        myTracer=new ComponentTracerDelegate(getClass(),System.getProperties());            
    }

    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        myTracer=new ComponentTracerDelegate(getClass(),System.getProperties());
    }
    
    /**
     * Returns the Array Identity
     * 
     * @return Array Identity
     */
    protected final Identity getArrayId() 
    {
        return myArrayId;
    }

    /**
     * Returns the Display Name of the Array
     * 
     * @return Display Name of the Array
     */    
    protected final String getArrayDisplayName() 
    {        
        // The raw identity value is the fallback when the display name cannot be resolved.
        String arrayDisplayName = myArrayId.getValue();
        // the identity resolver is used to get the display name for the
        // array - in case of failure or null we fall back to using the
        // identity value
        try {
            // Failures in locating the resolver or resolving the name are swallowed below, so the
            // description never fails because of display name lookup.
            Identity arrayDisplay = 
                getIdentityResolver().getAlternateIdentifier(myArrayId, IdentityType.DISPLAY_NAME);
            if ( arrayDisplay != null ) arrayDisplayName = arrayDisplay.getValue();     
        } catch (Exception e) {}
        
        return arrayDisplayName;
    }
    
    /**
     * Returns the Array Service
     * 
     * @return Array Service
     * @throws ArrayException when the Array Service cannot be
     *                        retrieved
     */
    protected final ArrayService getArrayService() throws ArrayException
    {
        // Looked up once and cached; the field is not synchronized, so concurrent first calls may
        // each do a lookup.
        if (myArrayService == null) 
        {
            try 
            { 
                myArrayService = (ArrayService)ServiceLocator.getService(ArrayService.class); 
            }
            catch (ServiceException e) 
            {
                // toss traces and always throws, so the return below is reached only with a
                // non-null service.
                toss("getArrayService()",
                     new OperationFailedException(e));
            }                  
        }
        return myArrayService;
    }
    
    /**
     * Returns the IdentityResolver
     *
     * @return IdentityResolver
     * @throws ArrayException when the Identity Resolver cannot be
     *                        retrieved
     */
    protected final IdentityResolver getIdentityResolver() throws ArrayException
    {
        // Cached lazily in the same way as the array service, with the same lack of
        // synchronization.
        if (myIdentityResolver == null) 
        {
            try 
            { 
                myIdentityResolver = (IdentityResolver)ServiceLocator.getService(IdentityResolver.class); 
            }
            catch (ServiceException e) 
            {
                // Lookup failure is wrapped as OperationFailedException so callers handle a single
                // ArrayException type.
                toss("getIdentityResolver()",
                     new OperationFailedException(e));
            }     
        }
        return myIdentityResolver;
    }

    /**
     * Returns the Array Config Op name
     * 
     * @return Array Config Op name
     */ 
    private String getName() 
    {
        // Built on first use and cached, so parameters that change later are not reflected in
        // toString().
        if (myName == null) { myName = createName(); }
        return myName;
    }
    
    /**
     * Creates the Array Config Op name which includes its 
     * parameterization
     * 
     * @return Array Config Op name
     */
    private String createName() 
    {
        String myClassName = getClass().getName();
        // Keeps only the simple class name; a class with no package gives lastIndexOf -1, so the
        // whole name is kept.
        myClassName = myClassName.substring(myClassName.lastIndexOf('.') + 1);
        StringBuffer buffer = new StringBuffer(myClassName);
        Object[] params = getArrayConfigParameters();
        buffer.append('(');
        // Null parameters give "Name()"; params {a, null} give "Name( a, null )", with a null
        // element printed as "null".
        if ( params != null )
        {
            buffer.append(' ');
            for (int counter = 0; counter < params.length; counter++) 
            {
                Object param = params[counter];
                String strParam = ( param != null ) ? param.toString() : null;
                if ( counter > 0 ) buffer.append(", ");
                buffer.append( strParam );
            }
            buffer.append(' ');
        }
        buffer.append(')');
        return buffer.toString();
    }

    /**
     * Perform the Array Configuration Operation 
     * 
     * @throws RemoteException on RMI error
     * @throws IdentityException when the Identity Resolver cannot resolve a
     *                           particular Identity
     * @throws ArrayException when the array config operation fails for any reason
     */
    protected abstract void doArrayConfigOperation() 
        throws RemoteException, IdentityException, ArrayException;                       
        
    /**
     * Return the Parameterization for this Array Config Op
     * 
     * @return Parameterization
     */
    protected abstract Object[] getArrayConfigParameters();
    
    /**
     * Return the Description for this Array Config Op
     * 
     * @return Description
     */
    protected String getArrayConfigDescription()
    {
        StringBuffer buffer = new StringBuffer();        
        buffer.append("Array Configuration on ");
        buffer.append(getArrayDisplayName());
        return buffer.toString();
    }

    /**
     * Return the Result for this Array Config Op
     *
     * @return Result
     */
    protected String getArrayConfigResult()
    {
        // Subclasses override this to add text after "succeeded." in the job description; it must
        // not return null or "null" is appended.
        return "";
    }

    /**
     * Convenience method that simply traces the exception and throws it to the caller.
     * 
     * @param method Name of the method throwing
     * @param e exception to trace and throw
     * @throws ArrayException which is looping around to the caller
     */
    protected final void toss(String method, ArrayException e)
    throws ArrayException
    {
        // Traced before it is thrown so the failure is logged at the point it happens even if a
        // caller swallows it.
        traceThrow(method, e);
        throw e;
    }

    /**
     * Executes the Array Configuration Operation
     */ 
    public void run() 
    {        
        String method = traceEntry("run()");            
        try 
        {
            // Unlike ArrayConfigJob.execute, this catches every Throwable, including Errors; they
            // are only traced, and the caller gets no sign of failure.
            doArrayConfigOperation();
        }
        catch (Throwable e) { traceThrow("run()", e); }
        traceReturn(method);
    }  
    
    //======================//
    // ComponentTracer APIs //
    //======================//
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @return String formatted for trace printing
     */
    public final String traceEntry(String method)
    {
        return myTracer.traceEntry(method);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param param Input parameter
     * @return String formatted for trace printing
     */
    public final String traceEntry(String method,Object param)
    {
        return myTracer.traceEntry(method,param);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param params Input parameters
     * @return String formatted for trace printing
     */
    public final String traceEntry(String method,Object[] params)
    {
        return myTracer.traceEntry(method,params);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     */
    public final void traceReturn(String method)
    {
        myTracer.traceReturn(method);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param param Output parameter
     */
    public final void traceReturn(String method,Object param)
    {
        myTracer.traceReturn(method,param);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param thrown Throwable that was thrown
     */
    public final void traceThrow(String method,Throwable thrown)
    {
        myTracer.traceThrow(method,thrown);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param message Logging trace 
     */
    public final void traceError(String method,String message)
    {
        myTracer.traceError(method,message);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param message Logging trace 
     */
    public final void traceWarning(String method,String message)
    {
        myTracer.traceWarning(method,message);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param message Logging trace 
     */
    public final void traceInfo(String method,String message)
    {
        myTracer.traceInfo(method,message);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param message Logging trace 
     */
    public final void traceConfig(String method,String message)
    {
        myTracer.traceConfig(method,message);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param message Logging trace 
     */
    public final void traceFine(String method,String message)
    {
        myTracer.traceFine(method,message);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param message Logging trace 
     */    
    public final void traceFiner(String method,String message)
    {
        myTracer.traceFiner(method,message);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @param method The method entered
     * @param message Logging trace 
     */
    public final void traceFinest(String method,String message)
    {
        myTracer.traceFinest(method,message);
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @return Whether severe error tracing is allowed
     */
    public final boolean isTraceError()
    {
        return myTracer.isTraceError();
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @return Whether warning tracing is allowed
     */
    public final boolean isTraceWarning()
    {
        return myTracer.isTraceWarning();
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @return Whether informational tracing is allowed
     */
    public final boolean isTraceInfo()
    {
        return myTracer.isTraceInfo();
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @return Whether configuration tracing is allowed
     */
    public final boolean isTraceConfig()
    {
        return myTracer.isTraceConfig();
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @return Whether fine tracing is allowed
     */
    public final boolean isTraceFine()
    {
        return myTracer.isTraceFine();
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @return Whether finer tracing is allowed
     */
    public final boolean isTraceFiner()
    {
        return myTracer.isTraceFiner();
    }
    
    /**
     * Calls corresponding method of ComponentTracerDelegate.
     * 
     * @return Whether finest tracing is allowed
     */
    public final boolean isTraceFinest()
    {
        return myTracer.isTraceFinest();
    }
    
    /**
     * Returns the Name of the Array Config Op
     * 
     * @return Name of the Array Config Op
     */
    public String toString()
    {
        // The name is cached on first call, so later parameter changes do not show up.
        return getName();
    }

    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }   
    }
}
