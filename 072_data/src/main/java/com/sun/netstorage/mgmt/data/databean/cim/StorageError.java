package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.math.BigInteger;
import java.util.Date;

/**
 * Data bean for CIM_StorageError. An error is identified by its device and system names plus
 * StartingAddress.
 */
public class StorageError extends ManagedElement {

    //** Constructors
    
    /**
     * DataBean Constructor 
     *  
     * @param delph Delphi
     */
	public StorageError(Delphi delph) {
        this("CIM_StorageError", delph);        
    }

    public StorageError() {
        this("CIM_StorageError", null);
    }

    protected StorageError(String classname, Delphi delph) {        
        super(classname, delph);
        
        
        // Five keys, in alphabetical order. StartingAddress is part of the identity, so two errors
        // on one device are told apart by start address.
        keyNames.add("DeviceCreationClassName");
        
        keyNames.add("DeviceID");
        
        keyNames.add("StartingAddress");
        
        keyNames.add("SystemCreationClassName");
        
        keyNames.add("SystemName");
        
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    
    //** Get methods for properties
    
    
    //*** Local property access methods
    /** @return String */
    public String getDeviceCreationClassName() {
        return (String) getProperty("DeviceCreationClassName");
    }

    /** DeviceCreationClassName Property
     * @param newDeviceCreationClassName new value for DeviceCreationClassName
     * @throws DelphiException
     */
    public void setDeviceCreationClassName(String newDeviceCreationClassName) throws DelphiException
    {
        this.setProperty("DeviceCreationClassName", newDeviceCreationClassName);
    }

    /** @return String */
    public String getDeviceID() {
        return (String) getProperty("DeviceID");
    }

    /** DeviceID Property
     * @param newDeviceID new value for DeviceID
     * @throws DelphiException
     */
    public void setDeviceID(String newDeviceID) throws DelphiException
    {
        this.setProperty("DeviceID", newDeviceID);
    }

    /** @return String */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /** ESMClassName Property
     * @param newESMClassName new value for ESMClassName
     * @throws DelphiException
     */
    public void setESMClassName(String newESMClassName) throws DelphiException
    {
        this.setProperty("ESMClassName", newESMClassName);
    }

    /** @return String */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /** ESMObjectPath Property
     * @param newESMObjectPath new value for ESMObjectPath
     * @throws DelphiException
     */
    public void setESMObjectPath(String newESMObjectPath) throws DelphiException
    {
        this.setProperty("ESMObjectPath", newESMObjectPath);
    }

    /** @return BigInteger */
    public BigInteger getEndingAddress() {
        // Addresses are BigInteger, so values wider than a long are kept exactly.
        return (BigInteger) getProperty("EndingAddress");
    }

    /** EndingAddress Property
     * @param newEndingAddress new value for EndingAddress
     * @throws DelphiException
     */
    public void setEndingAddress(BigInteger newEndingAddress) throws DelphiException
    {
        this.setProperty("EndingAddress", newEndingAddress);
    }

    /** @return BigInteger */
    public BigInteger getStartingAddress() {
        return (BigInteger) getProperty("StartingAddress");
    }

    /** StartingAddress Property
     * @param newStartingAddress new value for StartingAddress
     * @throws DelphiException
     */
    public void setStartingAddress(BigInteger newStartingAddress) throws DelphiException
    {
        this.setProperty("StartingAddress", newStartingAddress);
    }

    /** @return String */
    public String getSystemCreationClassName() {
        return (String) getProperty("SystemCreationClassName");
    }

    /** SystemCreationClassName Property
     * @param newSystemCreationClassName new value for SystemCreationClassName
     * @throws DelphiException
     */
    public void setSystemCreationClassName(String newSystemCreationClassName) throws DelphiException
    {
        this.setProperty("SystemCreationClassName", newSystemCreationClassName);
    }

    /** @return String */
    public String getSystemName() {
        return (String) getProperty("SystemName");
    }

    /** SystemName Property
     * @param newSystemName new value for SystemName
     * @throws DelphiException
     */
    public void setSystemName(String newSystemName) throws DelphiException
    {
        this.setProperty("SystemName", newSystemName);
    }

    /** @return Date */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /** UpdateTime Property
     * @param newUpdateTime new value for UpdateTime
     * @throws DelphiException
     */
    public void setUpdateTime(Date newUpdateTime) throws DelphiException
    {
        this.setProperty("UpdateTime", newUpdateTime);
    }

//*** StorageDefect CIM_StorageDefect
    
    /**
     * Method getStorageDefect.
     * @param propertys
     * @return StorageDefect[]
     * @throws DelphiException
     */
    public StorageDefect[] getStorageDefect(SortProperty[] propertys) throws DelphiException {
		// Finds StorageDefect associations where this bean fills the Error role. Each element is
		// cast, and an empty result gives an empty array.
		DataBean[] beans 
			= super.getAssociations("CIM_StorageDefect", "Error", 
									propertys, true, false);
		
		StorageDefect[] rvals = new StorageDefect[beans.length];
		for (int i = 0; i < beans.length; i++) {
			rvals[i] = (StorageDefect)beans[i];
		}
		return rvals;
    }

	/**
	 * Method getInstancesByStorageDefect.
	 * @param propertys
	 * @return StorageExtent[]
	 * @throws DelphiException
	 */
	public StorageExtent[] getInstancesByStorageDefect(SortProperty[] propertys) throws DelphiException {
		// Returns the StorageExtent beans linked to this error through CIM_StorageDefect.
		DataBean[] beans 
			= super.getInstancesBy("CIM_StorageDefect", "Error", 
									propertys, true, null);
		
		StorageExtent[] rvals = new StorageExtent[beans.length];
		for (int i = 0; i < beans.length; i++) {
			rvals[i] = (StorageExtent)beans[i];
		}
		return rvals;
	}

	/**
	 * Method addInstanceByStorageDefect.
	 * @param byParent
	 * @return StorageDefect
	 * @throws DelphiException
	 */
	public StorageDefect addInstanceByStorageDefect(StorageExtent byParent) throws DelphiException {
		// Creates a StorageDefect linking this error, in the Error role, to byParent, and returns
		// the new association cast to StorageDefect.
		DataBean beans = super.addInstanceBy("CIM_StorageDefect", "Error", byParent);
		
		return (StorageDefect)beans;
	}

}
