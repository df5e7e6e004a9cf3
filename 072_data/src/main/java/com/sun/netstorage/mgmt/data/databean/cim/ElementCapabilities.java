package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A DataBean that represents the CIM_ElementCapabilities class.
 */
public class ElementCapabilities extends BaseDataBean {


    /**
     * Creates a new instance of the ElementCapabilities class.
     * @param engine The Delphi object to use.
     */
    public ElementCapabilities(final Delphi engine) {
        this("CIM_ElementCapabilities", engine);
    }

    /**
     * Creates a new instance of the ElementCapabilities class without a Delphi object.
     */
    public ElementCapabilities() {
        this("CIM_ElementCapabilities", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_ElementCapabilities.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected ElementCapabilities(final String className, final Delphi engine) {
        // BaseDataBean is the direct parent, so the two keys below follow whatever keys it adds.
        super(className, engine);
        // The key is the pair Capabilities and ManagedElement, added in that order.
        this.keyNames.add("Capabilities");
        this.keyNames.add("ManagedElement");
        // Both keys are in the list before the flag is set.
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
     * Gets the Capabilities property.
     * @return A Capabilities
     */
    public Object getCapabilities() {
        // The declared return type is Object, so callers must cast to Capabilities themselves.
        return  (Capabilities) getProperty("Capabilities");
    }

    /**
     * Sets the Capabilities property.
     * @param capabilities A Capabilities
     **/
    public void setCapabilities(final Capabilities capabilities) {
        // Declares no checked exception, unlike the scalar setters above.
        setProperty("Capabilities", capabilities);
    }

    /**
     * Gets the ManagedElement property.
     * @return A ManagedElement
     */
    public Object getManagedElement() {
        // A stored value that is not a ManagedElement makes this cast throw ClassCastException.
        return  (ManagedElement) getProperty("ManagedElement");
    }

    /**
     * Sets the ManagedElement property.
     * @param managedelement A ManagedElement
     **/
    public void setManagedElement(final ManagedElement managedelement) {
        // Accepts any ManagedElement subclass for this role.
        setProperty("ManagedElement", managedelement);
    }

}
