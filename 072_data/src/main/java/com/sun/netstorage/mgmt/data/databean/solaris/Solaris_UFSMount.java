package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Solaris_UFSMount
 *
 * Description
 * This Solaris_UFSMount relationship defines the mount points for 
 * the UFS file systems formatted on the Solaris platform.
 */

public class Solaris_UFSMount extends Solaris_Mount {

	/**
     * Constructor.
     */
    public Solaris_UFSMount(Delphi delphi) {
        // Passes the class name as the bean name, so beans built through the public constructors
        // are named after their class.
        this("Solaris_UFSMount", delphi);
    }

	/**
     * Constructor.
     */
    public Solaris_UFSMount() {
        this("Solaris_UFSMount", null);
    }

    /**
     * Constructor.
     *
     * @param   my_Name     The name of the DataBean.
     * @param   delphi      The Delphi to store this DataBean in.
     */
    protected Solaris_UFSMount(String my_Name, Delphi delphi) {
        super(my_Name, delphi);

        // Dependent is added to the inherited key names, so two mounts with the same inherited
        // keys but different Dependent file systems count as separate beans. It must be registered
        // before the flag below is set.
        keyNames.add("Dependent");
        // Set after super() returns, so this value overrides any version the superclass
        // constructor assigned.
        m_BeanVersion = "0.49";
    

        keyNamesInitialized = true;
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
     * Name: FsckDevice
     * <br>
     * Description: The name of device using the File System Check program (fsck).
     *
     * @return  The String value.
     */
    public String getFsckDevice() {
		return (String)getProperty("FsckDevice");
    }

	/**
     * set method for property.
     * <p>
     * Name: FsckDevice
     * <br>
     * Description: The name of device using the File System Check program (fsck).
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setFsckDevice(String o) throws DelphiException {
		setProperty("FsckDevice", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: FsckPass
     * <br>
     * Description: Indicates which "fsck run" will check this filesystem.If the property is set to '-', then the filesystem will always be checked during the startup process, regardless of the pass.
     *
     * @return  The String value.
     */
    public String getFsckPass() {
		// This is a string, not a number, because '-' is a legal value besides pass numbers.
		return (String)getProperty("FsckPass");
    }

	/**
     * set method for property.
     * <p>
     * Name: FsckPass
     * <br>
     * Description: Indicates which "fsck run" will check this filesystem.If the property is set to '-', then the filesystem will always be checked during the startup process, regardless of the pass.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setFsckPass(String o) throws DelphiException {
		setProperty("FsckPass", o);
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


	/**
     * get method for property.
     * <p>
     * Name: Dependent
     * <br>
     * Description: A member of IFileSystem.
     *
     * @return  A Solaris_UFS.
     */
    public Object getDependent() {
		// Declared to return Object but casts to Solaris_UFS. A stored value of another type fails
		// here with ClassCastException rather than at the caller.
		return (Solaris_UFS)getProperty("Dependent");
    }

	/**
     * set method for property.
     * <p>
     * Name: Dependent
     * <br>
     * Description: A member of IFileSystem.
     *
     * @param   path    A Solaris_UFS.
     */
	public void setDependent(Solaris_UFS path) {
		// Unlike the plain property setters, this method declares no DelphiException. It takes
		// only a Solaris_UFS, which enforces the type of this end of the association at compile
		// time.
		setProperty("Dependent", path);
	}


}
