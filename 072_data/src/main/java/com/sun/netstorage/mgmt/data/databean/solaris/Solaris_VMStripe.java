package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.StorageRedundancyGroup;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Represents Solaris_VMStripe using the persistence layer.
 */
public class Solaris_VMStripe extends StorageRedundancyGroup {

    /**
     * Public constructor.
     *
     * @param delphi <code>Delphi</code>
     */
    public Solaris_VMStripe(Delphi delphi) {
        this(Solaris_VMStripe.BEANCLASSNAME, delphi);
    }

    /**
     * Public constructor without a persistence layer.
     */
    public Solaris_VMStripe() {
        this(Solaris_VMStripe.BEANCLASSNAME, null);
    }

    /**
     * Protected constructor for subclasses.
     *
     * @param beanName  <code>String</code>
     * @param delphi <code>Delphi</code>
     */
    protected Solaris_VMStripe(String beanName, Delphi delphi) {
        // No key names are added here, so the keys come only from StorageRedundancyGroup; the flag
        // is still set to true.
        super(beanName, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getESMClassName() {
        return (String) getProperty(Solaris_VMStripe.ESMCLASSNAME);
    }

    public void setESMClassName(String obj) throws DelphiException {
        setProperty(Solaris_VMStripe.ESMCLASSNAME, obj);
    }

    public String getESMObjectPath() {
        return (String) getProperty(Solaris_VMStripe.ESMOBJECTPATH);
    }

    public void setESMObjectPath(String obj) throws DelphiException {
        setProperty(Solaris_VMStripe.ESMOBJECTPATH, obj);
    }

    public BigInteger getInterlace() {
        return (BigInteger) getProperty(Solaris_VMStripe.INTERLACE);
    }

    public void setInterlace(BigInteger obj) throws DelphiException {
        setProperty(Solaris_VMStripe.INTERLACE, obj);
    }

    public String getMetaDevice() {
        return (String) getProperty(Solaris_VMStripe.METADEVICE);
    }

    public void setMetaDevice(String obj) throws DelphiException {
        setProperty(Solaris_VMStripe.METADEVICE, obj);
    }

    public String getMountPoint() {
        return (String) getProperty(Solaris_VMStripe.MOUNTPOINT);
    }

    public void setMountPoint(String obj) throws DelphiException {
        setProperty(Solaris_VMStripe.MOUNTPOINT, obj);
    }

    public BigInteger getSize() {
        return (BigInteger) getProperty(Solaris_VMStripe.SIZE);
    }

    public void setSize(BigInteger obj) throws DelphiException {
        setProperty(Solaris_VMStripe.SIZE, obj);
    }

    public String getStatus() {
        return (String) getProperty(Solaris_VMStripe.STATUS);
    }

    public String getStatusValue() {
        // Because StatusMap maps each status to itself, this returns the stored status only when
        // it is a known value, and null otherwise or when no status is set.
        return (String) StatusMap.get(getStatus());
    }


    public void setStatus(String obj) throws DelphiException {
        if (obj != null) {
            // Only the five STATUS_ constants pass this check, and the match is case-sensitive,
            // e.g. "ok" is rejected; null skips the check and clears the property.
            if (!StatusMap.containsKey(obj.toString()))
                throw new InvalidValueException();
        }
        setProperty(Solaris_VMStripe.STATUS, obj);
    }

    public String[] getStripeComponents() {
        // The returned array is cast directly from the stored value.
        return (String[]) getProperty(
            Solaris_VMStripe.STRIPECOMPONENTS);
    }

    public void setStripeComponents(String[] obj) throws DelphiException {
        setProperty(Solaris_VMStripe.STRIPECOMPONENTS, obj);
    }

    public Date getUpdateTime() {
        return (Date) getProperty(Solaris_VMStripe.UPDATETIME);
    }

    public void setUpdateTime(Date obj) throws DelphiException {
        setProperty(Solaris_VMStripe.UPDATETIME, obj);
    }


    /** Bean class name of this class. */
    protected static final String BEANCLASSNAME = "Solaris_VMStripe";

    /** Constant String value for <code>ESMClassName</code> property. */
    protected static final String ESMCLASSNAME = "ESMClassName";

    /** Constant String value for <code>ESMObjectPath</code> property. */
    protected static final String ESMOBJECTPATH = "ESMObjectPath";

    /** Constant String value for <code>Interlace</code> property. */
    protected static final String INTERLACE = "Interlace";

    /** Constant String value for <code>MetaDevice</code> property. */
    protected static final String METADEVICE = "MetaDevice";

    /** Constant String value for <code>MountPoint</code> property. */
    protected static final String MOUNTPOINT = "MountPoint";

    /** Constant String value for <code>Size</code> property. */
    protected static final String SIZE = "Size";

    /** Constant String value for <code>Status</code> property. */
    protected static final String STATUS = "Status";

    /** Constant String Status value for "Error". */
    public static final String STATUS_Error = "Error";

    /** Constant String Status value for "Hard Error". */
    public static final String STATUS_HardError = "Hard Error";

    /** Constant String Status value for "Needs Maintenance". */
    public static final String STATUS_NeedsMaintenance = "Needs Maintenance";

    /** Constant String Status value for "OK". */
    public static final String STATUS_OK = "OK";

    /** Constant String Status value for "Resyncing". */
    public static final String STATUS_Resyncing = "Resyncing";

    /** Protected map of valid Status values. */
    protected static HashMap StatusMap = new HashMap();

    static {
        // Each valid status maps to itself; setStatus tests the keys and getStatusValue reads the
        // values, so a new status constant must be added here or setStatus will reject it.
        StatusMap.put(STATUS_Error, STATUS_Error);
        StatusMap.put(STATUS_HardError, STATUS_HardError);
        StatusMap.put(STATUS_NeedsMaintenance, STATUS_NeedsMaintenance);
        StatusMap.put(STATUS_OK, STATUS_OK);
        StatusMap.put(STATUS_Resyncing, STATUS_Resyncing);
    }

    /** Constant String value for <code>StripeComponents</code> property. */
    protected static final String STRIPECOMPONENTS = "StripeComponents";

    /** Constant String value for <code>UpdateTime</code> property. */
    protected static final String UPDATETIME = "UpdateTime";


}
