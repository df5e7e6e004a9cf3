/*
 * Handles the CreateSetting method for storage capabilities. Starting from the capabilities
 * object, it finds a linked pool, takes the pool's first setting as the default, and clones it
 * into a new setting instance stored in the request broker's synthetic cache. handleRequest claims
 * no request of any kind, so this work is reached only through the static invokeMethod.
 * nextSettingId gives each new setting an InstanceID taken from the clock but kept strictly
 * increasing across threads through the shared static lastSettingId. Lookup failures come back as
 * return code 4 in the results, while a missing setting class is thrown as a CIMException.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.io.BufferedReader;
import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * The Modify Module used to modify contents of StorageCapabilities.
 *
 */
public class ModifySunStorEdge_DSPStorageCapabilities
            extends ModifyModule {

    // Properties
    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageCapabilities";
    private static String CAP_CLASS = "SunStorEdge_DSPStorageCapabilities";
    private static String SETTING_CLASS = "SunStorEdge_StorageSettingWithHints";
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ELEMENT_CAPABILITIES_CLASS = "SunStorEdge_DSPElementCapabilities";
    private static String ELEMENT_SETTING_CLASS= "SunStorEdge_DSPElementSettingData";
    // Method and parameter constants
    private static final String CREATE_SETTING = "CreateSetting";
    private static final String CREATE_SETTING_SETTINGTYPE = "SettingType";
    private static final String CREATE_SETTING_NEWSETTING = "NewSetting";

    // Return Values
    private static final Integer CREATE_SETTING_RET_SUCCESS = new Integer(0);
    private static final Integer CREATE_SETTING_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer CREATE_SETTING_RET_RET_UNKNOWN = new Integer(2);
    private static final Integer CREATE_SETTING_RET_RET_TIMEOUT = new Integer(3);
    private static final Integer CREATE_SETTING_RET_RET_FAILED = new Integer(4);
    private static final Integer CREATE_SETTING_RET_RET_INVALID_PARAM = new Integer(5);

    private static final String SETTING_SNAP_POOL = "SnapshotPoolPercent";
	
    private static final String INSTANCE_ID = "InstanceID";
    private static final String FACTORY = "Factory";
    
    //ASSOCIATIONS
    private static String DEPENDENT = "Dependent";
    private static String ANTECEDENT = "Antecedent";
    private static String CAPABILITIES = "Capabilities";
    private static String MANAGED_ELEMENT = "ManagedElement";
    private static String SETTING_DATA = "SettingData";
    
    public ModifySunStorEdge_DSPStorageCapabilities(ArrayObject array) {
        super(array);
    }

    /**
     * Last ID issued by nextSettingId; it is shared by all instances and guarded by that method's
     * class lock.
     */
    private static long lastSettingId = 0;

    /**
     * Returns the clock in milliseconds unless that is not above the last ID, in which case it
     * returns the last ID plus one. For example, with lastSettingId at 1000 and the clock at 1000,
     * the result is 1001, and a second call in the same millisecond gives 1002.
     */
    private static synchronized long nextSettingId() {
        long now = new Date().getTime();
        if (now <= lastSettingId) {
            now = lastSettingId + 1;
        }
        lastSettingId = now;
        return now;
    }

// inherit doc comment.
    public void shutdown() {
    }

// inherit doc comment.
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";
	BufferedReader reply = null;

        String classname = request.getCIMClassName();
	// Even for the capabilities class every branch below returns false, so this module never
	// claims a request.
	if (!classname.equals(CAP_CLASS)) {
	    return false;
	}
	Vector paths = new Vector();
        // No request type is handled here.
        if (request instanceof SetRequest) {
	    return false;

        } else if (request instanceof CreateRequest) {
	    return false;
        } else if (request instanceof DeleteRequest) {
	    return false;

        } else if (request instanceof InvokeRequest) {
            return false;
        }

        return false;
    }

    /**
     * Only CreateSetting is acted on; any other method name returns without setting results or out
     * arguments.
     */
    public static void invokeMethod(InvokeRequest request)
	throws CIMException {
	final String METHOD = "invokeMethod";
	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

	// Cast request into invoke
	InvokeRequest invokeRequest = (InvokeRequest)request;

	// Get in and out parameters
	CIMArgument[] inParams = invokeRequest.getInParams();	    
	CIMArgument[] outParams = invokeRequest.getOutParams();

        // -------------------------------------------------------------------
        //      Process CreateSetting Claim
        // -------------------------------------------------------------------
	if (invokeRequest.getMethodName().equals(CREATE_SETTING)) {
	    UnsignedInt16 settingType = null;
            CIMInstance newSetting = null;
	    CIMClass settingClass = null;
	    CIMObjectPath capabilitiesPath = request.getObjectPath();
	    // Read before the namespace on the capabilities path is overwritten below, so the new
	    // setting is created in the namespace the request named.
	    String nameSpace = request.getObjectPath().getNameSpace();
	    //Process input parameters
	    for (int i = 0; i < inParams.length; i++) {
		String parmName = inParams[i].getName().toString();
		if (parmName.equals(CREATE_SETTING_SETTINGTYPE)) {
		    // SettingType is read as an unsigned 16-bit value; all other in-parameters are
		    // ignored.
		    settingType = (UnsignedInt16)inParams[i].getValue().getValue();
		}
	    }
            
	    //Get related pool
	    CIMObjectPath elementCapabilities = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
	    // The pool and setting lookups use this fixed namespace, whatever namespace the request
	    // carried.
	    capabilitiesPath.setNameSpace("\\root\\se6x20\\");
            // Finds pools joined to this capabilities object through ElementCapabilities, with the
            // capabilities on the Capabilities end and the pool on the ManagedElement end.
            CIMInstance[] insts = RequestBroker.getInstance().associators(
		    elementCapabilities, capabilitiesPath, POOL_CLASS, CAPABILITIES, MANAGED_ELEMENT,
		    false, true, null);
            // An empty result array is treated as no pool; when several pools match, only the
            // first is used.
            CIMInstance pool = insts.length > 0 ? insts[0] : null;
            // When no pool is found, return code 4 is set and the method returns normally; no
            // exception is thrown and no out argument is set.
            if(pool == null) {
		invokeRequest.setResults(new CIMValue(CREATE_SETTING_RET_RET_FAILED, 
			    new CIMDataType(5)));
                return;
            }

	    //Get default settings
            CIMObjectPath elementSetting = new CIMObjectPath(ELEMENT_SETTING_CLASS);  
            CIMObjectPath poolPath = pool.getObjectPath();
	    poolPath.setNameSpace("\\root\\se6x20\\");
            // Walks ElementSettingData from the pool to its settings in the same fixed namespace.
            insts = RequestBroker.getInstance().associators(
		    elementSetting, poolPath, SETTING_CLASS, 
	            MANAGED_ELEMENT, SETTING_DATA, false, true, null);
            // Only the first setting tied to the pool is treated as the default; an empty result
            // is treated as no setting.
            CIMInstance setting = insts.length > 0 ? insts[0] : null;
            if(setting == null) {
                invokeRequest.setResults(new CIMValue(CREATE_SETTING_RET_RET_FAILED, 
			    new CIMDataType(5)));
                return;
            }
          
	    //Create new settings
	    CIMObjectPath newSettingPath = new CIMObjectPath(SETTING_CLASS);
	    newSettingPath.setNameSpace(nameSpace);
	    // The setting class is fetched from the CIMOM in the request's namespace. A null class
	    // throws CIM_ERR_FAILED after the lookups but before anything is cached.
	    settingClass = (CIMClass)((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(newSettingPath, false, true, true, null);
	    if (settingClass == null) {
		WBEMDebug.trace1(CLASSNAME + "." + METHOD + 
		    " Unable to get StorageSetting Class. ");
		CIMException tmpe = 
		    new CIMException(CIMException.CIM_ERR_FAILED);
		tmpe.setDescription("Internal error: Failed getClass.");
		throw tmpe;
	    }
            newSetting = settingClass.newInstance();
            // Every property of the default setting is copied into the new instance. The
            // setProperty calls after that then override SnapshotPoolPercent to 0, InstanceID to
            // the next ID, and Factory to false.
            Vector props = setting.getProperties();
            //Copy default settings
            newSetting.updatePropertyValues(props);
	   
            //Set non-default settings
            newSetting.setProperty(SETTING_SNAP_POOL, new CIMValue(new UnsignedInt16("0")));
	    // The current time in milliseconds becomes the InstanceID, raised past the last one issued
	    // so that two settings never get the same ID.
	    newSetting.setProperty(INSTANCE_ID, new CIMValue(new String(""+nextSettingId())));
	    newSetting.setProperty(FACTORY, new CIMValue(new Boolean(false)));

	    //Store new setting
	    RequestBroker.getInstance().addSyntheticCacheInstance(newSetting);
	    //Output arg
	    CIMArgument[] outArgs = outParams;

	    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
			" Out args length: " + outArgs.length);
            // The request must supply at least one out-parameter slot; slot 0 receives the new
            // setting's path under the name NewSetting.
            outArgs[0] = new CIMArgument(CREATE_SETTING_NEWSETTING,
                                new CIMValue(newSetting.getObjectPath()));
	    // Return code 0 is set only after the new setting has been cached.
	    invokeRequest.setResults(new CIMValue(CREATE_SETTING_RET_SUCCESS,
				new CIMDataType(5)));
            return;
	}
    }

}
