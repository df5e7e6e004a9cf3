package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;

import java.util.Date;
import java.util.Vector;

/**
 * This schema may support multiple ESMs. Each data instance may be tagged <br>
 * with a ESM name for uniqueness and determining an owner when sharing <br>.
 * <p>Class comment: <br>
 * 		This Bean is used to retrieve/update the discovery behavior configuration <br>
 * 		setting. For now, it is used to get the default configuration that is setup  <br>
 * 		during product installation.
 * <br>
 */

public class RM_DiscoveryBehaviorConfig_BASE extends RM_BehaviorConfig {
    //Constructor
    /** Constructor for RM_DiscoveryBehaviorConfig_BASE
    */
    public RM_DiscoveryBehaviorConfig_BASE (Delphi delphi) {
        // Every public constructor funnels into the protected one with the same
        // StorEdge_RM_DiscoveryBehaviorConfig bean name.
        this("StorEdge_RM_DiscoveryBehaviorConfig", delphi);
    }

    /** Constructor for RM_DiscoveryBehaviorConfig_BASE
    */
    public RM_DiscoveryBehaviorConfig_BASE() {
        // With this constructor the Delphi is null, so any database or extrinsic call needs a
        // Delphi supplied some other way first.
        this("StorEdge_RM_DiscoveryBehaviorConfig", null);
    }

    /** Constructor for RM_DiscoveryBehaviorConfig_BASE
    */
    protected RM_DiscoveryBehaviorConfig_BASE(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // The flag is set without adding key names, so this class adds no key properties of its
        // own beyond what the superclass defines.
        keyNamesInitialized = true;
        
        // Each bean in this package records the same schema version string.
        m_BeanVersion = "0.49";
    }

    //Generated Methods

    /** This is the getter method for the "ESMClassName" <br>
    * property of the bean. <br>
    */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /** This is the setter method for the "ESMClassName"   <br>
    * property of the bean. <br>
    */
    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /** This is the getter method for the "ESMObjectPath" <br>
    * property of the bean. <br>
    */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /** This is the setter method for the "ESMObjectPath"   <br>
    * property of the bean. <br>
    */
    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /** This is the getter method for the "UpdateTime" <br>
    * property of the bean. <br>
    */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /** This is the setter method for the "UpdateTime"   <br>
    * property of the bean. <br>
    */
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }



    /**
     * Creates a discovery configuration with the given properties and the default <br>
     * general discovery configuration.
     *  <br>
     *  <br>
     */  
    public String createDiscoveryConfig(String ConfigurationName, String ConfigurationDescription, RM_AssetType AssetType, RM_ConfigType ConfigType) throws com.sun.netstorage.mgmt.data.databean.DelphiException {
   		// The two vectors are parallel: entry i of paramType names the class of entry i of param.
   		// Both must follow the order of the extrinsic method's signature.
   		Vector param = new Vector();
   		Vector paramType = new Vector();
   		// The bean itself is always the first argument. It is typed as the subclass
   		// RM_DiscoveryBehaviorConfig, not as this base class.
   		param.add(this);
   		paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryBehaviorConfig");
   		param.add(ConfigurationName);
   		paramType.add("java.lang.String");
   		param.add(ConfigurationDescription);
   		paramType.add("java.lang.String");
   		param.add(AssetType);
   		paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType");
   		param.add(ConfigType);
   		paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType");
   		// The extrinsic call is dispatched by class name and method name, and its result is cast
   		// to String.
   		return (String) callExtrinsicMethod("StorEdge_RM_DiscoveryBehaviorConfig", "createDiscoveryConfig", paramType, param);
    }


    /**
     * Updates the persistence of the discovery configuration with the given <br>
     * name, description, targets, schedule, aggregate set rule, scan rule and flags.
     *  <br>
     *  <br>
     */  
    public String updateDiscoveryConfig(String cONFIGURATION_NAME, String cONFIGURATION_DESCRIPTION, String tARGET_STRING, RM_Schedule sCHEDULER_OBJECT, RM_DiscoveryAggSetRule aGGSET_RULE, RM_ScanRule sCAN_RULE, Boolean FLAGS) throws com.sun.netstorage.mgmt.data.databean.DelphiException {
   		Vector param = new Vector();
   		Vector paramType = new Vector();
   		// The argument layout is the same as in createDiscoveryConfig: the bean first, then each
   		// argument paired with its class name.
   		param.add(this);
   		paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryBehaviorConfig");
   		param.add(cONFIGURATION_NAME);
   		paramType.add("java.lang.String");
   		param.add(cONFIGURATION_DESCRIPTION);
   		paramType.add("java.lang.String");
   		param.add(tARGET_STRING);
   		paramType.add("java.lang.String");
   		param.add(sCHEDULER_OBJECT);
   		paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule");
   		param.add(aGGSET_RULE);
   		paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryAggSetRule");
   		param.add(sCAN_RULE);
   		paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanRule");
   		// FLAGS is passed as a boxed Boolean, so null is passed through unchanged.
   		param.add(FLAGS);
   		paramType.add("java.lang.Boolean");
   		return (String) callExtrinsicMethod("StorEdge_RM_DiscoveryBehaviorConfig", "updateDiscoveryConfig", paramType, param);
    }
}
