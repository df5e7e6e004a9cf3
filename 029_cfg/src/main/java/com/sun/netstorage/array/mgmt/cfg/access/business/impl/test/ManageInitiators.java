package com.sun.netstorage.array.mgmt.cfg.access.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.T4;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The <code>ManageInitiators</code> represent an organized set of
 * iSCSI Initiators.
 */
public class ManageInitiators implements
    com.sun.netstorage.array.mgmt.cfg.access.business.
        ManageInitiatorsInterface {

    /**
     * Produces fixed test initiators. The filter is passed on to ManageInitiatorGroups; the scope
     * and restriction setters store nothing.
     */
    private ConfigContext context;
    private SearchFilter filter;
    private ArrayList initiators;

    public ManageInitiators() {}

    public void init(ConfigContext context, SearchFilter sf)
        throws ConfigMgmtException{
        Trace.methodBegin(this, "init");
        this.context = context;
        // Builds 61 initiator groups first, so they can be attached to the initiators below.
        ManageInitiatorGroups mig = new ManageInitiatorGroups();
        mig.init(context, sf);
        ArrayList initiatorGroups = (ArrayList)mig.getItemList();
        initiators = new ArrayList();
        // The bound is inclusive, so this gives 41 initiators (0 to 40). All of them share the
        // single initiatorGroups list instance.
        for(int i = 0; i <= 40; i++) {
            T4 t4 = new T4();
            t4.setName(new StringBuffer().append("suenc167-").append(i).toString());
            createInitiator(t4,
                new StringBuffer().append("20000006748b6").append(i).toString(),
                new StringBuffer().append("InitiatorDescription: ").append(i).toString(),
                initiatorGroups);
        }
    }

    /**
     * getItemList
     * @return List
     */
    public java.util.List getItemList(){
        Trace.methodBegin(this, "getItemList");
        return initiators;
    }

    /**
     * delete
     * @return MethodCallStatus
     * @param key Collection (Property)
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public MethodCallStatus
        delete(Collection key) throws ConfigMgmtException,
            ItemNotFoundException {
        // Null is returned here and by all of the lookups below; none of them search the list
        // built in init.
        return null;
    }

    /**
     * createInitiator
     * @param t4Interface T4Interface
     * @param wwn String
     * @param description String
     * @param initiatorGroups List
     * @throws ConfigMgmtException
     */
    public void
        createInitiator(com.sun.netstorage.array.mgmt.cfg.mgmt.
            business.T4Interface t4Interface,
                        String wwn,
                        String description,
                        List initiatorGroups) throws ConfigMgmtException {
        Trace.methodBegin(this, "createInitiator");
        Initiator i = new Initiator();
        i.init(context);
        i.setWWN(wwn);
        i.setDescription(description);
        // The list passed in must be an ArrayList, or Initiator.setInitiatorGroups throws
        // ClassCastException. It is kept by reference.
        i.setInitiatorGroups(initiatorGroups);
        // The T4 argument must not be null, because its name is read.
        i.setT4Name(t4Interface.getName());
        initiators.add(i);
    }

    /**
     * getInitiatorComparator
     * @param locale Locale
     * @return Comparator
     */
    public java.util.Comparator getInitiatorComparator(Locale locale){
        return null;
    }

    /**
     * getNextAvailableName
     * @return String
     * @throws ConfigMgmtException
     */
    public String getNextAvailableName() throws ConfigMgmtException {
        return null;
    }

    /**
     * getByKey
     * @param props Collection (Property)
     * @return InitiatorInterface
     * @throws ConfigMgmtException
     */
    public InitiatorInterface
        getByKey(Collection props) throws ConfigMgmtException {
        return null;
    }

    /**
     * getItemsBySystem
     * @return ArrayList (InitiatorInterface)
     * @throws ConfigMgmtException
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        return null;
    }

    /**
     * getItemsByInitiatorGroup
     * @param name String
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     * @return ArrayList (InitiatorInterface)
     */
    public ArrayList getItemsByInitiatorGroup(String name)
        throws ConfigMgmtException,
           ItemNotFoundException {
        return null;
    }

    /**
     * getItemsByStorageDomain
     * @param name String
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     * @return ArrayList (InitiatorInterface)
     */
    public ArrayList getItemsByStorageDomain(String name)
        throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }

    /**
     * getItemsByFCPort
     * @param name String
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     * @return ArrayList (InitiatorInterface)
     */
    public ArrayList getItemsByFCPort(String name)
        throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }

    /**
     * getItemByName
     * @param name String
     * @throws ConfigMgmtException
     * @return InitiatorInterface
     */
    public InitiatorInterface getItemByName(String name)
        throws ConfigMgmtException {
        return null;
    }

    /**
     * getItemByWwn
     * @param name String
     * @throws ConfigMgmtException
     * @return InitiatorInterface
     */
    public InitiatorInterface getItemByWwn(String name)
        throws ConfigMgmtException {
        return null;
    }

    /**
     * create
     * @param name String
     * @param wwn String
     * @param description String
     * @param osType int
     * @param storageDomainName String
     * @throws ConfigMgmtException
     * @throws BadParameterException
     * @throws ItemNotFoundException
     * @return MethodCallStatus
     */
    public MethodCallStatus create(String name,
                             String wwn,
                             String description,
                             int osType,
                             String storageDomainName)
                      throws ConfigMgmtException, BadParameterException,
                             ItemNotFoundException {
        return null;
    }

    /**
     * validateDescription
     * @param description String
     * @throws BadParameterException
     */
    public void validateDescription(String description) throws BadParameterException { }

    /**
     * validateName
     * @param name String
     * @throws ConfigMgmtException
     * @throws BadParameterException
     */
    public void validateName(String name)
        throws ConfigMgmtException, BadParameterException { }

    /**
     * setScope
     * @param iw InstanceWrapper
     */
    public void setScope(com.sun.netstorage.array.mgmt.cfg.mgmt.business.
            InstanceWrapper iw) {}

    /**
     * setRestriction
     * @param property int
     */
    public void setRestriction(int property) { }
}
