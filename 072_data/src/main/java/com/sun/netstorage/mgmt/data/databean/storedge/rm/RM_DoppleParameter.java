package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Declaration for RM_DoppleParameter. <p>
 * Extends RM_Parameter with a TargetID property identifying the target
 * device of the parameter.
 *
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter
 *
 */
public class RM_DoppleParameter extends RM_Parameter {

    //**********************************************************************
    // Constructors/Destructors
    //**********************************************************************

    /**
     * Constructs an empty data bean
     *
     * @param delphi      The Delphi instance to which this
     *                    bean is associated.
     */
    public RM_DoppleParameter(Delphi delphi) {
        // Beans built this way publish under the name "StorEdge_RM_DoppleParameter" rather than
        // the name used by RM_Parameter.
        this("StorEdge_RM_DoppleParameter", delphi);
    }

    /**
     * Constructs an empty data bean without a Delphi instance.
     */
    public RM_DoppleParameter() {
        // With a null Delphi, the bean is not tied to any application instance.
        this("StorEdge_RM_DoppleParameter", null);
    }

    /**
     * Target constructor
     *
     * @param targetBeanName  The name of the target published
     *                        data bean
     * @param delphi          The application's Delphi instance
     *
     */
    protected RM_DoppleParameter(String targetBeanName, Delphi delphi) {
        // The key names come entirely from the RM_Parameter superclass, because this constructor
        // adds none before setting the flag.
        super(targetBeanName, delphi);
        // The flag only marks the inherited keys as complete; this class defines no keys of its
        // own.
        keyNamesInitialized = true;
        // This overrides whatever version the superclass set, since it runs after super().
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
     * Identifies the target device of this parameter.
     *
     * @return String Identifies the target device of this parameter.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter
     *
     */
    public String getTargetID() {
        // This returns null when no target has been set. TargetID is not a key of this bean.
        return (String) getProperty("TargetID");
    }

    /**
     * Identifies the target device of this parameter.
     *
     * @param TargetID Identifies the target device of this parameter.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter
     *
     */
    public void setTargetID(String TargetID)
            throws DelphiException {
        setProperty("TargetID", TargetID);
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
