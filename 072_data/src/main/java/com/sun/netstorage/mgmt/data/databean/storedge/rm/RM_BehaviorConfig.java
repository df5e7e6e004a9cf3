package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Data bean for the StorEdge_RM_BehaviorConfig class; every property is read and written by name
 * through getProperty and setProperty, so each string here must match the stored property name
 * exactly.
 */
public class RM_BehaviorConfig extends BaseDataBean{

	/**
	 * Maps the decimal string of a configType short to its label; setConfigType checks keys here,
	 * so a new CONFIGTYPE constant needs a matching entry or setting it will throw.
	 */
	protected static HashMap configTypeMap = new HashMap();

	// Enum values for configType property
	public final static short CONFIGTYPE_Scan = 0;
	public final static short CONFIGTYPE_Discovery = 1;
	public final static short CONFIGTYPE_Analysis = 2;

	static {
		// Keys are the strings produced by Short.toString, e.g. CONFIGTYPE_Discovery (1) is looked
		// up as "1".
		configTypeMap.put("0", "Scan");
		configTypeMap.put("1", "Discovery");
		configTypeMap.put("2", "Analysis");
	}

	/**
	 * Both public constructors fix the class name; subclasses pass their own through the protected
	 * constructor.
	 */
	public RM_BehaviorConfig(Delphi theDelphi) {
		this("StorEdge_RM_BehaviorConfig", theDelphi);
	}

	public RM_BehaviorConfig() {
		this("StorEdge_RM_BehaviorConfig", null);
	}

