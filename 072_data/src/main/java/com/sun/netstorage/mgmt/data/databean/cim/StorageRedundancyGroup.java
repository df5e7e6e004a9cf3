package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * Data bean for CIM_StorageRedundancyGroup. StorageRedundancy and TypeOfAlgorithm are each limited
 * to a fixed code table.
 */
public class StorageRedundancyGroup extends RedundancyGroup {

    /**
     * Codes are stored as decimal-string keys matching the constants below. For example,
     * STORAGEREDUNDANCY_DataLost (2) is stored under "2".
     */
    protected static HashMap StorageRedundancyMap = new HashMap();
    /** Enumeration value for No Additional Status */
    public static final int STORAGEREDUNDANCY_NoAdditionalStatus = 0 ;
    /** Enumeration value for Reconfig In Progress */
    public static final int STORAGEREDUNDANCY_ReconfigInProgress = 1 ;
    /** Enumeration value for Data Lost */
    public static final int STORAGEREDUNDANCY_DataLost = 2 ;
    /** Enumeration value for Not Currently Configured */
    public static final int STORAGEREDUNDANCY_NotCurrentlyConfigured = 3 ;
    /** Enumeration value for Protected Rebuild */
    public static final int STORAGEREDUNDANCY_ProtectedRebuild = 4 ;
    /** Enumeration value for Redundancy Disabled */
    public static final int STORAGEREDUNDANCY_RedundancyDisabled = 5 ;
    /** Enumeration value for Unprotected Rebuild */
    public static final int STORAGEREDUNDANCY_UnprotectedRebuild = 6 ;
    /** Enumeration value for Recalculating */
    public static final int STORAGEREDUNDANCY_Recalculating = 7 ;
    /** Enumeration value for Verifying */
    public static final int STORAGEREDUNDANCY_Verifying = 8 ;
    static {
    	StorageRedundancyMap.put("0", "No Additional Status");
    	StorageRedundancyMap.put("1", "Reconfig In Progress");
    	StorageRedundancyMap.put("2", "Data Lost");
    	StorageRedundancyMap.put("3", "Not Currently Configured");
    	StorageRedundancyMap.put("4", "Protected Rebuild");
    	StorageRedundancyMap.put("5", "Redundancy Disabled");
    	StorageRedundancyMap.put("6", "Unprotected Rebuild");
    	StorageRedundancyMap.put("7", "Recalculating");
    	StorageRedundancyMap.put("8", "Verifying");
    }    
    
    /**
     * Codes 0 through 7. The display text for code 5 is "P+Q", while the constant name uses P_Q
     * because '+' cannot appear in a Java identifier.
     */
    protected static HashMap TypeOfAlgorithmMap = new HashMap();
    /** Enumeration value for None */
    public static final int TYPEOFALGORITHM_None = 0 ;
    /** Enumeration value for Other */
    public static final int TYPEOFALGORITHM_Other = 1 ;
    /** Enumeration value for Unknown */
    public static final int TYPEOFALGORITHM_Unknown = 2 ;
    /** Enumeration value for Copy */
    public static final int TYPEOFALGORITHM_Copy = 3 ;
    /** Enumeration value for XOR */
    public static final int TYPEOFALGORITHM_XOR = 4 ;
    /** Enumeration value for P+Q */
    public static final int TYPEOFALGORITHM_P_Q = 5 ;
    /** Enumeration value for S */
    public static final int TYPEOFALGORITHM_S = 6 ;
    /** Enumeration value for P+S */
    public static final int TYPEOFALGORITHM_P_S = 7 ;
    static {
    	TypeOfAlgorithmMap.put("0", "None");
    	TypeOfAlgorithmMap.put("1", "Other");
    	TypeOfAlgorithmMap.put("2", "Unknown");
    	TypeOfAlgorithmMap.put("3", "Copy");
    	TypeOfAlgorithmMap.put("4", "XOR");
    	TypeOfAlgorithmMap.put("5", "P+Q");
    	TypeOfAlgorithmMap.put("6", "S");
    	TypeOfAlgorithmMap.put("7", "P+S");
    }    
    

