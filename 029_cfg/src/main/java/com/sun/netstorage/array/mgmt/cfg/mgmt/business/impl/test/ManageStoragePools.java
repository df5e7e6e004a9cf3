/*
 * Keeps storage pools in an in-memory list for tests. init builds four sample pools by calling
 * createStoragePool, and createStoragePool appends each new pool to the shared list. The lookup
 * methods ignore their arguments and return either that list itself or its first entry. The list
 * is null until init runs, so init must come first.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class ManageStoragePools implements ManageStoragePoolsInterface {


    /**
     * Null before init. The same list object is handed out by the getItemsBy methods, so changes a
     * caller makes to it show up here.
     */
    private ArrayList pools;


    public ManageStoragePools() {
    }


    /**
     * Returns the live list rather than a copy, and null if init has not run.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemsBySystem");
        return pools;
    }
    /**
     * The profile name is ignored, so every pool is returned.
     */
    public ArrayList getItemsByStorageProfile(String storageProfileName)
                                   throws ConfigMgmtException,
                                          ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByStorageProfile");
        return pools;
    }
    /**
     * The domain name is ignored, so every pool is returned.
     */
    public ArrayList getItemsByStorageDomain(String storageDomainName)
                                   throws ConfigMgmtException,
                                          ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByStorageDomain");
        return pools;
    }
    public ArrayList getNonVLVItemsBySystem()
                             throws ConfigMgmtException {
        return null;
    }

    public ArrayList getVLVItemsBySystem()
                             throws ConfigMgmtException {
        return null;
    }

    /**
     * Both names are ignored. After init this is always TestPool1, the first pool created. An
     * empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public StoragePoolInterface getItemByName(
                                    String storagePoolName,
                                    String storageDomainName)
                                    throws ConfigMgmtException,
                                           ItemNotFoundException {
    Trace.methodBegin(this, "getItemByName");
    return (StoragePoolInterface)this.pools.get(0);
    }

    /**
     * The keys are ignored and the first pool is returned, as in getItemByName.
     */
    public StoragePoolInterface getByKey(Collection keys)
                                 throws ConfigMgmtException {

    Trace.methodBegin(this, "getByKey");
    return (StoragePoolInterface)this.pools.get(0);
    }

    public String getNextAvailableName() throws ConfigMgmtException {

    Trace.methodBegin(this, "getNextAvailableName");
    return "NextAvailableName";
    }

    /**
     * Builds a StoragePool from the four arguments and appends it to the list. Names are not
     * checked, so creating the same name twice adds two entries. It needs the list created by
     * init.
     */
    public MethodCallStatus createStoragePool(String storagePoolName,
                                              String storagePoolDescription,
                                              String storageProfileName,
                                              String storageDomainName)
                                              throws ConfigMgmtException,
                                                     BadParameterException,
                                                     ItemNotFoundException {

      Trace.methodBegin(this, "createStoragePool");

      StoragePool sp = new StoragePool();
      sp.setName(storagePoolName);
      sp.setDescription(storagePoolDescription);
      sp.setProfileName(storageProfileName);
      sp.setStorageDomainName(storageDomainName);

      Vector propertyVector = new Vector();
      // The key holds one CIM property, "Name", whose value is the pool name.
      propertyVector.add(new CIMProperty("Name",
                                         new CIMValue(
                                         (Object)storagePoolName)));
      sp.setKey(propertyVector);
      this.pools.add(sp);
      return new MethodCallStatus();

    }

    /**
     * Nothing is removed, so later lookups still see the pool.
     */
    public MethodCallStatus delete(Collection keys)
                           throws ConfigMgmtException, ItemNotFoundException {

        Trace.methodBegin(this, "delete");
        return new MethodCallStatus();
    }

    public void validateName(String poolName, String storageDomainName)
      throws ConfigMgmtException, ItemNotFoundException, BadParameterException {
        Trace.methodBegin(this, "validateName");
    }

    public void validateDescription(String description)
                                    throws BadParameterException {

        Trace.methodBegin(this, "validateDescription");
    }

    public List findVDisksForStealing (boolean requireSameDomain,
      String destStorageProfileName, String destStorageDomainName)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "findVDisksForStealing");
        return new ArrayList();
    }

    /**
     * Initializes the manager with four sample storage pools.
     * It is required that init be called before any other
     * method is called.
     * <p>
     * @param context ConfigContext object
     * @param filter SearchFilter values to be used for filtering
     * specific items of information based on object attributes.
     * @throws ConfigMgmtException if an underlying error prevents the
     * operation from completing successfully.
     * @see #setScope
     */

     public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {

        Trace.methodBegin(this, "init");

        // A new list on every call, so calling init again drops any pools added since the previous
        // init.
        this.pools = new ArrayList();

        // i runs from 1 to 4, giving TestPool1 through TestPool4, each with matching description,
        // profile and domain names such as TestProfile2 and TestDomain2.
        for (int i = 1; i < 5; i++) {

                    try{
                      this.createStoragePool("TestPool" + i, "Description for TestPool" + i, "TestProfile" + i, "TestDomain" + i);
                    }
                    catch(Exception ex) {
                        // Any failure is wrapped with the original exception as its cause. Pools
                        // created before the failure stay in the list.
                        throw new ConfigMgmtException("Pool creation failed.", "Pool creation failed.", ex);
                    }
                  }

     }


    /**
     * Returns null, unlike getItemsBySystem, which returns the pool list.
     */
    public List getItemList()
        throws ConfigMgmtException {
        return null;
    }

    public void setScope(InstanceWrapper scope) {
        // empty
    }


}
