/*
 * Typed bean for the association pairing an RM_TargetType (Antecedent) with an RM_Scanner
 * (Dependent) that supports it. The link also carries a scan type string and an update time. All
 * accessors go through the inherited named-property store, and the two references are the key.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;

import java.util.Date;

public class RM_ScannerSupportsTarget
    extends Dependency {
    public RM_ScannerSupportsTarget(Delphi dbh) {
        this("StorEdge_RM_ScannerSupportsTarget", dbh);
    }

    public RM_ScannerSupportsTarget() {
        // A null handle is passed to the superclass when no handle is given.
        this("StorEdge_RM_ScannerSupportsTarget", null);
    }

    protected RM_ScannerSupportsTarget(String fqcn, Delphi dbh) {
        super(fqcn, dbh);
        // Registered before keyNamesInitialized is set, so the key list is complete once the flag
        // is true.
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

    public String getScanType() {
        // ScanType is a free String; no check against allowed values is made here.
        return (String) getProperty("ScanType");
    }
    public void setScanType(String val) throws DelphiException {
        setProperty("ScanType", val);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }

    public Object getAntecedent() {
        // Cast to RM_TargetType before being returned as Object, so a stored value of another type
        // raises ClassCastException on read.
        RM_TargetType retVal =
                        (RM_TargetType) getProperty("Antecedent");
        return retVal;
    }
    public void setAntecedent(RM_TargetType value) {
	setProperty("Antecedent", value);
    }
    public Object getDependent() {
        RM_Scanner retVal =
                        (RM_Scanner) getProperty("Dependent");
        return retVal;
    }
    /**
     * The reference setters declare no DelphiException, unlike the attribute setters above.
     */
    public void setDependent(RM_Scanner value) {
	setProperty("Dependent", value);
    }
}
