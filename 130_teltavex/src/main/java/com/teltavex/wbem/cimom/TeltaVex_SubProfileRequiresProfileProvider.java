package com.teltavex.wbem.cimom;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.query.QueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

//=================================================================
/**
 * This class is an instance and association provider for the
 * TeltaVex_SubProfileRequiresProfile class.
 *
 * This provider gets its information from the CIMOM through the CIMOMHandle.
 *
 */

public class TeltaVex_SubProfileRequiresProfileProvider implements
		Authorizable,
		CIMAssociatorProvider, 
		CIMInstanceProvider {

    // Constants for this class
    private final static String TELTAVEX_SUBPROFILEREQUIRESPROFILE = new String("TeltaVex_SubProfileRequiresProfile");
    private final static String ANTECEDENT_CLASS = new String("TeltaVex_RegisteredProfile");
    private final static String DEPENDENT_CLASS = new String("TeltaVex_RegisteredSubProfile");
    private final static String ANTECEDENT = new String("Antecedent");
    private final static String DEPENDENT = new String("Dependent");
    private CIMOMHandle cimomHandle;

    //-----------------------------------------------------------------
    /**
     * Default Constructor.
     */
    public TeltaVex_SubProfileRequiresProfileProvider() {
	super();
    }
    //-----------------------------------------------------------------
    /**
     * The method to initialize the provider.
     * Stores the CIMOMHandle for CIMOM callbacks.
     *
     * @param cimomHandle - A CIMOM handle to the adapter.
     */
    public void initialize(CIMOMHandle cimomHandle) throws javax.wbem.cim.CIMException {
	// The handle is kept for callbacks: every association and instance answer here is built from
	// instances served by other providers through it.
	this.cimomHandle = (ProviderCIMOMHandle)cimomHandle;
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
        return;
    }
    //=================================================================
    //
    // CIM OPERATIONS
    //
    //=================================================================
    /*
     * Get the paths of the objects associated with the given object.
     */
   public synchronized 
   CIMObjectPath[] associatorNames(javax.wbem.cim.CIMObjectPath modelPath, 
		CIMObjectPath objectPath,	
		String assocClass,		
		String role,			
		String resultClass		
	) throws javax.wbem.cim.CIMException
   {
	// The object's class name selects the direction: a profile path is answered with all
	// subprofile paths and a subprofile path with all profile paths, with no per-instance
	// matching.
	String className = objectPath.getObjectName();


	// Object Path is antecedent
	if(className.equalsIgnoreCase(ANTECEDENT_CLASS)) {
	    // A role naming the other end returns null rather than an empty array; callers must handle
	    // null.
	    if(role != null && !role.equalsIgnoreCase(ANTECEDENT))
		return null;
	    ArrayList paths = new ArrayList();
	    // Enumerating through the CIMOM calls back into the subprofile provider, so its results
	    // decide what this association reports.
	    Enumeration names = cimomHandle.enumerateInstanceNames(
		new CIMObjectPath(DEPENDENT_CLASS, modelPath.getNameSpace()));
	    while(names.hasMoreElements())
		paths.add(names.nextElement());
	    return (CIMObjectPath[])paths.toArray(
				new CIMObjectPath[paths.size()]);

	// Object Path is dependent
	} else if(className.equalsIgnoreCase(DEPENDENT_CLASS)) {
	    if(role != null && !role.equalsIgnoreCase(DEPENDENT))
		return null;
	    ArrayList paths = new ArrayList();
	    Enumeration names = cimomHandle.enumerateInstanceNames(
		new CIMObjectPath(ANTECEDENT_CLASS, modelPath.getNameSpace()));
	    while(names.hasMoreElements())
		paths.add(names.nextElement());
	    return (CIMObjectPath[])paths.toArray(new CIMObjectPath[paths.size()]);

	// Object path is unknown
	} else {
	    // An object of any other class gets null, not an empty array.
	    return null;
	}
    }
    //-----------------------------------------------------------------
    /**
     * Retrieves the instances associated with an object.
     *
     */
   public synchronized CIMInstance[] associators(
		CIMObjectPath modelPath, 
		CIMObjectPath objectPath,	
		String assocClass,		
		String role,			
		String resultClass,		
		boolean includeQualifiers, 
		boolean includeClassOrigin,
		String[] propertyList
	) throws javax.wbem.cim.CIMException
   {
	String className = objectPath.getObjectName();

	// Object Path is antecedent
	if(className.equalsIgnoreCase(ANTECEDENT_CLASS)) {
	    if(role != null && !role.equalsIgnoreCase(ANTECEDENT))
		return null;
	    ArrayList instances = new ArrayList();
	    // The dependent instances come back with localOnly true and without qualifiers, regardless
	    // of the caller's wishes beyond the passed flags.
	    Enumeration found = cimomHandle.enumerateInstances(
		new CIMObjectPath(DEPENDENT_CLASS, modelPath.getNameSpace()),
		true, false, includeQualifiers, includeClassOrigin, propertyList);
	    while(found.hasMoreElements())
		instances.add(found.nextElement());
	    return (CIMInstance[])instances.toArray(
		new CIMInstance[instances.size()]);

	// Object Path is dependent
	} else if(className.equalsIgnoreCase(DEPENDENT_CLASS)) {
	    if(role != null && !role.equalsIgnoreCase(DEPENDENT))
		return null;
	    ArrayList instances = new ArrayList();
	    Enumeration found = cimomHandle.enumerateInstances(
		new CIMObjectPath(ANTECEDENT_CLASS, modelPath.getNameSpace()),
		true, false, includeQualifiers, includeClassOrigin, propertyList);
	    while(found.hasMoreElements())
		instances.add(found.nextElement());
	    return (CIMInstance[])instances.toArray(
		new CIMInstance[instances.size()]);

	// Object path is unknown
	} else {
	    return null;
	}
    }
    //-----------------------------------------------------------------
    /*
	 * Get the path for each instance of the association class which
	 * refers to the current instance.
     */
   public synchronized 
   CIMObjectPath[] referenceNames(javax.wbem.cim.CIMObjectPath modelPath, 
		CIMObjectPath objectPath,	
		String role			
	) throws javax.wbem.cim.CIMException
   {
	ArrayList tmpPaths = new ArrayList();
	CIMObjectPath tmpBasePath = 
		new CIMObjectPath(TELTAVEX_SUBPROFILEREQUIRESPROFILE, 
					modelPath.getNameSpace());
	String className = objectPath.getObjectName();

	// Object Path is antecedent
	if(className.equalsIgnoreCase(ANTECEDENT_CLASS)) {
	    if(role != null && !role.equalsIgnoreCase(ANTECEDENT))
		return null;
		// assocClass and resultClass are passed as DEPENDENT_CLASS and DEPENDENT, which
		// associatorNames ignores; only role is checked again, already known to be null or
		// Antecedent.
		CIMObjectPath[] paths = associatorNames(
			new CIMObjectPath(TELTAVEX_SUBPROFILEREQUIRESPROFILE, 
						objectPath.getNameSpace()),
						objectPath, 
						DEPENDENT_CLASS, 
						role, 
						DEPENDENT);
		// Each associated subprofile yields one association path with this profile as Antecedent;
		// a null result from associatorNames gives no paths.
		for(int i = 0; paths != null && i < paths.length; i++ ) {
			CIMObjectPath tmpPath = new CIMObjectPath(
				TELTAVEX_SUBPROFILEREQUIRESPROFILE, modelPath.getNameSpace());
			tmpPath.addKey(ANTECEDENT, new CIMValue(objectPath));
			tmpPath.addKey(DEPENDENT, new CIMValue(paths[i]));
			tmpPaths.add(tmpPath);
		}
    // Object Path is dependent
	} else if(className.equalsIgnoreCase(DEPENDENT_CLASS)) {
		if(role != null && !role.equalsIgnoreCase(DEPENDENT))
			return null;
		// Each profile returned is linked to the subprofile; if the CIMOM returns none, no paths
		// are produced.
		Enumeration names = cimomHandle.enumerateInstanceNames(
					new CIMObjectPath(ANTECEDENT_CLASS, modelPath.getNameSpace()));
		while(names.hasMoreElements()) {
			CIMObjectPath tmpPath = new CIMObjectPath(
				TELTAVEX_SUBPROFILEREQUIRESPROFILE, modelPath.getNameSpace());
			tmpPath.addKey(ANTECEDENT, new CIMValue(names.nextElement()));
			tmpPath.addKey(DEPENDENT, new CIMValue(objectPath));
			tmpPaths.add(tmpPath);
		}
	}
	// An object of an unknown class falls through both branches and yields an empty array, unlike
	// associatorNames which returns null.
	return (CIMObjectPath[])tmpPaths.toArray(new CIMObjectPath[tmpPaths.size()]);
   }
    //-----------------------------------------------------------------
    /*
     * Get the association instance for each reference to the object.
     */
   public synchronized 
   CIMInstance[] references(javax.wbem.cim.CIMObjectPath modelPath, 
		CIMObjectPath objectPath,	
		String role,			
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String [] propertyList
	) throws javax.wbem.cim.CIMException
   {

	// The association class is fetched from the object's namespace so instances can be built for
	// the reference paths.
	CIMClass cc = cimomHandle.getClass(
			new CIMObjectPath(TELTAVEX_SUBPROFILEREQUIRESPROFILE, 
					objectPath.getNameSpace()),
			false, false, false, null);
	CIMObjectPath[] paths = referenceNames(modelPath, objectPath, role);
	// Null from referenceNames means the role excluded this end and is passed straight through.
	if(paths == null)
		return null;
	CIMInstance[] instances = new CIMInstance[paths.length];
	for(int i = 0; i < paths.length; i++) {
		// createNewInstance checks both ends with getInstance, so one stale reference makes the
		// whole call fail.
		instances[i] = createNewInstance(paths[i], cc);
		instances[i] = instances[i].filterProperties(
			propertyList, includeQualifiers, includeClassOrigin);
	}
	return instances;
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
    //-----------------------------------------------------------------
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
	return null;
    }
    //-----------------------------------------------------------------
    /*
     * Creating instances is not supported.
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
     * Returns an association path linking each registered
     * profile to each registered subprofile.
     *
     * @param modelPath The model path whose namespace is used.
     * @param classInstance The class whose name is used in the path.
     *
     * @exception CIMException If the class is invalid.
     */

    public synchronized 
    javax.wbem.cim.CIMObjectPath [] enumerateInstanceNames(javax.wbem.cim.CIMObjectPath modelPath, 
					javax.wbem.cim.CIMClass classInstance)
					throws javax.wbem.cim.CIMException
    {
        checkAccess();
	// One association is reported for each pairing of a profile with a subprofile the CIMOM
	// returns; either enumeration being empty yields no paths.
	ArrayList dependents = Collections.list(cimomHandle.enumerateInstanceNames(
		new CIMObjectPath(DEPENDENT_CLASS, modelPath.getNameSpace())));
	ArrayList pathList = new ArrayList();
	Enumeration antNames = cimomHandle.enumerateInstanceNames(
		new CIMObjectPath(ANTECEDENT_CLASS, modelPath.getNameSpace()));
	while(antNames.hasMoreElements()) {
	    Object antecedentPath = antNames.nextElement();
	    for(int i = 0; i < dependents.size(); i++ ) {
		javax.wbem.cim.CIMObjectPath tempPath =
			new javax.wbem.cim.CIMObjectPath(classInstance.getName(),
						modelPath.getNameSpace());
		tempPath.addKey(ANTECEDENT,
		    new javax.wbem.cim.CIMValue(antecedentPath));
		tempPath.addKey(DEPENDENT,
		    new javax.wbem.cim.CIMValue(dependents.get(i)));
		pathList.add(tempPath);
	    }
	}
	javax.wbem.cim.CIMObjectPath [] pathArray =
			new javax.wbem.cim.CIMObjectPath[pathList.size()];
	pathList.toArray(pathArray);
	return pathArray;
    }
    //-----------------------------------------------------------------
    /*
     * Returns an instance for each path from enumerateInstanceNames.
     *
     * @param modelPath The model path of the instances to be returned.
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
	// Instances are rebuilt from the reported paths, one instance per path.
	javax.wbem.cim.CIMObjectPath [] paths =
			enumerateInstanceNames(modelPath, classInstance);
	javax.wbem.cim.CIMInstance [] instances =
					new javax.wbem.cim.CIMInstance[paths.length];
	for (int i = 0; i < paths.length; i++){
	    javax.wbem.cim.CIMInstance tempInstance = 
			createNewInstance(paths[i], classInstance);
	    if(localOnly)
		tempInstance = tempInstance.localElements();
	    instances[i] = tempInstance.filterProperties(propertyList, 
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

	if (!queryLanguage.equalsIgnoreCase("WQL"))
		throw new CIMException("CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED");

	if (query == null)
		throw new CIMException("CIM_ERR_INVALID_PARAMETER");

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
	// Two keys are required because an association is identified by both its Antecedent and
	// Dependent references.
	if(modelPath == null || modelPath.getKeys() == null ||
						modelPath.getKeys().size() != 2)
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

	javax.wbem.cim.CIMObjectPath antecedent = null;
	javax.wbem.cim.CIMObjectPath dependent = null;

	javax.wbem.cim.CIMInstance instance =  classInstance.newInstance();

	// Keys other than Antecedent or Dependent are rejected; a null value or a value that is not an
	// object path is mapped to CIM_ERR_INVALID_PARAMETER.
	Iterator itr = modelPath.getKeys().iterator();

	while (itr.hasNext()) {
	    try {
		CIMProperty key = (CIMProperty)itr.next();
		String sName = key.getName();
		if(sName.equalsIgnoreCase(ANTECEDENT))
		    antecedent = (CIMObjectPath)key.getValue().getValue();
		else if(sName.equalsIgnoreCase(DEPENDENT))
		    dependent = (CIMObjectPath)key.getValue().getValue();
		else
		    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	    } catch (NullPointerException ex) {
		throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	    } catch (ClassCastException ex) {
		throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	    }
	}

	// Ensure that the object paths are valid
	cimomHandle.getInstance(antecedent, false, false, false, null);
	cimomHandle.getInstance(dependent, false, false, false, null);

	// populate the instance
	instance.setProperty(ANTECEDENT, new CIMValue(antecedent));
	instance.setProperty(DEPENDENT, new CIMValue(dependent));
	return instance;
    }
}
