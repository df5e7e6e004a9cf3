package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A Java bean class representing a collection (just a class) of various manageable entities as all
 * their properties, associations, methods are logically grouped into this particular instance.
 */
public class HostingCS extends Dependency {

    /**
     * Constructor.
     *
     * @param delphi Delphi instance
     */
    public HostingCS(Delphi delphi) {
        // Binds this bean to the CIM_HostingCS class.
        this("CIM_HostingCS", delphi);
    }

    /**
     * Constructor.
     *
     */
    public HostingCS() {
        this("CIM_HostingCS", null);
    }

    /**
     * Constructor (protected).
     *
     * @param namespace String
     * @param delphi Delphi instance
     */
    protected HostingCS(String namespace, Delphi delphi) {

        super(namespace, delphi);

        // Both endpoint references form the key, so each one must be set for the instance to be
        // identified.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");

        keyNamesInitialized = true;

        // Assigned after super() so that it overrides any version set higher up.
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getESMClassName() {

        return (String)getProperty("ESMClassName");

    }

    /**
     * Sets the property 'ESMClassName'.
     *
     * @param ESMClassName String
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {

        setProperty("ESMClassName", ESMClassName);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getESMObjectPath() {

        return (String)getProperty("ESMObjectPath");

    }

    /**
     * Sets the property 'ESMObjectPath'.
     *
     * @param ESMObjectPath String
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {

        setProperty("ESMObjectPath", ESMObjectPath);

    }

    /**
     * Gets the property value.
     *
     * @return Date
     */
    public Date getUpdateTime() {

        return (Date)getProperty("UpdateTime");

    }

    /**
     * Sets the property 'UpdateTime'.
     *
     * @param UpdateTime Date
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {

        setProperty("UpdateTime", UpdateTime);

    }

    /**
     * Gets the property value.
     *
     * @return ComputerSystem
     */
    public Object getAntecedent() {

        // Here the Antecedent is narrowed to ComputerSystem rather than System, so a stored value
        // of another type throws ClassCastException.
        return (ComputerSystem)getProperty("Antecedent");

    }

    /**
     * Sets the property 'Antecedent'.
     *
     * @param Antecedent ComputerSystem
     */
    public void setAntecedent(ComputerSystem Antecedent) {

        setProperty("Antecedent", Antecedent);

    }

    /**
     * Gets the property value.
     *
     * @return VirtualComputerSystem
     */
    public Object getDependent() {

        // Only a VirtualComputerSystem, or null, survives this cast.
        return (VirtualComputerSystem)getProperty("Dependent");

    }

    /**
     * Sets the property 'Dependent'.
     *
     * @param Dependent VirtualComputerSystem
     */
    public void setDependent(VirtualComputerSystem Dependent) {

        setProperty("Dependent", Dependent);

    }
}
