package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * This class <code>RM_LLApp</code> is the databean implementation of a LLApp
 */
public class RM_LLApp extends BaseDataBean {

    //
    // public member data
    //

    // element in Enum: AppType
    protected static HashMap AppTypeMap = new HashMap();
    /**
     * The values must match the AppTypeMap keys once converted with Short.toString(); for example,
     * 3 becomes "3", then "Topology".
     */
    public static final short APPTYPE_Management = 1;
    public static final short APPTYPE_Diagnostic = 2;
    public static final short APPTYPE_Topology = 3;
    public static final short APPTYPE_Other = 4;


    // element in Enum: ExternalOrEmbedded
    protected static HashMap ExternalOrEmbeddedMap = new HashMap();
    /**
     * Only 1 and 2 are accepted by setExternalOrEmbedded; any other short is rejected.
     */
    public static final short EXTERNALOREMBEDDED_Application = 1;
    public static final short EXTERNALOREMBEDDED_ElementManager = 2;


    //
    // initializer
    //

    static {
	// element in Enum: AppType
	AppTypeMap.put("1", "Management");
	AppTypeMap.put("2", "Diagnostic");
	AppTypeMap.put("3", "Topology");
	AppTypeMap.put("4", "Other");


	// element in Enum: ExternalOrEmbedded
	ExternalOrEmbeddedMap.put("1", "Application");
	// The display text "Element Manager" has a space, while the constant name does not.
	ExternalOrEmbeddedMap.put("2", "Element Manager");


    }


    //
    // public methods
    //

    public RM_LLApp(com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
        // Binds the bean to "StorEdge_RM_LLApp"; the key property is InternalAppName.
        this("StorEdge_RM_LLApp", delphi);
    }

    public RM_LLApp() {
        this("StorEdge_RM_LLApp", null);
    }

    /**
     * Returns the String string representation of the AppContext of the
     * ManagedElement
     */
    public String getAppContext() {
        return (String) getProperty("AppContext");
    }

