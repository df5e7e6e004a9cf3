/*
 * Gives typed access to instances of the StorEdge_RM_Configurer CIM class on top of the generic
 * Collection bean. Construction fixes the class name and registers four key properties: Name and
 * the three scanner properties. Plain properties are read and written through the inherited
 * getProperty and setProperty under fixed property names. Three associations
 * (StorEdge_RM_ConstructedBy, StorEdge_RM_ConfigurerInBehaviorConfig and
 * StorEdge_RM_TemplateElement) each get a method returning the association objects, one returning
 * the objects at the far end, and one adding a link. The remaining methods package their arguments
 * into parallel vectors and hand them to callExtrinsicMethod under this class's CIM name.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * The protected constructor lets a subclass pass its own CIM class name while still receiving the
 * same four key names and bean version.
 */
public class RM_Configurer_BASE extends com.sun.netstorage.mgmt.data.databean.cim.Collection {
	/**
	 * Binds the bean to the given Delphi under the fixed CIM class name; all setup is done by the
	 * protected constructor.
	 */
	public
	RM_Configurer_BASE(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
	{
		this("StorEdge_RM_Configurer", delphi);
	}

	/**
	 * Passes null as the Delphi argument; nothing in this class checks for it before the
	 * superclass receives it.
	 */
	public
	RM_Configurer_BASE()
	{
		this("StorEdge_RM_Configurer", null);
	}

	/**
	 * The superclass constructor runs first, so the key names below are added to the keyNames
	 * collection it leaves behind rather than replacing it.
	 */
	protected
	RM_Configurer_BASE(String classname, com.sun.netstorage.mgmt.data.databean.Delphi delphi)
	{
		super(classname, delphi);
		// These four names, added in this order, make up this class's key: Name,
		// scannerCreationClassName, scannerName and scannerVersion.
		keyNames.add("Name");
		keyNames.add("scannerCreationClassName");
		keyNames.add("scannerName");
		keyNames.add("scannerVersion");
		// Set only after all four names have been added, so the flag is never true while the key
		// list is still partly filled.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}


	/**
	 * Each getter casts the stored value to its declared type. A missing value comes back as null,
	 * and a stored value of another type throws ClassCastException at the cast.
	 */
	public String
	getESMClassName()
	{
		return((String)getProperty("ESMClassName"));
	}

	/**
	 * Each setter passes the value unchanged to setProperty under the same name its getter reads,
	 * and any DelphiException from that call propagates to the caller.
	 */
	public void
	setESMClassName(String esmclassname)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("ESMClassName", esmclassname);
	}




	public String
	getESMObjectPath()
	{
		return((String)getProperty("ESMObjectPath"));
	}

	public void
	setESMObjectPath(String esmobjectpath)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("ESMObjectPath", esmobjectpath);
	}




	/**
	 * Returned as a boxed Boolean, so callers must handle null before unboxing.
	 */
	public Boolean
	getMasterTemplate()
	{
		return((Boolean)getProperty("MasterTemplate"));
	}

