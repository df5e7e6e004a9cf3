package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 *  InstalledProduct
 *
 *  Version: 0.49
 */
public class InstalledProduct
    extends Collection
{

    //
    // Instance data
    //

    //
    // Property CollectionID: CollectionID is an identifier for this 
    // SoftwareElement for which this InstalledProduct is a 
    // Collection.
    //

    //
    // Property ProductIdentifyingNumber: The product identifying number 
    // provided by the vendor. For the Microsoft WinI installation 
    // package, this field contains the product GUID, which was 
    // created by Microsoft. For other GUID-based package, the GUID 
    // contained in this field is provided by the vendor.
    //

    //
    // Property ProductVendor: The product vendor name.
    //

    //
    // Property ProductVersion: The product version.
    //

    //
    // Property SystemID: SystemID is an identifier for the system on which 
    // this software product resides.
    //

    //
    // Constructors
    //

    /**
     *  InstalledProduct Constructor
     */
    public InstalledProduct(Delphi delphi)
    {
        this("CIM_InstalledProduct", delphi);

    }

    /**
     *  InstalledProduct Constructor
     */
    public InstalledProduct()
    {
        this("CIM_InstalledProduct", null);

    }

    // Constructor to be used by child classes.
    protected InstalledProduct( String className, Delphi delphi )
    {
        super(className, delphi);

        // Initialize keyNames
        keyNames.add("CollectionID");
        keyNames.add("ProductIdentifyingNumber");
        // ProductName is part of the key though the class documents no meaning for it.
        keyNames.add("ProductName");
        keyNames.add("ProductVendor");
        keyNames.add("ProductVersion");
        keyNames.add("SystemID");
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    //
    // Property access methods
    //

    /**
     *  Method to access property CollectionID.
     *  CollectionID is an identifier for this SoftwareElement for 
     *  which this InstalledProduct is a Collection.
     */
    public String getCollectionID()
    {
        return (String)getProperty("CollectionID");
    }

    /**
     *  Method to set property CollectionID.
     */
    public void setCollectionID(String value) throws DelphiException
    {
        setProperty("CollectionID", value);
    }

    /**
     *  Method to access property ESMClassName.
     */
    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    /**
     *  Method to set property ESMClassName.
     */
    public void setESMClassName(String value) throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    /**
     *  Method to access property ESMObjectPath.
     */
    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     *  Method to set property ESMObjectPath.
     */
    public void setESMObjectPath(String value) throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    /**
     *  Method to access property Name.
     */
    public String getName()
    {
        return (String)getProperty("Name");
    }

    /**
     *  Method to set property Name.
     */
    public void setName(String value) throws DelphiException
    {
        setProperty("Name", value);
    }

    /**
     *  Method to access property ProductIdentifyingNumber.
     *  The product identifying number provided by the vendor. For the 
     *  Microsoft WinI installation package, this field contains the 
     *  product GUID, which was created by Microsoft. For other 
     *  GUID-based package, the GUID contained in this field is 
     *  provided by the vendor.
     */
    public String getProductIdentifyingNumber()
    {
        return (String)getProperty("ProductIdentifyingNumber");
    }

    /**
     *  Method to set property ProductIdentifyingNumber.
     */
    public void setProductIdentifyingNumber(String value) throws DelphiException
    {
        setProperty("ProductIdentifyingNumber", value);
    }

    /**
     *  Method to access property ProductName.
     */
    public String getProductName()
    {
        return (String)getProperty("ProductName");
    }

    /**
     *  Method to set property ProductName.
     */
    public void setProductName(String value) throws DelphiException
    {
        setProperty("ProductName", value);
    }

    /**
     *  Method to access property ProductVendor.
     *  The product vendor name.
     */
    public String getProductVendor()
    {
        return (String)getProperty("ProductVendor");
    }

    /**
     *  Method to set property ProductVendor.
     */
    public void setProductVendor(String value) throws DelphiException
    {
        setProperty("ProductVendor", value);
    }

    /**
     *  Method to access property ProductVersion.
     *  The product version.
     */
    public String getProductVersion()
    {
        return (String)getProperty("ProductVersion");
    }

    /**
     *  Method to set property ProductVersion.
     */
    public void setProductVersion(String value) throws DelphiException
    {
        setProperty("ProductVersion", value);
    }

    /**
     *  Method to access property SystemID.
     *  SystemID is an identifier for the system on which this 
     *  software product resides.
     */
    public String getSystemID()
    {
        return (String)getProperty("SystemID");
    }

    /**
     *  Method to set property SystemID.
     */
    public void setSystemID(String value) throws DelphiException
    {
        setProperty("SystemID", value);
    }

    /**
     *  Method to access property UpdateTime.
     */
    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    /**
     *  Method to set property UpdateTime.
     */
    public void setUpdateTime(Date value) throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

    //
    // Non-property methods
    //

    /**
     *  Method to get association CollectedSoftwareElements with role
     *  Collection.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  Software Collection
     *    SoftwareElement (SoftwareElement)
     */
    public CollectedSoftwareElements[] getCollectedSoftwareElements(SortProperty[] sortProperties)
            throws DelphiException
    {

        // The association objects are fetched with this bean in the Collection role; the two
        // boolean flags are passed to the superclass as they stand.
        DataBean[] beans = super.getAssociations(
                "CIM_CollectedSoftwareElements", "Collection", sortProperties, true, false);
        // The array is copied element by element because the superclass returns DataBean[], which
        // cannot be cast to the subtype array; an empty result gives an empty array, and a bean of
        // another type throws ClassCastException.
        CollectedSoftwareElements[] values =
            new CollectedSoftwareElements[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (CollectedSoftwareElements)beans[i];
        }
        return values;

    }

    /**
     *  Method to get instances from CollectedSoftwareElements with role Collection.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  Software Collection
     *    SoftwareElement (SoftwareElement)
     */
    public SoftwareElement[] getInstancesByCollectedSoftwareElements(SortProperty[] sortProperties)
            throws DelphiException
    {

        // Unlike getCollectedSoftwareElements, this returns the SoftwareElement beans at the far
        // end of the association rather than the association objects.
        DataBean[] beans = super.getInstancesBy("CIM_CollectedSoftwareElements",
                "Collection", sortProperties, true, null);
        SoftwareElement[] values =
            new SoftwareElement[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (SoftwareElement)beans[i];
        }
        return values;

    }

    /**
     *  Method to add instance member to the CollectedSoftwareElements.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  Software Collection
     *    SoftwareElement (SoftwareElement)
     */
    public CollectedSoftwareElements addInstanceByCollectedSoftwareElements(
            SoftwareElement member) throws DelphiException
    {
        // This bean takes the Collection role and member the other role; the result is cast, so
        // the superclass must return a CollectedSoftwareElements.
        return (CollectedSoftwareElements)super.addInstanceBy(
                "CIM_CollectedSoftwareElements", "Collection", member);
    }

    /**
     *  Method to get association CollectedSoftwareFeatures with role
     *  Collection.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  Software Collection
     *    SoftwareFeature (SoftwareFeature)
     */
    public CollectedSoftwareFeatures[] getCollectedSoftwareFeatures(SortProperty[] sortProperties)
            throws DelphiException
    {

        // This follows the same pattern as getCollectedSoftwareElements, using the
        // CIM_CollectedSoftwareFeatures association.
        DataBean[] beans = super.getAssociations(
                "CIM_CollectedSoftwareFeatures", "Collection", sortProperties, true, false);
        CollectedSoftwareFeatures[] values =
            new CollectedSoftwareFeatures[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (CollectedSoftwareFeatures)beans[i];
        }
        return values;

    }

    /**
     *  Method to get instances from CollectedSoftwareFeatures with role Collection.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  Software Collection
     *    SoftwareFeature (SoftwareFeature)
     */
    public SoftwareFeature[] getInstancesByCollectedSoftwareFeatures(SortProperty[] sortProperties)
            throws DelphiException
    {

        // This returns the SoftwareFeature instances reached through
        // CIM_CollectedSoftwareFeatures, sorted by sortProperties.
        DataBean[] beans = super.getInstancesBy("CIM_CollectedSoftwareFeatures",
                "Collection", sortProperties, true, null);
        SoftwareFeature[] values =
            new SoftwareFeature[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (SoftwareFeature)beans[i];
        }
        return values;

    }

    /**
     *  Method to add instance member to the CollectedSoftwareFeatures.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  Software Collection
     *    SoftwareFeature (SoftwareFeature)
     */
    public CollectedSoftwareFeatures addInstanceByCollectedSoftwareFeatures(
            SoftwareFeature member) throws DelphiException
    {
        // The new association links this bean in the Collection role to member.
        return (CollectedSoftwareFeatures)super.addInstanceBy(
                "CIM_CollectedSoftwareFeatures", "Collection", member);
    }

    /**
     *  Method to get association InstalledProductImage with role
     *  Collection.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  ProductImages Product
     *    Product (Product)
     */
    public InstalledProductImage[] getInstalledProductImage(SortProperty[] sortProperties)
            throws DelphiException
    {

        // This returns the association objects whose Collection role is this bean; Product is the
        // opposite role.
        DataBean[] beans = super.getAssociations(
                "CIM_InstalledProductImage", "Collection", sortProperties, true, false);
        InstalledProductImage[] values =
            new InstalledProductImage[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (InstalledProductImage)beans[i];
        }
        return values;

    }

    /**
     *  Method to get instances from InstalledProductImage with role Collection.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  ProductImages Product
     *    Product (Product)
     */
    public Product[] getInstancesByInstalledProductImage(SortProperty[] sortProperties)
            throws DelphiException
    {

        // Each returned bean is cast to Product, so instances of another type at the far end cause
        // ClassCastException.
        DataBean[] beans = super.getInstancesBy("CIM_InstalledProductImage",
                "Collection", sortProperties, true, null);
        Product[] values =
            new Product[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (Product)beans[i];
        }
        return values;

    }

    /**
     *  Method to add instance member to the InstalledProductImage.
     *
     *  InstalledProduct
     *    Collection (InstalledProduct)
     *  ProductImages Product
     *    Product (Product)
     */
    public InstalledProductImage addInstanceByInstalledProductImage(
            Product member) throws DelphiException
    {
        // The returned association has this InstalledProduct as Collection and member as Product.
        return (InstalledProductImage)super.addInstanceBy(
                "CIM_InstalledProductImage", "Collection", member);
    }

}
