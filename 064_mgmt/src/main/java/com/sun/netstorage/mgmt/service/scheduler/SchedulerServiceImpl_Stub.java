/*
 * Client-side RMI proxy for the scheduler service. Each interface method forwards through the
 * inherited RemoteRef, passing the matching reflective Method, its arguments and a fixed long,
 * then casts the returned object to ESMResult. The Method objects are resolved once in the static
 * initializer from SchedulerServiceInterface, so they exist before any call. Runtime and remote
 * exceptions pass through unchanged. Any other checked exception is wrapped in UnexpectedException
 * because the interface declares only RemoteException.
 */
package com.sun.netstorage.mgmt.service.scheduler;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class SchedulerServiceImpl_Stub extends RemoteStub 
    implements com.sun.netstorage.mgmt.service.scheduler.SchedulerServiceInterface, Remote {
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_StartSchedulerService_0;
    
    private static java.lang.reflect.Method $method_StopSchedulerService_1;
    
    private static java.lang.reflect.Method $method_scheduleConfigChange_2;
    
    private static java.lang.reflect.Method $method_setTestMode_3;

	/**
	 * Caches the interface Class. It is still null when the static initializer first reads it, so
	 * the initializer loads the class through class$ and stores it here.
	 */
	static java.lang.Class schedulerServiceInterfaceClass;
    
    static {
        try {
        	Class conn = schedulerServiceInterfaceClass != null ? schedulerServiceInterfaceClass
                    : (schedulerServiceInterfaceClass = class$("com.sun.netstorage.mgmt.service.scheduler.SchedulerServiceInterface"));
            $method_StartSchedulerService_0 = conn.getMethod("StartSchedulerService");
            $method_StopSchedulerService_1 = conn.getMethod("StopSchedulerService");
            $method_scheduleConfigChange_2 = conn.getMethod("scheduleConfigChange");
            // setTestMode is looked up with Boolean.TYPE because its parameter is the primitive
            // boolean, which Boolean.class would not match.
            $method_setTestMode_3 = conn.getMethod("setTestMode", new Class[] {Boolean.TYPE});
        } catch (NoSuchMethodException e) {
            // A missing method becomes an Error, so initialization of the stub class fails instead
            // of leaving a null Method for a later call.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }
    
    public SchedulerServiceImpl_Stub(RemoteRef ref) {
        super(ref);
    }
    
    public com.sun.netstorage.mgmt.util.result.ESMResult StartSchedulerService() throws java.rmi.RemoteException{
        try {
            // Passed as the long method-hash argument of RemoteRef.invoke. This value stays paired
            // with StartSchedulerService, and each method below has its own.
            long l = -3649785087665842660L;
            Object obj = ref.invoke(this, $method_StartSchedulerService_0, null, l);
        	return (com.sun.netstorage.mgmt.util.result.ESMResult) obj;
        }
        catch (RuntimeException e) {
        	throw e;
        } 
        catch (RemoteException e) {
        	// RemoteException is caught before the generic Exception handler, so transport
        	// failures reach the caller unwrapped.
        	throw e;
        } 
        catch (Exception e) {
        	throw new UnexpectedException("undeclared checked exception", e);
        }        
    }
    
    public void StopSchedulerService() throws java.rmi.RemoteException{
        try {
            long l = 4223322099508176707L;
            Object obj = ref.invoke(this, $method_StopSchedulerService_1, null, l);
            return;
        }
        catch (RuntimeException e) {
        	throw e;
        } 
        catch (RemoteException e) {
        	throw e;
        } 
        catch (Exception e) {
        	throw new UnexpectedException("undeclared checked exception", e);
        }                
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, an
     * unchecked error that the static initializer can let escape.
     */
    static java.lang.Class class$(String name){
        try{
            Class ret = java.lang.Class.forName(name);
            return ret;
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());            
        }
    }

    public com.sun.netstorage.mgmt.util.result.ESMResult scheduleConfigChange() throws java.rmi.RemoteException{
        try {
            long l = -4047779859209268548L;
            Object obj = ref.invoke(this, $method_scheduleConfigChange_2, null, l);
        	return (com.sun.netstorage.mgmt.util.result.ESMResult) obj;
        }
        catch (RuntimeException e) {
        	throw e;
        } 
        catch (RemoteException e) {
        	throw e;
        } 
        catch (Exception e) {
        	throw new UnexpectedException("undeclared checked exception", e);
        }                
    }

    public com.sun.netstorage.mgmt.util.result.ESMResult setTestMode(boolean testMode) throws java.rmi.RemoteException{
        try {
            long l = 5506189956572588813L;
            // The primitive argument is boxed into the Object array that invoke carries to the
            // server.
            Object paramArray[] = new Object[] {new Boolean(testMode)};
            Object obj = ref.invoke(this, $method_setTestMode_3, paramArray, l);
        	return (com.sun.netstorage.mgmt.util.result.ESMResult) obj;
        }
        catch (RuntimeException e) {
        	throw e;
        } 
        catch (RemoteException e) {
        	throw e;
        } 
        catch (Exception e) {
        	throw new UnexpectedException("undeclared checked exception", e);
        }                
    }
}
