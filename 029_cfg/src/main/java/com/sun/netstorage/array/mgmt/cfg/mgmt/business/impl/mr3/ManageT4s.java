/*
 * Builds a list of T4 objects from the SunStorEdge_6120Cluster CIM instances reached through the
 * context's client, optionally narrowed by a search filter and sorted by name with a locale-aware
 * collator. init stores the context and filter and empties the list, and the cluster query is
 * deferred to the first getItemList call, which runs doLookup. doLookup, like getT4ByIP, hands
 * each selected instance to loadT4Property, which maps CIM properties onto a new T4 and appends it
 * to the shared list unless a T4 with the same name is already there. init must run first, since
 * it creates the list and sets the context that every query uses. areAllArraysHealthy and
 * getPossibleDuplicateArrays read CIM data or their arguments but never touch the list.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.UnsignedInt16;

/**
 * Class to manage a list of T4 objects
 *
 */
public class ManageT4s implements ManageT4sInterface{

    /**
     * Shared by doLookup, getT4ByIP and getItemList; created in init, so every method that uses it
     * needs init to have run first.
     */
    private ArrayList t4List;             // ArrayList of T4 items
    private ConfigContext context; // global config context
    private SearchFilter filter;   // search filter for search
    /**
     * Set to true in doLookup's finally block even when the lookup throws, so getItemList does not
     * retry a failed lookup. getT4ByIP also sets it, so a later getItemList returns only the T4s
     * loaded so far and does not run a full lookup.
     */
    private boolean havePerformedLookup = false;

    /**
     * Default constructor
     */
    public ManageT4s() {
        Trace.constructor(this);
    }

