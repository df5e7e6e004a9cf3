package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Declaration for RM_ESMOM. This interface represents the ESM ObjectManager's
 * own object.  It is used to identify both the ESM ObjectManager and the ESM
 * ObjectManger's agent.
 *
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Logical_Element
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure
 *
 */
public class RM_ESMOM extends RM_AgentInfrastructure {

    //**********************************************************************
    // Constructors/Destructors
    //**********************************************************************

    /**
     * Constructs an empty data bean
     *
     * @param delphi      The Delphi instance to which this
     *                    bean is associated.
     */
    public RM_ESMOM(Delphi delphi) {
        // Beans built this way publish under the name "StorEdge_RM_ESMOM".
        this("StorEdge_RM_ESMOM", delphi);
    }

    /**
     * Constructs an empty data bean without a Delphi instance.
     */
    public RM_ESMOM() {
        // With a null Delphi, the bean is not tied to any application instance.
        this("StorEdge_RM_ESMOM", null);
    }

    /**
     * Target constructor
     *
     * @param targetBeanName  The name of the target published
     *                        data bean
     * @param delphi          The application's Delphi instance
     *
     */
    protected RM_ESMOM(String targetBeanName, Delphi delphi) {
        // The superclass constructor runs first, and this class adds no key names, so the keys of
        // RM_AgentInfrastructure are used as they stand.
        super(targetBeanName, delphi);
        // The flag marks the inherited key list as final for this class.
        keyNamesInitialized = true;
        // This runs after super(), so it replaces any version string the superclass set.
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
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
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
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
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
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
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
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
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
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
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
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
     *
     */
    public void setUpdateTime(Date UpdateTime)
            throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

}
