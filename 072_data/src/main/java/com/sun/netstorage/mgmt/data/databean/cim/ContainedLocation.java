package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Concrete associations to a Location represent containment scoped by
 * the Location. This will also serve as the base class for spatially
 * scoped containment. Although not required, this relationship will be
 * needed for complex physical models representing locators (or
 * lconfigurators) on systems with many layers of (physical)
 * containment. Instances of ContainedLocation MUST NOT be defined
 * between objects for which Realizes/Realized By, etc. should be
 * defined.
 */
public class ContainedLocation extends Component {
    /**
     * Create a ContainedLocation in the given Delphi.
     *
     * @param delphi The Delphi in which to create the ContainedLocation.
     */
    public ContainedLocation(final Delphi delphi) {
        this("CIM_ContainedLocation", delphi);
    }

    /**
     * Create a ContainedLocation in the default Delphi.
     */
    public ContainedLocation() {
        this("CIM_ContainedLocation", null);
    }

    /**
     * Create a ContainedLocation in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * ContainedLocation.
     *
     * @param delphi The Delphi in which to create the ContainedLocation.
     * @param className CIM class name.
     */
    protected ContainedLocation(final String className, final Delphi delphi) {
        super(className, delphi);
        // Both ends of the containment are keys, and both must be Location beans.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Get the ESMClassName property.
     * Class name for the object. Used in auto-discovery situation
     *
     * @return The ESMClassName property value.
     */
    public String getESMClassName() {
        return ((String)this.getProperty("ESMClassName"));
    }

    /**
     * Set the ESMClassName value.
     * Class name for the object. Used in auto-discovery situation
     *
     * @param ESMClassName The ESMClassName value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {
        this.setProperty("ESMClassName", ESMClassName);
    }

    /**
     * Get the ESMObjectPath property.
     * Object path of the object. Used in auto-discovery situation
     *
     * @return The ESMObjectPath property value.
     */
    public String getESMObjectPath() {
        return ((String)this.getProperty("ESMObjectPath"));
    }

    /**
     * Set the ESMObjectPath value.
     * Object path of the object. Used in auto-discovery situation
     *
     * @param ESMObjectPath The ESMObjectPath value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
        this.setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * Get the UpdateTime property.
     * Timestamp of when the object is last updated.
     *
     * @return The UpdateTime property value.
     */
    public Date getUpdateTime() {
        return ((Date)this.getProperty("UpdateTime"));
    }

    /**
     * Set the UpdateTime value.
     * Timestamp of when the object is last updated.
     *
     * @param UpdateTime The UpdateTime value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        this.setProperty("UpdateTime", UpdateTime);
    }

    /**
     * Get the GroupComponent property.
     * The parent Location in the Component relationship.
     *
     * @return The GroupComponent property value.
     */
    public Object getGroupComponent() {
        // The cast narrows the stored GroupComponent to Location, and any other type fails at run
        // time.
        return ((Location)this.getProperty("GroupComponent"));
    }

    /**
     * Set the GroupComponent value.
     *
     * @param GroupComponent The GroupComponent value to be set.
     */
    public void setGroupComponent(Location GroupComponent) {
        this.setProperty("GroupComponent", GroupComponent);
    }

    /**
     * Get the PartComponent property.
     * The child Location that is part of the group.
     *
     * @return The PartComponent property value.
     */
    public Object getPartComponent() {
        // The cast narrows the stored PartComponent to Location, and any other type fails at run
        // time.
        return ((Location)this.getProperty("PartComponent"));
    }

    /**
     * Set the PartComponent value.
     *
     * @param PartComponent The PartComponent value to be set.
     */
    public void setPartComponent(Location PartComponent) {
        this.setProperty("PartComponent", PartComponent);
    }

}
