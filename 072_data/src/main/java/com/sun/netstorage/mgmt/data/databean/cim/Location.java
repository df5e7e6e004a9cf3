/*
 * Wraps a CIM_Location data bean keyed by Name and PhysicalPosition, with typed getters and
 * setters over the inherited property store. The association methods come in triples for each
 * association class and role: one lists the association beans, one lists the beans reached through
 * them, and one adds a link to a given bean. CIM_ContainedLocation is used under both the
 * PartComponent and GroupComponent roles, and both return Location beans. CIM_ElementLocation
 * under PhysicalLocation reaches ManagedElement beans.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

public class Location extends ManagedElement
{
	public Location(Delphi p_Delphi)
	{
		this("CIM_Location", p_Delphi);
	}

	public Location()
	{
		this("CIM_Location", (Delphi)null);
	}

	/**
	 * Subclasses pass their own class name here; the public constructors use CIM_Location, and the
	 * no-argument one passes a null Delphi.
	 */
	protected Location(String p_className, Delphi p_Delphi)
	{
		super(p_className, p_Delphi);

		// Name and PhysicalPosition together form the key, and both are registered before
		// keyNamesInitialized is set.
		keyNames.add("Name");
		keyNames.add("PhysicalPosition");

		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getAddress() {
		return((String)getProperty("Address" ));
	}

	public void setAddress(String p_Address) throws DelphiException {
		setProperty( "Address", p_Address );
	}

	public String getESMClassName() {
		return((String)getProperty("ESMClassName" ));
	}

	public void setESMClassName(String p_ESMClassName) throws DelphiException {
		setProperty( "ESMClassName", p_ESMClassName );
	}

	public String getESMObjectPath() {
		return((String)getProperty("ESMObjectPath" ));
	}

	public void setESMObjectPath(String p_ESMObjectPath) throws DelphiException {
		setProperty( "ESMObjectPath", p_ESMObjectPath );
	}

	public String getName() {
		return((String)getProperty("Name" ));
	}

	public void setName(String p_Name) throws DelphiException {
		setProperty( "Name", p_Name );
	}

	public String getPhysicalPosition() {
		return((String)getProperty("PhysicalPosition" ));
	}

	public void setPhysicalPosition(String p_PhysicalPosition) throws DelphiException {
		setProperty( "PhysicalPosition", p_PhysicalPosition );
	}

	public java.util.Date getUpdateTime() {
		return((java.util.Date)getProperty("UpdateTime" ));
	}

	public void setUpdateTime(java.util.Date p_UpdateTime) throws DelphiException {
		setProperty( "UpdateTime", p_UpdateTime );
	}

    public ContainedLocation[] getContainedLocationPartComponent (SortProperty[] sortBy) 
			throws DelphiException {
        // Copies the untyped result into a ContainedLocation array one element at a time; an empty
        // result gives an empty array, and an element of another type throws ClassCastException.
        DataBean[] associations = super.getAssociations("CIM_ContainedLocation", "PartComponent", sortBy, true, false);
        ContainedLocation[] thisInstance = new ContainedLocation[associations.length];
        for (int i = 0; i < associations.length; i++) {
            thisInstance[i] = (ContainedLocation) associations[i];
        }
        return thisInstance;
    }

	/**
	 * Returns the Location beans reached through CIM_ContainedLocation for the PartComponent role,
	 * cast one by one from the untyped result.
	 */
	public Location[] getInstancesByContainedLocationPartComponent (SortProperty[] sortBy)
				throws DelphiException {
 		DataBean[] associated = super.getInstancesBy("CIM_ContainedLocation",
				"PartComponent", sortBy, true, null);
		Location[] zArray = new Location[associated.length];
		for (int i = 0; i < associated.length; i++) {
			zArray[i] = (Location) associated[i];
		}
		return zArray;
	}

    /**
     * Differs from the GroupComponent variant only in the role string it passes; the returned bean
     * is cast to ContainedLocation.
     */
    public ContainedLocation addInstanceByContainedLocationPartComponent (Location instance)
			throws DelphiException {
       return (ContainedLocation) super.addInstanceBy("CIM_ContainedLocation", "PartComponent", instance);
   }

    /**
     * Works like the PartComponent list, but for the GroupComponent role of the same association
     * class.
     */
    public ContainedLocation[] getContainedLocationGroupComponent (SortProperty[] sortBy) 
			throws DelphiException {
        DataBean[] associations = super.getAssociations("CIM_ContainedLocation", "GroupComponent", sortBy, true, false);
        ContainedLocation[] thisInstance = new ContainedLocation[associations.length];
        for (int i = 0; i < associations.length; i++) {
            thisInstance[i] = (ContainedLocation) associations[i];
        }
        return thisInstance;
    }

	/**
	 * Returns the Location beans linked through CIM_ContainedLocation under the GroupComponent
	 * role.
	 */
	public Location[] getInstancesByContainedLocationGroupComponent (SortProperty[] sortBy)
				throws DelphiException {
 		DataBean[] associated = super.getInstancesBy("CIM_ContainedLocation",
				"GroupComponent", sortBy, true, null);
		Location[] zArray = new Location[associated.length];
		for (int i = 0; i < associated.length; i++) {
			zArray[i] = (Location) associated[i];
		}
		return zArray;
	}

    public ContainedLocation addInstanceByContainedLocationGroupComponent (Location instance)
			throws DelphiException {
       return (ContainedLocation) super.addInstanceBy("CIM_ContainedLocation", "GroupComponent", instance);
   }

    public ElementLocation[] getElementLocationPhysicalLocation (SortProperty[] sortBy) 
			throws DelphiException {
        // Lists the association beans for CIM_ElementLocation under the PhysicalLocation role,
        // each cast to ElementLocation.
        DataBean[] associations = super.getAssociations("CIM_ElementLocation", "PhysicalLocation", sortBy, true, false);
        ElementLocation[] thisInstance = new ElementLocation[associations.length];
        for (int i = 0; i < associations.length; i++) {
            thisInstance[i] = (ElementLocation) associations[i];
        }
        return thisInstance;
    }

	/**
	 * The linked beans are typed only as ManagedElement, so callers must cast further to reach
	 * subclass properties.
	 */
	public ManagedElement[] getInstancesByElementLocationPhysicalLocation (SortProperty[] sortBy)
				throws DelphiException {
 		DataBean[] associated = super.getInstancesBy("CIM_ElementLocation",
				"PhysicalLocation", sortBy, true, null);
		ManagedElement[] zArray = new ManagedElement[associated.length];
		for (int i = 0; i < associated.length; i++) {
			zArray[i] = (ManagedElement) associated[i];
		}
		return zArray;
	}

    /**
     * Accepts any ManagedElement and casts the returned association bean to ElementLocation.
     */
    public ElementLocation addInstanceByElementLocationPhysicalLocation (ManagedElement instance)
			throws DelphiException {
       return (ElementLocation) super.addInstanceBy("CIM_ElementLocation", "PhysicalLocation", instance);
   }
}
