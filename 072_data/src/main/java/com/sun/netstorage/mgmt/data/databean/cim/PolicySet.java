package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PolicyInBehaviorConfig;

import java.util.Date;
import java.util.HashMap;

/**
 * PolicySet.
 * The class represents an administrative PolicySet, which can be nested
 * within other PolicySets to group related policies.  A PolicySet can
 * also be used to define the roles associated with all of the nested
 * Policies.  If such roles are defined, the PolicySet can only be bound
 * to ManagedElements which play (fulfill) all of the specified roles.
 */
public class PolicySet extends Policy
{
    // Maps PolicyDecisionStrategy codes to their readable names.
    protected static HashMap PolicyDecisionStrategyMap = new HashMap();
    /**
     * The map keys are the decimal strings of the codes, not Integer objects. Both the setter
     * check and getPolicyDecisionStrategyValue convert with toString before the lookup, so any new
     * code must be added here in the same string form.
     */
    static
    {
        // This is the only accepted strategy code. It must stay in step with
        // POLICYDECISIONSTRATEGY_FirstMatching, or the setter will reject the constant's own
        // value.
        PolicyDecisionStrategyMap.put(Integer.toString(1),"FirstMatching");
    }
    /**
     * Equals the key put into PolicyDecisionStrategyMap above. Passing Integer.valueOf of this
     * constant to setPolicyDecisionStrategy passes the check.
     */
    public static final int POLICYDECISIONSTRATEGY_FirstMatching = 1;


    public PolicySet(Delphi delphiRef)
    {
        // The no-argument and Delphi constructors both use the CIM class name "CIM_PolicySet".
        this("CIM_PolicySet",delphiRef);
    }

    public PolicySet()
    {
        this("CIM_PolicySet",null);
    }

