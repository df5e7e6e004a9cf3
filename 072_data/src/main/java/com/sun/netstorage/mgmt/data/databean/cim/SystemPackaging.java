package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * The SystemPackaging relationship represents the containment of System(s) in other System(s)
 */
public class SystemPackaging extends Dependency {

    /**
     * Constructor for creating an instance of this bean from Delphi
     *
     * @param   pDelphi The Delphi to be used
     */
    public SystemPackaging(final Delphi pDelphi) {
        // Passes the CIM class name on to the protected constructor, so key names and bean version
        // are set in one place.
        this("CIM_SystemPackaging", pDelphi);
    }

    /**
     * Constructor for creating an instance
     * Does not associate with Delphi on construction
     */
    public SystemPackaging() {
        // Passes a null Delphi, so the bean is built without being tied to a Delphi.
        this("CIM_SystemPackaging", null);
    }

    /**
     * Constructor for creating an instance with Delphi
     * Should never be directly called. For inheritance only
     *
     * @param   pClassName  The name that identifies the datatype of this bean
     *
     * @param   pDelphi The Delphi to be used
     */
    protected SystemPackaging(final String pClassName, final Delphi pDelphi) {
        super(pClassName, pDelphi);

        // Antecedent and Dependent together form the key of this association; both must be set
        // before the key identifies an instance.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        // Set after the keys are added, so the key list is complete when it is marked as
        // initialized.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Retrieves the esmClassName property
     *
     * @return  String
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Sets the esmClassName property
     *
     * @param   pESMClassName The new ESMClassName for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMClassName(final String pESMClassName) throws DelphiException {
        setProperty("ESMClassName", pESMClassName);
    }

    /**
     * Retrieves the esmObjectPath property
     *
     * @return  String
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the esmObjectPath property
     *
     * @param   pESMObjectPath The new ESMObjectPath for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMObjectPath(final String pESMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", pESMObjectPath);
    }

    /**
     * Retrieves the updateTime property
     *
     * @return  Date
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the updateTime property
     *
     * @param   pUpdateTime The new UpdateTime for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setUpdateTime(final Date pUpdateTime) throws DelphiException {
        setProperty("UpdateTime", pUpdateTime);
    }

    /**
     * Retrieves the antecedent property
     *
     * @return  Object
     */
    public Object getAntecedent() {
        // The cast only checks the stored value; callers still get it typed as Object and must
        // cast again.
        return (PhysicalElement) getProperty("Antecedent");
    }

    /**
     * Sets the antecedent property
     *
     * @param   pAntecedent The new Antecedent for this bean.
     */
    public void setAntecedent(final PhysicalElement pAntecedent) {
            // Unlike the other setters, this one declares no DelphiException, so setProperty here
            // must not throw a checked exception.
            setProperty("Antecedent", pAntecedent);
    }

    /**
     * Retrieves the dependent property
     *
     * @return  Object
     */
    public Object getDependent() {
        // A value stored under Dependent that is not a System makes this cast throw
        // ClassCastException.
        return (System) getProperty("Dependent");
    }

    /**
     * Sets the dependent property
     *
     * @param   pDependent The new Dependent for this bean.
     */
    public void setDependent(final System pDependent) {
            // Declares no checked exception, matching setAntecedent.
            setProperty("Dependent", pDependent);
    }

}
