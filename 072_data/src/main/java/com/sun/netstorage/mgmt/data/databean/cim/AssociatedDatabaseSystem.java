package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *
 * The class to capture the CIM_AssociatedDatabaseSystem attributes.
 */

public class AssociatedDatabaseSystem extends Dependency {
    /**
     * Creates a new <code>AssociatedDatabaseSystem</code> instance.
     *
     * @param delphi a <code>Delphi</code> value
     */
    public AssociatedDatabaseSystem(Delphi delphi) {
        this("CIM_AssociatedDatabaseSystem", delphi);
    }

    /**
     * No Delphi is attached, so database calls need one supplied later.
     */
    public AssociatedDatabaseSystem() {
        this("CIM_AssociatedDatabaseSystem", null);
    }

    /**
     * Creates a new <code>AssociatedDatabaseSystem</code> instance.
     *
     * @param className a <code>String</code> value
     * @param delphi a <code>Delphi</code> value
     */
    protected AssociatedDatabaseSystem(String className, Delphi delphi) {
        super(className, delphi);
        // Both references form the key, so each database system and database pair has at most one
        // association.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }
    
    /**
     * Get the value of the ESMClassName property.
     *
     * @return the value of the ESMClassName property
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the value of the ESMClassName property.
     *
     * @param esmClassName the value to set
     * @exception DelphiException if a error occurs
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of the ESMObjectPath property.
     *
     * @return the value of the ESMObjectPath property
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Set the value of the ESMObjectPath property.
     *
     * @param esmObjectPath a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * Get the value of the UpdateTime property.
     *
     * @return the value of the UpdateTime property
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * Set the value of the UpdateTime property.
     *
     * @param updateTime the value to set
     * @exception DelphiException if a error occurs
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    /**
     * Get the value of the Antecedent property.
     *
     * @return the value of the Antecedent property
     */
    public Object getAntecedent() {
        // The value must be a DatabaseSystem, or the cast throws ClassCastException; the return
        // type is still Object.
        return (DatabaseSystem)getProperty("Antecedent");
    }

    public void setAntecedent(DatabaseSystem antecedent) {
        setProperty("Antecedent", antecedent);
    }
    
    /**
     * Get the value of the Dependent property.
     *
     * @return the value of the Dependent property
     */
    public Object getDependent() {
        // The value must be a CommonDatabase, or the cast throws ClassCastException.
        return (CommonDatabase)getProperty("Dependent");
    }

    public void setDependent(CommonDatabase dependent) {
        setProperty("Dependent", dependent);
    }
}
