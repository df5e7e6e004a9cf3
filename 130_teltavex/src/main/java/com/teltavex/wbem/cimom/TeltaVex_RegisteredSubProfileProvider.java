package com.teltavex.wbem.cimom;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.query.QueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

//=================================================================
/**
 * This class is an instance provider for the TeltaVex_RegisteredSubProfile class.
 *
 * This provider gets its information from the CIMServerProfileData class.
 *
 */

public class TeltaVex_RegisteredSubProfileProvider implements
        Authorizable, CIMInstanceProvider {
    private final static String INSTANCEID = "InstanceID";
    private final static String REGISTEREDORGANIZATION = "RegisteredOrganization";
    private final static String REGISTEREDNAME = "RegisteredName";
    private final static String REGISTEREDVERSION = "RegisteredVersion";
    private final static String ADVERTISETYPES = "AdvertiseTypes";
    private final static String CAPTION = "Caption";
    private final static String DESCRIPTION = "Description";
    private final static String ELEMENTNAME = "ElementName";

    private CIMOMHandle cimomHandle;

    // Local cache of profile data
    private CIMServerProfileData data = null;
    private CIMServerProfileData.ProfileData[] profiles = null;
    //-----------------------------------------------------------------
    /**
     * Default Constructor.
     */
    public TeltaVex_RegisteredSubProfileProvider() {
	super();
    }
    //-----------------------------------------------------------------
    /**
     * The method to initialize the provider.
     * Stores the CIMOMHandle and loads the subprofile data.
     *
     * @param cimomHandle - A CIMOM handle to the adapter.
     */
    public void initialize(CIMOMHandle cimomHandle) throws javax.wbem.cim.CIMException {
	// The cast fails with ClassCastException if the CIMOM passes a handle that is not a
	// ProviderCIMOMHandle, so initialize does not complete.
	this.cimomHandle = (ProviderCIMOMHandle)cimomHandle;
	data = new CIMServerProfileData();
	// profiles.length sizes every enumeration, so an empty array yields empty results and a
	// missing InstanceID in createNewInstance always ends in CIM_ERR_NOT_FOUND.
	profiles = data.getSubprofiles();         
    }
    //-----------------------------------------------------------------
    /**
     * The method to cleanup the provider.
     */
    public void cleanup() throws javax.wbem.cim.CIMException {
    }
    //-----------------------------------------------------------------
    /**
     *  Internal function to check access.
     */
    private void checkAccess() throws javax.wbem.cim.CIMException 
    {
        // Every operation calls this first, but it returns at once, so no request is ever refused
        // here.
        return;
    }
    //=================================================================
    //
    // ACTIVATE/DE-ACTIVATE SUBSCRIPTIONS
    // This provider does nothing for subscription filters.
    //
    //=================================================================
    /**
     * Called when a filter is activated. Does nothing.
     *
     * @param filterInstance The filter that was matched.
     * @param previousInstance The subscription before it changed, if any.
     * @param currentInstance The current subscription, if any.
     * @param propertyNames The properties of interest.
     * @param paths The object paths of interest.
     * @param sourceNames The list of class names that trigger this case.
     * @exception CIMException The operation could not be performed.
     */
    public synchronized void activateFilter(CIMInstance filterInstance,
		CIMInstance previousInstance,
			CIMInstance currentInstance,
	String [] propertyNames,
	CIMObjectPath [] paths,
	String [] sourceNames) throws CIMException {
	return;
    }

    /**
     * Authorizes a filter before activation. Does nothing, so every
     * filter is accepted.
     *
     * @param filterInstance CIMInstance referencing the subscription filter
     * @param previousInstance CIMInstance referencing the previous subscription
     * @param currentInstance CIMInstance referencing the current subscription
     * @param propertyNames The properties of interest.
     * @param paths The object paths of interest.
     * @param sourceNames The list of class names that trigger this case.
     * @exception CIMException The operation could not be performed.
     */
    public synchronized void authorizeFilter(CIMInstance filterInstance,
			CIMInstance previousInstance,
			CIMInstance currentInstance,
	String [] propertyNames,
	CIMObjectPath [] paths,
	String [] sourceNames) throws CIMException {
	return;
    }

    /**
     * Called when a filter is deactivated. Does nothing.
     *
     * @param filterInstance The filter that was matched.
     * @param previousInstance The subscription before the modification, if any.
     * @param currentInstance The current subscription, if any.
     * @param propertyNames The properties of interest.
     * @param paths The object paths of interest.
     * @param sourceNames The list of class names that trigger this case.
     * @exception CIMException The operation could not be performed.
     */
    public synchronized void deActivateFilter(CIMInstance filterInstance,
			CIMInstance previousInstance,
			CIMInstance currentInstance,
	String [] propertyNames,
	CIMObjectPath [] paths,
	String [] sourceNames) throws CIMException {
	return;
    }
	//=================================================================
	//
	// POLLING
	//
	//=================================================================
	/**
	 * Polling is not used by this provider.
	 *
	 * @return	  null
	 * @param       filterInstance The filter that was matched.
	 * @param       previousInstance The subscription prior to the modification, if any.
	 * @param       currentInstance The current subscription, if any.
	 * @param	propertyNames The properties of interest.
	 * @param	paths The object paths of interest.
	 * @param	sourceNames The list of class names that trigger this case.
	 * @exception	CIMException The operation could not be performed.
	 */
    public synchronized boolean[] mustPoll(CIMInstance filterInstance,
			CIMInstance previousInstance,
			CIMInstance currentInstance,
	String [] propertyNames,
	CIMObjectPath [] paths,
	String [] sourceNames) throws CIMException {
	// Returning null rather than an array means no per-filter polling answer is given.
	return null;
    }
    //=================================================================
    //
    // CIM OPERATIONS
    //
    //=================================================================
    /*
     * Creating instances is not supported.
     *
     * @param instanceName The model path of the instance to create.
     * @param classInstance The new instance of the class.
     *
     * @exception CIMException Always CIM_ERR_NOT_SUPPORTED.
     */
    public synchronized 
    javax.wbem.cim.CIMObjectPath createInstance(	javax.wbem.cim.CIMObjectPath instanceName, 
					javax.wbem.cim.CIMInstance classInstance)
					throws javax.wbem.cim.CIMException
    {
        checkAccess();
	throw new javax.wbem.cim.CIMException("CIM_ERR_NOT_SUPPORTED");
    }
    //-----------------------------------------------------------------
    /*
     * Deleting instances is not supported.
     *
     * @param instanceName The model path of the instance to delete.
     *
     * @exception CIMException Always CIM_ERR_NOT_SUPPORTED.
     */
    public synchronized void deleteInstance(javax.wbem.cim.CIMObjectPath instanceName)
							     throws javax.wbem.cim.CIMException {
        checkAccess();
	throw new javax.wbem.cim.CIMException("CIM_ERR_NOT_SUPPORTED");
    }
    //-----------------------------------------------------------------
    /*
     * Returns one object path per known subprofile.
     *
     * @param modelPath The model path whose namespace is used.
     * @param classInstance The class whose name is used in the paths.
     *
     * @exception CIMException If the class is invalid.
     */

    public synchronized 
    javax.wbem.cim.CIMObjectPath [] enumerateInstanceNames(javax.wbem.cim.CIMObjectPath modelPath, 
					javax.wbem.cim.CIMClass classInstance)
					throws javax.wbem.cim.CIMException
    {
        checkAccess();
	// One path per cached subprofile, in cache order, keyed only by InstanceID; e.g. three
	// subprofiles give three paths.
	javax.wbem.cim.CIMObjectPath [] pathArray =
			new javax.wbem.cim.CIMObjectPath[profiles.length];
	for(int i = 0; i < pathArray.length; i++ ) {
	    javax.wbem.cim.CIMObjectPath tempPath =
			new javax.wbem.cim.CIMObjectPath(classInstance.getName(),
						modelPath.getNameSpace());
	    tempPath.addKey(INSTANCEID,
			new javax.wbem.cim.CIMValue(profiles[i].getInstanceID()));
	    pathArray[i] = tempPath;
	}
	return pathArray;
    }
    //-----------------------------------------------------------------
    /*
     * Returns one instance per known subprofile.
     *
     * @exception CIMException If the class is invalid.
     */
   public synchronized 
    javax.wbem.cim.CIMInstance [] enumerateInstances(javax.wbem.cim.CIMObjectPath modelPath, 
					boolean localOnly,
					boolean includeQualifiers,
					boolean includeClassOrigin,
					String [] propertyList,
					javax.wbem.cim.CIMClass classInstance)
					throws javax.wbem.cim.CIMException
    {
        checkAccess();
	javax.wbem.cim.CIMInstance [] instances =
					new javax.wbem.cim.CIMInstance[profiles.length];
	for (int i = 0; i < instances.length; i++){
	    javax.wbem.cim.CIMObjectPath tempPath =
		new javax.wbem.cim.CIMObjectPath(classInstance.getName());
	    // The namespace is copied from the request so the paths resolve in the namespace the
	    // client asked about.
	    tempPath.setNameSpace(modelPath.getNameSpace());
	    tempPath.addKey(INSTANCEID,
			new javax.wbem.cim.CIMValue(profiles[i].getInstanceID()));
	    javax.wbem.cim.CIMInstance instance = 
			createNewInstance(tempPath, classInstance);
	    // localOnly is applied before filterProperties so the property filter sees only local
	    // elements.
	    if(localOnly)
		instance = instance.localElements();
	    instances[i] = instance.filterProperties(propertyList, 
					    includeQualifiers, includeClassOrigin);
	}
	return instances;
    }
    //-----------------------------------------------------------------
    /*
     * Runs a WQL query against the enumerated instances and returns
     * those matching the where clause.
     *
     * @param modelPath The model path of the instances to be returned.
     *
     * @exception CIMException If the class is invalid.
     */
   public synchronized 
   javax.wbem.cim.CIMInstance [] execQuery(javax.wbem.cim.CIMObjectPath modelPath, 
					String query,
					String queryLanguage,
					javax.wbem.cim.CIMClass classInstance)
					throws javax.wbem.cim.CIMException
   {
	javax.wbem.cim.CIMInstance[] myInterfaces = null;
	javax.wbem.cim.CIMInstance[] myResult = null;
	checkAccess();

	// Only WQL is accepted, compared without case; a null queryLanguage throws
	// NullPointerException before this CIMException.
	if (!queryLanguage.equalsIgnoreCase("WQL"))
		throw new CIMException("CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED");

	if (query == null)
		throw new CIMException("CIM_ERR_INVALID_PARAMETER");

	// getBytes uses the platform default charset, so non-ASCII query text is parsed in that
	// encoding.
	ByteArrayInputStream is = new ByteArrayInputStream(query.getBytes());

	WQLParser wql = new WQLParser(is);

	myInterfaces = null;

	ArrayList resultList = new ArrayList();

	try {
        	SelectExp select = (SelectExp)wql.querySpecification();
        	QueryExp where = select.getWhereClause();

		// Enumerate everything, then filter with the where clause
		myInterfaces = enumerateInstances(modelPath, true, false, false,
			null, classInstance);

		if (myInterfaces == null)
			return myInterfaces;

		for (int i = 0; i < myInterfaces.length; i++) {
			boolean match = true;
			// With no where clause every instance matches and the whole enumeration is returned.
			if (where != null) {
				match = where.apply(myInterfaces[i]);
			}
			if (match) resultList.add(myInterfaces[i]);
		}

	} catch (Exception e) {
		if (e instanceof CIMException)
			throw (CIMException)e;
		else
			throw new CIMException("CIM_ERR_FAILED");
	}
	myResult = new CIMInstance[resultList.size()];
	resultList.toArray(myResult);
        return myResult;
    }
    //-----------------------------------------------------------------
    /*
     * Gets the specified instance.
     *
     * @param localOnly This flag indicates if only local data elements
     *			should be returned. (i.e. any subclass properties should
     *			not be included in the returned instance).
     * @param classInstance The class used to create the instance.
     */
   public synchronized 
   javax.wbem.cim.CIMInstance getInstance(javax.wbem.cim.CIMObjectPath modelPath, 
					boolean localOnly,
					boolean includeQualifiers,
					boolean includeClassOrigin,
					String [] propertyList,
					javax.wbem.cim.CIMClass classInstance)
					throws javax.wbem.cim.CIMException
   {
    checkAccess();
	// Exactly one key is required, since a subprofile is identified by InstanceID alone; a path
	// with zero or two keys is rejected before lookup.
	if(modelPath == null || modelPath.getKeys() == null ||
						modelPath.getKeys().size() != 1)
	    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	javax.wbem.cim.CIMInstance instance = 
						createNewInstance(modelPath, classInstance);
	if(localOnly)
	  instance = instance.localElements();
	return instance.filterProperties(propertyList, includeQualifiers, includeClassOrigin);
    }
    //-----------------------------------------------------------------
    /*
     * Setting instances is not supported.
     *
     * @param modelPath The model path of the instance to set
     * @param classInstance The class instance to be used for setting
     *                  the property values.
     * @param includeQualifiers This flag indicates if the qualifiers
     *		should also be set.
     * @exception CIMException Always CIM_ERR_NOT_SUPPORTED.
     */
   public synchronized void setInstance(	javax.wbem.cim.CIMObjectPath modelPath, 
					javax.wbem.cim.CIMInstance classInstance,
					boolean includeQualifiers,
					String [] propertyList)
					throws javax.wbem.cim.CIMException
   {
        checkAccess();
	throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }
    //-----------------------------------------------------------------
    //
    // HELPER FUNCTIONS
    //
    //-----------------------------------------------------------------
    /**
     * CreateNewInstance takes a model path and creates a CIM Instance
     * Which is returned to the caller.
     */
    private CIMInstance createNewInstance(
		javax.wbem.cim.CIMObjectPath modelPath,
		javax.wbem.cim.CIMClass classInstance)
					throws javax.wbem.cim.CIMException
    {
	javax.wbem.cim.CIMValue value = null;

	String instanceID = null;

	javax.wbem.cim.CIMInstance instance =  classInstance.newInstance();

	// Any key other than InstanceID is rejected; a null value or a non-string value surfaces as
	// NullPointerException or ClassCastException and is mapped to CIM_ERR_INVALID_PARAMETER.
	Iterator itr = modelPath.getKeys().iterator();

	while (itr.hasNext()) {
	    try {
		CIMProperty key = (CIMProperty)itr.next();
		String sName = key.getName();
		if(sName.equalsIgnoreCase(INSTANCEID))
		    instanceID = (String)key.getValue().getValue();
		else
		    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	    } catch (NullPointerException ex) {
		throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	    } catch (ClassCastException ex) {
		throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	    }
	}

	if(instanceID == null)
	    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	// Find the subprofile matching the requested InstanceID.
	int location = -1;
	// The match ignores case and the first match wins, so two cached entries differing only in
	// case make the second unreachable.
	for(int i = 0; i < profiles.length; i++ ){
	    if(instanceID.equalsIgnoreCase(profiles[i].getInstanceID())) {
		location = i;
		break;
	    }
	}
	if(location == -1) 
	    throw new CIMException("CIM_ERR_NOT_FOUND");

	// populate the instance
	instance.setProperty(INSTANCEID, 
		new CIMValue(profiles[location].getInstanceID()));
	instance.setProperty(REGISTEREDORGANIZATION,
		new CIMValue(new UnsignedInt16(profiles[location].getOrgID())));
	instance.setProperty(REGISTEREDNAME, 
		new CIMValue(profiles[location].getName()));
	instance.setProperty(REGISTEREDVERSION, 
		new CIMValue(profiles[location].getVersion()));

	UnsignedInt16[] tmp = profiles[location].getDiscoveryTypes();
	// Arrays.asList requires a non-null array; the Vector copy gives CIMValue the array form it
	// expects for AdvertiseTypes.
	Vector discoveryVector = new Vector(Arrays.asList(tmp));
	instance.setProperty(ADVERTISETYPES, new CIMValue(discoveryVector));
	instance.setProperty(CAPTION, new CIMValue(profiles[location].getCaption()));
	instance.setProperty(DESCRIPTION, new CIMValue(profiles[location].getDescription()));
	instance.setProperty(ELEMENTNAME, new CIMValue(profiles[location].getElementName()));
	return instance;
    }
}
