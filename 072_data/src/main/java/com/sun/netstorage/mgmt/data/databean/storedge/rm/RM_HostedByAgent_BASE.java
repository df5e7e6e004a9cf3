/*
 * Data bean for StorEdge_RM_HostedByAgent, a Dependency keyed by its Antecedent and Dependent
 * pair. Each property is stored and read by name through the inherited getProperty and
 * setProperty. The synchronization state is an Integer code that is checked against a shared table
 * mapping each code to display text. The integer constants equal that table's keys, and the
 * out-of-sync query in the subclass depends on 4 meaning Synchronized.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

import java.util.Date;
import java.util.HashMap;

public class RM_HostedByAgent_BASE
        extends Dependency {
    /**
     * Shared by all instances and filled once by the static block; its keys are decimal strings
     * rather than Integers, so every lookup converts the code with toString first.
     */
    protected static HashMap SynchronizationStateMap = new HashMap();

    static {
        SynchronizationStateMap.put("0", "Unknown");
        SynchronizationStateMap.put("1", "Out Of Sync - Created");
        SynchronizationStateMap.put("2", "Out Of Sync - Modified");
        SynchronizationStateMap.put("3", "Out Of Sync - Deleted");
        SynchronizationStateMap.put("4", "Synchronized");
        SynchronizationStateMap.put("5", "Create Failed");
        SynchronizationStateMap.put("6", "Modify Failed");
        SynchronizationStateMap.put("7", "Delete Failed");
        SynchronizationStateMap.put("8", "Report Out Of Sequence");
    }

    /**
     * Each constant equals one key of SynchronizationStateMap, so any of them passes the check in
     * setSynchronizationState.
     */
    public final static int SYNCHRONIZATIONSTATE_Unknown = 0;
    public final static int SYNCHRONIZATIONSTATE_OutOfSync_Created = 1;
    public final static int SYNCHRONIZATIONSTATE_OutOfSync_Modified = 2;
    public final static int SYNCHRONIZATIONSTATE_OutOfSync_Deleted = 3;
    public final static int SYNCHRONIZATIONSTATE_Synchronized = 4;
    public final static int SYNCHRONIZATIONSTATE_CreateFailed = 5;
    public final static int SYNCHRONIZATIONSTATE_ModifyFailed = 6;
    public final static int SYNCHRONIZATIONSTATE_DeleteFailed = 7;
    public final static int SYNCHRONIZATIONSTATE_ReportOutOfSequence = 8;

    public RM_HostedByAgent_BASE(Delphi delphi) {
        // Uses the fixed class name, so the two public constructors differ only in whether a
        // Delphi is attached.
        this("StorEdge_RM_HostedByAgent", delphi);
    }

    public RM_HostedByAgent_BASE() {
        this("StorEdge_RM_HostedByAgent", null);
    }

    protected RM_HostedByAgent_BASE(String className, Delphi delphi) {
        super(className, delphi);
        // The two association ends are registered as the key, so an instance is identified by its
        // Antecedent and Dependent together; the flag then marks the key list as complete.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Class ESMClassName
     */
    public String getESMClassName() {
        return (String) (getProperty("ESMClassName"));
    }

    /**
     * ESMClassName - Class ESM Class Name
     */
    public void setESMClassName(String propertyValue)
            throws DelphiException {
        setProperty("ESMClassName", propertyValue);
    }

    /**
     * Class ESMObjectPath
     */
    public String getESMObjectPath() {
        return (String) (getProperty("ESMObjectPath"));
    }

    /**
     * ESMObjectPath - Class ESM Object Path
     */
    public void setESMObjectPath(String propertyValue)
            throws DelphiException {
        setProperty("ESMObjectPath", propertyValue);
    }

    /**
     * Class SynchronizationState
     */
    public Integer getSynchronizationState() {
        return (Integer) (getProperty("SynchronizationState"));
    }

    /**
     * Returns the display text of the current synchronization state.
     */
    public String getSynchronizationStateValue() {
        // The code is looked up by its string form, for example 4 becomes "4" and yields
        // "Synchronized"; the state must already be set, because toString is called on it.
        return (String) (SynchronizationStateMap.get(getSynchronizationState().toString()));
    }

    /**
     * SynchronizationState - Class Synchronization State
     */
    public void setSynchronizationState(Integer propertyValue)
            throws DelphiException {
        // Null passes through and is stored as is. A code outside 0 to 8, such as 9, is rejected
        // before anything is stored.
        if (propertyValue != null
                && ! SynchronizationStateMap.containsKey(propertyValue.toString())) {
            throw new InvalidValueException();
        }
        setProperty("SynchronizationState", propertyValue);
    }

    /**
     * Class UpdateTime
     */
    public Date getUpdateTime() {
        return (Date) (getProperty("UpdateTime"));
    }

    /**
     * UpdateTime - Class Update Time
     */
    public void setUpdateTime(Date propertyValue)
            throws DelphiException {
        setProperty("UpdateTime", propertyValue);
    }

    /**
     * Class Antecedent
     */
    public Object getAntecedent() {
        // The return type is Object, but the stored value is cast to RM_AgentInfrastructure, so a
        // value of any other type fails here with ClassCastException.
        return (RM_AgentInfrastructure) (getProperty("Antecedent"));
    }

    /**
     * Antecedent - Class Antecedent
     */
    public void setAntecedent(RM_AgentInfrastructure propertyValue) {
        // Unlike the other setters, this one is typed to the concrete end class and declares no
        // DelphiException.
        setProperty("Antecedent", propertyValue);
    }

    /**
     * Class Dependent
     */
    public Object getDependent() {
        // The dependent end is cast to LogicalElement in the same way the antecedent is cast.
        return (LogicalElement) (getProperty("Dependent"));
    }

    /**
     * Dependent - Class Dependent
     */
    public void setDependent(LogicalElement propertyValue) {
        setProperty("Dependent", propertyValue);
    }
}
