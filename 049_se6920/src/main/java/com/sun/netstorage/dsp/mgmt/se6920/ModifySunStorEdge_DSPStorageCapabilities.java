/*
 * Handles CIM requests aimed at the DSP storage capabilities class: it refuses modification and
 * serves the CreateSetting extrinsic method. invokeMethod reads the SettingType argument and
 * follows the element-capabilities association from the capabilities object to its pool. It then
 * calls clonePoolSettings, which follows the element-setting association from the pool to its
 * setting and builds a fresh setting instance from that setting's properties. The clone is added
 * to the broker's synthetic cache, its path is returned as NewSetting, and a numeric status is
 * returned as the method result. nextSettingId keeps a counter shared across the class so that
 * each clone gets a distinct key.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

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
 * Besides the constructor, handleRequest and shutdown are the instance members; the CreateSetting
 * logic is static and is reached through invokeMethod without an object.
 */
public class ModifySunStorEdge_DSPStorageCapabilities extends ModifyModule {

    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageCapabilities";
    private static String CAP_CLASS = "SunStorEdge_DSPStorageCapabilities";
    private static String SETTING_CLASS = "SunStorEdge_StorageSettingWithHints";
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ELEMENT_CAPABILITIES_CLASS = "SunStorEdge_DSPElementCapabilities";
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";

    private static final String CREATE_SETTING = "CreateSetting";
    private static final String CREATE_SETTING_SETTINGTYPE = "SettingType";
    private static final String CREATE_SETTING_NEWSETTING = "NewSetting";

    private static String DEPENDENT = "Dependent";
    private static String ANTECEDENT = "Antecedent";
    private static String CAPABILITIES = "Capabilities";
    private static String MANAGED_ELEMENT = "ManagedElement";
    private static String SETTING_DATA = "SettingData";

    // return values for the CreateSetting method
    private static final Integer CREATE_SETTING_RET_SUCCESS = new Integer(0);
    private static final Integer CREATE_SETTING_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer CREATE_SETTING_RET_RET_UNKNOWN = new Integer(2);
    private static final Integer CREATE_SETTING_RET_RET_TIMEOUT = new Integer(3);
    private static final Integer CREATE_SETTING_RET_RET_FAILED = new Integer(4);
    private static final Integer CREATE_SETTING_RET_RET_INVALID_PARAM = new Integer(5);

    // properties used to set cloned settings
    private static final String SETTING_SNAP_POOL = "SnapshotPoolPercent";
    private static final String INSTANCE_ID = "InstanceID";
    private static final String FACTORY = "Factory";

    private static final String sccs_id =
	"@(#)ModifySunStorEdge_DSPStorageCapabilities.java    1.11    05/04/29   SMI";

    public ModifySunStorEdge_DSPStorageCapabilities(ArrayObject array) {
        super(array);
    }

    /**
     * Last key value handed out, in epoch milliseconds; it is shared by all callers and read and
     * written only inside the synchronized nextSettingId.
     */
    private static long lastSettingId = 0;

    /**
     * Returns the current time in milliseconds, or one more than the last value when the clock has
     * not moved past it. For example, with a last value of 1000, a call at 1000 gives 1001 and a
     * second call at 1000 gives 1002. The class lock stops two threads from reading the same last
     * value.
     */
    private static synchronized long nextSettingId() {
        long now = new Date().getTime();
        if (now <= lastSettingId) {
            now = lastSettingId + 1;
        }
        lastSettingId = now;
        return now;
    }

    /**
     * Claims only requests for the capabilities class; any other class yields false, leaving the
     * request to other modules. A SetRequest is rejected with CIM_ERR_NOT_SUPPORTED, while create,
     * delete and invoke requests fall through and also return false.
     */
    public boolean handleRequest(ModifyRequest request)
	throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";
        BufferedReader reply = null;

        String classname = request.getCIMClassName();
        if (!classname.equals(CAP_CLASS)) return false;

        Vector<Object[]> methodParams = new Vector<Object[]>();

        if (request instanceof SetRequest) {
	    Trace.error(this,METHOD," Modify on StorageCapabilities not supported. ");
	    CIMException tmpe = new CIMException("CIM_ERR_NOT_SUPPORTED");
	    tmpe.setDescription("Modify not supported");
	    throw tmpe;
        }
        else if (request instanceof CreateRequest) {
        } else if (request instanceof DeleteRequest) {
        } else if (request instanceof InvokeRequest) {
        }

