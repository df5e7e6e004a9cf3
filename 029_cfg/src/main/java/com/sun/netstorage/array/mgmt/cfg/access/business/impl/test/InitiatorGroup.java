package com.sun.netstorage.array.mgmt.cfg.access.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * The <code>InitiatorGroup</code> represent an organized set of
 * Initiators, that together have a common access to the Volume.
 */
public class InitiatorGroup implements
    com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface {

    /**
     * Test double for an initiator group; it keeps its name, its initiators and a T4 name in
     * memory.
     */
    private ConfigContext context;
    private String name;
    private ArrayList initiators;
    private String t4Name;

    public InitiatorGroup() { }

    /**
     * Resets the initiator list to an empty ArrayList, so calling this after setInitiators drops
     * the list that was set.
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;
        initiators = new ArrayList();
    }

    /**
     * save
     *
     * @throws ConfigMgmtException
     */
    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
    }

    /**
     * delete
     *
     * @throws ConfigMgmtException
     */
    public void delete() throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");
    }

    /**
     * reload
     *
     * @throws ConfigMgmtException
     */
    public void reload() throws ConfigMgmtException {
       Trace.methodBegin(this, "reload");
    }

    /**
     * getName
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * getKey
     * @return Vector
     */
    public Collection getKey(){
        // Returns a new empty Vector on each call, so no two groups can be told apart by key.
        return new Vector();
    }

    /**
     * getInstance
     * @return CIMInstance
     */
    public javax.wbem.cim.CIMInstance getInstance(){
        return null;
    }

    /**
     * getInitiators
     * @return ArrayList (InitiatorInterface)
     * @throws ConfigMgmtException
     */
    public ArrayList getInitiators() throws ConfigMgmtException {
        // Returns the live list, not a copy; callers that change it change this group.
        return initiators;
    }

    /**
     * getStorageDomainName
     * @return String
     */
    public String getStorageDomainName(){
        // Fixed value, whatever the group's name or T4 name.
        return "Test Domain";
    }

    /**
     * getT4Name
     * @return String
     * @throws ConfigMgmtException
     */
    public String getT4Name() throws ConfigMgmtException {
        return t4Name;
    }

    /**
     * setName
     * @param name String
     */
    public void setName(String name){
        this.name = name;
    }

    /**
     * setInitiators
     * @param initiators ArrayList (Initiator)
     */
    public void setInitiators(ArrayList initiators){
        // Keeps the caller's list by reference, not a copy. Passing null is allowed, but a later
        // deleteInitiatorFromGroup will then throw.
        this.initiators = initiators;
    }

    /**
     * setT4Name
     * @param t4Name String
     */
    public void setT4Name(String t4Name){
        this.t4Name = t4Name;
    }

    /**
     * addInitiatorToGroup
     *
     * @param i InitiatorInterface
     * @throws ConfigMgmtException
     */
    public void
    addInitiatorToGroup(com.sun.netstorage.array.mgmt.cfg.access.business.
    InitiatorInterface i) throws ConfigMgmtException {
        Trace.methodBegin(this, "addInitiatorToGroup");
        // Creates the list lazily, so adding works even before init or after setInitiators(null).
        if(initiators == null) {
            initiators = new ArrayList();
        }
        initiators.add(i);
    }

    /**
     * deleteInitiatorFromGroup
     *
     * @param i InitiatorInterface
     * @throws ConfigMgmtException
     */
    public void
    deleteInitiatorFromGroup(com.sun.netstorage.array.mgmt.cfg.access.business.
    InitiatorInterface i) throws ConfigMgmtException {
        Trace.methodBegin(this, "deleteInitiatorFromGroup");
        // Removes by equals and only the first match; removing an initiator that is not in the
        // list does nothing.
        if(initiators != null) {
            initiators.remove(i);
        } else {
            // Unlike the add path, a missing list is an error here rather than being created.
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "List of initiators is null in deleteInitiatorFromGroup().");
        }
    }
}
