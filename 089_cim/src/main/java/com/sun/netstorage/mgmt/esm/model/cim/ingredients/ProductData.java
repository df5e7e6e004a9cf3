package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_ComputerSystem;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * <p/>
 * This class is a container for ComputerSystem and Product data.
 * </p>
 *
 * @see Product
 * @see ComputerSystem
 */
public class ProductData
{
    private static final String SCCS_ID =
        "@(#)ProductData.java 1.5   04/04/13 SMI";

    /****************************** Property Keys *******************************/

    public static final String DISPLAY_NAME_KEY = "ElementName";
    public static final String DESCRIPTION_KEY = "Description";
    public static final String CLASS_NAME_KEY = "CreationClassName";
    public static final String NAME_KEY = "Name";
    public static final String NAME_FORMAT_KEY = "NameFormat";
    public static final String HOST_NAME_KEY = "Name-hostname";
    public static final String HOST_ADDRESS_KEY = "Name-ip";
    public static final String HOST_WWN_KEY = "Name-wwn";
    public static final String PORT_WWN_KEY = "Name-wwn-port";

    public static final String VENDOR_KEY = "Vendor";
    public static final String MODEL_KEY = "Model";
    public static final String DISPLAY_MODEL_KEY = "DisplayModel";
    public static final String SERIAL_NUMBER_KEY = "IdentifyingNumber";
    public static final String VERSION_KEY = "Version";

    /**************************** Ingredients Support ***************************/

    /**
     * <p/>
     * Create a ProductData object by merging a ComputerSystem and Product.
     * </p>
     *
     * @param theSystem the computer system
     * @param theSoftware the software product
     * @return a new instance containing data merged from the computer system
     *      and the software product
     * @see ComputerSystem
     * @see Product
     */
    public static ProductData create(ComputerSystem theSystem,
        Product theSoftware)
    {
        // Merge order matters only where both sources write the same key; the system and the
        // product write disjoint keys, so swapping the two merges changes nothing today.
        ProductData theInstance = new ProductData();

        // merge the ComputerSystem
        if (theSystem != null)
        {
            // A null system or product is skipped, so create(null, null) yields an instance with
            // no properties rather than failing.
            theInstance.merge(theSystem);
        }

        // merge the Product
        if (theSoftware != null)
        {
            theInstance.merge(theSoftware);
        }

        return theInstance;
    }

    /** these are the underlying properties of the instance */
    private final Properties myProperties = new Properties();

    /**
     * <p/>
     * Convert the ProductData instance to an instance of Properties
     * </p>
     *
     * @return the underlying Properties instance used by this object.
     */
    public final Properties toProperties()
    {
        // The live Properties object is returned, not a copy; callers that modify it change this
        // instance directly.
        return myProperties;
    }

    private String getProperty(String key)
    {
        return myProperties.getProperty(key);
    }

    /**
     * Null values are ignored, so a setter can never clear a key once it is set; a later merge
     * with a missing field leaves the earlier value in place.
     */
    private void setProperty(String key, String value)
    {
        if (value != null)
        {
            // Properties rejects null values, which is why the null guard above has to come first.
            myProperties.setProperty(key, value);
        }
    }

    /****************************** Getters / Setters ***************************/

    /**
     * <p/>
     * Get the display name of the underlying computer system.
     * </p>
     *
     * @return the display name
     */
    public String getDisplayName()
    {
        return getProperty(DISPLAY_NAME_KEY);
    }

    /**
     * <p/>
     * Set the display name of the underlying computer system.
     * </p>
     */
    public void setDisplayName(String theName)
    {
        setProperty(DISPLAY_NAME_KEY, theName);
    }

    /**
     * <p/>
     * Get the description of the underlying computer system.
     * </p>
     *
     * @return the description
     */
    public String getDescription()
    {
        return getProperty(DESCRIPTION_KEY);
    }

    /**
     * <p/>
     * Set the description of the underlying computer system.
     * </p>
     */
    public void setDescription(String theDescription)
    {
        setProperty(DESCRIPTION_KEY, theDescription);
    }

