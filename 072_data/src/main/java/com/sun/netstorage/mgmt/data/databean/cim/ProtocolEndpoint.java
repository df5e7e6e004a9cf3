/*
 * Wraps a CIM_ProtocolEndpoint instance as a data bean keyed by Name, whose properties are read
 * and written by string key through the inherited getProperty and setProperty. ProtocolType is the
 * one checked property: setProtocolType validates the number against ProtocolTypeMap, and
 * getProtocolTypeValue uses the same map to turn a stored number back into its label. Three
 * methods work across the CIM_ProvidesEndpoint association with this endpoint in the Dependent
 * role. They return the association beans, return the Service beans at the other end, or add a new
 * link to a given Service.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.lang.reflect.Array;
import java.util.Date;
import java.util.HashMap;

public class ProtocolEndpoint extends ServiceAccessPoint
{

	/**
	 * Maps the decimal string of each protocol code to its display label, so callers convert the
	 * Integer with toString before a lookup. For example, 13 becomes "13" and yields "Frame
	 * Relay". The map is shared by all instances and filled once by the static block.
	 */
	protected static HashMap ProtocolTypeMap = new HashMap();

	/**
	 * These are the codes accepted by setProtocolType, and each has a matching key in
	 * ProtocolTypeMap. A new constant also needs a map entry, or setProtocolType will reject it.
	 */
	public static final int PROTOCOLTYPE_Unknown = 0;
	public static final int PROTOCOLTYPE_Other = 1;
	public static final int PROTOCOLTYPE_VINES = 10;
	public static final int PROTOCOLTYPE_XNS = 11;
	public static final int PROTOCOLTYPE_ATM = 12;
	public static final int PROTOCOLTYPE_FrameRelay = 13;
	public static final int PROTOCOLTYPE_Ethernet = 14;
	public static final int PROTOCOLTYPE_TokenRing = 15;
	public static final int PROTOCOLTYPE_FDDI = 16;
	public static final int PROTOCOLTYPE_Infiniband = 17;
	public static final int PROTOCOLTYPE_FibreChannel = 18;
	public static final int PROTOCOLTYPE_ISDNBRIEndpoint = 19;
	public static final int PROTOCOLTYPE_IPv4 = 2;
	public static final int PROTOCOLTYPE_ISDNBChannelEndpoint = 20;
	public static final int PROTOCOLTYPE_ISDNDChannelEndpoint = 21;
	public static final int PROTOCOLTYPE_IPv4v6 = 22;
	public static final int PROTOCOLTYPE_BGP = 23;
	public static final int PROTOCOLTYPE_OSPF = 24;
	public static final int PROTOCOLTYPE_MPLS = 25;
	public static final int PROTOCOLTYPE_UDP = 26;
	public static final int PROTOCOLTYPE_TCP = 27;
	public static final int PROTOCOLTYPE_IPv6 = 3;
	public static final int PROTOCOLTYPE_IPX = 4;
	public static final int PROTOCOLTYPE_AppleTalk = 5;
	public static final int PROTOCOLTYPE_DECnet = 6;
	public static final int PROTOCOLTYPE_SNA = 7;
	public static final int PROTOCOLTYPE_CONP = 8;
	public static final int PROTOCOLTYPE_CLNP = 9;

	static
	{ 

		ProtocolTypeMap.put("0","Unknown");
		ProtocolTypeMap.put("1","Other");
		ProtocolTypeMap.put("10","VINES");
		ProtocolTypeMap.put("11","XNS");
		ProtocolTypeMap.put("12","ATM");
		ProtocolTypeMap.put("13","Frame Relay");
		ProtocolTypeMap.put("14","Ethernet");
		ProtocolTypeMap.put("15","TokenRing");
		ProtocolTypeMap.put("16","FDDI");
		ProtocolTypeMap.put("17","Infiniband");
		ProtocolTypeMap.put("18","Fibre Channel");
		ProtocolTypeMap.put("19","ISDN BRI Endpoint");
		ProtocolTypeMap.put("2","IPv4");
		ProtocolTypeMap.put("20","ISDN B Channel Endpoint");
		ProtocolTypeMap.put("21","ISDN D Channel Endpoint");
		ProtocolTypeMap.put("22","IPv4/v6");
		ProtocolTypeMap.put("23","BGP");
		ProtocolTypeMap.put("24","OSPF");
		ProtocolTypeMap.put("25","MPLS");
		ProtocolTypeMap.put("26","UDP");
		ProtocolTypeMap.put("27","TCP");
		ProtocolTypeMap.put("3","IPv6");
		ProtocolTypeMap.put("4","IPX");
		ProtocolTypeMap.put("5","AppleTalk");
		ProtocolTypeMap.put("6","DECnet");
		ProtocolTypeMap.put("7","SNA");
		ProtocolTypeMap.put("8","CONP");
		ProtocolTypeMap.put("9","CLNP");
	}

	/**
	 * Binds the bean to the given Delphi under the CIM class name CIM_ProtocolEndpoint; the
	 * no-argument form passes a null Delphi.
	 */
	public ProtocolEndpoint (Delphi theDelphi)
	{

		this("CIM_ProtocolEndpoint",theDelphi);

	}

	public ProtocolEndpoint ()
	{

		this("CIM_ProtocolEndpoint",null);

	}

	/**
	 * Used by the public constructors and by subclasses, which pass their own CIM class name. It
	 * adds Name to the inherited key names, marks them initialized and records bean version 0.49.
	 */
	protected ProtocolEndpoint (String type, Delphi theDelphi)
	{

		super(type,theDelphi);
		keyNames.add("Name");
		keyNamesInitialized = true;
		m_BeanVersion="0.49";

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

	public String getName()
	{
		return (String)getProperty("Name");
	}

	public void setName(String theName) throws DelphiException
	{

		setProperty("Name",theName);
	}

	public String getNameFormat()
	{
		return (String)getProperty("NameFormat");
	}

	public void setNameFormat(String theNameFormat) throws DelphiException
	{

		setProperty("NameFormat",theNameFormat);
	}

	public String getOtherTypeDescription()
	{
		return (String)getProperty("OtherTypeDescription");
	}

	public void setOtherTypeDescription(String theOtherTypeDescription) throws DelphiException
	{

		setProperty("OtherTypeDescription",theOtherTypeDescription);
	}

	public Integer getProtocolType()
	{
		return (Integer)getProperty("ProtocolType");
	}

	/**
	 * Looks up the label for the stored code, so 27 gives "TCP". ProtocolType must be set, because
	 * a null code makes toString throw NullPointerException.
	 */
	public String getProtocolTypeValue()
	{

		return (String) ProtocolTypeMap.get(getProtocolType().toString());
	}
	public void setProtocolType(Integer theProtocolType) throws DelphiException
	{

		// A null value skips the check and goes straight to setProperty. A code outside the map,
		// such as 28, throws InvalidValueException before setProperty runs, so the stored value
		// stays as it was.
		if ( theProtocolType != null && !ProtocolTypeMap.containsKey(theProtocolType.toString()) )
		{
			throw new InvalidValueException();
		}

		setProperty("ProtocolType",theProtocolType);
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
	public ProvidesEndpoint [ ] getProvidesEndpoint(SortProperty [] sort) throws DelphiException
	{

		// Asks the inherited association lookup for the CIM_ProvidesEndpoint beans in which this
		// endpoint plays Dependent, in the given sort order.
		DataBean [ ] dbs = super.getAssociations("CIM_ProvidesEndpoint","Dependent",sort,true,false);
		// Copies the results into an array typed as ProvidesEndpoint so callers need no cast. Each
		// element is cast, so a bean of another type throws ClassCastException, and an empty
		// lookup gives an empty array.
		ProvidesEndpoint [ ] results = (ProvidesEndpoint [ ])Array.newInstance(ProvidesEndpoint.class, dbs.length);
		for (int i = 0; i < dbs.length; i++)
		{
			results[i] = (ProvidesEndpoint)dbs[i];
		}
		return results;
	}

	public Service [ ] getInstancesByProvidesEndpoint(SortProperty [] sort) throws DelphiException
	{

		// Fetches the beans at the far end of CIM_ProvidesEndpoint from this endpoint's Dependent
		// role and narrows each one to Service in the same way.
		DataBean [ ] dbs = super.getInstancesBy("CIM_ProvidesEndpoint","Dependent",sort,true,null);
		Service [ ] results = (Service [ ])Array.newInstance(Service.class, dbs.length);
		for (int i = 0; i < dbs.length; i++)
		{
			results[i] = (Service)dbs[i];
		}
		return results;
	}

	public ProvidesEndpoint addInstanceByProvidesEndpoint(Service byAntecedent) throws DelphiException
	{

		// Links the given Service as Antecedent to this endpoint as Dependent, and returns the new
		// association bean cast to ProvidesEndpoint.
		return (ProvidesEndpoint)super.addInstanceBy("CIM_ProvidesEndpoint","Dependent",byAntecedent);
	}

}
