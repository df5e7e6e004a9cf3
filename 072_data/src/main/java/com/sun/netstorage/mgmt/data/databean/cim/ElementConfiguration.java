package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A DataBean that represents the CIM_ElementConfiguration class.
 */
public class ElementConfiguration extends BaseDataBean {


    /**
     * Creates a new instance of the ElementConfiguration class.
     * @param engine The Delphi object to use.
     */
    public ElementConfiguration(final Delphi engine) {
        this("CIM_ElementConfiguration", engine);
    }

    /**
     * Creates a new instance of the ElementConfiguration class without a Delphi object.
     */
    public ElementConfiguration() {
        this("CIM_ElementConfiguration", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_ElementConfiguration.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected ElementConfiguration(final String className, final Delphi engine) {
        // Extends BaseDataBean directly, so only its keys come before the two added here.
        super(className, engine);
        // The key is the pair Configuration and Element, added in that order.
        this.keyNames.add("Configuration");
        this.keyNames.add("Element");
        // Set after both keys are added, so the key list is complete when the flag is true.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the ESMClassName property.
     * @return A String
     */
    public String getESMClassName() {
        return  (String) getProperty("ESMClassName");
    }

    /**
     * Sets the ESMClassName property.
     * @param esmclassname A String
     * @throws DelphiException if the property can't be set.
     */
    public void setESMClassName(final String esmclassname)
        throws DelphiException {
        setProperty("ESMClassName", esmclassname);
    }

    /**
     * Gets the ESMObjectPath property.
     * @return A String
     */
    public String getESMObjectPath() {
        return  (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the ESMObjectPath property.
     * @param esmobjectpath A String
     * @throws DelphiException if the property can't be set.
     */
    public void setESMObjectPath(final String esmobjectpath)
        throws DelphiException {
        setProperty("ESMObjectPath", esmobjectpath);
    }

    /**
     * Gets the UpdateTime property.
     * @return A Date
     */
    public Date getUpdateTime() {
        return  (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the UpdateTime property.
     * @param updatetime A Date
     * @throws DelphiException if the property can't be set.
     */
    public void setUpdateTime(final Date updatetime)
        throws DelphiException {
        setProperty("UpdateTime", updatetime);
    }

    /**
     * Gets the Configuration property.
     * @return A Configuration
     */
    public Object getConfiguration() {
        // Returns Object; the Configuration cast only checks the stored type.
        return  (Configuration) getProperty("Configuration");
    }

    /**
     * Sets the Configuration property.
     * @param configuration A Configuration
     **/
    public void setConfiguration(final Configuration configuration) {
        // Unlike setConfiguration's scalar counterparts, this setter declares no DelphiException.
        setProperty("Configuration", configuration);
    }

    /**
     * Gets the Element property.
     * @return A ManagedSystemElement
     */
    public Object getElement() {
        // Element is typed as ManagedSystemElement here, narrower than the ManagedElement used by
        // ElementLocation.
        return  (ManagedSystemElement) getProperty("Element");
    }

    /**
     * Sets the Element property.
     * @param element A ManagedSystemElement
     **/
    public void setElement(final ManagedSystemElement element) {
        // Only ManagedSystemElement beans compile as the Element role of this association.
        setProperty("Element", element);
    }

}
