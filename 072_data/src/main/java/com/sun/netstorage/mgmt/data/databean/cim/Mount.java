package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A dependency relationship between a FileSystem and a parent Directory that is
 * responsible for the file contents contained by a FileSystem.
 */
public class Mount extends Dependency
{
    //========================================================================
    //========================================================================
    /**
     * Constructor
     * @param delphi the Delphi instance this databean uses
     */
    public Mount(Delphi delphi)
    {
        // Binds this bean to the CIM_Mount class name; subclasses pass their own name through the
        // protected constructor instead.
        this("CIM_Mount", delphi);
    }

    /**
     * Constructor
     */
    public Mount ()
    {
        // Builds the bean with no Delphi instance, passing null for the Delphi argument.
        this("CIM_Mount", null);
    }

    /**
     * Constructor
     * @param classname specify the classname this databean is representing
     * @param bean the Delphi instance this databean uses
     */
    protected Mount(String classname, Delphi bean)
    {
        super(classname, bean);
        // Antecedent and Dependent together form the key of a Mount, so both must be set to
        // identify one instance.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        // Marks the key list complete after the two association ends are added; further keyNames
        // additions here would come after this flag is set.
        keyNamesInitialized = true;

        // The bean version is assigned after the super call, so this value replaces any version
        // the parent constructor set.
        m_BeanVersion = "0.49";
    }
    //========================================================================
    //========================================================================

    public String getESMClassName()
    {
        return ((String)getProperty("ESMClassName"));
    }
    public void setESMClassName(String val) throws DelphiException
    {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath()
    {
        return ((String)getProperty("ESMObjectPath"));
    }
    public void setESMObjectPath(String val) throws DelphiException
    {
        setProperty("ESMObjectPath", val);
    }

    public Date getUpdateTime()
    {
        return ((Date)getProperty("UpdateTime"));
    }
    public void setUpdateTime(Date val) throws DelphiException
    {
        setProperty("UpdateTime", val);
    }

    /**
     * The root of the FileSystem mounted
     */
    public Object getAntecedent()
    {
        // Declared to return Object, but the cast means a stored value that is not a Directory
        // fails with ClassCastException.
        return ((Directory) getProperty("Antecedent"));
    }
    /**
     * The root of the FileSystem mounted
     */
    public void setAntecedent(Directory val)
    {
        // Unlike the other setters this one declares no DelphiException, so setProperty must not
        // throw a checked DelphiException here.
        setProperty("Antecedent", val);
    }

    /**
     * A FileSystem that is dependent on a parent Directory
     */
    public Object getDependent()
    {
        // Declared to return Object, but the cast means a stored value that is not a FileSystem
        // fails with ClassCastException.
        return ((FileSystem) getProperty("Dependent"));
    }
    /**
     * A FileSystem that is dependent on a parent Directory
     */
    public void setDependent(FileSystem val)
    {
        setProperty("Dependent", val);
    }
//==============================================================================
}
