package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * This class represents a RM_DiscoveryAggSetRule bean. 
 * 
 */
public class RM_DiscoveryAggSetRule_BASE extends RM_AggregateSetBasedRule
{
	/** The default constructor for the bean.
	 * 
	 * @param delphi the Delphi session to be associated with the newly created instance
	 */
	public RM_DiscoveryAggSetRule_BASE(Delphi delphi)
	{
		// The CIM class name doubles as the repository table name.
		this("StorEdge_RM_DiscoveryAggSetRule", delphi);
	}
	/** The dynamic binding constructor.
	 * 
	 */
	public RM_DiscoveryAggSetRule_BASE()
	{
		// With no session, a Delphi has to be attached before the bean can be used for repository
		// access.
		this("StorEdge_RM_DiscoveryAggSetRule", null);
	}
	
	
	/** Constructor that allows derived classes to pass in a different CIM_CLASS_NAME
	 * 
	 * @param CIM_CLASS_NAME The CIM class name exactly mirrors the repository schema table name.
	 * @param delphi 
	 */
	 protected RM_DiscoveryAggSetRule_BASE( String CIM_CLASS_NAME, Delphi delphi)
    {
        super( CIM_CLASS_NAME, delphi );
        // The key names are fixed for this table, so they are marked as initialized here instead
        // of being loaded later.
        keyNamesInitialized = true;     // Fixed key names so initialized at startup
        m_BeanVersion = "0.49";
    }
	 /**
	 * Returns the <CODE>ESMClassName</CODE> attribute for the bean.
	 * 
	 * @return the ESMClassName value.
	 */
	public String		getESMClassName( )
	{
		return (String) getProperty("ESMClassName");
	}
	
	/**
	 * Sets the <CODE>ESMClassName</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setESMClassName( String newValue )
	throws	DelphiException
	{
		setProperty("ESMClassName", newValue);
	}
	
	/**
	 * Returns the <CODE>ESMObjectPath</CODE> attribute for the bean.
	 * 
	 * @return the ESMObjectPath value.
	 */
	public String		getESMObjectPath( )
	{
		return (String) getProperty("ESMObjectPath");
	}
	
	/**
	 * Sets the <CODE>ESMObjectPath</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setESMObjectPath( String newValue )
	throws	DelphiException
	{
		setProperty("ESMObjectPath", newValue);
	}
	
	/**
	 * Returns the <CODE>UpdateTime</CODE> attribute for the bean.
	 * 
	 * @return the UpdateTime value.
	 */
	public java.util.Date			getUpdateTime( )
	{
		return (java.util.Date) getProperty("UpdateTime");
	}
	
	/**
	 * Sets the <CODE>UpdateTime</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setUpdateTime( java.util.Date newValue )
	throws	DelphiException
	{
		setProperty("UpdateTime", newValue);
	}
	
	
}