    /**
     * Sets the String string representation of the AppContext of the
     * ManagedElement
     */
    public void setAppContext(String AppContext)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("AppContext", AppContext);
	}

    /**
     * Returns the Short string representation of the AppType of the
     * ManagedElement
     */
    public Short getAppType() {
        return (Short) getProperty("AppType");
    }

    /**
     * Returns the String value of the AppType of the
     * ManagedElement.  The String value (indexed by the Short value)
     * of the <code>AppType</code> field is retrieved using the lookup
     * HashMap created in the class initializer.
     */
    public String getAppTypeValue() {
	// Throws a NullPointerException if AppType has never been set, because toString() is called on
	// null.
	Short value = getAppType();
	// Returns null for a stored code that is not in the map, since only setAppType validates.
	return (String)AppTypeMap.get(value.toString());
    }

    /**
     * Sets the Short string representation of the AppType of the
     * ManagedElement
     */
    public void setAppType(Short AppType)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
	// A null AppType is stored without a check, which leaves getAppTypeValue to fail on it later.
	if (AppType != null) {
	    if (!AppTypeMap.containsKey(AppType.toString())) {
		// Any short outside 1 to 4 is refused before storage, so the old value stays.
		throw new InvalidValueException();
	    }
	}
        setProperty("AppType", AppType);
	}

    /**
     * Returns the String string representation of the DefaultPort of the
     * ManagedElement
     */
    public String getDefaultPort() {
        return (String) getProperty("DefaultPort");
    }

    /**
     * Sets the String string representation of the DefaultPort of the
     * ManagedElement
     */
    public void setDefaultPort(String DefaultPort)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("DefaultPort", DefaultPort);
	}

    /**
     * Returns the String string representation of the ESMClassName of the
     * ManagedElement
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Sets the String string representation of the ESMClassName of the
     * ManagedElement
     */
    public void setESMClassName(String ESMClassName)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMClassName", ESMClassName);
	}

    /**
     * Returns the String string representation of the ESMObjectPath of the
     * ManagedElement
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the String string representation of the ESMObjectPath of the
     * ManagedElement
     */
    public void setESMObjectPath(String ESMObjectPath)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
	}

    /**
     * Returns the Short string representation of the ExternalOrEmbedded of the
     * ManagedElement
     */
    public Short getExternalOrEmbedded() {
        return (Short) getProperty("ExternalOrEmbedded");
    }

    /**
     * Returns the String value of the ExternalOrEmbedded of the
     * ManagedElement.  The String value (indexed by the Short value)
     * of the <code>ExternalOrEmbedded</code> field is retrieved using the lookup
     * HashMap created in the class initializer.
     */
    public String getExternalOrEmbeddedValue() {
	// A null ExternalOrEmbedded causes a NullPointerException on the next line.
	Short value = getExternalOrEmbedded();
	return (String)ExternalOrEmbeddedMap.get(value.toString());
    }

    /**
     * Sets the Short string representation of the ExternalOrEmbedded of the
     * ManagedElement
     */
    public void setExternalOrEmbedded(Short ExternalOrEmbedded)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
	// Null is stored without validation; only non-null values must be 1 or 2.
	if (ExternalOrEmbedded != null) {
	    if (!ExternalOrEmbeddedMap.containsKey(ExternalOrEmbedded.toString())) {
		throw new InvalidValueException();
	    }
	}
        setProperty("ExternalOrEmbedded", ExternalOrEmbedded);
	}

    /**
     * Returns the String string representation of the InternalAppName of the
     * ManagedElement
     */
    public String getInternalAppName() {
        return (String) getProperty("InternalAppName");
    }

    /**
     * Sets the String string representation of the InternalAppName of the
     * ManagedElement
     */
    public void setInternalAppName(String InternalAppName)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("InternalAppName", InternalAppName);
	}

    /**
     * Returns the String string representation of the Page of the
     * ManagedElement
     */
    public String getPage() {
        return (String) getProperty("Page");
    }

    /**
     * Sets the String string representation of the Page of the
     * ManagedElement
     */
    public void setPage(String Page)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("Page", Page);
	}

    /**
     * Returns the Date string representation of the UpdateTime of the
     * ManagedElement
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the Date string representation of the UpdateTime of the
     * ManagedElement
     */
    public void setUpdateTime(Date UpdateTime)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("UpdateTime", UpdateTime);
	}

    /**
     * Returns the String string representation of the Version of the
     * ManagedElement
     */
    public String getVersion() {
        return (String) getProperty("Version");
    }

    /**
     * Sets the String string representation of the Version of the
     * ManagedElement
     */
    public void setVersion(String Version)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("Version", Version);
	}

    public RM_LLAppInstType[] getRM_LLAppInstType(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	// This bean fills the "LLApp" role in StorEdge_RM_LLAppInstType; the three InstType methods
	// share this string.
	final String targetRoleName = "LLApp";

	DataBean[] myAssociations = super.getAssociations(
			"StorEdge_RM_LLAppInstType",
			targetRoleName,
			orderBy,
			true,
			false);
	RM_LLAppInstType[] associates = new RM_LLAppInstType[
		myAssociations.length];
	for (int i = 0; i < associates.length; i++) {
	    associates[i] = (RM_LLAppInstType) myAssociations[i];
	}
	return associates;
    }

    /**
     * Returns the RM_LLAppInstance beans at the other end; each one is cast, and a bean of another
     * type throws.
     */
    public RM_LLAppInstance[] getInstancesByRM_LLAppInstType(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "LLApp";

	DataBean[] myInstances = super.getInstancesBy(
			"StorEdge_RM_LLAppInstType",
			targetRoleName,
			orderBy,
			true,
			null);
	RM_LLAppInstance[] havingInstances = new RM_LLAppInstance[
		myInstances.length];
	for (int i = 0; i < havingInstances.length; i++) {
	    havingInstances[i] = (RM_LLAppInstance) myInstances[i];
	}
	return havingInstances;
    }

    /**
     * Add association
     *
     * @param associateComponent The <code>RM_LLAppInstance</code> to associate
     * @return The <code>RM_LLAppInstType</code> association
     *
     * @exception DelphiException
     */
    public RM_LLAppInstType addInstanceByRM_LLAppInstType(
	RM_LLAppInstance associateComponent
	) throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "LLApp";

	return (RM_LLAppInstType) super.addInstanceBy(
	    "StorEdge_RM_LLAppInstType",
	    targetRoleName,
	    associateComponent);
    }

    public RM_LLAppAsset[] getRM_LLAppAsset(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	// The same "LLApp" role name is used for StorEdge_RM_LLAppAsset; it must match that
	// association's definition.
	final String targetRoleName = "LLApp";

	DataBean[] myAssociations = super.getAssociations(
			"StorEdge_RM_LLAppAsset",
			targetRoleName,
			orderBy,
			true,
			false);
	RM_LLAppAsset[] associates = new RM_LLAppAsset[
		myAssociations.length];
	for (int i = 0; i < associates.length; i++) {
	    associates[i] = (RM_LLAppAsset) myAssociations[i];
	}
	return associates;
    }

    public RM_UIAssetList[] getInstancesByRM_LLAppAsset(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "LLApp";

	// Results are cast to RM_UIAssetList, so the other end of StorEdge_RM_LLAppAsset must hold
	// that type.
	DataBean[] myInstances = super.getInstancesBy(
			"StorEdge_RM_LLAppAsset",
			targetRoleName,
			orderBy,
			true,
			null);
	RM_UIAssetList[] havingInstances = new RM_UIAssetList[
		myInstances.length];
	for (int i = 0; i < havingInstances.length; i++) {
	    havingInstances[i] = (RM_UIAssetList) myInstances[i];
	}
	return havingInstances;
    }

    /**
     * Add association
     *
     * @param associateComponent The <code>RM_UIAssetList</code> to associate
     * @return The <code>RM_LLAppAsset</code> association
     *
     * @exception DelphiException
     */
    public RM_LLAppAsset addInstanceByRM_LLAppAsset(
	RM_UIAssetList associateComponent
	) throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "LLApp";

	return (RM_LLAppAsset) super.addInstanceBy(
	    "StorEdge_RM_LLAppAsset",
	    targetRoleName,
	    associateComponent);
    }

    //
    // protected methods
    //

    /**
     * Sub-classes must invoke this constructor with the class name
     * of this DataBean as registered in the symbol repository.
     *
     * @param  className     String value of the DataBean className
     */
    protected RM_LLApp(String className, Delphi delphi) {
        // The superclass is built first so that keyNames exists before InternalAppName is added to
        // it.
        super(className, delphi);

	// keyNames
	keyNames.add("InternalAppName");

	// Set after the single key, InternalAppName, is in place, so any code reading this flag sees
	// the complete key list.
	keyNamesInitialized = true;

	m_BeanVersion = "0.49";
    }

}
