package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A Java bean class representing a collection (just a class) of various manageable entities as all
 * their properties, associations, methods are logically grouped into this particular instance.
 */
public class HostedAccessPoint extends Dependency {

    /**
     * Constructor.
     *
     * @param delphi Delphi instance
     */
    public HostedAccessPoint(Delphi delphi) {
        // Binds this bean to the CIM_HostedAccessPoint class; the Delphi instance may be null when
        // the no-argument constructor is used.
        this("CIM_HostedAccessPoint", delphi);
    }

    /**
     * Constructor.
     *
     */
    public HostedAccessPoint() {
        this("CIM_HostedAccessPoint", null);
    }

    /**
     * Constructor (protected).
     *
     * @param namespace String
     * @param delphi Delphi instance
     */
    protected HostedAccessPoint(String namespace, Delphi delphi) {

        super(namespace, delphi);

        // An association is identified by its two endpoint references, so both Antecedent and
        // Dependent must be set for the key to be complete.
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
     * @return System
     */
    public Object getAntecedent() {

        // Declared as returning Object, but the value is cast to System, so a stored value of any
        // other type throws ClassCastException.
        return (System)getProperty("Antecedent");

    }

    /**
     * Sets the property 'Antecedent'.
     *
     * @param Antecedent System
     */
    public void setAntecedent(System Antecedent) {

        setProperty("Antecedent", Antecedent);

    }

    /**
     * Gets the property value.
     *
     * @return ServiceAccessPoint
     */
    public Object getDependent() {

        // The cast to ServiceAccessPoint fails with ClassCastException if a different type was
        // stored under "Dependent".
        return (ServiceAccessPoint)getProperty("Dependent");

    }

    /**
     * Sets the property 'Dependent'.
     *
     * @param Dependent ServiceAccessPoint
     */
    public void setDependent(ServiceAccessPoint Dependent) {

        setProperty("Dependent", Dependent);

    }
}
