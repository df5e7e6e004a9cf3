package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.Zone;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;

import java.util.List;

/**
 * Wrapper class for Zone in the domain model.
 */
public class FabricZone {

    /**
     * The Zone we're wrapping.
     */
    private Zone theZone_;

    /**
     * Version string via SCCS/RCS.
     */
    static final String sccs_id = "@(#)FabricZone.java 1.4   02/02/01 SMI";

    /**
     * Ctor.
     *
     * @param A Zone
     */
    private FabricZone(Zone theZone) {

        theZone_ = theZone;
    }

    /**
     * Get the name of the zone.
     * A simple wrapper on Zone.getName.
     *
     * @return String containing the name
     */
    public String getName() {

        return theZone_.getName();
    }

    /**
     * Get the key of this zone.
     * A simple wrapper on Zone.getKey.
     *
     * @return String containing the key
     */
    public String getKey() {

        return theZone_.getKey();
    }

    /**
     * Get the enforcement type for the Zone.
     *
     * @return String with zone enforcement type
     */
    public String getEnforcement() {

        return theZone_.getEnforcement();
    }

    /**
     * Get all the ports in this Zone.  This is equal to the
     * set of all members in the Zone.
     *
     * @return All ports in the Zone
     *
     * @param An array of database fields by which to sort results
     * @param An array indicating the order of each field in the
     *        sort keys array.  Ascending is true, descending is false.
     *
     * @exception PersistenceException On all errors
     */
    public AssetPort[] getPorts(String [] sortKeys, boolean [] ascending)
        throws PersistenceException {

        // The switch query builds its own filter; the list it returns is then extended in place
        // with HBA and storage ports, so it must be mutable.
        List portList = SwitchAssetPort.getSwitchPorts(sortKeys, ascending,
            new EqualsFilter("zonekey", getKey()));

        EqualsFilter filter = new EqualsFilter("zonekey", getKey());

        // Each port type is sorted separately, so the result is switch ports, then HBA ports, then
        // storage ports, and sortKeys order holds only within each group.
        portList.addAll(HBAPort.getHBAPorts(sortKeys, ascending, filter));

        portList.addAll(StoragePort.getStoragePorts(sortKeys, ascending,
            filter));

        return (AssetPort [])
            portList.toArray(new AssetPort[portList.size()]);
    }

    /**
     * Return a single Zone with the given key.
     *
     * @param Key used to locate Zone
     * @return Zone with matching key, or null if no such Zone.
     *
     * @exception PersistenceException On all errors
     */
    static FabricZone getZone(String key) throws PersistenceException {

        // Both start as null so the finally block can tell whether a manager was obtained before
        // anything failed.
        Transaction t = null;
        PersistenceManager manager = null;

        try {
            manager = PersistenceManager.getInstance();
            t = manager.getTransaction();

            PersistentObject [] z = t.get(Zone.class,
                new EqualsFilter("key", key));

            // Only the first match is wrapped; any further rows with the same key are ignored.
            if (z.length > 0) {
                return new FabricZone((Zone)z[0]);
            } else {
                return null;
            }
        } catch (Exception e) {
            // Every failure, including runtime errors, reaches the caller as a
            // PersistenceException.
            throw new PersistenceException(e);
        } finally {
            // The transaction is released whenever a manager exists, even if getTransaction failed
            // and t is still null.
            if (manager != null) {
                manager.releaseTransaction(t);
            }
        }
    }

}
