package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A DataBean that represents the CIM_ElementLocation class.
 */
public class ElementLocation extends BaseDataBean {


    /**
     * Creates a new instance of the ElementLocation class.
     * @param engine The Delphi object to use.
     */
    public ElementLocation(final Delphi engine) {
        this("CIM_ElementLocation", engine);
    }

    /**
     * Creates a new instance of the ElementLocation class without a Delphi object.
     */
    public ElementLocation() {
        this("CIM_ElementLocation", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_ElementLocation.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected ElementLocation(final String className, final Delphi engine) {
        // Extends BaseDataBean directly; the keys are added in the order Element, then
        // PhysicalLocation.
        super(className, engine);
        // Element and PhysicalLocation together form the key for a link.
        this.keyNames.add("Element");
        this.keyNames.add("PhysicalLocation");
        // The flag is set only after both keys have been added.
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
     * Gets the Element property.
     * @return A ManagedElement
     */
    public Object getElement() {
        // Element is a ManagedElement here; the declared return is Object, so callers cast.
        return  (ManagedElement) getProperty("Element");
    }

    /**
     * Sets the Element property.
     * @param element A ManagedElement
     **/
    public void setElement(final ManagedElement element) {
        // No checked exception is declared here, unlike the scalar setters.
        setProperty("Element", element);
    }

    /**
     * Gets the PhysicalLocation property.
     * @return A Location
     */
    public Object getPhysicalLocation() {
        // A non-Location value stored under this name throws at this cast.
        return  (Location) getProperty("PhysicalLocation");
    }

    /**
     * Sets the PhysicalLocation property.
     * @param physicallocation A Location
     **/
    public void setPhysicalLocation(final Location physicallocation) {
        // The PhysicalLocation role accepts only Location beans.
        setProperty("PhysicalLocation", physicallocation);
    }

}