        return false;
    }

    public void shutdown() {}

    /**
     * Acts only when the method name is CreateSetting; any other name returns without setting
     * results. The status is written through setResults as a value of CIM data type 5. NewSetting
     * goes in the first out slot, so the request must supply an out array with at least one
     * element.
     */
    public static void invokeMethod(InvokeRequest request)
        throws CIMException {

        final String METHOD = "invokeMethod";
        Trace.methodBegin(ModifySunStorEdge_DSPStorageCapabilities.class, METHOD);

        InvokeRequest invokeRequest = request;
        CIMArgument[] inParams = invokeRequest.getInParams();
        CIMArgument[] outParams = invokeRequest.getOutParams();

        if ((invokeRequest.getMethodName()).equals(CREATE_SETTING)) {
            /********************************************************************
             * Input parms:
             * uint16 SettingType
             * Out parms :
             * ref NewSetting
             * [0=success, 1=not supported, 2=unknown, 3=timeout, 4=failed,
             * 5=invalid parameter]
             ********************************************************************/
            UnsignedInt16 settingType = null;
            CIMInstance newSetting = null;
            CIMObjectPath capabilitiesPath = request.getObjectPath();
            String nameSpace = request.getObjectPath().getNameSpace();

            // If several arguments carry the SettingType name, the last one wins; if none does,
            // settingType stays null.
            for (int i = 0; i < inParams.length; i++) {
                String parmName = (inParams[i].getName()).toString();
                if (parmName.equals(CREATE_SETTING_SETTINGTYPE)) {
                    settingType = (UnsignedInt16)((inParams[i].getValue()).getValue());
                }
            }

            // lets get the element (pool) that these capabilities represented
            CIMObjectPath elementCapabilities = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);

            // The association lookup runs in the provider namespace, set on the request's own path
            // object; the caller's namespace was saved beforehand in nameSpace and is used for the
            // new setting.
            capabilitiesPath.setNameSpace("\\root\\se6x20\\");
            // Finds pools whose ManagedElement role pairs with this object in the Capabilities
            // role. Only the first match is used, and finding none throws CIM_ERR_FAILED before
            // any result is set.
            CIMInstance[] insts = RequestBroker.getInstance().associators(elementCapabilities,
                                        capabilitiesPath,
                                        POOL_CLASS,
                                        CAPABILITIES,
                                        MANAGED_ELEMENT,
                                        false, true, null);

            CIMInstance pool = (insts == null || insts.length == 0) ? null : insts[0];
            if (pool == null) {
                throw new CIMException("CIM_ERR_FAILED");
            }
            CIMObjectPath poolPath = pool.getObjectPath();

            //we now have the pool; get the setting associated do the pool
            //use the settings (copied) to create a new setting of the right
            //type
            try {
                // A failure while cloning is reported as status 4 instead of being thrown; in that
                // case the cache and the out argument are left untouched.
                newSetting = clonePoolSettings(poolPath, nameSpace);
            } catch (CIMException e) {
                invokeRequest.setResults(new CIMValue(
                                            CREATE_SETTING_RET_RET_FAILED, new CIMDataType(5)));
                return;
            }

            //now we need to save off this object so that we can return it on enum instances call
            RequestBroker.getInstance().addSyntheticCacheInstance(newSetting);

            // the single OUT parameter 'NewSetting' is set to the path of the new setting
            CIMArgument[] outArgs = outParams;
            Trace.info(ModifySunStorEdge_DSPStorageCapabilities.class, METHOD, " Out args length: " + outArgs.length);
            // The out argument holds only the clone's path, which later enumeration resolves
            // through the synthetic cache entry added above.
            outArgs[0] = new CIMArgument(CREATE_SETTING_NEWSETTING,
                                                        new CIMValue(newSetting.getObjectPath()));

            invokeRequest.setResults(new CIMValue(
                        CREATE_SETTING_RET_SUCCESS, new CIMDataType(5)));
        }
    }

    /**
     * Builds an instance of the setting class that is not written to the CIMOM here, so the caller
     * must register it. The instance starts with the pool setting's properties, then its snapshot
     * pool percent is set to 0, it gets a new InstanceID and Factory is set to false. The
     * namespace of poolPath is changed in place.
     */
    public static CIMInstance clonePoolSettings(CIMObjectPath poolPath, String nameSpace)
        throws CIMException {

        final String METHOD = "clonePoolSettings";
        CIMInstance newSetting = null;
        CIMClass settingClass = null;
        Trace.methodBegin(ModifySunStorEdge_DSPStorageCapabilities.class, METHOD);

        //get the settings for the pool and clone a new instance
        CIMObjectPath elementSetting = new CIMObjectPath(ELEMENT_SETTING_CLASS);

        poolPath.setNameSpace("\\root\\se6x20\\");
        // The pool goes in the ManagedElement role and the setting in the SettingData role; if
        // several settings are linked, the first one returned is cloned.
        CIMInstance[] insts = RequestBroker.getInstance().associators(elementSetting,
                                        poolPath,
                                        SETTING_CLASS,
                                        MANAGED_ELEMENT,
                                        SETTING_DATA,
                                        false, true, null);

        CIMInstance setting = (insts == null || insts.length == 0) ? null : insts[0];
        if (setting == null) {
                throw new CIMException("CIM_ERR_FAILED");
        }

        CIMObjectPath newSettingPath = new CIMObjectPath(SETTING_CLASS);

        newSettingPath.setNameSpace(nameSpace);

        // The class definition is fetched in the caller's namespace so the new instance carries
        // the full property set of the setting class; a null result becomes CIM_ERR_FAILED with a
        // description.
        settingClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(newSettingPath, false, true, true, null);
        if (settingClass == null) {
		Trace.error(ModifySunStorEdge_DSPStorageCapabilities.class, METHOD, " Unable to get StorageSetting Class. ");
		CIMException tmpe = new CIMException("CIM_ERR_FAILED");
		tmpe.setDescription("Internal error: Failed getClass.");
		throw tmpe;
	}

        newSetting = settingClass.newInstance();
        // copy the pool setting's properties
        Vector props = setting.getProperties();

        // The copy must come before the three overrides below so that their values replace the
        // ones taken from the pool setting, including its InstanceID key.
        newSetting.updatePropertyValues(props);

        newSetting.setProperty(SETTING_SNAP_POOL, new CIMValue(
                                new UnsignedInt16("0")));

        // The key is the current time in milliseconds plus a suffix, for example 1000 becomes
        // "1000#CLONE#", raised past the last one issued so that two clones never share it.
        newSetting.setProperty(INSTANCE_ID, new CIMValue(
            new String(nextSettingId() + "#CLONE#")));

        newSetting.setProperty(FACTORY, new CIMValue(
                                new Boolean(false)));

        Trace.methodEnd(ModifySunStorEdge_DSPStorageCapabilities.class, METHOD);

        return newSetting;
    }
}
