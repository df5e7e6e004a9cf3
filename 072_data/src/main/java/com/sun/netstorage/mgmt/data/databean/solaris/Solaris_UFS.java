package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * Solaris_UFS
 *
 * Description
 * The Solaris_UFS is an instance of a UNIX File System that is formatted specifically for the Solaris Operating System platform.  UFS is a journalling (ie., transaction-oriented) file system.  As such, it records directory operations and file system of being done atomically (i.e., the updates are either stored permanently or they are discarded.)
 */

public class Solaris_UFS extends Solaris_LocalFileSystem {
    /**
     * The map of OnErrorAction to its corresponding value.
     * Formatted as HashMap(string (==getPropertyType(ph)) -&gt; string (value))
     */
	protected static HashMap OnErrorActionMap = new HashMap();

    /**
     * OnErrorAction defined value of LOCK.
     * <p>
     * Implicitly defined in the map OnErrorActionMap.  
     * This is defined as the value.
     */
	public static final String ONERRORACTION_lock = "lock";
    /**
     * OnErrorAction defined value of PANIC.
     * <p>
     * Implicitly defined in the map OnErrorActionMap.
     * This is defined as the value.
     */
	public static final String ONERRORACTION_panic = "panic";
    /**
     * OnErrorAction defined value of UMOUNT.
     * <p>
     * Implicitly defined in the map OnErrorActionMap.
     * This is defined as the value.
     */
	public static final String ONERRORACTION_umount = "umount";
    

    /**
     * Initialize class static variables.
     */
    static {
        // Initialize OnErrorActionMap
        OnErrorActionMap.put("lock", "lock");
        // Keys and values are the same strings as the ONERRORACTION constants, so setOnErrorAction
        // accepts exactly those three and getOnErrorActionValue returns the stored string
        // unchanged. The match is case-sensitive, so "LOCK" or "Lock" is rejected.
        OnErrorActionMap.put("panic", "panic");
        OnErrorActionMap.put("umount", "umount");
        
    }
    

	/**
     * Constructor.
     */
    public Solaris_UFS(Delphi delphi) {
        // Passes the class name as the bean name, so beans built through the public constructors
        // are named after their class.
        this("Solaris_UFS", delphi);
    }

	/**
     * Constructor.
     */
    public Solaris_UFS() {
        // A null Delphi is passed on to the superclass unchanged; the bean is then not tied to any
        // Delphi store by this constructor.
        this("Solaris_UFS", null);
    }

    /**
     * Constructor.
     *
     * @param   my_Name     The name of the DataBean.
     * @param   delphi      The Delphi to store this DataBean in.
     */
    protected Solaris_UFS(String my_Name, Delphi delphi) {
        super(my_Name, delphi);

        // Set after super() returns, so this value overrides any version the superclass
        // constructor assigned.
        m_BeanVersion = "0.49";
    

        // Adds no key names of its own and so keeps the inherited key set; the flag is raised
        // last, after every key has been registered.
        keyNamesInitialized = true;
    }

	/**
     * get method for property.
     * <p>
     * Name: DfraTime
     * <br>
     * Description: When the UFS mount option dfratime property has been set, this property is set to TRUE.
     *
     * @return  The Boolean value.
     */
    public Boolean getDfraTime() {
		// The cast fails with ClassCastException if something other than a Boolean was stored
		// under this name. Returns null when the property has never been set.
		return (Boolean)getProperty("DfraTime");
    }

	/**
     * set method for property.
     * <p>
     * Name: DfraTime
     * <br>
     * Description: When the UFS mount option dfratime property has been set, this property is set to TRUE.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setDfraTime(Boolean o) throws DelphiException {
		// Performs no validation; null is passed through to setProperty.
		setProperty("DfraTime", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: ESMClassName
     * <br>
     * Description: The name of the CIM Class that this object was mapped to when discovered.
     *
     * @return  The String value.
     */
    public String getESMClassName() {
		return (String)getProperty("ESMClassName");
    }

	/**
     * set method for property.
     * <p>
     * Name: ESMClassName
     * <br>
     * Description: The name of the CIM Class that this object was mapped to when discovered.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setESMClassName(String o) throws DelphiException {
		setProperty("ESMClassName", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: ESMObjectPath
     * <br>
     * Description: WBEMPath in String format for ESM creation/deletion.
     *
     * @return  The String value.
     */
    public String getESMObjectPath() {
		return (String)getProperty("ESMObjectPath");
    }

	/**
     * set method for property.
     * <p>
     * Name: ESMObjectPath
     * <br>
     * Description: WBEMPath in String format for ESM creation/deletion.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setESMObjectPath(String o) throws DelphiException {
		setProperty("ESMObjectPath", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: ForceDirectIO
     * <br>
     * Description: When UFS mount option forcedirectio has been set, this property is set to TRUE.
     *
     * @return  The Boolean value.
     */
    public Boolean getForceDirectIO() {
		return (Boolean)getProperty("ForceDirectIO");
    }