	public void
	setMasterTemplate(Boolean mastertemplate)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("MasterTemplate", mastertemplate);
	}




	/**
	 * Name is one of the key properties registered in the constructor.
	 */
	public String
	getName()
	{
		return((String)getProperty("Name"));
	}

	public void
	setName(String name)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("Name", name);
	}




	/**
	 * The value is stored and returned as a java.util.Date object with no conversion here.
	 */
	public Date
	getUpdateTime()
	{
		return((Date)getProperty("UpdateTime"));
	}

	public void
	setUpdateTime(Date updatetime)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("UpdateTime", updatetime);
	}




	/**
	 * Stored under the lowercase name "default", unlike the capitalised names above. The setter
	 * parameter carries a trailing underscore because default is a Java keyword.
	 */
	public Boolean
	getDefault()
	{
		return((Boolean)getProperty("default"));
	}

	public void
	setDefault(Boolean default_)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("default", default_);
	}




	/**
	 * This and the next two scanner properties complete the four-part key, so changing them
	 * changes the key values of this bean.
	 */
	public String
	getScannerCreationClassName()
	{
		return((String)getProperty("scannerCreationClassName"));
	}

	public void
	setScannerCreationClassName(String scannercreationclassname)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("scannerCreationClassName", scannercreationclassname);
	}




	public String
	getScannerName()
	{
		return((String)getProperty("scannerName"));
	}

	public void
	setScannerName(String scannername)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("scannerName", scannername);
	}




	public String
	getScannerVersion()
	{
		return((String)getProperty("scannerVersion"));
	}

	public void
	setScannerVersion(String scannerversion)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("scannerVersion", scannerversion);
	}





	/**
	 * Returns the StorEdge_RM_ConstructedBy association objects in which this configurer plays the
	 * Antecedent role, with sortProperties handed through to the superclass.
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy[]
	getRM_ConstructedBy(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_ConstructedBy";
		String roleName = "Antecedent";

		// Every getAssociations call in this class passes the same flags, true and false; only the
		// association name and role name differ between them.
		com.sun.netstorage.mgmt.data.databean.DataBean[] result = super.getAssociations(assocName, roleName, sortProperties, true, false);
		// The generic DataBean array is copied element by element into a typed array of the same
		// length. For example, 3 results give a 3-element RM_ConstructedBy array and 0 results
		// give an empty one. Any element of another type throws ClassCastException during the
		// copy.
		com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy[] rm_constructedby = new com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy[result.length];

		for (int i = 0; i < result.length; i++) {
			rm_constructedby[i] = (com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy)result[i];
		}

		return(rm_constructedby);
	}

	/**
	 * Follows the same association from the Antecedent side, but returns the RM_ConfiguredScan
	 * beans at the other end instead of the association objects.
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan[]
	getInstancesByRM_ConstructedBy(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_ConstructedBy";
		String a = "Antecedent";
		// getInstancesBy receives null as its last argument, and its result is cast element by
		// element the same way as in getRM_ConstructedBy.
		com.sun.netstorage.mgmt.data.databean.DataBean[] result = super.getInstancesBy(assocName, a, sortProperties, true, null);
		com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan[] rm_configuredscan = new com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan[result.length];
		for (int i = 0; i < result.length; i++) {
			rm_configuredscan[i] =
				(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan)result[i];
		}

		return(rm_configuredscan);
	}

	/**
	 * Hands the scan to addInstanceBy with this bean in the Antecedent role and casts the returned
	 * bean to RM_ConstructedBy; any other returned type throws ClassCastException.
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy
	addInstanceByRM_ConstructedBy(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan dependent)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_ConstructedBy";
		String roleName = "Antecedent";

		return ((com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy) super.addInstanceBy(assocName, roleName, dependent));
	}





	/**
	 * Same three-method pattern for StorEdge_RM_ConfigurerInBehaviorConfig, where the role string
	 * for this bean is the lowercase "configurer".
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfigurerInBehaviorConfig[]
	getRM_ConfigurerInBehaviorConfig(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_ConfigurerInBehaviorConfig";
		String roleName = "configurer";

		com.sun.netstorage.mgmt.data.databean.DataBean[] result = super.getAssociations(assocName, roleName, sortProperties, true, false);
		com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfigurerInBehaviorConfig[] rm_configurerinbehaviorconfig = new com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfigurerInBehaviorConfig[result.length];

		for (int i = 0; i < result.length; i++) {
			rm_configurerinbehaviorconfig[i] = (com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfigurerInBehaviorConfig)result[i];
		}

		return(rm_configurerinbehaviorconfig);
	}

	/**
	 * Returns the RM_BehaviorConfig beans linked to this configurer, typed through the same
	 * element-by-element cast.
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig[]
	getInstancesByRM_ConfigurerInBehaviorConfig(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_ConfigurerInBehaviorConfig";
		String a = "configurer";
		com.sun.netstorage.mgmt.data.databean.DataBean[] result = super.getInstancesBy(assocName, a, sortProperties, true, null);
		com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig[] rm_behaviorconfig = new com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig[result.length];
		for (int i = 0; i < result.length; i++) {
			rm_behaviorconfig[i] =
				(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig)result[i];
		}

		return(rm_behaviorconfig);
	}

	/**
	 * The returned bean is cast to RM_ConfigurerInBehaviorConfig, the association type, not to the
	 * RM_BehaviorConfig that was passed in.
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfigurerInBehaviorConfig
	addInstanceByRM_ConfigurerInBehaviorConfig(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig dependent)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_ConfigurerInBehaviorConfig";
		String roleName = "configurer";

		return ((com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfigurerInBehaviorConfig) super.addInstanceBy(assocName, roleName, dependent));
	}





	/**
	 * For StorEdge_RM_TemplateElement this configurer fills the Collection role, which is why
	 * these three method names end in Collection.
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement[]
	getRM_TemplateElementCollection(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_TemplateElement";
		String roleName = "Collection";

		com.sun.netstorage.mgmt.data.databean.DataBean[] result = super.getAssociations(assocName, roleName, sortProperties, true, false);
		com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement[] rm_templateelement = new com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement[result.length];

		for (int i = 0; i < result.length; i++) {
			rm_templateelement[i] = (com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement)result[i];
		}

		return(rm_templateelement);
	}

	/**
	 * The far end is typed as the general cim.ManagedElement, so the cast accepts any
	 * ManagedElement subtype the superclass returns.
	 */
	public com.sun.netstorage.mgmt.data.databean.cim.ManagedElement[]
	getInstancesByRM_TemplateElementCollection(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_TemplateElement";
		String a = "Collection";
		com.sun.netstorage.mgmt.data.databean.DataBean[] result = super.getInstancesBy(assocName, a, sortProperties, true, null);
		com.sun.netstorage.mgmt.data.databean.cim.ManagedElement[] managedelement = new com.sun.netstorage.mgmt.data.databean.cim.ManagedElement[result.length];
		for (int i = 0; i < result.length; i++) {
			managedelement[i] =
				(com.sun.netstorage.mgmt.data.databean.cim.ManagedElement)result[i];
		}

		return(managedelement);
	}

	/**
	 * Any ManagedElement can be linked as the dependent; the result is cast to the
	 * RM_TemplateElement association type.
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement
	addInstanceByRM_TemplateElementCollection(com.sun.netstorage.mgmt.data.databean.cim.ManagedElement dependent)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String assocName = "StorEdge_RM_TemplateElement";
		String roleName = "Collection";

		return ((com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement) super.addInstanceBy(assocName, roleName, dependent));
	}






	/**
	 * Each extrinsic wrapper invokes the method of the same name on StorEdge_RM_Configurer through
	 * callExtrinsicMethod and casts the result to the declared return type.
	 */
	public com.sun.netstorage.mgmt.data.databean.DataBean
	addAssetToESMOM(com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement element, com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM esmom)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "addAssetToESMOM";
		// args and argtypes must stay the same length and in matching order. Here index 0 holds
		// this bean with the RM_Configurer type name, index 1 the element, and index 2 the ESMOM.
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		// The type string names the subclass RM_Configurer, not this _BASE class, and the same
		// string is used in every wrapper below.
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(element);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		args.add(esmom);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM");
		return ((com.sun.netstorage.mgmt.data.databean.DataBean) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	/**
	 * The string form sends a different method name, addAssetToESMOMStr, with both arguments typed
	 * java.lang.String; no conversion to beans happens locally.
	 */
	public String
	addAssetToESMOMStr(String element, String esmom)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "addAssetToESMOMStr";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(element);
		argtypes.add("java.lang.String");
		args.add(esmom);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	/**
	 * The result is cast to RM_ConfiguredScan, so a returned value of any other type throws
	 * ClassCastException.
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan
	removeAsset(com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement element)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "removeAsset";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(element);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		return ((com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	removeAssetStr(String element)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "removeAssetStr";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(element);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	/**
	 * A null percentage is still added to args, and its type string still says java.lang.Integer,
	 * so the vectors keep their positions.
	 */
	public String
	updateAllConfigurations(Integer percentage)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "updateAllConfigurations";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(percentage);
		argtypes.add("java.lang.Integer");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	/**
	 * The asset type travels as a plain String; this wrapper does no validation of it.
	 */
	public String
	initializeScannerKeysForAssetType(String assetType)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "initializeScannerKeysForAssetType";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(assetType);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	/**
	 * updateParameter and removeParameter send the ManagedElement bean, while their Str variants
	 * send a String under the separate method names updateParameterStr and removeParameterStr.
	 */
	public String
	updateParameter(com.sun.netstorage.mgmt.data.databean.cim.ManagedElement managedelement)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "updateParameter";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(managedelement);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedElement");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	updateParameterStr(String managedelement)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "updateParameterStr";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(managedelement);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	removeParameter(com.sun.netstorage.mgmt.data.databean.cim.ManagedElement managedelement)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "removeParameter";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(managedelement);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedElement");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	removeParameterStr(String managedelement)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "removeParameterStr";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(managedelement);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	/**
	 * The schedule methods follow the same bean/Str pairing, with the bean argument typed as
	 * RM_Schedule.
	 */
	public String
	updateSchedule(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule schedule)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "updateSchedule";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(schedule);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	updateScheduleStr(String schedule)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "updateScheduleStr";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(schedule);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	removeSchedule(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule schedule)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "removeSchedule";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(schedule);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	removeScheduleStr(String schedule)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "removeScheduleStr";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(schedule);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}




	/**
	 * Only the ESMOM follows this bean in the argument list; the result is returned as a String.
	 */
	public String
	setDefaultESMOM(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM esmom)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "setDefaultESMOM";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(esmom);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	setDefaultESMOMStr(String esmom)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "setDefaultESMOMStr";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(esmom);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	/**
	 * Only this bean is sent, so args and argtypes each hold exactly one entry.
	 */
	public String
	clearDefaultESMOM()
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "clearDefaultESMOM";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}




	/**
	 * addAsset sends the element without any ESMOM, unlike addAssetToESMOM, and returns the result
	 * as a generic DataBean.
	 */
	public com.sun.netstorage.mgmt.data.databean.DataBean
	addAsset(com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement element)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "addAsset";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(element);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		return ((com.sun.netstorage.mgmt.data.databean.DataBean) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	public String
	addAssetStr(String element)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "addAssetStr";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(element);
		argtypes.add("java.lang.String");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}


	/**
	 * Sends four arguments in the order this, element, esmom, schedule. The map is typed by the
	 * interface name java.util.Map rather than by its runtime class.
	 */
	public com.sun.netstorage.mgmt.data.databean.DataBean
	addAssetToESMOMwithArgs(com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement element, com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM esmom, Map schedule)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_Configurer";
		String methodname = "addAssetToESMOMwithArgs";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer");
		args.add(element);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		args.add(esmom);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM");
		args.add(schedule);
		argtypes.add("java.util.Map");
		// The result is cast only to the generic DataBean type; a caller that needs a specific
		// subtype must cast again.
		return ((com.sun.netstorage.mgmt.data.databean.DataBean) callExtrinsicMethod(classname,methodname, argtypes, args));
	}



}
