package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * Data bean for the CIM_SoftwareFeature class. An instance is identified by five key properties,
 * registered in the protected constructor.
 */
public class SoftwareFeature extends LogicalElement {

    //** Constructors
    
    /**
     * DataBean Constructor 
     *  
     * @param delph Delphi
     */
	public SoftwareFeature(Delphi delph) {
        // Binds the bean to the given Delphi under the fixed CIM class name, so subclasses must
        // use the protected constructor to supply their own class name.
        this("CIM_SoftwareFeature", delph);        
    }

    public SoftwareFeature() {
        // No-arg form passes a null Delphi. Whether such a bean can reach the store depends on the
        // base class.
        this("CIM_SoftwareFeature", null);
    }

    protected SoftwareFeature(String classname, Delphi delph) {        
        super(classname, delph);
        
        
        // Key names are appended after super() has run, so any keys the parent registered stay
        // first in keyNames. The five keys here go in alphabetical order.
        keyNames.add("IdentifyingNumber");
        
        keyNames.add("Name");
        
        keyNames.add("ProductName");
        
        keyNames.add("Vendor");
        
        keyNames.add("Version");
        
        // The flag is set only after every key is added, so the key set is complete whenever it
        // reads as initialized.
        keyNamesInitialized = true;
        // Every bean in this package sets the same bean version string.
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

    /** @return String */
    public String getIdentifyingNumber() {
        return (String) getProperty("IdentifyingNumber");
    }

    /** IdentifyingNumber Property
     * @param newIdentifyingNumber new value for IdentifyingNumber
     * @throws DelphiException
     */
    public void setIdentifyingNumber(String newIdentifyingNumber) throws DelphiException
    {
        this.setProperty("IdentifyingNumber", newIdentifyingNumber);
    }

    /** @return String */
    public String getName() {
        return (String) getProperty("Name");
    }

    /** Name Property
     * @param newName new value for Name
     * @throws DelphiException
     */
    public void setName(String newName) throws DelphiException
    {
        this.setProperty("Name", newName);
    }

    /** @return String */
    public String getProductName() {
        return (String) getProperty("ProductName");
    }

    /** ProductName Property
     * @param newProductName new value for ProductName
     * @throws DelphiException
     */
    public void setProductName(String newProductName) throws DelphiException
    {
        this.setProperty("ProductName", newProductName);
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
    public String getVendor() {
        return (String) getProperty("Vendor");
    }

    /** Vendor Property
     * @param newVendor new value for Vendor
     * @throws DelphiException
     */
    public void setVendor(String newVendor) throws DelphiException
    {
        this.setProperty("Vendor", newVendor);
    }

    /** @return String */
    public String getVersion() {
        return (String) getProperty("Version");
    }

    /** Version Property
     * @param newVersion new value for Version
     * @throws DelphiException
     */
    public void setVersion(String newVersion) throws DelphiException
    {
        this.setProperty("Version", newVersion);
    }

//*** CollectedSoftwareFeatures CIM_CollectedSoftwareFeatures
    
    /**
     * Method getCollectedSoftwareFeatures.
     * @param propertys
     * @return CollectedSoftwareFeatures[]
     * @throws DelphiException
     */
    public CollectedSoftwareFeatures[] getCollectedSoftwareFeatures(SortProperty[] propertys) throws DelphiException {
		// Walks CIM_CollectedSoftwareFeatures with this bean in the Member role. The two flags are
		// passed through to the base class unchanged.
		DataBean[] beans 
			= super.getAssociations("CIM_CollectedSoftwareFeatures", "Member", 
									propertys, true, false);
		
		// The base class returns plain DataBean[]. Each element is cast, so a bean of another
		// class raises ClassCastException here. An empty result gives an empty array.
		CollectedSoftwareFeatures[] rvals = new CollectedSoftwareFeatures[beans.length];
		for (int i = 0; i < beans.length; i++) {
			rvals[i] = (CollectedSoftwareFeatures)beans[i];
		}
		return rvals;
    }

	/**
	 * Method getInstancesByCollectedSoftwareFeatures.
	 * @param propertys
	 * @return InstalledProduct[]
	 * @throws DelphiException
	 */
	public InstalledProduct[] getInstancesByCollectedSoftwareFeatures(SortProperty[] propertys) throws DelphiException {
		// Returns the beans at the other end of the association, cast to InstalledProduct. The
		// null argument is passed straight to the base lookup.
		DataBean[] beans 
			= super.getInstancesBy("CIM_CollectedSoftwareFeatures", "Member", 
									propertys, true, null);
		
		InstalledProduct[] rvals = new InstalledProduct[beans.length];
		for (int i = 0; i < beans.length; i++) {
			rvals[i] = (InstalledProduct)beans[i];
		}
		return rvals;
	}

	/**
	 * Method addInstanceByCollectedSoftwareFeatures.
	 * @param byParent
	 * @return CollectedSoftwareFeatures
	 * @throws DelphiException
	 */
	public CollectedSoftwareFeatures addInstanceByCollectedSoftwareFeatures(InstalledProduct byParent) throws DelphiException {
		// Links this feature as Member under byParent. The returned association bean is cast to
		// CollectedSoftwareFeatures.
		DataBean beans = super.addInstanceBy("CIM_CollectedSoftwareFeatures", "Member", byParent);
		
		return (CollectedSoftwareFeatures)beans;
	}

}
