package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A DataBean that represents the CIM_DriveInDiskGroup class.
 */
public class DriveInDiskGroup extends CollectedMSEs {


    /**
     * Creates a new instance of the DriveInDiskGroup class.
     * @param engine The Delphi object to use.
     */
    public DriveInDiskGroup(final Delphi engine) {
        this("CIM_DriveInDiskGroup", engine);
    }

    /**
     * Creates a new instance of the DriveInDiskGroup class without a Delphi object.
     */
    public DriveInDiskGroup() {
        this("CIM_DriveInDiskGroup", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_DriveInDiskGroup.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected DriveInDiskGroup(final String className, final Delphi engine) {
        // Parent keys come first, and Collection and Member are appended in that order.
        super(className, engine);
        // The two role references together form this association's key, so both must be set to
        // identify one link.
        this.keyNames.add("Collection");
        this.keyNames.add("Member");
        keyNamesInitialized = true;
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

    /**
     * Gets the Collection property.
     * @return A DiskGroup
     */
    public Object getCollection() {
        // The cast narrows to DiskGroup but the declared return type is Object, so callers must
        // cast again.
        return  (DiskGroup) getProperty("Collection");
    }

    /**
     * Sets the Collection property.
     * @param collection A DiskGroup
     **/
    public void setCollection(final DiskGroup collection) {
        // This setter declares no DelphiException, unlike the plain property setters.
        setProperty("Collection", collection);
    }

    /**
     * Gets the Member property.
     * @return A DiskDrive
     */
    public Object getMember() {
        // Returns Object although the value is cast to DiskDrive; a stored bean of another type
        // throws here.
        return  (DiskDrive) getProperty("Member");
    }

    /**
     * Sets the Member property.
     * @param member A DiskDrive
     **/
    public void setMember(final DiskDrive member) {
        // Takes only a DiskDrive, so the Member role is restricted to drives at compile time.
        setProperty("Member", member);
    }

}
