package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.NFS;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * This class represents the class Solaris_NFS
 */
public class Solaris_NFS extends NFS {

    /**
     * Constructors.
     */
    public Solaris_NFS(Delphi delphi) {
        this("Solaris_NFS", delphi);
    }

    public Solaris_NFS() {
        this("Solaris_NFS", null);
    }

    protected Solaris_NFS(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added here; the inherited NFS keys apply.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Accessors for Property ESMClassName
     * ESM class name for this object (CimClassName, SNMPMIB)
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /**
     * Accessors for Property ESMObjectPath
     * ESM class path - specifies a host/server path location
     * to the class.
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * Accessors for Property Global
     */
    public Boolean getGlobal() {
        return (Boolean) getProperty("Global");
    }
    public void setGlobal(Boolean value) throws DelphiException {
        setProperty("Global", value);
    }

    /**
     * Accessors for Property GrpId
     */
    public Boolean getGrpId() {
        return (Boolean) getProperty("GrpId");
    }
    public void setGrpId(Boolean value) throws DelphiException {
        setProperty("GrpId", value);
    }

    /**
     * Accessors for Property NoMnttabEntry
     */
    public Boolean getNoMnttabEntry() {
        return (Boolean) getProperty("NoMnttabEntry");
    }
    public void setNoMnttabEntry(Boolean value) throws DelphiException {
        setProperty("NoMnttabEntry", value);
    }

    /**
     * Accessors for Property NoSuid
     */
    public Boolean getNoSuid() {
        return (Boolean) getProperty("NoSuid");
    }
    public void setNoSuid(Boolean value) throws DelphiException {
        setProperty("NoSuid", value);
    }

    /**
     * Accessors for Property Overlay
     */
    public Boolean getOverlay() {
        return (Boolean) getProperty("Overlay");
    }
    public void setOverlay(Boolean value) throws DelphiException {
        setProperty("Overlay", value);
    }

    /**
     * Accessors for Property Posix
     */
    public Boolean getPosix() {
        return (Boolean) getProperty("Posix");
    }
    public void setPosix(Boolean value) throws DelphiException {
        setProperty("Posix", value);
    }

    /**
     * Accessors for Property Proto
     */
    public String getProto() {
        return (String) getProperty("Proto");
    }
    public void setProto(String value) throws DelphiException {
        setProperty("Proto", value);
    }

    /**
     * Accessors for Property Public
     */
    public Boolean getPublic() {
        return (Boolean) getProperty("Public");
    }
    public void setPublic(Boolean value) throws DelphiException {
        setProperty("Public", value);
    }

    /**
     * Accessors for Property Quota
     */
    public Boolean getQuota() {
        return (Boolean) getProperty("Quota");
    }
    public void setQuota(Boolean value) throws DelphiException {
        setProperty("Quota", value);
    }

    /**
     * Accessors for Property Remount
     */
    public Boolean getRemount() {
        return (Boolean) getProperty("Remount");
    }
    public void setRemount(Boolean value) throws DelphiException {
        setProperty("Remount", value);
    }

    /**
     * Accessors for Property SecurityMode
     */
    public String getSecurityMode() {
        return (String) getProperty("SecurityMode");
    }
    public void setSecurityMode(String value) throws DelphiException {
        setProperty("SecurityMode", value);
    }

    /**
     * Accessors for Property UpdateTime
     * Last Update time (in DMTF timestamp format) of this
     * object.
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

    /**
     * Accessors for Property UsedSpace
     */
    public BigInteger getUsedSpace() {
        // A BigInteger, so large values do not overflow.
        return (BigInteger) getProperty("UsedSpace");
    }
    public void setUsedSpace(BigInteger value) throws DelphiException {
        setProperty("UsedSpace", value);
    }

    /**
     * Accessors for Property Version
     */
    public String getVersion() {
        return (String) getProperty("Version");
    }
    /**
     * Maps the stored code through VersionMap; null if the version is unset.
     */
    public String getVersionValue() {
        return (String) VersionMap.get(getVersion());
    }
    public void setVersion(String value) throws DelphiException {
        // Null skips validation and is stored as is, which clears the version.
        if (value != null) {
            // Only keys of VersionMap are accepted, e.g. "3" passes and "4" throws
            // InvalidValueException before anything is stored.
            if (!(VersionMap.containsKey(value.toString()))) {
                throw new InvalidValueException();
            }
        }
        setProperty("Version", value);
    }
    /**
     * Filled once by the static block below. Being protected and mutable, any change to it also
     * changes which values setVersion accepts.
     */
    protected static HashMap VersionMap = new HashMap();

    /**
     * Hard-coded definition of possible values for the "Version" property
     */
    public static final String VERSION_2 = "2";
    public static final String VERSION_3 = "3";
    public static final String VERSION_highest = "highest";

    static {
        // Each code maps to itself, so getVersionValue returns the stored string unchanged.
        VersionMap.put(VERSION_2, VERSION_2);
        VersionMap.put(VERSION_3, VERSION_3);
        VersionMap.put(VERSION_highest, VERSION_highest);
    }

}
