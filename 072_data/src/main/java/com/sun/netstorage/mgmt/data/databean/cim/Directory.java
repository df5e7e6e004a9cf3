package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A DataBean that represents the CIM_Directory class.
 */
public class Directory extends LogicalFile {

    /**
     * Creates a new instance of the Directory class.
     * @param engine The Delphi object to use.
     */
    public Directory(final Delphi engine) {
        // Delegates to the protected constructor so every public path sets the key flag and bean
        // version the same way.
        this("CIM_Directory", engine);
    }

    /**
     * Creates a new instance of the Directory class without a Delphi object.
     */
    public Directory() {
        // A null engine is passed through unchanged; this bean then has no Delphi object to work
        // with.
        this("CIM_Directory", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_Directory.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected Directory(final String className, final Delphi engine) {
        super(className, engine);
        // No key name is added here, so the key list is whatever LogicalFile and its parents put
        // in before this flag is set.
        keyNamesInitialized = true;
        // Each constructor in this chain assigns the version, and this class runs after its
        // parent, so its value is the one left for a Directory.
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the ESMClassName property.
     * @return A String
     */
    public String getESMClassName() {
        return  (String) getProperty("ESMClassName");
    }

    /**
     * Sets the ESMClassName property.
     * @param esmclassname A String
     * @throws DelphiException if the property can't be set.
     */
    public void setESMClassName(final String esmclassname)
        throws DelphiException {
        setProperty("ESMClassName", esmclassname);
    }

    /**
     * Gets the ESMObjectPath property.
     * @return A String
     */
    public String getESMObjectPath() {
        return  (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the ESMObjectPath property.
     * @param esmobjectpath A String
     * @throws DelphiException if the property can't be set.
     */
    public void setESMObjectPath(final String esmobjectpath)
        throws DelphiException {
        setProperty("ESMObjectPath", esmobjectpath);
    }

    /**
     * Gets the UpdateTime property.
     * @return A Date
     */
    public Date getUpdateTime() {
        return  (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the UpdateTime property.
     * @param updatetime A Date
     * @throws DelphiException if the property can't be set.
     */
    public void setUpdateTime(final Date updatetime)
        throws DelphiException {
        setProperty("UpdateTime", updatetime);
    }

}
