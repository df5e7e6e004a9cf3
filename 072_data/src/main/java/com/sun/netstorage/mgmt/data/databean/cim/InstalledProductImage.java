package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *  InstalledProductImage
 *
 *  Version: 0.49
 */
public class InstalledProductImage
    extends BaseDataBean
{

    //
    // Constructors
    //

    /**
     *  InstalledProductImage Constructor
     */
    public InstalledProductImage(Delphi delphi)
    {
        this("CIM_InstalledProductImage", delphi);

    }

    /**
     *  InstalledProductImage Constructor
     */
    public InstalledProductImage()
    {
        this("CIM_InstalledProductImage", null);

    }

    // Constructor to be used by child classes.
    protected InstalledProductImage( String className, Delphi delphi )
    {
        super(className, delphi);

        // Initialize keyNames
        keyNames.add("Collection");
        keyNames.add("Product");
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    //
    // Property access methods
    //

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
     *  Method to get/set Collection.
     */
    public Object getCollection()
    {
        // This casts to InstalledProduct although the method returns Object; a stored value of
        // another type throws ClassCastException.
        return (InstalledProduct)getProperty("Collection");
    }

    public void setCollection(InstalledProduct value)
    {
        setProperty("Collection", value);
    }

    /**
     *  Method to get/set Product.
     */
    public Object getProduct()
    {
        return (Product)getProperty("Product");
    }

    /**
     * Unlike the property setters, this setter declares no DelphiException.
     */
    public void setProduct(Product value)
    {
        setProperty("Product", value);
    }

}
