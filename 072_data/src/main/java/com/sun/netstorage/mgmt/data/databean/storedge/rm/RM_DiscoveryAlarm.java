package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.HashMap;

/**
 * This class represents a RM_DiscoveryAlarm bean. 
 * 
 */
public class RM_DiscoveryAlarm extends RM_Alarm
{
	/** The default constructor for the bean.
	 * 
	 * @param delphi the Delphi session to be associated with the newly created instance
	 */
	public RM_DiscoveryAlarm(Delphi delphi)
	{
		// The CIM class name doubles as the repository table name.
		this("StorEdge_RM_DiscoveryAlarm", delphi);
	}
	/** The dynamic binding constructor.
	 * 
	 */
	public RM_DiscoveryAlarm()
	{
		// This constructor creates the bean with no Delphi session.
		this("StorEdge_RM_DiscoveryAlarm", null);
	}
	
	
	/** Constructor that allows derived classes to pass in a different CIM_CLASS_NAME
	 * 
	 * @param CIM_CLASS_NAME The CIM class name exactly mirrors the repository schema table name.
	 * @param delphi 
	 */
	 protected RM_DiscoveryAlarm( String CIM_CLASS_NAME, Delphi delphi)
    {
        super( CIM_CLASS_NAME, delphi );
        // The key names are fixed for this table, so they are marked as initialized here.
        keyNamesInitialized = true;     // Fixed key names so initialized at startup
        m_BeanVersion = "0.49";
    }
	//Static data to support the display to the user of controlled lists of values
	 static protected HashMap AddressFormatMap = new HashMap();
	 static {
		 AddressFormatMap.put("0","IP");
		 AddressFormatMap.put("1","WorldWideName");
	}
	 	/** Static constants to support setting the static list attribute
	 	*/
		public final static short ADDRESSFORMAT_IP =  0;
		public final static short ADDRESSFORMAT_WorldWideName =  1;
	/**
	 * Returns the <CODE>AddressFormat</CODE> attribute for the bean.
	 * 
	 * @return Possible values are 
	 * 				{0,IP}
	 * 				{1,WorldWideName}
	 */
	public Short		getAddressFormat( )
	{
		return (Short) getProperty("AddressFormat");
	}
	/**
	 * Returns the AddressFormat attribute for the bean in a description format.
	 * 
	 * @return the description of the address format.
	 */
	public String		getAddressFormatValue( )
	{
		// This returns null when AddressFormat is unset, and also returns null for a
		// code that is not in the map.
		Short addressFormat = getAddressFormat();
		if (addressFormat == null) {
			return null;
		}
		return (String)AddressFormatMap.get(addressFormat.toString());
	}
	
	/**
	 * Sets the <CODE>AddressFormat</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setAddressFormat( Short newValue )
	throws	DelphiException
	{
		// Null is allowed and clears the value. Any code other than 0 or 1 is rejected before it
		// is stored.
		if (newValue != null && !AddressFormatMap.containsKey(newValue.toString())) {
			throw new InvalidValueException();
		}
			setProperty("AddressFormat", newValue);
	}
	
	/**
	 * Returns the <CODE>Addresses</CODE> attribute for the bean.
	 * 
	 * @return the Addresses values.
	 */
	public String[]		getAddresses( )
	{
		return (String[]) getProperty("Addresses");
	}
	
	/**
	 * Sets the <CODE>Addresses</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setAddresses( String[] newValue )
	throws	DelphiException
	{
		setProperty("Addresses", newValue);
	}
	
	/**
	 * Returns the <CODE>AssetSubType</CODE> attribute for the bean.
	 * 
	 * @return the AssetSubType value.
	 */
	public String		getAssetSubType( )
	{
		return (String) getProperty("AssetSubType");
	}
	
	/**
	 * Sets the <CODE>AssetSubType</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setAssetSubType( String newValue )
	throws	DelphiException
	{
		setProperty("AssetSubType", newValue);
	}
	
	/**
	 * Returns the <CODE>AssetType</CODE> attribute for the bean.
	 * 
	 * @return the AssetType value.
	 */
	public String		getAssetType( )
	{
		return (String) getProperty("AssetType");
	}
	
	/**
	 * Sets the <CODE>AssetType</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setAssetType( String newValue )
	throws	DelphiException
	{
		setProperty("AssetType", newValue);
	}
	
	/**
	 * Returns the <CODE>Description</CODE> attribute for the bean.
	 * 
	 * @return the Description value.
	 */
	public String		getDescription( )
	{
		return (String) getProperty("Description");
	}
	
	/**
	 * Sets the <CODE>Description</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setDescription( String newValue )
	throws	DelphiException
	{
		setProperty("Description", newValue);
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
	
	/**
	 * Returns the <CODE>WhenDiscovered</CODE> attribute for the bean.
	 * 
	 * @return the WhenDiscovered value.
	 */
	public java.util.Date		getWhenDiscovered( )
	{
		return (java.util.Date) getProperty("WhenDiscovered");
	}
	
	/**
	 * Sets the <CODE>WhenDiscovered</CODE> attribute for the bean.
	 * 
	 * @param newValue new value for this column.
	 * @exception DelphiException thrown when a database violation is encountered.
	 */
	public void setWhenDiscovered( java.util.Date newValue )
	throws	DelphiException
	{
		setProperty("WhenDiscovered", newValue);
	}
	
	
}
