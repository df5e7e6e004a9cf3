package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Data bean for the Solaris_NFSMount class, built on Solaris_Mount.
 */
public class Solaris_NFSMount extends Solaris_Mount
{
    /**
     * Constructor
     */
    public Solaris_NFSMount(Delphi delphi)
    {
        // The class name passed up is the name the bean is stored and looked up under.
        this("Solaris_NFSMount", delphi);
    }

    /**
     * Constructor without a Delphi instance.
     */
    public Solaris_NFSMount()
    {
        // Builds the bean with no Delphi instance, using a null one.
        this("Solaris_NFSMount", null);
    }

    /**
     * Subclasses pass their own class name through here so the key setup below still runs for
     * them.
     */
    protected Solaris_NFSMount(String className, Delphi delphi)
    {
        super(className, delphi);
        // Property keyNames
        keyNames.add("Dependent");

        // "Dependent" joins the keys inherited from Solaris_Mount before the list is marked
        // complete.
        keyNamesInitialized = true;

        // Version tag of this bean, kept the same as the other beans in this package.
        m_BeanVersion = "0.49";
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
     * @return String[] The ReplicatedResources property of this bean.
     */
    public String[] getReplicatedResources()
    {
        return (String[])getProperty("ReplicatedResources");
    }

    /**
     * Set the ReplicatedResources property of this bean.
     * @param values the ReplicatedResources value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setReplicatedResources(String[] values) throws DelphiException
    {
        setProperty("ReplicatedResources", values);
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
     * Reference method.
     * @return Object The beanised Solaris_NFS reference to property "Dependent".
     */
    public Object getDependent()
    {
        // The return type is Object, but the cast still throws if the stored value is not a
        // Solaris_NFS.
        return (Solaris_NFS)getProperty("Dependent");
    }

    /**
     * Reference method.
     * @param beanRef the beanised reference to set
     */
    public void setDependent(Solaris_NFS beanRef)
    {
        // This setter declares no DelphiException, unlike the plain property setters.
        setProperty("Dependent", beanRef);
    }
}
