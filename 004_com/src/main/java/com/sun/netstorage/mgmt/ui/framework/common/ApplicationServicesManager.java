package com.sun.netstorage.mgmt.ui.framework.common;

import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.DTTableHelper;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Hashtable;

/**
 * <p>
 * An ApplicationServicesManager is a singleton class that provides a clients
 * access to application resources and services.  The clients of this class
 * should be able to discover common JobService objects, DTTableHelper objects,
 * etc.
 * </p>
 * <p>
 * The class is responsible for discovering the services at hand.  The client
 * can specify location information (i.e. what host and port to use) or it
 * can take the defaults and we'll help discover it.  If another component has
 * located the service already, we use the cached copy.  Otherwise we do a
 * discovery using the location information provided by the application.
 * </p>
 */
public class ApplicationServicesManager implements FrameworkConstants
{

    /**
     * Default constructor - it is protected so that we can provide singleton
     * semantics.
     */
    protected ApplicationServicesManager ()
    {
    }


   /**
    * Defaults to 1099, the standard RMI registry port; instance state, so a change through the
    * setter lasts for the life of the singleton.
    */
   private int    DATA_HELPER_REG_PORT = 1099;
    /**
     * Null until set; getJobManagerService replaces null with "localhost" on first lookup.
     */
    private String jobServiceTargetLocation;

    /**
     * Hashtable, so individual get, put and remove calls are synchronized, but check-then-store
     * sequences in the lookup methods are not atomic.
     */
    private Hashtable services = new Hashtable();

    /**
     * Lazily created by getInstance; the constructor is protected so subclasses in other packages
     * can still create instances.
     */
    private static ApplicationServicesManager instance = null;

    /**
     * Retrieve the single instance of the AppSvcsMgr.
     */
    public static synchronized ApplicationServicesManager getInstance ()
    {
        // The synchronized method keeps two threads from each creating an instance on first use.
        if (instance == null)
        {
            instance = new ApplicationServicesManager ();
        }
        return instance;
    }

    /**
     * Returns the port information of the data helper registry.
     */
    public int getDataHelperRegistryPort ()
    {
        return DATA_HELPER_REG_PORT;
    }

    /**
     * Set the port information of the data helper registry.
     */
    public void setDataHelperRegistryPort (int port)
    {
        // Only affects later lookups; a data helper already cached is returned without consulting
        // the new port.
        DATA_HELPER_REG_PORT = port;
    }

    /**
     * Returns the location of the job service.
     */
    public String getJobServiceTargetLocation ()
    {
        return jobServiceTargetLocation;
    }

    /**
     * Sets the location of the job service.
     */
    public void setJobServiceTargetLocation (String target)
    {
        jobServiceTargetLocation = target;
    }

    /**
     * <p>
     * Retrieves an instance of a service, looked up by name.  Returns null if
     * the service cannot be found.
     * </p>
     * 
     * @param serviceName
     *            The logical name for the service.
     * @return A copy of the service, or null if the service cannot be found.
     */
    public Object getServiceByName (String serviceName)
    {
        // Returns null both for an unknown name and for a service that was never found, since
        // failed lookups store nothing.
        return services.get (serviceName);
    }

    /**
     * <p>
     * Add a service instance to the AppSvcsMgr for tracking and quick lookup.
     * </p>
     * 
     * @param logicalName
     *            The logical name for the service.
     * @param serviceInstance
     *            The instance to save.
     */
    public void addService (String logicalName, Object serviceInstance)
    {
        // Replaces any earlier instance under the same name; Hashtable rejects a null name or
        // instance with a NullPointerException.
        services.put (logicalName, serviceInstance);
    }

    /**
     * <p>
     * Remove a previously registered service from the AppSvcsMgr.  Removing a
     * service that's not been added does not generate an error condition.
     * </p>
     * 
     * @param serviceName
     *            The logical name for the service.
     */
    public void removeService (String serviceName)
    {
        // Removing the cached job service or data helper forces the next get call to look it up
        // again.
        services.remove (serviceName);
    }