	/**
     * set method for property.
     * <p>
     * Name: ForceDirectIO
     * <br>
     * Description: When UFS mount option forcedirectio has been set, this property is set to TRUE.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setForceDirectIO(Boolean o) throws DelphiException {
		setProperty("ForceDirectIO", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Global
     * <br>
     * Description: Indicates whether the filesystem is global.
     *
     * @return  The Boolean value.
     */
    public Boolean getGlobal() {
		// Null means the value is unknown or unset, not false; callers that need a primitive must
		// check for null first.
		return (Boolean)getProperty("Global");
    }

	/**
     * set method for property.
     * <p>
     * Name: Global
     * <br>
     * Description: Indicates whether the filesystem is global.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setGlobal(Boolean o) throws DelphiException {
		setProperty("Global", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Intr
     * <br>
     * Description: Indicates whether there is a value set for mount option either "intr" or "nointr".  It is TRUE if the "intr" mount option is enabled.  It is FALSE if "nointr" is enabled.
     *
     * @return  The Boolean value.
     */
    public Boolean getIntr() {
		return (Boolean)getProperty("Intr");
    }

	/**
     * set method for property.
     * <p>
     * Name: Intr
     * <br>
     * Description: Indicates whether there is a value set for mount option either "intr" or "nointr".  It is TRUE if the "intr" mount option is enabled.  It is FALSE if "nointr" is enabled.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setIntr(Boolean o) throws DelphiException {
		setProperty("Intr", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: LargeFiles
     * <br>
     * Description: Indicates if this UFS serves as a 64-bit offset layer over a standard UFS (within the type UFS).
     *
     * @return  The Boolean value.
     */
    public Boolean getLargeFiles() {
		return (Boolean)getProperty("LargeFiles");
    }

	/**
     * set method for property.
     * <p>
     * Name: LargeFiles
     * <br>
     * Description: Indicates if this UFS serves as a 64-bit offset layer over a standard UFS (within the type UFS).
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setLargeFiles(Boolean o) throws DelphiException {
		setProperty("LargeFiles", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Logging
     * <br>
     * Description: If the "logging" mount option has been set, this property is set to TRUE.
     *
     * @return  The Boolean value.
     */
    public Boolean getLogging() {
		return (Boolean)getProperty("Logging");
    }

	/**
     * set method for property.
     * <p>
     * Name: Logging
     * <br>
     * Description: If the "logging" mount option has been set, this property is set to TRUE.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setLogging(Boolean o) throws DelphiException {
		setProperty("Logging", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: NoAtime
     * <br>
     * Description: When the UFS noatime mount option has been set, this property is set to TRUE.
     *
     * @return  The Boolean value.
     */
    public Boolean getNoAtime() {
		return (Boolean)getProperty("NoAtime");
    }

	/**
     * set method for property.
     * <p>
     * Name: NoAtime
     * <br>
     * Description: When the UFS noatime mount option has been set, this property is set to TRUE.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setNoAtime(Boolean o) throws DelphiException {
		setProperty("NoAtime", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: NoMnttabEntry
     * <br>
     * Description: Indicates whether the file system is mounted without an entry in the mount table.
     *
     * @return  The Boolean value.
     */
    public Boolean getNoMnttabEntry() {
		return (Boolean)getProperty("NoMnttabEntry");
    }

	/**
     * set method for property.
     * <p>
     * Name: NoMnttabEntry
     * <br>
     * Description: Indicates whether the file system is mounted without an entry in the mount table.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setNoMnttabEntry(Boolean o) throws DelphiException {
		setProperty("NoMnttabEntry", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: NoSuid
     * <br>
     * Description: Indicates whether the "setuid execution" mount option has been set or not. It is TRUE if the "nosuid" mount option is enabled.  It is FALSE if "suid" is enabled.
     *
     * @return  The Boolean value.
     */
    public Boolean getNoSuid() {
		return (Boolean)getProperty("NoSuid");
    }

	/**
     * set method for property.
     * <p>
     * Name: NoSuid
     * <br>
     * Description: Indicates whether the "setuid execution" mount option has been set or not. It is TRUE if the "nosuid" mount option is enabled.  It is FALSE if "suid" is enabled.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setNoSuid(Boolean o) throws DelphiException {
		setProperty("NoSuid", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: OnErrorAction
     * <br>
     * Description: The action taken when an inconsistency is detected.
     *
     * @return  The String value.
     */
    public String getOnErrorAction() {
		// Returns the raw stored string, which may be null when the property was never set.
		return (String)getProperty("OnErrorAction");
    }

