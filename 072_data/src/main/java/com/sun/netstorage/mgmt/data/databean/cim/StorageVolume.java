package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Data bean for CIM_StorageVolume. It keeps StorageExtent's keys and adds its own redundancy
 * properties, none of which are checked against a code table.
 */
public class StorageVolume extends StorageExtent {

    //** Constructors
    
    /**
     * DataBean Constructor 
     *  
     * @param delph Delphi
     */
	public StorageVolume(Delphi delph) {
        // Uses the fixed CIM class name. Subclasses pass their own name through the protected
        // constructor.
        this("CIM_StorageVolume", delph);        
    }

    public StorageVolume() {
        this("CIM_StorageVolume", null);
    }

    protected StorageVolume(String classname, Delphi delph) {        
        super(classname, delph);
        
        
        // Marked initialized without adding keys, so the key set is exactly the one
        // StorageExtent's constructor built.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    
    //** Get methods for properties
    
    
    //*** Local property access methods
    /** @return Integer */
    public Integer getDataRedundancy() {
        return (Integer) getProperty("DataRedundancy");
    }

    /** DataRedundancy Property
     * @param newDataRedundancy new value for DataRedundancy
     * @throws DelphiException
     */
    public void setDataRedundancy(Integer newDataRedundancy) throws DelphiException
    {
        // Stored as given, with no range or code check, unlike the enumerated setters in
        // StorageRedundancyGroup.
        this.setProperty("DataRedundancy", newDataRedundancy);
    }

    /** @return Integer */
    public Integer getDeltaReservation() {
        return (Integer) getProperty("DeltaReservation");
    }

    /** DeltaReservation Property
     * @param newDeltaReservation new value for DeltaReservation
     * @throws DelphiException
     */
    public void setDeltaReservation(Integer newDeltaReservation) throws DelphiException
    {
        this.setProperty("DeltaReservation", newDeltaReservation);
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

    /** @return Boolean */
    public Boolean getNoSinglePointOfFailure() {
        return (Boolean) getProperty("NoSinglePointOfFailure");
    }

    /** NoSinglePointOfFailure Property
     * @param newNoSinglePointOfFailure new value for NoSinglePointOfFailure
     * @throws DelphiException
     */
    public void setNoSinglePointOfFailure(Boolean newNoSinglePointOfFailure) throws DelphiException
    {
        this.setProperty("NoSinglePointOfFailure", newNoSinglePointOfFailure);
    }

    /** @return Integer */
    public Integer getSpindleRedundancy() {
        return (Integer) getProperty("SpindleRedundancy");
    }

    /** SpindleRedundancy Property
     * @param newSpindleRedundancy new value for SpindleRedundancy
     * @throws DelphiException
     */
    public void setSpindleRedundancy(Integer newSpindleRedundancy) throws DelphiException
    {
        this.setProperty("SpindleRedundancy", newSpindleRedundancy);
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
