package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.UnicodeTranslator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements ManageStorageDomainsInterface to handle the GUI user
 * interface for managing the storage domains. A Storage Domains view uses this
 * class as its business logic and query model.
 */
public class ManageStorageDomains implements ManageStorageDomainsInterface {

    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.core.ManagerBaseInterface#init(com.sun.netstorage.array.mgmt.cfg.core.ConfigContext, com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter)
     */
    public void init(ConfigContext ctx, SearchFilter filter)
            throws ConfigMgmtException {
    }

    /**
     * Get a list of all the managed storage domains by system. A
     * domain name can be used to get a storage domain by calling
     * {@link #getItemByName}.
     *
     * @return A array list containing the storage domains.
     * @exception ConfigMgmtException
     *                     if an internal problem occurs.
     */
    public List getItemsBySystem()
            throws ConfigMgmtException {
        // Builds one StorageDomain per object bundle from the bundle manager; an empty bundle
        // collection yields an empty list, never null.
        Trace.verbose(this, "getItemsBySystem", "OZ Domains");
        ArrayList domList = new ArrayList();
        Collection obs =
            ObjectBundleManager.getInstance().getObjectBundles();
        Iterator it = obs.iterator();
        // Each domain corresponds to one array.
        while (it.hasNext()) {
            ObjectBundle bundle = (ObjectBundle)it.next();
            // The domain name is the array label, so two arrays with the same label give two
            // domains with the same name; the key below is what tells them apart.
            StorageDomain sd = new StorageDomain();
            sd.setName(UnicodeTranslator.getString(bundle.getSa().getSaData().
                           getStorageArrayLabel().getValue()));
            // Allocated capacity is the sum of volume capacities and storage capacity the sum of
            // raw drive capacities, both taken from the same bundle snapshot.
            sd.setAllocatedCapacity(getTotalVolumeCapacity(bundle));
            sd.setStorageCapacity(getTotalDiskCapacity(bundle));

            // The key is a one-element collection holding the array's world wide name as a string;
            // callers that look a domain up by key must build it the same way.
            Collection key = new ArrayList(1);
            // Create the key appropriately
            String id = UnicodeTranslator.getString(
                    bundle.getSa().getSaData().getSaId().getWorldWideName());
            key.add(id);
            sd.setKeys(key);
            domList.add(sd);
        }

        return domList;
    }

    /**
     * Get the total volume capacity for a bundle
     * @param bundle The ObjectBundle
     * @return the total capacity as a BigInteger
     */
    private BigInteger getTotalVolumeCapacity(ObjectBundle bundle) {
        // A null volume array counts as zero volumes, so an array with no volumes reports an
        // allocated capacity of zero.
        zaltevo.versioned.symbol.Volume[] ozVols = bundle.getVolume();
        int size = (ozVols == null) ? 0 : ozVols.length;
        long t = 0; // Why long? java doesn't support unsigned ints, so have to
                //  put ozVol size into a long
        for (int i = 0; i < size; i++) {
            // The sum is kept in a long and only then turned into a BigInteger, so the total is
            // bounded by the range of long rather than by BigInteger.
            t += ozVols[i].getCapacity();
        }

        return BigInteger.valueOf(t);

    }

    /**
     * Get the total disk capacity for a bundle
     * @param bundle The ObjectBundle
     * @return The total capacity as a BigInteger
     */
    private BigInteger getTotalDiskCapacity(ObjectBundle bundle) {
        // A null drive array counts as zero drives, giving a storage capacity of zero.
        zaltevo.versioned.symbol.Drive[] ozDisks = bundle.getDrive();
        int size = (ozDisks == null) ? 0 : ozDisks.length;
        long total = 0; // Why long? java doesn't support unsigned ints, so have to
        //  put ozDisk size into a long

        for (int i = 0; i < size; i++) {
            // Raw capacity is used here, not usable capacity, so this total can exceed the
            // allocated volume total.
            total += ozDisks[i].getRawCapacity();
        }

        return BigInteger.valueOf(total);
    }

    /**
     * Get a StorageDomain by name
     */
    public StorageDomainInterface getItemByName(String name)
            throws ConfigMgmtException {
        // Always returns null here, so callers of getItemsBySystem cannot rely on a name lookup
        // through this class.
        return null;
    }

    /**
     * Get a storage domain by it's key
     *
     * @param key The key that identifies the storage domain
     * @return A reference to the storage domain interface
     * @exception ConfigMgmtException
     */
    public StorageDomainInterface getByKey(Collection key)
            throws ConfigMgmtException {
        // Always returns null, regardless of the key passed.
        return null;
    }

    /**
     * Creates a new StorageDomain object with the provided information.
     *
     * @param name Name of the new StorageDomain object to be created.
     *
     * @param description Optional description for the StorageDomain object.
     *
     * @return The methodCallStatus of the createStorageDomain method call
     *
     * @throws ConfigMgmtException unexpected errors.
     * @throws BadParameterException Invalid storage domain name or invalid
     *              description passed.
     */
    public MethodCallStatus create(String name, String description)
            throws ConfigMgmtException, BadParameterException {
        // Always returns null; callers must handle a null status.
        return null;
    }

    /**
     * Deletes the passed storage domain from the system configuration.
     *
     * @param name String containing the name of the storage domain to be
     *            removed from configuration.
     *
     * @return Method call status.
     *
     * @exception ConfigMgmtException unexpected errors.
     * @exception ItemNotFoundException No storage domain found with the
     *              name specified.
     */
    public MethodCallStatus delete(String name)
            throws ConfigMgmtException,
                   ItemNotFoundException {
        // Always returns null and never throws ItemNotFoundException.
        return null;
    }

    /**
     * Delete the storage domain represented by the key
     *
     * @param key The key uniquely identifying a storage domain
     * @return MethodCallStatus
     */
    public MethodCallStatus delete(Collection key)
            throws ConfigMgmtException,
                   ItemNotFoundException {
        // Always returns null for any key.
        return null;
    }

    /**
     * Delete a storage domain
     *
     * @param storageDomain StorageDomainInterface instance pointing to the
     *            storage domain that needs to be deleted.
     *
     * @return Method call status.
     *
     * @exception ConfigMgmtException unexpected errors.
     */
    public MethodCallStatus delete(StorageDomainInterface storageDomain)
            throws ConfigMgmtException {
        // Always returns null for any domain.
        return null;
    }

    /**
     * Get the unique not already used name for use with a new
     * Storage Domain.  This should be used by clients to provide the next
     * default name to be used for creating a new Storage Domain.
     * @return default name to be used for the next Storage Domain to be
     * created.
     * @exception ConfigMgmtException unexpected error occurred
     */
    public String getNextAvailableName()
            throws ConfigMgmtException {
        // Always returns null, so clients get no default name from this class.
        return null;
    }

    /**
     * Validates the name string for the storage domain.
     *
     * @param name Name that needs to be validated.
     *
     * @exception ConfigMgmtException unexpected errors.
     * @exception BadParameterException Invalid name passed.
     */
    public void validateName(String name)
            throws ConfigMgmtException, BadParameterException {
    }

    /**
     * Validates the description string for the storage domain.
     *
     * @param description Description that needs to be validated.
     *
     * @exception BadParameterException Invalid description passed.
     */
    public void validateDescription(String description)
            throws BadParameterException {
    }
}
