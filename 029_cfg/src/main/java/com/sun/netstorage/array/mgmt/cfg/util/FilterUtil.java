package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This FilterUtil class is a utility class to help filter names
 */
public class FilterUtil {
    static Class filterUtilClass = null;

    /**
     * Filter a set of named objects with a filter list. I.e.
     * filterNamedObjects(["hotspare_1","hotspare_2"], objects)
     * will produce an object with the objects with name "hotspare_1" or "hotspare_2"
     * @param filter a List of names to look for
     * @param candidates a List of objects to search
     */
    public static FilteringResult filterNamedObjects(List filter,
                                                      List candidates,
                                                      NameBasedComparator comparator) {
        // Object to hold the results of the filtering operation
        FilteringResult result = new FilteringResult();

        // Iterate through the filter passed
        Iterator filterIterator = filter.iterator();
        // Every name is searched against the whole candidate list, so an empty filter yields an
        // empty result and a candidate matching two names is added twice.
        while(filterIterator.hasNext()) {
            // get the object to look up
            String name = (String)filterIterator.next();

            // search the candidate list for the object
            Iterator candidatesIterator = candidates.iterator();
            boolean nameFound = false;
            while(candidatesIterator.hasNext()) {
                Object candidate = candidatesIterator.next();
                // The scan does not stop at the first match; all candidates equal to the name are
                // added in list order.
                if(comparator.isEqual(name,candidate)) {
                    // we found the object
                    result.addFoundItem(candidate);
                    nameFound = true;
                }
            }

            // deal with the case where the object was not found
            if(!nameFound) {
                // The class object is loaded once and cached in filterUtilClass for tracing.
                Trace.verbose(filterUtilClass==null?
                              filterUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.FilterUtil"):
                              filterUtilClass,
                              "filterNamedObjects",
                                  "Object '" + name + "' not found");
                // Only names with no match at all are recorded as not found.
                result.addNotFoundItem(name);
            }
        }

        return result;
    }


    /**
     * Convenience method to find a single object given it's name
     * @param name the object to look for
     * @param candidates a List of objects to search
     * @param comparator a comparator to compare the user supplied name to
     *        name of the objects in the candidate list
     * @return an object if it is found, null otherwise
     */
    public static Object findNamedObject(String name,
                                         List candidates,
                                         NameBasedComparator comparator) {
        // setup the filter
        ArrayList filter = new ArrayList();
        filter.add(name);

        // perform the filtering
        FilteringResult result = filterNamedObjects(filter,candidates,comparator);

        // return the first object found
        if(result != null && result.hasFoundItems()) {
            // With several matches the earliest one in candidate order is returned.
            return result.getFoundItems().get(0);
        } else {
            return null;
        }
    }

    /**
     * A missing class is reported as an Error rather than a checked exception, so callers need no
     * try block.
     */
    static Class loadClass(String className) {
        Class theClass = null;
        try {
            theClass = Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return theClass;
    }


} // end FilterUtil
