package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * ConcreteIdentity is an association between a ManagedSystemElement and a
 * LogicalElement that represents it. This relationship makes explicit that
 * one is a logical abstraction of (ie, represents) the other.
 */
public class ConcreteIdentity extends LogicalIdentity {
    /**
     * Create a ConcreteIdentity in the given Delphi.
     *
     * @param delphi The Delphi in which to create the ConcreteIdentity.
     */
    public ConcreteIdentity(final Delphi delphi) {
        this("CIM_ConcreteIdentity", delphi);
    }

    /**
     * Create a ConcreteIdentity in the default Delphi.
     */
    public ConcreteIdentity() {
        this("CIM_ConcreteIdentity", null);
    }

    /**
     * Create a ConcreteIdentity in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * ConcreteIdentity.
     *
     * @param delphi The Delphi in which to create the ConcreteIdentity.
     * @param className CIM class name.
     */
    protected ConcreteIdentity(final String className, final Delphi delphi) {
        super(className, delphi);
        // SameElement and SystemElement are appended to the keys from LogicalIdentity, and both
        // must be set to identify an instance.
        keyNames.add("SameElement");
        keyNames.add("SystemElement");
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
     * SameElement and SystemElement are representations of the same Element by
     * independent provides - one as a CIM Logical Element and the other a
     * ManagedElement. SameElement is the LogicalElement that represents the
     * actual underlying System Resource (SystemElement). The Cardinality of
     * this property is Unspecified (*) since it can be an abstract ref.
     *
     * @return The SameElement property value.
     */
    public Object getSameElement() {
        // The cast checks that the stored reference is a ManagedElement.
        return ((ManagedElement)this.getProperty("SameElement"));
    }

    /**
     * Set the SameElement value.
     *
     * @param SameElement The SameElement value to be set.
     */
    public void setSameElement(ManagedElement SameElement) {
        // Any ManagedElement is accepted here, although the documented role of SameElement is the
        // LogicalElement.
        this.setProperty("SameElement", SameElement);
    }

    /**
     * SameElement and SystemElement are representations of the same Element by
     * independent provides - one as a CIM Logical Element and the other a
     * ManagedElement. SystemElement is the ManagedElement that represents the
     * underlying System resource. The Cardinality of this property is
     * Unspecified (*) since it can be an abstract ref.
     *
     * @return The SystemElement property value.
     */
    public Object getSystemElement() {
        // The cast checks that the stored reference is a ManagedElement.
        return ((ManagedElement)this.getProperty("SystemElement"));
    }

    /**
     * Set the SystemElement value.
     *
     * @param SystemElement The SystemElement value to be set.
     */
    public void setSystemElement(ManagedElement SystemElement) {
        this.setProperty("SystemElement", SystemElement);
    }

}
