package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * The subclass that will be used to store specific parameter data
 * associated with a 6900 array (ESM) that has been scanned.
 *
 */
public class RM_Prch6900Parameter extends RM_Parameter {
    /**
     * RM_Prch6900Parameter constructor using the super class
     * constructor for versioning purposes.
     *
     * @param d	A Delphi reference that provides access to
     * the underlying data source.
     */
    public RM_Prch6900Parameter(Delphi d) {
        this("StorEdge_RM_Prch6900Parameter", d);
    }

    /**
     * RM_Prch6900Parameter constructor using the super class
     * constructor for versioning purposes. This constructor
     * simply passes a null Delphi reference that will cause
     * the super class to attempt to retrieve one if needed.
     */
    public RM_Prch6900Parameter() {
        this("StorEdge_RM_Prch6900Parameter", null);
    }

    /**
     * RM_Prch6900Parameter constructor using the super class
     * constructor.
     *
     * @param name the BeanName, should be StorEdge_RM_Prch6900Parameter.
     * @param d	A Delphi reference that provides access to
     * the underlying data source.
     */
    protected RM_Prch6900Parameter(String name, Delphi d) {
        super(name, d);
        keyNamesInitialized = true;
	    m_BeanVersion = "0.49";
    }

    /**
     * WWN of the Switch port attached to this Array. A 32-digit 
     * hexadecimal number that uniquely identifies this Array port. 
     * The innermost 16 digits of the WWN contain a unique number 
     * assigned to each manufacturer. The outermost 16 digits in the 
     * WWN, together, form another unique number assigned to each 
     * array by the attached switch port. This is read from the SNS 
     * of the attached switch port.
     *
     * <P>Example: "20 00 00 91 36 F5 45 C9", "30 00 00 91 36 25 34 CD".
     *
     * @return returns PortWWN array.
     */
    public String[] getArrayPortWWN() {
        return (String[])getProperty("ArrayPortWWN");
    }

    /**
     * WWN of the Switch port attached to this Array. A 32-digit 
     * hexadecimal number that uniquely identifies this Array port. 
     * The innermost 16 digits of the WWN contain a unique number 
     * assigned to each manufacturer. The outermost 16 digits in the 
     * WWN, together, form another unique number assigned to each 
     * array by the attached switch port. This is read from the SNS 
     * of the attached switch port.
     *
     * <P>Example: "20 00 00 91 36 F5 45 C9", "30 00 00 91 36 25 34 CD".
     * @param portWWNs new portWWNs value
     * @throws DelphiException if unable to set
     */
    public void setArrayPortWWN(String[] portWWNs) throws DelphiException {
        setProperty("ArrayPortWWN", portWWNs);
    }

    /**
     * String corresponding to the unique serial number for the array.
     * @return String
     */
    public String getArrayWWN() {
        return (String)getProperty("ArrayWWN");
    }

    /**
     * String corresponding to the unique serial number for the array.
     * @param arrayWWN Array WWN string
     * @throws DelphiException if unable to set
     */
    public void setArrayWWN(String arrayWWN) throws DelphiException {
        setProperty("ArrayWWN", arrayWWN);
    }

    /**
     * Module instance corresponding to the particular array controller,
     * or null or blank
     * @return String
     */
    public String getDevicePath() {
        return (String)getProperty("DevicePath");
    }

    /**
     * Module instance corresponding to the particular array controller,
     * or null or blank 
     * @param devicePath Module 
     * @throws DelphiException if unable to set
     */
    public void setDevicePath(String devicePath) throws DelphiException {
        setProperty("DevicePath", devicePath);
    }

    /**
     * CIM Class Name responsible for modeling the ESM associated 
     * with this Module.
     * @return String ESM CIM Class Name
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * CIM Class Name responsible for modeling the ESM associated 
     * with this Module.
     * @param className ESM CIM Class Name
     * @throws DelphiException if unable to set
     */
    public void setESMClassName(String className) throws DelphiException {
        setProperty("ESMClassName", className);
    }

    /**
     * Path name of the ESM (Array) object that is responsible for
     * managing this Module.
     * @return String ESM Object Path
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Path name of the ESM (Array) object that is responsible for
     * managing this Module.
     * @param objectPath ESM Object Path
     * @throws DelphiException if unable to set
     */
    public void setESMObjectPath(String objectPath)
        throws DelphiException {

        setProperty("ESMObjectPath", objectPath);
    }

    /**
     * <P>WWNs of the HBAs of the hosts connected to the Array. A 32-digit 
     * hexadecimal number that uniquely identifies this HBA port. The 
     * innermost 16 digits of the WWN contain a unique number assigned to 
     * each manufacturer. The outermost 16 digits in the WWN, together, 
     * form another unique number assigned to each HBA port by the attached 
     * switch port. This is read from the SNS of the attached switch port.  
     * </P>
     * <P>Example: "10 00 00 91 36 F5 45 C9", "10 00 00 91 36 25 34 CD".
     * @return String []
     */
    public String[] getHBAPortWWN() {
        return (String[])getProperty("HBAPortWWN");
    }

    /**
     * <P>WWNs of the HBAs of the hosts connected to the Array. A 32-digit 
     * hexadecimal number that uniquely identifies this HBA port. The 
     * innermost 16 digits of the WWN contain a unique number assigned to 
     * each manufacturer. The outermost 16 digits in the WWN, together, 
     * form another unique number assigned to each HBA port by the attached 
     * switch port. This is read from the SNS of the attached switch port.  
     * </P>
     * <P>Example: "10 00 00 91 36 F5 45 C9", "10 00 00 91 36 25 34 CD".
     * @param uniqueWWNs new HBAPortWWN value
     * @throws DelphiException if unable to set
     */
    public void setHBAPortWWN(String[] uniqueWWNs)
        throws DelphiException {

        setProperty("HBAPortWWN", uniqueWWNs);
    }

    /**
     * <P>This attribute contains the unique sub-string partition retrieval
     * key to query the persistent data for all LUNs, OSPs and Logical 
     * Nexuses visible to the host.</P>
     * <P>Example: "FABRIC WWN= 10 00 05 00b0 d5 13 f2".
     * @return String ProxyHost
     */
    public String getProxyHost() {
        return (String)getProperty("ProxyHost");
    }

    /**
     * <P>This attribute contains the unique sub-string partition retrieval
     * key to query the persistent data for all LUNs, OSPs and Logical 
     * Nexuses visible to the host.</P>
     * <P>Example: "FABRIC WWN= 10 00 05 00b0 d5 13 f2".
     * @param proxyHost ProxyHost
     * @throws DelphiException if unable to set
     */
    public void setProxyHost(String proxyHost)
        throws DelphiException {

        setProperty("ProxyHost", proxyHost);
    }

    /**
     * The last time this entry was updated.
     * @return Date
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * The last time this entry was updated.
     * @param d new Date
     * @throws DelphiException if unable to set
     */
    public void setUpdateTime(Date d)
        throws DelphiException {

        setProperty("UpdateTime", d);
    }
}
