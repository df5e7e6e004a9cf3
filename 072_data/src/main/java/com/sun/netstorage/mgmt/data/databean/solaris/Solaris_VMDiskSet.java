package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.DiskGroup;
import com.sun.netstorage.mgmt.data.databean.cim.StorageExtent;

import java.util.Date;

/**
 * Solaris_VMDiskSet
 *
 * Description
 * A Solaris volume manager disk set.
 */

public class Solaris_VMDiskSet extends DiskGroup {

	/**
     * Constructor.
     */
    public Solaris_VMDiskSet(Delphi delphi) {
        // Passes the class name as the bean name, so beans built through the public constructors
        // are named after their class.
        this("Solaris_VMDiskSet", delphi);
    }

	/**
     * Constructor.
     */
    public Solaris_VMDiskSet() {
        this("Solaris_VMDiskSet", null);
    }

    /**
     * Constructor.
     *
     * @param   my_Name     The name of the DataBean.
     * @param   delphi      The Delphi to store this DataBean in.
     */
    protected Solaris_VMDiskSet(String my_Name, Delphi delphi) {
        super(my_Name, delphi);

        // Set after super() returns, so this value overrides any version the superclass
        // constructor assigned.
        m_BeanVersion = "0.49";
    

        // Adds no key names of its own and so relies on the keys inherited from DiskGroup.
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
     * Name: HostName
     * <br>
     * Description: The name of the host this disk set is associated with (for localized disk sets)
     *
     * @return  The String value.
     */
    public String getHostName() {
		// Holds the host name for a localized disk set.
		return (String)getProperty("HostName");
    }

	/**
     * set method for property.
     * <p>
     * Name: HostName
     * <br>
     * Description: The name of the host this disk set is associated with (for localized disk sets)
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setHostName(String o) throws DelphiException {
		setProperty("HostName", o);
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
     * get method for association.
     * <p>
     * Name: Solaris_VMDriveInDiskSet Collection Association Collection.
     * <br>
     * Cardinality: One to associations.
     * <br><br>
     * Description:<br>
     * A member of IAssociationCollection.
     *
     * @param   propertyFilter  An array of SortProperty objects.
     * @return  An array of Solaris_VMDriveInDiskSets.
     * @throws  DelphiException     Delphi error occurred.
     */
    public Solaris_VMDriveInDiskSet[] getSolaris_VMDriveInDiskSet(SortProperty[] propertyFilter)
        throws DelphiException {
		// This disk set is matched as the "Collection" end of the association, and propertyFilter
		// is passed through unchanged. The meaning of the two boolean flags belongs to
		// DataBean.getAssociations.
		DataBean[] returnObjs = 
            super.getAssociations(
                "Solaris_VMDriveInDiskSet",
				"Collection",
				propertyFilter,
                true, false);

        // The loop copies each element into an array of the exact type and casts it one by one. A
        // bean of another class in the result fails with ClassCastException. An empty result gives
        // an empty array, never null, provided getAssociations does not return null.
        Solaris_VMDriveInDiskSet[] returnObjs2 = new Solaris_VMDriveInDiskSet[returnObjs.length];
        for(int i=0; i<returnObjs.length; i++)
			returnObjs2[i] = (Solaris_VMDriveInDiskSet)returnObjs[i];
            
		return returnObjs2;
    }

	/**
     * get method for association.
     * <p>
     * Name: Solaris_VMDriveInDiskSet Collection Association Member.
     * <br>
     * Cardinality: One to instances.
     * <br><br>
     * Description:<br>
     * A member of IAssociationMember.
     *
     * @param   propertyFilter  An array of SortProperty objects.
     * @return  An array of Solaris_DiskDrives.
     * @throws  DelphiException     Delphi error occurred.
     */
    public Solaris_DiskDrive[] getInstancesBySolaris_VMDriveInDiskSet(SortProperty[] propertyFilter)
        throws DelphiException {
		// Returns the objects at the far end, here disk drives, of the associations where this set
		// is the "Collection" end.
		DataBean[] returnObjs = 
            super.getInstancesBy(
				"Solaris_VMDriveInDiskSet",
				"Collection",
				propertyFilter,
				true,
				null);

        // Each element is cast to Solaris_DiskDrive. The returned array has the same length and
        // order as the associations that were found.
        Solaris_DiskDrive[] returnObjs2 = new Solaris_DiskDrive[returnObjs.length];
        for(int i=0; i<returnObjs.length; i++)
			returnObjs2[i] = (Solaris_DiskDrive)returnObjs[i];
            
		return returnObjs2;
    }

	/**
     * add method for association.
     * <p>
     * Name: Solaris_VMDriveInDiskSet Collection Association Member.
     * <br>
     * Cardinality: One to instances.
     * <br><br>
     * Description:<br>
     * A member of IAssociationMember.
     *
     * @param   m_Bean  A Solaris_DiskDrive.
     * @return  The newly create Solaris_VMDriveInDiskSet instance.
     * @throws  DelphiException     Delphi error occurred.
     */
    public Solaris_VMDriveInDiskSet addInstanceBySolaris_VMDriveInDiskSet(Solaris_DiskDrive m_Bean)
        throws DelphiException {

	    // Creates an association from this set, as "Collection", to the given drive. The result is
	    // cast to the association class, so the name passed here must match that class.
	    return (Solaris_VMDriveInDiskSet)super.addInstanceBy(
	        "Solaris_VMDriveInDiskSet",
			"Collection",
			m_Bean);
    }

	/**
     * get method for association.
     * <p>
     * Name: Solaris_VMHostInDiskSet Member Membership Association Collection.
     * <br>
     * Cardinality: One to associations.
     * <br><br>
     * Description:<br>
     * A member of IAssociationCollection.
     *
     * @param   propertyFilter  An array of SortProperty objects.
     * @return  An array of Solaris_VMHostInDiskSets.
     * @throws  DelphiException     Delphi error occurred.
     */
    public Solaris_VMHostInDiskSet[] getSolaris_VMHostInDiskSet(SortProperty[] propertyFilter)
        throws DelphiException {
		// This has the same pattern as the drive association but uses the host membership
		// association name.
		DataBean[] returnObjs = 
            super.getAssociations(
                "Solaris_VMHostInDiskSet",
				"Collection",
				propertyFilter,
                true, false);

        // A non-Solaris_VMHostInDiskSet element causes a ClassCastException here.
        Solaris_VMHostInDiskSet[] returnObjs2 = new Solaris_VMHostInDiskSet[returnObjs.length];
        for(int i=0; i<returnObjs.length; i++)
			returnObjs2[i] = (Solaris_VMHostInDiskSet)returnObjs[i];
            
		return returnObjs2;
    }

	/**
     * get method for association.
     * <p>
     * Name: Solaris_VMHostInDiskSet Member Membership Association Member.
     * <br>
     * Cardinality: One to instances.
     * <br><br>
     * Description:<br>
     * A member of IAssociationMember.
     *
     * @param   propertyFilter  An array of SortProperty objects.
     * @return  An array of Solaris_ComputerSystems.
     * @throws  DelphiException     Delphi error occurred.
     */
    public Solaris_ComputerSystem[] getInstancesBySolaris_VMHostInDiskSet(SortProperty[] propertyFilter)
        throws DelphiException {
		DataBean[] returnObjs = 
            super.getInstancesBy(
				"Solaris_VMHostInDiskSet",
				"Collection",
				propertyFilter,
				true,
				null);

        // Hosts are cast to Solaris_ComputerSystem, so a member stored as any other system type
        // fails here.
        Solaris_ComputerSystem[] returnObjs2 = new Solaris_ComputerSystem[returnObjs.length];
        for(int i=0; i<returnObjs.length; i++)
			returnObjs2[i] = (Solaris_ComputerSystem)returnObjs[i];
            
		return returnObjs2;
    }

	/**
     * add method for association.
     * <p>
     * Name: Solaris_VMHostInDiskSet Member Membership Association Member.
     * <br>
     * Cardinality: One to instances.
     * <br><br>
     * Description:<br>
     * A member of IAssociationMember.
     *
     * @param   m_Bean  A Solaris_ComputerSystem.
     * @return  The newly create Solaris_VMHostInDiskSet instance.
     * @throws  DelphiException     Delphi error occurred.
     */
    public Solaris_VMHostInDiskSet addInstanceBySolaris_VMHostInDiskSet(Solaris_ComputerSystem m_Bean)
        throws DelphiException {

	    // The host joins this set through the "Collection" end of Solaris_VMHostInDiskSet.
	    return (Solaris_VMHostInDiskSet)super.addInstanceBy(
	        "Solaris_VMHostInDiskSet",
			"Collection",
			m_Bean);
    }

	/**
     * get method for association.
     * <p>
     * Name: Solaris_VMExtentInDiskSet Collection Association Collection.
     * <br>
     * Cardinality: One to associations.
     * <br><br>
     * Description:<br>
     * A member of IAssociationCollection.
     *
     * @param   propertyFilter  An array of SortProperty objects.
     * @return  An array of Solaris_VMExtentInDiskSets.
     * @throws  DelphiException     Delphi error occurred.
     */
    public Solaris_VMExtentInDiskSet[] getSolaris_VMExtentInDiskSet(SortProperty[] propertyFilter)
        throws DelphiException {
		// This has the same pattern for extents, with this set as the "Collection" end.
		DataBean[] returnObjs = 
            super.getAssociations(
                "Solaris_VMExtentInDiskSet",
				"Collection",
				propertyFilter,
                true, false);

        Solaris_VMExtentInDiskSet[] returnObjs2 = new Solaris_VMExtentInDiskSet[returnObjs.length];
        for(int i=0; i<returnObjs.length; i++)
			returnObjs2[i] = (Solaris_VMExtentInDiskSet)returnObjs[i];
            
		return returnObjs2;
    }

	/**
     * get method for association.
     * <p>
     * Name: Solaris_VMExtentInDiskSet Collection Association Member.
     * <br>
     * Cardinality: One to instances.
     * <br><br>
     * Description:<br>
     * A member of IAssociationMember.
     *
     * @param   propertyFilter  An array of SortProperty objects.
     * @return  An array of StorageExtents.
     * @throws  DelphiException     Delphi error occurred.
     */
    public StorageExtent[] getInstancesBySolaris_VMExtentInDiskSet(SortProperty[] propertyFilter)
        throws DelphiException {
		DataBean[] returnObjs = 
            super.getInstancesBy(
				"Solaris_VMExtentInDiskSet",
				"Collection",
				propertyFilter,
				true,
				null);

        // Cast to the general StorageExtent type, so subclasses such as Solaris_VMExtent are
        // accepted as is.
        StorageExtent[] returnObjs2 = new StorageExtent[returnObjs.length];
        for(int i=0; i<returnObjs.length; i++)
			returnObjs2[i] = (StorageExtent)returnObjs[i];
            
		return returnObjs2;
    }

	/**
     * add method for association.
     * <p>
     * Name: Solaris_VMExtentInDiskSet Collection Association Member.
     * <br>
     * Cardinality: One to instances.
     * <br><br>
     * Description:<br>
     * A member of IAssociationMember.
     *
     * @param   m_Bean  A StorageExtent.
     * @return  The newly create Solaris_VMExtentInDiskSet instance.
     * @throws  DelphiException     Delphi error occurred.
     */
    public Solaris_VMExtentInDiskSet addInstanceBySolaris_VMExtentInDiskSet(StorageExtent m_Bean)
        throws DelphiException {

	    // Creates the extent membership association, with this set as its "Collection" end.
	    return (Solaris_VMExtentInDiskSet)super.addInstanceBy(
	        "Solaris_VMExtentInDiskSet",
			"Collection",
			m_Bean);
    }

}
