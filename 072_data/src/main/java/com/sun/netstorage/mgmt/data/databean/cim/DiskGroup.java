package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * A DataBean that represents the CIM_DiskGroup class.
 */
public class DiskGroup extends CollectionOfMSEs {


    /**
     * Creates a new instance of the DiskGroup class.
     * @param engine The Delphi object to use.
     */
    public DiskGroup(final Delphi engine) {
        this("CIM_DiskGroup", engine);
    }

    /**
     * Creates a new instance of the DiskGroup class without a Delphi object.
     */
    public DiskGroup() {
        this("CIM_DiskGroup", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_DiskGroup.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected DiskGroup(final String className, final Delphi engine) {
        // The parent constructor runs first, so CollectionID is added after any inherited key
        // names.
        super(className, engine);
        // CollectionID is the only key this class adds; a DiskGroup is identified by it together
        // with any inherited keys.
        this.keyNames.add("CollectionID");
        // The flag is set only after the key is added, so the key list is complete once it is
        // true.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the CollectionID property.
     * @return A String
     */
    public String getCollectionID() {
        return  (String) getProperty("CollectionID");
    }

    /**
     * Sets the CollectionID property.
     * @param collectionid A String
     * @throws DelphiException if the property can't be set.
     */
    public void setCollectionID(final String collectionid)
        throws DelphiException {
        setProperty("CollectionID", collectionid);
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
     * this bean's key is the Collection. The role names are "Collection" and "Member".
     * @param propsToSort the properties to sort by.
     * @return A DriveInDiskGroup[]
     * @throws DelphiException if a data error occurs.
     */
    public DriveInDiskGroup[] getDriveInDiskGroup(final SortProperty[] propsToSort)
        throws DelphiException {
        // "Collection" is this bean's role, so only drive links whose Collection is this group are
        // returned.
        DataBean[] dbb =
                super.getAssociations("CIM_DriveInDiskGroup",
                "Collection", propsToSort, true, false);
        // Sized to the result, so no links gives an empty array rather than null.
        DriveInDiskGroup dbgb[] = new DriveInDiskGroup[dbb.length];
        for (int i = 0; i < dbb.length; i++) {
            dbgb[i] = (DriveInDiskGroup) dbb[i];
        }

        return dbgb;
    }

    /**
     * Gets the diskdrive instance(s) where this bean's key is
     * the Collection and the role name is "Member".
     * @param propsToSort the properties to sort by.
     * @return A DiskDrive[]
     * @throws DelphiException if a data error occurs.
     */
    public DiskDrive[] getInstancesByDriveInDiskGroup(final SortProperty[] propsToSort)
        throws DelphiException {
        // Returns the drives on the Member side of the links where this group is the Collection.
        DataBean[] dbb =
                super.getInstancesBy("CIM_DriveInDiskGroup",
                "Collection", propsToSort, true, null);
        DiskDrive dbgb[] = new DiskDrive[dbb.length];
        for (int i = 0; i < dbb.length; i++) {
            // The cast fails with ClassCastException if the engine returns anything other than a
            // DiskDrive.
            dbgb[i] = (DiskDrive) dbb[i];
        }
        return dbgb;
    }

    /**
     * Adds a driveindiskgroup and sets its Collection property
     * to this bean and its role name is "Member".
     * @param key A DiskDrive which is the type of bean to use as the "other" key.
     * @return A DriveInDiskGroup
     * @throws DelphiException if the association can't be added.
     */
    public DriveInDiskGroup addInstanceByDriveInDiskGroup(final DiskDrive key)
        throws DelphiException {
       // This group becomes the Collection and the given drive becomes the Member of the new
       // association.
       return (DriveInDiskGroup)super.addInstanceBy("CIM_DriveInDiskGroup", "Collection", key);
    }

    /**
     * Gets the extentindiskgroup association where
     * this bean's key is the Collection. The role names are "Collection" and "Member".
     * @param propsToSort the properties to sort by.
     * @return A ExtentInDiskGroup[]
     * @throws DelphiException if a data error occurs.
     */
    public ExtentInDiskGroup[] getExtentInDiskGroup(final SortProperty[] propsToSort)
        throws DelphiException {
        // Same pattern as the drive links, but through CIM_ExtentInDiskGroup, with this group in
        // the Collection role.
        DataBean[] dbb =
                super.getAssociations("CIM_ExtentInDiskGroup",
                "Collection", propsToSort, true, false);
        ExtentInDiskGroup dbgb[] = new ExtentInDiskGroup[dbb.length];
        for (int i = 0; i < dbb.length; i++) {
            dbgb[i] = (ExtentInDiskGroup) dbb[i];
        }

        return dbgb;
    }

    /**
     * Gets the storageextent instance(s) where this bean's key is
     * the Collection and the role name is "Member".
     * @param propsToSort the properties to sort by.
     * @return A StorageExtent[]
     * @throws DelphiException if a data error occurs.
     */
    public StorageExtent[] getInstancesByExtentInDiskGroup(final SortProperty[] propsToSort)
        throws DelphiException {
        // Returns the StorageExtent beans on the Member side of the extent links.
        DataBean[] dbb =
                super.getInstancesBy("CIM_ExtentInDiskGroup",
                "Collection", propsToSort, true, null);
        StorageExtent dbgb[] = new StorageExtent[dbb.length];
        for (int i = 0; i < dbb.length; i++) {
            // A StorageExtent subclass passes this cast; any other bean type throws.
            dbgb[i] = (StorageExtent) dbb[i];
        }
        return dbgb;
    }

    /**
     * Adds a extentindiskgroup and sets its Collection property
     * to this bean and its role name is "Member".
     * @param key A StorageExtent which is the type of bean to use as the "other" key.
     * @return A ExtentInDiskGroup
     * @throws DelphiException if the association can't be added.
     */
    public ExtentInDiskGroup addInstanceByExtentInDiskGroup(final StorageExtent key)
        throws DelphiException {
       // This group becomes the Collection and the given extent becomes the Member.
       return (ExtentInDiskGroup)super.addInstanceBy("CIM_ExtentInDiskGroup", "Collection", key);
    }

}
