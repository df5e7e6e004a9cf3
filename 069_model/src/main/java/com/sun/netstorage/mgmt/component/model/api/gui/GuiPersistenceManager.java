package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.AssetAggregate;
import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.User;
import com.sun.netstorage.mgmt.common.datamodel.Users;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.api.cim.DiscoveryStatus;
import com.sun.netstorage.mgmt.component.model.domain.Fabric;
import com.sun.netstorage.mgmt.component.model.domain.GUIAttribute;
import com.sun.netstorage.mgmt.component.model.domain.UserPO;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;

import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Persistence Manager for the GUI classes.
 */
public class GuiPersistenceManager
    implements AssetStorage, Users {

    /**
     * The singleton.
     */
    private static GuiPersistenceManager theInstance_;

    /**
     * Delegated Persistence Manager.
     */
    private PersistenceManager delegate_;

    /**
     * Version string via SCCS/RCS.
     */
    static final String sccs_id =
        "@(#)GuiPersistenceManager.java 1.31   02/03/14 SMI";

    /**
     * Private ctor.
     *
     * @exception PersistenceException
     */
    private GuiPersistenceManager() throws PersistenceException {

        try {
            delegate_ = PersistenceManager.getInstance();
        } catch (Exception e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Private ctor with DB host, login and password.
     *
     * @param Host name or IP address for DB
     * @param DB login
     * @param DB password
     *
     * @exception PersistenceException
     */
    private GuiPersistenceManager(String host, String login, String passwd)
        throws PersistenceException {

        try {
            delegate_ = PersistenceManager.getInstance(host, login, passwd);
        } catch (Exception e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Get a singleton instance of this Persistence Manager.
     *
     * @exception PersistenceException
     */
    public static synchronized GuiPersistenceManager getInstance()
        throws PersistenceException {

        // Whichever getInstance overload runs first fixes the delegate; later calls with host,
        // login and password get the existing instance and their arguments are ignored.
        if (theInstance_ == null) {
            theInstance_ = new GuiPersistenceManager();
        }

        return theInstance_;
    }

    /**
     * Get a singleton instance of this Persistence Manager.
     *
     * @param Host name or IP address for DB
     * @param DB login
     * @param DB password
     *
     * @exception PersistenceException
     */
    public static synchronized GuiPersistenceManager
        getInstance(String host, String login, String passwd)
        throws PersistenceException {

        if (theInstance_ == null) {
            theInstance_ = new GuiPersistenceManager(host, login, passwd);
        }

        return theInstance_;
    }

    /**
     * Get a set of AssetAggregates from a database.
     *
     * @param Array of fields to sort by
     * @param Array of booleans representing sort order
     * @return array of AssetAggregate
     */
    public AssetAggregate [] getAssetAggregate(
        String [] sortKeys, String attr, boolean [] ascending)
        throws PersistenceException {

        // The sort arrays must both be null or both be non-null with equal length, since each key
        // pairs with the order flag at the same index.
        if (sortKeys != null) {
            if (ascending == null
                || sortKeys.length != ascending.length) {

                throw new IllegalArgumentException(
                    "sort array lengths don't match");
            }
        } else if (ascending != null) {
            throw new IllegalArgumentException("sort arrays don't match");
        }

        return AssetAggregateImpl.getAssetAggregates(sortKeys, attr, ascending);
    }


    /**
     * Get a set of Asset objects from a database.
     *
     * @param Asset type.  Null indicates all types.
     * @param Zone.
     * @param Array of fields to sort by
     * @param Array of booleans representing sort order
     * @return array of Asset
     */
    public Asset [] getAssets(String type, String zone,
        String [] sortKeys, boolean [] ascending)
        throws PersistenceException {

        // Same pairing rule as getAssetAggregate: null together, or equal lengths.
        if (sortKeys != null) {
            if (ascending == null
                || sortKeys.length != ascending.length) {

                throw new IllegalArgumentException(
                    "sort array lengths don't match");
            }
        } else if (ascending != null) {
            throw new IllegalArgumentException("sort array lengths don't match");
        }

        // Results are grouped by type in the order host, storage, switch, HBA; sorting applies
        // only within each group. A type string matching none of the four yields an empty array.
        List aList = new ArrayList();

        //is hosts wanted?
        if (type == null
            || "Host".equals(type)) {

            aList.addAll(HostAsset.getHostAssets(zone, sortKeys, ascending,
                null));
        }

        //is storage wanted?
        if (type == null
            || "Storage".equals(type)) {

            aList.addAll(StorageAsset.getStorageAssets(
                zone, sortKeys, ascending, null));
        }

        //is switch wanted?
        if (type == null
            || "Switch".equals(type)) {

            aList.addAll(SwitchAsset.getSwitchAssets(
                zone, sortKeys, ascending, null));
        }

        //is hba wanted?
        if (type == null
            || "HBA".equals(type)) {

            aList.addAll(HBAAsset.getHBAAssets(zone, sortKeys, ascending,
                null));
        }

        return (Asset [])aList.toArray(new Asset[0]);
    }

    /**
     * Return a single Asset identified by key.
     *
     * @param Primary key for Asset.
     * @return Asset with given primary key, or null if no such Asset.
     *
     * @exception PersistenceException
     */
    public Asset getAsset(String key)
        throws PersistenceException {

        List a;

        // Asset types are searched in turn and the first type holding the key wins, so a key
        // present in several tables returns the HBA asset first.
        a = HBAAsset.getHBAAssets(null, null, null, new EqualsFilter("key", key));
        if (a.size() > 0) {
            return (Asset)a.get(0);
        }

        a = HostAsset.getHostAssets(null, null, null, new EqualsFilter("key", key));
        if (a.size() > 0) {
            return (Asset)a.get(0);
        }

        a = StorageAsset.getStorageAssets(null, null, null, new EqualsFilter("key", key));
        if (a.size() > 0) {
            return (Asset)a.get(0);
        }

        a = SwitchAsset.getSwitchAssets(null, null, null, new EqualsFilter("key", key));
        if (a.size() > 0) {
            return (Asset)a.get(0);
        }

        return null;
    }

    /**
     * Return the total number of fabrics in the database.
     *
     * @exception PersistenceException on any error
     *
     * @return number of fabrics
     */
    public int getFabricCount() throws PersistenceException {

        Transaction t = null;

        try {
            // Any failure, including in getTransaction, is wrapped; releaseTransaction then runs
            // with whatever t holds, possibly null.
            t = delegate_.getTransaction();
            int c = t.count(Fabric.class);

            return c;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Look up an AssetPort by its key.
     *
     * @param Key of AssetPort to return
     * @return above AssetPort
     *
     * @exception PersistenceException On all errors
     */
    public AssetPort getPortByKey (String key)
        throws PersistenceException {

        // One filter is shared by all three port queries. The search order is HBA, storage,
        // switch, and the first non-empty result is returned.
        EqualsFilter filter = new EqualsFilter("key", key);

        List p = HBAPort.getHBAPorts(null, null, filter);
        if (p.size() > 0) {
            return (AssetPort)p.get(0);
        }

        p = StoragePort.getStoragePorts(null, null, filter);
        if (p.size() > 0) {
            return (AssetPort)p.get(0);
        }

        p = SwitchAssetPort.getSwitchPorts(null, null, filter);
        if (p.size() > 0) {
            return (AssetPort)p.get(0);
        }

        return null;
    }

    /**
     * Look up an AssetPort by its WWN.
     *
     * @param WWN
     * @return AssetPort
     *
     * @exception PersistenceException
     */
    public AssetPort getPortByWWN (String platformWWN)
        throws PersistenceException {

        // Same search order as getPortByKey, matching on the "wwn" column.
        EqualsFilter filter = new EqualsFilter("wwn", platformWWN);

        List p = HBAPort.getHBAPorts(null, null, filter);
        if (p.size() > 0) {
            return (AssetPort)p.get(0);
        }

        p = StoragePort.getStoragePorts(null, null, filter);
        if (p.size() > 0) {
            return (AssetPort)p.get(0);
        }

        p = SwitchAssetPort.getSwitchPorts(null, null, filter);
        if (p.size() > 0) {
            return (AssetPort)p.get(0);
        }

        return null;
    }

    /**
     * Get date of last successful refresh from DB.
     *
     * @return Date of last refresh
     *
     * @exception PersistenceException
     */
    public Date getRefreshDate() throws PersistenceException {

        Transaction t = null;

        Statement s = null;

        try {
            t = delegate_.getTransaction();
            // Only discovery runs with COMPLETED status count, so a run that is still going or has
            // failed never moves the refresh date.
            s = t.sendStatement("select MAX(endtimestamp) from " +
                "discoverytimestamp" + " where " +
                new EqualsFilter("status",
                                 DiscoveryStatus.COMPLETED.toString())
                .getFilterString());

            ResultSet rs = s.getResultSet();
            // An empty table still gives one row holding SQL NULL, so getTimestamp returns null
            // here as well as when no row comes back.
            if (rs != null) {
                if (rs.next()) {
                    // the aggregate column is read under the name "max"
                    Timestamp ts = rs.getTimestamp("max");

                    return ts;
                }
            }

            return null;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            // The statement is closed before the transaction is released, and a close failure is
            // swallowed so it cannot hide the original exception.
            if (s != null) {
                try {
                    s.close();
                } catch (Exception e) { }
            }

            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Get all users in repository.
     *
     * @return array of all Users
     *
     * @exception PersistenceException
     */
    public User [] getUsers()
        throws PersistenceException {

        Transaction t = null;

        try {
            t = delegate_.getTransaction();
            PersistentObject [] po = t.getAll(UserPO.class);

            List pol = Arrays.asList(po);

            return asUsers(pol);
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Save user in repository.  An existing entry for the same user is
     * updated; otherwise a new entry is created.
     *
     * @param User to save
     * @return true if successful.
     *
     * @exception PersistenceException
     */
    public boolean saveUser(User user)
        throws PersistenceException {

        Transaction t = null;

        // The record is built before a transaction is taken, so a null user fails with a
        // NullPointerException that is not wrapped.
        UserPO po = new UserPO();
        po.setUser(user.getName());
        po.setRole(user.getRole());

        try {
            t = delegate_.getTransaction();

            // This is an upsert: update by user name first and insert only when no row matched.
            // Two concurrent saves of a new user could both see 0 and both insert.
            int n = t.update(
                UserPO.class,
                po.getUpdateValues(),
                new EqualsFilter("auser", po.getUser()));

            if (n == 0) {
                t.put(po);
            }

            // Nothing is written until commit; on any exception the transaction is released
            // without a commit.
            t.commit();
            // The method only ever returns true; failures come back as exceptions.
            return true;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Return a single User identified by "user" attribute.
     *
     * @param Primary key for User.
     * @return User with given primary key, or null if no such User.
     *
     * @exception PersistenceException
     */
    public User getUser(String name)
        throws PersistenceException {

        Transaction t = null;

        try {
            t = delegate_.getTransaction();

            PersistentObject [] pos = t.get(
                UserPO.class,
                new EqualsFilter("auser", name));

            if (pos.length > 0) {
                UserPO po = (UserPO)pos[0];

                return new User(po.getUser(), po.getRole());
            } else {
                return null;
            }
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Get an attribute value.
     *
     * @param Attribute key
     * @return String attribute value
     *
     * @exception PersistenceException
     */
    public String getAttribute(String name)
        throws PersistenceException {

        Transaction t = null;

        try {
            t = delegate_.getTransaction();

            PersistentObject [] pos = t.get(
                GUIAttribute.class,
                new EqualsFilter("akey", name));

            if (pos.length > 0) {
                return ((GUIAttribute)pos[0]).getValue();
            } else {
                return null;
            }
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Set an attribute value.
     *
     * @param Key
     * @param Value
     *
     * @exception PersistenceException
     */
    public void saveAttribute(String name, String value)
        throws PersistenceException {

        GUIAttribute a = new GUIAttribute();
        a.setAttribute(name, value);

        Transaction t = null;

        try {
            t = delegate_.getTransaction();

            // Same update-then-insert pattern as saveUser, keyed on "akey".
            int n = t.update(
                GUIAttribute.class,
                a.getUpdateValues(),
                new EqualsFilter("akey", name));

            if (n == 0) {
                t.put(a);
            }

            t.commit();
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Delete user from repository.
     *
     * @param User to delete
     *
     * @exception PersistenceException
     */
    public void deleteUser(User user)
        throws PersistenceException {

        Transaction t = null;

        try {
            t = delegate_.getTransaction();

            // Deleting a user who is not present is not reported; the method completes normally.
            t.delete(
                UserPO.class,
                new EqualsFilter("auser", user.getName()));

            t.commit();
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Delete attribute.
     *
     * @param Key to be deleted
     *
     * @exception PersistenceException
     */
    public void deleteAttribute(String name)
        throws PersistenceException {

        Transaction t = null;

        try {
            t = delegate_.getTransaction();

            // As with deleteUser, a missing key is not reported.
            t.delete(
                GUIAttribute.class,
                new EqualsFilter("akey", name));

            t.commit();
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            delegate_.releaseTransaction(t);
        }
    }

    /**
     * Get a Zone object from a zone key.
     *
     * @param Zone key
     * @return above Zone
     *
     * @exception PersistenceException
     */
    public FabricZone getZone(String key)
        throws PersistenceException {

        // Passes through to FabricZone, which uses its own PersistenceManager and does not use
        // delegate_.
        return FabricZone.getZone(key);
    }


    /**
     * Convert a List of UserPO to a User array.
     *
     * @param List of UserPO
     * @return array of User objects
     */
    private User [] asUsers(List l) {

        ArrayList al = new ArrayList();

        // Each UserPO is copied into a plain User holding only name and role.
        Iterator i = l.iterator();
        while (i.hasNext()) {
            UserPO po = (UserPO)i.next();

            al.add(new User(po.getUser(), po.getRole()));
        }

        return (User [])al.toArray(new User[al.size()]);
    }

}