    /**
     * <p/>
     * Get the creation class name of the underlying computer system.
     * </p>
     *
     * @return the creation class name
     */
    public String getCreationClassName()
    {
        return getProperty(CLASS_NAME_KEY);
    }

    /**
     * <p/>
     * Set the creation class name of the underlying computer system.
     * </p>
     */
    public void setCreationClassName(String theClassName)
    {
        setProperty(CLASS_NAME_KEY, theClassName);
    }

    /**
     * <p/>
     * Get the name of the underlying computer system
     * (according to the name format).
     * </p>
     *
     * @return the name
     */
    public String getName()
    {
        return getProperty(NAME_KEY);
    }

    /**
     * <p/>
     * Set the name of the underlying computer system
     * (according to the name format).
     * </p>
     */
    public void setName(String theName)
    {
        setProperty(NAME_KEY, theName);
    }

    /**
     * <p/>
     * Get the name format of the underlying computer system.
     * </p>
     *
     * @return the name format
     */
    public String getNameFormat()
    {
        return getProperty(NAME_FORMAT_KEY);
    }

    /**
     * <p/>
     * Set the name format of the underlying computer system.
     * </p>
     */
    public void setNameFormat(String theFormat)
    {
        setProperty(NAME_FORMAT_KEY, theFormat);
    }

    /**
     * <p/>
     * Get the host name. This is the name from the class hierarchy
     *  CIM_ElementSetting/CIM_OtherIdentifyingInfo.
     * </p>
     *
     * @return the host name
     */
    public String getHostName()
    {
        return getProperty(HOST_NAME_KEY);
    }

    /**
     * <p/>
     * Set the host name. This is the name from the class hierarchy
     * CIM_ElementSetting/CIM_OtherIdentifyingInfo.
     * </p>
     */
    public void setHostName(String theName)
    {
        setProperty(HOST_NAME_KEY, theName);
    }

    /**
     * <p/>
     * Get the host IP address. This is derived from the computer system
     * name format.
     * </p>
     *
     * @return the host IP address
     */
    public String getHostAddress()
    {
        return getProperty(HOST_ADDRESS_KEY);
    }

    /**
     * <p/>
     * Set the host IP address. This is derived from the computer system
     * name format.
     * </p>
     */
    public void setHostAddress(String theAddress)
    {
        setProperty(HOST_ADDRESS_KEY, theAddress);
    }

    /**
     * <p/>
     * Get the host WWN. This is derived from the class hierarchy
     * CIM_ElementSettingData/CIM_OtherIdentifyingInfo and from the computer
     * system name format.
     * </p>
     *
     * @return the host WWN
     */
    public String getHostWWN()
    {
        return getProperty(HOST_WWN_KEY);
    }

    /**
     * <p/>
     * Set the host WWN. This is derived from the class hierarchy
     * CIM_ElementSettingData/CIM_OtherIdentifyingInfo and from the computer
     * system name format.
     * </p>
     */
    public void setHostWWN(String theWWN)
    {
        setProperty(HOST_WWN_KEY, theWWN);
    }

    /**
     * <p/>
     * Get the port WWN. This is derived from the class hierarchy
     * CIM_ElementSettingData/CIM_OtherIdentifyingInfo.
     * </p>
     *
     * @return the port WWN
     */
    public String getPortWWN()
    {
        return getProperty(PORT_WWN_KEY);
    }

    /**
     * <p/>
     * Set the port WWN. This is derived from the class hierarchy
     * CIM_ElementSettingData/CIM_OtherIdentifyingInfo.
     * </p>
     */
    public void setPortWWN(String theWWN)
    {
        setProperty(PORT_WWN_KEY, theWWN);
    }

    /**
     * <p/>
     * Get the vendor of the underlying product.
     * </p>
     *
     * @return the vendor
     */
    public String getVendor()
    {
        return getProperty(VENDOR_KEY);
    }

    /**
     * <p/>
     * Set the vendor of the underlying product.
     * </p>
     */
    public void setVendor(String theVendor)
    {
        setProperty(VENDOR_KEY, theVendor);
    }

