package com.sun.netstorage.dsp.mgmt.se6920.utils;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.ObjectPath;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

import java.util.Vector;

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

/**
 * An abstract association provider that does most of the work for you in an
 * association.
 *
 */
public abstract class StorEdge_AssociationProvider
  implements Authorizable,
             CIMAssociatorProvider {

  public static final String AUTHBASE = "__AUTHBASE__";
  private ProviderCIMOMHandle cimomhandle;  //used to make calls to the cimom

  /**
   * Creates a CIMInstance an association instance with the given values 
   * for the two instance property values.  Returned instance will contain
   * the path.  This method will retrieve the instance description for
   * the CIMClass by asking the cimom for the class.
   *
   * @param       leftPropertyName          Name for left property
   * @param       leftPropertyValue         Value for left property
   * @param       rightPropertyName         Name for right property
   * @param       rightPropertyValue        Value for right property
   * @param       nameSpace                 Namespace of the association class
   * @return      CIMInstance               containing populated properties
   */
  protected CIMInstance buildAssociation(
                                         String leftPropertyName,
                                         CIMObjectPath leftPropertyValue,
                                         String rightPropertyName,
                                         CIMObjectPath rightPropertyValue,
                                         String nameSpace) throws CIMException {

    final String METHOD = "buildAssociation";

    if (Trace.isTraceEnabled(this))
      Trace.methodBegin(this, METHOD);

    CIMInstance    ci = null;
    
    try {
      // The class is looked up by the subclass's getClassName() in the caller's namespace, so the
      // instance carries that class's property definitions before the two references are set.
      CIMObjectPath cop = new CIMObjectPath(getClassName());
      cop.setNameSpace(nameSpace);
      // The cast goes through CIMOMHandle to reach getClass; initialize must have run first, or
      // the handle is null and this throws NullPointerException.
      ci = ((CIMOMHandle) cimomhandle).getClass(
                          cop,
                          false,  //localOnly
                          true,   //includeQualifiers
                          true,   //includeClassOrigin
                          null)   //propertyList
                          .newInstance();
      // The property names must exist on the association class, since the instance is built from
      // the class fetched above.
      ci.setProperty(
                          leftPropertyName,
                          new CIMValue(leftPropertyValue));
      ci.setProperty(
                          rightPropertyName,
                          new CIMValue(rightPropertyValue));
    } catch (CIMException e) {
      // The failure is logged and rethrown unchanged, so callers still see the original
      // CIMException.
      Trace.error(this, " failed to build instance", e);
      throw e;
    }
    return ci;
  }

  /**
   * Creates an association instance that maps two elements together with
   * a specific class defined by getClassname.
   *
   * @param       parent              Parent instance
   * @param       child               Child instance
   * @param       nameSpace           Namespace of the association class
   * @throws      CIMException if operation fails
   * @return      The assoc instance linking the two.
   */
  protected CIMInstance buildLogicalIdentity(
      CIMObjectPath parent,
      CIMObjectPath child,
      String nameSpace) throws CIMException {

    final String METHOD = "buildLogicalIdentity";

    if (Trace.isTraceEnabled(this))
      Trace.methodBegin(this, METHOD);

    // Logical identity links use the fixed role names SystemElement and SameElement, with the
    // parent on the SystemElement side.
    return buildAssociation(
        "SystemElement",
        parent,
        "SameElement",
        child,
        nameSpace);
  }


  /** 
   * Builds a component CIMInstance this is the baser class so the classname
   * is resolved by an abstract method defined in the derived class.
   */
  protected CIMInstance buildComponent(
    CIMObjectPath group,
    CIMObjectPath part,
    String nameSpace) throws CIMException {

    final String METHOD = "buildLogicalIdentity";

    if (Trace.isTraceEnabled(this))
      Trace.methodBegin(this, METHOD);

    // Component links use GroupComponent for the group and PartComponent for the part.
    return buildAssociation(
        "GroupComponent",
        group,
        "PartComponent",
        part,
        nameSpace);
  }

  /**
   * Get the string name for this class.  This is helpful if you want
   * to log the name in debug.
   *
   * @return      The class name
   */
  public abstract String getClassName();


	/*
	 * Stores the CIMOM handle used for later calls.
	 */
	public void initialize(CIMOMHandle ch) throws CIMException {

    final String METHOD = "initialize";

    if (Trace.isTraceEnabled(this))
      Trace.methodBegin(this, METHOD);

    // The cast means any handle that is not a ProviderCIMOMHandle fails here with
    // ClassCastException.
    cimomhandle = (ProviderCIMOMHandle) ch;

	}
  
	/**
	 * Clean up the provider, release the handle to the CIMOM.  
	 */
	public void cleanup() throws CIMException {

    final String METHOD = "cleanup";

    if (Trace.isTraceEnabled(this))
      Trace.methodBegin(this, METHOD);

    // After cleanup every call that uses the handle fails until initialize runs again.
    cimomhandle = null;
	}
	
	/* 
	 * method to enumerate just the object names of those associated
	 * to this one in the out parameters
	 */
	public CIMObjectPath[] referenceNames(
			CIMObjectPath assocName,
			CIMObjectPath objectName,
			String role)
		throws CIMException {

    final String METHOD = "referenceNames";

    if (Trace.isTraceEnabled(this))
      Trace.methodBegin(this, METHOD);

		CIMInstance[] ci = null;
		CIMObjectPath[] cop = null;
		
		try {		
			//get referenced instances
			ci = references(
				assocName,
				objectName,
				role,
				true,  //includeQualifiers
				false, //includeClassOrigin
				null);
		
			//loop through and pull out just the objectPAth from the cimssociation
			if(ci != null)
			{
				// The result keeps the order of the references; a null reference array gives a
				// null result, not an empty one.
				cop = new CIMObjectPath[ci.length];
				for(int i = 0; i < ci.length; i++)
				{
					cop[i] = ci[i].getObjectPath();
					// Every returned path is given the fixed namespace, whatever namespace the
					// request used.
					cop[i].setNameSpace("\\root\\se6x20\\");
				}
			}
		} catch (CIMException e) {
		
      Trace.error(
          this.getClassName() + "." + METHOD + " unknown failure." , e);
      throw e;
		}
		return cop;
	}
	
	
	
	/**
	 * This method uses the CIMAssociation instances to find those instances
   * associated with the provided CIMObjectPath.
   */
	public CIMInstance[] associators(
			CIMObjectPath assocName,
			CIMObjectPath objectName,
			String resultClass,
			String role,
			String resultRole,
			boolean includeQualifiers,
			boolean includeClassOrigin,
			String[] propertyList)
	throws CIMException
	{
    final String METHOD = "associators";

    CIMObjectPath path  = null;
    CIMInstance assoc = null;
		
    if (Trace.isTraceEnabled(this))
      Trace.methodBegin(this, METHOD);

		// Qualifiers and class origin are turned off here because only the reference values of
		// each association are read.
		CIMInstance[] refs = references( 
				assocName,
				objectName,
				role,
				false, //includeQualifiers,
				false, //includeClassOrigin,
				null); //propertyList);
		
		// A null from references ends the lookup at once with null.
		if (null == refs)
			return null;
		Trace.info(this, METHOD,
				" called references and have references of size: " + refs.length);
		//
		//Now we will loop through the resultant CIMInstance[] and get every one of 
		//that is in the out parameters of the association instance
		//
		//we may have instances to return
		Vector vResults = new Vector(refs.length);

		// Each association may hold several reference properties, and each one that points away
		// from objectName and passes the filters adds one result, so the output can contain
		// duplicates.
		for(int i = 0; i < refs.length; i++)
		{
      assoc = refs[i];
			Vector props = refs[i].getProperties();
			for(int j = 0; j < props.size(); j++)
			{
				CIMProperty prop = (CIMProperty) props.elementAt(j);
				CIMValue val = prop.getValue();
				//
				//checks to see if property is in referenced_instance
        //         //and not the objectName we passed in
				//
				if ((val != null) &&
						(val.getType() != null) &&
						(val.getType().isReferenceType()))
				{
					// A reference equal to objectName is the near end of the association and is
					// skipped.
					CIMObjectPath op = (CIMObjectPath )prop.getValue().getValue();
					if (ObjectPath.objectPathsAreEqual(op, objectName))
						continue;
					// A null resultRole accepts every role; otherwise the property name must match
					// it, ignoring case.
					if((resultRole == null)
							|| (prop.getName().equalsIgnoreCase(resultRole)))
					{
						//
						//Check against resultClass if passed in
						//
						if(resultClass != null)
						  {
						  CIMObjectPath resultCop = null;
						  // The result-class path takes objectName's namespace, but isParent looks
						  // classes up in the fixed namespace.
						  resultCop = new CIMObjectPath(resultClass);
						  resultCop.setNameSpace(objectName.getNameSpace());
							// isParent resets the namespace of op, the path stored in the
							// association instance.
							if(
									!isParent(
											resultCop,
											op))
							continue;
						}
						/**************
						 * Now all is well, go ahead and get an instance from the tree with all
						 * association info we have on it.
						 **************/
            
						//
						//Build a fresh CIMObjectPath from the reference's keys and class name,
						//in the namespace of the object passed in
						//
						CIMObjectPath opClone = new CIMObjectPath();
						// The keys and name are copied into a new path, so setting the namespace
						// here leaves the reference inside the association untouched.
						opClone.setKeys(
								new Vector(op.getKeys()));
						opClone.setObjectName(
                new String(op.getObjectName()));
            opClone.setNameSpace(
                new String(objectName.getNameSpace()));
						Trace.info(this, METHOD, 
								" will add a reference from: " + opClone);
            // localOnly is always false; the other flags come from the caller.
            CIMInstance nIns = getInstance(
                opClone,
                false,
                includeQualifiers,
                includeClassOrigin,
                propertyList);
            // An instance the CIMOM cannot return is logged and dropped, so the result can be
            // shorter than the list of matching references.
            if (nIns == null)
              Trace.error(
                  this,
                  METHOD,
                  " Unable to get instance from CIMOM:  " + opClone);
            else
              vResults.add(nIns);
					}
				}
			}
		}

		//
		//We have objects to return and need to return them
		//
		if (vResults.size() == 0)
			return null;
		// An empty match gives null, not an empty array.
		CIMInstance[] results = new CIMInstance[vResults.size()];
		for(int i = 0; i < vResults.size(); i++)
		{
			results[i] = (CIMInstance) vResults.get(i);
		}
		Trace.info(this, METHOD,
				" returning array of size: " + results.length);
		return results;
	}

  /**
   * method to enumerate the object names, just like above, presumably in the
   * same order as above
   */
  public CIMObjectPath[] associatorNames(
      CIMObjectPath assocName,
      CIMObjectPath objectName,
      String resultClass,
      String role,
      String resultRole)
    throws CIMException {

    final String METHOD = "associatorNames";

    if (Trace.isTraceEnabled(this))
      Trace.methodBegin(this, METHOD);

    CIMInstance[] ci = null;
    CIMObjectPath[] cop = null;
    try {
      //get referenced instances
      ci = associators(
          assocName,
          objectName,
          resultClass,
          role,
          resultRole,
          false,  //includeQualifiers
          false, //includeClassOrigin
          null);

      // The paths follow the order of associators, with the same null result when nothing matches.
      if(ci != null) {
        cop = new CIMObjectPath[ci.length];
        for(int i = 0; i < ci.length; i++) {
          cop[i] = ci[i].getObjectPath();
          // The namespace is forced to the fixed value, as in referenceNames.
          cop[i].setNameSpace("\\root\\se6x20\\");
        }
      }

    } catch (CIMException e) {
      Trace.error(
          this.getClassName() + "." + METHOD + " unknown failure." , e);
      throw e;
    }
    return cop;
  }


  /*************************************************************************
   * Helper methods for basic functionality
   *************************************************************************
   */
  /**
   * Checks that the current user is authorized for the given string.
   *
   * @param       newAuth                   Authorization string to check.
   * @throws      CIMException CIM_ERR_ACCESS_DENIED if the user is not
   */
  protected void checkAuth(String newAuth) throws CIMException {
    final String METHOD = "associatorNames";

    Trace.info(
        this,
        METHOD,
        "Checking authorization for "
        + newAuth);
    if (!AuthorizationUtility.getInstance().checkAuthName(
            cimomhandle.getCurrentUser(), newAuth)) {
      throw new CIMException(CIMException.CIM_ERR_ACCESS_DENIED);
    }
  }

  /**
   * @return      The CIMOMHandle for use in callbacks
   */
  protected ProviderCIMOMHandle getCimomHandle() {
    return cimomhandle;
  }

  /*
   * Retrieves an instance through the CIMOM handle.
   */
  public CIMInstance getInstance(
      CIMObjectPath op,
      boolean localOnly,
      boolean includeQualifiers,
      boolean includeClassOrigin,
      String[] propertyList) throws CIMException {
    return cimomhandle.getInstance(
        op, localOnly, includeQualifiers, includeClassOrigin, propertyList);
  }

  /**
   * Compare two CIMObjectPaths to determine if one is the parent of the
   * other.
   *
   * @param       copParent           Specified parent op
   * @param       copChild            Specified child op
   * @return      True if parent is in child's hierarchy
   * @throws      CIMException if operation fails
   */
  final protected boolean isParent(
      CIMObjectPath copParent, CIMObjectPath copChild) throws CIMException {
    String sParentClassName = null;
    String sChildClassName = null;

    //
    //Query the child class to find it's parent class
    //

    sChildClassName = copChild.getObjectName();

    // A class counts as its own parent; class names are compared ignoring case.
    if(copParent.getObjectName().equalsIgnoreCase(sChildClassName)) 
      return true;

    // The child's namespace is overwritten with the fixed value before the class lookup.
    copChild.setNameSpace("\\root\\se6x20\\");

    CIMClass clazz  = ((CIMOMHandle) cimomhandle).getClass(
        copChild,
        false,  //localOnly
        true,   //includeQualifiers
        true,   //includeClassOrigin
        null);  //propertyList

    sParentClassName = clazz.getSuperClass();

    // The walk climbs the superclass chain one getClass call at a time, and stops at a null or
    // empty superclass name, which is the root.
    while ((sParentClassName != null) &&
        (!sParentClassName.equalsIgnoreCase(""))) {

      //
      //if equal to the desired parent, return true
      //
      if(sParentClassName.equalsIgnoreCase(copParent.getObjectName()))
        return true;

      // Each step builds a new path for the superclass, so only the first lookup touches the
      // caller's path.
      copChild = new CIMObjectPath(sParentClassName);
      copChild.setNameSpace("\\root\\se6x20\\");
      clazz = ((CIMOMHandle) cimomhandle).getClass(
          copChild,
          false,  //localOnly
          true,   //includeQualifiers
          true,   //includeClassOrigin
          null);  //propertyList
      sParentClassName = clazz.getSuperClass();
    }
    return false;
  }
}
