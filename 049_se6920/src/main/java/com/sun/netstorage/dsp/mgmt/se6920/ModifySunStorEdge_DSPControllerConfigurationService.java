/*
 * Handles CIM modify requests aimed at the controller configuration service class. Set requests
 * are rejected, Create and Delete are declined, and four Invoke methods are dispatched.
 * CreateProtocolControllerWithPorts builds a protocol controller, a copied privilege and
 * AuthorizedTarget/AuthorizedSubject links only in the RequestBroker's synthetic cache, with
 * nothing posted to the device. AttachDevice, DetachDevice and DeleteProtocolController turn their
 * arguments into "key=value" tokens through the build*Params helpers, post them to a device page
 * through DevComm, and map the result code. They then reload cache pages or prune the cached model
 * through removeMappingModel, deleteModel or removeTempObjectsFromSynCache. The RequestBroker
 * singleton cache and the static privilege key counter are shared across all requests.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Calendar;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;

public class ModifySunStorEdge_DSPControllerConfigurationService extends ModifyModule {

    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageConfigurationService";

    /**
     * Only requests whose CIM class name equals this string are handled; handleRequest returns
     * false for every other class before looking at the request type.
     */
    private static String CCS_CLASS = "SunStorEdge_DSPControllerConfigurationService";

    /**
     * Class of the controller built by CreateProtocolControllerWithPorts; the same string is also
     * written into that controller's CreationClassName property.
     */
    private static String SCSIPC_CLASS  = "SunStorEdge_DSPSCSIProtocolController";

    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";

    /**
     * Association linking a controller (Antecedent role) to a volume (Dependent role);
     * DetachDevice reads its DeviceNumber property, and removeMappingModel deletes it.
     */
    private static String PCUNIT_CLASS = "SunStorEdge_DSPProtocolControllerForUnit";

    /**
     * AuthorizedTarget links a privilege to the element it covers (a controller or a volume), and
     * AuthorizedSubject links a privilege to an initiator; most lookups in this class walk through
     * these two associations.
     */
    private static String AUTHORIZED_TARGET_CLASS  = "SunStorEdge_DSPAuthorizedTarget";

    private static String AUTHORIZED_SUBJECT_CLASS = "SunStorEdge_DSPAuthorizedSubject";

    private static String PRIVILEGE_CLASS = "SunStorEdge_DSPPrivilege";

    /**
     * deleteModel removes the first instance of this association in which the controller plays the
     * Dependent role.
     */
    private static String CONCRETE_DEPEND_CLASS = "SunStorEdge_DSPConcreteDependency";

    private static String PROTOCOL_FOR_PORT_CLASS = "SunStorEdge_DSPProtocolControllerForPort";

    /**
     * Powers of 1024, each built from the previous one: VOL_SIZE_MB = 1048576.0, and VOL_SIZE_GB =
     * 1073741824.0.
     */
    private static final double VOL_SIZE_KB = 1024.0;
    private static final double VOL_SIZE_MB = VOL_SIZE_KB * 1024.0;
    private static final double VOL_SIZE_GB = VOL_SIZE_MB * 1024.0;
    private static final double VOL_SIZE_TB = VOL_SIZE_GB * 1024.0;

    /**
     * Keys for the tokens posted to lunMap.htm by AttachDevice; each token is a single "key=value"
     * string, for example "lun=26" or "accessLevel=readwrite".
     */
    private static final String AD_CR_SERVER_ID   = "serverWWN";
    private static final String AD_CR_DEVICE_ID   = "deviceWWN";
    private static final String AD_CR_LUN         = "lun";
    private static final String AD_CR_DEVICE_TYPE = "deviceType";
    private static final String AD_CR_ACCESS_LEVEL = "accessLevel";
    private static final String AD_CR_FCTARG_NAME = "targetName";
    /**
     * Keys for the tokens posted to lunUnMap.htm by DetachDevice, and keys for the tokens posted
     * to fcTargDel.htm by DeleteProtocolController.
     */
    private static final String   DD_CR_SERVER_ID   = "serverWWN";
    private static final String   DD_CR_LUN         = "lun";
    private static final String   PD_CR_TARG_NAME   = "fcTargName";
    private static final String   PD_CR_VSD_NAME    = "vsdName";
    /**
     * Result codes for CreateProtocolControllerWithPorts; each LOWER/UPPER pair bounds a reserved
     * or vendor range, and the top bound, 65535, is the largest 16-bit unsigned value.
     */
    private static final Integer PC_CR_RET_SUCCESS = new Integer(0);
    private static final Integer PC_CR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer PC_CR_RET_UNSPEC_ERROR  = new Integer(2);
    private static final Integer PC_CR_RET_TIMEOUT = new Integer(3);
    private static final Integer PC_CR_RET_FAILED  = new Integer(4);
    private static final Integer PC_CR_RET_INVALID_PARAM  = new Integer(5);
    private static final Integer PC_CR_RET_DMTF_RESV_LOWER_LIMIT = new Integer(6);
    private static final Integer PC_CR_RET_DMTF_RESV_UPPER_LIMIT = new Integer(4095);
    private static final Integer PC_CR_RET_ID_PARAM_MISSING_OR_NOT_UNIQUE = new Integer(4096);
    private static final Integer PC_CR_RET_HW_IMPL_REQ_NULL_PORTS_PARAMS = new Integer(4097);
    private static final Integer PC_CR_RET_BUSY =  new Integer(4098);
    private static final Integer PC_CR_RET_METHOD_RESV_LOWER_LIMIT = new Integer(4099);
    private static final Integer PC_CR_RET_METHOD_RESV_UPPER_LIMIT = new Integer(32767);
    private static final Integer PC_CR_RET_VEND_SPEC_LOWER_LIMIT =  new Integer(32768);
    private static final Integer PC_CR_RET_VEND_SPEC_UPPER_LIMIT =  new Integer(65535);
    /**
     * Result codes for AttachDevice; the code numbers differ from the controller set above past
     * 4095, for example BUSY is 4100 here but 4098 there.
     */
    private static final Integer AD_CR_RET_SUCCESS = new Integer(0);
    private static final Integer AD_CR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer AD_CR_RET_UNSPEC_ERROR  = new Integer(2);
    private static final Integer AD_CR_RET_TIMEOUT = new Integer(3);
    private static final Integer AD_CR_RET_FAILED  = new Integer(4);
    private static final Integer AD_CR_RET_INVALID_PARAM  = new Integer(5);
    private static final Integer AD_CR_RET_DMTF_RESV_LOWER_LIMIT = new Integer(6);
    private static final Integer AD_CR_RET_DMTF_RESV_UPPER_LIMIT = new Integer(4095);
    private static final Integer AD_CR_RET_INVALID_LOGICAL_DEVICE_INST = new Integer(4096);
    private static final Integer AD_CR_RET_DEVICE_NUMBER_CONFLICT = new Integer(4097);
    private static final Integer AD_CR_RET_DEV_NUM_MUST_BE_PROVIDED = new Integer(4098);
    private static final Integer AD_CR_RET_HW_IMP_REQUIRES_NULL_DEV_NUM = new Integer(4099);
    private static final Integer AD_CR_RET_BUSY =  new Integer(4100);
    private static final Integer AD_CR_RET_METHOD_RESV_LOWER_LIMIT = new Integer(4101);
    private static final Integer AD_CR_RET_METHOD_RESV_UPPER_LIMIT = new Integer(32767);
    private static final Integer AD_CR_RET_VEND_SPEC_LOWER_LIMIT = new Integer(32768);
    private static final Integer AD_CR_RET_VEND_SPEC_UPPER_LIMIT =  new Integer(65535);
    /**
     * Result codes for DetachDevice; DeleteProtocolController reuses DD_CR_RET_SUCCESS when its
     * post succeeds.
     */
    private static final Integer DD_CR_RET_SUCCESS = new Integer(0);
    private static final Integer DD_CR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer DD_CR_RET_UNSPEC_ERROR  = new Integer(2);
    private static final Integer DD_CR_RET_TIMEOUT = new Integer(3);
    private static final Integer DD_CR_RET_FAILED  = new Integer(4);
    private static final Integer DD_CR_RET_INVALID_PARAM  = new Integer(5);
    private static final Integer DD_CR_RET_DMTF_RESV_LOWER_LIMIT = new Integer(6);
    private static final Integer DD_CR_RET_DMTF_RESV_UPPER_LIMIT = new Integer(4095);
    private static final Integer DD_CR_RET_LOG_DEV_NOT_ASSOC_W_CNTRL = new Integer(4096);
    private static final Integer DD_CR_RET_BUSY =  new Integer(4097);
    private static final Integer DD_CR_RET_METHOD_RESV_LOWER_LIMIT = new Integer(4098);
    private static final Integer DD_CR_RET_METHOD_RESV_UPPER_LIMIT = new Integer(32767);
    private static final Integer DD_CR_RET_VEND_SPEC_LOWER_LIMIT = new Integer(32768);
    private static final Integer DD_CR_RET_VEND_SPEC_UPPER_LIMIT =  new Integer(65535);

    /**
     * Cache pages reloaded after a mapping change, each with a query that names one object: the
     * volume page with "samVolume_SetByWwn=<wwn>", and the initiator page with
     * "samFcTarget_SetCurrentByInitiatorWWN=<wwn>".
     */
    private static final String VOLUME_XML_PAGE    = "volume.xml";
    private static final String INITIATOR_XML_PAGE = "initor.xml";


    // Keys for the Hosted Service Instances
    private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";
    /**
     * HostedService association used to find the domain hosting this service: the service plays
     * Dependent, and the domain plays Antecedent.
     */
    private static String HOSTED_SERVICE_CLASS   = "SunStorEdge_DSPHostedService";
    private static String HOSTED_SERVICE_SERVICE = "Dependent";
    private static String HOSTED_SERVICE_SYSTEM  = "Antecedent";
    /**
     * Role names in the controller-for-unit association: the controller is the Antecedent, and the
     * volume is the Dependent.
     */
    private static String PC_FOR_UNIT_CONTROLLER = "Antecedent";
    private static String PC_FOR_UNIT_VOLUME = "Dependent";
    /**
     * Role names in AuthorizedTarget and AuthorizedSubject; both point at the privilege through a
     * property named Privilege.
     */
    private static String AUTH_TARG_PRIV = "Privilege";
    private static String AUTH_TARG_ELEMENT = "TargetElement";
    private static String AUTH_SUBJ_PRIV = "Privilege";
    private static String AUTH_SUBJ_ELEMENT = "PrivilegedElement";
    private static String ANTECEDENT = "Antecedent";
    private static String DEPENDENT = "Dependent";
    private static String ELEMENT_NAME   = "ElementName";

    private static String INSTANCE_ID = "InstanceID";
    private static String DEVICE_ID = "DeviceID";


    public void shutdown() {
    }

    /**
     * Last privilege key handed out; it is static, so all instances share it, and it is read and
     * written only inside the synchronized nextPrivilegeKey.
     */
    private static long lastPrivilegeKey = 0;

    /**
     * Returns the clock time in milliseconds but never a value at or below the previous one. For
     * example, two calls within millisecond 1000 return 1000 and then 1001, and a clock that steps
     * back to 900 still yields 1002. Keys are therefore strictly increasing within one process.
     */
    private static synchronized long nextPrivilegeKey() {
        long now = Calendar.getInstance().getTimeInMillis();
        if (now <= lastPrivilegeKey) {
            now = lastPrivilegeKey + 1;
        }
        lastPrivilegeKey = now;
        return now;
    }


    /**
     * Returns true when this module has handled the request, after setting its result and any
     * output arguments. Returns false when the class or method is not one it handles.
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {
      final String METHOD = "handleRequest";
        // tokens is a Vector of String(param name) = String(param value)
        String classname = request.getCIMClassName();
        // The class-name check comes first, so requests for other classes never reach the
        // request-type branches.
        if (!classname.equals(CCS_CLASS)) {
            return false;
        }

        DspResults  results = null;
        Vector      tokens = new Vector();
        Vector		serverWwns = new Vector();
        Vector		mapPermissions = new Vector();
        Vector		initiators = new Vector();
        Vector		protocol = new Vector();
        Vector 		volumeWwn = new Vector();



        // Set is rejected with CIM_ERR_NOT_SUPPORTED, while Create and Delete fall through with
        // false.
        if (request instanceof SetRequest) {
	    Trace.error(this, METHOD, " Modify on CCS not supported. ");
	    CIMException tmpe = new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	    tmpe.setDescription("Modify not supported");
	    throw tmpe;
        } else if (request instanceof CreateRequest) {
            return false;
        } else if ((request instanceof DeleteRequest)) {
            return false;
        } else if (request instanceof InvokeRequest) {
            // Special Invoke case of a CreateInstance call made through Invoke instead of a CreateInstance

	        CIMArgument cimParams[] = ((InvokeRequest) request).getInParams();
	        // Output arguments are written into this caller-supplied array at index 0.
	        // AttachDevice checks its length first, but CreateProtocolControllerWithPorts writes
	        // index 0 without a check, so that caller must pass an array of at least length one.
	        CIMArgument[] outParams = ((InvokeRequest) request).getOutParams();

	        // The new controller, privilege and associations exist only in the synthetic cache. A
	        // later AttachDevice posts them to the device, or DeleteProtocolController removes
	        // them from the cache.
	        if (((InvokeRequest) request).getMethodName().equals("CreateProtocolControllerWithPorts")) {

                CIMObjectPath privilegePath = null;
                CIMObjectPath identityPath = null;

		        // Retrieve the protocol conrtoller class
                CIMObjectPath pcPath = new CIMObjectPath(SCSIPC_CLASS);
		    pcPath.setNameSpace(request.getObjectPath().getNameSpace());
		    // The controller class is fetched in the request's namespace; a null class is turned
		    // into CIM_ERR_FAILED rather than continuing with no template.
		    CIMClass pcClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                pcPath, false, true, true, null);
		    if (pcClass == null) {
		        CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
			    tmpe.setDescription("Internal error: Failed getClass.");
			    throw tmpe;
		    }
		    CIMInstance pcInstance = pcClass.newInstance();

                // Create the Instance of the PC Class.  It is added to the Repository Cache
                // before the AuthorizedTarget and AuthorizedSubject instances are created.
        		for (int i=0; i < cimParams.length; i++) {
        		  // Ports and Protocol are accepted but ignored, and Privilege and Identity only
        		  // record paths for later. ElementName alone fills the controller's properties,
        		  // so without an ElementName argument the controller gets no key values.
        		  if (cimParams[i].getName().equals("Ports") || cimParams[i].getName().equals("Protocol")) {
        		  } else if (cimParams[i].getName().equals("Privilege")) {
        		    privilegePath = (CIMObjectPath)cimParams[i].getValue().getValue();
        		  } else if (cimParams[i].getName().equals("Identity")) {
        		    identityPath = (CIMObjectPath)cimParams[i].getValue().getValue();
        		  } else if (cimParams[i].getName().equals("ElementName")) {
        		    // Update the ProtocolInstance
        		    String propName = cimParams[i].getName();
			        // enValue is reused below as DeviceID, so both properties carry the same
			        // value. For example, ElementName "hostA" gives DeviceID "hostA", which
			        // AttachDevice later posts as "targetName=hostA".
			        CIMValue enValue = new CIMValue(cimParams[i].getValue().getValue(),
				      cimParams[i].getType());

        		    pcInstance.setProperty(propName, enValue);
        		    CIMProperty property  = pcInstance.getProperty(propName);
        		    pcInstance.updatePropertyValue(property);


        		    // Set the SystemCreationClassName in the Protocol Controller
        		    CIMObjectPath sccPath = new CIMObjectPath("SunStorEdge_DSPStorageDomain");
        		    sccPath.setNameSpace(request.getObjectPath().getNameSpace());
        		    String propName1 = new String("SystemCreationClassName");
                    CIMValue val1 = new CIMValue("SunStorEdge_DSPStorageDomain");
                    pcInstance.setProperty(propName1, val1);

                    CIMProperty prop1  = pcInstance.getProperty(propName1);
                    pcInstance.updatePropertyValue(prop1);

        		    // Set the SystemName in the Protocol Controller
        		    String propName2 = new String("SystemName");
                    // SystemName comes from the SystemName key of the request path through
                    // getDomain; the temporary property named "Name" only wraps that string into a
                    // CIMValue.
                    CIMProperty nameProp2 = new CIMProperty("Name",
					   new CIMValue(getDomain(request)));
			        CIMValue val2 = nameProp2.getValue();
                    pcInstance.setProperty(propName2, val2);

                    CIMProperty prop2  = pcInstance.getProperty(propName2);
                    pcInstance.updatePropertyValue(prop2);

                    // set the CreationClassName in the PC
                    String propName3 = new String("CreationClassName");
                    String valName3 = SCSIPC_CLASS;
                    CIMValue val3 = new CIMValue(valName3);
                    pcInstance.setProperty(propName3, val3);

                    CIMProperty prop3  = pcInstance.getProperty(propName3);
                    pcInstance.updatePropertyValue(prop3);

                    // Set the DeviceID in the PC
                    String propName4 = new String("DeviceID");
                    pcInstance.setProperty(propName4, enValue);

                    CIMProperty prop4  = pcInstance.getProperty(propName4);
                    pcInstance.updatePropertyValue(prop4);

                    // Set the MaxUnitsControlled in the PC
                    String propName5 = new String("MaxUnitsControlled");
                    // Every controller created here allows 255 units.
                    UnsignedInt32 valName5 = new UnsignedInt32(255);
                    CIMValue val5 = new CIMValue(valName5);
                    pcInstance.setProperty(propName5, val5);

                    CIMProperty prop5  = pcInstance.getProperty(propName5);
                    pcInstance.updatePropertyValue(prop5);
                  }
                }

        		getSystem();
        		// The path is taken after the loop so that it is built from the key properties
        		// just set; taken earlier, it would lack the keys that the associations below
        		// reference.
        		pcPath = pcInstance.getObjectPath();
	                pcPath.setNameSpace(request.getObjectPath().getNameSpace());
        		// The controller enters the cache before the AuthorizedTarget that points at it is
        		// built and cached.
        		RequestBroker.getInstance().addSyntheticCacheInstance(pcInstance);

                // Create the AuthorizedTarget and AuthorizedSubject instances
        		CIMObjectPath authTargetPath = new CIMObjectPath(AUTHORIZED_TARGET_CLASS);
        		authTargetPath.setNameSpace(request.getObjectPath().getNameSpace());
        		CIMClass authTargetClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                authTargetPath, false, true, true, null);
		    if (authTargetClass == null) {
		        CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
			    tmpe.setDescription("Internal error: Failed getClass.");
			    throw tmpe;
		    }

        		CIMObjectPath authSubjectPath = new CIMObjectPath(AUTHORIZED_SUBJECT_CLASS);
        		authSubjectPath.setNameSpace(request.getObjectPath().getNameSpace());
       		    CIMClass authSubjectClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                authSubjectPath, false, true, true, null);
		    if (authSubjectClass == null) {
		        CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
			    tmpe.setDescription("Internal error: Failed getClass.");
			    throw tmpe;
		    }
                // The caller's Privilege instance serves as a template; its properties are copied
                // into a fresh instance below, so the template itself is never altered or linked.
                CIMInstance privInst = RequestBroker.getInstance().findInstance(privilegePath);

                // Create the new privilege instance
		        privilegePath.setNameSpace("\\root\\se6x20\\");

		        CIMClass privilegeClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                privilegePath, false, true, true, null);

                if (privilegeClass == null) {
                  Trace.error(this, METHOD, " Unable to get Privilege Class. ");

                  CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                  tmpe.setDescription("Internal error: Failed getClass.");
                  throw tmpe;
                }

                // The copy would carry the template's InstanceID, so the key is replaced next to
                // make the new privilege a distinct instance.
                CIMInstance newPriv = privilegeClass.newInstance();
                newPriv.updatePropertyValues(privInst.getProperties());

		        CIMProperty keyProp = newPriv.getProperty("InstanceID");

                // The new InstanceID is the current clock time in milliseconds as a decimal
                // string, for example "1700000000000", raised past the previous value when
                // needed so each key is distinct. It keeps the key property's declared type.
                CIMValue keyValue = new CIMValue(Long.toString(
						 nextPrivilegeKey()),
						 keyProp.getType());
                keyProp.setValue(keyValue);
                newPriv.updatePropertyValue(keyProp);


        		// The Identity argument names the initiator instance, which becomes the
        		// PrivilegedElement of the new AuthorizedSubject.
        		CIMInstance idInst = RequestBroker.getInstance().findInstance(identityPath);

        		CIMInstance atInst = authTargetClass.newInstance();
        		CIMInstance asInst = authSubjectClass.newInstance();
        		// Both associations reference newPriv's path, so this must come after the
        		// InstanceID update; otherwise they would point at the template's key.
        		atInst.setProperty("Privilege", new CIMValue(newPriv.getObjectPath()));
        		atInst.setProperty("TargetElement",  new CIMValue(pcInstance.getObjectPath()));
        		asInst.setProperty("Privilege", new CIMValue(newPriv.getObjectPath()));
        		asInst.setProperty("PrivilegedElement", new CIMValue(idInst.getObjectPath()));

    			// Each association path gets the request namespace before the association is
    			// cached, and the new privilege is cached last.
    			authTargetPath = atInst.getObjectPath();
        		authTargetPath.setNameSpace(request.getObjectPath().getNameSpace());
        		RequestBroker.getInstance().addSyntheticCacheInstance(atInst);

    			authSubjectPath = asInst.getObjectPath();
        		authSubjectPath.setNameSpace(request.getObjectPath().getNameSpace());
        		RequestBroker.getInstance().addSyntheticCacheInstance(asInst);
        		RequestBroker.getInstance().addSyntheticCacheInstance(newPriv);

                // Return parameter setup
        		CIMArgument outArg = new CIMArgument("ProtocolController");
                CIMValue copValue = new CIMValue(pcInstance.getObjectPath());
                outArg.setValue(copValue);


		        outParams[0] = outArg;

		        //set the return code
		        ((InvokeRequest) request).setResults(new CIMValue(PC_CR_RET_SUCCESS,
		                new CIMDataType (5)));
                return true;

	        }
	        else if (((InvokeRequest) request).getMethodName().equals("AttachDevice")) {

                // Collects the caller's DeviceNumber exactly as given (hex text), so the same text
                // can be echoed back as the output DeviceNumber.
                StringBuffer devNum = new StringBuffer();

                // Fills tokens with the targetName, deviceWWN, lun and deviceType tokens. It also
                // adds one serverWWN token, one accessLevel token and one initiator instance per
                // initiator found, all at the same index of their vectors.
                buildAttachDeviceParams(cimParams, tokens, serverWwns, mapPermissions, initiators, protocol,
                    (InvokeRequest) request, volumeWwn, devNum);

        		String page = new String("lunMap.htm");

        		//Post the lunMap.htm page

        		ListIterator serverWwnIter = serverWwns.listIterator();
        		ListIterator mapPermissionsIter = mapPermissions.listIterator();
        		while (serverWwnIter.hasNext()) {
        			String serverWwnString = (String)serverWwnIter.next();
        			String permissionString = (String)mapPermissionsIter.next();
        			// Each post brackets the fixed tokens with one server and one permission. For
        			// example, [T,D,L,DT] becomes [S,T,D,L,DT] and then [S,T,D,L,P,DT]. Removing
        			// index 0 and then index 3 (where P has shifted) restores [T,D,L,DT] for the
        			// next initiator.
        			tokens.insertElementAt(serverWwnString, 0);
        			tokens.insertElementAt(permissionString, 4);
        			// results keeps the first failed post, or the last post when all succeeded.
        			// With no initiators, no post is made and results stays null.
        			DspResults postResults = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);
        			if (results == null || results.requestSucceeded())
        				results = postResults;
        			tokens.removeElementAt(0);
        			tokens.removeElementAt(3);
        		}

                // Remove Synthetic Cache Objects
                removeTempObjectsFromSynCache(initiators, (CIMObjectPath)protocol.get(0), (InvokeRequest)request);

		        // On success the DeviceNumber output echoes the caller's hex text, for example
		        // "1A", not the decimal "26" that was posted.
		        if (results != null && results.requestSucceeded()) {
		            ((InvokeRequest) request).setResults(new CIMValue(AD_CR_RET_SUCCESS,
				    new CIMDataType(5)));

		            if (outParams.length >= 1) {
		                // Update the DeviceNumber value
                        Trace.info(this, METHOD, "  Updating parm 1 with DeviceNumber information");

		                outParams[0] = new CIMArgument("DeviceNumber",
						   new CIMValue(devNum.toString()));
				}
		        } else {

                    // A failed post reports the DSP code mapped through DspUtil. When no post was
                    // made at all (no initiators), results is null and NOT_SUPPORTED is reported.
                    // In both cases DeviceNumber is returned as null.
                    if (results != null) {
		                ((InvokeRequest) request).setResults(new CIMValue(new Integer(
				    DspUtil.mapDSPReturnCode(results.getReturnCode())),
				    new CIMDataType(5)));
		                if (outParams.length >= 1) {
		                    outParams[0] = new CIMArgument("DeviceNumber", null);
				}

				    } else {
		                ((InvokeRequest) request).setResults(new CIMValue(AD_CR_RET_NOT_SUPPORTED,
				        new CIMDataType(5)));

		                if (outParams.length >= 1) {
		                    outParams[0] = new CIMArgument("DeviceNumber", null);
				        }

				    }
				}

		        // reload the volume in the cache
                page = new String(VOLUME_XML_PAGE + "?samVolume_SetByWwn=" + (String)volumeWwn.get(0));
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                // reload the initiators in the cache
                for (int l = 0; l < serverWwns.size(); l++) {
                    String token = (String) serverWwns.get(l);
                    // Each entry has the form "serverWWN=<id>", so tns[1] is the id. For example,
                    // "serverWWN=abc" reloads the initiator page for "abc".
                    String[] tns =  token.split("=");
		            page = new String(INITIATOR_XML_PAGE + "?samFcTarget_SetCurrentByInitiatorWWN=" + tns[1]);
                    RequestBroker.getInstance().reloadCachePage(getSystem(), page);
                }
                return true;

            } else if (((InvokeRequest) request).getMethodName().equals("DetachDevice")) {

                // These two paths are kept so that, after a successful post, removeMappingModel
                // can prune the cached model for exactly this controller and volume pair.
                CIMObjectPath pcPath = null;
        		CIMObjectPath volPath = null;

        		for (int i=0; i < cimParams.length; i++) {
        		  String paramName = cimParams[i].getName().toString();
        		  if (paramName.equals("ProtocolController")) {
        		    CIMValue theValue = cimParams[i].getValue();
        		    pcPath = (CIMObjectPath)theValue.getValue();
        		  }  else if (paramName.equals("Device")) {
        		    CIMValue theValue = cimParams[i].getValue();
        		    volPath = (CIMObjectPath)theValue.getValue();
        		  }
        		}


        		// Adds two tokens, serverWWN and lun; either value is an empty string when its
        		// lookup finds nothing.
        		buildDetachDeviceParams(cimParams, tokens, ((InvokeRequest) request));

			    String page = new String("lunUnMap.htm");

			    //Post the lunUnMap.htm page
	            results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

		        // On success only the mapping between these two objects is pruned from the cache.
		        // On failure the whole cache for the system is invalidated, because the device
		        // state is then unknown.
		        if (results.requestSucceeded()) {
		            ((InvokeRequest) request).setResults(
					new CIMValue(DD_CR_RET_SUCCESS,
						     new CIMDataType(5)));

			        // Update the mapping model
			        removeMappingModel(pcPath, volPath);
		        } else {
		            ((InvokeRequest) request).setResults(
					new CIMValue(
						     new Integer(DspUtil.mapDSPReturnCode(
						     results.getReturnCode())),
						     new CIMDataType(5)));
			        RequestBroker.getInstance().invalidateCache(getSystem());
		        }
			    return true;

            } else if (((InvokeRequest) request).getMethodName().equals("DeleteProtocolController")) {

                // A false result means the controller existed only in the synthetic cache and has
                // already been removed, so success is reported without posting anything.
                if (buildDeleteControllerParams(cimParams, tokens, ((InvokeRequest) request))) {
                    String page = new String("fcTargDel.htm");

                    //Post the fcTargDel.htm page
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    if (results.requestSucceeded()) {
                        ((InvokeRequest) request).setResults(new CIMValue(DD_CR_RET_SUCCESS,
                                new CIMDataType (5)));
                    } else {
                        ((InvokeRequest) request).setResults(new CIMValue(
				    new Integer(DspUtil.mapDSPReturnCode(
								  results.getReturnCode())),
				    new CIMDataType (5)));
                    }
                    // The cache is invalidated after the post whether it succeeded or failed.
                    RequestBroker.getInstance().invalidateCache(getSystem());
                } else {
		    ((InvokeRequest) request).setResults(new CIMValue(PC_CR_RET_SUCCESS,
				    new CIMDataType (5)));
		}
		    return true;

            } else {

                return false;

            }

        }
        return false;
    }

    // Parse the cimParams into name value pairs and store on the result vector.
    private void buildAttachDeviceParams(CIMArgument[] cimParams, Vector nvPairs, Vector serverWwns,
        Vector mapPermissions, Vector initiators, Vector protocol,
        InvokeRequest req, Vector volumeWwn, StringBuffer newDevNum)
        throws CIMException {
	    // deviceWwn and lun stay empty strings when their arguments are absent, giving tokens such
	    // as "lun=".
	    String deviceWwn = new String();
	    String lun = new String();
	    CIMObjectPath protocolPath = null;
	    String deviceType = new String("vol");
	    String namespace = req.getObjectPath().getNameSpace();
	    for (int i=0; i < cimParams.length; i++) {
	        String paramName = cimParams[i].getName().toString();
	        // For example, DeviceNumber "1A" gives lun "26", while newDevNum keeps "1A". Non-hex
	        // input stops the whole request with CIM_ERR_INVALID_PARAMETER.
	        if (paramName.equals("DeviceNumber")) {
                // the input DeviceNumber is in hex format.  convert it to integer string
                String tmpLun = DspUtil.unquote(cimParams[i].getValue().toString()); 

                lun = convertHexDeviceNumberToIntStr(tmpLun);

               
                newDevNum.append(tmpLun);
	      } else if (paramName.equals("ProtocolController")) {
	          // The path is also stored in protocol so the caller can remove the synthetic objects
	          // after posting.
	          protocolPath = (CIMObjectPath)cimParams[i].getValue().getValue();
	          protocol.add(protocolPath);
	      } else if (paramName.equals("Device")) {
	  	      // The Device argument is resolved through the cache, and its DeviceID becomes the
	  	      // device WWN that is both posted and used for the volume page reload.
	  	      CIMInstance devInst = RequestBroker.getInstance().findInstance(
		          (CIMObjectPath)cimParams[i].getValue().getValue());
  	          deviceWwn = devInst.getProperty("DeviceID").getValue().getValue().toString();
  	          volumeWwn.add(deviceWwn);
	      }
	    }

	    // The controller is looked up after the loop, so the order of the arguments does not
	    // matter. If the controller is not found, no targetName token is added and no initiators
	    // are gathered, so the caller makes no post.
	    CIMInstance pcInst = RequestBroker.getInstance().findInstance(protocolPath);

	    if (pcInst != null) {
	        nvPairs.add(new String(AD_CR_FCTARG_NAME + "=" +
		      (pcInst.getProperty("DeviceID").getValue().getValue())));

	        // Loop through the Privilege Instances associated with the PC to loop up the
	        // Initiators.
	        CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);
      	    CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);
      	    CIMInstance atInst = authTargetClass.newInstance();
      	    CIMInstance asInst = authSubjectClass.newInstance();

    		CIMObjectPath authTargetPath = atInst.getObjectPath();
    		authTargetPath.setNameSpace(namespace);

    		CIMObjectPath pcPath =  pcInst.getObjectPath();
    		pcPath.setNameSpace(namespace);

    		// Controller to privilege: these are the privileges whose AuthorizedTarget has this
    		// controller as its TargetElement.
    		CIMInstance[] privileges = RequestBroker.getInstance().associators(
                                       authTargetPath,
                				       pcPath,
				                       new String("SunStorEdge_DSPPrivilege"),
				                       new String("TargetElement"),
				                       new String("Privilege"),
                                       false, true, null);

            CIMObjectPath authSubjPath = asInst.getObjectPath();
    		authSubjPath.setNameSpace(namespace);

    		for (int j = 0; j < privileges.length; j++) {
                CIMObjectPath privPath= privileges[j].getObjectPath();
        		privPath.setNameSpace(namespace);

        		// The full privilege instance is fetched so that its Activities array can be read.
        		CIMInstance privilegeInst = RequestBroker.getInstance().getInstance(
		                                    privPath,
        					                false,
        					                true,
        					                false,
        					                null,
        					                null);
        		// Determine read/write
        		Vector permVector = (Vector)privilegeInst.getProperty("Activities").getValue().getValue();

        		boolean read = false;
        		boolean write = false;
        		// An Activities value of 5 sets read, and a value of 6 sets write; any other value
        		// is ignored.
        		for (int k =0; k < permVector.size(); k++) {
        			UnsignedInt16 permValue = (UnsignedInt16)permVector.get(k);
        			if (permValue.intValue() == 5) read = true;
        			if (permValue.intValue() == 6) write = true;
        		}

        		// look up HardwareID for serverWwn
        		CIMInstance[] tmpInitiators = RequestBroker.getInstance().associators(
      										  authSubjPath,
                		                          privPath,
      							          new String("SunStorEdge_DSPStorageHardwareID"),
      							          new String("Privilege"),
      							          new String("PrivilegedElement"),
      							          false, true, null);

            	if (tmpInitiators != null) {
        			for (int k=0; k<tmpInitiators.length; k++) {
        			    initiators.add(tmpInitiators[k]);
        				serverWwns.add(new String(AD_CR_SERVER_ID + "=" +
				   tmpInitiators[k].getProperty("InstanceID").getValue().getValue().toString()));
                    	// For example, Activities {5,6} gives readwrite, while {5} alone, {6}
                    	// alone or an empty array gives readonly.
                    	if (read && write) {
                    		mapPermissions.add(new String (AD_CR_ACCESS_LEVEL + "=readwrite"));
                    	} else {
                    		mapPermissions.add(new String (AD_CR_ACCESS_LEVEL + "=readonly"));
                    	}
                    }
                }
            }

 	        // Now check the read/write accesses for devices under a server
            for (int l = 0; l < initiators.size(); l++ ) {
                CIMInstance curInitiator = (CIMInstance)initiators.get(l);
        		CIMInstance[] privs = RequestBroker.getInstance().associators(
                    authSubjPath,
                    curInitiator.getObjectPath(),
                    new String("SunStorEdge_DSPPrivilege"),
                    new String("PrivilegedElement"),
                    new String("Privilege"), false, true, null);

            	// Initiators linked to a single privilege keep the access level chosen in the
            	// first pass.
            	if (privs.length > 1) {

            	    for (int m = 0; m < privs.length; m++) {
            		    CIMInstance curPrivilege = privs[m];
            			// Determine read/write
            			Vector permVector = (Vector)curPrivilege.getProperty("Activities").getValue().getValue();

            			boolean read = false;
            			boolean write = false;
              			for (int n =0; n < permVector.size(); n++) {
                			UnsignedInt16 permValue = (UnsignedInt16)permVector.get(n);
            				if (permValue.intValue() == 5) read = true;
                			if (permValue.intValue() == 6) write = true;
                		}

    		            // Get the volumes for this privilege
                		if (!write) {
                		    CIMInstance[] volumes = RequestBroker.getInstance().associators(
                        								authTargetPath,
                        								curPrivilege.getObjectPath(),
                        								new String("SunStorEdge_DSPStorageVolume"),
                        								new String("Privilege"),
                        								new String("TargetElement"),
                        								false, true, null);

    		                if (volumes != null) {
        		                for (int n = 0; n < volumes.length; n++) {
                    	            CIMInstance curVol = volumes[n];
                                    String curWwn = curVol.getProperty("DeviceID").getValue().getValue().toString();
                                    if (curWwn.equals(deviceWwn)) {
                                	    // Removing and reinserting at l keeps the vector the same
                                	    // length, so its alignment with serverWwns is kept.
                                	    mapPermissions.remove(l);
                                	    mapPermissions.insertElementAt(new String(AD_CR_ACCESS_LEVEL + "=readonly"), l);
                                        }
                            	}
                			}
                		}
            	    }
            	}
	        }
	    }

	    // These three tokens follow any targetName token; handleRequest then inserts and removes
	    // the per-initiator tokens around them by index.
	    nvPairs.add(new String(AD_CR_DEVICE_ID + "=" + deviceWwn));
	    nvPairs.add(new String(AD_CR_LUN + "=" + lun));
	    nvPairs.add(new String(AD_CR_DEVICE_TYPE + "=" + deviceType));

    }




    // Convert the hexDeviceNumber string to integer decimal number string
    private String convertHexDeviceNumberToIntStr (String hexDeviceNumber) 
        throws CIMException
    {
        final String METHOD = "convertHexDeviceNumberToIntStr";

        String result = "";
        try {
            // Parses base 16 and prints base 10. For example, "ff" gives "255" and "-1" gives
            // "-1". Empty text, non-hex text, or values above the int range such as "80000000"
            // raise CIM_ERR_INVALID_PARAMETER naming DeviceNumber.
            result = Integer.toString(Integer.parseInt(hexDeviceNumber, 16));
        } catch (NumberFormatException nfe) {
            Trace.error(this, METHOD, " DeviceNumver is not a hexadecimal number  ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            String[] arg = {"DeviceNumber"};
            tmpe.setParams(arg);
            tmpe.setDescription("DeviceNumver is not a hexadecimal number");
	        throw tmpe;
        }

        return result;  
    }
        
    /**
     * Produces exactly two tokens, serverWWN and lun. The server is found by walking controller,
     * AuthorizedTarget, Privilege, AuthorizedSubject and initiator, and the lun comes from the
     * controller-for-unit association between the controller and the device.
     */
    private void buildDetachDeviceParams(CIMArgument[] cimParams, Vector nvPairs, InvokeRequest req)
        throws CIMException {

	Vector					initiators = new Vector();
        
	String					serverWwn = new String();
	String					lun = new String();
	String					namespace = req.getObjectPath().getNameSpace();
	CIMInstance				pcInst = null;
	CIMInstance				devInst = null;

	for (int i=0; i < cimParams.length; i++) {
	    String paramName = cimParams[i].getName().toString();

	    if (paramName.equals("ProtocolController")) {
		CIMValue theValue = cimParams[i].getValue();
		CIMObjectPath thePath = (CIMObjectPath)theValue.getValue();
		pcInst = RequestBroker.getInstance().findInstance(thePath);
	    } else if (paramName.equals("Device"))
		{
		   CIMValue theValue = cimParams[i].getValue();
		   CIMObjectPath thePath = (CIMObjectPath) theValue.getValue();
		   devInst = RequestBroker.getInstance().findInstance(thePath);
		}
	}

	CIMObjectPath	pcPath = null;
	CIMObjectPath	devPath = null;
	if (pcInst != null) {
	    // Builds a separate path carrying the cached controller's name and keys, with the request
	    // namespace applied to it.
	    pcPath = new CIMObjectPath();
	    pcPath.setObjectName(pcInst.getObjectPath().getObjectName());
	    pcPath.setKeys(pcInst.getObjectPath().getKeys());
	    pcPath.setNameSpace(namespace);
	}

	if (devInst != null) {
	    devPath = new CIMObjectPath();
	    devPath.setObjectName(devInst.getObjectPath().getObjectName());
	    devPath.setKeys(devInst.getObjectPath().getKeys());
	    devPath.setNameSpace(namespace);
	}

	// for lun (device number)
	if (devPath != null) {
        
            CIMClass pcForUnitClass = new CIMClass(PCUNIT_CLASS);
	    CIMInstance pcForUnitInst = pcForUnitClass.newInstance();
    	    CIMObjectPath pcForUnitPath = pcForUnitInst.getObjectPath();

            // Lists the controller-for-unit associations in which the device is the Dependent,
            // then keeps only the one whose Antecedent equals this controller.
            CIMInstance pcForUnitInstArray[] = RequestBroker.getInstance().references(
            pcForUnitPath,
            devPath,
            new String("Dependent"),
            true, true, null);

            boolean assocFound = false;
            for (int i = 0; i < pcForUnitInstArray.length; i++) {
                pcForUnitPath =  (CIMObjectPath)pcForUnitInstArray[i].getProperty("Antecedent").getValue().getValue();

                if (ObjectPath.objectPathsAreEqual(pcForUnitPath, pcPath)) {
                    pcForUnitInst = pcForUnitInstArray[i];
                    assocFound = true;
                    break;
                }            
            }

            if (assocFound) {
            	CIMProperty devNumProp = pcForUnitInst.getProperty("DeviceNumber");

            	// The stored DeviceNumber is hex, so "0A" becomes lun "10". With no matching
            	// association, lun stays "" and the token posted is "lun=".
            	if (devNumProp != null) {
            	    CIMValue devNumVal = devNumProp.getValue();
                
            	    if (devNumVal != null) {
                        // retrieve value in CIMValue object and obtain String value of it
                        // This String value is in hexadecimal
                        // we need to convert to integer for DSP use  
            		lun = convertHexDeviceNumberToIntStr((String) devNumVal.getValue());
            	    }
            	}
            }
	}

	// for identity
	if (pcPath != null) {
	    // Each step of the walk to the initiator takes element [0] of its result, so every step
	    // must return at least one instance; only the first initiator's WWN is posted.
	    CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);
	    CIMInstance atInst = authTargetClass.newInstance();
	    CIMObjectPath	atPath = new CIMObjectPath();
	    atPath.setObjectName(atInst.getObjectPath().getObjectName());
	    atPath.setKeys(atInst.getObjectPath().getKeys());
	    atPath.setNameSpace(namespace);

	    CIMInstance[] authTargetInstArray = RequestBroker.getInstance().references(
                                                            atPath,
                							pcPath,
							                new String("TargetElement"),		
							                true, true, null);

	    // The keyless probe path is replaced by the first real AuthorizedTarget's name and keys
	    // before the privilege lookup.
	    atPath.setObjectName(authTargetInstArray[0].getObjectPath().getObjectName());
	    atPath.setKeys(authTargetInstArray[0].getObjectPath().getKeys());
	    atPath.setNameSpace(namespace);

	    CIMInstance[] privileges = RequestBroker.getInstance().associators(
                                       atPath,
                				       pcPath,
				                       new String("SunStorEdge_DSPPrivilege"),
				                       new String("TargetElement"),
				                       new String("Privilege"),
        		               false, true, null);

            CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);
            CIMInstance asInst = authSubjectClass.newInstance();
            CIMObjectPath asPath = new CIMObjectPath();
            asPath.setObjectName(asInst.getObjectPath().getObjectName());
            asPath.setKeys(asInst.getObjectPath().getKeys());
            asPath.setNameSpace(namespace);

    	    CIMObjectPath privPath = new CIMObjectPath();
    	    privPath.setObjectName(privileges[0].getObjectPath().getObjectName());
    	    privPath.setKeys(privileges[0].getObjectPath().getKeys());
    	    privPath.setNameSpace(namespace);

            CIMInstance[] authSubjectInstArray = RequestBroker.getInstance().references(
                                                    asPath,
                							privPath,
					                        new String("Privilege"),		
					                        true, true, null);

            asPath.setObjectName(authSubjectInstArray[0].getObjectPath().getObjectName());
            asPath.setKeys(authSubjectInstArray[0].getObjectPath().getKeys());
            asPath.setNameSpace(namespace);



            CIMInstance[] tmpInitiators = RequestBroker.getInstance().associators(
                                                          asPath,
                				  privPath,
				                  new String("SunStorEdge_DSPStorageHardwareID"),
				                  new String("Privilege"),
				                  new String("PrivilegedElement"),
        		                  false, true, null);

       	    // The initiator's InstanceID is the WWN posted as serverWWN.
       	    serverWwn = tmpInitiators[0].getProperty("InstanceID").getValue().getValue().toString();
	}

	nvPairs.add(new String(DD_CR_SERVER_ID + "=" + serverWwn));
	nvPairs.add(new String(DD_CR_LUN + "=" + lun));
    }


   /**
     * Parse the cimParams into name value pairs and store on the result vector.
     *
     * @param cimParams CIMArgument[]
     * @param nvPairs Vector
     * @param req InvokeRequest
     * @return false if the controller was only a synthetic cache instance and nothing needs to be posted
     * @throws CIMException
     */
    private boolean buildDeleteControllerParams(CIMArgument[] cimParams, Vector nvPairs,
            InvokeRequest req) throws CIMException {
		Vector					initiators = new Vector();
        
		String					serverWwn = new String();
		String					lun = new String();
		String					namespace = req.getObjectPath().getNameSpace();
		CIMInstance				pcInst = null;
		CIMInstance				devInst = null;
		Boolean				deleteUnits = new Boolean(false);
		CIMObjectPath			configService = req.getObjectPath();
		CIMObjectPath			hostedService = null;

		CIMObjectPath			thePath = null;
		
		// The ProtocolController path is kept even when no cached instance is found, because the
		// synthetic-cache test below works on the path.
		for (int i=0; i < cimParams.length; i++) {
			String paramName = cimParams[i].getName().toString();
	
			if (paramName.equals("ProtocolController")) {
				CIMValue theValue = cimParams[i].getValue();
				thePath = (CIMObjectPath)theValue.getValue();
				pcInst = 
					RequestBroker
						.getInstance().findInstance(thePath);
			} else if (paramName.equals("DeleteUnits")) {
				CIMValue theValue = cimParams[i].getValue();
				deleteUnits = (Boolean)theValue.getValue();
			}
		}

        // A controller known only to the synthetic cache was never posted to the device. Its
        // initiators are gathered first, because the removal below needs them after the
        // controller's privileges are gone.
        if ((thePath != null) && (RequestBroker.getInstance().isSyntheticCacheInstance(thePath)) ) {
        
            FindInitiators(initiators, thePath, req);
        
            removeTempObjectsFromSynCache(initiators, thePath,   req);
        
            // Posting to the DSP is not necessary.
			return false;
        
        }
        
		// Tokens posted are "fcTargName=<controller DeviceID>" and then "vsdName=<domain
		// ElementName>".
		if (pcInst != null) {
		    nvPairs.add(new String(PD_CR_TARG_NAME + "=" +
				(pcInst.getProperty("DeviceID").getValue().getValue())));
		}

		// The domain is found as the Antecedent of the HostedService association from this
		// configuration service; the first domain returned supplies the vsdName.
		hostedService = new CIMObjectPath(HOSTED_SERVICE_CLASS);

		// Retrieve the Domain Instance
		CIMInstance[] insts = RequestBroker.getInstance().associators(
            hostedService,
            configService, DOMAIN_CLASS,HOSTED_SERVICE_SERVICE,
            HOSTED_SERVICE_SYSTEM, false, true, null);      
		CIMInstance domainInst = insts[0];

		nvPairs.add(new String(PD_CR_VSD_NAME + "=" +
				(domainInst.getProperty(ELEMENT_NAME).getValue().getValue())));
		return true;
    }

    /**
     * Removes the synthetic objects tied to a controller and its initiators. It first deletes the
     * controller's privileges and the AuthorizedTarget/AuthorizedSubject instances pointing at
     * them, then the controller if synthetic, then the same for each initiator's privileges, and
     * finally each synthetic initiator.
     */
    private void removeTempObjectsFromSynCache(Vector initiators,              
                                               CIMObjectPath protocolPath,     
                                               InvokeRequest req)
    throws CIMException
    {
        // Remove Synthetic Cache Objects
    	String namespace = req.getObjectPath().getNameSpace();
        // Get the cache instances for the PC
    	protocolPath.setNameSpace(namespace);
        
    	CIMInstance pcInst = RequestBroker.getInstance().findInstance(protocolPath);
        
        if (pcInst != null) {	        
    	    CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);
       	    CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);
       	    CIMInstance atNewInst = authTargetClass.newInstance();
       	    CIMInstance asNewInst = authSubjectClass.newInstance();
        
    		CIMObjectPath authTargetPath = atNewInst.getObjectPath();
    		authTargetPath.setNameSpace(namespace);
    		
    		// Controller to privilege through AuthorizedTarget, as in buildAttachDeviceParams.
    		CIMInstance[] privileges = RequestBroker.getInstance().associators(
            				authTargetPath,
    					protocolPath,
    					new String("SunStorEdge_DSPPrivilege"),
    					new String("TargetElement"),
    					new String("Privilege"),
            				false, true, null);
    
    		CIMObjectPath authSubjPath = asNewInst.getObjectPath();
    		authSubjPath.setNameSpace(namespace);

    		for (int j = 0; j < privileges.length; j++) {
                CIMObjectPath privInstPath= privileges[j].getObjectPath();
        		privInstPath.setNameSpace(namespace);
        
        		CIMInstance privInst = RequestBroker.getInstance().findInstance(privInstPath);
        
        		CIMObjectPath privPath= privInst.getObjectPath();
                privPath.setNameSpace(namespace);
        		
        		// find any AuthorizedTarget instances that reference this privilege as a synthetic instance
        		CIMInstance[] authTargets = 
        			RequestBroker.getInstance().enumerateInstances(authTargetPath,
        			                                               false,
        			                                               false,
        			                                               true,
        		          									       null,
        			                                               authTargetClass);
        		for (int k = 0; k < authTargets.length; k++) {
        		    CIMInstance atInst = authTargets[k];
        		    CIMObjectPath atPath = atInst.getObjectPath();
        		    CIMProperty atPrivProp = atInst.getProperty("Privilege");
        		    CIMValue atPrivVal = atPrivProp.getValue();
        		    if (atPrivVal != null) {
        		        ObjectPath atPrivPath = new ObjectPath((CIMObjectPath)atPrivVal.getValue());
        		        if (atPrivPath != null && atPrivPath.equals(privPath)) {
        		            
        		            //Remove from cache
        		            CIMObjectPath tmpPath = 
        		                (CIMObjectPath)atPrivVal.getValue();
        		            tmpPath.setNameSpace("");
        		            CIMInstance at = 
        		                (CIMInstance)RequestBroker.getInstance().deleteSyntheticCacheInstance(atPath);
        		        }
        		    }
        		}
        
        		// find any AuthorizedSubject instances that reference this privilege as a synthetic instance
        		CIMInstance[] authSubjects = 
        			RequestBroker.getInstance().enumerateInstances(authSubjPath,
        			                                               false,
        			                                               false,
        			                                               true,
        		          									       null,
        			                                               authSubjectClass);
        		for (int l = 0; l < authSubjects.length; l++) {
        		    CIMInstance asInst = authSubjects[l];
        		    CIMObjectPath asPath = asInst.getObjectPath();
        		    CIMProperty asPrivProp = asInst.getProperty("Privilege");
        		    CIMValue asPrivVal = asPrivProp.getValue();
        		    if (asPrivVal != null) {
        		        ObjectPath asPrivPath = new ObjectPath((CIMObjectPath)asPrivVal.getValue());
        		        if (asPrivPath != null && asPrivPath.equals(privPath)) {
        		            
        		            //Remove from cache
        		            CIMObjectPath tmpPath = 
        		                (CIMObjectPath)asPrivVal.getValue();
        		            tmpPath.setNameSpace("");
        		            CIMInstance as = 
        		                (CIMInstance)RequestBroker.getInstance().deleteSyntheticCacheInstance(asPath);
        		        }
        		    }
        		}
        
        		//Remove the instance from the cache.
        		privInst = (CIMInstance)RequestBroker.getInstance().deleteSyntheticCacheInstance(privInstPath);
            }
        
        }

        // The controller is deleted only if it is a synthetic instance; a controller that also
        // exists on the device stays in the cache.
        if (RequestBroker.getInstance().isSyntheticCacheInstance(protocolPath))
        {
            pcInst = (CIMInstance)RequestBroker.getInstance().deleteSyntheticCacheInstance(protocolPath);
        }

		//initiators is a vector of initiator instances
		for (int y=0; y<initiators.size(); y++) {
		  CIMInstance curInitiator = (CIMInstance)initiators.get(y);

    		CIMObjectPath curInitPath= curInitiator.getObjectPath();
    		curInitPath.setNameSpace(namespace);
    
    
    		CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);
       		CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);
       		CIMInstance atNewInst = authTargetClass.newInstance();
       		CIMInstance asNewInst = authSubjectClass.newInstance();

    		CIMObjectPath authTargetPath = atNewInst.getObjectPath();
    		authTargetPath.setNameSpace(namespace);
    
    		CIMObjectPath authSubjPath = asNewInst.getObjectPath();
    		authSubjPath.setNameSpace(namespace);

    		// Initiator to privilege through AuthorizedSubject; privileges already removed in the
    		// first phase are no longer found here.
    		CIMInstance[] privileges = RequestBroker.getInstance().associators(
            		       authSubjPath,
    				   curInitPath,
    				   new String("SunStorEdge_DSPPrivilege"),
    				   new String("PrivilegedElement"),
    				   new String("Privilege"),
            		       false, true, null);
    		// Take the instance off the list and delete it from the cache (only synthetic).
    		if (privileges != null) {

        		for (int j = 0; j < privileges.length; j++) {
                    CIMObjectPath privInstPath= privileges[j].getObjectPath();
            		privInstPath.setNameSpace(namespace);
            
            		// Traverse down to the AT Instance and remove it and it's privilege
            		// from the cache.
            
            		CIMInstance privInst = RequestBroker.getInstance().findInstance(privInstPath);
            
            		CIMObjectPath privPath= privInst.getObjectPath();
                    privPath.setNameSpace(namespace);
            		
            		// find any AuthorizedTarget instances that reference this privilege as a synthetic instance
            		CIMInstance[] authTargets = 
            			RequestBroker.getInstance().enumerateInstances(authTargetPath,
            			                                               false,
            			                                               false,
            			                                               true,
            		          									       null,
            			                                               authTargetClass);
            		for (int k = 0; k < authTargets.length; k++) {
            		    CIMInstance atInst = authTargets[k];
            		    CIMObjectPath atPath = atInst.getObjectPath();
            		    CIMProperty atPrivProp = atInst.getProperty("Privilege");
            		    CIMValue atPrivVal = atPrivProp.getValue();
            		    if (atPrivVal != null) {
            		        ObjectPath atPrivPath = new ObjectPath((CIMObjectPath)atPrivVal.getValue());
            		        if (atPrivPath != null && atPrivPath.equals(privPath)) {
            		            
            		            //Remove from cache
            		            CIMInstance at = 
            		                (CIMInstance)RequestBroker.getInstance().deleteSyntheticCacheInstance(atPath);
            		        }
            		    }
            		}
            
            		// find any AuthorizedSubject instances that reference this privilege as a synthetic instance
            		CIMInstance[] authSubjects = 
            			RequestBroker.getInstance().enumerateInstances(authSubjPath,
            			                                               false,
            			                                               false,
            			                                               true,
            		          									       null,
            			                                               authSubjectClass);
            		for (int l = 0; l < authSubjects.length; l++) {
            		    CIMInstance asInst = authSubjects[l];
            		    CIMObjectPath asPath = asInst.getObjectPath();
            		    CIMProperty asPrivProp = asInst.getProperty("Privilege");
            		    CIMValue asPrivVal = asPrivProp.getValue();
            		    if (asPrivVal != null) {
            		        ObjectPath asPrivPath = new ObjectPath((CIMObjectPath)asPrivVal.getValue());
            		        if (asPrivPath != null && asPrivPath.equals(privPath)) {
            		            
            		            //Remove from cache
            		            CIMInstance as = 
            		                (CIMInstance)RequestBroker.getInstance().deleteSyntheticCacheInstance(asPath);
            		        }
            		    }
            		}
        
            		privInst = (CIMInstance)RequestBroker.getInstance().deleteSyntheticCacheInstance(privInstPath);
                }
    		}
		    if (RequestBroker.getInstance().isSyntheticCacheInstance(curInitPath))
		    {
		        curInitiator = (CIMInstance)RequestBroker.getInstance().deleteSyntheticCacheInstance(
								curInitPath);
		    }
        }
    }

    /**
     * Runs after a successful unmap post. It deletes the association between this controller and
     * this volume, then the AuthorizedTarget linking the volume to the controller's "RO"
     * privilege, and reloads the volume page. It then either deletes the whole controller model,
     * when this was its only mapping, or reloads the page of the first initiator of the "RW"
     * privilege.
     */
    void removeMappingModel(CIMObjectPath pcPath, CIMObjectPath volPath)
    	throws CIMException
    {
    	final String METHOD = "removeMapping";
    	Trace.methodBegin(this, METHOD);
	    CIMInstance    pcInst = null;
	    CIMInstance  volInst = null;

	    String serverWwn = null;

	    // Without both paths the mapping cannot be identified, so the cached model is left
	    // unchanged.
	    if (pcPath == null || volPath == null) {
	        if (pcPath == null) Trace.info(this, METHOD, " pcPath is null");
	 	    if (volPath == null) Trace.info(this, METHOD, " volPath is null");
	 		// not enough information to delete the mapping model
            return;
	    }
	    // Retrieve the protocol controller
	    pcInst =
	        RequestBroker.getInstance().findInstance(pcPath);

	    // Retrieve the volume
	    volInst =
	        RequestBroker.getInstance().findInstance(volPath);

	    if (pcInst == null || volInst == null) {
	        if (pcInst == null) Trace.info(this, METHOD, " No controller found for pcPath");
	 	    if (volInst == null) Trace.info(this, METHOD, " No volume found for volPath");
            return;
	    }

	    // Make the paths presented by the Broker to the language ones
	    volPath.setNameSpace("\\root\\se6x20\\");
	    pcPath.setNameSpace("\\root\\se6x20\\");

	    // Find the PCUnit association
	    CIMObjectPath pcUnitPath = new CIMObjectPath(PCUNIT_CLASS);
	    pcUnitPath.setNameSpace("\\root\\se6x20\\");

	    // All units mapped to this controller, with the controller in the Antecedent role; the
	    // count is taken before the deletion below.
	    CIMInstance [] mappings = RequestBroker.getInstance().references(pcUnitPath, pcPath,
						   PC_FOR_UNIT_CONTROLLER, false, false, null);

	    if (mappings == null) {
	        Trace.info(this, METHOD, " No mapping to remove ");
	        return;
	    }

	    // Only the first association whose Dependent equals the volume is deleted.
	    for (int i = 0; i < mappings.length; i++) {
	    	CIMInstance pcfuInst = mappings[i];
		    CIMObjectPath volSide = (CIMObjectPath)pcfuInst.getProperty(PC_FOR_UNIT_VOLUME).getValue().getValue();
		    if (ObjectPath.objectPathsAreEqual(volSide, volPath)) {
	            Trace.info(this, METHOD, "Found mapping for this volume.");
    		    RequestBroker.getInstance().deleteInstance(pcfuInst.getObjectPath());
	            break;
		    }
	    }

	    // Delete the AuthTarget linking the volume to the privilege ModelID + "RO"
	    CIMObjectPath newPrivPath = new CIMObjectPath(PRIVILEGE_CLASS);
	    newPrivPath.setNameSpace("\\root\\se6x20\\");
	    CIMClass privClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
	    										 						    newPrivPath,
																		    false,
																		    false,
																		    true,
																		    null);
	    CIMInstance tmpInst = privClass.newInstance();
	    tmpInst.setProperty(INSTANCE_ID, new CIMValue(
				pcInst.getProperty(ELEMENT_NAME).getValue().getValue() + "RO"));

	    CIMObjectPath privPath = tmpInst.getObjectPath();
	    privPath.setNameSpace("\\root\\se6x20\\");
	    // Both references get the provider's IP address as host before they become the key values
	    // of the AuthorizedTarget probe used for the lookup.
	    privPath.setHost(SunStorEdge_DSPProvider.getIPAddress());
	    volPath.setHost(SunStorEdge_DSPProvider.getIPAddress());

	    CIMObjectPath authTargPath = new CIMObjectPath(AUTHORIZED_TARGET_CLASS);
	    authTargPath.setNameSpace("\\root\\se6x20\\");
	    CIMClass authTargClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
	    										 						    authTargPath,
																		    false,
																		    false,
																		    true,
																		    null);
	    // This instance is only a probe whose path locates the cached AuthorizedTarget; it is
	    // never stored.
	    tmpInst = authTargClass.newInstance();
	    tmpInst.setProperty(AUTH_TARG_ELEMENT, new CIMValue(volPath));
	    tmpInst.setProperty(AUTH_TARG_PRIV, new CIMValue(privPath));

	    CIMObjectPath tmpPath = tmpInst.getObjectPath();
	    tmpPath.setNameSpace("\\root\\se6x20\\");

	    CIMInstance    authTargInst = RequestBroker.getInstance().findInstance(tmpPath);
        if (authTargInst != null) {
	        Trace.info(this, METHOD, "Deleting AuthTarget instance.");
    	    RequestBroker.getInstance().deleteInstance(authTargInst.getObjectPath());
        } else {
	        Trace.info(this, METHOD, "AuthTarget instance not found.");
        }

	    Trace.info(this, METHOD, "Reloading volume page.");
	    String volumeWwn = (String)volInst.getProperty(DEVICE_ID).getValue().getValue();

        String page = new String(VOLUME_XML_PAGE + "?samVolume_SetByWwn=" + volumeWwn);
	    RequestBroker.getInstance().reloadCachePage(getSystem(), page);

    	// mappings was read before the delete, so a length of 1 means the unit just unmapped was
    	// the controller's last, and the whole controller model goes.
    	if (mappings.length == 1) {
            Trace.info(this, METHOD, "Only one mapping, calling deleteModel().");
	        deleteModel(pcInst);
        }
    	else {
            Trace.info(this, METHOD, "More than one mapping found.");
	        newPrivPath = new CIMObjectPath(PRIVILEGE_CLASS);
	        newPrivPath.setNameSpace("\\root\\se6x20\\");
	        privClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
	    										newPrivPath,
											    false,
											    false,
											    true,
											    null);
	        // With units still mapped, the "RW" privilege (for example "hostARW") gives the
	        // initiator whose page is reloaded; a missing RW privilege is not handled here.
	        tmpInst = privClass.newInstance();
	        tmpInst.setProperty(INSTANCE_ID, new CIMValue(
					pcInst.getProperty(ELEMENT_NAME).getValue().getValue() + "RW"));
	    	CIMObjectPath tmpPrivPath = tmpInst.getObjectPath();
            tmpPrivPath.setNameSpace("\\root\\se6x20\\");
	    	CIMInstance privRWInst = RequestBroker.getInstance().findInstance(tmpPrivPath);


	    	CIMObjectPath privRWPath = privRWInst.getObjectPath();
            privRWPath.setNameSpace("\\root\\se6x20\\");
	    	CIMObjectPath authSubjPath = new CIMObjectPath(AUTHORIZED_SUBJECT_CLASS);
	    	authSubjPath.setNameSpace("\\root\\se6x20\\");

	    	CIMInstance[] tmpInitiators = null;
        	tmpInitiators = RequestBroker.getInstance().associators(
	        	authSubjPath,
		        privRWPath,
		        new String("SunStorEdge_DSPStorageHardwareID"),
		        new String("Privilege"),
		        new String("PrivilegedElement"),
                false, true, null);
	    	if (tmpInitiators != null) {
                Trace.info(this, METHOD, "Initiators found, reloading page.");
                serverWwn = tmpInitiators[0].getProperty("InstanceID").getValue().getValue().toString();
		    	page = new String(INITIATOR_XML_PAGE + "?samFcTarget_SetCurrentByInitiatorWWN=" +
			             serverWwn);
			    RequestBroker.getInstance().reloadCachePage(getSystem(), page);
            }
	        else {
                Trace.info(this, METHOD, "No initiators found.");
            }
        }
    }

   /**
     * Deletes a protocol controller instance together with its associations
     * and privileges.
     *
     * @param pcInst the instance to delete
     * @throws CIMException
     */
    public void deleteModel(CIMInstance pcInst) throws
        CIMException
    {
    	final String METHOD = "deleteModel";
    	Trace.methodBegin(this, METHOD);
	    // With a null instance nothing is deleted; otherwise the controller's associations and
	    // privileges are deleted, and the controller itself is deleted last.
	    if (pcInst == null) {
	        Trace.info(ModifySunStorEdge_DSPControllerConfigurationService.class, METHOD, " pcInst is null");
	        return;
	    }

	    String serverWwn = null;

	    CIMObjectPath pcPath = pcInst.getObjectPath();
	    pcPath.setNameSpace("\\root\\se6x20\\");


	    // Now need to remove some of the other instances
	    CIMObjectPath dependPath = new CIMObjectPath(CONCRETE_DEPEND_CLASS);
	    dependPath.setNameSpace("\\root\\se6x20\\");
	    CIMInstance[] depend = RequestBroker.getInstance().references(
						   dependPath, pcPath, DEPENDENT, false, false, null);

	    if (depend != null) {
	        Trace.info(this, METHOD, "Deleting ConcDependency instance.");
    	    RequestBroker.getInstance().deleteInstance(depend[0].getObjectPath());
        }
        else {
	        Trace.info(this, METHOD, "ConcDependency instance not found.");
	    }

	    // Every AuthorizedTarget whose TargetElement is this controller is deleted.
	    CIMObjectPath authTargPath = new CIMObjectPath(AUTHORIZED_TARGET_CLASS);
	    authTargPath.setNameSpace("\\root\\se6x20\\");
	    CIMInstance[] authTargs = RequestBroker.getInstance().references(
					    	authTargPath, pcPath, AUTH_TARG_ELEMENT, false, false, null);

    	if (authTargs != null) {
            Trace.info(this, METHOD, "Found AuthTarget instances.");
            for (int i = 0; i < authTargs.length; i++) {
                Trace.info(this, METHOD, "Deleting AuthTarget instance.");
    	        RequestBroker.getInstance().deleteInstance(authTargs[i].getObjectPath());
        	}
    	}
	    else {
            Trace.info(this, METHOD, "No AuthTarget instances found.");
        }

    	// Every ProtocolControllerForPort instance with the controller as Antecedent is deleted.
    	CIMObjectPath pcPortPath = new CIMObjectPath(PROTOCOL_FOR_PORT_CLASS);
    	authTargPath.setNameSpace("\\root\\se6x20\\");
        CIMInstance[] pcPorts = RequestBroker.getInstance().references(
			    	pcPortPath, pcPath, ANTECEDENT, false, false, null);

	    if (pcPorts != null) {
            Trace.info(this, METHOD, "PCFP instances found.");
            for (int i = 0; i < pcPorts.length; i++) {
                Trace.info(this, METHOD, "Deleting PCFP instance.");
    	        RequestBroker.getInstance().deleteInstance(pcPorts[i].getObjectPath());
    	    }
        }
        else {
	        Trace.info(this, METHOD, "No PCFP instances found.");
	    }

    	// Now delete the privilege instance ModelID + "RW"
    	CIMObjectPath newPrivPath = new CIMObjectPath(PRIVILEGE_CLASS);
        newPrivPath.setNameSpace("\\root\\se6x20\\");
    	CIMClass privClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
										newPrivPath,
									    false,
									    false,
									    true,
									    null);

    	CIMInstance tmpInst = privClass.newInstance();

        tmpInst.setProperty("InstanceID", new CIMValue(
			    pcInst.getProperty(ELEMENT_NAME).getValue().getValue() + "RW"));
    	CIMObjectPath tmpPrivPath = tmpInst.getObjectPath();
        tmpPrivPath.setNameSpace("\\root\\se6x20\\");

	    CIMInstance privRWInst = RequestBroker.getInstance().findInstance(tmpPrivPath);

	    CIMObjectPath privRWPath = privRWInst.getObjectPath();
	    privRWPath.setNameSpace("\\root\\se6x20\\");

        Trace.info(this, METHOD, "Deleting privilege instance.");
    	RequestBroker.getInstance().deleteInstance(privRWPath);

	    // Look up the initiator, then delete the AuthSubject instances of the RW privilege.
	    CIMObjectPath authSubjPath = new CIMObjectPath(AUTHORIZED_SUBJECT_CLASS);
	    authSubjPath.setNameSpace("\\root\\se6x20\\");

	    CIMInstance[] tmpInitiators = null;
	    // The first initiator of the RW privilege is remembered so its page can be reloaded once
	    // the model is gone.
	    tmpInitiators = RequestBroker.getInstance().associators(
          authSubjPath,
        	privRWPath,
        	new String("SunStorEdge_DSPStorageHardwareID"),
        	new String("Privilege"),
        	new String("PrivilegedElement"),
        	false, true, null);
	    if (tmpInitiators != null) {
                serverWwn = tmpInitiators[0].getProperty("InstanceID").getValue().getValue().toString();
	    }

	    // AuthorizedSubject links to the RW privilege are deleted by reference.
	    CIMInstance[] authSubjs = RequestBroker.getInstance().references(
	    	authSubjPath, privRWPath, AUTH_SUBJ_PRIV, false, false, null);

    	if (authSubjs != null) {
            Trace.info(this, METHOD, "AuthSubject instances found.");
    	    for (int i = 0; i < authSubjs.length; i++) {
                Trace.info(this, METHOD, "Deleting AuthSubject instances.");
    	        RequestBroker.getInstance().deleteInstance(authSubjs[i].getObjectPath());
    		}
    	}
	    else {
            Trace.info(this, METHOD, "No AuthSubject instances found.");
        }

	    // See if there is an RO Privilege
    	tmpInst = privClass.newInstance();
        tmpInst.setProperty("InstanceID", new CIMValue(
			    pcInst.getProperty(ELEMENT_NAME).getValue().getValue() + "RO"));
    	tmpPrivPath = tmpInst.getObjectPath();
        tmpPrivPath.setNameSpace("\\root\\se6x20\\");
    	CIMInstance privROInst = RequestBroker.getInstance().findInstance(tmpPrivPath);

    	if (privROInst != null) {
        	CIMObjectPath privROPath = privROInst.getObjectPath();
    	    privROPath.setNameSpace("\\root\\se6x20\\");
            Trace.info(this, METHOD, "Deleting RO privilege.");
        	RequestBroker.getInstance().deleteInstance(privROPath);
    	    authSubjPath = new CIMObjectPath(AUTHORIZED_SUBJECT_CLASS);
            authTargPath.setNameSpace("\\root\\se6x20\\");
        	authSubjs = RequestBroker.getInstance().references(
	            authSubjPath, privROPath, AUTH_SUBJ_PRIV, false, false, null);
        	if (authSubjs != null) {
                Trace.info(this, METHOD, "AuthSubject instances found.");
            	for (int i = 0; i < authSubjs.length; i++) {
                    Trace.info(this, METHOD, "Deleting AuthSubject instance.");
                    RequestBroker.getInstance().deleteInstance(authSubjs[i].getObjectPath());
        		}
        	}
            else {
                Trace.info(this, METHOD, "No AuthSubject instances found.");
            }
        }
    	else {
            Trace.error(ModifySunStorEdge_DSPControllerConfigurationService.class, METHOD, " RO Privilege is null!");
        }


    	// Need to delete the SCSIProtocolController Instance
        Trace.info(this, METHOD, "Deleting SCSIProtocolController instance.");
    	// The controller goes after its associations and privileges have been deleted.
    	RequestBroker.getInstance().deleteInstance(pcPath);

	    // The initiator page is reloaded only when an initiator was found through the RW
	    // privilege.
	    if (serverWwn != null) {
            Trace.info(this, METHOD, "Reloading initor.xml for initiator.");

	    	String page =
	    	    new String(INITIATOR_XML_PAGE + "?samFcTarget_SetCurrentByInitiatorWWN=" + serverWwn);

	        RequestBroker.getInstance().reloadCachePage(getSystem(), page);
	    }
    }

  /**
   * Pull the domain name from the key binding and return it
   * @param request ModifyRequest
   * @return String
   */
  protected String getDomain(ModifyRequest request) {
    // Scans the request path's keys for SystemName, matching the name without regard to case, and
    // returns its value as text. It returns null when no such key exists.
    Vector keys = request.getObjectPath().getKeys();
    Iterator itr = keys.iterator();
    CIMProperty prop;
    String domain = null;
    while(itr.hasNext()) {
      prop = (CIMProperty)itr.next();
      if(prop.getName().equalsIgnoreCase("SystemName")) {
        domain = prop.getValue().getValue().toString();
        break;
      }
    }
    return domain;
  }

    /**
     * Appends every initiator reached from the controller through AuthorizedTarget, Privilege and
     * AuthorizedSubject. Nothing is deduplicated, so an initiator linked through two privileges
     * appears twice.
     */
    private void FindInitiators(Vector initiators,
                                CIMObjectPath protoCtl,
                                InvokeRequest req)
    throws CIMException
    {
       	String namespace = req.getObjectPath().getNameSpace();
        
	    CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);
   	    CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);
   	    CIMInstance atInst = authTargetClass.newInstance();
   	    CIMInstance asInst = authSubjectClass.newInstance();

		CIMObjectPath authTargetPath = atInst.getObjectPath();
		authTargetPath.setNameSpace(namespace);

		// pcPath is the caller's object, not a copy, so the namespace change is visible to the
		// caller.
		CIMObjectPath pcPath =  protoCtl;
		pcPath.setNameSpace(namespace);

		CIMInstance[] privileges = RequestBroker.getInstance().associators(
                                   authTargetPath,
            				       pcPath,
			                       new String("SunStorEdge_DSPPrivilege"),
			                       new String("TargetElement"),
			                       new String("Privilege"),
                                   false, true, null);

        CIMObjectPath authSubjPath = asInst.getObjectPath();
		authSubjPath.setNameSpace(namespace);
		for (int j = 0; j < privileges.length; j++) {
            CIMObjectPath privPath= privileges[j].getObjectPath();
    		privPath.setNameSpace(namespace);

    		CIMInstance privilegeInst = RequestBroker.getInstance().getInstance(
	                                    privPath,
    					                false,
    					                true,
    					                false,
    					                null,
    					                null);
    		// Determine read/write
    		Vector permVector = (Vector)privilegeInst.getProperty("Activities").getValue().getValue();

    		boolean read = false;
    		boolean write = false;
    		// An Activities value of 5 sets read, and a value of 6 sets write, as in
    		// buildAttachDeviceParams.
    		for (int k =0; k < permVector.size(); k++) {
    			UnsignedInt16 permValue = (UnsignedInt16)permVector.get(k);
    			if (permValue.intValue() == 5) read = true;
    			if (permValue.intValue() == 6) write = true;
    		}

    		// look up HardwareID for serverWwn
    		CIMInstance[] tmpInitiators = RequestBroker.getInstance().associators(
      										  authSubjPath,
            		                          privPath,
      							          new String("SunStorEdge_DSPStorageHardwareID"),
      							          new String("Privilege"),
      							          new String("PrivilegedElement"),
      							          false, true, null);

        	if (tmpInitiators != null) {
    			for (int k=0; k<tmpInitiators.length; k++) {
    			    initiators.add(tmpInitiators[k]);
                }
            }
        }
    }

    public ModifySunStorEdge_DSPControllerConfigurationService(ArrayObject array) {
        super(array);
    }

}
