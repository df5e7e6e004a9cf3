/*
 * Wraps an NxPort row that belongs to an HBA as a GUI asset port, resolving its owning HBA lazily
 * and caching it. The static getHBAPorts fetches ports with a non-null hbakey, optionally narrowed
 * by a caller filter. Storage sorts them by fields mapped through the AssetPort field map, then
 * they are re-sorted in memory by host name when Host is the first sort field, because the host
 * name lives in another table.
 */
package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.UnknownSortFieldException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.HBA;
import com.sun.netstorage.mgmt.component.model.domain.NxPort;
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
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class HBAPort extends AssetNxPort {

    /**
     * Cache for getDevice, filled on the first successful lookup; it stays null while no HBA
     * matches, so later calls repeat the query.
     */
    private HBAAsset hba_;

	public static final String FIELD_HOST = "Host";


    private static Properties fieldMap_;

	
    static final String sccs_id = "@(#)HBAPort.java 1.9   02/02/25 SMI";

	

    HBAPort(NxPort port) {
	    super(port);
	}

    /**
     * Synchronized with getDevice on the same instance; it reuses the cached HBAAsset, but that
     * asset's getHost still queries storage on each call.
     */
    public synchronized HostAsset getHost() throws PersistenceException {
        return ((HBAAsset)getDevice()).getHost();
    }

    public synchronized Asset getDevice() throws PersistenceException {
        if (hba_ == null) {
            Transaction t = null;
            PersistenceManager pm = null;
            try {
                pm = PersistenceManager.getInstance();
                t = pm.getTransaction();
                // The owning HBA is found by matching the hbakey of the port from getActualPort
                // against the HBA key column.
                String hbaKey = ((NxPort)getActualPort()).getHbaKey();
                PersistentObject[] pos = t.get(HBA.class, new EqualsFilter("key", hbaKey));
                if (pos.length > 0)
                    hba_ = new HBAAsset((com.sun.netstorage.mgmt.component.model.domain.HBA)pos[0]);
            } catch (Exception e) {
                throw new PersistenceException(e);
            } finally {
                if (pm != null)
                    pm.releaseTransaction(t);
            }
        }

        return (hba_);
    }

    public String getType() {
        return("HBA");
    }

    /* Package Methods */

    static List getHBAPorts(String fields[], boolean ascending[], Filter f)
						throws PersistenceException {

        List retVal = null;
        Transaction t = null;
		PersistenceManager pm = null;
		try {
			// Only ports that belong to an HBA
			Filter hbaPortFilter = new IsNotNullFilter("hbakey");
	
			// A caller filter can only narrow the result, because it is ANDed with the not-null
			// hbakey check.
			Filter filter = (f == null?hbaPortFilter:new AndFilter(f, hbaPortFilter));

			pm = PersistenceManager.getInstance();
		    t = pm.getTransaction();
	    	PersistentObject[] pos = 
				t.get(NxPort.class, filter,  createSortFrom(fields, ascending));
	    	ArrayList hbaPortArray = new ArrayList();
	    	// Storage order is kept here; when Host is first, the stable Collections.sort below
	    	// reorders by host name and keeps that order among ports on the same host.
	    	for (int i = 0; i < pos.length; i++)
            	hbaPortArray.add(new HBAPort((NxPort) pos[i]));

            // We may need to sort by this field since the StorageHost name
            // is in another table.
            if (fields != null && fields.length > 0 && fields[0].equals(FIELD_HOST) == true)
                Collections.sort(hbaPortArray, new HostSorter(ascending[0]));

			retVal = hbaPortArray;
	
			return(retVal);
		} catch (PersistenceException pe) {
	    	// Rethrown as is so it is not wrapped twice; a RuntimeException from HostSorter is
	    	// wrapped by the next clause.
	    	throw pe;
		} catch (Exception e) {
	    	throw new PersistenceException(e);
		} finally {
	    	if (pm != null) {
	        	pm.releaseTransaction(t);
			}
        }
    }

    /* Private Methods */
	private static Sort[] createSortFrom(String fields[], boolean ascending[]) throws UnknownSortFieldException {
	
		// Works like HBAAsset.createSortFrom but uses the AssetPort field map and passes Host
		// through unsorted. Each mapped field can expand into several Sorts sharing its ascending
		// flag, and ascending needs an entry per field.
		ArrayList sorts = new ArrayList();

        if (fields != null && fields.length > 0) {
            for (int i = 0; i < fields.length; i++) {
                String fieldStr = fieldMap_.getProperty(fields[i]);
                // We don't throw an exception since we will need to sort 
                // on FIELD_HOST
                if (fieldStr != null) {
                    StringTokenizer str = new StringTokenizer(fieldStr, AssetHelper.DOMAIN_FIELD_TOKEN);
                    while (str.hasMoreTokens()) {
                        Sort s = new Sort(str.nextToken(), ascending[i]);
                        sorts.add(s);
                    }
                } else if ( !FIELD_HOST.equals(fields[i]) )
                    throw new UnknownSortFieldException(fields[i]);
            }
        }

		return (Sort[]) sorts.toArray(new Sort[sorts.size()]);
	}

    static {
    // Sort names are resolved through the map AssetPort.getFieldMap returns, assigned once when
    // the class loads.
    fieldMap_ = AssetPort.getFieldMap();
    }
    
    // Inner class for sorting HBAPorts by host name.
    private static class HostSorter implements Comparator {

        private boolean ascending_;

        private HostSorter(boolean ascending) {
            ascending_ = ascending;
        }
        /**
         * Compares by host name through each port's getHost; the device lookup is cached per port,
         * but every host lookup queries storage. Arguments that are not HBAPorts compare equal.
         */
        public int compare(Object o1, Object o2) {

            if (o1 instanceof HBAPort && o2 instanceof HBAPort) {

                int valueToReturn = 0;

                try {
                    // A null device, host or name here throws NullPointerException, which is not caught.
                    valueToReturn = ((HBAPort)o1).getHost().getName().
                                        compareTo(((HBAPort)o2).getHost().getName());

                    // We negate if ascending_ is false
                    return (ascending_ ? valueToReturn : -valueToReturn);

                } catch (PersistenceException e) {
                    // compare cannot declare it, so it leaves Collections.sort unchecked and
                    // getHBAPorts wraps it into a PersistenceException.
                    throw new RuntimeException(e);
                }
            }

            return 0;
        }
    }
    
}
