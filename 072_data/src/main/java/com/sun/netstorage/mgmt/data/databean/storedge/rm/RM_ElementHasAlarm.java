package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;

import java.util.Date;

/**
 * Declaration for RM_ElementHasAlarm. RM_ElementHasAlarm relates elements
 * to their alarms.
 *
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 *
 */
public class RM_ElementHasAlarm extends BaseDataBean {

    //**********************************************************************
    // Constructors/Destructors
    //**********************************************************************

    /**
     * Constructs an empty data bean
     *
     * @param delphi      The Delphi instance to which this
     *                    bean is associated.
     */
    public RM_ElementHasAlarm(Delphi delphi) {
        // Beans built this way publish under the name "StorEdge_RM_ElementHasAlarm".
        this("StorEdge_RM_ElementHasAlarm", delphi);
    }

    /**
     * Constructs an empty data bean without a Delphi instance.
     */
    public RM_ElementHasAlarm() {
        // With a null Delphi, the bean is not tied to any application instance.
        this("StorEdge_RM_ElementHasAlarm", null);
    }

    /**
     * Target constructor
     *
     * @param targetBeanName  The name of the target published
     *                        data bean
     * @param delphi          The application's Delphi instance
     *
     */
    protected RM_ElementHasAlarm(String targetBeanName, Delphi delphi) {
        // This is an association bean whose key is formed by the Alarm and Element references.
        super(targetBeanName, delphi);
// Alarm and Element are added as the two keys before keyNamesInitialized is set.
keyNames.add("Alarm");
// Element is the second key, so each alarm and element pair names exactly one association.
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
     * This method returns the instance of RM_Alarm.
     *
     * @return Object The RM_Alarm instance.
     */
    public Object getAlarm()
        { return (RM_Alarm) getProperty("Alarm");
    }

    /**
     * This method sets the instance of RM_Alarm.
     *
     * @param Alarm Instance of RM_Alarm data bean.
     */
    public void setAlarm(RM_Alarm Alarm) {
        // Alarm is a key property, and this setter declares no DelphiException.
        setProperty("Alarm", Alarm);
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
