/*
 * Routes CIM create, set, delete and method-invocation requests to per-array handler modules and
 * runs a background thread that saves provider data from time to time. Requests for a fixed set of
 * object names go to static handlers inside a block synchronized on the broker. All other requests
 * go through dispatch, which works out the array host from the request and offers the request to
 * that host's module in each map in turn until one accepts it. addArray fills the maps with one
 * module per class for a host and then loads that array's persisted data, and removeArray takes
 * the modules out and shuts them down. Saving is driven by a flag set through
 * setPersistenceRequired; the daemon thread sees it, takes the broker monitor and then the
 * reentrant cache lock, and stores all persisted instances.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.licensing.LicenseDispatcher;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * The ModifyBroker handles the incoming create/modify/delete requests as well as
 * the method calls from the RequestBroker<p>
 *
 * Every array added via addArray gets one ModifyModule per managed class; requests
 * are forwarded to the module of the array they refer to.
 *
 * The modules do not need to implement locking, the broker itself handles the locking
 * and ensures that no more than one thread is inside the modules request calls.
 */


public class ModifyBroker
{

    /**
     *  CLASSNAME
     */
    private static String CLASSNAME = "ModifyBroker";
    
    
    /**
     * Constants used in persisting and restoring data via XML. 
     */    
    
    public static final String XML_DSP_PERSISTENCE = "DSPPERSISTENCE";
    
    
    /**
     * Opening and closing tags wrapped around each array's module data in persistModulesToXml;
     * with the public name they become <DSPPERSISTENCE> and </DSPPERSISTENCE>.
     */
    private static final String XML_DSP_PERSISTENCE_B = "<" + XML_DSP_PERSISTENCE + ">";
    
    private static final String XML_DSP_PERSISTENCE_E = "</" + XML_DSP_PERSISTENCE + ">";
        
    /**
     * One minute in milliseconds, used when reporting the time to the next persistence attempt
     */
    private static final int SLEEP_A_MINUTE = 60000;
    
    /**
     * Persistence thread for the CIM provider 
     */    
    private static Thread persistenceThread = null;
    /**
     * Flag to indicate whether the provider's persisted data needs to be saved.  
     * The Xml Persistence thread above will check this flag periodically to see
     * if it needs to take action to persist the data.  
     */
    private static Boolean persistenceRequired = Boolean.FALSE;
    /**
     * Flag to indicate whether the provider's persistence thread should stay active
     */        
    private static boolean keepPersistenceRunning = true;
    /**
     * Lock to ensure that only one thread at a time is updating the provider's cache 
     */        
    private static CacheLock cacheLock = null;
    
    /**
     * Flag to indicate if the cache has been populated 
     */        
    private static boolean cacheInitialized = false;
    
    /**
     * Number of times the persistence thread should sleep before trying to persist
     */        
    private static int numberOfSleeps = 1;

    /**
     * ModifyBroker is a singleton
     */
    private static ModifyBroker instance = new ModifyBroker();

    /**
     * @return The single instance of the ModifyBroker 
     */
    public static ModifyBroker getInstance()
    {
        // The instance is created eagerly during class initialization, so every caller, the
        // persistence thread included, sees the same broker and locks on the same monitor.
        return instance;
    }


