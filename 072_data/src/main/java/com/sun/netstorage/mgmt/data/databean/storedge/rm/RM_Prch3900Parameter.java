package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * The subclass that will be used to store specific parameter data
 * associated with a 3900 array (ESM) that has been scanned.
 *
 */
public class RM_Prch3900Parameter extends RM_Parameter {
    /**
     * RM_Prch3900Parameter constructor using the super class constructor for
     * versioning purposes.
     *
     * @param d	A Delphi reference that provides access to underlying data
     * source.
     */
    public RM_Prch3900Parameter(Delphi d) {
        this("StorEdge_RM_Prch3900Parameter", d);
    }

    /**
     * RM_Prch3900Parameter constructor using the super class constructor for
     * versioning purposes. This constructor simply passes a null Delphi
     * reference that will cause the super class to attempt to retrieve one if
     * needed.
     */
    public RM_Prch3900Parameter() {
        this("StorEdge_RM_Prch3900Parameter", null);
    }

    /**
     * RM_Prch3900Parameter constructor using the super class
     * constructor.
     *
     * @param name the Bean name
     * @param d	A Delphi reference that provides access to underlying data
     * source.
     */
    protected RM_Prch3900Parameter(String name, Delphi d) {
        super(name, d);
        keyNamesInitialized = true;
	    m_BeanVersion = "0.49";
    }

    /**
     * <P>WWNs of this Array. A 32-digit hexadecimal number that uniquely
     * identifies a storage array. The first 16 digits of the WWN is the
     * Network Address Authority (NAA), an internationally unique number
     * assigned to each manufacturer; the second 16 digits is the array serial
     * number in decimal format, where the most significant bit has been
     * replaced by the letter "c" -- for instance, a serial number of
     * 223344556677 in decimal format would be 056C 2382 edab 6405 in hex,
     * and therefore 000056C2382edab6 in WWN format. For a fibre-attached
     * array, if multiple HBA ports are connected to the same fibre port,
     * then it may result in multiple the LUNs.</P>
     * <P>A fibre-attach array may have multiple host-side ports, each with 
     * its own WWN.
     * The WWN for a particular port is an advertised capability of that 
     * port.</P>
     * <P>Example: "22 00 00 20 37 3E D5 9D", "22 00 00 20 37 3E D5 9E".</P>
     * @return String[] portWWNs
     */
    public String[] getArrayPortWWN() {
        return (String[])getProperty("ArrayPortWWN");
    }

    /**
     * <P>WWNs of this Array. A 32-digit hexadecimal number that uniquely
     * identifies a storage array. The first 16 digits of the WWN is the
     * Network Address Authority (NAA), an internationally unique number
     * assigned to each manufacturer; the second 16 digits is the array serial
     * number in decimal format, where the most significant bit has been
     * replaced by the letter "c" -- for instance, a serial number of
     * 223344556677 in decimal format would be 056C 2382 edab 6405 in hex,
     * and therefore 000056C2382edab6 in WWN format. For a fibre-attached
     * array, if multiple HBA ports are connected to the same fibre port,
     * then it may result in multiple the LUNs.</P>
     * <P>A fibre-attach array may have multiple host-side ports, each with 
     * its own WWN.
     * The WWN for a particular port is an advertised capability of that 
     * port.</P>
     * <P>Example: "22 00 00 20 37 3E D5 9D", "22 00 00 20 37 3E D5 9E".</P>
     * @param portWWNs new portWWNs value
     * @throws DelphiException if unable to set
     */
    public void setArrayPortWWN(String[] portWWNs) throws DelphiException {
        setProperty("ArrayPortWWN", portWWNs);
    }

    /**
     * String corresponding to the unique serial number for the array, or 
     * null if array is not fibre-attached. The storage ports share the
     * WWN.
     * @return String array WWN
     */
    public String getArrayWWN() {
        return (String)getProperty("ArrayWWN");
    }

    /**
     * String corresponding to the unique serial number for the array, or 
     * null if array is not fibre-attached. The storage ports share the
     * WWN.
     * @param arrayWWN new array WWN string
     * @throws DelphiException if unable to set
     */
    public void setArrayWWN(String arrayWWN) throws DelphiException {
        setProperty("ArrayWWN", arrayWWN);
    }

