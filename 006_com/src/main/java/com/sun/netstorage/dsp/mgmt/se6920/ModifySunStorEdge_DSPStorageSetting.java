/*
 * Creates, modifies and deletes storage setting (profile) instances held in the RequestBroker
 * cache, with no backend call. createSetting builds a fresh instance from the SE_CLASS definition
 * fetched from the CIMOM, copies the client's values onto it, requires ElementName and adds it to
 * the cache. deleteSetting and handleModify find the cached instance, refuse factory profiles, and
 * ask whether any storage pool is linked to it through SunStorEdge_DSPElementSettingData. A linked
 * pool blocks deletion, while for modification it only narrows which properties change and sends
 * the new name and description to each linked pool's capabilities. Each successful change is
 * logged and ends with ModifyBroker.setPersistenceRequired.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.client.CIMOMHandle;

/**
**This class handles create, modify and delete requests for Profiles.
**
**
**/
public class ModifySunStorEdge_DSPStorageSetting extends ModifyModule {


    /**
     * Holds no state, so there is nothing to release.
     */
    public void shutdown() {

    }

    /**
    ** Requests for this class are not handled here; this always
    **  returns false.
    */

    public boolean handleRequest(ModifyRequest request) throws CIMException, ArrayException, StorEdgeIOException {
        String METHOD = "handleRequest";
        DspResults results = null;

        String classname = request.getCIMClassName();

        // if this isn't for us, just ignore it...
        if (!classname.equals(SE_CLASS)) {
            return false;
        }

        Vector nvPairs = new Vector();

        // Every branch here is empty, so even a request for SE_CLASS reaches the final return
        // false; the work is done by the static methods below, not by this dispatcher.
        if ( (request instanceof SetRequest) || (request instanceof CreateRequest) || (request instanceof DeleteRequest)) {
        } else if (request instanceof InvokeRequest) {
        }

        return false;
    }

    /**
     * Precondition: a non-null request whose new instance holds a non-null ElementName; otherwise
     * CIM_ERR_FAILED is thrown and nothing is cached.
     */
    public static void createSetting(CreateRequest request) throws CIMException{

        String METHOD = "createSetting";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        String nameSpace = request.getObjectPath().getNameSpace();
        CIMClass settingClass = null;
        CIMInstance setting = null;

        CreateRequest crequest = (CreateRequest)request;

        CIMInstance newSetting = crequest.getNewInstance();

        // The class is fetched in the request's namespace with localOnly false, so inherited
        // properties are part of the template and the new instance starts with the class's full
        // property set.
        CIMObjectPath tmp = new CIMObjectPath(SE_CLASS);
        tmp.setNameSpace(nameSpace);
        settingClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(tmp,
                                            false,
                                            true,
                                            true,
                                            null);

        if (settingClass == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to get StorageSetting Class. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw(tmpe);
        }
        // Building from the class rather than reusing the client's instance means properties the
        // client omitted still exist with class defaults, and the client's values are laid over
        // them next.
        setting = settingClass.newInstance();

        // Copy the Properties from the CreateObject
        Vector props = newSetting.getProperties();
        setting.updatePropertyValues(props);


        // ElementName must be present and hold a value; a CIMException is thrown when it is missing.
        CIMProperty nameProp = setting.getProperty("ElementName");
        if (nameProp == null || nameProp.getValue() == null || nameProp.getValue().getValue() == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Missing ElementName. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Missing ElementName.");
            throw(tmpe);
        }
        // The unquoted name is used only for the log entry; the cached instance keeps the value as
        // sent.
        String profileName = DspUtil.unquote((String)nameProp.getValue().getValue());

        // Add the new instance to the cache
        RequestBroker.getInstance().addSyntheticCacheInstance(setting);

        //
        // Log Profile Creation
        //
        try {

            // Logging happens after the instance is cached, so a logging failure, swallowed below,
            // never undoes the creation.
            String[] logArgs = new String[1];
            logArgs[0] = profileName;

            // Just add the information to the log here
            LogAPI.staticLog("DSP_PROFILE_CREATE",
                                     logArgs,null);
        } catch (Exception logEx) {
//          Logging failures are ignored
        }


        // Reached only after the instance is in the cache, so the flag is never set for a rejected
        // create.
        ModifyBroker.setPersistenceRequired();

    }

