package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

/**
 * <P>The Product class represents the attributes of a product, identified by
 * its IdentifyingNumber, Name, Vendor and Version.
 * Derived from: CIM_Product
 *
 */
public class Product extends ManagedElement {

    
    /**
     * <P>Constructor method.</P>
     * @param  upcast [Delphi] 
     */
    public Product (Delphi upcast) {
        // The CIM class name is fixed here. Subclasses use the protected constructor to supply
        // their own.
        this("CIM_Product", upcast);
    }
    
    /**
     * <P>Constructor method without a Delphi instance.</P>
     */
    public Product () {
        // Passes a null Delphi, so the bean is created without one.
        this("CIM_Product", null);
    }
    
    /**
     * <P>Constructor method.</P>
     * @param  className [String] 
     * @param  upcast [Delphi] 
     */
    protected Product(String className, Delphi upcast) {
        super(className, upcast);

        // Set key properties for "Product"
        keyNames.add("IdentifyingNumber");
        keyNames.add("Name");
        keyNames.add("Vendor");
        keyNames.add("Version");
        
        // Set initialization complete flag
        keyNamesInitialized = true;
        
        // Set bean version
        m_BeanVersion = "0.49";
    }
    /**
     * <P>Property[ESMClassName]: Obtain the value of the "ESMClassName" 
     * attribute of the "Product" object.</P>
     * @return java.lang.String
     */
    public String getESMClassName() {
        String propertyValue = (String)getProperty("ESMClassName");
        return propertyValue;
    }
    
    /**
     * <P>Property[ESMClassName]: Assign the value to the "ESMClassName" 
     * attribute of the "Product" object.</P>
     * @param  eSMClassName [java.lang.String]
     * @exception DelphiException
     */
    public void setESMClassName(String eSMClassName) throws DelphiException {
        setProperty("ESMClassName", eSMClassName);
    }
    
    /**
     * <P>Property[ESMObjectPath]: Obtain the value of the "ESMObjectPath" 
     * attribute of the "Product" object.</P>
     * @return java.lang.String
     */
    public String getESMObjectPath() {
        String propertyValue = (String)getProperty("ESMObjectPath");
        return propertyValue;
    }
    
    /**
     * <P>Property[ESMObjectPath]: Assign the value to the "ESMObjectPath" 
     * attribute of the "Product" object.</P>
     * @param  eSMObjectPath [java.lang.String]
     * @exception DelphiException
     */
    public void setESMObjectPath(String eSMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", eSMObjectPath);
    }
    
    /**
     * <P>Property[IdentifyingNumber]: Obtain the value of the "IdentifyingNumber" 
     * attribute of the "Product" object.</P>
     * <P> Commonly used for the serial or other identifying number.</P>
     * @return java.lang.String
     */
    public String getIdentifyingNumber() {
        String propertyValue = (String)getProperty("IdentifyingNumber");
        return propertyValue;
    }
    
    /**
     * <P>Property[IdentifyingNumber]: Assign the value to the "IdentifyingNumber" 
     * attribute of the "Product" object.</P>
     * <P> Commonly used for the serial or other identifying number.</P>
     * @param  identifyingNumber [java.lang.String]
     * @exception DelphiException
     */
    public void setIdentifyingNumber(String identifyingNumber) throws DelphiException {
        setProperty("IdentifyingNumber", identifyingNumber);
    }
    
    /**
     * <P>Property[Name]: Obtain the value of the "Name" 
     * attribute of the "Product" object.</P>
     * <P> Product name.</P>
     * @return java.lang.String
     */
    public String getName() {
        String propertyValue = (String)getProperty("Name");
        return propertyValue;
    }
    
    /**
     * <P>Property[Name]: Assign the value to the "Name" 
     * attribute of the "Product" object.</P>
     * <P> Product name.</P>
     * @param  name [java.lang.String]
     * @exception DelphiException
     */
    public void setName(String name) throws DelphiException {
        setProperty("Name", name);
    }
    
    /**
     * <P>Property[SKUNumber]: Obtain the value of the "SKUNumber" 
     * attribute of the "Product" object.</P>
     * <P> Stock Keeping Unit (SKU) number for the Product.</P>
     * @return java.lang.String
     */
    public String getSKUNumber() {
        String propertyValue = (String)getProperty("SKUNumber");
        return propertyValue;
    }
    
    /**
     * <P>Property[SKUNumber]: Assign the value to the "SKUNumber" 
     * attribute of the "Product" object.</P>
     * <P> Stock Keeping Unit (SKU) number for the Product.</P>
     * @param  sKUNumber [java.lang.String]
     * @exception DelphiException
     */
    public void setSKUNumber(String sKUNumber) throws DelphiException {
        setProperty("SKUNumber", sKUNumber);
    }
    
    /**
     * <P>Property[UpdateTime]: Obtain the value of the "UpdateTime" 
     * attribute of the "Product" object.</P>
     * <P> UpdateTime is the Date and Time this object was last updated.</P>
     * @return java.util.Date
     */
    public java.util.Date getUpdateTime() {
        java.util.Date propertyValue = (java.util.Date)getProperty("UpdateTime");
        return propertyValue;
    }
    
    /**
     * <P>Property[UpdateTime]: Assign the value to the "UpdateTime" 
     * attribute of the "Product" object.</P>
     * <P> UpdateTime is the Date and Time this object was last updated.</P>
     * @param  updateTime [java.util.Date]
     * @exception DelphiException
     */
    public void setUpdateTime(java.util.Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }
    
    /**
     * <P>Property[Vendor]: Obtain the value of the "Vendor" 
     * attribute of the "Product" object.</P>
     * <P> Vendor name.</P>
     * @return java.lang.String
     */
    public String getVendor() {
        String propertyValue = (String)getProperty("Vendor");
        return propertyValue;
    }
    