	/**
     * Get OnErrorAction's Value.
     * <p>
     * For the object's Name: OnErrorAction
     * <br>
     * For the object's Description:<br>
     * The action taken when an inconsistency is detected.
     *
     * @return  the String containing the value
     */
	public String getOnErrorActionValue() {
        // Returns null when OnErrorAction is unset, because HashMap.get(null) finds no key here.
        // Because the map is an identity mapping, the result is the same string as
        // getOnErrorAction() for any value that passed setOnErrorAction.
        return (String)OnErrorActionMap.get(getOnErrorAction());
	}

	/**
     * set method for property.
     * <p>
     * Name: OnErrorAction
     * <br>
     * Description: The action taken when an inconsistency is detected.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setOnErrorAction(String o) throws DelphiException {
        // Null is allowed and clears the property. Any non-null value must be a key in
        // OnErrorActionMap: "lock" passes, while "remount" throws. The toString() call on a String
        // returns the same string.
        if (o != null && !OnErrorActionMap.containsKey(o.toString())) {
            // Thrown before setProperty runs, so a rejected value leaves the current property
            // untouched.
            throw new InvalidValueException();
        }
		setProperty("OnErrorAction", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Overlay
     * <br>
     * Description: Indicates that the "overlay mount" option has been set using the UFS command "mount -O". If "mount -O" is set, this value is TRUE; otherwise, it is FALSE.
     *
     * @return  The Boolean value.
     */
    public Boolean getOverlay() {
		return (Boolean)getProperty("Overlay");
    }

	/**
     * set method for property.
     * <p>
     * Name: Overlay
     * <br>
     * Description: Indicates that the "overlay mount" option has been set using the UFS command "mount -O". If "mount -O" is set, this value is TRUE; otherwise, it is FALSE.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setOverlay(Boolean o) throws DelphiException {
		setProperty("Overlay", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Quota
     * <br>
     * Description: Indicates if file system is controlled by a quota. When value is TRUE, quotas are enabled.
     *
     * @return  The Boolean value.
     */
    public Boolean getQuota() {
		return (Boolean)getProperty("Quota");
    }

	/**
     * set method for property.
     * <p>
     * Name: Quota
     * <br>
     * Description: Indicates if file system is controlled by a quota. When value is TRUE, quotas are enabled.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setQuota(Boolean o) throws DelphiException {
		setProperty("Quota", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: ReadWriteQuota
     * <br>
     * Description: The ReadWriteQuota value is TRUE when quotas are enabled and the quota option for the UFS is read-write. If quotas are enabled and the quota option is read-only, the value of this property is FALSE.  If no quotas exist, the value is NULL.
     *
     * @return  The Boolean value.
     */
    public Boolean getReadWriteQuota() {
		// Three states are possible: TRUE for read-write quotas, FALSE for read-only quotas, and
		// null when no quotas exist. A null result here is meaningful, not an error.
		return (Boolean)getProperty("ReadWriteQuota");
    }

	/**
     * set method for property.
     * <p>
     * Name: ReadWriteQuota
     * <br>
     * Description: The ReadWriteQuota value is TRUE when quotas are enabled and the quota option for the UFS is read-write. If quotas are enabled and the quota option is read-only, the value of this property is FALSE.  If no quotas exist, the value is NULL.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setReadWriteQuota(Boolean o) throws DelphiException {
		setProperty("ReadWriteQuota", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Remount
     * <br>
     * Description: Indicates whether the "mount -remount" property has been set or not.  If "mount -remount" is set, this value is TRUE; otherwise, is FALSE.
     *
     * @return  The Boolean value.
     */
    public Boolean getRemount() {
		return (Boolean)getProperty("Remount");
    }

	/**
     * set method for property.
     * <p>
     * Name: Remount
     * <br>
     * Description: Indicates whether the "mount -remount" property has been set or not.  If "mount -remount" is set, this value is TRUE; otherwise, is FALSE.
     *
     * @param   o    The Boolean value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setRemount(Boolean o) throws DelphiException {
		setProperty("Remount", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: UpdateTime
     * <br>
     * Description: The time this object was updated by an ESM.
     *
     * @return  The Date value.
     */
    public Date getUpdateTime() {
		// Returns the stored Date object itself, so a caller that mutates it also changes the
		// value held by the bean.
		return (Date)getProperty("UpdateTime");
    }

	/**
     * set method for property.
     * <p>
     * Name: UpdateTime
     * <br>
     * Description: The time this object was updated by an ESM.
     *
     * @param   o    The Date value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setUpdateTime(Date o) throws DelphiException {
		setProperty("UpdateTime", o);
    }

}
