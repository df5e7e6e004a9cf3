package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * Data bean for CIM_SoftwareIdentity, keyed only by InstanceID. Classifications is checked against
 * a fixed code table.
 */
public class SoftwareIdentity extends LogicalElement {

    /**
     * Maps each code, as a decimal string, to its display text. It is shared by all instances and
     * only filled in the static block below.
     */
    protected static HashMap ClassificationsMap = new HashMap();
    /** Enumeration value for Unknown */
    public static final int CLASSIFICATIONS_Unknown = 0 ;
    /** Enumeration value for Other */
    public static final int CLASSIFICATIONS_Other = 1 ;
    /** Enumeration value for Driver */
    public static final int CLASSIFICATIONS_Driver = 2 ;
    /** Enumeration value for Configuration Software */
    public static final int CLASSIFICATIONS_ConfigurationSoftware = 3 ;
    /** Enumeration value for Application Software */
    public static final int CLASSIFICATIONS_ApplicationSoftware = 4 ;
    /** Enumeration value for Instrumentation */
    public static final int CLASSIFICATIONS_Instrumentation = 5 ;
    /** Enumeration value for Firmware/BIOS */
    public static final int CLASSIFICATIONS_FirmwareBIOS = 6 ;
    /** Enumeration value for Diagnostic Software */
    public static final int CLASSIFICATIONS_DiagnosticSoftware = 7 ;
    /** Enumeration value for Operating System */
    public static final int CLASSIFICATIONS_OperatingSystem = 8 ;
    /** Enumeration value for Middleware */
    public static final int CLASSIFICATIONS_Middleware = 9 ;
    static {
    	// Keys must match Integer.toString() of the constants above. For example, code 6 is stored
    	// under "6". The setter rejects any code that is not a key here.
    	ClassificationsMap.put("0", "Unknown");
    	ClassificationsMap.put("1", "Other");
    	ClassificationsMap.put("2", "Driver");
    	ClassificationsMap.put("3", "Configuration Software");
    	ClassificationsMap.put("4", "Application Software");
    	ClassificationsMap.put("5", "Instrumentation");
    	ClassificationsMap.put("6", "Firmware/BIOS");
    	ClassificationsMap.put("7", "Diagnostic Software");
    	ClassificationsMap.put("8", "Operating System");
    	ClassificationsMap.put("9", "Middleware");
    }    
    

    //** Constructors
    
    /**
     * DataBean Constructor 
     *  
     * @param delph Delphi
     */
	public SoftwareIdentity(Delphi delph) {
        this("CIM_SoftwareIdentity", delph);        
    }

    public SoftwareIdentity() {
        this("CIM_SoftwareIdentity", null);
    }