    /**
     * <p/>
     * Get the model of the underlying product.
     * </p>
     *
     * @return the model
     */
    public String getModel()
    {
        return getProperty(MODEL_KEY);
    }

    /**
     * <p/>
     * Set the model of the underlying product.
     * </p>
     */
    public void setModel(String theModel)
    {
        setProperty(MODEL_KEY, theModel);
    }

    /**
     * <p/>
     * Get the display model of the underlying product.
     * </p>
     *
     * @return the display model
     */
    public String getDisplayModel()
    {
        return getProperty(DISPLAY_MODEL_KEY);
    }

    /**
     * <p/>
     * Set the display model of the underlying product.
     * </p>
     */
    public void setDisplayModel(String theModel)
    {
        setProperty(DISPLAY_MODEL_KEY, theModel);
    }

    /**
     * <p/>
     * Get the "identifying number" (usually the serial number) of
     * the underlying product.
     * </p>
     *
     * @return the identifying number
     */
    public String getSerialNumber()
    {
        return getProperty(SERIAL_NUMBER_KEY);
    }

    /**
     * <p/>
     * Set the "identifying number" (usually the serial number) of
     * the underlying product.
     * </p>
     */
    public void setSerialNumber(String theNumber)
    {
        setProperty(SERIAL_NUMBER_KEY, theNumber);
    }

    /**
     * <p/>
     * Get the version of the underlying product.
     * </p>
     *
     * @return the version
     */
    public String getVersion()
    {
        return getProperty(VERSION_KEY);
    }

    /**
     * <p/>
     * Set the version of the underlying product.
     * </p>
     */
    public void setVersion(String theVersion)
    {
        setProperty(VERSION_KEY, theVersion);
    }

    /*************************************** Utilities **************************/

    /**
     * <p/>
     * Merge the computer system data into the instance. This class does not
     * retain a direct reference to the underlying computer system.
     * </p>
     *
     * @param theSystem the computer system
     */
    public ProductData merge(ComputerSystem theSystem)
    {
        if (theSystem != null)
        {
            // get these early
            String theName = theSystem.getName();
            // Name and format are read once up front because the format decides which derived host
            // fields the name feeds below.
            String theFormat = theSystem.getNameFormat();

            // set common fields
            setDisplayName(theSystem.getElementName());
            setDescription(theSystem.getDescription());
            setCreationClassName(theSystem.getCreationClassName());
            setName(theName);
            // A name format other than IP, WWN or OTHER, or a null one, leaves the host name,
            // address and WWN to the other identities alone.
            setNameFormat(theFormat);

            // host name, Host WWN, host address
            if (CIM_ComputerSystem.NameFormat._IP_.equals(theFormat))
            {
                // the name might have the IP address with some additional info
                setInetAddress(theName);
            }
            // the name format is WWN
            else if (CIM_ComputerSystem.NameFormat._WWN_.equals(theFormat))
            {
                setHostWWN(theName);
            }
            // hmm...the name might be the name or address
            else if (CIM_ComputerSystem.NameFormat._OTHER_.equals(theFormat))
            {
                // try as IP address
                setInetAddress(theName);
            }

            // handle the other identities
            mergeOtherIdentities(theSystem);
        }
        // Returning this lets merges be chained, e.g. data.merge(system).merge(product).
        return(this);
    }

    /**
     * <p/>
     * Merge the software data into the instance. This class does not retain
     * a direct reference to the underlying software.
     * </p>
     *
     * @param theSoftware the underlying software instance
     */
    public ProductData merge(Product theSoftware)
    {
        if (theSoftware != null)
        {
            // Each product field goes through the null-ignoring setter, so a product with a null
            // vendor keeps any vendor that was already set.
            setVendor(theSoftware.getVendor());
            setModel(theSoftware.getModel());
            setDisplayModel(theSoftware.getDisplayModel());
            setSerialNumber(theSoftware.getIdentifyingNumber());
            setVersion(theSoftware.getVersion());
        }
        return this;
    }

