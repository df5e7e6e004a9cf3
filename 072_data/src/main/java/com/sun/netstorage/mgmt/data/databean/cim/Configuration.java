package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * The CIM_Configuration class is used to establish a container for a set
 * of configuration data. Elements can be associated with specific
 * configuration by creating an association to this class.
 */
public class Configuration extends ManagedElement {
    /**
     * Create a Configuration in the given Delphi.
     *
     * @param delphi The Delphi in which to create the Configuration.
     */
    public Configuration(final Delphi delphi) {
        this("CIM_Configuration", delphi);
    }

    /**
     * Create a Configuration in the default Delphi.
     */
    public Configuration() {
        this("CIM_Configuration", null);
    }

    /**
     * Create a Configuration in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * Configuration.
     *
     * @param delphi The Delphi in which to create the Configuration.
     * @param className CIM class name.
     */
    protected Configuration(final String className, final Delphi delphi) {
        super(className, delphi);
        // Name is the only key this class adds, so two configurations with the same Name map to
        // the same identity.
        keyNames.add("Name");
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
     * Get the Name property.
     * The name of the configuration.
     *
     * @return The Name property value.
     */
    public String getName() {
        return ((String)this.getProperty("Name"));
    }

    /**
     * Set the Name value.
     * The name of the configuration.
     *
     * @param Name The Name value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setName(String Name) throws DelphiException {
        this.setProperty("Name", Name);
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
     * Get the ElementConfiguration beans associated with this Configuration. The
     * beans are retrieved from the same Delphi as this ManagedElement.
     *
     * @param sortProperties Properties to sort the objects by.
     * @return The ElementConfiguration beans.
     * @throws DelphiException if any exception occurred.
     */
    public ElementConfiguration[] getElementConfiguration(final SortProperty[] sortProperties)
    throws DelphiException {
        // Reads ElementConfiguration rows in which this bean fills the Configuration role; the two
        // boolean flags are passed unchanged to ManagedElement.getAssociations.
        final DataBean[] databeans =
            super.getAssociations("CIM_ElementConfiguration", "Configuration", sortProperties, true, false);
        final ElementConfiguration[] instances = new ElementConfiguration[databeans.length];
        for (int i = 0; i < databeans.length; i++) {
            // Each element is cast to ElementConfiguration, which depends on the lookup returning
            // only beans of that class.
            instances[i] = (ElementConfiguration)databeans[i];
        }
        return instances;
    }

    /**
     * Get the ManagedSystemElement bean instances associated to this Configuration.
     * The beans are retrieved from the same Delphi as this ManagedElement.
     *
     * @param sortProperties Properties to sort the instances by.
     * @return The ManagedSystemElement beans.
     * @throws DelphiException if any exception occurred.
     */
    public ManagedSystemElement[] getInstancesByElementConfiguration(final SortProperty[] sortProperties)
    throws DelphiException {
        // Follows CIM_ElementConfiguration from the Configuration end to the beans at the other
        // end; an empty result gives an empty array, not null.
        final DataBean[] databeans =
            super.getInstancesBy("CIM_ElementConfiguration", "Configuration", sortProperties, true, null);
        final ManagedSystemElement[] instances = new ManagedSystemElement[databeans.length];
        for (int i = 0; i < databeans.length; i++) {
            instances[i] = (ManagedSystemElement)databeans[i];
        }
        return instances;
    }

    /**
     * Add an association from this Configuration to the given ManagedSystemElement. The
     * ElementConfiguration is created in the same Delphi as this bean.
     *
     * @param endpoint The ManagedSystemElement to add this instance ByElementConfiguration.
     * @return The ElementConfiguration added.
     * @throws DelphiException if any exception occurred.
     */
    public ElementConfiguration addInstanceByElementConfiguration(final ManagedSystemElement endpoint)
    throws DelphiException {
        // Creates the association with this bean in the Configuration role and the endpoint at the
        // other end.
        final DataBean databean =
            super.addInstanceBy("CIM_ElementConfiguration", "Configuration", endpoint);
        return (ElementConfiguration)databean;
    }

}