    /**
     * Forward the request to a 'registered' module
     * @param op The CIM Object Path
     * @param methodName The method name to invoke
     * @param inArgs input (unnamed) parameters
     * @param outArgs output (named) parameters
     * @return Any returned value
     * @throws CIMException the request could not be serviced
     */
    public CIMValue invokeMethod(CIMObjectPath op, String methodName, CIMArgument[] inArgs, CIMArgument[] outArgs)
    throws CIMException
    {      
        String METHOD = "invokeMethod";
        
        Trace.info (this, METHOD, " entered... ");

        // The same request object is passed to whichever handler runs and is read for the return
        // value afterwards, so the handler's results travel back through it.
        InvokeRequest request = new InvokeRequest(op, methodName, inArgs, outArgs);

	// Object names are matched case-insensitively. These two classes go straight to static
	// handlers instead of through the per-array maps, and each call is wrapped in the broker
	// monitor so it cannot run alongside dispatch, which holds the same monitor.
	if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPStorageCapabilities"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPStorageCapabilities.invokeMethod(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPStoragePool"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPStoragePool.invokeMethod(request);
	    }
	}
	else
	{
            // Any other class is resolved to an array host and offered to that host's modules;
            // dispatch throws CIM_ERR_NOT_SUPPORTED when no module accepts it.
            this.dispatch(request);
	}
        // Reached only when the handler returns normally; a CIMException from any branch skips
        // this and goes to the caller.
        return request.results();
    }

    /**
     * Forward a create request to a 'registered' module
     * @param op The name of the class to create
     * @param ci The instance to create
     * @return The CIMObjectPath
     * @throws CIMException An error occurred
     */
    public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci)
    throws CIMException
    {
        String METHOD = "createInstance";
        
        Trace.warn (this, METHOD, " entered");

        CreateRequest request = new CreateRequest (op, ci);

	// Each listed class is created by its own static handler under the broker monitor. Only the
	// first matching name is used, and unlisted classes fall through to dispatch.
	if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPPrivilege"))
	{
	    synchronized (getInstance())
	    {
		ModifySunStorEdge_DSPPrivilege.createPrivilege(request);
	    }	
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_StorageSettingWithHints"))
	{
	    synchronized (getInstance())
	    {
		ModifySunStorEdge_DSPStorageSetting.createSetting(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPReplicationParameters"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPReplicationParameters.createReplicationParameters(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPSyntheticSettingData"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPSyntheticSettingData.createSetting(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPReplicationLink"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPReplicationLink.createLink(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPArrayControllerSettingData"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPArrayControllerSettingData.createSetting(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPLoggingInfo"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPLoggingInfo.doModify (request);
	    }
	}
	else
	{
            this.dispatch(request);
	}

        // The path is read from the request after the handler or module has run.
        return request.results();
    }

    /**
     * Called when an instance of the class is deleted
     * @param op Object Path to delete
     * @throws CIMException delete failed
     */
    public void deleteInstance(CIMObjectPath op)
    throws CIMException
    {
        String METHOD = "deleteInstance";
        
        Trace.info (this, METHOD, " entered");

        DeleteRequest request = new DeleteRequest (op);

	// Deletion returns nothing, so success is simply the absence of a CIMException from the
	// handler or from dispatch.
	if (op.getObjectName().equalsIgnoreCase("SunStorEdge_StorageSettingWithHints"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPStorageSetting.deleteSetting(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPSyntheticSettingData"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPSyntheticSettingData.deleteSetting(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPErrorReport"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPErrorReport.deleteErrorReport(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPArrayControllerSettingData"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPArrayControllerSettingData.deleteSetting(request);
	    }
	}
	else
	{
            this.dispatch(request);
	}
    }


/**
 * Return the modules specified by modulename
 * @param modulename name of the module class
 * @return Modules (or null) of all arrays for the given module name.
 */
public ModifyModule[] getModule(String modulename)
    {
    // Copies the values of the map named by modulename into an array typed to that module class,
    // so the caller can cast the result to the concrete array type. The names are compared
    // case-insensitively and cover exactly the 22 classes whose maps innerAddArray fills.
    String METHOD = "getModule(modulename)";

    Trace.info (this, METHOD, " entered... ");

    // With no arrays added the chosen map is empty and the result is a zero-length array, not
    // null; null is returned only for a null or unrecognized name.
    ModifyModule[] list = null;

    if (modulename == null)
    {
        return null;
    }
    else if (modulename.equalsIgnoreCase("ModifyVolumes"))
    {
        // toArray with a typed zero-length array allocates a new array of that runtime type sized
        // to the map, which is why the cast to the subclass array succeeds; the result is a
        // snapshot of the modules at this moment.
        list =  (ModifyVolumes[]) volumes.values().toArray(new ModifyVolumes[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageConfigurationService"))
    {
    	list = (ModifySunStorEdge_DSPStorageConfigurationService[]) storageConfigService.values().toArray(new ModifySunStorEdge_DSPStorageConfigurationService[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageDomainConfigurationService"))
    {
    	list = (ModifySunStorEdge_DSPStorageDomainConfigurationService[]) domainConfigService.values().toArray(new ModifySunStorEdge_DSPStorageDomainConfigurationService[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPControllerConfigurationService"))
    {
    	list = (ModifySunStorEdge_DSPControllerConfigurationService[]) controllerConfigService.values().toArray(new ModifySunStorEdge_DSPControllerConfigurationService[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageDomain"))
    {
    	list = (ModifySunStorEdge_DSPStorageDomain[]) storageDomains.values().toArray(new ModifySunStorEdge_DSPStorageDomain[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPFibreChannelPort"))
    {
    	list = (ModifySunStorEdge_DSPFibreChannelPort[]) ports.values().toArray(new ModifySunStorEdge_DSPFibreChannelPort[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageHardwareIDManagementService"))
    {
    	list = (ModifySunStorEdge_DSPStorageHardwareIDManagementService[]) storageHwIdMgmtService.values().toArray(new ModifySunStorEdge_DSPStorageHardwareIDManagementService[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageVolume"))
    {
    	list = (ModifySunStorEdge_DSPStorageVolume[]) storageVolumes.values().toArray(new ModifySunStorEdge_DSPStorageVolume[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageHardwareID"))
    {
    	list = (ModifySunStorEdge_DSPStorageHardwareID[]) storageHardwareIDs.values().toArray(new ModifySunStorEdge_DSPStorageHardwareID[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageCapabilities"))
    {
    	list = (ModifySunStorEdge_DSPStorageCapabilities[]) storageCapabilities.values().toArray(new ModifySunStorEdge_DSPStorageCapabilities[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageSetting"))
    {
    	list = (ModifySunStorEdge_DSPStorageSetting[]) storageSetting.values().toArray(new ModifySunStorEdge_DSPStorageSetting[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPPhysicalPackage"))
    {
    	list = (ModifySunStorEdge_DSPPhysicalPackage[]) physicalPackage.values().toArray(new ModifySunStorEdge_DSPPhysicalPackage[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPConcreteJob"))
    {
    	list = (ModifySunStorEdge_DSPConcreteJob[]) dspJobs.values().toArray(new ModifySunStorEdge_DSPConcreteJob[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageExtent"))
    {
    	list = (ModifySunStorEdge_DSPStorageExtent[]) storageExtent.values().toArray(new ModifySunStorEdge_DSPStorageExtent[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPPrivilegeManagementService"))
    {
    	list = (ModifySunStorEdge_DSPPrivilegeManagementService[]) privilegeMgmtService.values().toArray(new ModifySunStorEdge_DSPPrivilegeManagementService[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageSettingWithHints"))
    {
    	list = (ModifySunStorEdge_DSPStorageSettingWithHints[]) dspStorageSettingsWithHints.values().toArray(new ModifySunStorEdge_DSPStorageSettingWithHints[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPEthernetPort"))
    {
    	list = (ModifySunStorEdge_DSPEthernetPort[]) eports.values().toArray(new ModifySunStorEdge_DSPEthernetPort[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPReplicationLink"))
    {
    	list = (ModifySunStorEdge_DSPReplicationLink[]) links.values().toArray(new ModifySunStorEdge_DSPReplicationLink[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPErrorReport"))
    {
    	list = (ModifySunStorEdge_DSPErrorReport[]) errorReports.values().toArray(new ModifySunStorEdge_DSPErrorReport[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPErrorSubReport"))
    {
    	list = (ModifySunStorEdge_DSPErrorSubReport[]) errorSubReports.values().toArray(new ModifySunStorEdge_DSPErrorSubReport[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPArrayControllerSettingData"))
    {
    	list = (ModifySunStorEdge_DSPArrayControllerSettingData[]) dspArrayControllerSettingData.values().toArray(new ModifySunStorEdge_DSPArrayControllerSettingData[0]);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPLoggingInfo"))
    {
    	list = (ModifySunStorEdge_DSPLoggingInfo[]) loggingInfo.values().toArray(new ModifySunStorEdge_DSPLoggingInfo[0]);
    }
    else
    {
        return null;
    }

    return (list);
    }

/**
 * Return the module that manages the object representing modulename on hostname
 *
 * @param hostname name of the array to operate on
 * @param modulename reference to the class representing the object
 * @return the module representing the class on the specified host
 */
public ModifyModule getModule(String hostname, String modulename)
    {
    String METHOD = "getModule(hostname, modulename)";

    Trace.info (this, METHOD, " entered... ");

    // Returns null for a null argument, an unknown class name, or a host that addArray never
    // registered or removeArray has taken out. Host names are HashMap keys, so unlike the class
    // name they must match exactly, including case.
    if ((modulename == null) || (hostname == null))
    {
        return null;
    }
    else if (modulename.equalsIgnoreCase("ModifyVolumes"))
    {
        return (ModifyModule) volumes.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageConfigurationService"))
    {
    	return (ModifyModule) storageConfigService.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageDomainConfigurationService"))
    {
    	return (ModifyModule) domainConfigService.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPControllerConfigurationService"))
    {
    	return (ModifyModule) controllerConfigService.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageDomain"))
    {
    	return (ModifyModule) storageDomains.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPFibreChannelPort"))
    {
    	return (ModifyModule) ports.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageHardwareIDManagementService"))
    {
    	return (ModifyModule) storageHwIdMgmtService.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageVolume"))
    {
    	return (ModifyModule) storageVolumes.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageHardwareID"))
    {
    	return (ModifyModule) storageHardwareIDs.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageCapabilities"))
    {
    	return (ModifyModule) storageCapabilities.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageSetting"))
    {
    	return (ModifyModule) storageSetting.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPPhysicalPackage"))
    {
    	return (ModifyModule) physicalPackage.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPConcreteJob"))
    {
    	return (ModifyModule) dspJobs.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageExtent"))
    {
    	return (ModifyModule) storageExtent.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPPrivilegeManagementService"))
    {
    	return (ModifyModule) privilegeMgmtService.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPStorageSettingWithHints"))
    {
    	return (ModifyModule) dspStorageSettingsWithHints.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPEthernetPort"))
    {
    	return (ModifyModule) eports.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPReplicationLink"))
    {
    	return (ModifyModule) links.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPErrorReport"))
    {
    	return (ModifyModule) errorReports.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPErrorSubReport"))
    {
    	return (ModifyModule) errorSubReports.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPArrayControllerSettingData"))
    {
    	return (ModifyModule) dspArrayControllerSettingData.get(hostname);
    }
    else if (modulename.equalsIgnoreCase("ModifySunStorEdge_DSPLoggingInfo"))
    {
    	return (ModifyModule) loggingInfo.get(hostname);
    }
    else
    {
        return null;
    }
    }

    /**
     * Set an instance of a CIMclass
     * @param op The operation to perform
     * @param ci The CIMInstance used to set the modified data
     * @param includeQualifiers not used
     * @param propertyList array of propertyNames
     * @exception CIMException Set failed
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci, boolean includeQualifiers, String[] propertyList)
    throws CIMException
    {
        String METHOD = "setInstance";
        
        Trace.info (this, METHOD, " entered");
        SetRequest request = new SetRequest (op, ci, propertyList);

        // Compares the requested path, through the ObjectPath wrapper's equals, with the path the
        // instance carries. Any mismatch is treated as an attempt to change key properties and is
        // refused with CIM_ERR_NOT_SUPPORTED before any handler runs.
        ObjectPath tmpOp = new ObjectPath(op);
        if (!tmpOp.equals(ci.getObjectPath()))
        {
            Trace.error(this, METHOD, " Modify of Object Path keys not supported. ");
            CIMException tmpe = new CIMException("CIM_ERR_NOT_SUPPORTED");
            tmpe.setDescription("Modify keys not supported");
            throw tmpe;
        }

	// Branches are tested in order, so a class matched here never reaches the license check or
	// dispatch.
	if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPStoragePool"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPStoragePool.handleModify(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_StorageSettingWithHints"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPStorageSetting.handleModify(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPPrivilege"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPPrivilege.handleModify(request);
	    }	
	}
	else if (LicenseDispatcher.isLicenseClass(op))
	{
	    // License classes are the only setInstance branch run without the broker monitor, and the
	    // dispatcher gets the raw path and instance rather than the SetRequest.
	    LicenseDispatcher.setInstance(op, ci);
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPReplicationParameters"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPReplicationParameters.handleModify(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPSyntheticSettingData"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPSyntheticSettingData.handleModify(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPReplicationLink"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPReplicationLink.handleModify(request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_DSPArrayControllerSettingData"))
	{
	    synchronized (getInstance())
	    {
	        ModifySunStorEdge_DSPArrayControllerSettingData.handleModify(request);
	    }
	}
	else
	{
            // dispatch is synchronized on the broker itself
            this.dispatch(request);

	}
    }

    /**
     * Forward the request to the module responsible for the array in the request.
     *
     * @param request Modify request operation to be performed
     * @exception CIMException operation could not be handled
     */
    private synchronized void dispatch(ModifyRequest request)
    throws CIMException
    {
        String METHOD = "dispatch";
        
        Trace.info (this, METHOD, " entered");
        // The host is resolved through a fixed fallback chain, each step tried only while hostname
        // is still null: the request broker's lookup, then class-specific lookups for job and
        // physical package classes, then the SystemName key, then SystemName or Name keys inside
        // reference-typed keys.
        String hostname = null;

        try
        {
            // find the host for this class type
        hostname = RequestBroker.getInstance().getHostName(request.getObjectPath());
        }
        catch (NullPointerException npe)
        {
            // A NullPointerException from the lookup is logged and treated as no host found, so
            // the fallbacks below still run; other runtime exceptions propagate out of dispatch.
            Trace.info(this, " NPE in getHostName: ", npe);
            // just continue, and throw exception below
        }

        String cimclass = request.getCIMClassName();

        // Both job class names use the job module's own host lookup by path.
        if ((hostname == null) && (cimclass.equalsIgnoreCase("SunStorEdge_DSPConcreteJob") || cimclass.equalsIgnoreCase("SunStorEdge_DSPUIJob")))
        {
	    Trace.info (this, METHOD, " Getting hostname for DspConcreteJob");
	    hostname = ModifySunStorEdge_DSPConcreteJob.getHostname(request.getObjectPath());
        }
        if (hostname == null && (cimclass.equalsIgnoreCase("SunStorEdge_DSPPhysicalPackage")))
        {
	    // The physical package module is given the whole request rather than only its path.
	    hostname = ModifySunStorEdge_DSPPhysicalPackage.getHostName(request);
        }
        // This class is refused as soon as no host has been found, before the SystemName fallback
        // is tried.
        if (hostname == null && (cimclass.equalsIgnoreCase("SunStorEdge_DSPStorageConfigurationCapabilities")))
        {
        	throw new CIMException("CIM_ERR_NOT_SUPPORTED", "Method not supported for this class " + request);
        }

        Trace.info (this, METHOD, "   Hostname = " + hostname);

        // Only a host found inside this block is checked against the array inventory below; a host
        // from any earlier lookup is used as returned.
        if (hostname == null)
        {
        	// can try finding the array name from the request itself
        	try
        	{
		    // A SystemName value that is not a String raises ClassCastException, which becomes a
		    // CIMException. A CIMException from getKeyValue sends the request to the reference
		    // walk instead.
		    hostname = (String) request.getKeyValue("SystemName");
        	}
        	catch (ClassCastException e)
        	{
                    throw new CIMException("Unable to handle request:  Could not determine which Array to operate on. SystemName property was not of type String. " + request.getObjectPath());
        	}
        	catch (CIMException e)
        	{
                    //
                    // The object path of this instance is an association.  One of its properties
                    // is a reference, which contains the system name and array name
                    // 
        	    CIMObjectPath assoc = request.getObjectPath();
        	    // Walks the path's keys in order. For each reference-typed key it scans that
        	    // reference's own keys, taking SystemName as the host and remembering Name. The
        	    // walk stops at the first key that produced a host, so when two references are
        	    // present the earlier one wins.
        	    Vector keys = assoc.getKeys();
                    for (int i = 0; i < keys.size(); ++i)
                    {
        	        CIMProperty prop = (CIMProperty)keys.elementAt(i);
        	        if (prop.getType().isReferenceType())
        	        {
        	            // The reference value must be a CIMObjectPath, and each SystemName or Name
        	            // value must be a String; other types raise ClassCastException out of
        	            // dispatch, since only CIMException is caught around this walk.
        	            CIMObjectPath ref = (CIMObjectPath)prop.getValue().getValue();
        	            Vector refKeys = ref.getKeys();
        	            String name = null;
           	            for (int k = 0; k < refKeys.size(); ++k)
           	            {
           	                CIMProperty check = (CIMProperty)refKeys.elementAt(k);
           	                if (check.getName().equalsIgnoreCase("SystemName"))
           	                {
           	                    hostname = (String)check.getValue().getValue();
           	                }
           	                else if (check.getName().equalsIgnoreCase("Name"))
           	                {
           	                    name = (String)check.getValue().getValue();
           	                }
           	            }
           	            //
           	            // A reference to a 6120 cluster carries the array name in its Name key.
           	            // The hostname is verified against the array inventory below.
           	            //
           	            if (ref.getObjectName().equalsIgnoreCase("StorEdge_6120Cluster"))
           	            {
           	                // For a cluster reference the Name value replaces any SystemName
           	                // found. It leaves hostname null when the reference has no Name key,
           	                // and in that case the walk moves on to the next key.
           	                hostname = name;
           	            }
           	        }
                        //
                        // Has the hostname been found?
                        //
                        if (hostname != null)
                        {
                            break;
                        }
        	    }
        	}
        	if (hostname == null)
        	{
                    // Reached when neither SystemName nor any reference supplied a host, including
                    // when the path has no keys at all.
                    throw new CIMException("CIM_ERR_NOT_SUPPORTED", "Unable to handle request:  Could not determine which Array to operate on. SystemName property was not present. " + request.getObjectPath());
        	}
        	//
        	// Check that the hostname obtained above is correct, by checking the
        	// Array inventory
        	//
            ArrayObject tmp = ArrayInventory.getInstance().getArrayObject(hostname);
            // An unknown host is accepted only when the inventory holds exactly one array. For
            // example, with a single array whose host is arrayA, a SystemName of other resolves to
            // arrayA, while with zero or two arrays the same request is refused.
            if (tmp == null)
            {
                ArrayList aList = ArrayInventory.getInstance().getArrayInventory();
                if (aList.size() != 1)
                {
                    throw new CIMException("CIM_ERR_NOT_SUPPORTED", "Unable to handle request:  Could not determine which Array to operate on.  SystemName referred to unknown Storage Array. " + hostname);
                }
                                
                // if there is only one array who cares what you call it.
                hostname = ((ArrayObject) aList.get(0)).getHost();
                tmp = ((ArrayObject) aList.get(0));
            }
            // Keys the module lookups by the host string the inventory object reports, the same
            // getHost value innerAddArray used as the map key.
            hostname = tmp.getHost();
        }

        // Try each module to find a handler
        for (int i=0;i<maps.length;i++)
        {
            // Maps are tried in index order, from masking at 0 to logging info at 27. A map with
            // no module for this host is skipped, and the first module whose handleRequest returns
            // true ends dispatch, so reordering the constructor's maps changes which module gets a
            // request that several would accept.
            ModifyModule mod = (ModifyModule) maps[i].get(hostname);

            try
            {
                if ((mod != null) && (mod.handleRequest(request)))
                    return;
            }
            catch (ArrayException e)
            {
                // Only the message of the ArrayException is carried into the CIMException; the
                // next catch maps the I/O exception type to CIM_ERR_FAILED with its message as the
                // description.
                throw new CIMException("Unable to communicate with Array. " + e.getMessage());
            }
            catch (StorEdgeIOException e)
            {
		CIMException tmp = new CIMException("CIM_ERR_FAILED");
		tmp.setDescription(e.getMessage());
		throw tmp;
            }
        }
        // Reached when a host was resolved but every map either had no module for it or its module
        // returned false.
        throw new CIMException("CIM_ERR_NOT_SUPPORTED", "Unable to service request " + request);
    }


    /**
     * Persist state of all module instances to XML
     * @param ao The ArrayObject to persist.
     * @param stream The data stream to persist to.
     * @throws CIMException Error
     * @throws IOException Data could not be written
     */
    public synchronized void persistModulesToXml(ArrayObject ao, FileOutputStream stream)
    throws CIMException, IOException
    {
        String METHOD = "persistModulesToXml";
        
        Trace.info (this, METHOD, " entered");
        // Only this host's modules are written, in maps index order, between one opening and one
        // closing tag. For example, a host with modules only in ports and volumes yields the
        // opening tag, the port data, the volume data, then the closing tag.
        String hostname = ao.getHost();
        
        // Each tag is followed by a newline and two spaces, which sets the indentation for
        // whatever the modules write next.
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream, XML_DSP_PERSISTENCE_B + "\n  ");        
        
        for (int i=0;i<maps.length;i++)
        {
        	if ( maps[i] != null ) {
	            ModifyModule mod = (ModifyModule) maps[i].get(hostname);
	            // Hosts without a module in a given map, as in the six maps innerAddArray leaves
	            // empty, add nothing to the stream.
	            if ( mod != null ) { 
		            mod.persistToXml(stream);
	            }
         	}
        }              
        
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream, XML_DSP_PERSISTENCE_E + "\n  ");        

    }
    
    /**
     * One HashMap per managed class, each keyed by array host name and holding that host's module.
     * The index order set in the constructor is the order used by dispatch, persistModulesToXml
     * and innerRemoveArray, and the named fields below refer to the same map objects for direct
     * lookup.
     */
    private HashMap[] maps;

    /**
     * masking, pools, jobs, cluster, networkSettings and timeSettings have slots in maps, but
     * innerAddArray puts nothing in them, so every lookup there returns null and dispatch never
     * picks them.
     */
    private HashMap masking;
    private HashMap ports;
    private HashMap volumes;
    private HashMap pools;
    private HashMap storageConfigService;
    private HashMap domainConfigService;
    private HashMap controllerConfigService;
    private HashMap jobs;
    private HashMap cluster;
    private HashMap networkSettings;
    private HashMap timeSettings;
    private HashMap storageDomains;
    private HashMap storageHwIdMgmtService;
    private HashMap storageVolumes;
    private HashMap storageHardwareIDs;
    private HashMap storageCapabilities;
    private HashMap storageSetting;
    private HashMap dspJobs;
    private HashMap physicalPackage;
    private HashMap storageExtent;
    private HashMap privilegeMgmtService;
    private HashMap dspStorageSettingsWithHints;
    private HashMap eports;
    private HashMap links;
    private HashMap errorReports;
    private HashMap errorSubReports;
    private HashMap dspArrayControllerSettingData;
    private HashMap loggingInfo;

    /**
     * Create the broker
     */
    private ModifyBroker()
    { 
        // Static initializers run in text order, so cacheLock's null initializer and the other
        // static flags have already run when this constructor is called from the instance
        // initializer. The assignment here sticks only because cacheLock is declared before
        // instance; moving instance above those fields would let their initializers overwrite or
        // reset what the constructor sets.
        cacheLock = new CacheLock();
    	// Holds 28 slots, one per map assigned below; the slots must all be filled, because the
    	// loops over maps call methods on every slot.
    	maps = new HashMap[28];
    	// Each line stores one map both in the array and in its named field, so the two views
    	// share one object.
    	maps[0]= masking = new HashMap();
    	maps[1]= ports = new HashMap();
    	maps[2]= volumes = new HashMap();
    	maps[3]= pools = new HashMap();
    	maps[4]= storageConfigService = new HashMap();
    	maps[5]= controllerConfigService = new HashMap();
    	maps[6]= jobs = new HashMap();
    	maps[7]= cluster = new HashMap();
    	maps[8]= networkSettings = new HashMap();
    	maps[9]= timeSettings = new HashMap();
    	maps[10]= storageDomains = new HashMap();
    	maps[11]= domainConfigService = new HashMap();
    	maps[12]= storageHwIdMgmtService = new HashMap();
    	maps[13]= storageVolumes = new HashMap();
    	maps[14]= storageHardwareIDs = new HashMap();
    	maps[15]= storageCapabilities = new HashMap();
    	maps[16]= storageSetting = new HashMap();
    	maps[17]= physicalPackage = new HashMap();
    	maps[18]= dspJobs = new HashMap();
    	maps[19]= storageExtent = new HashMap();
    	maps[20]= privilegeMgmtService = new HashMap();
    	maps[21]= dspStorageSettingsWithHints = new HashMap();
    	maps[22]= eports = new HashMap();
    	maps[23]= links = new HashMap();
    	maps[24]= errorReports = new HashMap();
    	maps[25]= errorSubReports = new HashMap();
    	maps[26]= dspArrayControllerSettingData = new HashMap();
    	// After this last map the persistence thread is started. Because construction happens
    	// during class initialization, the thread's first use of a static member of this class
    	// waits until that initialization completes, as the language's class-initialization rules
    	// require.
    	maps[27]= loggingInfo = new HashMap();
    	
        //
        // Kick off the thread that persists provider data
        // 
        startPersistenceThread();        
    }

    /**
     * Create the modify modules for an array and load its persisted data into the cache
     * @param array The array to add
     */
    public static void addArray(ArrayObject array)
    {
        String METHOD = "addArray";
        // modifyBrokerClass is resolved on first use and cached, so later trace calls skip the
        // class lookup.
        Trace.methodBegin( modifyBrokerClass == null ? ( modifyBrokerClass = classForName( "com.sun.netstorage.dsp.mgmt.se6920.ModifyBroker" ) ) : modifyBrokerClass, "addArray" );

        // The modules are registered under the broker monitor, and the array's persisted data is
        // then loaded outside it, so requests may reach the new modules before that load finishes.
        getInstance().innerAddArray(array);
        
        //  Populate instances from persistent rep
        array.loadPersistedDataToCache();
        
    }

    /**
     * Remove and shut down the modify modules of an array
     * @param array The array to remove
     */
    public static void removeArray(ArrayObject array)
    {
        String METHOD = "removeArray";
        Trace.methodBegin( modifyBrokerClass == null ? ( modifyBrokerClass = classForName( "com.sun.netstorage.dsp.mgmt.se6920.ModifyBroker" ) ) : modifyBrokerClass, "removeArray" );

        
        // Removal runs under the broker monitor, so it waits for any dispatch or locked static
        // handler call already in progress.
        getInstance().innerRemoveArray(array);
        
    }

    /**
     * Checks if the provider cache has been populated
     * @return boolean
     */    
    public static boolean getCacheInitialized()
    {
        // The persistence thread reads this flag to decide whether saving may happen; it stays
        // false until setCacheInitialized is called.
        return cacheInitialized;
    }
        
    /**
     * Marks cache as having been initialized  
    */    
    public static boolean setCacheInitialized()
    {
        // Set under the broker monitor, so it cannot change while the persistence thread holds the
        // broker during a save.
        synchronized (getInstance())
        {
            cacheInitialized = true;
        }        
        return cacheInitialized;
    }

    /**
     * Clears cache initialized flag
    */    
    public static boolean clearCacheInitialized()
    {
        synchronized (getInstance())
        {
            cacheInitialized = false;
        }
        return cacheInitialized;
    }

    /**
     * Locks the cache for the current thread
    */    
    public static boolean setCacheUpdateOwner(String description)
    {
        String METHOD = "setCacheUpdateOwner";
        
        // Does not block: returns false at once if another thread owns the cache lock, and true
        // for the owner, which may call it again to nest. Each true result must be matched by one
        // clearCacheUpdateOwner call.
        boolean gotLock = cacheLock.lock(description);
        return gotLock; 
    }
    
    /**
     * Releases one nested claim when the caller owns the lock. force lets a non-owner clear all
     * claims, killOwner also interrupts the former owner thread, and a non-owner without force
     * changes nothing.
     */
    public static void clearCacheUpdateOwner(boolean force, boolean killOwner)
    {
        String METHOD = "clearCacheUpdateOwner";
        
        cacheLock.unlock(force, killOwner);
    }
    
    /**
     * Synchronizes on the Boolean the field currently holds; the persistence thread calls this on
     * every pass.
     */
    public static boolean getPersistenceRequired()
    {
        synchronized (persistenceRequired)
        {
            return persistenceRequired.booleanValue();
        }
    }
     
    /**
     * Marks persistence as being required  
    */    
    public static boolean setPersistenceRequired()
    {
        String METHOD = "setPersistenceRequired";
        Trace.methodBegin( modifyBrokerClass == null ? ( modifyBrokerClass = classForName( "com.sun.netstorage.dsp.mgmt.se6920.ModifyBroker" ) ) : modifyBrokerClass, "setPersistenceRequired" );
        
        synchronized (persistenceRequired)
        {
            // Setting the flag only asks for a save. The persistence thread writes the data on its
            // next pass, after its current sleep, and only once the cache has been marked
            // initialized.
            persistenceRequired = Boolean.TRUE;
            Trace.info(modifyBrokerClass == null ? ( modifyBrokerClass = classForName( "com.sun.netstorage.dsp.mgmt.se6920.ModifyBroker" ) ) : modifyBrokerClass, METHOD, "   Set ");
            return persistenceRequired.booleanValue();
        }         
    }
     
    /**
     * Clears persistence required flag
    */    
    private static boolean clearPersistenceRequired()
    {
        String METHOD = "clearPersistenceRequired";
        Trace.methodBegin( modifyBrokerClass == null ? ( modifyBrokerClass = classForName( "com.sun.netstorage.dsp.mgmt.se6920.ModifyBroker" ) ) : modifyBrokerClass, METHOD );
        synchronized (persistenceRequired)
        {
            // Called by the persistence thread right after a store attempt, whether or not the
            // store threw, so a failed store is not retried until the flag is set again.
            persistenceRequired = Boolean.FALSE;
            Trace.info(modifyBrokerClass == null ? ( modifyBrokerClass = classForName( "com.sun.netstorage.dsp.mgmt.se6920.ModifyBroker" ) ) : modifyBrokerClass, METHOD, "   Cleared ");
            return persistenceRequired.booleanValue();
        }        

    }
    
    /**
     * Starts persistence thread
    */    
    private static void startPersistenceThread()
    {
        String METHOD = "startPersistenceThread";
        Trace.methodBegin( modifyBrokerClass == null ? ( modifyBrokerClass = classForName( "com.sun.netstorage.dsp.mgmt.se6920.ModifyBroker" ) ) : modifyBrokerClass, METHOD );

        // Returns at once if a thread object already exists, so at most one persistence thread is
        // started.
        if (null != persistenceThread)
        {
           return;            
        }
        persistenceThread = new Thread (
        new Runnable () {
            public void run ()
            {
                String METHOD = "persistenceThread";
        
                // Each pass checks the flag, saves if needed, then sleeps. Clearing
                // keepPersistenceRunning through shutdown ends the loop only at the next check,
                // after the current sleep or an interrupt.
                while (keepPersistenceRunning)
                {
                    if (true == ModifyBroker.getPersistenceRequired())
                    {
                        // While the cache is not initialized the save is skipped and the flag
                        // stays set, so the save happens on a later pass.
                        if (cacheInitialized)
                        {
                            Trace.warn(this, METHOD, " persisting provider data... ");
                                        
                            ModifyBroker modifyBroker = ModifyBroker.getInstance();
                            Trace.info(this, METHOD, " Locking ModifyBroker... ");
                            // The broker monitor is taken before the cache lock, so no request,
                            // addArray or removeArray can change the modules during the save. Code
                            // that took the two in the reverse order could deadlock with this
                            // thread.
                            synchronized (modifyBroker)
                            {
                                Trace.info(this, METHOD, " ...locked ");
                                // If another thread holds the cache lock, the save is skipped
                                // without waiting and the flag stays set, so the next pass tries
                                // again.
                                if (ModifyBroker.setCacheUpdateOwner("Persistence thread"))
                                {
                                    try
                                    {
                                        // Any exception from the store is logged and swallowed so
                                        // the thread keeps running; the cache lock is still
                                        // released below.
                                        SunStorEdge_DSPPersistenceManager.getInstance().storeAllPersistedInstancesToXml();                                                                                
                                    }
                                    catch (Exception ex)
                                    {
                                        Trace.error(this, "Exception during persistence", ex);                                            
                                    }
                                    // Releases exactly the one claim taken above; false, false is
                                    // a plain owner release.
                                    ModifyBroker.clearCacheUpdateOwner(false, false);
                                    ModifyBroker.clearPersistenceRequired();
                                }
                                else
                                {
                                    Trace.warn(this, METHOD, " Could not get cache lock to persist data");
                                }
                            }
                        }
                        else
                        {
                             Trace.warn(this, METHOD, " Cache not yet initialized - skipping persistence");
                        }
                    }
                    else
                    {
                        Trace.warn(this, METHOD, " Persistence not required");                                                                                
                    }
                    try
                    {
                        // Each pass sleeps numberOfSleeps times for 300000 ms each; with
                        // numberOfSleeps at 1 that is 300000 ms, five minutes, between checks.
                        for (int i = 0; i < numberOfSleeps; i++)
                        {
                            Trace.warn(this, METHOD, " Next persistence operation happens in " + ((numberOfSleeps - i)*SLEEP_A_MINUTE) + " ms");
                            Thread.sleep(300000);                       
                        }
                    }
                    catch (InterruptedException iex)
                    {
                        // An interrupt, for example from a forced unlock with killOwner, ends
                        // every remaining sleep of this pass, and the loop goes straight to its
                        // next check.
                        Trace.warn(this, METHOD, " persistence sleep interrupted... ");
                    }
                } 
            }
       }
       );
       persistenceThread.setName(CLASSNAME + " Persistence");
       // As a daemon thread it does not prevent the JVM from exiting, and a save still pending at
       // exit is not written by this thread.
       persistenceThread.setDaemon(true);
       persistenceThread.start();
    }
        
    /**
     * Perform cleanup prior to provider shutdown
    */        
    public void shutdown()
    {
        // Only clears the loop flag and does not interrupt the thread, so the thread exits after
        // its current sleep. persistenceThread stays non-null, so a later startPersistenceThread
        // call would not start a new thread.
        keepPersistenceRunning = false;        
    }

    /**
     * Guts of addArray
     * @param array The array to handle add for
     */
    private synchronized void innerAddArray(ArrayObject array)
    {
        String METHOD = "innerAddArray";

        Trace.info (this, METHOD, " entered... ");

        // create one module of each kind for this array, keyed by its host name
        String hostname = array.getHost();
        
        try 
        {
            // put replaces any module already registered for this host, so adding the same host
            // twice leaves the newest modules in the maps.
            ports.put(hostname, new ModifySunStorEdge_DSPFibreChannelPort(array));
            volumes.put(hostname, new ModifyVolumes(array));
            domainConfigService.put(hostname, new ModifySunStorEdge_DSPStorageDomainConfigurationService(array));
            storageConfigService.put(hostname, new ModifySunStorEdge_DSPStorageConfigurationService(array));
            controllerConfigService.put(hostname, new ModifySunStorEdge_DSPControllerConfigurationService(array));
            storageHwIdMgmtService.put(hostname, new ModifySunStorEdge_DSPStorageHardwareIDManagementService(array));
            storageVolumes.put(hostname, new ModifySunStorEdge_DSPStorageVolume(array));
            storageHardwareIDs.put(hostname, new ModifySunStorEdge_DSPStorageHardwareID(array));
            storageDomains.put(hostname, new ModifySunStorEdge_DSPStorageDomain(array));
            storageCapabilities.put(hostname, new ModifySunStorEdge_DSPStorageCapabilities(array));
            storageSetting.put(hostname, new ModifySunStorEdge_DSPStorageSetting(array));
            physicalPackage.put(hostname, new ModifySunStorEdge_DSPPhysicalPackage(array));
            dspJobs.put(hostname, new ModifySunStorEdge_DSPConcreteJob(array));
            storageExtent.put(hostname, new ModifySunStorEdge_DSPStorageExtent(array));
            privilegeMgmtService.put(hostname, new ModifySunStorEdge_DSPPrivilegeManagementService(array));
            dspStorageSettingsWithHints.put(hostname, new ModifySunStorEdge_DSPStorageSettingWithHints(array));
            eports.put(hostname, new ModifySunStorEdge_DSPEthernetPort(array));
            links.put(hostname, new ModifySunStorEdge_DSPReplicationLink(array));
            errorReports.put(hostname, new ModifySunStorEdge_DSPErrorReport(array));
            errorSubReports.put(hostname, new ModifySunStorEdge_DSPErrorSubReport(array));
            dspArrayControllerSettingData.put(hostname, new ModifySunStorEdge_DSPArrayControllerSettingData(array));
            loggingInfo.put(hostname, new ModifySunStorEdge_DSPLoggingInfo(array));
        }
        catch (Exception ex)
        {
            // A constructor that throws stops the sequence: modules put before it stay registered,
            // later maps get nothing for this host, and the error is only logged, so addArray
            // still goes on to load persisted data.
            Trace.error (this, " : Error in initializing ", ex);
        }
    }


    /**
     * Guts of removeArray.
     * @param array the array to handle removal for
     */
    private synchronized void innerRemoveArray(ArrayObject array)
    {
        String METHOD = "innerRemoveArray";

        Trace.info (this, METHOD, " entered... ");
        // remove and shut down this array's module in every map
        for (int i=0;i<maps.length;i++)
        {
            try
            {
                // remove returns null for maps with no module for this host, as in the six maps
                // never filled, and the shutdown call then throws. The catch logs the error and
                // the loop continues, so one failure does not stop the rest.
                ModifyModule mod = (ModifyModule) maps[i].remove(array.getHost());
                mod.shutdown();
            }
            catch (Exception e)
            {
                Trace.error (this, " : Error shutting down maps[" + i + "]", e);
            }
        }
    }
    
  /**
   * Cached Class object used as the trace source in static methods, filled lazily through
   * classForName.
   */
  static Class modifyBrokerClass;
  
  /** Resolves a class by name, turning a missing class into an error. */
  static Class classForName(String className)
  {
    try
    {
      // A missing class becomes NoClassDefFoundError, an Error, so callers need no checked
      // exception handling.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
    
    /**
     * Reentrant, non-blocking ownership lock: one thread owns it at a time, each lock call by the
     * owner pushes a description, and each owner unlock pops one, with ownership ending when the
     * stack empties. Its methods synchronize on this lock object, which is separate from the
     * broker monitor.
     */
    private class CacheLock 
    {
        private static final String CLASSNAME = "CacheLock";
        /**
         * Null means unowned; it is set only together with the first description pushed.
         */
        private Thread owningThread = null;
        /**
         * Holds one entry per outstanding claim by the owning thread, so its size is the nesting
         * depth; lock("a") then lock("b") gives depth 2 and needs two unlocks.
         */
        private Stack lockOwnerDescription = null;
        
        CacheLock()
        {
            String METHOD = "constructor";
            Trace.methodBegin( this, METHOD );
    
            Trace.info(this, METHOD, " Creating cache lock");
            lockOwnerDescription = new Stack();
            
            Trace.methodEnd( this, METHOD );            
        }
        
        public synchronized boolean lock(String description) 
        {
            String METHOD = "lock";
            Trace.methodBegin( this, METHOD );
            
            boolean gotLock = false;
            Thread caller = Thread.currentThread();
            if (null == description)
            {
                // A null description is replaced so that peek and the trace messages always have a
                // text to show.
                description = new String("Unknown owner");
            }            
            if (null == owningThread)
            {
                Trace.info( this, METHOD, " Lock is unowned - being taken by " + description);
                owningThread = caller;
                lockOwnerDescription.push(description);
                gotLock = true;
            }
            else if (owningThread == caller)
            {
                Trace.info( this, METHOD, " Lock is already owned by this thread - last taken by " + (String)lockOwnerDescription.peek());
                Trace.info( this, METHOD, "   Adding " + description + " to the stack of owners");
                // The same thread asking again nests a claim instead of failing.
                lockOwnerDescription.push(description);
                gotLock = true;
            }
            else
            {
                // When another thread owns the lock, the call returns false at once without
                // waiting and without recording the description.
                Trace.info( this, METHOD, " *** " + description + " wants the lock");
                Trace.info( this, METHOD, " Can't take lock - already owned by thread " + owningThread.getName() + " - " + (String) lockOwnerDescription.peek());
            }
            Trace.methodEnd( this, METHOD );            
            return gotLock;
        }

        public synchronized void unlock(boolean force, boolean killOwner)
        {
            String METHOD = "unlock";
            Trace.methodBegin( this, METHOD );
            
            String lastOwner;
            Thread caller = Thread.currentThread();

            // Unlocking a lock nobody owns does nothing, even with force.
            if (null == owningThread)
            {
                Trace.info( this, METHOD, " Lock is already unowned");
                Trace.methodEnd( this, METHOD );    
                return;
            }
            else if (owningThread == caller)
            {
                // Pops the most recent claim. With claims a then b, the first unlock removes b and
                // the thread keeps ownership; the second removes a and clears owningThread.
                lastOwner = (String) lockOwnerDescription.pop();
                Trace.info(this, METHOD, " Popping off lock taken by " + lastOwner);
                int numOwners = lockOwnerDescription.size();
                if (0 == numOwners)
                {
                    owningThread = null;
                    Trace.info( this, METHOD, " Lock is now unowned");
                }
                else
                {
                    Trace.info( this, METHOD, " Thread " + owningThread.getName() + " still has " + numOwners + " claims to this lock");
                }
                Trace.methodEnd( this, METHOD );    
                return;
            }
            else if (!force)
            {
                // A non-owner without force changes nothing; the mismatch is only logged.
                Trace.error( this, METHOD, " Can't unlock.  Not my lock and force not specified.  Thread " + owningThread.getName() + " - " + (String) lockOwnerDescription.peek() + " still has " + lockOwnerDescription.size() + " claims to this lock");
                Trace.methodEnd( this, METHOD );    
                return;
            }
            else
            {
                //
                // Release whatever is in here
                //
                Trace.info( this, METHOD, " Forcibly taking Cache lock owned by thread " + owningThread.getName() + " - " + (String) lockOwnerDescription.peek() + " which still has " + lockOwnerDescription.size() + " claims to this lock:");
                // Force drains every claim whatever the depth, logging each one from the top of
                // the stack down.
                while (lockOwnerDescription.size() > 0)
                {
                    String owner = (String) lockOwnerDescription.pop();
                    Trace.info( this, METHOD, "   Lock owner [" + lockOwnerDescription.size() + "] = " + owner);
                }
                Trace.info( this, METHOD, " Lock cleared.");
                // The previous owner is kept so it can be interrupted after ownership is cleared;
                // that thread gets no other notice that it lost the lock.
                Thread oldOwner = owningThread;  
                owningThread = null;
                if (killOwner)
                {
                    // 
                    // A force simply takes the lock away.
                    // A killOwner also interrupts the previous owner's thread.
                    //
                    Trace.info( this, METHOD, " Sending previous cache lock owner an Interrupt to kill it");
                    // If the previous owner is the persistence thread, the interrupt cuts its
                    // sleep short through its catch; on any other thread the interrupt status
                    // stays set until its next blocking call or interrupt check.
                    oldOwner.interrupt();
                }                
            }
            
            Trace.methodEnd( this, METHOD );    
        }
    }
}