    /**
     * <p/>
     * Merge other identity fields from the computer system into this
     * instance.
     * </p>
     *
     * @param theSystem the computer system instance
     */
    private void mergeOtherIdentities(ComputerSystem theSystem)
    {
        // The two arrays are parallel: the description at index i names the kind of the value at
        // index i.
        String[] theValues = theSystem.getOtherIdentifyingInfo();
        String[] theDescriptions = theSystem.getIdentifyingDescriptions();

        // in case something is invalid
        if ((theValues == null) || (theDescriptions == null) ||
            (theValues.length != theDescriptions.length))
        {
            // A missing array or a length mismatch drops every other identity, because a value
            // cannot be paired with its description reliably.
            return;
        }

        // put all the ports in the list
        ArrayList thePorts = new ArrayList();
        for (int i = 0; i < theValues.length; i++)
        {
            // Later matches overwrite earlier ones, so with two WWN entries the last non-null
            // value wins as the host WWN.
            String theIdentity = theDescriptions[i];
            String theValue = theValues[i];

            // WWN
            if (CIM_ComputerSystem.NameFormat._WWN_.equals(theIdentity))
            {
                setHostWWN(theValue);
            }
            // IP
            else if (CIM_ComputerSystem.NameFormat._IP_.equals(theIdentity))
            {
                setInetAddress(theValue);
            }

            // OTHER
            else if (theIdentity != null)
            {
                // The substring tests are case-insensitive and run in order; a description like
                // "Host WWN Name" contains both "host" and "name", so it is taken as a host name,
                // not a WWN.
                String theLCIdentity = theIdentity.toLowerCase();

                // host name
                if ((theLCIdentity.indexOf("host") >= 0) &&
                    (theLCIdentity.indexOf("name") >= 0))
                {
                    setHostName(theValue);
                }
                // host > wwn
                else if ((theLCIdentity.indexOf("host") >= 0) &&
                    (theLCIdentity.indexOf("wwn") >= 0))
                {
                    setHostWWN(theValue);
                }
                // node > wwn
                else if ((theLCIdentity.indexOf("node") >= 0) &&
                    (theLCIdentity.indexOf("wwn") >= 0))
                {
                    setHostWWN(theValue);
                }
                // port > wwn
                else if ((theLCIdentity.indexOf("port") >= 0) &&
                    (theLCIdentity.indexOf("wwn") >= 0))
                {
                    // Port WWNs accumulate instead of overwriting, since a system can have several
                    // ports.
                    thePorts.add(theValue);
                }
            }
        }

        // convert the list to a string of ports
        if (thePorts.size() > 0)
        {
            // Ports are joined with commas in array order, e.g. values "a" and "b" give "a,b".
            StringBuffer theBuffer = new StringBuffer();
            for (int i = 0; i < thePorts.size(); i++)
            {
                if (i > 0)
                {
                    theBuffer.append(',');
                }
                theBuffer.append(thePorts.get(i));
            }
            // Port WWN is only written when at least one port matched, so an existing value
            // survives a merge with no ports.
            setPortWWN(theBuffer.toString());
        }
    }

    /**
     * <p/>
     * Convert the string to an InetAddress. If that yields a valid address,
     * then use the values.
     * </p>
     *
     * @param theAddress the string
     */
    private void setInetAddress(String theAddress)
    {
        if (theAddress != null)
        {
            // get rid of '?' decorations
            String theTest = theAddress;
            // Only text from the first '?' onward is stripped; i > 0 leaves a string that starts
            // with '?' unchanged.
            int i = theTest.indexOf("?");
            if (i > 0)
            {
                theTest = theTest.substring(0, i);
            }

            // try with the address
            try
            {
                // This may do a DNS lookup for either a name or a literal address, so the call can
                // block.
                InetAddress theInetAddress = InetAddress.getByName(theTest);
                // Host name and address are both taken from the resolved InetAddress, so an
                // IP-format name can set a host name through reverse lookup.
                setHostName(theInetAddress.getHostName());
                setHostAddress(theInetAddress.getHostAddress());
            }
            // just leave the IP address/name in place
            catch (UnknownHostException e)
            {
            }
        }
    }
}