    //** Constructors
    
    /**
     * DataBean Constructor 
     *  
     * @param delph Delphi
     */
	public StorageRedundancyGroup(Delphi delph) {
        this("CIM_StorageRedundancyGroup", delph);        
    }

    public StorageRedundancyGroup() {
        this("CIM_StorageRedundancyGroup", null);
    }

    protected StorageRedundancyGroup(String classname, Delphi delph) {        
        super(classname, delph);
        
        
        // No keys are added here; any keys come from RedundancyGroup.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    
    //** Get methods for properties
    
    
    //*** Local property access methods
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

    /** @return Boolean */
    public Boolean getIsConcatenated() {
        return (Boolean) getProperty("IsConcatenated");
    }

    /** IsConcatenated Property
     * @param newIsConcatenated new value for IsConcatenated
     * @throws DelphiException
     */
    public void setIsConcatenated(Boolean newIsConcatenated) throws DelphiException
    {
        this.setProperty("IsConcatenated", newIsConcatenated);
    }

    /** @return Boolean */
    public Boolean getIsStriped() {
        return (Boolean) getProperty("IsStriped");
    }

    /** IsStriped Property
     * @param newIsStriped new value for IsStriped
     * @throws DelphiException
     */
    public void setIsStriped(Boolean newIsStriped) throws DelphiException
    {
        this.setProperty("IsStriped", newIsStriped);
    }

    /** @return Integer */
    public Integer getStorageRedundancy() {
        return (Integer) getProperty("StorageRedundancy");
    }
    
	/**
	 * Method getStorageRedundancyValue.
	 * @return String
	 */
	public String getStorageRedundancyValue() {
		// An unset property makes pprop null, so the next line throws NullPointerException. A code
		// that is not in the map returns null.
		Integer pprop = getStorageRedundancy();
		String pprropReturn = (String)StorageRedundancyMap.get(pprop.toString()); 
		return pprropReturn;
	}

    /** StorageRedundancy Property
     * @param newStorageRedundancy new value for StorageRedundancy
     * @throws DelphiException
     */
    public void setStorageRedundancy(Integer newStorageRedundancy) throws DelphiException
    {
        // Null clears the value without a check. Any other code must be a key of
        // StorageRedundancyMap, so 0 through 8 pass and 9 throws InvalidValueException.
        if (newStorageRedundancy != null) {
        	if (!StorageRedundancyMap.containsKey(newStorageRedundancy.toString())) {
        		throw new InvalidValueException();
        	}
        }

	    this.setProperty("StorageRedundancy", newStorageRedundancy);

    }

    /** @return Integer */
    public Integer getTypeOfAlgorithm() {
        return (Integer) getProperty("TypeOfAlgorithm");
    }
    
	/**
	 * Method getTypeOfAlgorithmValue.
	 * @return String
	 */
	public String getTypeOfAlgorithmValue() {
		// As with StorageRedundancy, an unset value throws NullPointerException here and an
		// unknown code yields null.
		Integer pprop = getTypeOfAlgorithm();
		String pprropReturn = (String)TypeOfAlgorithmMap.get(pprop.toString()); 
		return pprropReturn;
	}

    /** TypeOfAlgorithm Property
     * @param newTypeOfAlgorithm new value for TypeOfAlgorithm
     * @throws DelphiException
     */
    public void setTypeOfAlgorithm(Integer newTypeOfAlgorithm) throws DelphiException
    {
        // Null is accepted. Non-null codes outside 0 through 7 throw InvalidValueException before
        // anything is stored.
        if (newTypeOfAlgorithm != null) {
        	if (!TypeOfAlgorithmMap.containsKey(newTypeOfAlgorithm.toString())) {
        		throw new InvalidValueException();
        	}
        }

	    this.setProperty("TypeOfAlgorithm", newTypeOfAlgorithm);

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

}
