package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Export;

import java.util.Date;

/**
 * Data bean for the Solaris_NFSExport class. Each property is read and written by its string name
 * through the inherited getProperty and setProperty, so a name here must match the one the model
 * uses exactly or the value is lost.
 */
public class Solaris_NFSExport extends Export
{
    /**
     * Constructor
     */
    public Solaris_NFSExport(Delphi delphi)
    {
        // The class name passed up is the name the bean is stored and looked up under, so a
        // subclass must use the protected constructor to give its own name.
        this("Solaris_NFSExport", delphi);
    }

    /**
     * Constructor without a Delphi instance.
     */
    public Solaris_NFSExport()
    {
        // With no Delphi instance the bean is built with a null one, so any operation that needs
        // Delphi has to get it another way.
        this("Solaris_NFSExport", null);
    }

    /**
     * This adds no key names of its own, so the keys are exactly those set up by Export.
     */
    protected Solaris_NFSExport(String className, Delphi delphi)
    {
        super(className, delphi);

        // Marks the key list as complete once the superclass constructor has run; any key added
        // after this point would come too late.
        keyNamesInitialized = true;

        // Version tag of this bean, kept the same as the other beans in this package.
        m_BeanVersion = "0.49";
    }

    /**
     * @return Boolean The AclOk property of this bean.
     */
    public Boolean getAclOk()
    {
        // The cast throws ClassCastException if something else was stored under "AclOk"; a
        // property that was never set comes back null.
        return (Boolean)getProperty("AclOk");
    }

    /**
     * Set the AclOk property of this bean.
     * @param value the AclOk value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setAclOk(Boolean value) throws DelphiException
    {
        setProperty("AclOk", value);
    }

    /**
     * @return Long The AnonUid property of this bean.
     */
    public Long getAnonUid()
    {
        // Returns a boxed Long, so an unset value is null rather than zero and callers must check
        // before unboxing.
        return (Long)getProperty("AnonUid");
    }

    /**
     * Set the AnonUid property of this bean.
     * @param value the AnonUid value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setAnonUid(Long value) throws DelphiException
    {
        setProperty("AnonUid", value);
    }

    /**
     * @return String The Description property of this bean.
     */
    public String getDescription()
    {
        return (String)getProperty("Description");
    }

    /**
     * Set the Description property of this bean.
     * @param value the Description value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setDescription(String value) throws DelphiException
    {
        setProperty("Description", value);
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
     * @return String The IndexFile property of this bean.
     */
    public String getIndexFile()
    {
        return (String)getProperty("IndexFile");
    }

    /**
     * Set the IndexFile property of this bean.
     * @param value the IndexFile value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setIndexFile(String value) throws DelphiException
    {
        setProperty("IndexFile", value);
    }

    /**
     * @return Boolean The NoSub property of this bean.
     */
    public Boolean getNoSub()
    {
        return (Boolean)getProperty("NoSub");
    }

    /**
     * Set the NoSub property of this bean.
     * @param value the NoSub value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setNoSub(Boolean value) throws DelphiException
    {
        setProperty("NoSub", value);
    }

    /**
     * @return Boolean The NoSuid property of this bean.
     */
    public Boolean getNoSuid()
    {
        return (Boolean)getProperty("NoSuid");
    }

    /**
     * Set the NoSuid property of this bean.
     * @param value the NoSuid value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setNoSuid(Boolean value) throws DelphiException
    {
        setProperty("NoSuid", value);
    }

    /**
     * @return Boolean The Public property of this bean.
     */
    public Boolean getPublic()
    {
        return (Boolean)getProperty("Public");
    }

    /**
     * Set the Public property of this bean.
     * @param value the Public value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setPublic(Boolean value) throws DelphiException
    {
        setProperty("Public", value);
    }

    /**
     * @return String[] The ROAccessList property of this bean.
     */
    public String[] getROAccessList()
    {
        // Arrays are stored and returned as they are, so changing the returned array may change
        // the bean's value.
        return (String[])getProperty("ROAccessList");
    }

    /**
     * Set the ROAccessList property of this bean.
     * @param values the ROAccessList value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setROAccessList(String[] values) throws DelphiException
    {
        // The array is passed as it is, with no copy and no check of its entries.
        setProperty("ROAccessList", values);
    }

    /**
     * @return String[] The RWAccessList property of this bean.
     */
    public String[] getRWAccessList()
    {
        return (String[])getProperty("RWAccessList");
    }

    /**
     * Set the RWAccessList property of this bean.
     * @param values the RWAccessList value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setRWAccessList(String[] values) throws DelphiException
    {
        setProperty("RWAccessList", values);
    }

    /**
     * @return Boolean The ReadOnly property of this bean.
     */
    public Boolean getReadOnly()
    {
        return (Boolean)getProperty("ReadOnly");
    }

    /**
     * Set the ReadOnly property of this bean.
     * @param value the ReadOnly value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setReadOnly(Boolean value) throws DelphiException
    {
        setProperty("ReadOnly", value);
    }

    /**
     * @return Boolean The ReadWrite property of this bean.
     */
    public Boolean getReadWrite()
    {
        return (Boolean)getProperty("ReadWrite");
    }

    /**
     * Set the ReadWrite property of this bean.
     * @param value the ReadWrite value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setReadWrite(Boolean value) throws DelphiException
    {
        setProperty("ReadWrite", value);
    }

    /**
     * @return String[] The RootAccessList property of this bean.
     */
    public String[] getRootAccessList()
    {
        return (String[])getProperty("RootAccessList");
    }

    /**
     * Set the RootAccessList property of this bean.
     * @param values the RootAccessList value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setRootAccessList(String[] values) throws DelphiException
    {
        setProperty("RootAccessList", values);
    }

    /**
     * @return String[] The SecurityModes property of this bean.
     */
    public String[] getSecurityModes()
    {
        return (String[])getProperty("SecurityModes");
    }

    /**
     * Set the SecurityModes property of this bean.
     * @param values the SecurityModes value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setSecurityModes(String[] values) throws DelphiException
    {
        setProperty("SecurityModes", values);
    }

    /**
     * @return Boolean The ShareAtBootEntry property of this bean.
     */
    public Boolean getShareAtBootEntry()
    {
        return (Boolean)getProperty("ShareAtBootEntry");
    }

    /**
     * Set the ShareAtBootEntry property of this bean.
     * @param value the ShareAtBootEntry value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setShareAtBootEntry(Boolean value) throws DelphiException
    {
        setProperty("ShareAtBootEntry", value);
    }

    /**
     * @return String The ShareOptions property of this bean.
     */
    public String getShareOptions()
    {
        return (String)getProperty("ShareOptions");
    }

    /**
     * Set the ShareOptions property of this bean.
     * @param value the ShareOptions value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setShareOptions(String value) throws DelphiException
    {
        setProperty("ShareOptions", value);
    }

    /**
     * @return Date The UpdateTime property of this bean.
     */
    public Date getUpdateTime()
    {
        // An unset UpdateTime comes back null.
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
     * @return Long The Window property of this bean.
     */
    public Long getWindow()
    {
        return (Long)getProperty("Window");
    }

    /**
     * Set the Window property of this bean.
     * @param value the Window value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setWindow(Long value) throws DelphiException
    {
        setProperty("Window", value);
    }
}
