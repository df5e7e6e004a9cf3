package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.StorageExtent;
import com.sun.netstorage.mgmt.data.databean.cim.StorageVolume;

import java.util.Date;

/**
 * Represents Solaris_VMStorageVolume using the persistence layer.
 */
public class Solaris_VMStorageVolume extends StorageVolume {

    /**
     * Public constructor.
     *
     * @param delphi <code>Delphi</code>
     */
    public Solaris_VMStorageVolume(Delphi delphi) {
        // Delegates to the protected constructor with this class's bean name so that subclasses
        // can supply their own name instead.
        this(Solaris_VMStorageVolume.BEANCLASSNAME, delphi);
    }

    /**
     * Public constructor without a persistence layer.
     */
    public Solaris_VMStorageVolume() {
        this(Solaris_VMStorageVolume.BEANCLASSNAME, null);
    }

    /**
     * Protected constructor for subclasses.
     *
     * @param beanName  <code>String</code>
     * @param delphi <code>Delphi</code>
     */
    protected Solaris_VMStorageVolume(String beanName, Delphi delphi) {
        // Runs the StorageVolume setup first, then adds DeviceID to the inherited key list.
        super(beanName, delphi);
        // Key property names that make instances of this class
        // in the persistent store unique.
        keyNames.add(Solaris_VMStorageVolume.DEVICEID);
        // The flag is set only after DeviceID has been added, so the key list is complete by the
        // time the flag is seen.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getDeviceID() {
        return (String) getProperty(Solaris_VMStorageVolume.DEVICEID);
    }

    public void setDeviceID(String obj) throws DelphiException {
        setProperty(Solaris_VMStorageVolume.DEVICEID, obj);
    }

    public String getESMClassName() {
        return (String) getProperty(Solaris_VMStorageVolume.ESMCLASSNAME);
    }

    public void setESMClassName(String obj) throws DelphiException {
        setProperty(Solaris_VMStorageVolume.ESMCLASSNAME, obj);
    }

    public String getESMObjectPath() {
        return (String) getProperty(Solaris_VMStorageVolume.ESMOBJECTPATH);
    }

    public void setESMObjectPath(String obj) throws DelphiException {
        setProperty(Solaris_VMStorageVolume.ESMOBJECTPATH, obj);
    }

    public Date getUpdateTime() {
        return (Date) getProperty(Solaris_VMStorageVolume.UPDATETIME);
    }

    public void setUpdateTime(Date obj) throws DelphiException {
        setProperty(Solaris_VMStorageVolume.UPDATETIME, obj);
    }

    // ---- methods to access the associations of the bean.
    // --- methods for the Solaris_VMVolumeBasedOnDependent object
    /**
     * Get the Solaris_VMVolumeBasedOn associations on this StorageVolume.
     *
     * @return <code>Solaris_VMVolumeBasedOn </code> Return the
     *      Solaris_VMVolumeBasedOn for this storage volume .
     * @param propertyArray <code>SortProperty</code> A list of
     *      <code>SortProperty </code> objects.
     * @exception DelphiException If a persistence layer error occurs.
     */
    public Solaris_VMVolumeBasedOn[] getSolaris_VMVolumeBasedOnDependent(
            SortProperty[] propertyArray) throws DelphiException {

        // Asks the superclass for the Solaris_VMVolumeBasedOn association objects in which this
        // volume plays the Dependent role; the two flags are passed unchanged to getAssociations.
        DataBean[] db = super.getAssociations(
                "Solaris_VMVolumeBasedOn", "Dependent", propertyArray,
                true, false);
        // The result is copied into a typed array of the same length, so an empty result gives an
        // empty array rather than null.
        Solaris_VMVolumeBasedOn[] SvL =
                        new Solaris_VMVolumeBasedOn[db.length];
        for (int ctr = 0; ctr < db.length; ctr++) {
            // The cast assumes every bean returned for this association name is a
            // Solaris_VMVolumeBasedOn; any other type throws ClassCastException.
            SvL[ctr] = (Solaris_VMVolumeBasedOn) db[ctr];
        }
        return SvL;
    }

    /**
     * Get the StorageExtent instances associated to this StorageVolume
     * by Solaris_VMVolumeBasedOn.
     *
     * @return <code>StorageExtent</code> Return the
     *      StorageExtent for this association.
     * @param propertyArray <code>SortProperty</code> A list of
     *      <code>SortProperty</code> objects.
     * @exception DelphiException If a persistence layer error occurs.
     */
    public StorageExtent[] getInstancesBySolaris_VMVolumeBasedOnDependent(
                SortProperty[] propertyArray)
                throws DelphiException {

        // Returns the beans at the far end of Solaris_VMVolumeBasedOn from this volume in its
        // Dependent role, sorted by propertyArray.
        DataBean[] db = super.getInstancesBy(
            "Solaris_VMVolumeBasedOn", "Dependent", propertyArray,
             true, null);
        StorageExtent[] SVL = new StorageExtent[db.length];
        for (int ctr = 0; ctr < db.length; ctr++) {
            // Each element must be a StorageExtent or a subclass of it, or the cast throws
            // ClassCastException.
            SVL[ctr] = (StorageExtent) db[ctr];
        }
        return SVL;
    }

    /**
     * Add an association between this StorageVolume and the StorageExtent.
     *
     * @param arch <code>StorageExtent</code> The element to be associated
     *      to this StorageVolume
     * @return <code>Solaris_VMVolumeBasedOn</code> The newly added association.
     * @exception DelphiException If a persistence layer error occurs.
     */
    public Solaris_VMVolumeBasedOn addInstanceBySolaris_VMVolumeBasedOnDependent(
                StorageExtent arch) throws DelphiException {

        // The superclass creates the association with this volume as Dependent and arch as the
        // other end; the cast requires that it builds a Solaris_VMVolumeBasedOn.
        Solaris_VMVolumeBasedOn Sv = (Solaris_VMVolumeBasedOn)
            super.addInstanceBy("Solaris_VMVolumeBasedOn", "Dependent", arch);
        return Sv;
    }

    /** Bean class name of this class. */
    protected static final String BEANCLASSNAME =
                "Solaris_VMStorageVolume";

    /** Constant String value for <code>DeviceID</code> property. */
    protected static final String DEVICEID = "DeviceID";

    /** Constant String value for <code>ESMClassName</code> property. */
    protected static final String ESMCLASSNAME = "ESMClassName";

    /** Constant String value for <code>ESMObjectPath</code> property. */
    protected static final String ESMOBJECTPATH = "ESMObjectPath";

    /** Constant String value for <code>UpdateTime</code> property. */
    protected static final String UPDATETIME = "UpdateTime";


}
