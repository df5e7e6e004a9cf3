/*
 * Handles provider requests aimed at the DSP storage hardware ID management service class and
 * carries out its three invoke methods on the device. Set requests are rejected with a CIM
 * exception, and create or delete requests return false. For an invoke, a private builder turns
 * the CIM arguments into name=value tokens. Those tokens are posted to a device page through
 * DevComm, and the device outcome is mapped to a numeric CIM return value that is stored on the
 * request. After a device success, the CIM repository is brought back in line through
 * RequestBroker: association instances are deleted or the cached initiator page is reloaded.
 * handleRequest owns a token Vector and a WWN StringBuffer and passes them into the builders,
 * which fill them.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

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
import javax.wbem.client.CIMOMHandle;

/**
 * All fields are static constants, so each request's working data lives in the locals of
 * handleRequest and in the arguments it passes to the private helpers.
 */
public class ModifySunStorEdge_DSPStorageHardwareIDManagementService
    extends ModifyModule
{

    private static String CLASSNAME = "StorageHardwareIDManagementService";
    /**
     * Only requests whose CIM class name equals this exact string are handled; handleRequest
     * returns false for any other class.
     */
    private static String SCS_CLASS =
			"SunStorEdge_DSPStorageHardwareIDManagementService";
	/**
	 * Class of the storage domain reached by association from either the collection or the
	 * management service; its ElementName becomes the domain token sent to the device.
	 */
	private static String DOMAIN_CLASS = 
			"SunStorEdge_DSPStorageDomain";
	/**
	 * Association used by add-to-collection to go from the target collection to its hosting
	 * domain.
	 */
	private static String HOSTED_COLLECTION_CLASS = 
		"SunStorEdge_DSPHostedCollection";
    private static String INITIATOR_COLLECTION_CLASS = 
		"SunStorEdge_DSPDomainInitiatorCollection";
	/**
	 * Association used by create to go from the management service in the request path to its
	 * hosting domain.
	 */
	private static String HOSTED_SERVICE_CLASS =
		"SunStorEdge_DSPHostedService";

    // The invoke methods defined on the HardwareIDManagementService
    private static final String ADD_TO_COLLECTION = "AddHardwareIDsToCollection";
	/**
	 * Method names are compared exactly with the invoked name. A name that matches none of the
	 * three leaves the results unset, yet handleRequest still returns true.
	 */
	private static final String CREATE_HW_ID = "CreateStorageHardwareID";
	private static final String DELETE_HW_ID = "DeleteStorageHardwareID";

	// Parms for DMTF StorageHardwareIDManagementService add to collection
    private static final String CIM_ADD_TO_COLLECTION_HARDWAREIDS =
        "HardwareIDs";
    private static final String CIM_ADD_TO_COLLECTION_HARDWAREID =
        "HardwareID";
    private static final String CIM_ADD_TO_COLLECTION_COLLECTION =
        "Collection";
    /**
     * Device page posted once per hardware ID by add-to-collection; create posts a page of the
     * same name written as a literal.
     */
    private static final String ADD_TO_COLLECTION_PAGE = "response.xml";

	// Used to identify what DSP property we should set
    private static final String ADD_TO_COLLECTION_CURRENT_PHYSICAL =
        "samInitiator_setCurrentPhysical";

    /**
     * Same form key that create sends as CSHWID_STORAGE_DOMAIN, so both methods place an initiator
     * in a domain by its name.
     */
    private static final String ADD_TO_COLLECTION_DOMAIN =
        "samInitiator_curStorageDomain";

    /**
     * Role names passed to the hosted-collection associators call, with the collection at the
     * Dependent end and the domain at the Antecedent end.
     */
    private static String DEPENDENT = "Dependent";
    private static String ANTECEDENT = "Antecedent";

    // Return codes for AddHardwareIDsToCollection
    private static final Integer ADD_TO_COLLECTION_RET_SUCCESS =
        new Integer(0);
    /**
     * Only the success code is set directly by parseAddToCollectionResults; a device failure is
     * reported through DspUtil.mapDSPReturnCode instead.
     */
    private static final Integer ADD_TO_COLLECTION_RET_NOT_SUPPORTED =
        new Integer(1);
    private static final Integer ADD_TO_COLLECTION_RET_RET_UNKNOWN =
        new Integer(2);
    private static final Integer ADD_TO_COLLECTION_RET_RET_TIMEOUT =
        new Integer(3);
    private static final Integer ADD_TO_COLLECTION_RET_RET_FAILED =
        new Integer(4);
    private static final Integer ADD_TO_COLLECTION_RET_RET_INVALID_PARAM =
        new Integer(5);

    private static final String SD_SYSTEM_NAME =
		"ElementName";
    /**
     * Property list that limits the domain returned by associators to the one property read from
     * it.
     */
    private static final String [] SD_PROP_LIST = { SD_SYSTEM_NAME };

    private static final String INITIATOR_INSTANCE_ID = "InstanceID";
    /**
     * Property list that limits the initiator fetched in buildAddToCollectionParms to the
     * InstanceID, which holds its WWN.
     */
    private static final String [] INITIATOR_PROP_LIST = { INITIATOR_INSTANCE_ID };

	// Parms for SunStorEdge_DSPStorageHardwareIDManagementService Create
	
	private static final String CSHWID_SERVER_ID = "samInitiator_webCreateOffline";
	private static final String CSHWID_SET_CURRENT = "samInitiator_setCurrentPhysical";
	private static final String CSHWID_INITIATOR_NAME = "samInitiator_curAlias";
	private static final String CSHWID_STORAGE_DOMAIN = "samInitiator_curStorageDomain";
	private static final String CSHWID_SERVER_TYPE = "samInitiator_curServerType";
	private static final String CSHWID_DESCRIPTION = "samInitiator_curDescription";
	
	// Return codes for CreateStorageHardwareID
	
    private static final Integer HWID_CR_RET_SUCCESS =
        new Integer(0);
    /**
     * Create results are stored as CIMValues with CIMDataType(5), as every result in this class
     * is.
     */
    private static final Integer HWID_CR_RET_NOT_SUPPORTED =
        new Integer(1);
    private static final Integer HWID_CR_RET_UNKNOWN =
        new Integer(2);
    private static final Integer HWID_CR_RET_TIMEOUT =
        new Integer(3);
    private static final Integer HWID_CR_RET_FAILED =
        new Integer(4);
    private static final Integer HWID_CR_RET_INVALID_PARAM =
        new Integer(5);
    /**
     * Of the create codes, handleRequest sets success, 4 on an exception, 5 for a bad StorageID,
     * 4096 when the instance already exists, 4097 for an IDType other than 2, or a device code
     * mapped by DspUtil.
     */
    private static final Integer HWID_CR_RET_DMTF_RESV_LOWER_LIMIT =
        new Integer(6);
    private static final Integer HWID_CR_RET_DMTF_RESV_UPPER_LIMIT =
        new Integer(4095);
    private static final Integer HWID_CR_RET_ID_ALREADY_CREATED =
        new Integer(4096);
    private static final Integer HWID_CR_RET_HW_IMPL_DOES_NOT_SUPPORT_IDTYPE =
        new Integer(4097);
    private static final Integer HWID_CR_RET_METHOD_RESV_LOWER_LIMIT =
        new Integer(4098);
    private static final Integer HWID_CR_RET_METHOD_RESV_UPPER_LIMIT =
        new Integer(32767);
    private static final Integer HWID_CR_RET_VEND_SPEC_LOWER_LIMIT =
        new Integer(32768);
    private static final Integer HWID_CR_RET_VEND_SPEC_UPPER_LIMIT =
        new Integer(65535);

	// For assoc used to identify the domain
	private static String HOSTED_SERVICE_SERVICE = "Dependent";
    private static String HOSTED_SERVICE_SYSTEM = "Antecedent";

	// Parms for SunStorEdge_DSPStorageHardwareIDManagementService Delete
	
    private static final String DSHWID_SERVER_ID = "initiatorWWN";

    private static final Integer HWID_DEL_RET_SUCCESS =
        new Integer(0);
    private static final Integer HWID_DEL_RET_NOT_SUPPORTED =
        new Integer(1);
    private static final Integer HWID_DEL_RET_UNKNOWN =
        new Integer(2);
    private static final Integer HWID_DEL_RET_TIMEOUT =
        new Integer(3);
    private static final Integer HWID_DEL_RET_FAILED =
        new Integer(4);
    private static final Integer HWID_DEL_RET_INVALID_PARAM =
        new Integer(5);
    private static final Integer HWID_DEL_RET_DMTF_RESV_LOWER_LIMIT =
        new Integer(6);
    private static final Integer HWID_DEL_RET_DMTF_RESV_UPPER_LIMIT =
        new Integer(4095);
    /**
     * Set when no deletion token could be built, which happens when the HardwareID argument is
     * absent or names no instance found by findInstance.
     */
    private static final Integer HWID_DEL_RET_SPECIFIC_INST_NOT_FOUND =
        new Integer(4096);
    private static final Integer HWID_DEL_RET_METHOD_RESV_LOWER_LIMIT =
        new Integer(4097);
    private static final Integer HWID_DEL_RET_METHOD_RESV_UPPER_LIMIT =
        new Integer(32767);
    private static final Integer HWID_DEL_RET_VEND_SPEC_LOWER_LIMIT =
        new Integer(32768);
    private static final Integer HWID_DEL_RET_VEND_SPEC_UPPER_LIMIT =
        new Integer(65535);
		
	private static final String VOLUME_XML_PAGE = "volume.xml";
	/**
	 * Cached page that is reloaded after a successful add or create, with the initiator WWN
	 * appended as a query argument.
	 */
	private static final String INITIATOR_XML_PAGE = "initor.xml";

    public ModifySunStorEdge_DSPStorageHardwareIDManagementService(
        ArrayObject array
    )
    {
        super(array);
    }

    /**
     * Nothing to release, because the handler keeps no per-instance state.
     */
    public void shutdown(){}


    /**
     * Returns false for other classes and for create or delete requests, returns true once any
     * invoke has been processed, and throws CIM_ERR_NOT_SUPPORTED for set requests. Invoke
     * outcomes go to setResults, but CIMExceptions raised by builders or repository calls outside
     * the try blocks still propagate.
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException
    {
        final String METHOD = "handleRequest";


		// Holds the DspResults of the most recent device post.
		DspResults results = null;

        String classname = request.getCIMClassName();
        if (!(classname.equals(SCS_CLASS))) {
            return false;
        }

        // Shared by all three invoke paths: each builder appends name=value strings, and
        // add-to-collection clears the Vector before each hardware ID.
        Vector tokens = new Vector();

        // Modification of the service itself is refused with an exception rather than by returning
        // false.
        if (request instanceof SetRequest) {

            Trace.error(this, METHOD,
                " Modify on HardwareIDManagementService not supported. ");
            CIMException tmpe = new CIMException("CIM_ERR_NOT_SUPPORTED");
            tmpe.setDescription("Modify not supported");
            throw tmpe;

        // Create is not supported
        } else if (request instanceof CreateRequest){
            // Returning false reports the request as not handled by this module.
            return false;

        //Delete is not supported
        } else if (request instanceof DeleteRequest){
			return false;
        } else if (request instanceof InvokeRequest) {

			InvokeRequest invokeRequest = (InvokeRequest) request;
			CIMArgument[] inParams = invokeRequest.getInParams();
			// Create writes the new HardwareID path into outparams[0], so the array needs at least
			// one slot.
			CIMArgument[] outparams = invokeRequest.getOutParams();
			// Carries the WWN from a builder back here for the initor.xml reload, and is emptied
			// after each use.
			StringBuffer serverWwn = new StringBuffer();

			if ( invokeRequest.getMethodName().equals(ADD_TO_COLLECTION) ) {
				// If the HardwareIDs argument is missing, the empty Vector makes the loop post
				// nothing and no result is set.
				CIMObjectPath collectionPath = new CIMObjectPath();
				Vector hardwareIDs     = new Vector();
				String domainName = new String();
				String page = new String(ADD_TO_COLLECTION_PAGE);

				// Arguments are matched by name, so their order does not matter; a repeated name
				// keeps its last value. The collection path is moved into the fixed namespace
				// before the association lookup.
				for (int i = 0; i < inParams.length; i++) {
					String parmName = inParams[i].getName().toString();
					if ( parmName.equals(CIM_ADD_TO_COLLECTION_COLLECTION) ) {
						collectionPath = (CIMObjectPath)inParams[i].getValue().getValue();
						collectionPath.setNameSpace(
							"\\root\\se6x20\\");
					}
					if ( parmName.equals(CIM_ADD_TO_COLLECTION_HARDWAREIDS) ) {
						hardwareIDs = (Vector)inParams[i].getValue().getValue();
					}
				}

				CIMObjectPath hostedCollection = new CIMObjectPath(
						HOSTED_COLLECTION_CLASS);

				// Finds the domain that hosts the collection, fetching only ElementName; the first
				// instance returned is used, so at least one is expected.
				CIMInstance[] insts =
				  RequestBroker.getInstance().associators(hostedCollection,
				  collectionPath,
				  DOMAIN_CLASS,
				  DEPENDENT,
				  ANTECEDENT,
				  false,
				  true,
				  SD_PROP_LIST);
				CIMInstance domain = insts[0];

				domainName = (String)domain.getProperty(SD_SYSTEM_NAME).
					getValue().getValue();

				// Each hardware ID is posted to the device on its own; the first failure is the
				// result left on the request.
				boolean failed = false;
				// Example with two IDs: if the first fails and the second succeeds, the stored
				// result stays the first one's mapped code, but the second still has its
				// collection memberships removed and its page reloaded.
				for ( int j = 0; j < hardwareIDs.size(); j++ ) {
					// Both buffers are reset so that each post carries only this ID's two tokens
					// and WWN.
					tokens.clear();
					serverWwn.setLength(0);
					buildAddToCollectionParms(
							(String)hardwareIDs.elementAt(j),
							domainName,
							invokeRequest,
							tokens,
							serverWwn);
					results = DevComm.getInstance()
							.postWithDspResults(getSystem(), page, tokens);
					if (!failed) {
						parseAddToCollectionResults(invokeRequest, results);
					}
					// Once set, failed stops later results from overwriting the first failure's
					// code.
					failed = failed || !results.requestSucceeded();

					// If the request succeeded, remove any
					// MemberOfCollectionAssociations, so we are in synch
					// with the DSP
					if (results.requestSucceeded()) {
						// Rebuilds the hardware ID's path in the fixed namespace and deletes every
						// MemberOfCollection instance in which it is the Member. A null reference
						// list counts as empty.
						CIMObjectPath hardwareIDPath = DspUtil.stringToCOP(
									SunStorEdge_DSPProvider.cimom,
									"\\root\\se6x20\\",
									(String)hardwareIDs.elementAt(j));
					    hardwareIDPath.setNameSpace(
							"\\root\\se6x20\\");
					    CIMObjectPath mofPath =
					    		new CIMObjectPath("SunStorEdge_DSPMemberOfCollection");
					    CIMObjectPath[] referencePaths =
					      		RequestBroker.getInstance().referenceNames(
					      		mofPath, hardwareIDPath, "Member");
					    int referencePathsLength =
					    		(referencePaths == null) ? 0 : referencePaths.length;
					    for ( int k = 0; k < referencePathsLength; k++ ) {
					  		RequestBroker.getInstance().deleteInstance(referencePaths[k]);
					    }
						// The reload runs only when the builder appended a WWN. It requests
						// initor.xml with samFcTarget_SetCurrentByInitiatorWWN set to that WWN.
						if (serverWwn.length() != 0)
						{
							Trace.info(this, METHOD, 
								"Reloading initor.xml for initiator.");
							String reloadpage = new String (
								INITIATOR_XML_PAGE + 
								"?samFcTarget_SetCurrentByInitiatorWWN=" + 
								serverWwn.toString());
							RequestBroker.getInstance().reloadCachePage(
								getSystem(),reloadpage);
							serverWwn.setLength(0);
						}
					}
				}

			// Create
			} else if( invokeRequest.getMethodName().equals(CREATE_HW_ID) ) {
				// Starts at 0; the value that counts is the one returned by
				// validateCreateStorageHwIdParams below.
				Integer errorCode = HWID_CR_RET_SUCCESS;

				// build params and get whether the ID already exists
				boolean idExists = buildCreateStorageHwIdParams(
					inParams,
					outparams,
					tokens,
					invokeRequest,
					errorCode,
					serverWwn);
				// Validation runs after the builder, so outparams[0] and the tokens are already
				// filled even when an invalid code returns early without posting. For example, a
				// 15-character StorageID gives 5, and IDType 3 gives 4097.
				errorCode = validateCreateStorageHwIdParams(inParams);
				if (!errorCode.equals(HWID_CR_RET_SUCCESS)) {
					((InvokeRequest)request).setResults( new CIMValue(
						errorCode, new CIMDataType(5)) );
					return true;
				}

				// Create posts to the same response page that add-to-collection uses.
				String page = new String ("response.xml");

				// Any exception thrown inside this block, whether from the post, the result
				// handling or the reload, is stored as code 4 instead of being thrown.
				try {
					results = DevComm.getInstance().
						postWithDspResults(getSystem(),page,tokens);

					// If the request succeeded, report whether the ID
					// already existed, otherwise the code from building
					// the parameters
					if (results.requestSucceeded()) {

						// Identify the ID that already was created
						if (idExists) {
							((InvokeRequest)request).setResults( new CIMValue(
								HWID_CR_RET_ID_ALREADY_CREATED,
								new CIMDataType(5)) );
						// Else return the state found while building
						} else {
							((InvokeRequest)request).setResults( new CIMValue(
								errorCode, new CIMDataType(5)) );
						}
						// The WWN here is the colon-formatted StorageID that the create builder
						// appended.
						if (serverWwn.length() != 0)
						{
							Trace.info(this, METHOD, 
								"Reloading initor.xml for initiator.");
							String reloadpage = new String (
								INITIATOR_XML_PAGE + 
								"?samFcTarget_SetCurrentByInitiatorWWN=" + 
								serverWwn.toString());
							RequestBroker.getInstance().reloadCachePage(
								getSystem(),reloadpage);
							serverWwn.setLength(0);
						}

					// If request did not succeed, we need to return the
					// DSP results of what happened
					} else {
						((InvokeRequest)request).setResults( new CIMValue(
							new Integer(DspUtil.mapDSPReturnCode(
								results.getReturnCode())),
							new CIMDataType(5)) );
					}
				} catch (Exception ex) {
					((InvokeRequest)request).setResults( new CIMValue(
						HWID_CR_RET_FAILED, new CIMDataType(5)) );
				}

			// Delete
			} else if( invokeRequest.getMethodName().equals(DELETE_HW_ID) ) {

				// Stays null when no HardwareID argument is present; the builder then also finds
				// nothing, so the early return below is taken.
				CIMObjectPath hwIDPath = null;
				for (int i = 0; i < inParams.length; i++) {
					String paramName = inParams[i].getName().toString();
					if (paramName.equals("HardwareID")) {
						CIMValue theValue = inParams[i].getValue();
						hwIDPath = (CIMObjectPath)theValue.getValue();
					}
				}
				
				// An empty token Vector afterwards means the instance could not be found, and 4096
				// is returned without contacting the device.
				buildDeleteStorageHwIdParams(
					inParams, 
					tokens,
					(InvokeRequest)request);
				if (tokens.isEmpty()) {
					((InvokeRequest)request).setResults( new CIMValue(
						HWID_DEL_RET_SPECIFIC_INST_NOT_FOUND, new CIMDataType(5)) );
					return true;
				}

				// Delete posts to a different page than add and create.
				String page = new String("initVirtDel.htm");

				try {
					results = DevComm.getInstance().
						postWithDspResults(getSystem(),page,tokens);
					// The result is set to success before repository cleanup, so a CIMException
					// during cleanup is logged and the caller still sees 0.
					if (results.requestSucceeded()) {
							((InvokeRequest)request).setResults( new CIMValue(
									HWID_DEL_RET_SUCCESS, new CIMDataType(5)) );
							// Associations are removed before the instance itself. If cleanup
							// throws, deleteInstance on the hardware ID is skipped.
							try {
								// Need to remove any references
								cleanupInitiatorReferences(hwIDPath);

								//Remove the deleted instance
								RequestBroker.getInstance().deleteInstance(hwIDPath);	
							} catch (CIMException ex) {
								Trace.error(
									this,
									"Exception cleaning up deleted initiator ",
									ex);
							}
							
					} else {
							((InvokeRequest)request).setResults( new CIMValue(
							new Integer(DspUtil.mapDSPReturnCode(
								results.getReturnCode())),
							new CIMDataType(5)) );
					}
				} catch (Exception ex) {
					((InvokeRequest)request).setResults( new CIMValue(
						HWID_DEL_RET_FAILED, new CIMDataType(5)) );
				}
			}

            // Reached for every invoke, whether or not the method name matched.
            return true;
        }

      // Reached only for request types other than set, create, delete and invoke.
      return false;
    }

	// Mapping table
	//
	// StorageHardwareID		            Webpage
	// ----------------------         		----------
	// InstanceID             		        samInitiator_webCreateOffline
	//                                      samInitiator_setCurrentPhysical
	// ElementName         					samInitiator_curAlias
	// (hosting domain)                     samInitiator_curStorageDomain
	// Setting (ClientTypes)                samInitiator_curServerType
	private boolean
	buildCreateStorageHwIdParams(
			CIMArgument[] cimParams,
			CIMArgument[] outParams,
			Vector  nvPairs,
			InvokeRequest req,
			Integer errorCode,
			StringBuffer initorWwn)
		throws CIMException
	{
		Vector theNvPairs = new Vector();
		// Reads the create arguments and builds a StorageHardwareID instance to derive its object
		// path. It returns true only if that path already resolves, and it appends five tokens for
		// the device. The request's namespace is reused for the new path and the out parameter.
		String namespace = req.getObjectPath().getNameSpace();
		boolean hwIdAlreadyExists = false;

		CIMInstance clientSettingInst = null;

		CIMInstance hwIdInst = null;
		CIMObjectPath clientSettingPath = null;
		CIMObjectPath hwIdPath = null;


		String elemName	    = new String();
		String storageId	= new String();
		String colonatedStorageId = new String();
		String otherIdType  = new String();
		// Stays "default" unless a Setting argument maps to another server type name.
		String serverType	= new String("default");
		
		// Default used when no IDType argument is given; the caller's validation accepts a missing
		// IDType.
		UnsignedInt16 idTypeUint16 = new UnsignedInt16(0);

	    for (int i = 0; i < cimParams.length; i++) {
	        String paramName = cimParams[i].getName().toString();

	        if ( paramName.equals("ElementName") ) {
	            CIMValue theValue = cimParams[i].getValue();
	            elemName = (String)theValue.getValue();
			} else if ( paramName.equals("StorageID") ) {
	            CIMValue theValue = cimParams[i].getValue();
	            storageId = (String)theValue.getValue();
				
				// A StorageID must be exactly 16 characters; validateCreateStorageHwIdParams
				// repeats this check for the caller.
				if (storageId.length() != 16) {
					errorCode = HWID_CR_RET_INVALID_PARAM;
				}
				
				// Pads the ID with 16 zeros before colon insertion, so a 16-character ID becomes
				// 32 characters; the colon form is the WWN used for InstanceID, the tokens and the
				// reload.
				String extendedStorageId = 
					new String(storageId + "0000000000000000");
					
				colonatedStorageId = DspUtil.addColonsToWWN(extendedStorageId);

	        } else if ( paramName.equals("IDType") ) {
	            CIMValue theValue = cimParams[i].getValue();
	            idTypeUint16 = (UnsignedInt16)theValue.getValue();
				// Only IDType 2 is accepted, and the caller checks this again.
				if ( idTypeUint16.intValue() != 2 ) {
					errorCode = HWID_CR_RET_HW_IMPL_DOES_NOT_SUPPORT_IDTYPE;
				}

	        } else if ( paramName.equals("OtherIDType") ) {
	            CIMValue theValue = cimParams[i].getValue();
	            otherIdType = (String)theValue.getValue();

	        } else if ( paramName.equals("Setting") ) {
	            CIMValue theValue = cimParams[i].getValue();
				// A null Setting value is skipped, which leaves the server type at "default".
				if ( theValue != null ) {
					clientSettingPath = (CIMObjectPath)theValue.getValue();
					clientSettingInst =
						RequestBroker.getInstance().findInstance(clientSettingPath);
				}
			}
		}

		// Pass the initiator WWN back so the caller can reload initor.xml
		initorWwn.append(colonatedStorageId);
			
		// Maps the setting's ClientTypes only when exactly one entry is present; zero or several
		// entries leave "default". Codes 0, 4 and 0x8000 select a name, 1 to 3 and 5 to 7 keep the
		// current value, and any other code sets "default".
		if (clientSettingInst != null) {
			CIMProperty osProp =
				clientSettingInst.getProperty(
					"ClientTypes");
			CIMValue osVal = osProp.getValue();
			Vector osTypes = (Vector)osVal.getValue();
	
			// We only support one osType
			if (osTypes.size() == 1) {
				UnsignedInt16 osNum = (UnsignedInt16)osTypes.firstElement();
				int osNumInt = osNum.intValue();

				switch (osNumInt) {
					case 0:
						serverType = new String("Unknown");
						break;
					case 1:
						break;
					case 2:
						break;
					case 3:
						break;
					case 4:
						serverType = new String("hp-unix");
						break;
					case 5:
						break;
					case 6:
						break;
					case 7:
						break;
					case 0x8000:
						serverType = new String("emulex");
						break;
					default:
						serverType = new String("default");
				}
			}
		}
		hwIdPath = new CIMObjectPath("SunStorEdge_DSPStorageHardwareID");
		hwIdPath.setNameSpace(namespace);
		
		// Loads the class definition so a blank instance can be made; a null class becomes a
		// CIM_ERR_FAILED exception.
		CIMClass hwIdClass =
    		((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(hwIdPath, false, true, true, null);
		if (hwIdClass == null) {
		  	CIMException tmpe = new CIMException("CIM_ERR_FAILED");
		  	tmpe.setDescription("Internal error: Failed getClass.");
  			throw tmpe;		
		}
		// The instance is never stored; it exists only so its object path can be taken after the
		// properties below are set.
		hwIdInst = hwIdClass.newInstance();

		// InstanceID
	    String propName0 = new String("InstanceID");
	    // Each property is set and then written back with updatePropertyValue; the path taken
	    // below reflects these values, so the existence check depends on them.
	    CIMValue val0 = new CIMValue(colonatedStorageId);
	    hwIdInst.setProperty(propName0, val0);
		CIMProperty prop0 = hwIdInst.getProperty(propName0);
		hwIdInst.updatePropertyValue(prop0);

		// Storage ID
	    String propName1 = new String("StorageID");
	    CIMValue val1 = new CIMValue(storageId);
	    hwIdInst.setProperty(propName1, val1);
		CIMProperty prop1 = hwIdInst.getProperty(propName1);
		hwIdInst.updatePropertyValue(prop1);

		// ElementName
	    String propName2 = new String("ElementName");
	    CIMValue val2 = new CIMValue(elemName);
	    hwIdInst.setProperty(propName2, val2);
		CIMProperty prop2 = hwIdInst.getProperty(propName2);
		hwIdInst.updatePropertyValue(prop2);
		
		// OtherIDType
	    String propName3 = new String("OtherIDType");
	    CIMValue val3 = new CIMValue(otherIdType);
	    hwIdInst.setProperty(propName3, val3);
		CIMProperty prop3 = hwIdInst.getProperty(propName3);
		hwIdInst.updatePropertyValue(prop3);

		// IDType
		String propName4 = new String("IDType"); 
		CIMValue val4 = new CIMValue(idTypeUint16);	
		hwIdInst.setProperty(propName4, val4);
		CIMProperty prop4 = hwIdInst.getProperty(propName4);
		hwIdInst.updatePropertyValue(prop4);

		// set up the out parms
		hwIdPath = hwIdInst.getObjectPath();
		hwIdPath.setNameSpace(namespace);
		CIMValue hwIdPathVal = new CIMValue(hwIdPath);
		// The out parameter is filled whether or not the ID already exists, so the caller can
		// report either case with the same path.
		outParams[0] = new CIMArgument(new String("HardwareID"), hwIdPathVal);
		CIMInstance foundHwIdInst =
			RequestBroker.getInstance().findInstance(hwIdPath);
		// The path resolving to an instance is what makes the caller return 4096 after a
		// successful post.
		if (foundHwIdInst == null) {
			hwIdAlreadyExists = false;
		} else {
			hwIdAlreadyExists = true;
		}

		CIMObjectPath hostedService = new CIMObjectPath(HOSTED_SERVICE_CLASS);

		CIMObjectPath mgmtService = req.getObjectPath();

		// Finds the domain hosting the management service from the request path; the first
		// instance is used, so at least one is expected.
		CIMInstance[] insts =
			RequestBroker.getInstance().associators(hostedService,
				mgmtService,
				DOMAIN_CLASS,
				HOSTED_SERVICE_SERVICE,
				HOSTED_SERVICE_SYSTEM,
				false,
				true,
				null);

		CIMInstance domain = insts[0];

		CIMProperty domainElemName =
					domain.getProperty("ElementName");
		CIMValue domainElemNameVal = domainElemName.getValue();
		String domainName = (String)domainElemNameVal.getValue();
	
		// Five tokens in fixed order. For example, alias db1 in domain D with no Setting gives the
		// WWN under both the offline-create and set-current keys, then samInitiator_curAlias=db1,
		// samInitiator_curStorageDomain=D and samInitiator_curServerType=default.
		nvPairs.add(new String(CSHWID_SERVER_ID + "=" + colonatedStorageId));
		nvPairs.add(new String(CSHWID_SET_CURRENT + "=" + colonatedStorageId));
		nvPairs.add(new String(CSHWID_INITIATOR_NAME + "=" + elemName));
		nvPairs.add(new String(CSHWID_STORAGE_DOMAIN + "=" + domainName));
		nvPairs.add(new String(CSHWID_SERVER_TYPE + "=" + serverType));

		return hwIdAlreadyExists;

	}

	// Mapping Table
	// DeleteStorageHardwareId		  HTML	
	// -----------------------		----------------                 
	// InstanceID 					initiatorWWN

	private void
	buildDeleteStorageHwIdParams(
			CIMArgument[] cimParams, 
			Vector  nvPairs, 
			InvokeRequest req)
		throws CIMException
	{

		String serverWwn = new String();
		// The request namespace is read here, while findInstance below uses the argument's path as
		// given.
		String namespace = req.getObjectPath().getNameSpace();

		
		CIMInstance hwIdInst = null;

	    // The last HardwareID argument decides the instance; if none is found, the method returns
	    // with no token, and the caller treats that as not found.
	    for (int i = 0; i < cimParams.length; i++) {
	        String paramName = cimParams[i].getName().toString();
			if ( paramName.equals("HardwareID") ) {
				CIMValue theValue = cimParams[i].getValue();
				CIMObjectPath thePath = (CIMObjectPath)theValue.getValue();
				hwIdInst =
					RequestBroker.getInstance().findInstance(thePath);

			}
		}

	 	if (hwIdInst == null) {
	 		return;
	 	}
	 	CIMProperty instIdProp =
			 hwIdInst.getProperty(
			 	"InstanceID");
		CIMValue instIdPropVal = instIdProp.getValue();
		// The WWN sent to the device comes from the stored instance's InstanceID, not from the
		// path argument.
		serverWwn = (String)instIdPropVal.getValue();

		nvPairs.add(new String(DSHWID_SERVER_ID + "=" + serverWwn));
	}

	// Mapping Table
	//
	// AddToCollection(domain):
	//
	// HardwareIDs             page
	// -----------             -----------------------
	// InstanceID              samInitiator_setCurrentPhysical
	// domainName              samInitiator_curStorageDomain
	private void
	buildAddToCollectionParms(
			String hardwareID,
			String domainName,
			InvokeRequest request,
			Vector nvPairs,
			StringBuffer initorWWN)
		throws CIMException
	{
		CIMObjectPath hardwareIDPath = new CIMObjectPath();

		String wwn = new String();

		// Converts the string form of the hardware ID into an object path in the fixed namespace
		// that handleRequest also uses.
		hardwareIDPath =
				DspUtil.stringToCOP(
						SunStorEdge_DSPProvider.cimom,
						"\\root\\se6x20\\",
						hardwareID);
	    hardwareIDPath.setNameSpace(
			"\\root\\se6x20\\");

	    // Fetches only InstanceID; the instance must exist, because its property is read without a
	    // check.
	    CIMInstance instance =
	      		RequestBroker.getInstance().getInstance(hardwareIDPath,
	      		false, true, true, INITIATOR_PROP_LIST, null);
	    CIMInstance initiator = instance;

		wwn = (String)
			initiator.getProperty(INITIATOR_INSTANCE_ID).getValue().getValue();

		// Appends to the caller's buffer, which the caller empties before each call so it holds
		// only this WWN.
		initorWWN.append(wwn);

		// Two tokens: the WWN selects the initiator, and the domain name places it.
		nvPairs.add(new String(ADD_TO_COLLECTION_CURRENT_PHYSICAL + "=" + wwn));
		nvPairs.add(new String(ADD_TO_COLLECTION_DOMAIN + "=" + domainName));

	}

    private void
    parseAddToCollectionResults(
        InvokeRequest request,
        DspResults results)
    {
        // Stores 0 on success, otherwise the device return code mapped by
        // DspUtil.mapDSPReturnCode; handleRequest calls this only until the first failure.
        if (results.requestSucceeded()) {
            request.setResults( new CIMValue(
								ADD_TO_COLLECTION_RET_SUCCESS,
								new CIMDataType(5)) );
        } else {
            request.setResults( new CIMValue(
                new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())),
                new CIMDataType(5)) );
        }
    }
	
	private void cleanupInitiatorReferences(
		CIMObjectPath hardwareIDPath ) throws CIMException
	{
		final String METHOD_NAME = "cleanupInitiatorReferences";
		// Deletes five kinds of association instances, each found by reference names where the
		// hardware ID plays the given role; a null list counts as empty. A CIMException stops the
		// remaining steps and reaches the caller.
		Trace.methodBegin(this, METHOD_NAME);
		
		//Remove associations to any AssignedIdentity
		CIMObjectPath aiPath =
			new CIMObjectPath(
				"SunStorEdge_DSPAssignedIdentity");
		CIMObjectPath[] referencePaths =
	  		RequestBroker.getInstance().referenceNames(
	  		aiPath, hardwareIDPath, "IdentityInfo");
		int referencePathsLength =
				(referencePaths == null) ? 0 : referencePaths.length;
		for ( int i = 0; i < referencePathsLength; i++ ) {
			RequestBroker.getInstance().deleteInstance(
				referencePaths[i]);
		}
		
		//Remove any associations to collections
		CIMObjectPath mofPath =
				new CIMObjectPath(
					"SunStorEdge_DSPMemberOfCollection");
		referencePaths =
	  		RequestBroker.getInstance().referenceNames(
	  		mofPath, hardwareIDPath, "Member");
		referencePathsLength =
				(referencePaths == null) ? 0 : referencePaths.length;
		for ( int j = 0; j < referencePathsLength; j++ ) {
			RequestBroker.getInstance().deleteInstance(
				referencePaths[j]);
		}
		
		//Remove any setting data associations
		CIMObjectPath esPath =
			new CIMObjectPath(
				"SunStorEdge_DSPElementSettingData");
		referencePaths =
	  		RequestBroker.getInstance().referenceNames(
	  		esPath, hardwareIDPath, "ManagedElement");
		referencePathsLength =
				(referencePaths == null) ? 0 : referencePaths.length;
		for ( int j = 0; j < referencePathsLength; j++ ) {
			RequestBroker.getInstance().deleteInstance(
				referencePaths[j]);
		}
		
		//Remove any concrete dependency associations
		CIMObjectPath cdPath =
			new CIMObjectPath(
				"SunStorEdge_DSPConcreteDependency");
		referencePaths =
	  		RequestBroker.getInstance().referenceNames(
	  		cdPath, hardwareIDPath, "Dependent");
		referencePathsLength =
				(referencePaths == null) ? 0 : referencePaths.length;
		for ( int j = 0; j < referencePathsLength; j++ ) {
			RequestBroker.getInstance().deleteInstance(
				referencePaths[j]);
		}

		//Remove any authorized subject associations
		CIMObjectPath asPath =
			new CIMObjectPath(
				"SunStorEdge_DSPAuthorizedSubject");
		referencePaths =
	  		RequestBroker.getInstance().referenceNames(
	  		asPath, hardwareIDPath, "PrivilegedElement");
		referencePathsLength =
				(referencePaths == null) ? 0 : referencePaths.length;
		for ( int j = 0; j < referencePathsLength; j++ ) {
			RequestBroker.getInstance().deleteInstance(
				referencePaths[j]);
		}
		
	}

	/*
	 * Returns the create error code for the StorageID and IDType arguments.
	 */
	private Integer validateCreateStorageHwIdParams(CIMArgument[] cimParams) {
		// Checks each named argument in array order, and a later failing argument overwrites an
		// earlier code; for example, a bad StorageID followed by IDType 3 gives 4097. Missing
		// arguments pass.
		Integer errorCode = HWID_CR_RET_SUCCESS;
		for (int i = 0; i < cimParams.length; i++) {
			String paramName = cimParams[i].getName().toString();
			if ( paramName.equals("StorageID") ) {
				String id = (String)cimParams[i].getValue().getValue();
				if (id.length() != 16) {
					errorCode = HWID_CR_RET_INVALID_PARAM;
				}
			} else if ( paramName.equals("IDType") ) {
				UnsignedInt16 idType = (UnsignedInt16)cimParams[i].getValue().getValue();
				if ( idType.intValue() != 2 ) {
					errorCode = HWID_CR_RET_HW_IMPL_DOES_NOT_SUPPORT_IDTYPE;
				}
			}
		}
		return errorCode;
	}
}
