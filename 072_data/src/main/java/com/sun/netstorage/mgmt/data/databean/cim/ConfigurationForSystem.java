package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Linking a concrete System to its corresponding SystemConfiguration is
 * made explicit using this association.
 */
public class ConfigurationForSystem extends Dependency {
    /**
     * Create a ConfigurationForSystem in the given Delphi.
     *
     * @param delphi The Delphi in which to create the ConfigurationForSystem.
     */
    public ConfigurationForSystem(final Delphi delphi) {
        this("CIM_ConfigurationForSystem", delphi);
    }

    /**
     * Create a ConfigurationForSystem in the default Delphi.
     */
    public ConfigurationForSystem() {
        this("CIM_ConfigurationForSystem", null);
    }

    /**
     * Create a ConfigurationForSystem in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * ConfigurationForSystem.
     *
     * @param delphi The Delphi in which to create the ConfigurationForSystem.
     * @param className CIM class name.
     */
    protected ConfigurationForSystem(final String className, final Delphi delphi) {
        super(className, delphi);
        // The key is the pair of the System and its SystemConfiguration.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Get the ESMClassName property.
     * Class name for the object. Used in auto-discovery situation
     *
     * @return The ESMClassName property value.
     */
    public String getESMClassName() {
        return ((String)this.getProperty("ESMClassName"));
    }

    /**
     * Set the ESMClassName value.
     * Class name for the object. Used in auto-discovery situation
     *
     * @param ESMClassName The ESMClassName value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {
        this.setProperty("ESMClassName", ESMClassName);
    }

    /**
     * Get the ESMObjectPath property.
     * Object path of the object. Used in auto-discovery situation
     *
     * @return The ESMObjectPath property value.
     */
    public String getESMObjectPath() {
        return ((String)this.getProperty("ESMObjectPath"));
    }

    /**
     * Set the ESMObjectPath value.
     * Object path of the object. Used in auto-discovery situation
     *
     * @param ESMObjectPath The ESMObjectPath value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
        this.setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * Get the UpdateTime property.
     * Timestamp of when the object is last updated.
     *
     * @return The UpdateTime property value.
     */
    public Date getUpdateTime() {
        return ((Date)this.getProperty("UpdateTime"));
    }

    /**
     * Set the UpdateTime value.
     * Timestamp of when the object is last updated.
     *
     * @param UpdateTime The UpdateTime value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        this.setProperty("UpdateTime", UpdateTime);
    }

    /**
     * Get the Antecedent property.
     * Antecedent represents a System.
     *
     * @return The Antecedent property value.
     */
    public Object getAntecedent() {
        // The cast means a stored Antecedent that is not a System throws ClassCastException.
        return ((System)this.getProperty("Antecedent"));
    }

    /**
     * Set the Antecedent value.
     *
     * @param Antecedent The Antecedent value to be set.
     */
    public void setAntecedent(System Antecedent) {
        // The parameter type, System, limits Antecedent to System beans at compile time.
        this.setProperty("Antecedent", Antecedent);
    }

    /**
     * Get the Dependent property.
     * Dependent is the concrete SystemConfiguration that models the specific
     * details of the associated System.
     *
     * @return The Dependent property value.
     */
    public Object getDependent() {
        // The cast means a stored Dependent that is not a SystemConfiguration throws
        // ClassCastException.
        return ((SystemConfiguration)this.getProperty("Dependent"));
    }

    /**
     * Set the Dependent value.
     *
     * @param Dependent The Dependent value to be set.
     */
    public void setDependent(SystemConfiguration Dependent) {
        this.setProperty("Dependent", Dependent);
    }

}
