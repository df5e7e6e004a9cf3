/*
 * Routes CIM invoke, create, delete and set requests to modification modules kept per array. One
 * instance, built when the class loads, holds ten maps from host name to a module of one kind;
 * addArray fills them and removeArray empties them, and the maps array lists them in the order
 * dispatch tries them. dispatch works out the target host from the object path, a job class, the
 * SystemName key or an association's references, then offers the request to that host's modules
 * until one accepts it. createInstance sends three classes elsewhere before falling back to
 * dispatch, and dispatch, the two-argument getModule and the add and remove paths lock the same
 * instance.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Dispatch class for all CIM modification requests.
 * <P>
 * Each array has one ModifyModule of every kind, and the modules share the
 * responsibility of handling CIM modification requests.  A request is
 * offered to the modules of the target array in turn until one of them
 * returns true from handleRequest.  If none does, the request fails with
 * a CIMException.
 */

public class ModifyBroker implements Constants {

    /**
     * dispatch throws a CIMException when no module accepts the request, so request.results() is
     * read only after some module has handled it.
     */
    public CIMValue invokeMethod(CIMObjectPath op, String methodName,
        CIMArgument[] inArgs, CIMArgument[] outArgs)
        throws CIMException {
        final String METHOD = "invokeMethod";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        InvokeRequest request = new InvokeRequest(op, methodName, inArgs, outArgs);
        dispatch(request);
        return request.results();
    }

