package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 *  IPProtocolEndpoint
 *
 *  Version: 0.49
 */
public class IPProtocolEndpoint
    extends ProtocolEndpoint
{

    //
    // Class data
    //

    //
    // Property AddressType defined values.
    //

    protected static HashMap AddressTypeMap = new HashMap();
    /**
     * Each ADDRESSTYPE constant must match a key in AddressTypeMap, because setAddressType accepts
     * only values whose decimal string is a key there.
     */
    public static final int ADDRESSTYPE_Unknown = 0;
    public static final int ADDRESSTYPE_IPv4 = 1;
    public static final int ADDRESSTYPE_IPv6 = 2;

    //
    // Property IPVersionSupport defined values.
    //

    protected static HashMap IPVersionSupportMap = new HashMap();
    /**
     * Each IPVERSIONSUPPORT constant must match a key in IPVersionSupportMap, because
     * setIPVersionSupport accepts only values whose decimal string is a key there.
     */
    public static final int IPVERSIONSUPPORT_Unknown = 0;
    public static final int IPVERSIONSUPPORT_IPv4Only = 1;
    public static final int IPVERSIONSUPPORT_IPv6Only = 2;
    public static final int IPVERSIONSUPPORT_BothIPv4andIPv6 = 3;

    //
    // Instance data
    //

    //
    // Property Address: Address information conforming to the 
    // ProtocolType.
    //

    //
    // Property AddressType: The type of the IP address(es) that is(are) 
    // represented by Address.
    //

    //
    // Property IPVersionSupport: Enumeration indicating the IP addressing 
    // supported by this Endpoint.
    //

    //
    // Property IPv4Address: The IPv4 address string in standard dotted 
    // decimal format.
    //

    //
    // Property IPv6Address: The IPv6 address string compressed in a 
    // maximal manner.
    //

    //
    // Property PrefixLength: PrefixLength defines the number of leading 
    // ones that make up the IPv6 subnet mask for the NetworkAddress. 
    // This is similar to the CIDR (Classless Inter-Domain Routing) 
    // specification, for example "/64".
    //

    //
    // Property SubnetMask: The IPv4 subnet mask. An IP address representing 
    // the IPv4 subnet mask. The structure begins with the first 
    // contiguous bit representing the network portion of the IP 
    // address. The remaining bits are the host portion.
    //

    static {
        // Keys are decimal strings, not Integers, since lookups go through Integer.toString(); for
        // example, Integer 2 looks up "2" and yields "IPv6".
        AddressTypeMap.put("0", "Unknown"); 
        AddressTypeMap.put("1", "IPv4"); 
        AddressTypeMap.put("2", "IPv6"); 
        // Adding a value here is enough to make setIPVersionSupport accept it; removing one makes
        // the setter throw InvalidValueException for it.
        IPVersionSupportMap.put("0", "Unknown"); 
        IPVersionSupportMap.put("1", "IPv4 Only"); 
        IPVersionSupportMap.put("2", "IPv6 Only"); 
        IPVersionSupportMap.put("3", "Both IPv4 and IPv6"); 
    }

    //
    // Constructors
    //

    /**
     *  IPProtocolEndpoint Constructor
     */
    public IPProtocolEndpoint(Delphi delphi)
    {
        this("CIM_IPProtocolEndpoint", delphi);

    }

    /**
     *  IPProtocolEndpoint Constructor
     */
    public IPProtocolEndpoint()
    {
        this("CIM_IPProtocolEndpoint", null);

    }

    // Constructor to be used by child classes.
    protected IPProtocolEndpoint( String className, Delphi delphi )
    {
        // This class adds no key names of its own, so keyNames is left as the superclass filled it
        // before it is marked initialized.
        super(className, delphi);

        // Initialize keyNames
        keyNamesInitialized = true;

        // Every bean in this package sets the same version string right after the superclass
        // constructor.
        m_BeanVersion = "0.49";
    }

    //
    // Property access methods
    //

    /**
     *  Method to access property Address.
     *  Address information conforming to the ProtocolType.
     */
    public String getAddress()
    {
        return (String)getProperty("Address");
    }

    /**
     *  Method to set property Address.
     */
    public void setAddress(String value) throws DelphiException
    {
        setProperty("Address", value);
    }

    /**
     *  Method to access property AddressType.
     *  The type of the IP address(es) that is(are) represented by 
     *  Address.
     *  Here is a list of values for AddressType. The value resolve to 
     *  there associated text:
     *  - 0 (Unknown)
     *  - 1 (IPv4)
     *  - 2 (IPv6)
     */
    public Integer getAddressType()
    {
        return (Integer)getProperty("AddressType");
    }

    /**
     *  Method to access value of property AddressType.
     */
    public String getAddressTypeValue()
    {
        // The stored Integer is turned into a string to match the map keys; this throws
        // NullPointerException when AddressType is unset, and returns null for a stored code with
        // no map entry.
        return (String)AddressTypeMap.get(getAddressType().toString());
    }

    /**
     *  Method to set property AddressType.
     */
    public void setAddressType(Integer value) throws DelphiException
    {
        // Null passes the check so the property can be cleared; any non-null code absent from
        // AddressTypeMap is rejected before anything is stored.
        if (value != null && !AddressTypeMap.containsKey(value.toString())) {
            throw new InvalidValueException();
        }
        setProperty("AddressType", value);
    }

    /**
     *  Method to access property ESMClassName.
     */
    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    /**
     *  Method to set property ESMClassName.
     */
    public void setESMClassName(String value) throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    /**
     *  Method to access property ESMObjectPath.
     */
    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     *  Method to set property ESMObjectPath.
     */
    public void setESMObjectPath(String value) throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    /**
     *  Method to access property IPVersionSupport.
     *  Enumeration indicating the IP addressing supported by this Endpoint.
     *  Here is a list of values for IPVersionSupport. The value resolve to 
     *  there associated text:
     *  - 0 (Unknown)
     *  - 1 (IPv4 Only)
     *  - 2 (IPv6 Only)
     *  - 3 (Both IPv4 and IPv6)
     */
    public Integer getIPVersionSupport()
    {
        return (Integer)getProperty("IPVersionSupport");
    }

    /**
     *  Method to access value of property IPVersionSupport.
     */
    public String getIPVersionSupportValue()
    {
        // This throws NullPointerException when IPVersionSupport is unset, and returns null for a
        // code with no map entry.
        return (String)IPVersionSupportMap.get(getIPVersionSupport().toString());
    }

    /**
     *  Method to set property IPVersionSupport.
     */
    public void setIPVersionSupport(Integer value) throws DelphiException
    {
        // Null clears the property; a code such as 4 is not a map key and raises
        // InvalidValueException, leaving the old value in place.
        if (value != null && !IPVersionSupportMap.containsKey(value.toString())) {
            throw new InvalidValueException();
        }
        setProperty("IPVersionSupport", value);
    }

    /**
     *  Method to access property IPv4Address.
     *  The IPv4 address string in standard dotted decimal format.
     */
    public String getIPv4Address()
    {
        return (String)getProperty("IPv4Address");
    }

    /**
     *  Method to set property IPv4Address.
     */
    public void setIPv4Address(String value) throws DelphiException
    {
        setProperty("IPv4Address", value);
    }

    /**
     *  Method to access property IPv6Address.
     *  The IPv6 address string compressed in a maximal manner.
     */
    public String getIPv6Address()
    {
        return (String)getProperty("IPv6Address");
    }

    /**
     *  Method to set property IPv6Address.
     */
    public void setIPv6Address(String value) throws DelphiException
    {
        setProperty("IPv6Address", value);
    }

    /**
     *  Method to access property PrefixLength.
     *  PrefixLength defines the number of leading ones that make up the 
     *  IPv6 subnet mask for the NetworkAddress. This is similar to the 
     *  CIDR (Classless Inter-Domain Routing) specification, for 
     *  example "/64".
     */
    public Short getPrefixLength()
    {
        // The cast requires the stored value to be a Short; a value of any other numeric type
        // throws ClassCastException here.
        return (Short)getProperty("PrefixLength");
    }

    /**
     *  Method to set property PrefixLength.
     */
    public void setPrefixLength(Short value) throws DelphiException
    {
        setProperty("PrefixLength", value);
    }

    /**
     *  Method to access property SubnetMask.
     *  The IPv4 subnet mask. An IP address representing the IPv4 
     *  subnet mask. The structure begins with the first contiguous bit 
     *  representing the network portion of the IP address. The 
     *  remaining bits are the host portion.
     */
    public String getSubnetMask()
    {
        return (String)getProperty("SubnetMask");
    }

    /**
     *  Method to set property SubnetMask.
     */
    public void setSubnetMask(String value) throws DelphiException
    {
        setProperty("SubnetMask", value);
    }

    /**
     *  Method to access property UpdateTime.
     */
    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    /**
     *  Method to set property UpdateTime.
     */
    public void setUpdateTime(Date value) throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

}
