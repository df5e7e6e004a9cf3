package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.math.BigInteger;
import java.util.Date;

/**
 *
 * The class to capture the CIM_BIOSElement attributes.
 */

public class BIOSElement extends SoftwareElement {
    /**
     * Creates a new <code>BIOSElement</code> instance.
     *
     * @param delphi a <code>Delphi</code> value
     */
    public BIOSElement(Delphi delphi) {
        this("CIM_BIOSElement", delphi);
    }

    /**
     * No Delphi is attached, so database calls need one supplied later.
     */
    public BIOSElement() {
        this("CIM_BIOSElement", null);
    }

    /**
     * Creates a new <code>BIOSElement</code> instance.
     *
     * @param className a <code>String</code> value
     * @param delphi a <code>Delphi</code> value
     */
    protected BIOSElement(String className, Delphi delphi) {
        super(className, delphi);
        // Version is added to the key names inherited from SoftwareElement, so two BIOS entries
        // that differ only in version are separate instances.
        keyNames.add("Version");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }
    
    /**
     * Get the value of the CurrentLanguage property.
     *
     * @return the value of the CurrentLanguage property
     */
    public String getCurrentLanguage() {
        return (String)getProperty("CurrentLanguage");
    }

    /**
     * Set the value of the CurrentLanguage property.
     *
     * @param currentLanguage the value to set
     * @exception DelphiException if a error occurs
     */
    public void setCurrentLanguage(String currentLanguage)
        throws
            DelphiException {
        setProperty("CurrentLanguage", currentLanguage);
    }

    /**
     * Get the value of the ESMClassName property.
     *
     * @return the value of the ESMClassName property
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the value of the ESMClassName property.
     *
     * @param esmClassName a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of the ESMObjectPath property.
     *
     * @return the value of the ESMObjectPath property
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Set the value of the ESMObjectPath property.
     *
     * @param esmObjectPath a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * Get the value of the ListOfLanguages property.
     *
     * @return the value of the ListOfLanguages property
     */
    public String[] getListOfLanguages() {
        return (String[])getProperty("ListOfLanguages");
    }
    
    /**
     * Set the value of the ListOfLanguages property.
     *
     * @param listOfLanguages a <code>String[]</code> value
     * @throws DelphiException a DelphiException
     */
    public void setListOfLanguages(String[] listOfLanguages)
        throws
            DelphiException {
        setProperty("ListOfLanguages", listOfLanguages);
    }

    /**
     * Get the value of the LoadUtilityInformation property.
     *
     * @return the value of the LoadUtilityInformation property
     */
    public String getLoadUtilityInformation() {
        return (String)getProperty("LoadUtilityInformation");
    }
    
    /**
     * Set the value of the LoadUtilityInformation property.
     *
     * @param loadUtilityInformation a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setLoadUtilityInformation(String loadUtilityInformation)
        throws
            DelphiException {
        setProperty("LoadUtilityInformation", loadUtilityInformation);
    }

    /**
     * Get the value of the LoadedEndingAddress property.
     *
     * @return the value of the LoadedEndingAddress property
     */
    public BigInteger getLoadedEndingAddress() {
        // Stored as BigInteger so addresses beyond the long range fit.
        return (BigInteger)getProperty("LoadedEndingAddress");
    }
    
    /**
     * Set the value of the LoadedEndingAddress property.
     *
     * @param loadedEndingAddress a <code>BigInteger</code> value
     * @exception DelphiException if a error occurs
     */
    public void setLoadedEndingAddress(BigInteger loadedEndingAddress)
        throws
            DelphiException {
        setProperty("LoadedEndingAddress", loadedEndingAddress);
    }

    /**
     * Get the value of the LoadedStartingAddress property.
     *
     * @return the value of the LoadedStartingAddress property
     */
    public BigInteger getLoadedStartingAddress() {
        return (BigInteger)getProperty("LoadedStartingAddress");
    }
    
    /**
     * Set the value of the LoadedStartingAddress property.
     *
     * @param loadedStartingAddress a <code>BigInteger</code> value
     * @exception DelphiException if a error occurs
     */
    public void setLoadedStartingAddress(BigInteger loadedStartingAddress)
        throws
            DelphiException {
        // No check is made that the starting address lies below LoadedEndingAddress.
        setProperty("LoadedStartingAddress", loadedStartingAddress);
    }

    /**
     * Get the value of the Manufacturer property.
     *
     * @return the value of the Manufacturer property
     */
    public String getManufacturer() {
        return (String)getProperty("Manufacturer");
    }

    /**
     * Set the value of the Manufacturer property.
     *
     * @param manufacturer a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setManufacturer(String manufacturer) throws DelphiException {
        setProperty("Manufacturer", manufacturer);
    }

    /**
     * Get the value of the PrimaryBIOS property.
     *
     * @return the value of the PrimaryBIOS property
     */
    public Boolean getPrimaryBIOS() {
        // Returns null when the flag is unset, so unboxing it directly can throw
        // NullPointerException.
        return (Boolean)getProperty("PrimaryBIOS");
    }
    
    /**
     * Set the value of the PrimaryBIOS property.
     *
     * @param primaryBIOS a <code>Boolean</code> value
     * @exception DelphiException if a error occurs
     */
    public void setPrimaryBIOS(Boolean primaryBIOS) throws DelphiException {
        setProperty("PrimaryBIOS", primaryBIOS);
    }

    /**
     * Get the value of the ReleaseDate property.
     *
     * @return the value of the ReleaseDate property
     */
    public Date getReleaseDate() {
        return (Date)getProperty("ReleaseDate");
    }

    /**
     * Set the value of the ReleaseDate property.
     *
     * @param releaseDate the value to set
     * @exception DelphiException if a error occurs
     */
    public void setReleaseDate(Date releaseDate) throws DelphiException {
        setProperty("ReleaseDate", releaseDate);
    }

    /**
     * Get the value of the UpdateTime property.
     *
     * @return the value of the UpdateTime property
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * Set the value of the UpdateTime property.
     *
     * @param updateTime the value to set
     * @exception DelphiException if a error occurs
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    /**
     * Get the value of the Version property. This is the key value.
     *
     * @return the value of the Version property
     */
    public String getVersion() {
        // Part of the key, so changing it on a stored bean points it at a different instance.
        return (String)getProperty("Version");
    }

    /**
     * Set the value of the Version property.
     *
     * @param version a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setVersion(String version) throws DelphiException {
        setProperty("Version", version);
    }
}
