package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;

import java.util.Date;

/**
 * LogicalElement bean class.
 * <p>
 * This class represents CIM_LogicalElement in DMTF CIM schema.
 *   The LogicalElement class is a root class for an inheritance tree that
 *   models the Logical (object oriented) components of a system. They 
 *   represent abstractions used to manage behavior that is not tied to a 
 *   specific physical capability or component. For example, Files reside 
 *   on FileSystems, which can reside on LogicalDisks. No physical 
 *   characteristics of a device are associated with any and all of these 
 *   levels of abstraction.
 *   
 * <p>Common usage:
 *  <pre>
 * LogicalElement bean = new LogicalElement();
 * bean.populate();
 * ...
 * </pre>
 *
 * @see DataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement
 */

public class LogicalElement extends ManagedSystemElement {  
    /**
     * Constructor with given Delphi object.
     *  
     * @param delphi Delphi object. Cannot be null.
     */
    public LogicalElement(Delphi delphi) {
        // The class name passed here is what getBeanName() reports and what association lookups
        // are keyed on, so it must stay "CIM_LogicalElement" for plain instances.
        this("CIM_LogicalElement", delphi);
    }

    /**
     * Constructor.
     */
    public LogicalElement() {
        // A null Delphi is passed on to the extension constructor, which accepts it; the
        // no-argument form relies on the superclass to cope with it.
        this("CIM_LogicalElement", null);
    }


    /**
     * (Recommended) Extension constructor.
     * <p>
     *   This constructor allows the subclass to pass in its class name 
     *   and getBeanName() returns it instead of CIM_LogicalElement. 
     *
     * @param className name of the subclass. Should not be null.
     * @param delphi Delphi object. Can be null.
     */
    protected LogicalElement(String className, Delphi delphi) {
        // The superclass constructor runs first, so any key names it registers are already in
        // place before this class marks the key set as initialized.
        super(className, delphi);
      
        // initialize primary key
        keyNamesInitialized = true;

        // Set bean version
        m_BeanVersion = "0.49";
    }

    
    /**
     * Gets the value of property ESMClassName
     *  <p>property description: 
     *  @return the property value
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }


    /** 
     * Sets the value of property ESMClassName
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setESMClassName(String value)
        throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /**
     * Gets the value of property ESMObjectPath
     *  <p>property description: 
     *  @return the property value
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }


    /** 
     * Sets the value of property ESMObjectPath
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setESMObjectPath(String value)
        throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * Gets the value of property UpdateTime
     *  <p>property description: 
     *  @return the property value
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }


    /** 
     * Sets the value of property UpdateTime
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setUpdateTime(Date value)
        throws DelphiException {
        setProperty("UpdateTime", value);
    }

    
    /**
     * Retrieves all SharedElement associations to this object.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of SharedElements.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public SharedElement[] getSharedElement(SortProperty[] sorts)
        throws DelphiException {
        // The role name "SystemElement" selects associations in which this bean fills that end;
        // the boolean flags are passed unchanged to the superclass lookup.
        DataBean[] elements = super.getAssociations(
             "CIM_SharedElement"
             ,"SystemElement"
             ,sorts
             ,true
             ,false
        );

        // The result array has the same length as the lookup result, so an empty lookup gives an
        // empty array rather than null.
        SharedElement[] results = new SharedElement[elements.length];
        for (int i = 0;i < elements.length; i++) {
            // Each element is cast one at a time, so a bean of another type in the lookup result
            // raises ClassCastException at that element.
            results[i] = (SharedElement)elements[i];
        }
   
        return results;
    }


    /**
     * Retrieves all Share objects that are associated to this object
     * by SharedElement association.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of Shares.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public Share[] getInstancesBySharedElement(SortProperty[] sorts)
        throws DelphiException {
        // Unlike getSharedElement, this returns the beans at the far end of CIM_SharedElement
        // rather than the association beans themselves.
        DataBean[] elements = super.getInstancesBy(
            "CIM_SharedElement"
            ,"SystemElement"
            ,sorts
            ,true
            ,null);

        Share[] results = new Share[elements.length];
        for (int i = 0; i < elements.length; i++) {
            results[i] = (Share)elements[i];
        }

        return results;
    }
        
    /**
     * Adds a bean instance of SharedElement, which creates an
     * relationship with the given Share object.  
     * 
     * @return the SharedElement association.
     * @throws DelphiException if unable adds the association or setProperty fails.
     */ 
    public SharedElement addInstanceBySharedElement(Share source)
        throws DelphiException {
        // The association is created with this bean in the "SystemElement" role and the given
        // Share as the other end.
        return (SharedElement)super.addInstanceBy(
            "CIM_SharedElement"
            ,"SystemElement"
            ,source);
    }

