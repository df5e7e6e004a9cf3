package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * NetworkPort represents the externally-accessible network facing device of
 * which a System has one or more.
 */
public class NetworkPort extends LogicalPort
{
    //========================================================================
    //========================================================================
    protected static HashMap LinkTechnologyMap      = new HashMap();
    /**
     * These code constants must stay in step with the string keys in LinkTechnologyMap, since
     * setLinkTechnology accepts only codes found there.
     */
    public  static final int LINKTECHNOLOGY_Unknown        = 0;
    public  static final int LINKTECHNOLOGY_Other          = 1;
    public  static final int LINKTECHNOLOGY_Ethernet       = 2;
    public  static final int LINKTECHNOLOGY_IB             = 3;
    public  static final int LINKTECHNOLOGY_FC             = 4;
    public  static final int LINKTECHNOLOGY_FDDI           = 5;
    public  static final int LINKTECHNOLOGY_ATM            = 6;
    public  static final int LINKTECHNOLOGY_TokenRing      = 7;
    public  static final int LINKTECHNOLOGY_FrameRelay     = 8;

    /**
     * Lookup keys are the decimal string form of the code, or a range entry for codes that have
     * no key of their own; see portTypeKey.
     */
    protected static HashMap PortTypeMap = new HashMap();
    public  static final int PORTTYPE_Unknown              = 0;
    public  static final int PORTTYPE_Other                = 1;
    public  static final int PORTTYPE_NotApplicable        = 2;
    static
    {
        LinkTechnologyMap.put(new String("0"), "Unknown");
        LinkTechnologyMap.put(new String("1"), "Other");
        LinkTechnologyMap.put(new String("2"), "Ethernet");
        LinkTechnologyMap.put(new String("3"), "IB");
        LinkTechnologyMap.put(new String("4"), "FC");
        LinkTechnologyMap.put(new String("5"), "FDDI");
        LinkTechnologyMap.put(new String("6"), "ATM");
        LinkTechnologyMap.put(new String("7"), "Token Ring");
        LinkTechnologyMap.put(new String("8"), "Frame Relay");

        // The range entries are stored as literal strings; portTypeKey maps an actual code such as
        // 20000 onto the matching range entry.
        PortTypeMap.put(new String("..15999"), "DMTF Reserved");
        PortTypeMap.put(new String("0"), "Unknown");
        PortTypeMap.put(new String("1"), "Other");
        PortTypeMap.put(new String("16000.."), "Vendor Reserved");
        PortTypeMap.put(new String("2"), "Not Applicable");
    }

    /**
     * Constructor
     * @param delphi the Delphi instance this databean uses
     */
    public NetworkPort(Delphi delphi)
    {
        this("CIM_NetworkPort", delphi);
    }

    /**
     * Constructor
     */
    public NetworkPort ()
    {
        this("CIM_NetworkPort", null);
    }

    /**
     * Constructor
     * @param classname specify the classname this databean is representing
     * @param bean the Delphi instance this databean uses
     */
    protected NetworkPort(String classname, Delphi bean)
    {
        super(classname, bean);

        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }
    //========================================================================
    //========================================================================

    /**
     * MaximumTransmissionUnit is the largest size of any Packet transferred
     * across NetworkPorts communicating within this Subnetwork.
     */
    public BigInteger getActiveMaximumTransmissionUnit()
    {
        return ((BigInteger)getProperty("ActiveMaximumTransmissionUnit"));
    }
    /**
     * MaximumTransmissionUnit is the largest size of any Packet transferred
     * across NetworkPorts communicating within this Subnetwork.
     */
    public void setActiveMaximumTransmissionUnit(BigInteger val) throws DelphiException
    {
        setProperty("ActiveMaximumTransmissionUnit", val);
    }

    /**
     * Indicates whether this port can negotiate for speed and duplex.
     */
    public Boolean getAutoSense()
    {
        return ((Boolean)getProperty("AutoSense"));
    }
    /**
     * Indicates whether this port can negotiate for speed and duplex.
     */
    public void setAutoSense(Boolean val) throws DelphiException
    {
        setProperty("AutoSense", val);
    }

