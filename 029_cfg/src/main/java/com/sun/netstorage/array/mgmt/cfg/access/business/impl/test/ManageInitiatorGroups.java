/*
 * Keeps an in-memory list of InitiatorGroup objects that init fills with 61 groups, each holding
 * five generated Initiator objects. init must run first, because createInitiatorGroup appends to
 * the list it creates and passes on its context. getItemList hands out that same list, and
 * getByKey rebuilds it through init before returning its first element. delete,
 * importInitiatorGroups and setScope only trace or do nothing.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.T4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The <code>ManageInitiatorGroups</code> represent an organized set of
 * Initiator Groups.
 */
public class ManageInitiatorGroups implements
    com.sun.netstorage.array.mgmt.cfg.access.business.
        ManageInitiatorGroupsInterface {

    private ConfigContext context;
    private SearchFilter filter;
    /**
     * Created by init and null until then, so createInitiatorGroup throws NullPointerException if
     * it is called first.
     */
    private ArrayList initiatorGroups;

    public ManageInitiatorGroups() { }

    public void init(ConfigContext context, SearchFilter sf)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;
        initiatorGroups = new ArrayList();
        // Inclusive bound: i from 0 to 60 makes 61 groups named "InitiatorGroup: 0" to
        // "InitiatorGroup: 60", each with its own new T4 whose name becomes the group's T4 name.
        for(int i = 0; i <= 60; i++) {
            T4 t4 = new T4();
            t4.setName(new StringBuffer().append("suenc167-").append(i).toString());
            createInitiatorGroup(new StringBuffer().append("InitiatorGroup: ").append(i).
                toString(), t4, new ArrayList());
        }
    }

    /**
     * getItemList
     * @return List
     */
    public java.util.List getItemList(){
        Trace.methodBegin(this, "getItemList");
        return initiatorGroups;
    }

    /**
     * createInitiatorGroup
     * @param name String
     * @param t4Interface T4Interface
     * @param initiatorInterface List
     * @throws ConfigMgmtException
     */
    public void
        createInitiatorGroup(String name,
            com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface t4Interface,
                List initiatorInterface) throws ConfigMgmtException {
        Trace.methodBegin(this, "createInitiatorGroup");
        InitiatorGroup i = new InitiatorGroup();
        i.init(context);
        i.setName(name);
        // t4Interface must be non-null, since its name is read here.
        i.setT4Name(t4Interface.getName());
        // Appends five initiators whose WWN and description end in 0 to 4, so every group built
        // this way gets the same five WWNs; entries already in the passed list stay ahead of them.
        for(int iter = 0; iter < 5; iter++) { // just put some initiators in it.
            Initiator in = new Initiator();
            in.setWWN(new StringBuffer().append("20000006748b6").append(iter).toString());
            in.setDescription(new StringBuffer().append("InitiatorDescription: ").append(iter).
                toString());
            initiatorInterface.add(in);
        }
        // The caller's list itself becomes the group's initiator list, so it must be an ArrayList
        // or the cast throws ClassCastException, and later changes to it show up in the group.
        i.setInitiators((ArrayList)initiatorInterface);
        initiatorGroups.add(i);
    }

    /**
     * delete
     * @param cKey Collection
     * @throws ConfigMgmtException
     */
    public void delete(Collection cKey) throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");
    }

    /**
     * getByKey
     * @param cKey Collection<CIMProperty>
     * @return InitiatorGroupInterface
     * @throws ConfigMgmtException
     */
    public InitiatorGroupInterface getByKey(Collection cKey)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getByKey");
        // Re-running init replaces the whole list and drops groups added since, and cKey plays no
        // part, so the result is the group named "InitiatorGroup: 0".
        init(context, null);
        return (InitiatorGroup)getItemList().get(0);
    }

    /**
     * importInitiatorGroups
     * @param importToT4s List
     * @param importFromT4Interface T4Interface
     * @param initatorGroups List
     * @throws ConfigMgmtException
     */
    public void importInitiatorGroups(java.util.List importToT4s,
                               com.sun.netstorage.array.mgmt.cfg.mgmt.business.
                                   T4Interface importFromT4Interface,
                               List initatorGroups)
                               throws ConfigMgmtException {
        Trace.methodBegin(this, "importInitiatorGroups");
    }

    /**
     * setScope
     * @param iw InstanceWrapper
     */
    public void setScope(com.sun.netstorage.array.mgmt.cfg.mgmt.business.
            InstanceWrapper iw) { }
}
