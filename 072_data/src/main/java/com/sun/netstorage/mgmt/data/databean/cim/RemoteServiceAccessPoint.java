/*
 * Represents a CIM_RemoteServiceAccessPoint as a data bean that holds AccessInfo together with an
 * InfoFormat code. setInfoFormat validates the code against InfoFormatMap, and getInfoFormatValue
 * maps a stored code back to its label through the same map. The other properties pass straight
 * through the inherited string-keyed accessors.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

public class RemoteServiceAccessPoint extends ServiceAccessPoint
{

	/**
	 * Keys are decimal strings, so "101" gives "Ethernet Address". Three keys name ranges such as
	 * "10..99", which Integer.toString never produces, so no lookup by code ever hits them. A code
	 * inside a range, such as 50, is rejected by setInfoFormat.
	 */
	protected static HashMap InfoFormatMap = new HashMap();

	/**
	 * Each constant has an exact key in InfoFormatMap. There is no constant and no map key for 0,
	 * so setInfoFormat rejects 0.
	 */
	public static final int INFOFORMAT_Other = 1;
	public static final int INFOFORMAT_DialString = 100;
	public static final int INFOFORMAT_EthernetAddress = 101;
	public static final int INFOFORMAT_TokenRingAddress = 102;
	public static final int INFOFORMAT_ATMAddress = 103;
	public static final int INFOFORMAT_FrameRelayAddress = 104;
	public static final int INFOFORMAT_HostName = 2;
	public static final int INFOFORMAT_URL = 200;
	public static final int INFOFORMAT_Ipv4Address = 3;
	public static final int INFOFORMAT_Ipv6Address = 4;
	public static final int INFOFORMAT_IPXAddress = 5;
	public static final int INFOFORMAT_DECnetAddress = 6;
	public static final int INFOFORMAT_SNAAddress = 7;
	public static final int INFOFORMAT_AutonomousSystemNumber = 8;
	public static final int INFOFORMAT_MPLSLabel = 9;

	static
	{ 

		InfoFormatMap.put("1","Other");
		InfoFormatMap.put("10..99","DMTF Reserved");
		InfoFormatMap.put("100","Dial String");
		InfoFormatMap.put("101","Ethernet Address");
		InfoFormatMap.put("102","Token Ring Address");
		InfoFormatMap.put("103","ATM Address");
		InfoFormatMap.put("104","Frame Relay Address");
		InfoFormatMap.put("105..199","DMTF Reserved");
		InfoFormatMap.put("2","Host Name");
		InfoFormatMap.put("200","URL");
		InfoFormatMap.put("3","Ipv4 Address");
		InfoFormatMap.put("32768..65535","Vendor Specific");
		InfoFormatMap.put("4","Ipv6 Address");
		InfoFormatMap.put("5","IPX Address");
		InfoFormatMap.put("6","DECnet Address");
		InfoFormatMap.put("7","SNA Address");
		InfoFormatMap.put("8","Autonomous System Number");
		InfoFormatMap.put("9","MPLS Label");
	}

	public RemoteServiceAccessPoint (Delphi theDelphi)
	{

		this("CIM_RemoteServiceAccessPoint",theDelphi);

	}

	public RemoteServiceAccessPoint ()
	{

		this("CIM_RemoteServiceAccessPoint",null);

	}

	protected RemoteServiceAccessPoint (String type, Delphi theDelphi)
	{

		// Adds no key names beyond those the ServiceAccessPoint constructor sets up.
		super(type,theDelphi);
		keyNamesInitialized = true;
		m_BeanVersion="0.49";

	}

	public String getAccessInfo()
	{
		return (String)getProperty("AccessInfo");
	}

	public void setAccessInfo(String theAccessInfo) throws DelphiException
	{

		setProperty("AccessInfo",theAccessInfo);
	}

	public String getESMClassName()
	{
		return (String)getProperty("ESMClassName");
	}

	public void setESMClassName(String theESMClassName) throws DelphiException
	{

		setProperty("ESMClassName",theESMClassName);
	}

	public String getESMObjectPath()
	{
		return (String)getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String theESMObjectPath) throws DelphiException
	{

		setProperty("ESMObjectPath",theESMObjectPath);
	}

	public Integer getInfoFormat()
	{
		return (Integer)getProperty("InfoFormat");
	}

	public String getInfoFormatValue()
	{

		// Throws NullPointerException when no format is stored; a stored 200 gives "URL".
		return (String) InfoFormatMap.get(getInfoFormat().toString());
	}
	public void setInfoFormat(Integer theInfoFormat) throws DelphiException
	{

		// A null value bypasses the check and is stored. An unknown code throws
		// InvalidValueException before anything is written.
		if ( theInfoFormat != null && !InfoFormatMap.containsKey(theInfoFormat.toString()) )
		{
			throw new InvalidValueException();
		}

		setProperty("InfoFormat",theInfoFormat);
	}

	public String getOtherInfoFormatDescription()
	{
		return (String)getProperty("OtherInfoFormatDescription");
	}

	public void setOtherInfoFormatDescription(String theOtherInfoFormatDescription) throws DelphiException
	{

		setProperty("OtherInfoFormatDescription",theOtherInfoFormatDescription);
	}

	/**
		*@doc Opaque, uninterpreted timestamp that indicates
		*@doc when this instance was last updated.
		*/

	public Date getUpdateTime()
	{
		return (Date)getProperty("UpdateTime");
	}

	public void setUpdateTime(Date theUpdateTime) throws DelphiException
	{

		setProperty("UpdateTime",theUpdateTime);
	}
}
