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

/**
 * Provider for the TeltaVex_CommMechanismForSystem association between
 * TeltaVex_ComputerSystem and CIM_ObjectManagerCommunicationMechanism
 */


public class TeltaVex_CommMechanismForSystemProvider
implements Authorizable, CIMAssociatorProvider, CIMInstanceProvider
{
	private static final String TELTAVEX_COMMMECHANISMFORSYSTEM= new String("TeltaVex_CommMechanismForSystem") ;
	private static final String ANTECEDENT_CLASS		= new String("TeltaVex_ComputerSystem");
	private static final String DEPENDENT_CLASS			= new String("CIM_ObjectManagerCommunicationMechanism");
	private static final String ANTECEDENT 		= new String("Antecedent");
	private static final String DEPENDENT 		= new String("Dependent");
	
	private CIMOMHandle cimomHandle;
	/**
	 * Initialize provider
	 *
	 * @param ch CIMOMHandle for accessing CIMOM
	 *
	 * @exception CIMException on error
	 */
	public void initialize(CIMOMHandle ch) throws CIMException {
		// The cast throws ClassCastException unless the handle is a ProviderCIMOMHandle.
		this.cimomHandle = (ProviderCIMOMHandle) ch;
	}
	
	public void cleanup() throws CIMException {}
	
	/**
	 * Every entry point calls this, but it does no checking and lets all calls through.
	 */
	private void checkAccess() throws CIMException {}
	
	/**
	 * associatorNames returns the object paths of the objects associated
	 * with the target object specified by 'objectName' through
	 * TeltaVex_CommMechanismForSystem.
	 *
	 * @param 	assoc		REFERENCE to the Association class
	 * @param 	objectName	REFERENCE to the Object name to start from
	 * @param	assoc_class	NAME of the class the associated objects must be of
	 * @param 	role		STRING role to find base object
	 * @param 	result_role	STRING role to find ASSOCIATED object
	 *
	 * @return	Array of OBJECTPATHS referencing the associated objects;
	 *		returns NULL if the role does not match or the class is not handled
	 *
	 * @exception	CIMException	on errors
	 *
	 */
	public synchronized CIMObjectPath[] associatorNames(CIMObjectPath assoc,
			CIMObjectPath objectName, String assoc_class, String role,
			String result_role) throws CIMException {
		CIMObjectPath[] objectNames = null;
		ArrayList names = null;
		String objectClass = null;
		Enumeration enumeration = null;
		
		// Exact name match for the antecedent side, but subclass match for the dependent side. A
		// role that fails its check leaves the result null rather than empty.
		objectClass = objectName.getObjectName();
		//if we are looking to get the dependents associated with the antecedent
		if(objectClass.equalsIgnoreCase(ANTECEDENT_CLASS)){
			//validate role
			if(role==null || role.equalsIgnoreCase(ANTECEDENT)){
				names = new ArrayList();
				enumeration = this.cimomHandle.enumerateInstanceNames(new CIMObjectPath(DEPENDENT_CLASS,objectName.getNameSpace()));
				while(enumeration.hasMoreElements()){
					CIMObjectPath dependentName = (CIMObjectPath) enumeration.nextElement();
					// An assoc_class of null goes straight to isTypeOf, unlike the dependent
					// branch, which guards against null.
					if(ProviderUtilities.isTypeOf(dependentName.getObjectName(),assoc_class,this.cimomHandle,objectName.getNameSpace()))
						names.add(dependentName);
				}
				objectNames = (CIMObjectPath[]) names.toArray(new CIMObjectPath[names.size()]);
			}
		}
		//if we are looking to get the antecedents associated with the dependent
		else if(ProviderUtilities.isTypeOf(objectClass,DEPENDENT_CLASS,this.cimomHandle,objectName.getNameSpace())){
			//validate role
			if(role==null || role.equalsIgnoreCase(DEPENDENT)){
				names = new ArrayList();
				enumeration = this.cimomHandle.enumerateInstanceNames(new CIMObjectPath(ANTECEDENT_CLASS,objectName.getNameSpace()));
				while(enumeration.hasMoreElements()){
					CIMObjectPath antecedentName = (CIMObjectPath) enumeration.nextElement();
					if(assoc_class!=null){ 
						if(ProviderUtilities.isTypeOf(antecedentName.getObjectName(),assoc_class,this.cimomHandle,objectName.getNameSpace()))
							names.add(antecedentName);
					}
					else
						names.add(antecedentName);
				}
				objectNames = (CIMObjectPath[]) names.toArray(new CIMObjectPath[names.size()]);
			}
		}
		return objectNames;
	}
	
	public synchronized CIMInstance[] associators
			(
			CIMObjectPath assoc,
			CIMObjectPath objectName,
			String resultClass,
			String role,
			String resultRole,
			boolean includeQualifiers,
			boolean includeClassOrigin,
			String[] properties)
			throws CIMException {
		
		CIMInstance[] instances = null;
		ArrayList objects = null;
		String objectClass = null;
		Enumeration enumeration = null;
		
		objectClass = objectName.getObjectName();
		//if we are looking to get the dependents associated with the antecedent
		if(objectClass.equalsIgnoreCase(ANTECEDENT_CLASS)){
			//validate role
			if(role==null || role.equalsIgnoreCase(ANTECEDENT)){
				objects = new ArrayList();
				enumeration = this.cimomHandle.enumerateInstances(new CIMObjectPath(DEPENDENT_CLASS,objectName.getNameSpace()), true, false, includeQualifiers, includeClassOrigin, properties);
				while(enumeration.hasMoreElements()){
					CIMInstance dependent = (CIMInstance) enumeration.nextElement();
					if(ProviderUtilities.isTypeOf(dependent.getObjectPath().getObjectName(),resultClass,this.cimomHandle,objectName.getNameSpace()))
						objects.add(dependent);
				}
				instances = (CIMInstance[]) objects.toArray(new CIMInstance[objects.size()]);
			}
		}
		//if we are looking to get the antecedents associated with the dependent
		else if(ProviderUtilities.isTypeOf(objectClass,DEPENDENT_CLASS,this.cimomHandle,objectName.getNameSpace())){
			//validate role
			if(role==null || role.equalsIgnoreCase(DEPENDENT)){
				objects = new ArrayList();
				enumeration = this.cimomHandle.enumerateInstances(new CIMObjectPath(ANTECEDENT_CLASS,objectName.getNameSpace()), true, false, includeQualifiers,includeClassOrigin,properties);
				while(enumeration.hasMoreElements()){
					CIMInstance antecedent = (CIMInstance) enumeration.nextElement();
					if(resultClass!=null){ 
						if(ProviderUtilities.isTypeOf(antecedent.getClassName(),resultClass,this.cimomHandle,objectName.getNameSpace()))
							objects.add(antecedent);
					}
					else
						objects.add(antecedent);
				}
				instances = (CIMInstance[]) objects.toArray(new CIMInstance[objects.size()]);
			}
		}
		return instances;
	}
	
	public synchronized CIMObjectPath[] referenceNames
			(
			CIMObjectPath assoc,
			CIMObjectPath objectName,
			String role)
			throws CIMException {
		
		ArrayList instanceNames = new ArrayList();
		String objectClass = null;
		Enumeration enumeration = null;
		
		objectClass = objectName.getObjectName();
		
		//if we are looking to get references for the antecedent side
		if(objectClass.equalsIgnoreCase(ANTECEDENT_CLASS)){
			//validate role
			if(role==null || role.equalsIgnoreCase(ANTECEDENT)){
				// Reuses associatorNames with DEPENDENT_CLASS as the filter, so every dependent
				// instance in the namespace pairs with this antecedent.
				CIMObjectPath[] associatedNames = this.associatorNames(new CIMObjectPath(TELTAVEX_COMMMECHANISMFORSYSTEM,objectName.getNameSpace()), objectName, DEPENDENT_CLASS, role, DEPENDENT);
				for(int i=0;associatedNames!=null && i<associatedNames.length;i++){
					CIMObjectPath instanceName = new CIMObjectPath(TELTAVEX_COMMMECHANISMFORSYSTEM, objectName.getNameSpace());
					instanceName.addKey(ANTECEDENT, new CIMValue(objectName));
					instanceName.addKey(DEPENDENT, new CIMValue(associatedNames[i]));
					instanceNames.add(instanceName);
				}
			}
			else
				return null;
		}
		//if we are looking to get references for the dependent side
		else if(ProviderUtilities.isTypeOf(objectClass,DEPENDENT_CLASS,this.cimomHandle,objectName.getNameSpace())){
			//validate role
			if(role==null || role.equalsIgnoreCase(DEPENDENT)){
				// Each antecedent yields one reference; with no antecedent instance there is none.
				enumeration = this.cimomHandle.enumerateInstanceNames(new CIMObjectPath(ANTECEDENT_CLASS,objectName.getNameSpace()));
				while(enumeration.hasMoreElements()){
					CIMObjectPath instanceName = new CIMObjectPath(TELTAVEX_COMMMECHANISMFORSYSTEM, objectName.getNameSpace());
					instanceName.addKey(ANTECEDENT, new CIMValue(enumeration.nextElement()));
					instanceName.addKey(DEPENDENT, new CIMValue(objectName));
					instanceNames.add(instanceName);
				}
			}
			else
				return null;
		}
		// An objectClass matching neither side returns an empty array, while a role mismatch
		// returns null.
		return (CIMObjectPath[]) instanceNames.toArray(new CIMObjectPath[instanceNames.size()]);
	}
	
	public synchronized CIMInstance[] references
			(
			CIMObjectPath assoc,
			CIMObjectPath objectName,
			String role,
			boolean includeQualifiers,
			boolean includeClassOrigin,
			String[] properties)
			throws CIMException {
				// The association class is fetched first so every reference is built from the same
				// class definition.
				CIMClass cimClass = this.cimomHandle.getClass(new CIMObjectPath(TELTAVEX_COMMMECHANISMFORSYSTEM,objectName.getNameSpace()), false, false, false, null); 
				CIMObjectPath[] objectNames = this.referenceNames(assoc, objectName, role);
				// A null from referenceNames means the role did not fit the side, and it is passed
				// through unchanged.
				if(objectNames==null)
					return null;
				CIMInstance instances[] = new CIMInstance[objectNames.length];
				for(int i=0;i<objectNames.length;i++)
					instances[i]= this.createNewInstance(objectNames[i],cimClass).filterProperties(properties,includeQualifiers,includeClassOrigin);
				return instances;
			}
	
	
	public synchronized void activateFilter
			(
			CIMInstance query,
			CIMInstance handler,
			CIMInstance indication,
			String[] filterProperties,
			CIMObjectPath[] authorizations,
			String[] callback)
			throws CIMException {
			}
	
	public synchronized void authorizeFilter
			(
			CIMInstance query,
			CIMInstance handler,
			CIMInstance indication,
			String[] filterProperties,
			CIMObjectPath[] authorizations,
			String[] auth_user)
			throws CIMException {
				//this interface is not implemented
			}
	
	public synchronized void deActivateFilter
			(
			CIMInstance query,
			CIMInstance handler,
			CIMInstance indication,
			String[] filterProperties,
			CIMObjectPath[] authorizations,
			String[] callback)
			throws CIMException {
			}
	
	public synchronized boolean[] mustPoll
			(
			CIMInstance query,
			CIMInstance handler,
			CIMInstance indication,
			String[] filterProperties,
			CIMObjectPath[] authorizations,
			String[] callback)
			throws CIMException {
				//this interface is not implemented
				return null;
			}
	
	/**
	 * Creating instances is not supported
	 *
	 * @param 	obj_name	OBJECTPATH reference to the instance to create
	 * @param 	instance CIMInstance to create
	 *
	 * @return	never returns
	 *
	 * @exception	CIMException	always, CIM_ERR_NOT_SUPPORTED
	 *
	 */
	public synchronized CIMObjectPath createInstance(CIMObjectPath obj_name,
			CIMInstance instance) throws CIMException {
		this.checkAccess();
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED); 
	}
	
	/**
	 * Deleting instances is not supported
	 * 
	 * @param 	obj_name	OBJECTPATH reference to the instance to delete
	 * 
	 * @exception	CIMException	always, CIM_ERR_NOT_SUPPORTED
	 * 
	 */		
	
	public synchronized void deleteInstance(CIMObjectPath obj_name) throws CIMException{
		this.checkAccess();
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED); 
	}
	
	/**
	 * enumerateInstanceNames returns the object paths for this provider.
	 *
	 * @param 	cop CIMObjectPath containing namespace and class name
	 *
	 * @return	Array of OBJECTPATHS referencing the objects that satisfy
	 *
	 * @exception	CIMException	on errors
	 *
	 */
	public synchronized CIMObjectPath[] enumerateInstanceNames(
			CIMObjectPath cop, CIMClass theClass) throws CIMException  {
		this.checkAccess();
		CIMObjectPath[] objectPaths = null;
		ArrayList names = null;
		CIMObjectPath antecedent = null;
		CIMObjectPath dependent = null;

		// Every dependent pairs with each antecedent. If there is no antecedent, there are no
		// pairs.
		Enumeration antecedents = this.cimomHandle.enumerateInstanceNames(new CIMObjectPath(ANTECEDENT_CLASS,cop.getNameSpace()));
		ArrayList dependents = Collections.list(this.cimomHandle.enumerateInstanceNames(new CIMObjectPath(DEPENDENT_CLASS,cop.getNameSpace())));
		names = new ArrayList();
		
		while(antecedents.hasMoreElements()){
			antecedent = (CIMObjectPath) antecedents.nextElement();
			for(int i = 0; i < dependents.size(); i++){
				dependent = (CIMObjectPath) dependents.get(i);
				// The association path uses theClass's name, so a subclass request produces paths of
				// that subclass.
				CIMObjectPath instanceName = new CIMObjectPath(theClass.getName(), cop.getNameSpace());
				instanceName.addKey(ANTECEDENT, new CIMValue(antecedent));
				instanceName.addKey(DEPENDENT, new CIMValue(dependent));
				names.add(instanceName);
			}
		}
		objectPaths = (CIMObjectPath[])names.toArray(new CIMObjectPath[names.size()]);
		return objectPaths;
	}
	
	/**
	 * enumerateInstances returns the instances for this provider.
	 *
	 * @param 	cop CIMObjectPath containing namespace and class name
	 *
	 * @return	Array of INSTANCES that satisfy
	 *
	 * @exception	CIMException	on errors
	 *
	 */
	public synchronized CIMInstance[] enumerateInstances(CIMObjectPath cop, boolean bool_local,
			boolean bqual, boolean sclsEtrack, String[] clist, CIMClass theClass) throws
			CIMException {
		
		this.checkAccess();
		CIMInstance[] instances = null;
		CIMObjectPath[] cops = null;
		
		cops = this.enumerateInstanceNames(cop, theClass);
		instances = new CIMInstance[cops.length];
		for(int i=0;i<cops.length;i++){
			CIMInstance instance = this.createNewInstance(cops[i], theClass);
			// Local elements are taken before filtering, so the property list applies to what
			// remains.
			if (bool_local)
				instance = instance.localElements();
			instances[i] = instance.filterProperties(clist,bqual,sclsEtrack);
		}
		return instances;
	}
	
	/**
	 * execute the specified query expression and return the objects that satisfy.
	 *
	 * @param 	cop CIMObjectPath containing the namespace and class name
	 * @param	query	Query expression
	 * @param 	ql Query Language
	 *
	 * @return	Array of INSTANCES satisfying the criteria
	 *
	 * @exception	CIMException	on errors
	 */
	public synchronized CIMInstance[] execQuery(CIMObjectPath cop, String query,
			String ql, CIMClass theClass) throws CIMException {
		this.checkAccess();
		// The language check comes before the null check, so a null ql throws NullPointerException
		// first.
		if(!ql.equalsIgnoreCase("WQL"))
			throw new CIMException(CIMException.CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED);
		if (query == null)
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
		
		// parse the query and apply its where clause to every instance
		ByteArrayInputStream bais = new ByteArrayInputStream(query.getBytes());
		WQLParser parser = new WQLParser(bais);
		ArrayList results = new ArrayList();
		try {
			SelectExp se = (SelectExp) parser.querySpecification();
			QueryExp exp = se.getWhereClause();
			// The query runs over local elements with no qualifiers, class origin or property
			// filter, so the where clause sees every local property.
			CIMInstance[] instances = this.enumerateInstances(cop, true, false, false, null, theClass);
			if (instances == null)
				return instances;
			for(int i=0;i<instances.length;i++){
				// A query with no where clause matches every instance.
				if (exp == null || exp.apply(instances[i])){
					results.add(instances[i]);
				}
			}
		} catch (Exception e) {
			// CIM errors are rethrown as they are, and any other failure, such as a parse error,
			// becomes CIM_ERR_FAILED.
			if (e instanceof CIMException)
				throw (CIMException)e;
			else
				throw new CIMException(CIMException.CIM_ERR_FAILED);
		}
		CIMInstance[] matchinstances = new CIMInstance[results.size()];
		results.toArray(matchinstances);
		return matchinstances;
	}
	/**
	 * return the instance referred to by <tt>instanceName</tt>
	 *
	 * @param 	instanceName	CIMObjectPath referencing the instance
	 * @param 	local		BOOLEAN true if return local properties only
	 * @param 	qualifiers	BOOLEAN true if return qualifiers
	 * @param 	classOrigin	BOOLEAN true if return class origins
	 * @param 	properties	names of the properties to return
	 *
	 * @return	CIMInstance	instance
	 *
	 * @exception	CIMException	on errors
	 *
	 */
	public synchronized CIMInstance getInstance(CIMObjectPath instanceName,
			boolean local, boolean qualifiers, boolean classOrigin, String[] properties, CIMClass theClass) throws CIMException {
		this.checkAccess();
		// The path must carry exactly two keys. createNewInstance then checks that they are
		// Antecedent and Dependent.
		if(instanceName==null || instanceName.getKeys()==null || instanceName.getKeys().size()!=2)
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
		// The pair of references must match one of the enumerated associations, otherwise the
		// instance is not found.
		CIMInstance instance = this.createNewInstance(instanceName, theClass);
		if (!this.isEnumerated(instance, this.enumerateInstanceNames(instanceName, theClass)))
			throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
		if (local)
			instance = instance.localElements();
		return instance.filterProperties(properties, qualifiers,classOrigin);
	}
	
	public synchronized void setInstance(CIMObjectPath path, CIMInstance instance,
			boolean bqual, String[] clist) throws CIMException {
		this.checkAccess();
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED); 
	}
	
	private boolean isEnumerated(CIMInstance instance, CIMObjectPath[] names) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].getKeyValue(ANTECEDENT).equals(instance.getProperty(ANTECEDENT).getValue())
					&& names[i].getKeyValue(DEPENDENT).equals(instance.getProperty(DEPENDENT).getValue()))
				return true;
		}
		return false;
	}
	
	/**
	 * Builds an instance from the key values alone. Any key other than Antecedent or Dependent is
	 * rejected. A missing key leaves its property set to a null reference value.
	 */
	private CIMInstance createNewInstance(CIMObjectPath objectPath, CIMClass theClass) throws CIMException{
		Object temp = null;
		CIMObjectPath antecedent = null;
		CIMObjectPath dependent = null;
		CIMInstance instance = theClass.newInstance();
		for(Iterator iterator = objectPath.getKeys().iterator();iterator.hasNext();)
		{
			try{
				final CIMProperty cimProp = (CIMProperty)iterator.next();
				String keyName = cimProp.getName();
				if(keyName.equalsIgnoreCase(ANTECEDENT))
					antecedent = (CIMObjectPath)cimProp.getValue().getValue(); 
				else if(keyName.equalsIgnoreCase(DEPENDENT))
					dependent = (CIMObjectPath)cimProp.getValue().getValue(); 
				else 
					throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}
			catch(NullPointerException ex){
				throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}
			catch(ClassCastException ex){
				throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}
		}
		instance.setProperty(ANTECEDENT,new CIMValue(antecedent));
		instance.setProperty(DEPENDENT,new CIMValue(dependent));
		return instance;
	}
}