    /**
    *  Initialize the list using the given context and filter
    *
    * @param context Main context
    * @param filter Search filter
    */
    public void init(ConfigContext context, SearchFilter filter)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        // Reset so that the next getItemList queries again with the new context and filter instead
        // of reusing an earlier result.
        havePerformedLookup = false;
        this.context = context;
        this.filter = filter;
        // A fresh list drops any T4s loaded under a previous context or filter.
        t4List = new ArrayList();
    }

    /**
     * Enumerates every cluster instance, keeps those that pass the filter and loads each into
     * t4List through loadT4Property. A NullPointerException anywhere in the walk, such as a null
     * enumeration or a filter with no search field, is rethrown as a ConfigMgmtException.
     */
    private void doLookup() throws ConfigMgmtException {
        String METHOD = "doLookup";
        Trace.methodBegin(this, METHOD);
        CIMInstance t4CimInstance;
        try {
            CIMOMHandleWrapper cimClient = context.getClient();
            Trace.verbose(this, METHOD
                        ,"Going to CIMOM to get Cluster Class ObjectPath!");
            // A class-level object path, so enumerateInstances returns every instance of the
            // cluster class. The property list passed below limits which properties each instance
            // carries.
            CIMObjectPath clusterOP =
                    new CIMObjectPath ("SunStorEdge_6120Cluster");
            Trace.verbose(this, METHOD
                            , "CIMCluster Object Path from CIMOM is NULL: " +
                            (clusterOP == null));

            Trace.verbose(this, METHOD
                        ,"Getting an enumeration of Cluster CIM Instance objects!!");
            Enumeration clusterEnum = cimClient.enumerateInstances(
                    clusterOP           //model object path
                    , false
                    , false
                    , true              // Include qualifiers
                    , false
                    , Constants.ClusterProperties.CLUSTER_PROP_LIST);

            Trace.verbose(this, METHOD
                            , "Cluster Enumeration is NULL: " +
                            (clusterEnum == null));

            // The conversion is set only when the filter searches on "Name". getT4ByIP matches the
            // same Name property against an IP address, so a host name given in the filter is
            // converted before matching.
            if (filter != null) {
                String searchNameInIP = null;
                if (filter.getSearchField().equals("Name")) {
                    Trace.verbose(this, METHOD
                                ,"Search is on T4 Name: set conversion method to " +
                                "convert hostname into IP address");
                    filter.setConversionMethod(
                            "com.sun.netstorage.array.mgmt.cfg.util.IPUtil",
                            "lookUpHostName");

                }
            }

            // found the clusters
            while (clusterEnum.hasMoreElements()) {
                t4CimInstance =
                        (CIMInstance) clusterEnum.nextElement();
                Trace.verbose(this, METHOD
                                ,"Got the CIM Cluster instance!!");
                // An instance is kept when the filter is null, when it is empty, or when the
                // instance passes it. Only a non-empty filter that rejects the instance skips it.
                if ((filter != null) && !filter.isEmpty()
                        && !filter.passesFilter(t4CimInstance)){
                    Trace.verbose(this, METHOD
                                ,"Cluster CIMInstance did not pass filter: " +
                                "T4 object is NOT being created!!");
                    continue;
                } else {
                    Trace.verbose(this, METHOD
                                ,"Either search filter is not null or CIM " +
                                "Cluster instance passes filter: " +
                                "loading T4 object with properties!!");
                    loadT4Property(t4CimInstance);
                }
            } //while more elements
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme.getMessage());
            throw cme;
        } catch (NullPointerException ne) {
            // Wraps the NullPointerException so callers see only ConfigMgmtException. The original
            // is kept as the cause.
            Trace.verbose(this, "Null value returned while loading up T4 objects", ne);
            throw new ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "Null value returned error.",
                    ne);
        } finally {
            // Runs on success and on failure alike, which is why a failed lookup is not repeated.
            havePerformedLookup = true;
        }

        // The per-item dump runs only when tracing is on, which avoids walking the list and
        // building strings otherwise.
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "init",
                    "finished init T4: number of T4 in list: " +
                        t4List.size());
            for (int j = 0; j < t4List.size(); j++) {
                Trace.verbose(this, "init","T4 " + j + ": name: " +
                       ((T4) t4List.get(j)).getName());
                Trace.verbose(this, "init","T4 " + j + ": description: " +
                       ((T4) t4List.get(j)).getDescription());
            }
        }
    }

    /**
    * Get the current connectivity status
    *
    * @param context The current config context
    * @param ipAddress The IP address to check against.
    * @return Always the same fixed status value (2).
    */
    public int getConnectivityStatus(ConfigContext context,
            String ipAddress) {
        String METHOD = "getConnectivityStatus";
        Trace.methodBegin(this, METHOD);
        return 2;
    }

    /**
    * Get the list of items managed by this class.
    *
    * @return A list containing items.
    */
    public List getItemList() throws ConfigMgmtException {
        String METHOD = "getItemList";
        Trace.methodBegin(this, METHOD);

        // Lazy load. Only the first call after init queries the CIM server, and later calls reuse
        // the same list.
        if (!havePerformedLookup) {
            Trace.verbose(this, METHOD, "Performing lookup.");
            doLookup();
        }

        if (t4List != null) {
            Trace.verbose(this, METHOD, "Performing sort");
            // Sorts the shared list in place on every call, ordering by T4 name with the collator
            // for the context's locale. Callers therefore receive the same list object, now in
            // sorted order.
            Collections.sort(t4List,
                    new T4Comparator(context.getLocale()));
        }
        Trace.verbose(this, METHOD,
                "Returning list of size: " + t4List.size());
        return t4List;
    }

    /**
    * Get a T4 given a name, by resolving the name to its IP address.
    *
    * @return The T4Interface for the resolved IP address.
    */
    public T4Interface getT4ByName(String name)
            throws ConfigMgmtException {
        String METHOD = "getT4ByName";
        Trace.methodBegin(this, METHOD);

        // The name is resolved through the repository, and the resulting address is handed to
        // getT4ByIP unchanged.
        String ip = Repository.getRepository().getIpAddress(name);

        return getT4ByIP(ip);

    }

    /**
    * Get a T4 given its IP address.
    *
    * @return The T4Interface in the list whose cluster name is the IP address;
    * throws ZeroCIMInstanceReturnedException if no T4 is found.
    */
    public T4Interface getT4ByIP(String ip)
            throws ConfigMgmtException {
        String METHOD = "getT4ByIP";
        Trace.methodBegin(this, METHOD);

        try {
            // Enumerates all cluster instances again, ignoring the search filter, and stops at the
            // first one whose Name property equals the requested address.
            Enumeration e = context.getClient().enumerateInstances(
                    new CIMObjectPath("SunStorEdge_6120Cluster")
                    , false
                    , false
                    , true              // Include qualifiers
                    , false
                    , Constants.ClusterProperties.CLUSTER_PROP_LIST);
            CIMInstance ci = null;
            while (e != null && e.hasMoreElements()) {
                CIMInstance candidate = (CIMInstance) e.nextElement();
                if (hasName(candidate, ip)) {
                    ci = candidate;
                    break;
                }
            }
            // No cluster matched, so the caller gets a ZeroCIMInstanceReturnedException instead of
            // a null result.
            if (ci == null) {
                Trace.verbose(this, METHOD,
                    "No T4 object found for IP address: " +
                    ip);
                throw new ZeroCIMInstanceReturnedException(
                        "ZERO_CIM_INSTANCE_RETURNED",
                        "No T4 object found for IP address: " +
                            ip);
            }
            // Appends the match to the shared list, unless a T4 with the same name is already
            // there. In that case the existing entry stays and the new one is dropped.
            loadT4Property(ci);
            // Marks the list as loaded, so a later getItemList skips the full lookup.
            havePerformedLookup = true;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme.getMessage());
            throw cme;
        }

        // Returns the T4 in the list whose cluster name is the requested IP; element 0 only if
        // none matches.
        for (int j = 0; j < t4List.size(); j++) {
            T4Interface t = (T4Interface) t4List.get(j);
            if (String.valueOf(ip).equals(t.getClusterName())) {
                return t;
            }
        }
        return (T4Interface) t4List.get(0);
    }

    /**
     * Returns false when the Name property, its CIMValue or the inner value is null. Otherwise it
     * compares the value's string form with String.valueOf(name), so a null name is compared as
     * the text "null".
     */
    private static boolean hasName(CIMInstance ci, String name) {
        CIMProperty prop = ci.getProperty("Name");
        if (prop == null || prop.getValue() == null
                || prop.getValue().getValue() == null) {
            return false;
        }
        return String.valueOf(name).equals(
                prop.getValue().getValue().toString());
    }

    // Private methods

    /*
     * Loads up the T4 properties from CIM Instance.
     */
    private void loadT4Property(CIMInstance t4CimInstance)
        throws ConfigMgmtException {

        String METHOD = "loadT4Property";
        Trace.methodBegin(this, METHOD);

        // A new T4 per instance. It is given the context before populate so that it has a context
        // from the start.
        T4 tee4 = new T4();
        tee4.init(context);

        //set the cim instance in T4 for future use
        tee4.setCIMInstance(t4CimInstance);
        Trace.verbose(this, METHOD,
                    "calling methods to load up map elements " +
                    "from Cluster and ClusterSetting");
        // A fresh mapping list is built for every T4, and setClusterMapElementList stores it on
        // that T4. Each T4 therefore holds its own copy rather than sharing one list.
        ArrayList clusterPropMapList =
                (ArrayList)generateT4ClusterMapElements();
        Trace.verbose(this, METHOD,
                "calling populate method to load up the T4 object from Cluster");
        // Copies each mapped CIM property from the instance into the matching T4 field, as listed
        // by the map elements.
        CIMObjectWrapper.populate(tee4, clusterPropMapList, t4CimInstance);
        tee4.setClusterMapElementList(clusterPropMapList);

        Trace.verbose(this, METHOD, "T4 prop: name= " + tee4.getName());
        Trace.verbose(this, METHOD, "T4 prop: description= " +
                    tee4.getDescription());
        // Skip T4s whose name is already in the list
        boolean found = false;
        // Linear scan by name, so loading n clusters costs O(n²) comparisons. When two instances
        // share a name, the first one loaded is kept.
        for (int j = 0; j < t4List.size(); j++) {
            T4 tempT4 = (T4) t4List.get(j);
            if (tempT4.getName().equals(tee4.getName())) {
                Trace.verbose(this, METHOD, "Found duplicate T4, ignoring.");
                found = true;
                break;
            }
        }
        if (!found) {
            t4List.add(tee4);
        }
        Trace.verbose(this, METHOD, "A T4 just added to list");
    }

    /*
     * Generates the Map Element list from cluster for some of the T4 properties
     */
    private Collection generateT4ClusterMapElements() {

        Trace.methodBegin(this, "generateT4ClusterMapElements");
        ArrayList cimJavaMapElementList = new ArrayList();

        Trace.verbose(this, "generateT4ClusterMapElements",
                        "adding CIM Cluster and T4 prop " +
                        "names mapping to MapElement list!");

        cimJavaMapElementList.add(
            new MapElement (
                "clusterName",
                "Name",
                true,
                false));
        cimJavaMapElementList.add(
            new MapElement(
                "description",
                "Caption",
                false,
                true));
        cimJavaMapElementList.add(
            new MapElement(
                "healthStatus",
                "OperationalStatus",
                true,
                false,
            0));
        // firmwareVersion is the only entry built as MapStringArrayToString rather than a plain
        // MapElement. It is also given the extra argument 1, where healthStatus is given 0.
        cimJavaMapElementList.add(
            new MapStringArrayToString(
                "firmwareVersion",
                "OtherIdentifyingInfo",
                true,
                true,
                1));
        cimJavaMapElementList.add(
            new MapElement(
                "maxDisksAvailWithRedun",
                "MaxDisksAvailableForUseWithRedundancy",
                true,
                true));
        cimJavaMapElementList.add(
            new MapElement(
                "maxDisksAvailNoRedun",
                "MaxDisksAvailableForUseNoRedundancy",
                true,
                true));
        cimJavaMapElementList.add(
            new MapElement(
                "enabledState",
                "EnabledState",
                true,
                true));
        cimJavaMapElementList.add(
            new MapElement(
                "numControllerTrays",
                "NumberOfControllerChassis",
                true,
                true));
        cimJavaMapElementList.add(
            new MapElement(
                "numExpansionTrays",
                "NumberOfExpansionChassis",
                true,
                true));

        Trace.verbose(this, "generateT4ClusterMapElements",
                        "T4 map element list from Cluster contains "
                        + cimJavaMapElementList.size()
                        + " properties");

        // Trace output only; each entry's Java field, CIM property and read-only flag is logged.
        for (int j = 0; j < cimJavaMapElementList.size(); j++) {
            Trace.verbose(this, "generateT4ClusterMapElements",
                            "Java property: "
                            + ((MapElement)cimJavaMapElementList.get(j)).
                            getJavaField());
            Trace.verbose(this, "generateT4ClusterMapElements",
                            "cim property: "
                            + ((MapElement)cimJavaMapElementList.get(j)).
                            getCimProperty());
            Trace.verbose(this, "generateT4ClusterMapElements",
                            "isReadOnly? "
                            + ((MapElement)cimJavaMapElementList.get(j)).
                            isReadOnly());
            Trace.verbose(this, "generateT4ClusterMapElements",
                            "************************");
        }
        return cimJavaMapElementList;
    }

    /**
     * Checks whether every array reports an OK (2) operational status.
     * @return true if all arrays are healthy, false if at least one is not.
     */
    public boolean areAllArraysHealthy() throws ConfigMgmtException {
        final String methodName = "areAllArraysHealthy";
        Trace.methodBegin(this, methodName);
        boolean result = true;

        // Runs a query over all cluster instances on every call and does not use t4List or the
        // filter. A null result skips the loop, and so does an empty one, so the method returns
        // true.
        Enumeration allClusters = CIMObjectWrapper.execQuery(context.getClient(),
                "Select * from SunStorEdge_6120Cluster");
        if (allClusters != null) {
            CIMInstance ci;
            while (allClusters.hasMoreElements()) {
                ci = (CIMInstance) allClusters.nextElement();
                try {
                    Vector operationalStatus = (Vector) ci.getProperty(
                            "OperationalStatus").getValue().getValue();
                    // Only the first element of OperationalStatus is checked. For example,
                    // statuses [2] then [3] give 2 for the first cluster and 3 for the second,
                    // which sets result to false and stops the loop.
                    int arrayHealth = ((UnsignedInt16) operationalStatus.get(0)).intValue();
                    // if atleast one cluster is unhealthy, we stop right here.
                    if (arrayHealth != 2) {
                        result = false;
                        break;
                    }
                } catch (Exception e) {
                    ConfigMgmtException cme = new ConfigMgmtException(
                            "NULL_VALUE_RETURNED",
                            "Problems extracting " +
                            "OperationalStatus for object path: " +
                            ci.getObjectPath(),
                            e);
                    Trace.error(this, cme);
                    throw cme;
                }
            }
        }

        Trace.verbose(this, methodName, "All arrays are healthy. = " + result);
        return result;
    }

    /**
     * Orders T4s by name using a Collator, so the order follows the context's locale rules rather
     * than raw character codes.
     */
    private class T4Comparator implements Comparator {

        Collator collator = null;

        T4Comparator(Locale loc) {

            // Falls back to the default locale's collator when the context has no locale.
            if (loc != null) {
                collator = Collator.getInstance(loc);
            } else {
                collator = Collator.getInstance();
            }

        }

        /**
         * Compares two objects
         * @param element1 the first object
         * @param element2 the second object
         * @return the collation order of the two objects
         */
        public int compare(Object element1, Object element2) {
            CollationKey key1 = null;
            CollationKey key2 = null;
            // Names are compared only when both elements are T4. Any other pair is compared by its
            // toString text.
            if ((element1 instanceof T4) && (element2 instanceof T4)) {
                key1 = collator.getCollationKey(((T4)element1).getName());
                key2 = collator.getCollationKey(((T4)element2).getName());
            } else {
                key1 = collator.getCollationKey(element1.toString());
                key2 = collator.getCollationKey(element2.toString());
            }
            return key1.compareTo(key2);
        }
    }

    /**
     * To get a list of Arrays that may be duplicates of the specified source
     * array.
     *
     * @param srcT4 Array to match against.
     * @param possibleDestinations List of arrays to search for potential duplicates.
     * @return List of arrays that may be duplicates.
     */
    public List getPossibleDuplicateArrays(T4Interface srcT4, List possibleDestinations)
        throws ConfigMgmtException {

        final String METHOD = "getPossibleDuplicateArrays";
        Trace.methodBegin(this, METHOD);

        ArrayList possibles = new ArrayList();

        // A null source or null candidate list yields an empty list rather than an exception.
        if ((srcT4 == null) || (possibleDestinations == null)) {
            Trace.verbose(this, METHOD, "Received null arguments, returning.");
            return possibles;
        }

        Iterator i = possibleDestinations.iterator();
        T4Interface cand;
        while (i.hasNext()) {
            cand = (T4Interface) i.next();

            // Skip the source array itself (same cluster name)
            if (srcT4.getClusterName().equals(cand.getClusterName())) {
                continue;
            }
            // Whether a candidate counts as a possible duplicate is decided entirely by the
            // source's isDuplicateCandidate. Matches keep their input order.
            if (srcT4.isDuplicateCandidate(cand)) {
                Trace.verbose(this, METHOD, "Found candidate for destination: " +
                    cand.getName());
                possibles.add(cand);
                continue;
            }
        }

        return possibles;
    }
}
