package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;

import java.util.Date;

/**
 * Association bean that links two scanners; the dependency's direction is given by which scanner
 * is Antecedent and which is Dependent.
 */
public class RM_ScannerDependsOn extends Dependency
{
	public RM_ScannerDependsOn (Delphi delphi)
	{
		this ("StorEdge_RM_ScannerDependsOn",delphi);
	}

	public RM_ScannerDependsOn ()
	{
		this ("StorEdge_RM_ScannerDependsOn",null);
	}

	protected RM_ScannerDependsOn (String ClassName,Delphi delphi)
	{
		// Both ends form the key, so there is at most one association of this class for each
		// ordered pair of scanners.
		super(ClassName,delphi);

		// Setup all the keys
		keyNames.add ("Antecedent"); 
		keyNames.add ("Dependent"); 
		keyNamesInitialized = true;
		m_BeanVersion = "0.49"; 
	}

	/**
	* 	Get the value of property - ESMClassName
	*/
	public String getESMClassName ()
	{
		return (String)getProperty("ESMClassName");
	}

	/**
	* Sets the value of the property - ESMClassName
	*/
	public void setESMClassName (String newEsmClassName) throws DelphiException
	{
		setProperty("ESMClassName",newEsmClassName);
	}
	
	/**
	* 	Get the value of property - ESMObjectPath
	*/
	public String getESMObjectPath ()
	{
		return (String)getProperty("ESMObjectPath");
	}

	/**
	* Sets the value of the property - ESMObjectPath
	*/
	public void setESMObjectPath (String newEsmObjectPath) throws DelphiException
	{
		setProperty("ESMObjectPath",newEsmObjectPath);
	}
	
	/**
	* 	Get the value of property - UpdateTime
	*/
	public Date getUpdateTime ()
	{
		return (Date)getProperty("UpdateTime");
	}

	/**
	* Sets the value of the property - UpdateTime
	*/
	public void setUpdateTime (Date newUpdateTime) throws DelphiException
	{
		setProperty("UpdateTime",newUpdateTime);
	}
	
	/**
	* 	Get the value of property - Antecedent
	*/
	public Object getAntecedent ()
	{

		// Declared to return Object, yet the cast makes a stored value of any type other than
		// RM_Scanner throw a ClassCastException.
		return (RM_Scanner)getProperty("Antecedent");
	}

	/**
	* Sets the value of the property - Antecedent
	*/
	public void setAntecedent (RM_Scanner newAntecedent) 
	{
		// Unlike the other setters, this declares no DelphiException.
		setProperty("Antecedent",newAntecedent);
	}
	
	/**
	* 	Get the value of property - Dependent
	*/
	public Object getDependent ()
	{

		// Same cast as getAntecedent: the value must be an RM_Scanner or null.
		return (RM_Scanner)getProperty("Dependent");
	}

	/**
	* Sets the value of the property - Dependent
	*/
	public void setDependent (RM_Scanner newDependent) 
	{
		setProperty("Dependent",newDependent);
	}
	

}