    /**
     * Module instance corresponding to the particular array controller,
     * or null or blank for T-300s.
     * @return Module instance
     */
    public String getDevicePath() {
        return (String)getProperty("DevicePath");
    }

    /**
     * Module instance corresponding to the particular array controller,
     * or null or blank for T-300s.
     * @param devicePath module instance
     * @throws DelphiException if unable to set
     */
    public void setDevicePath(String devicePath) throws DelphiException {
        setProperty("DevicePath", devicePath);
    }

    /**
     * CIM Class Name responsible for modeling the ESM associated 
     * with this Module.
     * @return String ESM CIM class name
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * CIM Class Name responsible for modeling the ESM associated 
     * with this Module.
     * @param className ESM CIM class name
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
     * hexadecimal number that uniquely identifies a host HBA. The first 16
     * digits of the WWN is the Network Address Authority (NAA), an 
     * internationally unique number assigned to each manufacturer; the second 
     * 16 digits is the HBA serial number in decimal format, where the most 
     * significant bit has been replaced by the letter "c" -- for instance, 
     * a serial number of 223344556677 in decimal format would be 056C 2382
     * edab 6405 in hex, and therefore 100056C2382edab6 in WWN format. If
     * multiple HBA ports are connected to the same fibre port, then it may
     * result in multiple the LUNs.</P>
     * <P>Example: "22 00 00 20 37 3E D5 9D", "22 00 00 20 37 3E D5 9E".</P>
     * @return String[] portWWNs
     */
    public String[] getHBAPortWWN() {
        return (String[])getProperty("HBAPortWWN");
    }

    /**
     * <P>WWNs of the HBAs of the hosts connected to the Array. A 32-digit
     * hexadecimal number that uniquely identifies a host HBA. The first 16
     * digits of the WWN is the Network Address Authority (NAA), an 
     * internationally unique number assigned to each manufacturer; the second 
     * 16 digits is the HBA serial number in decimal format, where the most 
     * significant bit has been replaced by the letter "c" -- for instance, 
     * a serial number of 223344556677 in decimal format would be 056C 2382
     * edab 6405 in hex, and therefore 100056C2382edab6 in WWN format. If
     * multiple HBA ports are connected to the same fibre port, then it may
     * result in multiple the LUNs.</P>
     * <P>Example: "22 00 00 20 37 3E D5 9D", "22 00 00 20 37 3E D5 9E".</P>
     * @param uniqueWWNs uniqueWWNs
     * @throws DelphiException if unable to set
     */
    public void setHBAPortWWN(String[] uniqueWWNs)
        throws DelphiException {

        setProperty("HBAPortWWN", uniqueWWNs);
    }

    /**
     * <P>This attribute contains the unique sub-string "&gt;&lt;" retrieval
     * key to query the persistent data for all LUNs, OSPs and Logical 
     * Nexuses visible to the host.</P>
     * @return String ProxyHost
     */
    public String getProxyHost() {
        return (String)getProperty("ProxyHost");
    }

    /**
     * <P>This attribute contains the unique sub-string "&gt;&lt;" retrieval
     * key to query the persistent data for all LUNs, OSPs and Logical 
     * Nexuses visible to the host.</P>
     * @param proxyHost Proxy Host
     * @throws DelphiException if unable to set
     */
    public void setProxyHost(String proxyHost)
        throws DelphiException {

        setProperty("ProxyHost", proxyHost);
    }

    /**
     * Service Processor name for this 3900 array.
     * @return String SvcProcName
     */
    public String getSvcProcName() {
        return (String)getProperty("SvcProcName");
    }

    /**
     * Service Processor name for this 3900 array.
     * @param svcProcName svcProcName
     * @throws DelphiException if unable to set
     */
    public void setSvcProcName(String svcProcName)
        throws DelphiException {

        setProperty("SvcProcName", svcProcName);
    }

    /**
     * Gets the T3Cnt property.
     * @return Long cnt
     */
    public Long getT3Cnt() {
        return (Long)getProperty("T3Cnt");
    }

    /**
     * Sets the T3Cnt property.
     * @param t3cnt count
     * @throws DelphiException if unable to set
     */
    public void setT3Cnt(Long t3cnt) throws DelphiException {
        setProperty("T3Cnt", t3cnt);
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
