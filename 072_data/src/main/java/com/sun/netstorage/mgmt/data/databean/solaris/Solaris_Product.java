package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Product;

import java.util.Date;

/**
 * Data bean for the Solaris_Product class, built on Product.
 */
public class Solaris_Product extends Product
{
    /**
     * Constructor
     */
    public Solaris_Product(Delphi delphi)
    {
        // The class name passed up is the name the bean is stored and looked up under.
        this("Solaris_Product", delphi);
    }

    /**
     * Constructor without a Delphi instance.
     */
    public Solaris_Product()
    {
        // Builds the bean with no Delphi instance, using a null one.
        this("Solaris_Product", null);
    }

    /**
     * This adds no key names of its own, so the keys are exactly those set up by Product.
     */
    protected Solaris_Product(String className, Delphi delphi)
    {
        super(className, delphi);

        // Marks the key list as complete once the superclass constructor has run.
        keyNamesInitialized = true;

        // Version tag of this bean, kept the same as the other beans in this package.
        m_BeanVersion = "0.49";
    }

    /**
     * @return String[] The BackwardCompatible property of this bean.
     */
    public String[] getBackwardCompatible()
    {
        // Returns the stored array itself, or null if it was never set.
        return (String[])getProperty("BackwardCompatible");
    }

    /**
     * Set the BackwardCompatible property of this bean.
     * @param values the BackwardCompatible value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setBackwardCompatible(String[] values) throws DelphiException
    {
        setProperty("BackwardCompatible", values);
    }

    /**
     * @return String The DisplayedName property of this bean.
     */
    public String getDisplayedName()
    {
        return (String)getProperty("DisplayedName");
    }

    /**
     * Set the DisplayedName property of this bean.
     * @param value the DisplayedName value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setDisplayedName(String value) throws DelphiException
    {
        setProperty("DisplayedName", value);
    }

    /**
     * @return String The ESMClassName property of this bean.
     */
    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the ESMClassName property of this bean.
     * @param value the ESMClassName value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setESMClassName(String value) throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    /**
     * @return String The ESMObjectPath property of this bean.
     */
    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Set the ESMObjectPath property of this bean.
     * @param value the ESMObjectPath value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setESMObjectPath(String value) throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    /**
     * @return String The InstalledLocation property of this bean.
     */
    public String getInstalledLocation()
    {
        return (String)getProperty("InstalledLocation");
    }

    /**
     * Set the InstalledLocation property of this bean.
     * @param value the InstalledLocation value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setInstalledLocation(String value) throws DelphiException
    {
        setProperty("InstalledLocation", value);
    }

    /**
     * @return Long The InstanceNumber property of this bean.
     */
    public Long getInstanceNumber()
    {
        // Returns a boxed Long, so an unset value is null.
        return (Long)getProperty("InstanceNumber");
    }

    /**
     * Set the InstanceNumber property of this bean.
     * @param value the InstanceNumber value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setInstanceNumber(Long value) throws DelphiException
    {
        setProperty("InstanceNumber", value);
    }

    /**
     * @return String[] The Keys property of this bean.
     */
    public String[] getKeys()
    {
        // Keys and Values are separate arrays. Nothing here makes their lengths match or keeps
        // their entries lined up by index.
        return (String[])getProperty("Keys");
    }

    /**
     * Set the Keys property of this bean.
     * @param values the Keys value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setKeys(String[] values) throws DelphiException
    {
        setProperty("Keys", values);
    }

    /**
     * @return String The ParentID property of this bean.
     */
    public String getParentID()
    {
        return (String)getProperty("ParentID");
    }

    /**
     * Set the ParentID property of this bean.
     * @param value the ParentID value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setParentID(String value) throws DelphiException
    {
        setProperty("ParentID", value);
    }

    /**
     * @return String The UninstalledLocation property of this bean.
     */
    public String getUninstalledLocation()
    {
        return (String)getProperty("UninstalledLocation");
    }

    /**
     * Set the UninstalledLocation property of this bean.
     * @param value the UninstalledLocation value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setUninstalledLocation(String value) throws DelphiException
    {
        setProperty("UninstalledLocation", value);
    }

    /**
     * @return Date The UpdateTime property of this bean.
     */
    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * Set the UpdateTime property of this bean.
     * @param theDate the UpdateTime value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setUpdateTime(Date theDate) throws DelphiException
    {
        setProperty("UpdateTime", theDate);
    }

    /**
     * @return String[] The Values property of this bean.
     */
    public String[] getValues()
    {
        return (String[])getProperty("Values");
    }

    /**
     * Set the Values property of this bean.
     * @param values the Values value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setValues(String[] values) throws DelphiException
    {
        // The parameter shares its name with the property but is just the new array.
        setProperty("Values", values);
    }
}
