package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

import java.util.Date;

/**
 * Declaration for RM_ESMOMSubscription. A subscription whose handler
 * handles delivery of indications.
 *
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Logical_Element
 *
 */
public class RM_ESMOMSubscription extends LogicalElement {

    //**********************************************************************
    // Constructors/Destructors
    //**********************************************************************

    /**
     * Constructs an empty data bean
     *
     * @param delphi      The Delphi instance to which this
     *                    bean is associated.
     */
    public RM_ESMOMSubscription(Delphi delphi) {
        // Beans built this way publish under the name "StorEdge_RM_ESMOMSubscription".
        this("StorEdge_RM_ESMOMSubscription", delphi);
    }

    /**
     * Constructs an empty data bean without a Delphi instance.
     */
    public RM_ESMOMSubscription() {
        // With a null Delphi, the bean is not tied to any application instance.
        this("StorEdge_RM_ESMOMSubscription", null);
    }

    /**
     * Target constructor
     *
     * @param targetBeanName  The name of the target published
     *                        data bean
     * @param delphi          The application's Delphi instance
     *
     */
    protected RM_ESMOMSubscription(String targetBeanName, Delphi delphi) {
        // The superclass constructor runs first, so any keys LogicalElement registers come before
        // Name.
        super(targetBeanName, delphi);
// Name is added as the key, so two subscriptions with the same Name refer to the same published
// instance.
keyNames.add("Name");
        // The flag is set only after Name is registered. Adding keys after this point would come
        // too late.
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
     * Boolean indicating that the event handler for this subscription
     * is always running.  Indications are handled at any time.
     *
     * @return Boolean Indicating that the event handler for this subscription
     *                is always running.  Indications are handled at any time.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public Boolean getGlobal() {
        // This returns null, not false, when the flag has never been set.
        return (Boolean) getProperty("Global");
    }

    /**
     * Boolean indicating that the event handler for this subscription
     * is always running.  Indications are handled at any time.
     *
     * @param Global Indicating that the event handler for this subscription is
     *                always running.  Indications are handled at any time.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public void setGlobal(Boolean Global)
            throws DelphiException {
        setProperty("Global", Global);
    }

    /**
     * String value of the url to use as the Handler for events.
     *
     * @return String String value of the url to use as the Handler for events.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public String getHandlerUrlPath() {
        return (String) getProperty("HandlerUrlPath");
    }

    /**
     * String value of the url to use as the Handler for events.
     *
     * @param HandlerUrlPath String value of the url to use as the Handler for
     *                events.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public void setHandlerUrlPath(String HandlerUrlPath)
            throws DelphiException {
        setProperty("HandlerUrlPath", HandlerUrlPath);
    }

    /**
     * An end user defined name for the subscription.
     *
     * @return String An end user defined name for the subscription.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public String getName() {
        // This reads the key property, which is null until setName has been called.
        return (String) getProperty("Name");
    }

    /**
     * An end user defined name for the subscription.
     *
     * @param Name An end user defined name for the subscription.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public void setName(String Name)
            throws DelphiException {
        // Changing Name changes the key of this bean.
        setProperty("Name", Name);
    }

    /**
     * Boolean indicating if the subscription should be maintained
     * when the agent reboots.
     *
     * @return Boolean Indicating if the subscription should be maintained when
     *                the agent reboots.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public Boolean getPersistent() {
        // Like Global, this returns null when unset, so callers that unbox it must check for null.
        return (Boolean) getProperty("Persistent");
    }

    /**
     * Boolean indicating if the subscription should be maintained
     * when the agent reboots.
     *
     * @param Persistent Indicating if the subscription should be maintained
     *                when the agent reboots.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public void setPersistent(Boolean Persistent)
            throws DelphiException {
        setProperty("Persistent", Persistent);
    }

    /**
     * The query string representing the subscription query.
     *
     * @return String The query string representing the subscription query.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public String getQuery() {
        return (String) getProperty("Query");
    }

    /**
     * The query string representing the subscription query.
     *
     * @param Query The query string representing the subscription query.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription
     *
     */
    public void setQuery(String Query)
            throws DelphiException {
        setProperty("Query", Query);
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
