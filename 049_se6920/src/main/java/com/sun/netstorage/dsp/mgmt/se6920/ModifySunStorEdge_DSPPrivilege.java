package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/* Class ModifySunStorEdge_DSPPrivilege
 * implements create and modifyInstance
 * for  Privilege object
 */

public class ModifySunStorEdge_DSPPrivilege extends ModifyModule implements 
        Constants { 
    private static String CLASSNAME = "ModifySunStorEdge_DSPPrivilege";
    private static String EMPTY = ",";
    private static String DELETE = "";
    private static String BOGUS_WWN = "FFFFFFFFFFFFFFFF";
    private static final int NUM_LUN_CHANGE_CMDS = 3;

    private String[] classes = {
            "StorEdge_6120AuthorizationViewSCSIController",
            "StorEdge_6120PortSCSIController",
            "StorEdge_6120AccessControlInformation",
            "StorEdge_6120AuthorizationService",
            "StorEdge_6120StorageHardwareID",
            "StorEdge_6120StorageHardwareIDManagementService",
            "StorEdge_6120SystemSpecificCollection",
            "StorEdge_6120StorageVolume",
            "StorEdge_6120AuthViewConcreteIdentity",
            "StorEdge_6120HostedAuthorizationService",
            "StorEdge_6120MappedSCSILUN",
            "StorEdge_6120SCSILUN",
            "StorEdge_6120AuthorizedUse",
            "StorEdge_6120AuthorizationTarget",
            "StorEdge_6120ACIConcreteComponent",
            "StorEdge_6120AuthViewSystemDevice",
            "StorEdge_6120AuthorizationSubject",
            "StorEdge_6120MemberOfCollection",
            "StorEdge_6120ServiceAffectsElement",
            "StorEdge_6120HostedIDService",
            "StorEdge_6120HostedCollection"
    };
    static Class privilegeClass;

    /**
     * Shutdown method for this module.
     * There is nothing for this module to
     * shut down, so this just returns.
     */
    public void shutdown() {
    }

    /**
     * Determines if this module is responsible for handling
     * the request (ModifyRequest). If so, it takes ownership
     * and returns true.  If it is not responsible for
     * handling the request, it returns false.
     * @param request - ModifyRequest implementation
     * 				(ie: CreateRequest, DeleteRequest,
     * 					 InvokeRequest, etc...)
     * @return true if the request's class belongs to this module, false otherwise
     */
    public boolean handleRequest(ModifyRequest request)
            throws CIMException {
	    final String METHOD = "handleRequest";
        boolean validClass = false;
        Trace.info(this, METHOD, " entered");
        if (request == null) {
            Trace.error(this, METHOD, " Null request argument. ");
            throw new CIMException("CIM_ERR_FAILED");
        }

        String classname = (request).getCIMClassName();
        String methodName = null;

        for (int i = 0; i < classes.length; i++) {
            // The match ignores case, so a request naming any of these classes with different
            // capitalisation is still claimed; a null class name from the request would throw
            // here.
            if (classname.toLowerCase().equals(classes[i].toLowerCase())) {
                validClass = true;
                break;
            }
        }

        //Class is not an Privilege Class
        //This module cannot process the request.
        if (!validClass) {
            return false;
        }

        return true;
    }

    /**
     * Constructor for ModifySunStorEdge_DSPPrivilege
     */
    public ModifySunStorEdge_DSPPrivilege(ArrayObject system) {
        super(system);
    }

    /**
     * Create Privilege Instance
     */
    public static void createPrivilege(CreateRequest request)
            throws CIMException {
	    final String METHOD = "createPrivilege";

        // The Class object is loaded once on first use and cached in the static field for tracing;
        // concurrent first calls may each load it, which yields the same Class.
        final Class me = privilegeClass == null 
                              ? (privilegeClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPPrivilege"))
                              : privilegeClass;
	    Trace.methodBegin(me, METHOD);
        if (request == null) {
            Trace.error(me, METHOD, " Null request argument. ");
            throw new CIMException("CIM_ERR_FAILED");
        }

        //The new client instance
        CIMInstance theInstance = request.getNewInstance();

        //Get Instance's path
        CIMObjectPath thePath = theInstance.getObjectPath();

        //Pull reqNameSpace off request and add it to thePath
        thePath.setNameSpace(request.getObjectPath().getNameSpace());
        
        // The new instance is only placed in the broker's synthetic cache; nothing is sent to the
        // device, so it exists only as long as that cache holds it.
        RequestBroker.getInstance().addSyntheticCacheInstance(thePath, theInstance);
        request.setResults(thePath);
    }

    /**
     * Modify Privilege Instance
     */
    public static boolean handleModify(ModifyRequest request)
            throws CIMException {
	    final String METHOD = "handleModify";

        // The cast assumes the caller only routes set requests here; any other ModifyRequest type
        // throws ClassCastException.
        SetRequest srequest = (SetRequest) request;

        //The modified instance sent by the client.
        CIMInstance newPrivilege = srequest.getInstance();

        //Get the visible instance (of the cache).
        // CIMInstance must be updated for changes to be permanent
        CIMInstance privilege =
                RequestBroker.getInstance().findInstance(srequest.getObjectPath());
        if (privilege == null) {
            Trace.error(privilegeClass== null 
	                        ? (privilegeClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPPrivilege"))
	                        :privilegeClass, METHOD, " Unable to get Privilege Instance. ");
            CIMException tmpe =
                    new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getInstance.");
            throw tmpe;
        }

        //This is the only property self can modify
        privilege.setProperty("Activities",
                              newPrivilege.getProperty("Activities").getValue());

        return true;
    } //handleModify
    
    /**
     * Convenience method to load a given class by name,
     * used to lazily initialize the static Class object.
     * @param className The name of the class to be loaded.
     * @return The Class object associated with the named type.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, since the name is this class's own and
            // failing to load it means the deployment is broken.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