    /**
     * Retrieve the Job Manager Service.
     */
    public MiddleTierJobService getJobManagerService ()
    {
        // Only a successful lookup is cached, so after a failure every call retries the RMI
        // lookup.
        if (services.get (FrameworkConstants.ESM_JOB_MANAGER_SVC) == null)
        {
            
            MiddleTierJobService mtjsvc = null;
            try
            {
                // if no target specified, default to localhost
                if (jobServiceTargetLocation == null) {
                	
                	System.out.println("Application Svcs Manager: " +
                	"No target information for Job Service. Searching localhost.");
                    // The default is stored back into the field, so later calls and the getter
                    // report "localhost" as well.
                    jobServiceTargetLocation = new String("localhost");
                }
                mtjsvc = (MiddleTierJobService) Naming.lookup ("rmi://" +
                    jobServiceTargetLocation + "/JobService");
                
                System.out.println("Application Services Manager: " +
                	"Successfully found Job Service " + mtjsvc);
                
                // Store the job service.
                addService (FrameworkConstants.ESM_JOB_MANAGER_SVC, mtjsvc);
            }
            catch (NotBoundException e) {
            	
            	System.out.println("Application Svcs Manager: " +
                    "JobService not bound to registry at " + jobServiceTargetLocation);
            }
            catch (RemoteException e) {
            	
            	System.out.println("Application Svcs Manager: " + 
                    "Remote exception interacting with registry "+e.getMessage());
            }
            catch (Exception e)
            {
            	System.out.println("Application Svcs Manager: " +
                    "Unexpected exception trying to find Job Service at " + 
                    jobServiceTargetLocation + " - " + e.getMessage()); 
            }
            
            // Null when any exception occurred; callers must check before use.
            return mtjsvc;
        } else {
        	System.out.println("Returning: " + services.get (FrameworkConstants.ESM_JOB_MANAGER_SVC));
        	// Two separate reads of the cache; a removeService between the check and this read can
        	// yield null.
        	return (MiddleTierJobService)services.get (FrameworkConstants.ESM_JOB_MANAGER_SVC);
        }
        
    }

    /**
     * Retrieve the Data Helper from the local registry, using the cached
     * copy if one has already been found.
     */
    public DTTableHelper getDataHelper ()
    {
        // see if we've already stored a table helper.
        if (services.get (FrameworkConstants.ESM_DATA_HELPER) != null)
        {
            // Cached helpers are returned as is; the registry port is not rechecked.
            return (DTTableHelper) services.get (FrameworkConstants.ESM_DATA_HELPER);
        }
        DTTableHelper dHelper = null;
        try
        {
            // getRegistry only builds a stub for the local host at this port; connection failures
            // appear at lookup time as RemoteException.
            Registry registry = LocateRegistry.getRegistry (getDataHelperRegistryPort ());
            // The name is assembled from two literals, and the lookup must use exactly the name
            // under which the helper was bound.
            dHelper = (DTTableHelper) registry.lookup ("com.sun.netstorage.mgmt.presentation." +
                ".table.helper");

            // Store the data helper.
            addService (FrameworkConstants.ESM_DATA_HELPER, dHelper);
            System.out.println("Application Svcs Manager: Found data helper " + dHelper);
        }
        catch (NotBoundException e)
        {
            System.out.println("Application Svcs Manager: Table Helper not" +
                " bound to registry at localhost:" + getDataHelperRegistryPort ());
        }
        catch (RemoteException e)
        {
            System.out.println("Application Svcs Manager: Remote exception interacting " +
                "with registry during Table Helper lookup " + e.getMessage());
        }
        catch (Exception e)
        {
        	System.out.println("Application Svcs Manager: Unexpected exception " + 
                "trying to find Table Helper at localhost" + e.getMessage());
        }

        // Null when the lookup failed; nothing is cached then, so the next call tries again.
        return dHelper;

    }

}
