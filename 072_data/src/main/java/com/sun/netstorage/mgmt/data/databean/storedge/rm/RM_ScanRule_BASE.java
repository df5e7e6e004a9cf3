package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Generated base for StorEdge_RM_ScanRule; the key properties come from RM_PolicyRule.
 */
public class RM_ScanRule_BASE extends RM_PolicyRule
{
	public RM_ScanRule_BASE (Delphi delphi)
	{
		this ("StorEdge_RM_ScanRule",delphi);
	}

	/**
	 * Without a Delphi the bean has no persistence handle; one must be supplied before any call
	 * that reaches the database.
	 */
	public RM_ScanRule_BASE ()
	{
		this ("StorEdge_RM_ScanRule",null);
	}

	/**
	 * Subclasses pass their own class name so the same constructor chain serves derived beans.
	 */
	protected RM_ScanRule_BASE (String ClassName,Delphi delphi)
	{
		super(ClassName,delphi);

		// No keys are added here, so the key list inherited from the parent is used as it stands.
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
	

	
	

}
