/*
 * Typed bean for the association recording that an RM_Scanner (Dependent) is installed on an
 * RM_AgentInfrastructure (Antecedent). Every accessor reads or writes one named property through
 * the inherited getProperty/setProperty store. The public constructors only fix the association
 * class name before delegating to the protected one.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;

import java.util.Date;

public class RM_ScannerInstalledOn
    extends Dependency {
    public RM_ScannerInstalledOn(Delphi dbh) {
        this("StorEdge_RM_ScannerInstalledOn", dbh);
    }

    public RM_ScannerInstalledOn() {
        // No database handle is supplied here; null is passed through to the superclass.
        this("StorEdge_RM_ScannerInstalledOn", null);
    }

    protected RM_ScannerInstalledOn(String fqcn, Delphi dbh) {
        super(fqcn, dbh);
        // Both references are registered as key properties before the flag below marks the key
        // list as complete.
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

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }

    public Object getAntecedent() {
        // The cast makes a stored value of another type fail here with ClassCastException; a
        // missing property comes back as null.
        RM_AgentInfrastructure retVal =
                        (RM_AgentInfrastructure) getProperty("Antecedent");
        return retVal;
    }
    /**
     * Unlike the attribute setters, the reference setters declare no DelphiException.
     */
    public void setAntecedent(RM_AgentInfrastructure value) {
	setProperty("Antecedent", value);
    }
    public Object getDependent() {
        RM_Scanner retVal =
                        (RM_Scanner) getProperty("Dependent");
        return retVal;
    }
    public void setDependent(RM_Scanner value) {
	setProperty("Dependent", value);
    }
}