    /**
     * Class names are compared ignoring case; storage settings go to the shared module, while
     * initiator groups and access control information go to static ModifyMasking methods instead
     * of a per-array module. The two catches turn ArrayException and StorEdgeIOException from
     * these calls into CIMException, since dispatch already converts the ones thrown by modules
     * itself.
     */
    public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci)
        throws CIMException {
        final String METHOD = "createInstance";
        WBEMDebug.trace2(CLASSNAME + "." + METHOD + " entered");
        try {
            CreateRequest request =
                new CreateRequest(op, ci);
            // Storage settings go to one shared module rather than a per-array one; a false
            // result fails the request.
            if (op.getObjectName().equalsIgnoreCase("SunStorEdge_6120StorageSetting")) {
                if (!storageSetting.handleRequest(request)) {
                    throw new CIMException("Unable to service request " + request);
                }
            } else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_6120SystemSpecificCollection")) {
                ModifyMasking.createInitiatorGroup(request);
            } else if (op.getObjectName().equalsIgnoreCase("SunStorEdge_6120AccessControlInformation")) {
                ModifyMasking.createAccessControlInformation(request);
            } else {
                dispatch(request);
            }
            return request.results();
        } catch (ArrayException e) {
            throw new CIMException("Unable to communicate with Array. " + e.getMessage());
        } catch (StorEdgeIOException e) {
            // The CIMException message is the fixed "CIM_ERR_FAILED" text, and the device's own
            // message travels in the description.
            CIMException tmp = new CIMException("CIM_ERR_FAILED");
            tmp.setDescription(e.getMessage());
            throw tmp;    
        }
    }

    /**
     * Nothing is returned; the call completes only if some module returned true, and otherwise
     * dispatch throws.
     */
    public void deleteInstance(CIMObjectPath op)
        throws CIMException {
        final String METHOD = "deleteInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        DeleteRequest request = new DeleteRequest(op);
        dispatch(request);
    }

    /**
     * Returns every module of one kind, one per registered host, in the map's iteration order; a
     * null or unrecognised module name gives null rather than an empty array.
     */
    public ModifyModule[] getModule(String modulename) {
        if (modulename == null) {
            return null;
        }
        if (modulename.equalsIgnoreCase("ModifyMasking")) {
            return (ModifyModule[])masking.values().toArray(new ModifyMasking[0]);
        } else if (modulename.equalsIgnoreCase("ModifyPorts")) {
            return (ModifyModule[])ports.values().toArray(new ModifyPorts[0]);
        } else if (modulename.equalsIgnoreCase("ModifyVolumes")) {
            return (ModifyModule[])volumes.values().toArray(new ModifyVolumes[0]);
        } else if (modulename.equalsIgnoreCase("ModifyPools")) {
            return (ModifyModule[])pools.values().toArray(new ModifyPools[0]);
        } else if (modulename.equalsIgnoreCase("ModifyConfigService")) {
            return (ModifyModule[])configService.values().toArray(new ModifyConfigService[0]);
        } else if (modulename.equalsIgnoreCase("ModifyJobs")) {
            return (ModifyModule[])jobs.values().toArray(new ModifyJobs[0]);
        } else if (modulename.equalsIgnoreCase("ModifyCluster")) {
            return (ModifyModule[])cluster.values().toArray(new ModifyCluster[0]);
        } else if (modulename.equalsIgnoreCase("ModifyControllerSystem")) {
            return (ModifyModule[])controller.values().toArray(new ModifyControllerSystem[0]);
        } else if (modulename.equalsIgnoreCase("ModifyNetworkSettings")) {
            return (ModifyModule[])networkSettings.values().toArray(new ModifyNetworkSettings[0]);
        } else if (modulename.equalsIgnoreCase("ModifyTimeSettings")) {
            return (ModifyModule[])timeSettings.values().toArray(new ModifyTimeSettings[0]);
        }
	    return null;            
    }

    /**
     * The module name is matched ignoring case but the host must match the key exactly as
     * ArrayObject.getHost gave it when the array was added; for example "modifyports" with host
     * "arrayA" returns ports.get("arrayA"), and an unregistered host gives null.
     */
    public synchronized ModifyModule getModule(String hostname, String modulename) {
        if ((modulename == null) || (hostname == null)) {
            return null;
        }
        if (modulename.equalsIgnoreCase("ModifyMasking")) {
            return (ModifyModule)masking.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyPorts")) {
            return (ModifyModule)ports.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyVolumes")) {
            return (ModifyModule)volumes.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyPools")) {
            return (ModifyModule)pools.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyConfigService")) {
            return (ModifyModule)configService.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyJobs")) {
            return (ModifyModule)jobs.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyCluster")) {
            return (ModifyModule)cluster.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyControllerSystem")) {
            return (ModifyModule)controller.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyNetworkSettings")) {
            return (ModifyModule)networkSettings.get(hostname);
        } else if (modulename.equalsIgnoreCase("ModifyTimeSettings")) {
            return (ModifyModule)timeSettings.get(hostname);
        }
        return null;
    }

    /**
     * Only the property list is carried into the SetRequest; includeQualifiers plays no part in
     * handling.
     */
    public void setInstance(
	    CIMObjectPath op, CIMInstance ci, boolean includeQualifiers,
	    String[] propertyList)
	    throws CIMException {
        final String METHOD = "setInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        SetRequest request = new SetRequest(op, ci, propertyList);
        dispatch(request);
    }

    /**
     * Holds the instance lock for the whole search, so an array cannot be added or removed while a
     * request is routed to its modules.
     */
    private synchronized void dispatch(ModifyRequest request) throws CIMException {
        final String METHOD = "dispatch";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        String hostname = null;
        try {
            // A NullPointerException while reading the host from the path is traced and treated
            // the same as finding no host.
            hostname = RequestBroker.getInstance().getHostName(request.getObjectPath());
        } catch (NullPointerException npe) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " NPE in getHostName: ", npe);
        }
        
        String cimclass = request.getCIMClassName();
        // Job classes carry their host in a form ModifyJobs.getHostname reads, so they are tried
        // there before the key-based search below.
        if (hostname == null && (cimclass.equalsIgnoreCase("SunStorEdge_6120ConcreteJob")
            || cimclass.equalsIgnoreCase("SunStorEdge_6120CreateStoragePoolJob")
            || cimclass.equalsIgnoreCase("SunStorEdge_6120CreateStorageVolumeJob")            
            || cimclass.equalsIgnoreCase("SunStorEdge_6120CreateMappedStorageVolumeJob")            
            || cimclass.equalsIgnoreCase("SunStorEdge_6120DeleteStoragePoolJob")
            || cimclass.equalsIgnoreCase("SunStorEdge_6120DeleteStorageVolumeJob")
            || cimclass.equalsIgnoreCase("SunStorEdge_6120InitializeStoragePoolJob")
           )) {
            hostname = ModifyJobs.getHostname(request.getObjectPath());
        }
        if (hostname == null) {
            // Some requests do not have a host name in the object path, so this code pulls it out of
            // the SystemName key, or else from the reference keys of an association
            // (the Name key when the reference is a SunStorEdge_6120Cluster).
            try {
                // A CIMException here moves on to the reference scan, while a SystemName of
                // another type ends the request at once.
                hostname = (String)request.getKeyValue("SystemName");
            } catch (ClassCastException e) {
                throw new CIMException("Unable to handle request:  Couldn't determine which Array to operate on. SystemName property was not of type String. " + request.getObjectPath());
            } catch (CIMException e2) {
                CIMObjectPath assoc = request.getObjectPath();
                Vector keys = assoc.getKeys();
                for (int i=0;i<keys.size();i++) {
                    CIMProperty prop = (CIMProperty)keys.elementAt(i);
                    // Within one reference, SystemName sets the host and Name is remembered; if
                    // the reference points at a SunStorEdge_6120Cluster the Name replaces it, so a
                    // cluster reference with Name "c1" and SystemName "s1" yields "c1". The scan
                    // stops at the first key that produced a host.
                    if (prop.getType().isReferenceType()) {
                        CIMObjectPath ref = (CIMObjectPath)prop.getValue().getValue();
                        Vector refKeys = ref.getKeys();
                        String name = null;
                        for (int k=0;k<refKeys.size();k++) {
                            CIMProperty check = (CIMProperty)refKeys.elementAt(k);
                            if (check.getName().equalsIgnoreCase("SystemName")) {
                                hostname = (String)check.getValue().getValue();
                            } else if (check.getName().equalsIgnoreCase("Name")) {
                                name = (String)check.getValue().getValue();
                            }
                        }
                        if (ref.getObjectName().equalsIgnoreCase("SunStorEdge_6120Cluster")) {
                            hostname = name;
                        }
                    }
                    if (hostname != null) {
                        break;
                    }
                }
            }
            // Hosts found through keys are system names, so they are translated through
            // ArrayInventory to the host used as the key in the module maps; a name unknown to the
            // inventory fails the request.
            if (hostname != null) {
                // Map the system name to the host of the known array
                ArrayObject tmp = ArrayInventory.getInstance().getArrayObject(hostname);
                if (tmp != null) {
                    hostname = tmp.getHost();    
                } else {
                    throw new CIMException("Unable to handle request:  Couldn't determine which Array to operate on.  SystemName referred to unknown Storage Array. " + hostname);                    
                }
            } else {
                throw new CIMException("Unable to handle request:  Couldn't determine which Array to operate on. SystemName property was not present. " + request.getObjectPath());
            }
        }
        // Modules are offered the request in maps order, masking first and time settings last, and
        // the first to return true ends the search, so this order decides which module gets a
        // request that more than one could take.
        for (int i=0;i<maps.length;i++) {
            ModifyModule mod  = null;
            mod = (ModifyModule)maps[i].get(hostname);
            try {
                if (mod.handleRequest(request)) {
                    // Request is handled by mod
                    return;
                }
            } catch (ArrayException e) {
                throw new CIMException("Unable to communicate with Array. " + e.getMessage());
            } catch (StorEdgeIOException e) {
                CIMException tmp = new CIMException("CIM_ERR_FAILED");
                tmp.setDescription(e.getMessage());
                throw tmp;    
            }
        }
        // Reached only when every module for the host returned false.
        throw new CIMException("Unable to service request " + request);
    }


    /**
     * Each map is stored both in its named field and at a fixed slot of maps; the slot order here
     * is the order dispatch tries modules and innerRemoveArray shuts them down.
     */
    private ModifyBroker() {
        maps[0] = masking = new HashMap();
        maps[1] = ports = new HashMap();
        maps[2] = volumes = new HashMap();
        maps[3] = pools = new HashMap();
        maps[4] = configService = new HashMap();
        maps[5] = jobs = new HashMap();
        maps[6] = cluster = new HashMap();
        maps[7] = controller = new HashMap();
        maps[8] = networkSettings = new HashMap();
        maps[9] = timeSettings = new HashMap();
        storageSetting = new ModifyStorageSetting();
    }

    /**
     * Static entry that forwards to the single instance so callers need no reference to it.
     */
    public static void addArray(ArrayObject array) {
       getInstance().innerAddArray(array);
    }


    public static void removeArray(ArrayObject array) {
       getInstance().innerRemoveArray(array);
    }


    /**
     * The instance is created eagerly when the class is initialised, so this never returns null.
     */
    public static ModifyBroker getInstance() {
        return instance;
    }

    /**
     * Every module is keyed by the array's host name, which is the same key dispatch looks up
     * after resolving a request.
     */
    private synchronized void innerAddArray(ArrayObject array) {
       String hostname = array.getHost();
       // Modules are created in order; if one constructor throws, the entries already made for
       // this host are removed again, and the error is traced.
       try {
           masking.put(hostname, new ModifyMasking(array));
           ports.put(hostname, new ModifyPorts(array));
           volumes.put(hostname, new ModifyVolumes(array));
           pools.put(hostname, new ModifyPools(array));
           configService.put(hostname, new ModifyConfigService(array));
           jobs.put(hostname, new ModifyJobs(array));
           cluster.put(hostname, new ModifyCluster(array));
           controller.put(hostname, new ModifyControllerSystem(array));
           networkSettings.put(hostname, new ModifyNetworkSettings(array));
           timeSettings.put(hostname, new ModifyTimeSettings(array));
       } catch (Exception ex) {
           WBEMDebug.trace1(CLASSNAME + " : Error in initializing ", ex);
           // innerRemoveArray locks the same instance, and Java monitors are reentrant, so this
           // call runs while the lock is still held; maps with no entry for this host give nothing
           // to shut down, and that error is only traced.
           innerRemoveArray(array);
       }
    }


    /**
     * Each map gets its own try block, so a failure to remove or shut down one module is traced
     * and the remaining maps are still cleared.
     */
    private synchronized void innerRemoveArray(ArrayObject array) {
       for (int i=0;i<maps.length;i++) {
           try {
               ModifyModule mod  = (ModifyModule)maps[i].remove(array.getHost());
               mod.shutdown();
           } catch (Exception e) {
               WBEMDebug.trace1(CLASSNAME + " : Error shutting down maps[" + i + "]", e);

           }
       }
    }

    /**
     * Each of these ten maps goes from host name to that array's module of one kind.
     */
    private HashMap masking;
    private HashMap ports;
    private HashMap volumes;
    private HashMap pools;
    private HashMap configService;
    private HashMap jobs;
    private HashMap cluster;
    private HashMap controller;
    private HashMap networkSettings;
    private HashMap timeSettings;
    /**
     * One module shared by all arrays, reached only from createInstance for the storage setting
     * class.
     */
    private ModifyModule storageSetting;

    /**
     * Ten slots, one per map above, filled in the constructor.
     */
    private HashMap[] maps = new HashMap[10];

    private static ModifyBroker instance = new ModifyBroker();
    /**
     * Prefix used in every trace message this class writes.
     */
    private static String CLASSNAME = "ModifyBroker";
}