    protected PolicySet(String beanName, Delphi delphiRef)
    {
        // The bean name is passed up so that subclasses using the protected constructor keep their
        // own class name, not "CIM_PolicySet".
        super(beanName,delphiRef);
        // No key names are added here, so the set inherited through Policy is used as it stands.
        // Marking it initialized stops it from being filled in later.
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
     * PolicyDecisionStrategy indicates the scheme for evaluating the
     * rules and Policies.
     * @optional
     * @see #setPolicyDecisionStrategy
     * @see #getPolicyDecisionStrategyValue
     * @see #POLICYDECISIONSTRATEGY_FirstMatching
     * @return java.lang.Integer
     */
    public Integer getPolicyDecisionStrategy()
    { return (Integer)getProperty("PolicyDecisionStrategy"); }

    /**
     * getPolicyDecisionStrategyValue
     * will return a human-readable value corresponding to PolicyDecisionStrategy.
     *
     * @return java.lang.String 
     * @see #setPolicyDecisionStrategy
     * @see #getPolicyDecisionStrategy
     * @see #POLICYDECISIONSTRATEGY_FirstMatching
     */
    public String getPolicyDecisionStrategyValue()
    { Integer strategy = getPolicyDecisionStrategy();
      return (strategy == null) ? null : (String)PolicyDecisionStrategyMap.get(strategy.toString()); }

    /**
     * PolicyDecisionStrategy indicates the scheme for evaluating the
     * rules and Policies.
     * @optional
     * @see #getPolicyDecisionStrategy
     * @see #POLICYDECISIONSTRATEGY_FirstMatching
     * @param value java.lang.Integer
     */
    public void setPolicyDecisionStrategy (Integer value)
         throws DelphiException
    {
        // A null value skips the check and is stored as is, so the property can be cleared. Any
        // other value must be a key of PolicyDecisionStrategyMap, matched by its decimal string.
        // For example, 1 is accepted as "1", while 2 throws InvalidValueException before anything
        // is stored.
        if (null != value && !PolicyDecisionStrategyMap.containsKey(value.toString()))
        throw new InvalidValueException();
            setProperty( "PolicyDecisionStrategy", value);    }

    /**
     * PolicyRoles gives a list of roles which this PolicySet describes.
     * If defined, this PolicySet and any nested Policies, can only
     * be bound to ManagedElements that are playing all of the specified
     * roles.
     * @optional
     * @see #setPolicyRoles
     * @return java.lang.String[]
     */
    public String[] getPolicyRoles()
    { return (String[])getProperty("PolicyRoles"); }

    /**
     * PolicyRoles gives a list of roles which this PolicySet describes.
     * If defined, this PolicySet and any nested Policies, can only
     * be bound to ManagedElements that are playing all of the specified
     * roles.
     * @optional
     * @see #getPolicyRoles
     * @param value java.lang.String[]
     */
    public void setPolicyRoles (String[] value)
         throws DelphiException
    {
        // The array is stored as passed, and null clears the roles. An empty array still counts as
        // a defined role list.
        setProperty( "PolicyRoles", value);    }

    /**
     * UpdateTime gives the date/time of the last change to the
     * PolicySet along with all nested Policies.
     * @optional
     * @see #setUpdateTime
     * @return java.util.Date
     */
    public Date getUpdateTime()
    { return (Date)getProperty("UpdateTime"); }

    /**
     * UpdateTime gives the date/time of the last change to the
     * PolicySet along with all nested Policies.
     * @optional
     * @see #getUpdateTime
     * @param value java.util.Date
     */
    public void setUpdateTime (Date value)
         throws DelphiException
    {
        // The value is stored as given. Nothing in this class updates it when nested policies
        // change.
        setProperty( "UpdateTime", value);    }

    /**
     * Returns the RM_PolicyInBehaviorConfig associations in which
     * this PolicySet takes part.
     * @optional
     * @param orderings SortProperty[]
     * @return com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PolicyInBehaviorConfig[]
     */
    public RM_PolicyInBehaviorConfig[] getRM_PolicyInBehaviorConfig(SortProperty[] orderings)
         throws DelphiException
    {
        // This PolicySet fills the "PolicySet" role of StorEdge_RM_PolicyInBehaviorConfig. Each
        // returned element is cast to RM_PolicyInBehaviorConfig, so the result must only hold
        // beans of that type.
        DataBean[] temp= super.getAssociations("StorEdge_RM_PolicyInBehaviorConfig", "PolicySet", orderings,true,false);
        RM_PolicyInBehaviorConfig[] rc = new RM_PolicyInBehaviorConfig[temp.length];
        // The elements are copied one by one because a DataBean[] cannot be cast to the narrower
        // array type as a whole. An empty result gives an empty array, not null.
        for (int a=0;a<temp.length;a++) rc[a] = (RM_PolicyInBehaviorConfig)temp[a];
        return rc;
    }

    /**
     * Returns the RM_BehaviorConfig instances linked to this PolicySet
     * through RM_PolicyInBehaviorConfig.
     * @optional
     * @param orderings SortProperty[]
     * @return com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig[]
     */
    public RM_BehaviorConfig[] getInstancesByRM_PolicyInBehaviorConfig(SortProperty[] orderings)
         throws DelphiException
    {
        // This follows the same association from the "PolicySet" end and returns the beans at the
        // other end. Each one is cast to RM_BehaviorConfig.
        DataBean[] temp= super.getInstancesBy("StorEdge_RM_PolicyInBehaviorConfig", "PolicySet", orderings,true,null);
        RM_BehaviorConfig[] rc = new RM_BehaviorConfig[temp.length];
        for (int a=0;a<temp.length;a++) rc[a] = (RM_BehaviorConfig)temp[a];
        return rc;
    }

    /**
     * Adds an instance of RM_PolicyInBehaviorConfig.
     *
     * @param reference RM_BehaviorConfig
     * @return RM_PolicyInBehaviorConfig
     * @throws DelphiException
     */
    public RM_PolicyInBehaviorConfig addInstanceByRM_PolicyInBehaviorConfig(RM_BehaviorConfig reference)
         throws DelphiException
    { return (RM_PolicyInBehaviorConfig)super.addInstanceBy("StorEdge_RM_PolicyInBehaviorConfig","PolicySet",reference); }

    /**
     * Returns the PolicySetComponent associations in which this
     * PolicySet is the PartComponent.
     * @optional
     * @param orderings SortProperty[]
     * @return com.sun.netstorage.mgmt.data.databean.cim.PolicySetComponent[]
     */
    public PolicySetComponent[] getPolicySetComponentPartComponent(SortProperty[] orderings)
         throws DelphiException
    {
        // Here this PolicySet is matched as the PartComponent. The associations returned are those
        // in which it is nested inside another set.
        DataBean[] temp= super.getAssociations("CIM_PolicySetComponent", "PartComponent", orderings,true,false);
        PolicySetComponent[] rc = new PolicySetComponent[temp.length];
        for (int a=0;a<temp.length;a++) rc[a] = (PolicySetComponent)temp[a];
        return rc;
    }

    /**
     * Returns the PolicySets linked to this PolicySet through
     * PolicySetComponent, with this PolicySet as the PartComponent.
     * @optional
     * @param orderings SortProperty[]
     * @return com.sun.netstorage.mgmt.data.databean.cim.PolicySet[]
     */
    public PolicySet[] getInstancesByPolicySetComponentPartComponent(SortProperty[] orderings)
         throws DelphiException
    {
        // With this set as the PartComponent, the instances on the far end are the sets that
        // aggregate it.
        DataBean[] temp= super.getInstancesBy("CIM_PolicySetComponent", "PartComponent", orderings,true,null);
        PolicySet[] rc = new PolicySet[temp.length];
        for (int a=0;a<temp.length;a++) rc[a] = (PolicySet)temp[a];
        return rc;
    }

    /**
     * Adds an instance of PolicySetComponent.
     *
     * @param reference PolicySet
     * @return PolicySetComponent
     * @throws DelphiException
     */
    public PolicySetComponent addInstanceByPolicySetComponentPartComponent(PolicySet reference)
         throws DelphiException
    { return (PolicySetComponent)super.addInstanceBy("CIM_PolicySetComponent","PartComponent",reference); }

    /**
     * Returns the PolicySetComponent associations in which this
     * PolicySet is the GroupComponent.
     * @optional
     * @param orderings SortProperty[]
     * @return com.sun.netstorage.mgmt.data.databean.cim.PolicySetComponent[]
     */
    public PolicySetComponent[] getPolicySetComponentGroupComponent(SortProperty[] orderings)
         throws DelphiException
    {
        // Here this PolicySet is matched as the GroupComponent. The associations returned are
        // those in which it aggregates other sets.
        DataBean[] temp= super.getAssociations("CIM_PolicySetComponent", "GroupComponent", orderings,true,false);
        PolicySetComponent[] rc = new PolicySetComponent[temp.length];
        for (int a=0;a<temp.length;a++) rc[a] = (PolicySetComponent)temp[a];
        return rc;
    }

    /**
     * Returns the PolicySets linked to this PolicySet through
     * PolicySetComponent, with this PolicySet as the GroupComponent.
     * @optional
     * @param orderings SortProperty[]
     * @return com.sun.netstorage.mgmt.data.databean.cim.PolicySet[]
     */
    public PolicySet[] getInstancesByPolicySetComponentGroupComponent(SortProperty[] orderings)
         throws DelphiException
    {
        // With this set as the GroupComponent, the instances on the far end are the sets nested
        // within it.
        DataBean[] temp= super.getInstancesBy("CIM_PolicySetComponent", "GroupComponent", orderings,true,null);
        PolicySet[] rc = new PolicySet[temp.length];
        for (int a=0;a<temp.length;a++) rc[a] = (PolicySet)temp[a];
        return rc;
    }

    /**
     * Adds an instance of PolicySetComponent.
     *
     * @param reference PolicySet
     * @return PolicySetComponent
     * @throws DelphiException
     */
    public PolicySetComponent addInstanceByPolicySetComponentGroupComponent(PolicySet reference)
         throws DelphiException
    { return (PolicySetComponent)super.addInstanceBy("CIM_PolicySetComponent","GroupComponent",reference); }

}
