package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;

import java.util.Date;

/**
 * Declaration for RM_ElementBehaviorConfig. This class relates an
 * RM_BehaviorConfig to a managed system element.
 *
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 *
 */
public class RM_ElementBehaviorConfig extends BaseDataBean {

    //**********************************************************************
    // Constructors/Destructors
    //**********************************************************************

    /**
     * Constructs an empty data bean
     *
     * @param delphi      The Delphi instance to which this
     *                    bean is associated.
     */
    public RM_ElementBehaviorConfig(Delphi delphi) {
        // Beans built this way publish under the name "StorEdge_RM_ElementBehaviorConfig".
        this("StorEdge_RM_ElementBehaviorConfig", delphi);
    }

    /**
     * Constructs an empty data bean without a Delphi instance.
     */
    public RM_ElementBehaviorConfig() {
        // With a null Delphi, the bean is not tied to any application instance.
        this("StorEdge_RM_ElementBehaviorConfig", null);
    }

    /**
     * Target constructor
     *
     * @param targetBeanName  The name of the target published
     *                        data bean
     * @param delphi          The application's Delphi instance
     *
     */
    protected RM_ElementBehaviorConfig(String targetBeanName, Delphi delphi) {
        // This is an association bean whose two references, Configuration and Element, together
        // form its key.
        super(targetBeanName, delphi);
// Configuration and Element are the key of this bean, and both must be added before
// keyNamesInitialized is set.
keyNames.add("Configuration");
// Element is the second key, so an element paired with a configuration identifies exactly one
// association.
keyNames.add("Element");
        // The flag is set only after both keys have been added.
        keyNamesInitialized = true;
        // Every class in this set stamps the same bean version string, "0.49".
        m_BeanVersion = "0.49";
    }

    /**
     * The value in this property is the classname used in the
     * namespace/object format for this instance.  This is part of the
     * namespace/object format for this instance.
     *
     * @return String The classname used in the namespace/object format for
     *                this instance.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * The value in this property is the classname used in the
     * namespace/object format for this instance.  This is part of the
     * namespace/object format for this instance.
     *
     * @param ESMClassName The classname used in the namespace/object format for
     *                this instance.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public void setESMClassName(String ESMClassName)
            throws DelphiException {
        setProperty("ESMClassName", ESMClassName);
    }

    /**
     * The value in this property is the unique identifier used
     * to access the manageable entity this object is associated with without
     * consideration of transport protocol or port number.  This is part of
     * the namespace/object format for this instance.
     *
     * @return String The unique identifier used to access the manageable entity
     *                this object is associated with without consideration of
     *                transport protocol or port number.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * The value in this property is the unique identifier used
     * to access the manageable entity this object is associated with without
     * consideration of transport protocol or port number.  This is part of
     * the namespace/object format for this instance.
     *
     * @param ESMObjectPath The unique identifier used to access the manageable
     *                entity this object is associated with without
     *                consideration of transport protocol or port number.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public void setESMObjectPath(String ESMObjectPath)
            throws DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * A timestamp indicating when the object was last updated.
     *
     * @return Date A timestamp indicating when the object was last updated.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * A timestamp indicating when the object was last updated.
     *
     * @param UpdateTime A timestamp indicating when the object was last
     *                updated.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public void setUpdateTime(Date UpdateTime)
            throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    /**
     * This method returns the instance of RM_BehaviorConfig.
     *
     * @return Object The RM_BehaviorConfig instance.
     */
    public Object getConfiguration()
        { return (RM_BehaviorConfig) getProperty("Configuration");
    }

    /**
     * This method sets the instance of RM_BehaviorConfig.
     *
     * @param Configuration Instance of RM_BehaviorConfig data bean.
     */
    public void setConfiguration(RM_BehaviorConfig Configuration) {
        // This setter declares no DelphiException, unlike the other setters in this class.
        setProperty("Configuration", Configuration);
    }

    /**
     * This method returns the instance of ManagedSystemElement
     *
     * @return Object The ManagedSystemElement instance.
     */
    public Object getElement()
        { return (ManagedSystemElement) getProperty("Element");
    }

    /**
     * This method sets the instance of ManagedSystemElement
     *
     * @param Element Instance of ManagedSystemElement data bean.
     */
    public void setElement(ManagedSystemElement Element) {
        // Element is a key property, so setting it changes which association this bean identifies.
        setProperty("Element", Element);
    }

}
