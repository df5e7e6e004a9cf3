/*
 * Routes CIM create, delete, set and method-invocation requests for storage arrays to per-array
 * modify modules, and periodically persists their state. A singleton holds one HashMap per module
 * kind, each keyed by an array's host name; addArray fills the maps with a fresh module per host
 * and removeArray empties them again. A few CIM classes go straight to static handlers, while
 * everything else goes through dispatch, which works out the target host and offers the request to
 * that host's modules in map order until one accepts it. A daemon thread wakes after
 * numberOfSleeps five-minute sleeps and, when persistence is flagged and the cache is initialized,
 * stores all persisted instances while holding the broker's monitor. A separate advisory
 * cache-update owner, guarded by its own lock object, lets callers claim exclusive cache updates.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class ModifyBroker
{
    /**
     * Prefix for every trace message, combined with each method's METHOD name.
     */
    private static String CLASSNAME = "ModifyBroker";

    public static final String XML_DSP_PERSISTENCE = "DSPPERSISTENCE";
    /**
     * Opening and closing tags wrapped around the concatenated module XML that persistModulesToXml
     * builds for one array.
     */
    private static final String XML_DSP_PERSISTENCE_B = "<" +
            XML_DSP_PERSISTENCE + ">";
    private static final String XML_DSP_PERSISTENCE_E = "</" +
            XML_DSP_PERSISTENCE + ">";

    /**
     * Milliseconds in one minute; the persistence thread sleeps five of these per sleep, so each
     * sleep is 300000 ms.
     */
    private static final int SLEEP_A_MINUTE = 60000;
    /**
     * Set once by startPersistenceThread; being non-null stops a second thread from being started.
     */
    private static Thread persistenceThread = null;
    /**
     * Starts true, so the first cycle after the cache is initialized persists once; cleared after
     * each persistence attempt and set again by setPersistenceRequired.
     */
    private static boolean persistenceRequired = true;
    /**
     * Loop condition of the persistence thread; shutdown clears it, and the thread only sees that
     * when it next returns from its sleeps.
     */
    private static boolean keepPersistenceRunning = true;
    /**
     * Identity of whoever holds the advisory cache-update lock, or null when it is free; read and
     * written only inside a block synchronized on cacheUpdateLockObj.
     */
    private static Object cacheUpdateOwner = (Object) null;
    private static Object cacheUpdateLockObj = new Object();
    /**
     * Text used only for trace messages about the current cache-update owner; set and cleared
     * together with cacheUpdateOwner.
     */
    private static String lockOwnerDescription = null;

    /**
     * Persistence is skipped until setCacheInitialized is called; written under the broker's
     * monitor but read here without it.
     */
    private static boolean cacheInitialized = false;

    // Amount of sleeps (5 minutes each) between persistence operations.
    private static int numberOfSleeps = 1;

    /**
     * The static fields the constructor and startPersistenceThread read are declared above this
     * line, so they already hold their initial values when this runs; moving this line above them
     * would change that.
     */
    private static ModifyBroker instance = new ModifyBroker();

    /**
     * Each map is keyed by the array host name from ArrayObject.getHost and holds that array's
     * module of one kind.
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

    /**
     * Collects all maps in a fixed order that decides which module dispatch tries first and the
     * order of XML in persistModulesToXml; the constructor fills all 21 slots and dispatch calls
     * get on each slot without a null check.
     */
    private HashMap [] maps = new HashMap [21];

    /**
     * The single instance is also the monitor that every synchronized method and every
     * synchronized(getInstance()) block in this class uses.
     */
    public static ModifyBroker getInstance ()
    {

        return instance;

    }

    // ************************************************************************

    public CIMValue invokeMethod (CIMObjectPath op, String methodName,
                                  CIMArgument[] inArgs, CIMArgument[] outArgs)
            throws CIMException
    {
        // Storage capabilities and storage pool methods go to static handlers under the broker's
        // monitor; any other class goes through dispatch, which takes the same monitor.
        final String METHOD = "invokeMethod";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered... ");

	InvokeRequest request = new InvokeRequest (op, methodName, inArgs,
						   outArgs);
	if (op.getObjectName().equalsIgnoreCase
	    ("SunStorEdge_DSPStorageCapabilities"))
	{
	    synchronized(getInstance())
	    {
		com.sun.netstorage.dsp.mgmt.se6920.
		    ModifySunStorEdge_DSPStorageCapabilities.
		    invokeMethod (request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase
		 ("SunStorEdge_DSPStoragePool"))
	{
	    synchronized(getInstance())
	    {
		com.sun.netstorage.dsp.mgmt.se6920.
		    ModifySunStorEdge_DSPStoragePool.
		    invokeMethod (request);
	    }
	}
	else
	{
	    dispatch (request);
	}

	// The selected handler stores its outcome in the request, which is read back here.
	return request.results ();

    }

    // ************************************************************************

    public CIMObjectPath createInstance (CIMObjectPath op, CIMInstance ci)
	throws CIMException
    {
        final String METHOD = "createInstance";
	WBEMDebug.trace2 (CLASSNAME + "." + METHOD + " entered"); 
	
	// Privileges and storage settings with hints are created by static handlers; other classes are
	// routed by host through dispatch.
	CreateRequest request = new CreateRequest (op, ci);

	if (op.getObjectName().equalsIgnoreCase
	    ("SunStorEdge_DSPPrivilege"))
	{
	    synchronized(getInstance())
	    {
		com.sun.netstorage.dsp.mgmt.se6920.
		    ModifySunStorEdge_DSPPrivilege.
		    createPrivilege (request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase
		 ("SunStorEdge_StorageSettingWithHints"))
	{
	    synchronized(getInstance())
	    {
		com.sun.netstorage.dsp.mgmt.se6920.
		    ModifySunStorEdge_DSPStorageSetting.
		    createSetting (request);
	    }
	}
	else
	{
	    dispatch (request);
	}

	return request.results ();

    }
   
    // ************************************************************************

    public void deleteInstance (CIMObjectPath op)
	throws CIMException
    {
        final String METHOD = "deleteInstance";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered"); 
	
	// Only storage settings with hints bypass dispatch; a delete has no result to return.
	DeleteRequest request = new DeleteRequest (op);
	if (op.getObjectName().equalsIgnoreCase
	    ("SunStorEdge_StorageSettingWithHints"))
	{
	    synchronized(getInstance())
	    {
		com.sun.netstorage.dsp.mgmt.se6920.
		    ModifySunStorEdge_DSPStorageSetting.
		    deleteSetting (request);
	    }
	}
	else
	{
	    dispatch (request);
	}
    }

    // ************************************************************************

    public ModifyModule[] getModule (String modulename)
    {
        final String METHOD = "getModule(modulename)";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered... ");

        // Returns every module of one kind across all registered arrays, or null for a null or
        // unrecognised name; with no arrays added the result is an empty array. The masking,
        // pools, jobs, cluster, network and time maps cannot be reached by any name here.
        if (modulename == null)
        {

            return null;

        }

        if (modulename.equalsIgnoreCase("ModifyVolumes"))
        {

            return (ModifyModule[]) volumes.values().toArray
		(new ModifyVolumes [0]);

        }
        else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageConfigurationService"))
	{
	    return (ModifyModule[]) storageConfigService.values().toArray
		(new ModifySunStorEdge_DSPStorageConfigurationService [0]);
	}
        else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageDomainConfigurationService"))
	{
	    return (ModifyModule[]) domainConfigService.values().toArray
		(new ModifySunStorEdge_DSPStorageDomainConfigurationService [0]);
	}
        else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPControllerConfigurationService"))
	{
	    return (ModifyModule[]) controllerConfigService.values().toArray
		(new ModifySunStorEdge_DSPControllerConfigurationService [0]);
	}
        else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageDomain"))
        {

            return (ModifyModule[]) storageDomains.values().toArray
		(new ModifySunStorEdge_DSPStorageDomain [0]);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPFibreChannelPort"))
        {

            return (ModifyModule[]) ports.values().toArray
		(new ModifySunStorEdge_DSPFibreChannelPort [0]);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageHardwareIDManagementService"))
        {

            return (ModifyModule[]) storageHwIdMgmtService.values().toArray
		(new ModifySunStorEdge_DSPStorageHardwareIDManagementService
		 [0]);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageVolume"))
        {

            return (ModifyModule[]) storageVolumes.values().toArray
		(new ModifySunStorEdge_DSPStorageVolume [0]);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageHardwareID"))
        {

            return (ModifyModule[]) storageHardwareIDs.values().toArray
		(new ModifySunStorEdge_DSPStorageHardwareID [0]);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageCapabilities"))
	{
	    return (ModifyModule[]) storageCapabilities.values().toArray
		(new ModifySunStorEdge_DSPStorageCapabilities [0]);
	}
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageSetting"))
	{
	    return (ModifyModule[]) storageSetting.values().toArray
		(new ModifySunStorEdge_DSPStorageSetting [0]);
	}
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPPhysicalPackage"))
        {

            return (ModifyModule[]) physicalPackage.values().toArray
		(new ModifySunStorEdge_DSPPhysicalPackage [0]);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPConcreteJob"))
	{
	    return (ModifyModule[]) dspJobs.values().toArray
		(new ModifySunStorEdge_DSPConcreteJob [0]);
	}
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageExtent"))
	{
	    return (ModifyModule[]) storageExtent.values().toArray
		(new ModifySunStorEdge_DSPStorageExtent [0]);
	}
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPPrivilegeManagementService"))
	{
	    return (ModifyModule[]) privilegeMgmtService.values().toArray
		(new ModifySunStorEdge_DSPPrivilegeManagementService
		 [0]);
	}
        else
        {

            return null;

        }

    }

    /**
     * Looks up the module of one kind for one host; returns null when either argument is null, the
     * name is not recognised, or no array with that host has been added.
     */
    public ModifyModule getModule (String hostname, String modulename)
    {
        final String METHOD="getModule(hostname, modulename)";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered... ");

        if (modulename == null || hostname == null)
        {

            return null;

        }

        if (modulename.equalsIgnoreCase("ModifyVolumes"))
        {

            return (ModifyModule) volumes.get(hostname);

        }
        else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageConfigurationService"))
	{
            return (ModifyModule) storageConfigService.get(hostname);
	}
        else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageDomainConfigurationService"))
	{
            return (ModifyModule) domainConfigService.get(hostname);
	}
        else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPControllerConfigurationService"))
	{
            return (ModifyModule) controllerConfigService.get(hostname);
	}
        else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageDomain"))
        {

            return (ModifyModule) storageDomains.get(hostname);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPFibreChannelPort"))
        {

            return (ModifyModule) ports.get(hostname);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageHardwareIDManagementService"))
        {

            return (ModifyModule) storageHwIdMgmtService.get(hostname);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageVolume"))
        {

            return (ModifyModule) storageVolumes.get(hostname);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageHardwareID"))
        {

            return (ModifyModule) storageHardwareIDs.get(hostname);

        }
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageCapabilities"))
	{
            return (ModifyModule) storageCapabilities.get(hostname);
	}
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageSetting"))
	{
            return (ModifyModule) storageSetting.get(hostname);
	}
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPPhysicalPackage"))
        {

            return (ModifyModule) physicalPackage.get(hostname);

        }
	else	if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPConcreteJob"))
	{
	    return (ModifyModule) dspJobs.get(hostname);
	}
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPStorageExtent"))
	{
            return (ModifyModule) storageExtent.get(hostname);
	}
	else if (modulename.equalsIgnoreCase
		 ("ModifySunStorEdge_DSPPrivilegeManagementService"))
	{
	    return (ModifyModule) privilegeMgmtService.get(hostname);
	}
        else
        {

            return null;

        }

    }

    // ************************************************************************
    // Modify methods
    // ************************************************************************

    public void setInstance (CIMObjectPath op, CIMInstance ci,
			     boolean includeQualifiers,
			     String []propertyList)
	throws CIMException
    {
        final String METHOD = "setInstance";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered"); 
	
	// Pools, storage settings with hints and privileges are modified by static handlers under the
	// broker's monitor; all other classes go through dispatch.
	SetRequest request = new SetRequest (op, ci, propertyList);

	if (op.getObjectName().equalsIgnoreCase
	    ("SunStorEdge_DSPStoragePool"))
	{
	    synchronized (getInstance())
	    {
		com.sun.netstorage.dsp.mgmt.se6920.
		    ModifySunStorEdge_DSPStoragePool.
		    handleModify (request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase
		 ("SunStorEdge_StorageSettingWithHints"))
	{
	    synchronized(getInstance())
	    {
		com.sun.netstorage.dsp.mgmt.se6920.
		    ModifySunStorEdge_DSPStorageSetting.
		    handleModify (request);
	    }
	}
	else if (op.getObjectName().equalsIgnoreCase
		 ("SunStorEdge_DSPPrivilege"))
	{
	    synchronized(getInstance())
	    {
		com.sun.netstorage.dsp.mgmt.se6920.
		    ModifySunStorEdge_DSPPrivilege.
		    handleModify (request);
	    }
	}
	else
	{
	    dispatch (request);
	}

    }

    // ************************************************************************

    private synchronized void dispatch (ModifyRequest request)
        throws CIMException
    {
        final String METHOD = "dispatch";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered"); 
	
	String hostname = null;

        try
	{
	    // A NullPointerException from the host lookup is only traced, leaving hostname null so the
	    // fallbacks below get their turn.
	    hostname = RequestBroker.getInstance().getHostName
		(request.getObjectPath ());
	}
	catch (NullPointerException npe)
	{
	    WBEMDebug.trace3 (CLASSNAME + "." + METHOD +
			      " NPE in getHostName: ", npe);
	}

	// Jobs whose host isn't known to the RequestBroker are resolved
	// through the job module.

	String cimclass = request.getCIMClassName();
	if (hostname == null && 
	    (cimclass.equalsIgnoreCase ("SunStorEdge_DSPConcreteJob") ||
	     cimclass.equalsIgnoreCase ("SunStorEdge_DSPUIJob")))
	{
	    WBEMDebug.trace3 (CLASSNAME + "." + METHOD +
			      " Getting hostname for DspConcreteJob");
	    hostname = ModifySunStorEdge_DSPConcreteJob.getHostname (
		request.getObjectPath());
	}

	// Physical packages whose host is still unknown get it from their own module.
	if (hostname == null &&
	    cimclass.equalsIgnoreCase ("SunStorEdge_DSPPhysicalPackage"))
	{
	    hostname = ModifySunStorEdge_DSPPhysicalPackage.getHostName
		(request);
	}

	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + "   Hostname = "
			  + hostname);

	// Last resort: take the array from the SystemName key, or failing that from a reference key;
	// the name found is checked against ArrayInventory and replaced by that array's host, because
	// the maps are keyed by ArrayObject.getHost.
	if (hostname == null)
        {
	    // TODO:  What do we do with requests that come in against
	    // non StorageArray service instances??  e.g. Cluster or Node

	    // TODO:  What to do with ArrayConfigurationService, which
	    // is effectively global?
             
	    try
	    {
		hostname = (String) request.getKeyValue ("SystemName");
	    }
	    catch (ClassCastException e)
	    {
		// A SystemName key that is not a String ends the request rather than falling through to
		// the reference search.
		throw new CIMException
		    ("Unable to handle request: " +
		     " Couldn't determine which Array to operate on." +
		     " SystemName property was not of type String. " +
		     request.getObjectPath ());
	    }
	    catch (CIMException e2)
	    {
		// Maybe it was part of an association name????

		CIMObjectPath assoc = request.getObjectPath ();

		// Scans reference keys in order and stops at the first referenced path that yields a host.
		// For a path to StorEdge_6120Cluster the referenced Name is used instead, even when that
		// path also has a SystemName key.
		Vector keys = assoc.getKeys();
		for (int i = 0; i < keys.size (); ++i)
		{
		    CIMProperty prop = (CIMProperty) keys.elementAt (i);
		    if (prop.getType().isReferenceType())
		    {
			// Dereference the target object, and see
			// if it has SystemName as a key.
			CIMObjectPath ref = (CIMObjectPath)
			    prop.getValue().getValue();
			Vector refKeys = ref.getKeys();
			String name = null;
			for (int k = 0; k < refKeys.size(); ++k)
			{
			    CIMProperty check = (CIMProperty) 
				refKeys.elementAt (k);
			    if (check.getName().equalsIgnoreCase
				("SystemName"))
			    {
				// Got it 
				hostname = (String)
				    check.getValue ().getValue ();
			    }
			    else if (check.getName().equalsIgnoreCase
				     ("Name"))
			    {
				name = (String)
				    check.getValue ().getValue ();
			    }
			}
			if (ref.getObjectName().equalsIgnoreCase
			    ("StorEdge_6120Cluster"))
			{
			    // Assigned even when no Name key was found, so for a cluster reference hostname
			    // can become null again and the scan goes on.
			    hostname = name;
			}
		    }
		    if (hostname != null)
		    {
			break;
		    }
		}
	    }

            if (hostname == null)
            {
                // Reached when neither SystemName nor any reference key yielded a host.
                throw new CIMException
		    ("CIM_ERR_NOT_SUPPORTED",
		     "Unable to handle request: " +
                     " Couldn't determine which Array to operate on." +
                     " SystemName property was not present. " +
			request.getObjectPath ());
            }

	    ArrayObject tmp = ArrayInventory.getInstance().getArrayObject
		(hostname);

	    // A name that resolves to no known array is rejected rather than used as a map key.
	    if (tmp == null)
            {
                throw new CIMException
		    ("CIM_ERR_NOT_SUPPORTED",
		     "Unable to handle request: " +
                     " Couldn't determine which Array to operate on." +
                     "  SystemName referred to unknown Storage Array. " +
			hostname);
            }

	    hostname = tmp.getHost();
        }

        // A host taken from RequestBroker or the module fallbacks is used as the key directly; a
        // module that returns false lets the next map's module try.
        for (int i = 0; i < maps.length; i++)
        {

            ModifyModule mod = (ModifyModule) maps[i].get(hostname);

            try
            {
                if (mod != null && mod.handleRequest(request))
                {
                    return;
                }
            }
	    catch (ArrayException e)
	    {
		// Array failures become a CIMException carrying the array's message; I/O failures become
		// CIM_ERR_FAILED with the message as description.
		throw new CIMException 
		    ("Unable to communicate with Array. " +
		     e.getMessage());
	    }
            catch (StorEdgeIOException e)
            {
		CIMException tmp = new CIMException 
		    ("CIM_ERR_FAILED");
		tmp.setDescription (e.getMessage ());
		throw tmp;
            }

        };

	// Reached when the host has no module in any map, or every module declined the request.
	throw new CIMException
	    ("CIM_ERR_NOT_SUPPORTED",
	     "Unable to service request " + request);

    }

    // Returns a String containing all DSP objects for this Array
    // in their most current state.
    public synchronized String persistModulesToXml(ArrayObject ao)
	throws CIMException
    {
	final String METHOD = "persistModulesToXml";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered");

	// Appends each module's XML for this host in maps order between the persistence tags; a host
	// with no modules gives just the opening tag, a newline and two spaces, then the closing tag
	// followed by the same. Synchronized so the snapshot is not taken while dispatch is changing a
	// module.
	String hostname = ao.getHost();
	StringBuffer theTotalXml = new StringBuffer ();
	theTotalXml.append (XML_DSP_PERSISTENCE_B + "\n  ");

	for (int i = 0; i < maps.length; i++)
	{
	    // Every slot is filled by the constructor, but this check still lets a module kind absent
	    // for this host be skipped.
	    if(maps [i] != null) {
		ModifyModule mod = (ModifyModule) maps[i].get (hostname);

		if (mod != null)
		{
		    theTotalXml.append (mod.persistToXml());
		}
	    }
	}
      theTotalXml.append (XML_DSP_PERSISTENCE_E + "\n  ");
      return theTotalXml.toString();
	
    }

    // private since ModifyBroker is a singleton.
    private ModifyBroker ()
    {
        // Each field and its maps slot refer to the same HashMap, so named lookups in getModule
        // and indexed scans in dispatch see the same entries.
        maps [0] = masking = new HashMap ();
        maps [1] = ports = new HashMap ();
        maps [2] = volumes = new HashMap ();
        maps [3] = pools = new HashMap ();
        maps [4] = storageConfigService = new HashMap ();
        maps [5] = controllerConfigService = new HashMap ();
        maps [6] = jobs = new HashMap ();
        maps [7] = cluster = new HashMap ();
        maps [8] = networkSettings = new HashMap ();
        maps [9] = timeSettings = new HashMap ();
        maps[10] = storageDomains = new HashMap ();
	maps[11] = domainConfigService = new HashMap ();
	maps[12] = storageHwIdMgmtService = new HashMap ();
	maps[13] = storageVolumes = new HashMap ();
	maps[14] = storageHardwareIDs = new HashMap ();
	maps[15] = storageCapabilities = new HashMap ();
	maps[16] = storageSetting = new HashMap ();
	maps[17] = physicalPackage = new HashMap ();
	maps[18] = dspJobs = new HashMap ();
	maps[19] = storageExtent = new HashMap ();
	maps[20] = privilegeMgmtService = new HashMap ();

	// Starts the daemon persistence thread once, when the singleton is built during class
	// initialization.
	startPersistenceThread (); 
    }

    public static void addArray (ArrayObject array)
    {
	final String METHOD = "addArray";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered... ");

	// The modules for the array are registered before its persisted data is loaded into the cache.
	getInstance ().innerAddArray (array);
	array.loadPersistedDataToCache();
    }

    public static void removeArray (ArrayObject array)
    {
	final String METHOD = "removeArray";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered... ");

	// Drops and shuts down every module registered for the array's host.
	getInstance ().innerRemoveArray (array);
    }

    private static void startPersistenceThread () {
	final String METHOD = "startPersistenceThread";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered... ");

	// Guards against starting more than one persistence thread.
	if (null != persistenceThread) {
	    return;
	}

	persistenceThread = new Thread(new Runnable() {
		public void run() {
		    final String METHOD = "persistenceThread";
		    while (keepPersistenceRunning) {
			// Each cycle persists only when persistence is flagged, the cache is initialized and
			// the advisory cache-update lock can be taken; otherwise it only traces and sleeps.
			if (persistenceRequired) {
			    if (cacheInitialized) {
				WBEMDebug.trace2(
				    CLASSNAME + "." + METHOD +
				    " persisting provider data... ");

                                Object modifyBroker = getInstance();
                                WBEMDebug.trace3 (CLASSNAME + "." +
                                    METHOD +
                                    " Locking ModifyBroker... ");
                                // Holding the broker's monitor keeps dispatch, the static handlers
                                // and persistModulesToXml out while instances are stored.
                                synchronized (modifyBroker)
				{
                                    WBEMDebug.trace3 (CLASSNAME + "." +
                                        METHOD +
                                        " ...locked ");
				    // The owner passed is this Runnable, not a Thread, so while it holds the lock
				    // setCacheUpdateOwner treats it as live and refuses other callers until it is
				    // cleared.
				    if(setCacheUpdateOwner(this, 
								 "Persistence thread"))
				    {
					try {
					    SunStorEdge_DSPPersistenceManager.
						getInstance().
						storeAllPersistedInstancesToXml();
					} catch (Exception ex) {
					    WBEMDebug.trace1(
						CLASSNAME + "." + METHOD +
						"Exception " +
						"during persistence", ex);
					}
					// The lock and the persistence flag are cleared even when storing threw, so a
					// failed store is not retried until setPersistenceRequired is called again.
					// When the lock was not obtained, the flag stays set and the next cycle tries
					// again.
					clearCacheUpdateOwner(this);
					clearPersistenceRequired();
				    } else {
                                        WBEMDebug.trace2 (CLASSNAME + "." +
                                            METHOD +
                                            " Could not get cache lock to persist data");
				    }
                                } //Unlock synchronized (modifyBroker)
			    } else {
				WBEMDebug.trace2(
				    CLASSNAME + "." + METHOD +
				    " Cache not yet initialized - " +
				    "skipping persistence");
			    }		    
			} else {
			    WBEMDebug.trace2(CLASSNAME + "." +
					     METHOD +
					     " Persistence not required");
			}
			try {
			    // With numberOfSleeps at 1, the trace shows (1 - 0) * 60000 * 5 = 300000 ms and
			    // the thread sleeps once before the next check.
			    for (int i = 0; i < numberOfSleeps; i++) {
				WBEMDebug.trace2(
				    CLASSNAME + "." +
				    METHOD +
				    " Next persistence operation " +
				    "happens in " +
				    ((numberOfSleeps - i) * SLEEP_A_MINUTE * 5) +
				    " ms");
				Thread.sleep(SLEEP_A_MINUTE * 5);
			    }
			} catch (InterruptedException iex) {
			    WBEMDebug.trace2(
				CLASSNAME + "." + METHOD +
				" persistence sleep interrupted... ");
			}
		    } //end while (keepPersistenceRunning)
		} //end run()

	    }); //end new Runnable

	persistenceThread.setName(CLASSNAME + " Persistence");
	// A daemon thread does not keep the JVM running once other threads finish.
	persistenceThread.setDaemon (true);
	persistenceThread.start ();


    } //end startPersistenceThread()

    public void shutdown () {
	// Stops the persistence loop after its current cycle; registered modules are left untouched.
	keepPersistenceRunning = false;
    }
    private synchronized void innerAddArray (ArrayObject array)
    {
	final String METHOD = "innerAddArray";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered... ");

	// One module of each kind is created for this host; put replaces any module already stored for
	// the same host.
	String hostname = array.getHost();

	// TODO:  Need to make sure these maps don't contain
	// pre-existing entries for this array!
	try
	{

	    // All puts share one try, so if a constructor throws, the maps that come later get no
	    // entry for this host while earlier ones keep theirs; the exception is only traced.
	    ports.put (hostname, new 
		ModifySunStorEdge_DSPFibreChannelPort (array));

	    volumes.put (hostname, new ModifyVolumes (array));

	    domainConfigService.put (hostname, new 
		ModifySunStorEdge_DSPStorageDomainConfigurationService
		(array));

	    storageConfigService.put (hostname, new 
		ModifySunStorEdge_DSPStorageConfigurationService
		(array));

	    controllerConfigService.put (hostname, new 
		ModifySunStorEdge_DSPControllerConfigurationService
		(array));

	    storageHwIdMgmtService.put (hostname, new 
		ModifySunStorEdge_DSPStorageHardwareIDManagementService
	        (array));

	    storageVolumes.put (hostname, new 
		ModifySunStorEdge_DSPStorageVolume (array));

	    storageHardwareIDs.put (hostname, new
		ModifySunStorEdge_DSPStorageHardwareID (array));

	    storageDomains.put (hostname, new ModifySunStorEdge_DSPStorageDomain (array));

	    storageCapabilities.put (hostname, new ModifySunStorEdge_DSPStorageCapabilities (array));

	    storageSetting.put (hostname, new
		ModifySunStorEdge_DSPStorageSetting (array));

	    physicalPackage.put (hostname, new
		ModifySunStorEdge_DSPPhysicalPackage (array));

	    dspJobs.put (hostname, new
		ModifySunStorEdge_DSPConcreteJob (array));

	    storageExtent.put (hostname, new
                ModifySunStorEdge_DSPStorageExtent (array));

	    privilegeMgmtService.put (hostname, new
		ModifySunStorEdge_DSPPrivilegeManagementService (array));

	} catch (Exception ex) {
	    WBEMDebug.trace1(CLASSNAME + " : Error in initializing ", ex);
	}

    } //end innerAddArray

    private synchronized void innerRemoveArray (ArrayObject array)
    {
	final String METHOD = "innerRemoveArray";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered... ");

	for (int i = 0; i < maps.length; i++)
        {
            // For each map, remove the entry for this array
	    try {
		// Each map is handled in its own try, so an exception for one map is traced and the
		// remaining maps are still cleared.
		ModifyModule mod = (ModifyModule) maps[i].remove (array.getHost ());
		mod.shutdown ();
	    } catch (Exception e) { 
		WBEMDebug.trace1 (CLASSNAME + " : Error shutting down maps[" + i + "]",
				  e);
	    }
	}
    }

    public static boolean getCacheInitialized () {
	return cacheInitialized;
    }

    /**
     * Taken under the broker's monitor so the flag changes between, not during, dispatch and
     * persistence cycles; always returns true.
     */
    public static boolean setCacheInitialized () {
        synchronized (getInstance()) {
	cacheInitialized = true;
    }
	return cacheInitialized;
    }

    /**
     * Always returns false; the persistence thread skips storing until the flag is set again.
     */
    public static boolean clearCacheInitialized () {
        synchronized (getInstance()) {
	cacheInitialized = false;
    }
	return cacheInitialized;
    }

    private static Object getCacheUpdateLockObj () {
	return cacheUpdateLockObj;
    }

    /**
     * Grants the advisory cache-update lock when it is free, or when the current owner is a Thread
     * that is no longer alive. Any other owner keeps it until clearCacheUpdateOwner is called with
     * that same object. Example: thread A takes the lock and exits without clearing it; a later
     * caller B sees A is not alive, becomes the owner and gets true.
     */
    public static boolean setCacheUpdateOwner (Object lockObj, String ownerDescription) {
        final String METHOD = "setCacheUpdateOwner";
	boolean canTakeLock = false;
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
	    "   entered ");
	synchronized (getCacheUpdateLockObj ()) {
	    WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		"   " + ownerDescription + " wants the cache lock");
	    if (cacheUpdateOwner == null) {
		WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		    "   Lock is unowned");
		canTakeLock = true;
	    } else {
		if (cacheUpdateOwner instanceof Thread) {
		    if (((Thread) cacheUpdateOwner).isAlive()) {
			// The owning thread is still alive; give up.
			canTakeLock = false;
		    } else {
			WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
			    "   Taking the cache lock from dead owner " +
			    lockOwnerDescription);
			canTakeLock = true;
		    }
		} else {
		    // The owner is not a thread, so its liveness can't be
		    // checked; leave the lock with it.
		    canTakeLock = false;
		}
	    }
	    if (canTakeLock) {
		cacheUpdateOwner = lockObj;
		lockOwnerDescription = ownerDescription;
		WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		    "   Got the cache lock.  Settting owner to " +
		    lockOwnerDescription);
		return true;
	    } else {
		WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		    "   Didn't get the cache lock - already owned by " +
		    lockOwnerDescription);
		return false;

	    }
	}
    }
    
    /**
     * Releases the lock only when lockObj is the very object (compared with ==) that took it;
     * returns false and changes nothing otherwise.
     */
    public static boolean clearCacheUpdateOwner (Object lockObj) {
        final String METHOD = "clearCacheUpdateOwner";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
	    "   entered "); 
	synchronized (getCacheUpdateLockObj ()) {
	    WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		"   Checking the cache lock ");
	    if (cacheUpdateOwner == lockObj) {
		WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		    "   Giving back the cache lock owned by " + lockOwnerDescription);
		cacheUpdateOwner = null;
		lockOwnerDescription = null;
		return true;    
	    } else {
		WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		    "   Don't own the cache lock - owned by " + 
		    lockOwnerDescription);
		return false;
	    }
	}
    }
    /**
     * Only traces whether the cache-update lock is held and by whom.
     */
    public static void showCacheUpdateOwner () {
        final String METHOD = "showCacheUpdateOwner";
	WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
	    "   entered "); 
	synchronized (getCacheUpdateLockObj ()) {
	    WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		"   Checking the cache lock ");
	    if (cacheUpdateOwner == null) {
		WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		    "   Cache is unlocked");
	    } else {
		WBEMDebug.trace3 (CLASSNAME + "." + METHOD + 
		    "   Cache is locked.  Owned by" + lockOwnerDescription);
	    }
	}
    }

    public static boolean getPersistenceRequired () {
     	return persistenceRequired;
    }

    /**
     * Flags that the next persistence cycle should store data; always returns true.
     */
    public static boolean setPersistenceRequired () {
        synchronized (getInstance()) {
     	persistenceRequired = true;
    }
     	return persistenceRequired;
    }
    /**
     * Called by the persistence thread after each attempt that held the cache lock; always returns
     * false.
     */
    private static boolean clearPersistenceRequired () {
        synchronized (getInstance()) {
     	persistenceRequired = false;
    }
     	return persistenceRequired;
    }
} //end ModifyBroker