    public String getESMClassName()
    {
        return ((String)getProperty("ESMClassName"));
    }
    public void setESMClassName(String val) throws DelphiException
    {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath()
    {
        return ((String)getProperty("ESMObjectPath"));
    }
    public void setESMObjectPath(String val) throws DelphiException
    {
        setProperty("ESMObjectPath", val);
    }

    /**
     * FullDuplex describes whether, when true, this port can simultaneously
     * transmit and receive data; when false, the port is either transmitting or
     * receiving.
     */
    public Boolean getFullDuplex()
    {
        return ((Boolean)getProperty("FullDuplex"));
    }
    /**
     * FullDuplex describes whether, when true, this port can simultaneously
     * transmit and receive data; when false, the port is either transmitting or
     * receiving.
     */
    public void setFullDuplex(Boolean val) throws DelphiException
    {
        setProperty("FullDuplex", val);
    }

    /**
     * LinkTechnology tracks the technology used in communicating across this
     * network link.
     */
    public Integer getLinkTechnology()
    {
        return ((Integer)getProperty("LinkTechnology"));
    }
    public String getLinkTechnologyValue()
    {
        // Throws NullPointerException when LinkTechnology is unset, and returns null for a stored
        // code with no map entry.
        return (String)LinkTechnologyMap.get(getLinkTechnology().toString());
    }
    /**
     * LinkTechnology tracks the technology used in communicating across this
     * network link.
     */
    public void setLinkTechnology(Integer val) throws DelphiException
    {
        // Null passes the check and clears the property; any non-null code must be a map key, so 9
        // is rejected.
        if(val != null && !LinkTechnologyMap.containsKey(val.toString()))
        {
            throw new InvalidValueException();
        }

        setProperty("LinkTechnology", val);
    }

    /**
     * An array of network addresses for this NetworkPort.
     */
    public String[] getNetworkAddresses()
    {
        return ((String[])getProperty("NetworkAddresses"));
    }
    /**
     * An array of network addresses for this NetworkPort.
     */
    public void setNetworkAddresses(String[] val) throws DelphiException
    {
        setProperty("NetworkAddresses", val);
    }

    /**
     * A string describing LinkTechnology, when LinkTechnology equals 1, OTHER.
     */
    public String getOtherLinkTechnology()
    {
        return ((String)getProperty("OtherLinkTechnology"));
    }
    /**
     * A string describing LinkTechnology, when LinkTechnology equals 1, OTHER.
     */
    public void setOtherLinkTechnology(String val) throws DelphiException
    {
        setProperty("OtherLinkTechnology", val);
    }

    /**
     * A string describing PortType, when PortType equals 1, OTHER.
     */
    public String getOtherNetworkPortType()
    {
        return ((String)getProperty("OtherNetworkPortType"));
    }
    /**
     * A string describing PortType, when PortType equals 1, OTHER.
     */
    public void setOtherNetworkPortType(String val) throws DelphiException
    {
        setProperty("OtherNetworkPortType", val);
    }

    /**
     * PermanentAddress is a free-form string representing the LAN address for
     * this device.
     */
    public String getPermanentAddress()
    {
        return ((String)getProperty("PermanentAddress"));
    }
    /**
     * PermanentAddress is a free-form string representing the LAN address for
     * this device.
     */
    public void setPermanentAddress(String val) throws DelphiException
    {
        setProperty("PermanentAddress", val);
    }

    /**
     * An integer indicating the port number.
     */
    public Integer getPortNumber()
    {
        return ((Integer)getProperty("PortNumber"));
    }
    /**
     * An integer indicating the port number.
     */
    public void setPortNumber(Integer val) throws DelphiException
    {
        setProperty("PortNumber", val);
    }

    /**
     * PortType details the type of this port.
     */
    public Integer getPortType()
    {
        return ((Integer)getProperty("PortType"));
    }
    public String getPortTypeValue()
    {
        // Throws NullPointerException when PortType is unset; a code such as 20000 returns
        // "Vendor Reserved".
        return (String)PortTypeMap.get(portTypeKey(getPortType()));
    }
    /**
     * PortType details the type of this port.
     */
    public void setPortType(Integer val) throws DelphiException
    {
        // Only 0, 1 and 2 match keys exactly; other codes are checked against the range entries.
        if(val != null && !PortTypeMap.containsKey(portTypeKey(val)))
        {
            throw new InvalidValueException();
        }

        setProperty("PortType", val);
    }

    private static String portTypeKey(Integer val)
    {
        String key = val.toString();
        if(PortTypeMap.containsKey(key))
        {
            return key;
        }
        return val.intValue() <= 15999 ? "..15999" : "16000..";
    }

    /**
     * Speed describes the current bandwidth of the port in BitsPerSecond.
     */
    public BigInteger getSpeed()
    {
        return ((BigInteger)getProperty("Speed"));
    }
    /**
     * Speed describes the current bandwidth of the port in BitsPerSecond.
     */
    public void setSpeed(BigInteger val) throws DelphiException
    {
        setProperty("Speed", val);
    }

    /**
     * Maximum size of any Packet transferred across this Subnetwork.
     */
    public BigInteger getSupportedMaximumTransmissionUnit()
    {
        return ((BigInteger)getProperty("SupportedMaximumTransmissionUnit"));
    }
    /**
     * Maximum size of any Packet transferred across this Subnetwork.
     */
    public void setSupportedMaximumTransmissionUnit(BigInteger val) throws DelphiException
    {
        setProperty("SupportedMaximumTransmissionUnit", val);
    }

    public Date getUpdateTime()
    {
        return ((Date)getProperty("UpdateTime"));
    }
    public void setUpdateTime(Date val) throws DelphiException
    {
        setProperty("UpdateTime", val);
    }

//==============================================================================
}
