package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * ConcreteDependency is a concrete dependency between two ManagedElements.
 */
public class ConcreteDependency extends Dependency {
    /**
     * Create a ConcreteDependency in the given Delphi.
     *
     * @param delphi The Delphi in which to create the ConcreteDependency.
     */
    public ConcreteDependency(final Delphi delphi) {
        this("CIM_ConcreteDependency", delphi);
    }

    /**
     * Create a ConcreteDependency in the default Delphi.
     */
    public ConcreteDependency() {
        this("CIM_ConcreteDependency", null);
    }

    /**
     * Create a ConcreteDependency in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * ConcreteDependency.
     *
     * @param delphi The Delphi in which to create the ConcreteDependency.
     * @param className CIM class name.
     */
    protected ConcreteDependency(final String className, final Delphi delphi) {
        super(className, delphi);
        // The two ends of the association, Antecedent and Dependent, together form the key of this
        // bean.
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
     * Antecedent represents the independent ManagedElement in this Dependency
     * relationship. The Cardinality of this property is Unspecified (*) since
     * it can be an abstract ref.
     *
     * @return The Antecedent property value.
     */
    public Object getAntecedent() {
        // The cast to ManagedElement fails at run time if the stored reference is of another type.
        return ((ManagedElement)this.getProperty("Antecedent"));
    }

    /**
     * Set the Antecedent value.
     *
     * @param Antecedent The Antecedent value to be set.
     */
    public void setAntecedent(ManagedElement Antecedent) {
        this.setProperty("Antecedent", Antecedent);
    }

    /**
     * Get the Dependent property.
     * Dependent represents the ManagedElement that is dependant on the
     * Antecedent in this Dependency
     * relationship. The Cardinality of this property is Unspecified (*) since
     * it can be an abstract ref.
     *
     * @return The Dependent property value.
     */
    public Object getDependent() {
        // The cast to ManagedElement fails at run time if the stored reference is of another type.
        return ((ManagedElement)this.getProperty("Dependent"));
    }

    /**
     * Set the Dependent value.
     *
     * @param Dependent The Dependent value to be set.
     */
    public void setDependent(ManagedElement Dependent) {
        this.setProperty("Dependent", Dependent);
    }

}
