package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.BasedOn;
import com.sun.netstorage.mgmt.data.databean.cim.StorageExtent;

import java.util.Date;

/**
 * Represents Solaris_VMVolumeBasedOn using the persistence layer.
 */
public class Solaris_VMVolumeBasedOn extends BasedOn {

    /**
     * Public constructor.
     *
     * @param delphi <code>Delphi</code>
     */
    public Solaris_VMVolumeBasedOn(Delphi delphi) {
        this(Solaris_VMVolumeBasedOn.BEANCLASSNAME, delphi);
    }

    /**
     * Public constructor without a persistence layer.
     */
    public Solaris_VMVolumeBasedOn() {
        this(Solaris_VMVolumeBasedOn.BEANCLASSNAME, null);
    }

    /**
     * Protected constructor for subclasses.
     *
     * @param beanName  <code>String</code>
     * @param delphi <code>Delphi</code>
     */
    protected Solaris_VMVolumeBasedOn(String beanName, Delphi delphi) {
        // Antecedent and Dependent together form the key, so one volume and one extent can be
        // linked by at most one stored instance.
        super(beanName, delphi);
        // Key property names that make instances of this class
        // in the persistent store unique.
        keyNames.add(Solaris_VMVolumeBasedOn.ANTECEDENT);
        keyNames.add(Solaris_VMVolumeBasedOn.DEPENDENT);
        // Set only after both keys are added.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getESMClassName() {
        return (String) getProperty(Solaris_VMVolumeBasedOn.ESMCLASSNAME);
    }

    public void setESMClassName(String obj) throws DelphiException {
        setProperty(Solaris_VMVolumeBasedOn.ESMCLASSNAME, obj);
    }

    public String getESMObjectPath() {
        return (String) getProperty(Solaris_VMVolumeBasedOn.ESMOBJECTPATH);
    }

    public void setESMObjectPath(String obj) throws DelphiException {
        setProperty(Solaris_VMVolumeBasedOn.ESMOBJECTPATH, obj);
    }

    public Date getUpdateTime() {
        return (Date) getProperty(Solaris_VMVolumeBasedOn.UPDATETIME);
    }

    public void setUpdateTime(Date obj) throws DelphiException {
        setProperty(Solaris_VMVolumeBasedOn.UPDATETIME, obj);
    }


    /**
     * Get the current antecedent storage extent.
     */
    public Object getAntecedent() {
        // The return type is Object, but the cast still fails with ClassCastException if the
        // stored value is not a StorageExtent.
        return (StorageExtent) getProperty(Solaris_VMVolumeBasedOn.ANTECEDENT);
    }

    /**
     * Set the antecedent of this based on.
     *
     * @param obj The StorageExtent to set as the antecedent
     */
    public void setAntecedent(StorageExtent obj) {
        // Unlike the other setters, this one declares no DelphiException.
        setProperty(Solaris_VMVolumeBasedOn.ANTECEDENT, obj);
    }

    /**
     * Get the current storage volume.
     *
     */
    public Object getDependent() {
        // The cast requires the stored Dependent to be a Solaris_VMStorageVolume; the result is
        // returned as Object.
        return (Solaris_VMStorageVolume) getProperty(Solaris_VMVolumeBasedOn.DEPENDENT);
    }


    /**
     * Set the storage volume in this based on.
     *
     * @param vol The Solaris_VMStorageVolume to set as the dependent.
     */
    public void setDependent(Solaris_VMStorageVolume vol) {
        // Setting the Dependent changes one of the two key parts of this association.
        setProperty(Solaris_VMVolumeBasedOn.DEPENDENT, vol);
    }

    /** Bean class name of this class. */
    protected static final String BEANCLASSNAME =
                "Solaris_VMVolumeBasedOn";

    /** Constant String value for <code>Antecedent</code> property. */
    protected static final String ANTECEDENT = "Antecedent";

    /** Constant String value for <code>Dependent</code> property. */
    protected static final String DEPENDENT = "Dependent";

    /** Constant String value for <code>ESMClassName</code> property. */
    protected static final String ESMCLASSNAME = "ESMClassName";

    /** Constant String value for <code>ESMObjectPath</code> property. */
    protected static final String ESMOBJECTPATH = "ESMObjectPath";

    /** Constant String value for <code>UpdateTime</code> property. */
    protected static final String UPDATETIME = "UpdateTime";

}
