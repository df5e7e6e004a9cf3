/*
 * Wraps a domain NxPort as a storage port for the GUI and looks up, on first request, the storage
 * subsystem that owns it by the port's subsystem key. A static query loads every NxPort whose
 * storagesubsystemkey is not null, ANDed with any caller filter, and sorts it with Sort objects
 * built through the shared field map. "Device" is not a stored column, so the query sort skips it
 * and DeviceSorter orders the loaded list in memory instead. Each query takes a transaction from
 * the PersistenceManager singleton and releases it in a finally block. Domain classes are loaded
 * by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.UnknownSortFieldException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.NxPort;
import com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.AndFilter;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.IsNotNullFilter;
import com.sun.netstorage.mgmt.component.model.query.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Represents a StoragePort as required by the GUI.
 *
 */
public class StoragePort extends AssetNxPort {

	public static final String FIELD_DEVICE = "Device";
	/**
	 * Shared with AssetPort; it maps user-visible field names to one or more domain columns joined
	 * by AssetHelper.DOMAIN_FIELD_TOKEN.
	 */
	private static Properties fieldMap_ = AssetPort.getFieldMap();
	/**
	 * Caches the owning subsystem. It stays null, and is queried again on the next call, when no
	 * subsystem matches.
	 */
	private StorageAsset device_;
    static final String sccs_id = "@(#)StoragePort.java 1.7   02/02/25 SMI";

    /**
     * Filled by loadClass the first time a query needs the class, then reused.
     */
    static Class storageSubSystemClass;
    static Class nxPortClass;


	/**
	 * Constructor.
	 */
	StoragePort(NxPort port) { super(port); }


	/**
	 * Returns the device for this target (port).
	 */
	public synchronized Asset getDevice() throws PersistenceException {
		// The method is synchronized, so concurrent callers on one port do not run the lookup at
		// the same time.
		if (device_ == null) {
			Transaction txn = null;
			PersistenceManager pm = null;

			try {
				pm = PersistenceManager.getInstance();
				txn = pm.getTransaction();

				PersistentObject[] objs = txn.get(
                    storageSubSystemClass != null ? storageSubSystemClass : (storageSubSystemClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")),
					new EqualsFilter("key",
					((NxPort)getActualPort()).getStorageSubSystemKey()));

				// Only the first match is used. With no match the method returns null.
				if (objs.length > 0)
					device_ = new StorageAsset((StorageSubSystem)objs[0]);
			}
			catch (Exception ex) {
				// Every failure is wrapped in a new PersistenceException, including a
				// PersistenceException thrown by the transaction.
				throw new PersistenceException(ex);
			}
			finally {
				// A null pm means getInstance failed, so there is nothing to release. txn can
				// still be null if getTransaction failed.
				if (pm != null)
					pm.releaseTransaction(txn);
			}
		}

		return device_;
	}


	/**
	 * {@inheritDoc}
	 */
	public String getType() { return "Storage"; }


	/**
	 * Returns a list of storage ports matching the filter.
	 * @param sortFields the fields on which the resulting dataset is to be sorted by
	 * @param ascending if true sorts in ascending order, else sorts in descending order.
	 * A sortField has an equal number of corresponding ascending field i.e. the number of
	 * elements in sortFields and ascending is same.
	 * @param filter is any filter that needs to be applied on the search.
	 */
	static List getStoragePorts(String[] sortFields, boolean[] ascending,
		Filter filter) throws PersistenceException {

		Transaction txn = null;
		PersistenceManager pm = null;

		try {
			// Keeps only ports that carry a storage subsystem key, which is what makes them
			// storage ports.
			IsNotNullFilter fStorage = new IsNotNullFilter(
				"storagesubsystemkey");
			Filter filter2 = (filter == null) ? fStorage :
				new AndFilter(filter, fStorage);
			pm = PersistenceManager.getInstance();
			txn = pm.getTransaction();
			PersistentObject[] objs = txn.get(
				nxPortClass != null ? nxPortClass : (nxPortClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.NxPort")), filter2,
				createSortFrom(sortFields, ascending));
			ArrayList al = new ArrayList();

			for (int i = 0; i < objs.length; i++)
				al.add(new StoragePort((NxPort)objs[i]));

			// The in-memory Device sort runs only when Device is the first sort field, and it uses
			// ascending[0]. This relies on ascending being at least as long as sortFields.
			if (sortFields != null && sortFields.length > 0 && sortFields[0].equals(FIELD_DEVICE))
				Collections.sort(al, new DeviceSorter(ascending[0]));

            return al;
        } catch (PersistenceException ex) {
            // Rethrown as is so that it is not wrapped a second time by the general handler below.
            throw ex;
        } catch (Exception ex) {
            throw new PersistenceException(ex);
        } finally {
            if (pm != null) {
                pm.releaseTransaction(txn);
            }
        }
    }

    private static class DeviceSorter implements Comparator {
        private boolean ascending_;

        private DeviceSorter(boolean ascending) {
            ascending_ = ascending;
        }

		public int compare(Object o1, Object o2) {
			// Objects that are not StoragePorts compare as equal.
			if (o1 instanceof StoragePort && o2 instanceof StoragePort) {
				int ret = 0;

				try {
					Asset a1 = ((StoragePort)o1).getDevice();
					Asset a2 = ((StoragePort)o2).getDevice();

					// A port without a device sorts before one that has a device. For example, a1
					// null and a2 present gives 0 - 1 = -1, while both null gives 0.
					if (a1 == null || a2 == null)
						ret = (a1 == null ? 0 : 1) - (a2 == null ? 0 : 1);
					else
						ret = a1.getName().compareTo(a2.getName());
				}
				catch (PersistenceException ex) {}

				// If a lookup fails, ret stays 0 and the pair counts as equal. For descending
				// order the result is negated.
				return ascending_ ? ret : -ret;
			}
			else
				return 0;
		}
    }

    /**
     * Supports multiple fields sorting.
     */
    private static Sort[] createSortFrom(String[] sortFields, boolean[] ascending)
        throws UnknownSortFieldException {
        ArrayList sorts = new ArrayList();

        // A null or empty sortFields array yields an empty Sort array.
        if (sortFields != null && sortFields.length > 0) {
            for (int i = 0; i < sortFields.length; i++) {
                String composite = fieldMap_.getProperty(sortFields[i]);

                // A mapped name expands to one Sort per column, all in the same direction, so
                // "vendor" + token + "model" gives two Sorts. Device has no mapping and is
                // skipped. Any other unmapped name throws.
                if (composite != null) {
                    StringTokenizer st = new StringTokenizer(composite, AssetHelper.DOMAIN_FIELD_TOKEN);

					while (st.hasMoreTokens()) {
    		            sorts.add(new Sort(st.nextToken(), ascending[i]));
					}
				}
                else if (FIELD_DEVICE.equals(sortFields[i])) // "fake" it
				    continue;
                else
                    throw new UnknownSortFieldException(sortFields[i]);
            }
        }

        Sort [] sorta = new Sort[sorts.size()];
        Iterator it = sorts.iterator();
        int i = 0;

        while (it.hasNext()) {
            sorta[i++] = (Sort)it.next();
        }

        return sorta;
    }

    /**
     * The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, so the inline
     * lazy loads need no handling.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
