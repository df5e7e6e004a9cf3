package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of ManageT4sInterface.
 */
public class ManageT4s implements ManageT4sInterface {

    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.core.ManagerBaseInterface#init(com.sun.netstorage.array.mgmt.cfg.core.ConfigContext, com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter)
     */
    private ConfigContext context;

    public void init(ConfigContext ctx, SearchFilter filter)
            throws ConfigMgmtException {
        context = ctx;
    }

    /**
     * Get list of objects managed by this Manager.
     * Need to session-ify it to get a subset of objects
     * @throws ConfigMgmtException If there was a problem getting T4 list
     * @return List of T4Interface objects corresponding to each array
     */
    public List getItemList() throws ConfigMgmtException {
        // Builds one T4 per object bundle; the trace label says getItemsBySystem though the method
        // is getItemList.
        Trace.methodBegin(this, "getItemsBySystem");
        Collection bundles =
                ObjectBundleManager.getInstance().getObjectBundles();
        ArrayList arrayList = new ArrayList();
        Iterator iter = bundles.iterator();
        while (iter.hasNext()) {
            ObjectBundle bundle = (ObjectBundle)iter.next();
            zaltevo.versioned.symbol.StorageArray sa = bundle.getSa();
            T4 a1 = new T4();
            a1.init(context);
            SAData data = sa.getSaData();
            a1.setName(UnicodeTranslator.getString(data.
                    getStorageArrayLabel().getValue()));
            Trace.verbose(this, "getItemsList",
                    "ArrayName:" + a1.getName());
            // 6 = needs attention, 2 = healthy
            a1.setHealthStatus(data.getNeedsAttention() ? 6 : 2);
            StringBuffer fwVer = new StringBuffer();
            ObjectBundleManager.getInstance().getFwVersionFromBytes(data, fwVer);
            a1.setFirmwareVersion(fwVer.toString());
            // The hot spare pool size is counted from the bundle's drives here, as in getT4ByName.
            a1.setAhsPoolSize(getNumOfHS(bundle));
            arrayList.add(a1);
        }
        return arrayList;
    }

    /**
     * Get the number of hot spares in this bundle
     * @param bundle ObjectBundle we're inspecting
     * @return the number of hotspares in this array
     */
    private int getNumOfHS(ObjectBundle bundle) {
        int numOfHS = 0;
        zaltevo.versioned.symbol.Drive[] ozDisks = bundle.getDrive();
        // A null drive array counts as zero drives, so the hot spare count is zero.
        int size = (ozDisks == null) ? 0 : ozDisks.length;

        for (int i = 0; i < size; i++) {
            if (ozDisks[i].getHotSpare()) {
                numOfHS++;
            }
        }

        return numOfHS;
    }

    /**
     * Get a T4 by name.
     */
    public T4Interface getT4ByName(String name) throws ConfigMgmtException {
        // Walks the bundles and keeps the first array whose label equals the name; returns null
        // when none match.
        Trace.methodBegin(this, "getItemsBySystem");
        Collection bundles =
                ObjectBundleManager.getInstance().getObjectBundles();
        T4Interface array = null;
        Iterator iter = bundles.iterator();
        // Stop as soon as a matching array has been found.
        while (iter.hasNext() && array == null) {
            ObjectBundle bundle = (ObjectBundle)iter.next();
            zaltevo.versioned.symbol.StorageArray sa = bundle.getSa();
            String aName = UnicodeTranslator.getString(
                    sa.getSaData().getStorageArrayLabel().getValue());
            // aName is the receiver so a null name argument simply never matches; labels are
            // compared exactly, case included.
            if (aName.equals(name)) {
                T4 a1 = new T4();
                a1.init(context);
                SAData data = sa.getSaData();
                a1.setName(UnicodeTranslator.getString(
                        data.getStorageArrayLabel().getValue()));
                a1.setHealthStatus(data.getNeedsAttention() ? 6 : 2);
                StringBuffer fwVer = new StringBuffer();
                ObjectBundleManager.getInstance().getFwVersionFromBytes(data, fwVer);
                a1.setFirmwareVersion(fwVer.toString());
                // The hot spare pool size is counted from the bundle's drives, matching the value
                // getItemList reports for the same array.
                a1.setAhsPoolSize(getNumOfHS(bundle));
                array = a1;
            }
        }

        return array;
    }

    /**
     * Get T4 information by IP address
     * @return null
     */
    public T4Interface getT4ByIP(String name) throws ConfigMgmtException {
        // Always returns null for any address.
        return null;
    }

    /**
     * Are all the T4s healthy?
     * @return boolean that indicates if all the arrays are healthy
     */
    public boolean areAllArraysHealthy() throws ConfigMgmtException {
        // An array is healthy unless it reports that it needs attention.
        Iterator iter = ObjectBundleManager.getInstance().getObjectBundles().iterator();
        while (iter.hasNext()) {
            if (((ObjectBundle) iter.next()).getSa().getSaData().getNeedsAttention()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get arrays that match this T4/WWN
     */
    public List getPossibleDuplicateArrays(T4Interface srcT4,
            List possibleDestinations)
    	throws ConfigMgmtException {
        // Always returns null.
        return null;
    }
    public T4Interface getByKey(Collection key)
        throws ConfigMgmtException {
        // Always returns null for any key.
        return null;
    }
   
}
