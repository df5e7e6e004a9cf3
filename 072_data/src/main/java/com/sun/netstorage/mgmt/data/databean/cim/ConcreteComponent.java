package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A ConcreteComponent defines groupings of ManagedElements that MUST
 * exist in order for the parent grouping to exist and/or be completely
 * specified. For example, a Board is ‘made up’ of Chips and other
 * Devices. This Component relationship is defined using
 * ConcreteComponent.  Note that despite this relationship’s name,
 * PartComponent MAY be an Abstract association. This is to support
 * implementation and OO differences related to more detailed,
 * explicit modeling of ManagedElements.
 */
public class ConcreteComponent extends Component {
    /**
     * Create a ConcreteComponent in the given Delphi.
     *
     * @param delphi The Delphi in which to create the ConcreteComponent.
     */
    public ConcreteComponent(final Delphi delphi) {
        this("CIM_ConcreteComponent", delphi);
    }

    /**
     * Create a ConcreteComponent in the default Delphi.
     */
    public ConcreteComponent() {
        this("CIM_ConcreteComponent", null);
    }

    /**
     * Create a ConcreteComponent in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * ConcreteComponent.
     *
     * @param delphi The Delphi in which to create the ConcreteComponent.
     * @param className CIM class name.
     */
    protected ConcreteComponent(final String className, final Delphi delphi) {
        super(className, delphi);
        // GroupComponent and PartComponent are added after super() so they extend the key list
        // built by Component; the flag set below marks that list as complete.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        keyNamesInitialized = true;
        // All beans in this file set carry the same bean version string.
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
     * The parent Element in the Component relationship.
     *
     * @return The GroupComponent property value.
     */
    public Object getGroupComponent() {
        // The cast means a stored value that is not a ManagedElement fails here with
        // ClassCastException, even though the declared return type is Object.
        return ((ManagedElement)this.getProperty("GroupComponent"));
    }

    /**
     * Set the GroupComponent value.
     *
     * @param GroupComponent The GroupComponent value to be set.
     */
    public void setGroupComponent(ManagedElement GroupComponent) {
        // Unlike the other setters, this one declares no DelphiException, so it passes nothing
        // through beyond what setProperty can throw unchecked.
        this.setProperty("GroupComponent", GroupComponent);
    }

    /**
     * Get the PartComponent property.
     * The child ManagedElement that is part of the group. The Cardinality of
     * this property is Unspecified (*) since it can be an abstract ref.
     *
     * @return The PartComponent property value.
     */
    public Object getPartComponent() {
        // The stored value is cast to ManagedElement, and a value of any other type throws
        // ClassCastException.
        return ((ManagedElement)this.getProperty("PartComponent"));
    }

    /**
     * Set the PartComponent value.
     *
     * @param PartComponent The PartComponent value to be set.
     */
    public void setPartComponent(ManagedElement PartComponent) {
        this.setProperty("PartComponent", PartComponent);
    }

}
