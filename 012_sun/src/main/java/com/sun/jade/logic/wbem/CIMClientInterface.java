package com.sun.jade.logic.wbem;

import com.sun.jade.cim.util.CIMReference;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * This interface represents the remote portions of the original CIMClient Interface.
 */
public interface CIMClientInterface extends Remote, CIMBeanProvider {

	/**
	 * Gets a list of associated CIMObjectPaths. To find associations, the object in question
	 * ("path") is compared to the "role" (based on assocClass) of the other object in the
	 * association. When a relevant association is found, the *other* object in the
	 * association is added to the list.
	 *
	 * @param path CIMObjectPath of the object to start with
	 * @param assocClass CIMClass (String) by which the associations are filtered
	 * @param resultClass CIMClass (String) by which the the resulting objects are filtered
	 * @param role the dependent role of the association that the object in question plays
	 * @param resultRole the role of the associated objects to search for
	 * @return CIMReferences[] array of CIMReference objects
	 * @exception RemoteException
	 */
	public CIMReference [] associatorNames(CIMObjectPath path,
				String assocClass, String resultClass,
				String role, String resultRole) 
        	throws RemoteException;

	/**
	 * Gets a list of associated objects. Compares path to assocClass to see if path
	 * fits the role specified in the association. If not, the association is ignored.
	 * Adds all associated objects that are found through associations to a list.
	 *
	 * @param path CIMObjectPath of the object to start with
	 * @param assocClass CIMClass (String) by which the associations are filtered
	 * @param resultClass CIMClass (String) by which the the resulting objects are filtered
	 * @param role the dependent role of the association that the object in question plays
	 * @param resultRole the role of the associated objects to search for
	 * @return ArrayList of the associated objects
	 * @exception RemoteException
	 */
	public ArrayList associators(CIMObjectPath path,
				String assocClass, String resultClass,
				String role, String resultRole) 
        	throws RemoteException;

	/**
	 * @param path CIMObjectPath containing namespace and optional class name
	 * @param deep recursive call parameter
	 * @exception RemoteException
	 * @return array of CIMReferences for all CIMClasses from namespace
	 */
	public CIMReference [] enumerateClassNames(CIMObjectPath path, 
				boolean deep)
	throws RemoteException;
	
	/**
	 * @param path CIMObjectPath containing the namespace and the class name
	 * @return array of CIMReferences for all CIMObjects of the passed in class
	 * @exception RemoteException
	 */
	public CIMReference [] enumerateInstanceNames(CIMObjectPath path)
	throws RemoteException;
	
	/**
	 * @param path CIMObjectPath containing the namespace and the class name
	 * @return array of CIMInstances for all CIMObjects of the passed in class
	 * @exception RemoteException
	 */
	public CIMInstance [] enumerateInstances(CIMObjectPath path)
	throws RemoteException;
	
	/**
	 * Executes a query.
	 *
	 * @param path CIMObjectPath
	 * @param query query to execute
	 * @return CIMInstance[] instances returned from the query
	 * @exception RemoteException
	 */
	public CIMInstance [] execQuery(CIMObjectPath path, String query)
	throws RemoteException;
	
	/**
	 * @param path CIMObjectPath of the object to retrieve the class of
	 * @exception RemoteException
	 * @return CIMClass object
	 */
	public CIMClass getClass(CIMObjectPath path) throws RemoteException;
	
	/**
	 * Creates an instance of the given class, with the passed in CIMInstance containing
	 * instance parameters
	 *
	 * @param path CIMObjectPath of the object to get instance
	 * @param object CIMInstance object with which to overlay
	 * @return CIMReference reference to new object
	 * @exception RemoteException
	 */
	public CIMReference createInstance(CIMObjectPath path, CIMInstance object)
	throws RemoteException;
	
	/**
	 * @param path CIMObjectPath of the object to get instance
	 * @exception RemoteException
	 * @return CIMInstance entire instance of the object specified by path
	 */
	public CIMInstance getInstance(CIMObjectPath path) throws RemoteException;
	
	/**
	 * Sets the instance of the object specified by path.
	 *
	 * @param path CIMObjectPath of the object to get instance
	 * @param object CIMInstance containing new parameters
	 * @exception RemoteException
	 */
	public void setInstance(CIMObjectPath path, 
				CIMInstance object)
	throws RemoteException;
	
	/** 
	 * This method gets a specific property from a object specified by path.
	 *
	 * @param path CIMObjectPath of the object to get instance
	 * @param propertyName String name of the property to fetch
	 * @exception RemoteException
	 * @return CIMValue value of the property
	 */
	public CIMValue getProperty(CIMObjectPath path, String propertyName)
	throws RemoteException;
	
	/** 
	 * This method sets a specific property from a object specified by path.
	 *
	 * @param path CIMObjectPath of the object to get instance
	 * @param propertyName String name of the property to set
	 * @param value CIMValue value to set for the property
	 * @exception RemoteException
	 */
	public void setProperty(CIMObjectPath path, 
	    String propertyName, CIMValue value)
	throws RemoteException;
	
	/** 
	 * Invoke the CIM Extrinsic method on the object specified by path.
	 *
	 * @param path CIMObjectPath of the object to get instance
	 * @param methodName String name of the method to execute
	 * @param inParameters Vector of the inbound parameters
	 * @param outParameters Vector of outbound parameters
	 * @exception RemoteException
	 * @return CIMValue return value of executing the extrinsic method 
	 */
	public CIMValue invokeMethod(CIMObjectPath path, 
	    String methodName, Vector inParameters, Vector outParameters)
	throws RemoteException;
	
	/**
	 * Gets a list of referenced CIMObjectPaths. To find references,
	 * the object in question ("path") is compared to the "role" (based on assocClass) of the other object in the
	 * association. When a relevant association is found, the *other* object in the
	 * association is added to the list.
	 *
	 * @param path CIMObjectPath of the object to start with
	 * @param assocClass CIMClass (String) by which the associations are filtered
	 * @param role the dependent role of the association that the object in question plays
	 * @return CIMReferences[] array of CIMReference objects
	 * @exception RemoteException
	 */
	public CIMReference [] referenceNames(CIMObjectPath path,
				String assocClass, 
				String role)
	throws RemoteException;

	/**
	 * Gets a list of referenced objects. Compares path to assocClass to see if path
	 * fits the role specified in the association. If not, the association is ignored.
	 * Adds all referenced objects that are found through associations to a list.
	 *
	 * @param path CIMObjectPath of the object to start with
	 * @param assocClass CIMClass (String) by which the associations are filtered
	 * @param role the dependent role of the association that the object in question plays
	 * @return ArrayList of the referenced objects
	 * @exception RemoteException
	 */
	public ArrayList references(CIMObjectPath path,
				String assocClass,
				String role)
        throws RemoteException;
}