    /**
     * Retrieves all RM_HostedByAgent associations to this object.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of RM_HostedByAgents.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public RM_HostedByAgent[] getRM_HostedByAgent(SortProperty[] sorts)
        throws DelphiException {
        // StorEdge_RM_HostedByAgent is looked up with this bean in the "Dependent" role.
        DataBean[] elements = super.getAssociations(
             "StorEdge_RM_HostedByAgent"
             ,"Dependent"
             ,sorts
             ,true
             ,false
        );

        RM_HostedByAgent[] results = new RM_HostedByAgent[elements.length];
        for (int i = 0;i < elements.length; i++) {
            results[i] = (RM_HostedByAgent)elements[i];
        }
   
        return results;
    }


    /**
     * Retrieves all RM_AgentInfrastructure objects that are associated to this object
     * by RM_HostedByAgent association.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of RM_AgentInfrastructures.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public RM_AgentInfrastructure[] getInstancesByRM_HostedByAgent(SortProperty[] sorts)
        throws DelphiException {
        // This returns the agent beans reached through StorEdge_RM_HostedByAgent, each cast to
        // RM_AgentInfrastructure.
        DataBean[] elements = super.getInstancesBy(
            "StorEdge_RM_HostedByAgent"
            ,"Dependent"
            ,sorts
            ,true
            ,null);

        RM_AgentInfrastructure[] results = new RM_AgentInfrastructure[elements.length];
        for (int i = 0; i < elements.length; i++) {
            results[i] = (RM_AgentInfrastructure)elements[i];
        }

        return results;
    }
        
    /**
     * Adds a bean instance of RM_HostedByAgent, which creates an
     * relationship with the given RM_AgentInfrastructure object.  
     * 
     * @return the RM_HostedByAgent association.
     * @throws DelphiException if unable adds the association or setProperty fails.
     */ 
    public RM_HostedByAgent addInstanceByRM_HostedByAgent(RM_AgentInfrastructure source)
        throws DelphiException {
        // The given agent becomes the other end of a new StorEdge_RM_HostedByAgent association,
        // with this bean as "Dependent".
        return (RM_HostedByAgent)super.addInstanceBy(
            "StorEdge_RM_HostedByAgent"
            ,"Dependent"
            ,source);
    }

    /**
     * Retrieves all Synchronized associations to this object.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of Synchronizeds.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public Synchronized[] getSynchronizedSyncedElement(SortProperty[] sorts)
        throws DelphiException {
        // CIM_Synchronized links two LogicalElements, so there are two role variants; this one
        // places this bean in the "SyncedElement" role.
        DataBean[] elements = super.getAssociations(
             "CIM_Synchronized"
             ,"SyncedElement"
             ,sorts
             ,true
             ,false
        );

        Synchronized[] results = new Synchronized[elements.length];
        for (int i = 0;i < elements.length; i++) {
            results[i] = (Synchronized)elements[i];
        }
   
        return results;
    }


    /**
     * Retrieves all LogicalElement objects that are associated to this object
     * by Synchronized association.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of LogicalElements.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public LogicalElement[] getInstancesBySynchronizedSyncedElement(SortProperty[] sorts)
        throws DelphiException {
        // The partners returned here are those linked while this bean holds the "SyncedElement"
        // role, and they are cast to LogicalElement.
        DataBean[] elements = super.getInstancesBy(
            "CIM_Synchronized"
            ,"SyncedElement"
            ,sorts
            ,true
            ,null);

        LogicalElement[] results = new LogicalElement[elements.length];
        for (int i = 0; i < elements.length; i++) {
            results[i] = (LogicalElement)elements[i];
        }

        return results;
    }
        
    /**
     * Adds a bean instance of Synchronized, which creates an
     * relationship with the given LogicalElement object.  
     * 
     * @return the Synchronized association.
     * @throws DelphiException if unable adds the association or setProperty fails.
     */ 
    public Synchronized addInstanceBySynchronizedSyncedElement(LogicalElement source)
        throws DelphiException {
        // Here this bean takes the "SyncedElement" role; addInstanceBySynchronizedSystemElement
        // builds the same association with the roles swapped.
        return (Synchronized)super.addInstanceBy(
            "CIM_Synchronized"
            ,"SyncedElement"
            ,source);
    }

    /**
     * Retrieves all Synchronized associations to this object.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of Synchronizeds.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public Synchronized[] getSynchronizedSystemElement(SortProperty[] sorts)
        throws DelphiException {
        // This is the same association as getSynchronizedSyncedElement, but matched on the
        // "SystemElement" role, so the two methods return different association sets.
        DataBean[] elements = super.getAssociations(
             "CIM_Synchronized"
             ,"SystemElement"
             ,sorts
             ,true
             ,false
        );

        Synchronized[] results = new Synchronized[elements.length];
        for (int i = 0;i < elements.length; i++) {
            results[i] = (Synchronized)elements[i];
        }
   
        return results;
    }


    /**
     * Retrieves all LogicalElement objects that are associated to this object
     * by Synchronized association.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of LogicalElements.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public LogicalElement[] getInstancesBySynchronizedSystemElement(SortProperty[] sorts)
        throws DelphiException {
        // The partners returned here are those linked while this bean holds the "SystemElement"
        // role.
        DataBean[] elements = super.getInstancesBy(
            "CIM_Synchronized"
            ,"SystemElement"
            ,sorts
            ,true
            ,null);

        LogicalElement[] results = new LogicalElement[elements.length];
        for (int i = 0; i < elements.length; i++) {
            results[i] = (LogicalElement)elements[i];
        }

        return results;
    }
        
    /**
     * Adds a bean instance of Synchronized, which creates an
     * relationship with the given LogicalElement object.  
     * 
     * @return the Synchronized association.
     * @throws DelphiException if unable adds the association or setProperty fails.
     */ 
    public Synchronized addInstanceBySynchronizedSystemElement(LogicalElement source)
        throws DelphiException {
        // This bean becomes "SystemElement" and the source becomes the other end of the
        // association.
        return (Synchronized)super.addInstanceBy(
            "CIM_Synchronized"
            ,"SystemElement"
            ,source);
    }
}