    protected SoftwareIdentity(String classname, Delphi delph) {        
        // Only InstanceID is added as a key, after the parent constructor has run.
        super(classname, delph);
        
        
        keyNames.add("InstanceID");
        
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    
    //** Get methods for properties
    
    /** @return Integer */
    public Integer getBuildNumber() {
        return (Integer) getProperty("BuildNumber");
    }

    /** BuildNumber Property
     * @param newBuildNumber new value for BuildNumber
     * @throws DelphiException
     */
    public void setBuildNumber(Integer newBuildNumber) throws DelphiException
    {
        this.setProperty("BuildNumber", newBuildNumber);
    }

    /** @return String[] */
    public String[] getClassificationDescriptions() {
        return (String[]) getProperty("ClassificationDescriptions");
    }

    /** ClassificationDescriptions Property
     * @param newClassificationDescriptions new value for ClassificationDescriptions
     * @throws DelphiException
     */
    public void setClassificationDescriptions(String[] newClassificationDescriptions) throws DelphiException
    {
        this.setProperty("ClassificationDescriptions", newClassificationDescriptions);
    }

    /** @return Integer[] */
    public Integer[] getClassifications() {
        return (Integer[]) getProperty("Classifications");
    }
    
	/**
	 * Method getClassificationsValue.
	 * @return String[]
	 */
	public String[] getClassificationsValue() {
		Integer[] ppropVal = getClassifications();
		// If Classifications was never set, getClassifications() returns null and this line throws
		// NullPointerException. A null element also throws on toString(). A code missing from the
		// map gives a null entry in the result.
		String[] ppropReturn = new String[ppropVal.length];
		for (int i = 0; i < ppropReturn.length; i++) {
			ppropReturn[i] = (String)ClassificationsMap.get(ppropVal[i].toString());
		}
			
		return ppropReturn;
	}

    /** Classifications Property
     * @param newClassifications new value for Classifications
     * @throws DelphiException
     */
    public void setClassifications(Integer[] newClassifications) throws DelphiException
    {
        // A null array and null elements are both accepted. Only a non-null code must be present
        // in ClassificationsMap; anything else throws InvalidValueException before the property is
        // stored. For example, {2, 9} is accepted and {10} is rejected.
        if (newClassifications != null) {
        	for (int i = 0; i < newClassifications.length; i++) {
   	        	if (newClassifications[i] != null) {
   	        		if (!ClassificationsMap.containsKey(newClassifications[i].toString())) {
   	        			throw new InvalidValueException();
   	        		}
   	        	}

            }        
        }

	    // Reached only when every non-null element passed the check, so a rejected array never
	    // replaces the stored value.
	    this.setProperty("Classifications", newClassifications);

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

    /** @return String */
    public String getInstanceID() {
        return (String) getProperty("InstanceID");
    }

    /** InstanceID Property
     * @param newInstanceID new value for InstanceID
     * @throws DelphiException
     */
    public void setInstanceID(String newInstanceID) throws DelphiException
    {
        this.setProperty("InstanceID", newInstanceID);
    }

    /** @return String[] */
    public String[] getLanguages() {
        return (String[]) getProperty("Languages");
    }

    /** Languages Property
     * @param newLanguages new value for Languages
     * @throws DelphiException
     */
    public void setLanguages(String[] newLanguages) throws DelphiException
    {
        this.setProperty("Languages", newLanguages);
    }

    /** @return Integer */
    public Integer getMajorVersion() {
        return (Integer) getProperty("MajorVersion");
    }

    /** MajorVersion Property
     * @param newMajorVersion new value for MajorVersion
     * @throws DelphiException
     */
    public void setMajorVersion(Integer newMajorVersion) throws DelphiException
    {
        this.setProperty("MajorVersion", newMajorVersion);
    }

    /** @return String */
    public String getManufacturer() {
        return (String) getProperty("Manufacturer");
    }

    /** Manufacturer Property
     * @param newManufacturer new value for Manufacturer
     * @throws DelphiException
     */
    public void setManufacturer(String newManufacturer) throws DelphiException
    {
        this.setProperty("Manufacturer", newManufacturer);
    }

    /** @return Integer */
    public Integer getMinorVersion() {
        return (Integer) getProperty("MinorVersion");
    }

    /** MinorVersion Property
     * @param newMinorVersion new value for MinorVersion
     * @throws DelphiException
     */
    public void setMinorVersion(Integer newMinorVersion) throws DelphiException
    {
        this.setProperty("MinorVersion", newMinorVersion);
    }

    /** @return Integer */
    public Integer getRevisionNumber() {
        return (Integer) getProperty("RevisionNumber");
    }

    /** RevisionNumber Property
     * @param newRevisionNumber new value for RevisionNumber
     * @throws DelphiException
     */
    public void setRevisionNumber(Integer newRevisionNumber) throws DelphiException
    {
        this.setProperty("RevisionNumber", newRevisionNumber);
    }

    /** @return String[] */
    public String[] getTargetOperatingSystems() {
        return (String[]) getProperty("TargetOperatingSystems");
    }

    /** TargetOperatingSystems Property
     * @param newTargetOperatingSystems new value for TargetOperatingSystems
     * @throws DelphiException
     */
    public void setTargetOperatingSystems(String[] newTargetOperatingSystems) throws DelphiException
    {
        this.setProperty("TargetOperatingSystems", newTargetOperatingSystems);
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

    /** @return String */
    public String getVersionString() {
        return (String) getProperty("VersionString");
    }

    /** VersionString Property
     * @param newVersionString new value for VersionString
     * @throws DelphiException
     */
    public void setVersionString(String newVersionString) throws DelphiException
    {
        this.setProperty("VersionString", newVersionString);
    }

}
