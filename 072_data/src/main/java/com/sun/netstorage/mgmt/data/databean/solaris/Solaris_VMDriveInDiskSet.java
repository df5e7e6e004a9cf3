package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.DriveInDiskGroup;

import java.util.Date;

/**
 * Solaris_VMDriveInDiskSet
 *
 * Description
 * Solaris_VMDriveInDiskSet Volume Manager Disk Set membership association.
 */

public class Solaris_VMDriveInDiskSet extends DriveInDiskGroup {

	/**
     * Constructor.
     */
    public Solaris_VMDriveInDiskSet(Delphi delphi) {
        // Passes the class name as the bean name, so beans built through the public constructors
        // are named after their class.
        this("Solaris_VMDriveInDiskSet", delphi);
    }

	/**
     * Constructor.
     */
    public Solaris_VMDriveInDiskSet() {
        this("Solaris_VMDriveInDiskSet", null);
    }

    /**
     * Constructor.
     *
     * @param   my_Name     The name of the DataBean.
     * @param   delphi      The Delphi to store this DataBean in.
     */
    protected Solaris_VMDriveInDiskSet(String my_Name, Delphi delphi) {
        super(my_Name, delphi);

        // Both ends are key names: one drive in two sets gives two beans, while adding the same
        // pair twice gives the same key.
        keyNames.add("Collection");
        keyNames.add("Member");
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
     * Name: Collection
     * <br>
     * Description: A member of IAssociationCollection.
     *
     * @return  A Solaris_VMDiskSet.
     */
    public Object getCollection() {
		// Declared to return Object but casts to Solaris_VMDiskSet; a wrong stored type fails
		// here.
		return (Solaris_VMDiskSet)getProperty("Collection");
    }

	/**
     * set method for property.
     * <p>
     * Name: Collection
     * <br>
     * Description: A member of IAssociationCollection.
     *
     * @param   path    A Solaris_VMDiskSet.
     */
	public void setCollection(Solaris_VMDiskSet path) {
		setProperty("Collection", path);
	}

	/**
     * get method for property.
     * <p>
     * Name: Member
     * <br>
     * Description: A member of IAssociationMember.
     *
     * @return  A Solaris_DiskDrive.
     */
    public Object getMember() {
		// The member end must be a Solaris_DiskDrive, or the cast throws.
		return (Solaris_DiskDrive)getProperty("Member");
    }

	/**
     * set method for property.
     * <p>
     * Name: Member
     * <br>
     * Description: A member of IAssociationMember.
     *
     * @param   path    A Solaris_DiskDrive.
     */
	public void setMember(Solaris_DiskDrive path) {
		// Declares no DelphiException, unlike the plain property setters.
		setProperty("Member", path);
	}


}
