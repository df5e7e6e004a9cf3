/*
 * Claims WBEM requests for a fixed list of CIM class names, and offers two static helpers for
 * privilege instances held in the request broker's synthetic cache. handleRequest only reports
 * whether the class name is in the list and does no work on any instance. createPrivilege stores a
 * newly created instance under its own path. handleModify copies just the Activities value onto an
 * instance already in that cache, so a privilege has to be created before it can be modified.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * The Modify Module used to modify contents of DSPPrivilege.
 *
 */
public class ModifySunStorEdge_DSPPrivilege extends ModifyModule
    implements Constants {

    private static String CLASSNAME = "ModifySunStorEdge_DSPPrivilege";

    private static String EMPTY = ",";
    private static String DELETE = "";
    private static String BOGUS_WWN = "FFFFFFFFFFFFFFFF";

    private static final int NUM_LUN_CHANGE_CMDS = 3;

    /**
     * Matched against the request's class name ignoring case; a name that is not listed makes
     * handleRequest return false.
     */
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

    /**
     * Method to perform any cleanup necessary to prepare for shutdown.
     */
    public void shutdown() {
    }

    /**
     * Method to process request sent to this module through the request broker.
     */
    public boolean handleRequest(ModifyRequest request)
	throws CIMException {
	final String METHOD = "handleRequest";
	boolean validClass = false;
	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

	// Check parameter
	if (request == null) {
	    // A null request is rejected with CIM_ERR_FAILED instead of being returned as unclaimed.
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD
		+ " Null request argument. ");
	    throw new CIMException(CIMException.CIM_ERR_FAILED);
	}
	String classname = request.getCIMClassName();
	String methodName = null;

	for (int i = 0; i < classes.length; i++) {
	    // Both sides are lowercased, so StorEdge_6120SCSILUN and storedge_6120scsilun match alike;
	    // the loop stops at the first match.
	    if (classname.toLowerCase().equals(classes[i].toLowerCase())) {
		validClass = true;
		break;
	    }
	}
	
	// Requests for any of the listed classes are accepted as handled
	if (!validClass) {
	    return false;
	}
	// true is returned for a listed class without any change being made.
	return true;
    }

    public ModifySunStorEdge_DSPPrivilege(ArrayObject system) {
	super(system);
    }

    /**
     * Stores the request's new instance in the synthetic cache and hands its path back as the
     * result; a null request fails with CIM_ERR_FAILED.
     */
    public static void createPrivilege(CreateRequest request) throws CIMException {
      final String METHOD = "createPrivilege";
      WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
      
      // Check parameter
      if (request == null) {
          WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Null request argument. ");
          throw new CIMException(CIMException.CIM_ERR_FAILED);
      }
      // Get cim instance from request
      CIMInstance theInstance = (CIMInstance)request.getNewInstance();
      // Get instance path and store the instance
      CIMObjectPath thePath = theInstance.getObjectPath();
      // The instance's own path takes the namespace of the path the request was sent to, before it
      // serves as both the cache key and the result.
      thePath.setNameSpace(request.getObjectPath().getNameSpace());
      RequestBroker.getInstance().addSyntheticCacheInstance(thePath, theInstance);
      request.setResults(thePath);
    }
         
    public static boolean handleModify(ModifyRequest request)
	throws CIMException {
	final String METHOD = "handleModify";

	// The request must be a SetRequest; any other ModifyRequest subtype fails this cast with
	// ClassCastException.
	SetRequest srequest = (SetRequest)request;
	CIMInstance newPrivilege = ((SetRequest)srequest).getInstance();
	// The existing privilege is looked up by the path the set request targets; if none is found,
	// the call fails with CIM_ERR_FAILED and a description.
	CIMInstance privilege = (CIMInstance)RequestBroker.getInstance().
	    findInstance(((SetRequest)srequest).getObjectPath());
	if (privilege == null) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + 
		" Unable to get Privilege Instance. ");
	    CIMException tmpe = 
		    new CIMException(CIMException.CIM_ERR_FAILED);
		tmpe.setDescription("Internal error: Failed getInstance.");
		throw tmpe;
	}
	// Only the Activities value moves from the submitted instance to the found one; other
	// properties of the submitted instance are not applied.
	privilege.setProperty("Activities", newPrivilege.getProperty("Activities").getValue());

	return true;
    }
}