    /**
     * <P>Property[Vendor]: Assign the value to the "Vendor" 
     * attribute of the "Product" object.</P>
     * <P> Vendor name.</P>
     * @param  vendor [java.lang.String]
     * @exception DelphiException
     */
    public void setVendor(String vendor) throws DelphiException {
        setProperty("Vendor", vendor);
    }
    
    /**
     * <P>Property[Version]: Obtain the value of the "Version" 
     * attribute of the "Product" object.</P>
     * <P> Product version.</P>
     * @return java.lang.String
     */
    public String getVersion() {
        String propertyValue = (String)getProperty("Version");
        return propertyValue;
    }
    
    /**
     * <P>Property[Version]: Assign the value to the "Version" 
     * attribute of the "Product" object.</P>
     * <P> Product version.</P>
     * @param  version [java.lang.String]
     * @exception DelphiException
     */
    public void setVersion(String version) throws DelphiException {
        setProperty("Version", version);
    }
    
    /**
     * <P>Property[WarrantyDuration]: Obtain the value of the "WarrantyDuration" 
     * attribute of the "Product" object.</P>
     * <P> The warranty duration term.</P>
     * @return java.lang.Long
     */
    public Long getWarrantyDuration() {
        Long propertyValue = (Long)getProperty("WarrantyDuration");
        return propertyValue;
    }
    
    /**
     * <P>Property[WarrantyDuration]: Assign the value to the "WarrantyDuration" 
     * attribute of the "Product" object.</P>
     * <P> The warranty duration term.</P>
     * @param  warrantyDuration [java.lang.Long]
     * @exception DelphiException
     */
    public void setWarrantyDuration(Long warrantyDuration) throws DelphiException {
        setProperty("WarrantyDuration", warrantyDuration);
    }
    
    /**
     * <P>Property[WarrantyStartDate]: Obtain the value of the "WarrantyStartDate" 
     * attribute of the "Product" object.</P>
     * <P> The start date of warranty.</P>
     * @return java.util.Date
     */
    public java.util.Date getWarrantyStartDate() {
        java.util.Date propertyValue = (java.util.Date)getProperty("WarrantyStartDate");
        return propertyValue;
    }
    
    /**
     * <P>Property[WarrantyStartDate]: Assign the value to the "WarrantyStartDate" 
     * attribute of the "Product" object.</P>
     * <P> The start date of warranty.</P>
     * @param  warrantyStartDate [java.util.Date]
     * @exception DelphiException
     */
    public void setWarrantyStartDate(java.util.Date warrantyStartDate) throws DelphiException {
        setProperty("WarrantyStartDate", warrantyStartDate);
    }
    
    // Begin InstalledProductImage class API
    // This class defines a dependency between a Product and one of its Installed
    // Images.
    // Derived from: CIM_InstalledProductImage
    
    /**
     * <P>Procedure[getInstalledProductImage]: Obtain the
     * CIM_InstalledProductImage associations of this object.</P>
     * <P>This class defines a dependency between a Product and one of its
     * Installed Images.</P>
     * @param  propertys [SortProperty[] ] 
     * @return InstalledProductImage[]
     * @exception DelphiException
     */
    public InstalledProductImage[] getInstalledProductImage(SortProperty[] propertys) throws DelphiException {
        // Each returned bean is cast to InstalledProductImage. A bean of any other type makes the
        // cast throw ClassCastException. An empty result gives an empty array, never null,
        // provided getAssociations returns an array.
        DataBean[] dataBeans = super.getAssociations("CIM_InstalledProductImage", "Product", propertys, true, false);
        InstalledProductImage[] dataObjs = new InstalledProductImage[dataBeans.length];
        for (int ii = 0; ii < dataBeans.length; ++ii) {
            dataObjs[ii] = (InstalledProductImage)dataBeans[ii];
        }
        return dataObjs;
    }
      
    /**
     * <P>Procedure[getInstancesByInstalledProductImage]: Obtain the
     * InstalledProduct objects referenced through CIM_InstalledProductImage.</P>
     * <P>This class defines a dependency between a Product and one of its
     * Installed Images.</P>
     * @param  propertys [SortProperty[] ] 
     * @return InstalledProduct[]
     * @exception DelphiException
     */
    public InstalledProduct[] getInstancesByInstalledProductImage(SortProperty[] propertys) throws DelphiException {
        // The output array has the same length and order as the returned beans. Each bean must be
        // an InstalledProduct, or the cast throws ClassCastException.
        DataBean[] dataBeans = super.getInstancesBy("CIM_InstalledProductImage", "Product", propertys, true, null);
        InstalledProduct[] dataObjs = new InstalledProduct[dataBeans.length];
        for (int ii = 0; ii < dataBeans.length; ++ii) {
            dataObjs[ii] = (InstalledProduct)dataBeans[ii];
        }
        return dataObjs;
    }
      
    /**
     * <P>Procedure[addInstanceByInstalledProductImage]: Add the referenced
     * CIM_InstalledProductImage object.</P>
     * <P>This class defines a dependency between a Product and one of its
     * Installed Images.</P>
     * @param  installedProduct [InstalledProduct] 
     * @return InstalledProductImage
     * @exception DelphiException
     */
    public InstalledProductImage addInstanceByInstalledProductImage(InstalledProduct installedProduct) throws DelphiException {        
        // The association class name and the "Product" role string must match those used in the
        // two lookups above, so that added links are found again by them.
        return (InstalledProductImage)super.addInstanceBy("CIM_InstalledProductImage", "Product", installedProduct);
    }
    // End InstalledProductImage class API
}
