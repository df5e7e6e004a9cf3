/*
 * Typed bean for the association between an RM_Scanner (Antecedent) and an RM_ParameterType
 * (Dependent) that it requires. Besides the two references, the link carries a required parameter
 * count, a target filter string and an update time. Each accessor reads or writes the property
 * named by its string literal in the inherited property store. The scanner sits on the Antecedent
 * side here, the reverse of the installed-on and supports-target associations.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;

import java.util.Date;

public class RM_ScannerRequiresParameterType
    extends Dependency {
    public RM_ScannerRequiresParameterType(Delphi dbh) {
        this("StorEdge_RM_ScannerRequiresParameterType", dbh);
    }

    public RM_ScannerRequiresParameterType() {
        // The no-argument form passes a null handle to the superclass.
        this("StorEdge_RM_ScannerRequiresParameterType", null);
    }

    protected RM_ScannerRequiresParameterType(String fqcn, Delphi dbh) {
        super(fqcn, dbh);
        // Antecedent and Dependent together make up the key; keyNamesInitialized is set only after
        // both are added.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(String val) throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String val) throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public Long getRequiredParameterCount() {
        // The Long cast means the stored value must be a Long or null; an Integer stored under
        // this name would raise ClassCastException here.
        return (Long) getProperty("RequiredParameterCount");
    }
    public void setRequiredParameterCount(Long val) throws DelphiException {
        setProperty("RequiredParameterCount", val);
    }

    public String getTargetFilter() {
        // The filter is kept as an opaque String; nothing in this bean parses or checks it.
        return (String) getProperty("TargetFilter");
    }
    public void setTargetFilter(String val) throws DelphiException {
        setProperty("TargetFilter", val);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }

    public Object getAntecedent() {
        // Declared as Object but cast to RM_Scanner first, so a wrongly typed stored value fails
        // on read rather than later in the caller.
        RM_Scanner retVal =
                        (RM_Scanner) getProperty("Antecedent");
        return retVal;
    }
    public void setAntecedent(RM_Scanner value) {
	setProperty("Antecedent", value);
    }
    public Object getDependent() {
        RM_ParameterType retVal =
                        (RM_ParameterType) getProperty("Dependent");
        return retVal;
    }
    public void setDependent(RM_ParameterType value) {
	setProperty("Dependent", value);
    }
}
