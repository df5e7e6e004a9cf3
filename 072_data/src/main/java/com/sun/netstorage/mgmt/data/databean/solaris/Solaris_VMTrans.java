package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Represents Solaris_VMTrans using the persistence layer.
 */
public class Solaris_VMTrans extends LogicalElement {

    /**
     * Public constructor.
     *
     * @param delphi <code>Delphi</code>
     */
    public Solaris_VMTrans(Delphi delphi) {
        this(Solaris_VMTrans.BEANCLASSNAME, delphi);
    }

    /**
     * Public constructor without a persistence layer.
     */
    public Solaris_VMTrans() {
        this(Solaris_VMTrans.BEANCLASSNAME, null);
    }

    /**
     * Protected constructor for subclasses.
     *
     * @param beanName  <code>String</code>
     * @param delphi <code>Delphi</code>
     */
    protected Solaris_VMTrans(String beanName, Delphi delphi) {
        // The LogicalElement constructor runs first, then CreationClassName and Name are added to
        // the inherited keys.
        super(beanName, delphi);
        // Key property names that make instances of this class
        // in the persistent store unique.
        keyNames.add(Solaris_VMTrans.CREATIONCLASSNAME);
        // Together, CreationClassName and Name make an instance unique in the store, so both must
        // be set before the bean is stored.
        keyNames.add(Solaris_VMTrans.NAME);
        // Set only after both keys are added, so the key list is complete when the flag is seen.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getCreationClassName() {
        return (String) getProperty(
            Solaris_VMTrans.CREATIONCLASSNAME);
    }

    public void setCreationClassName(String obj) throws DelphiException {
    	// CreationClassName is one of the two keys, so changing it changes which stored record
    	// this bean matches.
    	setProperty(Solaris_VMTrans.CREATIONCLASSNAME, obj);
    }
    
    public String getESMClassName() {
        return (String) getProperty(Solaris_VMTrans.ESMCLASSNAME);
    }

    public void setESMClassName(String obj) throws DelphiException {
        setProperty(Solaris_VMTrans.ESMCLASSNAME, obj);
    }

    public String getESMObjectPath() {
        return (String) getProperty(Solaris_VMTrans.ESMOBJECTPATH);
    }

    public void setESMObjectPath(String obj) throws DelphiException {
        setProperty(Solaris_VMTrans.ESMOBJECTPATH, obj);
    }

    public String getMasterName() {
        return (String) getProperty(Solaris_VMTrans.MASTERNAME);
    }

    public void setMasterName(String obj) throws DelphiException {
        setProperty(Solaris_VMTrans.MASTERNAME, obj);
    }

    public String getMetaDevice() {
        return (String) getProperty(Solaris_VMTrans.METADEVICE);
    }

    public void setMetaDevice(String obj) throws DelphiException {
        setProperty(Solaris_VMTrans.METADEVICE, obj);
    }

    public String getMountPoint() {
        return (String) getProperty(Solaris_VMTrans.MOUNTPOINT);
    }

    public void setMountPoint(String obj) throws DelphiException {
        setProperty(Solaris_VMTrans.MOUNTPOINT, obj);
    }

    public String getName() {
        return (String) getProperty(Solaris_VMTrans.NAME);
    }

    public void setName(String obj) throws DelphiException {
        // Name is the second key, and changing it also changes which stored record this bean
        // matches.
        setProperty(Solaris_VMTrans.NAME, obj);
    }

    public BigInteger getSize() {
        return (BigInteger) getProperty(Solaris_VMTrans.SIZE);
    }

    public void setSize(BigInteger obj) throws DelphiException {
        setProperty(Solaris_VMTrans.SIZE, obj);
    }

    public String getStatus() {
        return (String) getProperty(Solaris_VMTrans.STATUS);
    }

    public String getStatusValue() {
        // Gives null for a status not in StatusMap, including when no status is set.
        return (String) StatusMap.get(getStatus());
    }


    public void setStatus(String obj) throws DelphiException {
        if (obj != null) {
            // Only the six STATUS_ constants of this class are accepted, matched exactly; null is
            // allowed through and clears the status.
            if (!StatusMap.containsKey(obj.toString()))
                throw new InvalidValueException();
        }
        setProperty(Solaris_VMTrans.STATUS, obj);
    }

    public Date getUpdateTime() {
        return (Date) getProperty(Solaris_VMTrans.UPDATETIME);
    }

    public void setUpdateTime(Date obj) throws DelphiException {
        setProperty(Solaris_VMTrans.UPDATETIME, obj);
    }

    /** Bean class name of this class. */
    protected static final String BEANCLASSNAME = "Solaris_VMTrans";

    /** Constant String value for <code>CreationClassName</code> property. */
    protected static final String CREATIONCLASSNAME = "CreationClassName";

    /** Constant String value for <code>ESMClassName</code> property. */
    protected static final String ESMCLASSNAME = "ESMClassName";

    /** Constant String value for <code>ESMObjectPath</code> property. */
    protected static final String ESMOBJECTPATH = "ESMObjectPath";

    /** Constant String value for <code>MasterName</code> property. */
    protected static final String MASTERNAME = "MasterName";

    /** Constant String value for <code>MetaDevice</code> property. */
    protected static final String METADEVICE = "MetaDevice";

    /** Constant String value for <code>MountPoint</code> property. */
    protected static final String MOUNTPOINT = "MountPoint";

    /** Constant String value for <code>Name</code> property. */
    protected static final String NAME = "Name";

    /** Constant String value for <code>Size</code> property. */
    protected static final String SIZE = "Size";

    /** Constant String value for <code>Status</code> property. */
    protected static final String STATUS = "Status";

    /** Constant String Status value for "Attaching". */
    public static final String STATUS_Attaching = "Attaching";

    /** Constant String Status value for "Detached". */
    public static final String STATUS_Detached = "Detached";

    /** Constant String Status value for "Detaching". */
    public static final String STATUS_Detaching = "Detaching";

    /** Constant String Status value for "Error". */
    public static final String STATUS_Error = "Error";

    /** Constant String Status value for "Hard Error". */
    public static final String STATUS_HardError = "Hard Error";

    /** Constant String Status value for "OK". */
    public static final String STATUS_OK = "OK";

    /** Protected map of valid Status values. */
    protected static HashMap StatusMap = new HashMap();

    static {
        // Status values differ from Solaris_VMStripe, because each class holds its own StatusMap,
        // so values valid here such as Detached are rejected there.
        StatusMap.put(STATUS_Attaching, STATUS_Attaching);
        StatusMap.put(STATUS_Detached, STATUS_Detached);
        StatusMap.put(STATUS_Detaching, STATUS_Detaching);
        StatusMap.put(STATUS_Error, STATUS_Error);
        StatusMap.put(STATUS_HardError, STATUS_HardError);
        StatusMap.put(STATUS_OK, STATUS_OK);
    }

    /** Constant String value for <code>UpdateTime</code> property. */
    protected static final String UPDATETIME = "UpdateTime";


}
