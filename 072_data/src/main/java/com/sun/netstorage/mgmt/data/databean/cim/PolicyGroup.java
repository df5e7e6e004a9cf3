/*
 * Represents a CIM_PolicyGroup bean keyed by CreationClassName, PolicyGroupName,
 * SystemCreationClassName and SystemName, with typed accessors that pass straight through to the
 * inherited getProperty and setProperty. Unlike PolicyRule, it declares no association methods and
 * its setters check no values.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class PolicyGroup extends PolicySet {

    /**
     * Constructors
     */
    public PolicyGroup(Delphi delphi) {
        // The public constructors fix the class name "CIM_PolicyGroup"; the no-argument one passes
        // a null Delphi.
        this("CIM_PolicyGroup", delphi);
    }

    public PolicyGroup() {
        this("CIM_PolicyGroup", null);
    }

    protected PolicyGroup(String metaModel, Delphi delphi) {
        super(metaModel, delphi);

        // These names are added after super returns, so they follow any keys the PolicySet
        // constructor registered; keyNamesInitialized becomes true only after all four are in.
        keyNames.add("CreationClassName");
        keyNames.add("PolicyGroupName");
        keyNames.add("SystemCreationClassName");
        keyNames.add("SystemName");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Getters / Setters
     */
    public String getCreationClassName() {
        // Getters cast whatever is stored under the name, so a value of the wrong type put there
        // by other code surfaces as ClassCastException at read time.
        return (String) getProperty("CreationClassName");
    }

    public void setCreationClassName(String val)
            throws DelphiException {
        setProperty("CreationClassName", val);
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String val)
            throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String val)
            throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public String getPolicyGroupName() {
        return (String) getProperty("PolicyGroupName");
    }

    public void setPolicyGroupName(String val)
            throws DelphiException {
        setProperty("PolicyGroupName", val);
    }

    public String getSystemCreationClassName() {
        return (String) getProperty("SystemCreationClassName");
    }

    public void setSystemCreationClassName(String val)
            throws DelphiException {
        setProperty("SystemCreationClassName", val);
    }

    public String getSystemName() {
        return (String) getProperty("SystemName");
    }

    public void setSystemName(String val)
            throws DelphiException {
        setProperty("SystemName", val);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date val)
            throws DelphiException {
        setProperty("UpdateTime", val);
    }

}