    /**
     * Removes a non-factory profile from the cache, failing with CIM_ERR_FAILED when the request
     * is null, the instance is not cached, the profile is a factory one (code
     * SETTING_RET_NOT_SUPPORTED) or a pool still uses it (code SETTING_DEL_RET_IN_USE).
     */
    public static void deleteSetting(DeleteRequest request) throws CIMException {
        String METHOD = "createSetting";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        CIMInstance setting = RequestBroker.getInstance().findInstance(
            request.getObjectPath());

        if (setting == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to get Setting Instance. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getInstance.");
            throw(tmpe);
        }

        // The Factory property decides whether the profile may be deleted at all; a missing
        // Factory value fails here with a runtime exception.
        boolean factory = (Boolean)setting.getProperty(HINTS_FACTORY)
            .getValue().getValue();

        if (!factory) {
            // Figure out if any associations exist
            CIMObjectPath settingPath = request.getObjectPath();
            // This namespaced path is then used for the association query, the name lookup and the
            // delete alike.
            settingPath.setNameSpace("\\root\\se6x20\\");

             // Get the association on ElementSettingData for this path.
            CIMObjectPath elementSetting = new CIMObjectPath (
                ELEMENT_SETTING_CLASS);

            // Walks SunStorEdge_DSPElementSettingData from this setting (role SettingData) to
            // pools (role ManagedElement); any non-null result, even an empty array, is treated as
            // the profile being in use.
            CIMInstance insts[] = (CIMInstance[])RequestBroker.getInstance().associators(elementSetting,
                settingPath,
                POOL_CLASS,
                SETTING_DATA,
                MANAGED_ELEMENT,
                false,
                true,
                null);

            if (insts != null) {

                WBEMDebug.trace1(CLASSNAME + "." + "handleRequest" + " VDisk Delete Failed. Status:"
                                 + SETTING_DEL_RET_IN_USE);
                CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED, SETTING_DEL_RET_IN_USE);
                tmpE.setDescription("DSP Operation Failed");
                throw(tmpE);
            }

            // Get the profile name for logging

            CIMInstance instance = RequestBroker.getInstance().findInstance(settingPath);
            // The name is read before deleteInstance, since the cached instance is gone
            // afterwards.
            String profileName = DspUtil.unquote((String)instance.getProperty("ElementName")
                .getValue().getValue());

            RequestBroker.getInstance().deleteInstance(settingPath);

            //
            // Log Profile Deletion
            //
            try {

                String[] logArgs = new String[1];
                logArgs[0] = profileName;

                 // Just add the information to the log here
                LogAPI.staticLog("DSP_PROFILE_DELETED",
                                                 logArgs,null);
            } catch (Exception logEx) {
//              Logging failures are ignored
            }


            // Set only on the success path; both refusal branches throw before reaching it.
            ModifyBroker.setPersistenceRequired();
            return;
        }
        else {
            // Factory profiles are never deleted; the code SETTING_RET_NOT_SUPPORTED (1) is
            // carried on the exception.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to delete factory profile. ");
            CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED, SETTING_RET_NOT_SUPPORTED);
            tmpE.setDescription("DSP Operation Failed");
            throw(tmpE);

        }

    }

    /**
     * Only passes the array to ModifyModule; the static methods never use instance state.
     */
    public ModifySunStorEdge_DSPStorageSetting (ArrayObject array) {

        super(array);
    }

    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageSetting";
    /**
     * The only class name handleRequest matches, and the class createSetting instantiates.
     */
    private static String SE_CLASS = "SunStorEdge_StorageSettingWithHints";
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    
    /**
     * CIM property names on the setting instance; handleModify copies most of them from the
     * client's instance, in two groups depending on whether pools use the profile.
     */
    private static final String HINTS_NAME = "ElementName";
    private static final String HINTS_DESCRIPTION = "Description";
    private static final String HINTS_SEGMENT_SIZE = "SegmentSize";
    private static final String HINTS_ACCESS_DIRECTION_HINT = "AccessDirectionHint";
    private static final String HINTS_DATA_REDUNDANCY = "DataRedundancyGoal";
    private static final String HINTS_PACKAGE_REDUNDANCY = "PackageRedundancyGoal";
    private static final String HINTS_NSPF = "NoSinglePointOfFailure";
    private static final String HINTS_ACCESS_BANDWIDTH_WEIGHT = "AccessBandwidthWeight";
    private static final String HINTS_NUMBER_OF_DISKS = "NumberOfDisks";
    private static final String HINTS_VIRTUALIZATION_STRATEGY = "VirtualizationStrategy";
    private static final String HINTS_STRIPE_SIZE = "StripeSize";
    private static final String HINTS_SNAP_SIZE = "SnapshotPoolPercent";
    private static final String HINTS_FACTORY = "Factory";
    private static final String HINTS_STRIPE_ALL = "StripeAll";

    /**
     * Role names on SunStorEdge_DSPElementSettingData: the setting sits in SettingData and the
     * pool in ManagedElement.
     */
    private static String SETTING_DATA = "SettingData";
    private static String MANAGED_ELEMENT = "ManagedElement";

    /**
     * Extra status values attached to the CIMException: 6 for a profile still in use, 1 for a
     * factory profile.
     */
    private static final Integer SETTING_DEL_RET_IN_USE = new Integer("6");
    private static final Integer SETTING_RET_NOT_SUPPORTED = new Integer("1");

    /**
     * Used by handleModify to reach each pool's capabilities through the element-capabilities
     * association, with the pool as ManagedElement and the capabilities as Capabilities.
     */
    private static final String STORAGE_CAPABILITIES_CLASS = "SunStorEdge_DSPStorageCapabilities";
    private static final String ELEMENT_CAPABILITIES_CLASS = "SunStorEdge_DSPElementCapabilities";
    /** name of attribute for name of a capabilities object */
    private static final String CAPABILITES_NAME = "ElementName";

    /** name of attribute for description of a capabilities object */
    private static final String CAPABILITES_DESCRIPTION = "Description";
    
    /** name of attribute for instance id of a capabilities object */
    private static final String CAPABILITES_INSTANCEID = "InstanceID";
    
    /** name of attribute for managed element of a element capabilities object */
    private static final String ELEMENT_CAPABILITES_MANAGED_ELEMENT = "ManagedElement";

    /** name of attribute for capabilities of a element capabilities object */
    private static final String ELEMENT_CAPABILITES_CAPABILITIES = "Capabilities";
    

    /**
     * Applies a SetRequest to a non-factory cached setting and returns true; the request is cast
     * without a check, so it must be a SetRequest. With no linked pool every hint property is
     * copied; with linked pools the setting only gets new ElementName, Description,
     * SnapshotPoolPercent and StripeAll, and the name and description also go to each pool's
     * capabilities.
     */
    public static boolean handleModify(ModifyRequest request) throws CIMException {
        String METHOD = "handleModify";
        SetRequest srequest = (SetRequest)request;
        CIMInstance newSetting = srequest.getInstance();

        // Get the CIMInstance to update
        CIMInstance setting = RequestBroker.getInstance().findInstance(
            srequest.getObjectPath());

        if (setting == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to get Setting Instance. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getInstance.");
            throw(tmpe);
        }

        // A setting without a Factory value fails here with a runtime exception, as in
        // deleteSetting.
        boolean factory = (Boolean)setting.getProperty(HINTS_FACTORY)
            .getValue().getValue();


        if (!factory) {
            // Figure out if any associations exist
            CIMObjectPath settingPath = request.getObjectPath();
            settingPath.setNameSpace("\\root\\se6x20\\");

            // Get the association on ElementSettingData for this path.
            CIMObjectPath elementSetting = new CIMObjectPath (
                ELEMENT_SETTING_CLASS,
                "\\root\\se6x20\\");

            // Same walk as in deleteSetting, but here the result only chooses which properties may
            // change.
            CIMInstance insts[] = (CIMInstance[])RequestBroker.getInstance().associators(elementSetting,
                settingPath,
                POOL_CLASS,
                SETTING_DATA,
                MANAGED_ELEMENT,
                true,
                true,
                null);

            // No pool uses the profile, so its layout hints may change. The client's instance must
            // carry each of these properties: getProperty returns null for a missing one and the
            // chained getValue then throws.
            if (insts == null) {

                // No associations so we can update Segment Size, Stripe Size, etc.
                setting.setProperty(HINTS_SEGMENT_SIZE, newSetting.
                    getProperty(HINTS_SEGMENT_SIZE).getValue());
                setting.setProperty(HINTS_ACCESS_DIRECTION_HINT, newSetting.
                    getProperty(HINTS_ACCESS_DIRECTION_HINT).getValue());
                setting.setProperty(HINTS_DATA_REDUNDANCY, newSetting.
                    getProperty(HINTS_DATA_REDUNDANCY).getValue());
                setting.setProperty(HINTS_PACKAGE_REDUNDANCY, newSetting.
                    getProperty(HINTS_PACKAGE_REDUNDANCY).getValue());
                setting.setProperty(HINTS_NSPF, newSetting.
                    getProperty(HINTS_NSPF).getValue());
                setting.setProperty(HINTS_ACCESS_BANDWIDTH_WEIGHT, newSetting.
                    getProperty(HINTS_ACCESS_BANDWIDTH_WEIGHT).getValue());
                setting.setProperty(HINTS_NUMBER_OF_DISKS, newSetting.
                    getProperty(HINTS_NUMBER_OF_DISKS).getValue());
                setting.setProperty(HINTS_VIRTUALIZATION_STRATEGY, newSetting.
                    getProperty(HINTS_VIRTUALIZATION_STRATEGY).getValue());
                setting.setProperty(HINTS_STRIPE_SIZE, newSetting.
                    getProperty(HINTS_STRIPE_SIZE).getValue());
            } else {
            	// Pools use this profile, so the layout hints stay as they were; instead the new
            	// name and description are pushed onto the capabilities of each linked pool.
            	CIMObjectPath opElementCap = new CIMObjectPath (
    					ELEMENT_CAPABILITIES_CLASS,
    					"\\root\\se6x20\\");
            	
            	RequestBroker rBroker = RequestBroker.getInstance();
            	
            	// Has to handle when RAID setting has more than one store pools
                for ( int i=0; i<insts.length; i++ ) {
                	CIMInstance instPool = insts[i];
                	
                	CIMInstance instsCap[] = (CIMInstance[])rBroker.associators(opElementCap,
                			instPool.getObjectPath(),
                			STORAGE_CAPABILITIES_CLASS,
                			ELEMENT_CAPABILITES_MANAGED_ELEMENT,
                			ELEMENT_CAPABILITES_CAPABILITIES,
                			true,
                			true,
                			null);
                    if (instsCap != null) {
                    	CIMProperty name_prop = null;
                        CIMProperty desc_prop = null;
                        
                        // Has to handle when the Capabilties attached to the same Pool
                    	for( int j=0; j<instsCap.length; j++ ) {
                    		CIMInstance instCap = instsCap[j];
                    		// Each capability is looked up again through findInstance and the edit
                    		// applied to that result; capabilities the cache cannot find are
                    		// skipped. Each must have ElementName and Description properties, or
                    		// setValue below fails on a null property.
                    		CIMInstance instCap2 =
                    			rBroker.findInstance(instCap.getObjectPath());
                    		
                    		if ( instCap2 != null ) {
                    			name_prop = instCap2.getProperty(CAPABILITES_NAME);
                            	desc_prop = instCap2.getProperty(CAPABILITES_DESCRIPTION);
                            	
                            	name_prop.setValue(newSetting.getProperty(HINTS_NAME).getValue());
                                desc_prop.setValue(newSetting.getProperty(HINTS_DESCRIPTION).getValue());
                            	
                                instCap2.updatePropertyValue(name_prop);
                                instCap2.updatePropertyValue(desc_prop);
                    		}
                    	}

                    }                	
                }
            	
            }

            // Regardless of associations we can update the following properties:
            setting.setProperty(HINTS_NAME, newSetting.
                getProperty(HINTS_NAME).getValue());
            setting.setProperty(HINTS_DESCRIPTION, newSetting.
                getProperty(HINTS_DESCRIPTION).getValue());
            // Applied in both branches; for example, a profile used by two pools still gets a new
            // SnapshotPoolPercent while its SegmentSize stays unchanged.
            setting.setProperty(HINTS_SNAP_SIZE, newSetting.
                getProperty(HINTS_SNAP_SIZE).getValue());
            setting.setProperty(HINTS_STRIPE_ALL, newSetting.
                getProperty(HINTS_STRIPE_ALL).getValue());

            // Read back from the updated setting, so the log records the new name.
            String profileName = DspUtil.unquote((String)setting.getProperty("ElementName")
                .getValue().getValue());

            //
            // Log Profile Modification
            //
            try {

                String[] logArgs = new String[1];
                logArgs[0] = profileName;

                // Log a modify
               LogAPI.staticLog("DSP_PROFILE_MODIFIED",
                                                 logArgs,null);

            } catch (Exception logEx) {
//              Logging failures are ignored
            }


            // Set after every accepted modify, including one where pools kept the layout hints
            // unchanged.
            ModifyBroker.setPersistenceRequired();
            return true;
        } else {
            // Factory profiles cannot be modified; SETTING_RET_NOT_SUPPORTED is carried on the
            // exception as in deleteSetting.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to modify factory profile. ");
            CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED, SETTING_RET_NOT_SUPPORTED);
            tmpE.setDescription("DSP Operation Failed");
            throw(tmpE);
        }


    }
}
