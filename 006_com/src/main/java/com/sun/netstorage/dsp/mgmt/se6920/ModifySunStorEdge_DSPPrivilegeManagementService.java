/*
 * Serves method calls on the privilege management service class. AssignAccess links a privilege to
 * a target and to a subject by building two association instances and placing them in the request
 * broker's synthetic cache. Requests are claimed only when the class name matches exactly; set
 * requests are refused with CIM_ERR_NOT_SUPPORTED, while create, delete and other request kinds
 * are returned unclaimed. RemoveAccess is reported as handled but changes nothing, and any other
 * method name returns false. Both association classes are fetched from the CIMOM handle held by
 * SunStorEdge_DSPProvider before any instance is built.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * The Modify Module used to handle requests on DSPPrivilegeManagementService.
 *
 */
public class ModifySunStorEdge_DSPPrivilegeManagementService 
            extends ModifyModule {

    // Properties
    private static String CLASSNAME = "ModifySunStorEdge_DSPPrivilegeManagementService";
    /**
     * Compared with equals, so a differently cased class name is not claimed.
     */
    private static String PMS_CLASS = "SunStorEdge_DSPPrivilegeManagementService";

    // Method and parameter constants
    private static final String PMS_ASSIGN_ACCESS = "AssignAccess";
    private static final String PMS_REMOVE_ACCESS = "RemoveAccess";


    // Return Values
    private static final Integer RET_SUCCESS = new Integer(0);
    private static final Integer RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer RET_UNKNOWN = new Integer(2);
    private static final Integer RET_TIMEOUT = new Integer(3);
    private static final Integer RET_FAILED = new Integer(4);
    private static final Integer RET_INVALID_PARAM = new Integer(5);


    /**
     * Public interface to terminate ModifyModule.
     */
    public void shutdown() {
    }

    /**
     * Public interface to handle the modify request.
     *
     * @param request: modify request from client
     * @return true if request has been handled.
     * @throws CIMException(if the request is not support or in error)
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";

        WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Entered. ");
 
        DspResults results = null;

        String classname = request.getCIMClassName();
	// This check is case-sensitive, and any other class gives false before the request type is
	// examined.
	if (!classname.equals(PMS_CLASS)) {
	    return false;
	}
	Vector paths = new Vector();
        // -------------------------------------------------------------------
        //      Process SET Claim
        // -------------------------------------------------------------------
        if (request instanceof SetRequest) {

	    // Modify is not supported for the PMS.
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Modify on PMS not supported. ");
	    // Unlike create and delete, a set request is refused with an exception instead of being
	    // returned unclaimed.
	    CIMException tmpe = new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	    tmpe.setDescription("Modify not supported");
	    throw tmpe;
          
        // -------------------------------------------------------------------
        //      Process CREATE Claim
        // -------------------------------------------------------------------
        } else if (request instanceof CreateRequest) {

	    // This modify module doesn't handle Create request.
	    WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Exiting. ");
	    return false;
   
        // -------------------------------------------------------------------
        //      Process DELETE Claim
        // -------------------------------------------------------------------
        } else if (request instanceof DeleteRequest) { 

	    // This modify module doesn't handle Delete request.
	    WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Exiting. ");
	    return false;

        } else if (request instanceof InvokeRequest) {
            WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Handling InvokeRequest. ");

	    // Cast request into invoke
	    InvokeRequest invokeRequest = (InvokeRequest)request;

	    // Get in and out parameters
	    CIMArgument[] inParams = invokeRequest.getInParams();	    
	    // The out-parameter array comes from the request and is filled in place below; this method
	    // does not allocate it.
	    CIMArgument[] outParams = invokeRequest.getOutParams();
	     
            // -------------------------------------------------------------------
            //      Process AssignAccess Claim
            // -------------------------------------------------------------------
	    if (invokeRequest.getMethodName().equals(PMS_ASSIGN_ACCESS)) {
		WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Handling AssignAccess method request. ");

		CIMObjectPath subjectPath = null;
		CIMObjectPath targetPath = null;
		CIMObjectPath privilegePath = null;

		// Process input parameters; the remaining ones are ignored
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " AssignAccess: Parsing parameters. ");
		// Only Subject, Target and Privilege are kept, each read as an object path.
		// PrivilegeGranted, Activities, ActivityQualifiers and QualifierFormats match but are
		// dropped. A parameter that is absent leaves its path null, and that null is wrapped as it
		// is in the CIMValue properties below.
		for (int i = 0; i < inParams.length; i++) {
		    if (inParams[i].getName().equals("Subject")) {
			subjectPath = (CIMObjectPath) inParams[i].getValue().getValue();
		    } else if (inParams[i].getName().equals("PrivilegeGranted")) {
		    } else if (inParams[i].getName().equals("Activities")) {
		    } else if (inParams[i].getName().equals("ActivityQualifiers")) {
		    } else if (inParams[i].getName().equals("QualifierFormats")) {
		    } else if (inParams[i].getName().equals("Target")) {
			targetPath = (CIMObjectPath) inParams[i].getValue().getValue();
		    } else if (inParams[i].getName().equals("Privilege")) {
			privilegePath = (CIMObjectPath) inParams[i].getValue().getValue();
		    }		    
		}

		// Associate Privilege with Target
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " AssignAccess: Creating AuthorizedTarget association ");
		// The association class definition is needed so that newInstance can build an instance
		// with the class's properties; it is looked up in the namespace the request was addressed
		// to.
		CIMObjectPath authTargetPath = new CIMObjectPath("SunStorEdge_DSPAuthorizedTarget");
		authTargetPath.setNameSpace(request.getObjectPath().getNameSpace());
		// getClass is asked for the full class, not local-only, with qualifiers and class origin
		// and no property filter.
		CIMClass authTargetClass = 
		    (CIMClass)((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(authTargetPath, false, true, true, null);
		// A null class ends the call with CIM_ERR_FAILED before any association has been cached.
		if (authTargetClass == null) {
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD + 
			" AssignAccess: Unable to get AuthorizedTarget class. ");
		    CIMException tmpe = 
			new CIMException(CIMException.CIM_ERR_FAILED);
		    tmpe.setDescription("Internal error: Failed getClass.");
		    throw tmpe;
		}
		// Associate Privilege with Subject
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " AssignAccess: Creating AuthorizedSubject association ");
		CIMObjectPath authSubjectPath = new CIMObjectPath("SunStorEdge_DSPAuthorizedSubject");
		authSubjectPath.setNameSpace(request.getObjectPath().getNameSpace());
		CIMClass authSubjectClass = 
		    (CIMClass)((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(authSubjectPath, false, true, true, null);
		// Neither association is cached until both classes are found, so a failure here also
		// leaves the cache unchanged.
		if (authSubjectClass == null) {
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD + 
			" AssignAccess: Unable to get AuthorizedSubject class. ");
		    CIMException tmpe =
			new CIMException(CIMException.CIM_ERR_FAILED);
		    tmpe.setDescription("Internal error: Failed getClass.");
		    throw tmpe;
		}
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " AssignAccess: Associating Privilege, Target and Subject.");
		// Both associations carry the same privilege reference: AuthorizedTarget ties it to
		// TargetElement, and AuthorizedSubject ties it to PrivilegedElement.
		CIMInstance atInst = authTargetClass.newInstance();
		CIMInstance asInst = authSubjectClass.newInstance();
		atInst.setProperty("Privilege", new CIMValue(privilegePath));
		atInst.setProperty("TargetElement", new CIMValue(targetPath));
		asInst.setProperty("Privilege", new CIMValue(privilegePath));
		asInst.setProperty("PrivilegedElement", new CIMValue(subjectPath));

		authTargetPath = atInst.getObjectPath();
		authTargetPath.setNameSpace(request.getObjectPath().getNameSpace());
		// The target association is cached first and the subject association second; the first is
		// not undone if the second call throws.
		RequestBroker.getInstance().addSyntheticCacheInstance(atInst);

		authSubjectPath = asInst.getObjectPath();
		authSubjectPath.setNameSpace(request.getObjectPath().getNameSpace());
		RequestBroker.getInstance().addSyntheticCacheInstance(asInst);
		 
		// Access is now set; set up output parameters (Privilege ref)
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " AssignAccess: Setting up output argument - Privilege ");
		CIMArgument outArg = new CIMArgument("Privilege");
		// The out argument repeats the privilege path the caller passed in; it does not refer to a
		// new object.
		CIMValue copValue = new CIMValue(privilegePath);
		outArg.setValue(copValue);
		// This assumes the request supplied an out-parameter array with at least one slot; an
		// empty array throws ArrayIndexOutOfBoundsException. The argument is named Privilege.
		outParams[0] = outArg;
	    
		// Call is complete; set results
		try {
		    // Success code 0 is set after both cache entries exist; an exception from setResults
		    // is only logged, and true is still returned.
		    WBEMDebug.trace2(CLASSNAME + "." + METHOD + " AssignAccess succeeded. ");
		    ((InvokeRequest)request).setResults(new CIMValue(RET_SUCCESS, new CIMDataType(5)));
		} catch (Exception e) {
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Exception while attempting AssignAccess. ");
		} 
		return true;
            // -------------------------------------------------------------------
            //      Process RemoveAccess Claim
            // -------------------------------------------------------------------
	    } else if (invokeRequest.getMethodName().equals(PMS_REMOVE_ACCESS)) {
		WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Handling RemoveAccess method request. ");
		// RemoveAccess is reported as handled, but no association is removed and no result value
		// is set.
		return true;
	    }

        } else {
	    WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Exiting. ");
	    return false;
        }

	// Unknown method invoked.
        WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unsupported request received. ");
	// Reached only for an InvokeRequest whose method name is neither AssignAccess nor
	// RemoveAccess.
	return false;
    }

    public ModifySunStorEdge_DSPPrivilegeManagementService(ArrayObject array) {
        super(array);
    }
}