	/**
	 * "name" is registered as the only key property here, and keyNamesInitialized is set so the
	 * key list is treated as complete.
	 */
	protected RM_BehaviorConfig(String className, Delphi theDelphi) {
		super(className, theDelphi);
		keyNames.add("name");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMClassName", newValue);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMObjectPath", newValue);
	}

	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(Date newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("UpdateTime", newValue);
	}

	public String getAssetType() {
		return (String) getProperty("assetType");
	}

	public void setAssetType(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("assetType", newValue);
	}

	public Short getConfigType() {
		return (Short) getProperty("configType");
	}

	/**
	 * Throws NullPointerException when configType is unset, because toString is called on the null
	 * result of getConfigType.
	 */
	public String getConfigTypeValue() {
		return  (String)configTypeMap.get(getConfigType().toString());
	}
	
	/**
	 * Null is accepted and stored to clear the value; any non-null value without a label in
	 * configTypeMap, such as 3, is rejected with InvalidValueException before anything is stored.
	 */
	public void setConfigType(Short newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

            if(newValue != null) {
                if(configTypeMap.containsKey(newValue.toString()) == false) {
                    throw new InvalidValueException();
                }
            }		
            setProperty("configType", newValue);
	}

	public String getDefaultConfigurer() {
		return (String) getProperty("defaultConfigurer");
	}

	public void setDefaultConfigurer(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("defaultConfigurer", newValue);
	}

	public String getDescription() {
		return (String) getProperty("description");
	}

	public void setDescription(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("description", newValue);
	}

	public String getDisplayName() {
		return (String) getProperty("displayName");
	}

	public void setDisplayName(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("displayName", newValue);
	}

	public Boolean getIsDefault() {
		return (Boolean) getProperty("isDefault");
	}

	public void setIsDefault(Boolean newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("isDefault", newValue);
	}

	public String getName() {
		return (String) getProperty("name");
	}

	public void setName(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("name", newValue);
	}

	public Boolean getNeedsSchedule() {
		return (Boolean) getProperty("needsSchedule");
	}

	public void setNeedsSchedule(Boolean newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("needsSchedule", newValue);
	}

	/**
	 * Get all <code>StorEdge_RM_ElementBehaviorConfig</code> association beans 
	 * within this bean.
	 * @param sortProperties  The properties to use to order the bean 
	 *                        retrieved from the database; may be null.
	 * @return	                Matching instances of this <code>DataBean</code>
	 *                        on this side of the association.
	 * @exception DelphiException  One or more errors occurred.
	 */
	public RM_ElementBehaviorConfig[] 
	getRM_ElementBehaviorConfig(SortProperty[] sortProperties) 
	throws DelphiException {
		// The returned beans are cast one by one into a typed array; a bean of another class in
		// the result would raise ClassCastException.
		DataBean[] returnValues = super.getAssociations(
				"StorEdge_RM_ElementBehaviorConfig", "Configuration",
				sortProperties, true, false);
		RM_ElementBehaviorConfig[] products = 
			new RM_ElementBehaviorConfig[returnValues.length];
		for (int i=0; i<products.length; i++) {
			products[i] = (RM_ElementBehaviorConfig)returnValues[i];
		}
		return products;
	}
	/**
	 * Get all instances of <code>ManagedSystemElement</code> that are referenced 
	 * by this bean in <code>StorEdge_RM_ElementBehaviorConfig</code> association 
	 * beans.
	 * @param sortProperties  The properties to use to order the bean 
	 *                        retrieved from the database; may be null.
	 * @return                Matching instances of this <code>DataBean</code>
	 *                        on this side of the association.
	 * @exception DelphiException  One or more errors occurred.
	 */
	public ManagedSystemElement[] 
	getInstancesByRM_ElementBehaviorConfig(SortProperty[] sortProperties) 
	throws DelphiException {
		// Same association and role as getRM_ElementBehaviorConfig, but returns the elements at
		// the other end rather than the association beans.
		DataBean[] returnValues = super.getInstancesBy(
				"StorEdge_RM_ElementBehaviorConfig", "Configuration",
				sortProperties, true, null);
		ManagedSystemElement[] products = 
			new ManagedSystemElement[returnValues.length];
		for (int i=0; i<products.length; i++) {
			products[i] = (ManagedSystemElement)returnValues[i];
		}
		return products;
	}
	/**
	 * Add new <code>StorEdge_RM_ElementBehaviorConfig</code> association bean 
	 * that associates this  bean with a <code>ManagedSystemElement</code> bean.
	 * @param dataBean        <code>ManagedSystemElement</code> bean.
	 * @return                The new association <code>DataBean</code>
	 *                        that's on this side of the association.
	 * @exception DelphiException  An error occurred, probably in storage.
	 */
	public RM_ElementBehaviorConfig addInstanceByRM_ElementBehaviorConfig(
			ManagedSystemElement dataBean)
	throws DelphiException {
		return (RM_ElementBehaviorConfig) super.addInstanceBy("StorEdge_RM_ElementBehaviorConfig",
				"Configuration",
				dataBean);
	}

	/**
	 * Get all <code>StorEdge_RM_PolicyInBehaviorConfig</code> association beans 
	 * within this bean.
	 * @param sortProperties  The properties to use to order the bean 
	 *                        retrieved from the database; may be null.
	 * @return	                Matching instances of this <code>DataBean</code>
	 *                        on this side of the association.
	 * @exception DelphiException  One or more errors occurred.
	 */
	public RM_PolicyInBehaviorConfig[] 
	getRM_PolicyInBehaviorConfig(SortProperty[] sortProperties) 
	throws DelphiException {
		DataBean[] returnValues = super.getAssociations(
				"StorEdge_RM_PolicyInBehaviorConfig", "Configuration",
				sortProperties, true, false);
		RM_PolicyInBehaviorConfig[] products = 
			new RM_PolicyInBehaviorConfig[returnValues.length];
		for (int i=0; i<products.length; i++) {
			products[i] = (RM_PolicyInBehaviorConfig)returnValues[i];
		}
		return products;
	}
	/**
	 * Get all instances of <code>PolicySet</code> that are referenced 
	 * by this bean in <code>StorEdge_RM_PolicyInBehaviorConfig</code> association 
	 * beans.
	 * @param sortProperties  The properties to use to order the bean 
	 *                        retrieved from the database; may be null.
	 * @return                Matching instances of this <code>DataBean</code>
	 *                        on this side of the association.
	 * @exception DelphiException  One or more errors occurred.
	 */
	public PolicySet[] 
	getInstancesByRM_PolicyInBehaviorConfig(SortProperty[] sortProperties) 
	throws DelphiException {
		DataBean[] returnValues = super.getInstancesBy(
				"StorEdge_RM_PolicyInBehaviorConfig", "Configuration",
				sortProperties, true, null);
		PolicySet[] products = 
			new PolicySet[returnValues.length];
		for (int i=0; i<products.length; i++) {
			products[i] = (PolicySet)returnValues[i];
		}
		return products;
	}
	/**
	 * Add new <code>StorEdge_RM_PolicyInBehaviorConfig</code> association bean 
	 * that associates this  bean with a <code>PolicySet</code> bean.
	 * @param dataBean        <code>PolicySet</code> bean.
	 * @return                The new association <code>DataBean</code>
	 *                        that's on this side of the association.
	 * @exception DelphiException  An error occurred, probably in storage.
	 */
	public RM_PolicyInBehaviorConfig addInstanceByRM_PolicyInBehaviorConfig(
			PolicySet dataBean)
	throws DelphiException {
		return (RM_PolicyInBehaviorConfig) super.addInstanceBy("StorEdge_RM_PolicyInBehaviorConfig",
				"Configuration",
				dataBean);
	}

	/**
	 * Get all <code>StorEdge_RM_ConfigurerInBehaviorConfig</code> association beans 
	 * within this bean.
	 * @param sortProperties  The properties to use to order the bean 
	 *                        retrieved from the database; may be null.
	 * @return	                Matching instances of this <code>DataBean</code>
	 *                        on this side of the association.
	 * @exception DelphiException  One or more errors occurred.
	 */
	public RM_ConfigurerInBehaviorConfig[] 
	getRM_ConfigurerInBehaviorConfig(SortProperty[] sortProperties) 
	throws DelphiException {
		DataBean[] returnValues = super.getAssociations(
				"StorEdge_RM_ConfigurerInBehaviorConfig", "Configuration",
				sortProperties, true, false);
		RM_ConfigurerInBehaviorConfig[] products = 
			new RM_ConfigurerInBehaviorConfig[returnValues.length];
		for (int i=0; i<products.length; i++) {
			products[i] = (RM_ConfigurerInBehaviorConfig)returnValues[i];
		}
		return products;
	}
	/**
	 * Get all instances of <code>RM_Configurer</code> that are referenced 
	 * by this bean in <code>StorEdge_RM_ConfigurerInBehaviorConfig</code> association 
	 * beans.
	 * @param sortProperties  The properties to use to order the bean 
	 *                        retrieved from the database; may be null.
	 * @return                Matching instances of this <code>DataBean</code>
	 *                        on this side of the association.
	 * @exception DelphiException  One or more errors occurred.
	 */
	public RM_Configurer[] 
	getInstancesByRM_ConfigurerInBehaviorConfig(SortProperty[] sortProperties) 
	throws DelphiException {
		DataBean[] returnValues = super.getInstancesBy(
				"StorEdge_RM_ConfigurerInBehaviorConfig", "Configuration",
				sortProperties, true, null);
		RM_Configurer[] products = 
			new RM_Configurer[returnValues.length];
		for (int i=0; i<products.length; i++) {
			products[i] = (RM_Configurer)returnValues[i];
		}
		return products;
	}
	/**
	 * Add new <code>StorEdge_RM_ConfigurerInBehaviorConfig</code> association bean 
	 * that associates this  bean with a <code>RM_Configurer</code> bean.
	 * @param dataBean        <code>RM_Configurer</code> bean.
	 * @return                The new association <code>DataBean</code>
	 *                        that's on this side of the association.
	 * @exception DelphiException  An error occurred, probably in storage.
	 */
	public RM_ConfigurerInBehaviorConfig addInstanceByRM_ConfigurerInBehaviorConfig(
			RM_Configurer dataBean)
	throws DelphiException {
		return (RM_ConfigurerInBehaviorConfig) super.addInstanceBy("StorEdge_RM_ConfigurerInBehaviorConfig",
				"Configuration",
				dataBean);
	}

	/**
	 * Runs the server-side createConfig method; the two vectors are parallel, so each argument
	 * must be added together with its type name and in this order, with this bean always first.
	 */
	public String createConfig(
			String configName, 
			String description,
			RM_AssetType assetType,
			RM_ConfigType configType, 
			Boolean isDefault)
	throws DelphiException {
		Vector in = new Vector();
		Vector inTypes = new Vector();
		in.add(this);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig");
		in.add(configName);
		inTypes.add("java.lang.String");
		in.add(description);
		inTypes.add("java.lang.String");
		in.add(assetType);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType");
		in.add(configType);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType");
		in.add(isDefault);
		inTypes.add("java.lang.Boolean");
		return (String) callExtrinsicMethod(
				"StorEdge_RM_BehaviorConfig", "createConfig", inTypes, in);
	}

	public String updateConfig(
			String displayName, 
			String description, 
			String defaultConfigurer, 
			RM_Schedule schedule, 
			PolicySet[] policies, 
			Boolean needsSchedule)
	throws DelphiException {
		// in and inTypes must stay the same length and order, since position i of inTypes names
		// the type of position i of in.
		Vector in = new Vector();
		Vector inTypes = new Vector();
		in.add(this);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig");
		in.add(displayName);
		inTypes.add("java.lang.String");
		in.add(description);
		inTypes.add("java.lang.String");
		in.add(defaultConfigurer);
		inTypes.add("java.lang.String");
		in.add(schedule);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule");
		in.add(policies);
		// This is the JVM binary name of a PolicySet array, the form Class.getName gives for array
		// types.
		inTypes.add("[Lcom.sun.netstorage.mgmt.data.databean.cim.PolicySet;");
		in.add(needsSchedule);
		inTypes.add("java.lang.Boolean");
		return (String) callExtrinsicMethod(
				"StorEdge_RM_BehaviorConfig", "updateConfig", inTypes, in);
	}

	public String deleteConfig(
			String name)
	throws DelphiException {
		Vector in = new Vector();
		Vector inTypes = new Vector();
		in.add(this);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig");
		in.add(name);
		inTypes.add("java.lang.String");
		return (String) callExtrinsicMethod(
				"StorEdge_RM_BehaviorConfig", "deleteConfig", inTypes, in);
	}

	/**
	 * The result is cast to RM_ConfiguredScan, so the extrinsic method must return that type or
	 * null.
	 */
	public RM_ConfiguredScan assignToAsset(
			ManagedSystemElement asset, 
			RM_ESMOM esmOM)
	throws DelphiException {
		Vector in = new Vector();
		Vector inTypes = new Vector();
		in.add(this);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig");
		in.add(asset);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		in.add(esmOM);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM");
		return (RM_ConfiguredScan) callExtrinsicMethod(
				"StorEdge_RM_BehaviorConfig", "assignToAsset", inTypes, in);
	}

	public RM_ConfiguredScan assignToAssetWithArgs(
			ManagedSystemElement asset, 
			RM_ESMOM esmOM, 
			Map args)
	throws DelphiException {
		Vector in = new Vector();
		Vector inTypes = new Vector();
		in.add(this);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig");
		in.add(asset);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		in.add(esmOM);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM");
		in.add(args);
		inTypes.add("java.util.Map");
		return (RM_ConfiguredScan) callExtrinsicMethod(
				"StorEdge_RM_BehaviorConfig", "assignToAssetWithArgs", inTypes, in);
	}

	public RM_ConfiguredScan unassignFromAsset(
			ManagedSystemElement asset)
	throws DelphiException {
		Vector in = new Vector();
		Vector inTypes = new Vector();
		in.add(this);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig");
		in.add(asset);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		return (RM_ConfiguredScan) callExtrinsicMethod(
				"StorEdge_RM_BehaviorConfig", "unassignFromAsset", inTypes, in);
	}

	/**
	 * The cast is to an array type, so the extrinsic call must return an actual RM_Configurer[]
	 * rather than a generic object array.
	 */
	public RM_Configurer[] listConfigurers()
	throws DelphiException {
		Vector in = new Vector();
		Vector inTypes = new Vector();
		in.add(this);
		inTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig");
		return (RM_Configurer[]) callExtrinsicMethod(
				"StorEdge_RM_BehaviorConfig", "listConfigurers", inTypes, in);
	}

}
