package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * PolicySetComponent.  
 * The PolicySetComponent is used to associate a 
 * PolicySet with its constituent PolicySet or Policies. A PolicySet 
 * can be made up of many PolicySets and Policies. However, a 
 * constituent PolicySet or Policy must belong to one and only one 
 * PolicySet. The order in which the Policy (or PolicySet) is aggregated 
 * into the PolicySet is defined by its Priority property. To associate 
 * an authorized Subject and/or an authorized Target to a 
 * PolicyConditionAndValidityPeriod, the PolicyConditionInPolicyRepository 
 * and some instances of PolicyConditionAndValidityPeriod should be 
 * encapsulated within a PolicySet.
 */
public class PolicySetComponent extends PolicyComponent
{

    public PolicySetComponent(Delphi delphiRef)
    {
        // Both public constructors use the CIM class name "CIM_PolicySetComponent".
        this("CIM_PolicySetComponent",delphiRef);
    }

    public PolicySetComponent()
    {
        this("CIM_PolicySetComponent",null);
    }

    protected PolicySetComponent(String beanName, Delphi delphiRef)
    {
        // The bean name is forwarded so that subclasses using the protected constructor keep their
        // own class name.
        super(beanName,delphiRef);
        // The association is keyed by both of its ends. GroupComponent and PartComponent together
        // identify one instance, so both references must be set before the bean can be located.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        // Set only after both keys are added, so the key list is complete once marked initialized.
        keyNamesInitialized=true;
        m_BeanVersion = "0.49";
    }


    /**
     * The ESMClassName is a simple classname representation of this
     * Bean, as told to ESM.
     * @optional
     * @see #setESMClassName
     * @return java.lang.String
     */
    public String getESMClassName()
    { return (String)getProperty("ESMClassName"); }

    /**
     * The ESMClassName is a simple classname representation of this
     * Bean, as told to ESM.
     * @optional
     * @see #getESMClassName
     * @param value java.lang.String
     */
    public void setESMClassName (String value)
         throws DelphiException
    {
        setProperty( "ESMClassName", value);    }

    /**
     * The ESMObjectPath is some opaque ESM-specific string representing
     * how to properly reference an object with ESM-specific APIs.
     * @optional
     * @see #setESMObjectPath
     * @return java.lang.String
     */
    public String getESMObjectPath()
    { return (String)getProperty("ESMObjectPath"); }

    /**
     * The ESMObjectPath is some opaque ESM-specific string representing
     * how to properly reference an object with ESM-specific APIs.
     * @optional
     * @see #getESMObjectPath
     * @param value java.lang.String
     */
    public void setESMObjectPath (String value)
         throws DelphiException
    {
        setProperty( "ESMObjectPath", value);    }

    /**
     * Priority contains integer values ranging from 0 to n.
     * The higher the numerical value, the higher priority or 
     * execution ordering of the Policy or PolicySet in a 
     * PolicyGroup.
     * @optional
     * @see #setPriority
     * @return java.lang.Integer
     */
    public Integer getPriority()
    { return (Integer)getProperty("Priority"); }

    /**
     * Priority contains integer values ranging from 0 to n.
     * The higher the numerical value, the higher priority or 
     * execution ordering of the Policy or PolicySet in a 
     * PolicyGroup.
     * @optional
     * @see #getPriority
     * @param value java.lang.Integer
     */
    public void setPriority (Integer value)
         throws DelphiException
    {
        // The value is stored without a range check. Negative numbers are not rejected here, even
        // though priorities are described as running from 0 upward.
        setProperty( "Priority", value);    }

    /**
     * UpdateTime gives the date/time of the last change to the
     * PolicySetComponent and is updated whenever a new rule 
     * is added or removed or when its priority order is 
     * changed.
     * @optional
     * @see #setUpdateTime
     * @return java.util.Date
     */
    public Date getUpdateTime()
    { return (Date)getProperty("UpdateTime"); }

    /**
     * UpdateTime gives the date/time of the last change to the
     * PolicySetComponent and is updated whenever a new rule 
     * is added or removed or when its priority order is 
     * changed.
     * @optional
     * @see #getUpdateTime
     * @param value java.util.Date
     */
    public void setUpdateTime (Date value)
         throws DelphiException
    {
        // The value is stored as given. Nothing here refreshes it when Priority or the components
        // change, so callers must set it themselves.
        setProperty( "UpdateTime", value);    }

    /**
     * The aggregating PolicySet.
     * @key
     * @see #setGroupComponent
     * @return com.sun.netstorage.mgmt.data.databean.cim.PolicySet
     */
    public Object getGroupComponent()
    { return (PolicySet)getProperty("GroupComponent"); }

    /**
     * The aggregating PolicySet.
     * @key
     * @see #getGroupComponent
     * @param value com.sun.netstorage.mgmt.data.databean.cim.PolicySet
     */
    public void setGroupComponent (PolicySet value)
    {
        // This reference is one of the two keys. Changing it changes which association instance
        // the bean identifies. Unlike the other setters here, it declares no DelphiException.
        setProperty( "GroupComponent", value);    }

    /**
     * The Policy or PolicySet that is (in its role as aggregating 
     * parent) used to group together and collect/hold 
     * PolicyRule or PolicySets.
     * @key
     * @see #setPartComponent
     * @return com.sun.netstorage.mgmt.data.databean.cim.PolicySet
     */
    public Object getPartComponent()
    { return (PolicySet)getProperty("PartComponent"); }

    /**
     * The Policy or PolicySet that is (in its role as aggregating 
     * parent) used to group together and collect/hold 
     * PolicyRule or PolicySets.
     * @key
     * @see #getPartComponent
     * @param value com.sun.netstorage.mgmt.data.databean.cim.PolicySet
     */
    public void setPartComponent (PolicySet value)
    {
        // This reference is the other key, paired with GroupComponent. It takes a PolicySet, so
        // only sets, not single policies, can be attached through this setter.
        setProperty( "PartComponent", value);    }

}
