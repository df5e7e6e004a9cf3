package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.StorageExtent;

import java.util.Date;

/**
 * Represents Solaris_VMStateDatabase using the persistence layer.
 */
public class Solaris_VMStateDatabase extends StorageExtent {

    /**
     * Public constructor.
     *
     * @param delphi <code>Delphi</code>
     */
    public Solaris_VMStateDatabase(Delphi delphi) {
        // Delegates to the protected constructor so the bean class name and key setup live in one
        // place; a null Delphi here is passed through unchanged.
        this(Solaris_VMStateDatabase.BEANCLASSNAME, delphi);
    }

    /**
     * Public constructor without a persistence layer.
     */
    public Solaris_VMStateDatabase() {
        // Builds a bean with no persistence layer; the key names are still registered, so the bean
        // can carry a DeviceID before any store is attached.
        this(Solaris_VMStateDatabase.BEANCLASSNAME, null);
    }

    /**
     * Protected constructor for subclasses.
     *
     * @param beanName  <code>String</code>
     * @param delphi <code>Delphi</code>
     */
    protected Solaris_VMStateDatabase(String beanName, Delphi delphi) {
        // The superclass must run first because keyNames and m_BeanVersion are inherited and may
        // be set up by the parent before this class adds its own key.
        super(beanName, delphi);
        // Key property names that make instances of this class
        // in the persistent store unique.
        keyNames.add(Solaris_VMStateDatabase.DEVICEID);
        // Marks the key list as complete once DeviceID is added; setting it before the add would
        // let the key list be read without DeviceID.
        keyNamesInitialized = true;
        // Every bean class in this package sets the same version string, so a change here should
        // be matched in the sibling classes.
        m_BeanVersion = "0.49";
    }

    public Boolean getActive() {
        // The cast assumes the stored value is a Boolean; a value of another type under this name
        // throws ClassCastException, and an unset property returns null rather than false.
        return (Boolean) getProperty(Solaris_VMStateDatabase.ACTIVE);
    }

    public void setActive(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.ACTIVE, obj);
    }

    public Boolean getDataBlockErrors() {
         return (Boolean) getProperty(
                Solaris_VMStateDatabase.DATABLOCKERRORS);
    }

    public void setDataBlockErrors(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.DATABLOCKERRORS, obj);
    }

    public String getDeviceID() {
        // DeviceID is the only key added by this class, so two instances with the same DeviceID
        // are taken as the same stored record.
        return (String) getProperty(Solaris_VMStateDatabase.DEVICEID);
    }

    public void setDeviceID(String obj) throws DelphiException {
        // Changing DeviceID changes the key that identifies this instance in the persistent store.
        setProperty(Solaris_VMStateDatabase.DEVICEID, obj);
    }

    public String getESMClassName() {
        return (String) getProperty(Solaris_VMStateDatabase.ESMCLASSNAME);
    }

    public void setESMClassName(String obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.ESMCLASSNAME, obj);
    }

    public String getESMObjectPath() {
        return (String) getProperty(Solaris_VMStateDatabase.ESMOBJECTPATH);
    }

    public void setESMObjectPath(String obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.ESMOBJECTPATH, obj);
    }

    public Boolean getFormatErrors() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.FORMATERRORS);
    }

    public void setFormatErrors(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.FORMATERRORS, obj);
    }

    public Boolean getInConf() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.INCONF);
    }

    public void setInConf(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.INCONF, obj);
    }

    public Boolean getInKernel() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.INKERNEL);
    }

    public void setInKernel(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.INKERNEL, obj);
    }

    public Boolean getLocatorRead() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.LOCATORREAD);
    }

    public void setLocatorRead(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.LOCATORREAD, obj);
    }

    public Boolean getMaster() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.MASTER);
    }

    public void setMaster(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.MASTER, obj);
    }

    public Boolean getMasterBlockErrors() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.MASTERBLOCKERRORS);
    }

    public void setMasterBlockErrors(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.MASTERBLOCKERRORS, obj);
    }

    /**
     * NumReplicas is held as a Long object, so callers must handle null before unboxing.
     */
    public Long getNumReplicas() {
         return (Long) getProperty(
            Solaris_VMStateDatabase.NUMREPLICAS);
    }

    public void setNumReplicas(Long obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.NUMREPLICAS, obj);
    }

    public Boolean getReadErrors() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.READERRORS);
    }

    public void setReadErrors(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.READERRORS, obj);
    }

    public Boolean getTooSmall() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.TOOSMALL);
    }

    public void setTooSmall(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.TOOSMALL, obj);
    }

    public Boolean getUpToDate() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.UPTODATE);
    }

    public void setUpToDate(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.UPTODATE, obj);
    }

    public Date getUpdateTime() {
        // The returned Date comes straight from getProperty, and the caller gets whatever object
        // is stored there.
        return (Date) getProperty(Solaris_VMStateDatabase.UPDATETIME);
    }

    public void setUpdateTime(Date obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.UPDATETIME, obj);
    }

    public Boolean getWasActive() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.WASACTIVE);
    }

    public void setWasActive(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.WASACTIVE, obj);
    }

    public Boolean getWriteErrors() {
         return (Boolean) getProperty(
            Solaris_VMStateDatabase.WRITEERRORS);
    }

    public void setWriteErrors(Boolean obj) throws DelphiException {
        setProperty(Solaris_VMStateDatabase.WRITEERRORS, obj);
    }


    /** Bean class name of this class. */
    protected static final String BEANCLASSNAME = "Solaris_VMStateDatabase";

    /** Constant String value for <code>Active</code> property. */
    protected static final String ACTIVE = "Active";

    /** Constant String value for <code>DataBlockErrors</code> property. */
    protected static final String DATABLOCKERRORS = "DataBlockErrors";

    /** Constant String value for <code>DeviceID</code> property. */
    protected static final String DEVICEID = "DeviceID";

    /** Constant String value for <code>ESMClassName</code> property. */
    protected static final String ESMCLASSNAME = "ESMClassName";

    /** Constant String value for <code>ESMObjectPath</code> property. */
    protected static final String ESMOBJECTPATH = "ESMObjectPath";

    /** Constant String value for <code>FormatErrors</code> property. */
    protected static final String FORMATERRORS = "FormatErrors";

    /** Constant String value for <code>InConf</code> property. */
    protected static final String INCONF = "InConf";

    /** Constant String value for <code>InKernel</code> property. */
    protected static final String INKERNEL = "InKernel";

    /** Constant String value for <code>LocatorRead</code> property. */
    protected static final String LOCATORREAD = "LocatorRead";

    /** Constant String value for <code>Master</code> property. */
    protected static final String MASTER = "Master";

    /** Constant String value for <code>MasterBlockErrors</code> property. */
    protected static final String MASTERBLOCKERRORS = "MasterBlockErrors";

    /** Constant String value for <code>NumReplicas</code> property. */
    protected static final String NUMREPLICAS = "NumReplicas";

    /** Constant String value for <code>ReadErrors</code> property. */
    protected static final String READERRORS = "ReadErrors";

    /** Constant String value for <code>TooSmall</code> property. */
    protected static final String TOOSMALL = "TooSmall";

    /** Constant String value for <code>UpToDate</code> property. */
    protected static final String UPTODATE = "UpToDate";

    /** Constant String value for <code>UpdateTime</code> property. */
    protected static final String UPDATETIME = "UpdateTime";

    /** Constant String value for <code>WasActive</code> property. */
    protected static final String WASACTIVE = "WasActive";

    /** Constant String value for <code>WriteErrors</code> property. */
    protected static final String WRITEERRORS = "WriteErrors";


}
