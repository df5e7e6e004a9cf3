package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * A DataBean that represents the CIM_DiskDrive class.
 */
public class DiskDrive extends MediaAccessDevice {


    /**
     * Creates a new instance of the DiskDrive class.
     * @param engine The Delphi object to use.
     */
    public DiskDrive(final Delphi engine) {
        // The CIM class name is fixed here; subclasses use the protected constructor to supply
        // their own.
        this("CIM_DiskDrive", engine);
    }

    /**
     * Creates a new instance of the DiskDrive class without a Delphi object.
     */
    public DiskDrive() {
        this("CIM_DiskDrive", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_DiskDrive.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected DiskDrive(final String className, final Delphi engine) {
        // The parent constructor runs first, so any key names it adds are in place before the flag
        // below is set.
        super(className, engine);
        // DiskDrive adds no key of its own; the key list comes entirely from MediaAccessDevice and
        // above.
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
     * Gets the driveindiskgroup association where
     * this bean's key is the Member. The role names are "Member" and "Collection".
     * @param propsToSort the properties to sort by.
     * @return A DriveInDiskGroup[]
     * @throws DelphiException if a data error occurs.
     */
    public DriveInDiskGroup[] getDriveInDiskGroup(final SortProperty[] propsToSort)
        throws DelphiException {
        // "Member" is the role this bean fills, so only DriveInDiskGroup rows whose Member is this
        // drive come back.
        DataBean[] dbb =
                super.getAssociations("CIM_DriveInDiskGroup",
                "Member", propsToSort, true, false);
        // The result array is sized to the base array, so an empty result gives an empty array,
        // not null.
        DriveInDiskGroup dbgb[] = new DriveInDiskGroup[dbb.length];
        for (int i = 0; i < dbb.length; i++) {
            // The cast throws ClassCastException if the engine returns a bean that is not a
            // DriveInDiskGroup.
            dbgb[i] = (DriveInDiskGroup) dbb[i];
        }

        return dbgb;
    }

    /**
     * Gets the diskgroup instance(s) where this bean's key is
     * the Member and the role name is "Collection".
     * @param propsToSort the properties to sort by.
     * @return A DiskGroup[]
     * @throws DelphiException if a data error occurs.
     */
    public DiskGroup[] getInstancesByDriveInDiskGroup(final SortProperty[] propsToSort)
        throws DelphiException {
        // The role passed is this bean's own role, Member; the beans returned fill the other role,
        // Collection.
        DataBean[] dbb =
                super.getInstancesBy("CIM_DriveInDiskGroup",
                "Member", propsToSort, true, null);
        DiskGroup dbgb[] = new DiskGroup[dbb.length];
        for (int i = 0; i < dbb.length; i++) {
            // Every element must be a DiskGroup, or the cast fails at this index.
            dbgb[i] = (DiskGroup) dbb[i];
        }
        return dbgb;
    }

    /**
     * Adds a driveindiskgroup and sets its Member property
     * to this bean and its role name is "Collection".
     * @param key A DiskGroup which is the type of bean to use as the "other" key.
     * @return A DriveInDiskGroup
     * @throws DelphiException if the association can't be added.
     */
    public DriveInDiskGroup addInstanceByDriveInDiskGroup(final DiskGroup key)
        throws DelphiException {
       // The new association gets this drive as Member and the given DiskGroup as Collection.
       return (DriveInDiskGroup)super.addInstanceBy("CIM_DriveInDiskGroup", "Member", key);
    }

}
