package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;

import java.util.Hashtable;

/**
 * FilterFactory is a singleton, responsible for providing and maintaining
 * SimpleFilters as requested by Selectors.
 *
 */
class FilterFactory {

    //
    // PRIVATE
    //

    /** Is this class already instantiated? */
    private static boolean instantiated;

    /** The singleton FilterFactory. */
    private static FilterFactory filterFactory;

    /** Repository of SimpleFilters, keyed by filter specification String. */
    private static Hashtable expressions;

    /** Filter reference counts, keyed by filter specification String. */
    private static Hashtable filterReferences;

    //
    // CONSTRUCTORS
    //

    /**
     * Creates the FilterFactory singleton.
     */
    private FilterFactory() {
        // Static maps are replaced here, so only the single instance made by getInstance may ever
        // be constructed.
        expressions = new Hashtable();
        filterReferences = new Hashtable();
    }

    //
    // PUBLIC
    //

    /**
     * Provides a SimpleFilter as requested based on the contained
     * String.  If a SimpleFilter has already been created with
     * the specified String, the existing SimpleFilter is passed.
     *
     * @return The SimpleFilter.
     * @param spec Contains a predicate which is used as a filter expression.
     * @throws ContractSpecificationException Something wrong with the spec.
     */
    synchronized SimpleFilter create(
        SelectorSpecification spec)
            throws ContractSpecificationException {

        // don't tolerate null
        if (spec == null || spec.getCriteria() == null) {
            // A null spec or null criteria cannot be used as a Hashtable key, so both are rejected
            // before any lookup.
            throw new ContractSpecificationException(201);
        }

        String criteria = spec.getCriteria();

        // do we have an existing Filter with this criteria?  If so, give it
        if (expressions.containsKey(criteria)) {

            // revise reference count
            int references = ((Integer)filterReferences.get(criteria)).intValue();
            // The count tracks how many selectors share one filter; destroy removes the filter
            // only when it falls back to zero.
            references++;
            filterReferences.put(criteria, new Integer(references));

            Level0Service.logMessage(
                Trace.out,
                "FilterFactory:create() - " +
                    "Sharing existing Filter; criteria=" + criteria);

            // Identical criteria strings always map to one shared SimpleFilter instance.
            return (SimpleFilter)expressions.get(criteria);
        }

        Level0Service.logMessage(
            Trace.out,
            "FilterFactory:create() - " +
                "Creating new Filter; criteria=" + criteria);

        SimpleFilter commander = new SimpleFilter();

        try {
            // The filter is stored only after this succeeds, so a failed spec leaves neither map
            // changed.
            commander.setCriteria(spec);
        } catch (IllegalArgumentException ex) {
            throw new ContractSpecificationException(201);
        }

        // store the filter, criteria as the key
        expressions.put(criteria, commander);

        // a new filter starts with a reference count of one
        filterReferences.put(criteria, new Integer(1));

        return commander;
    }

    /**
     * Destroys a SimpleFilter if no longer shared by another Selector.
     *
     * @param spec Contains a predicate which filters are mapped to.
     * @throws ContractSpecificationException Something wrong with the spec.
     */
    synchronized void destroy(SelectorSpecification spec)
        throws ContractSpecificationException {

        // don't tolerate null
        if (spec == null || spec.getCriteria() == null) {
            // Same precondition as create: criteria is the key into both maps.
            throw new ContractSpecificationException(201);
        }

        // locate and remove the requested filter
        String criteria = spec.getCriteria();

        // revise reference count
        int references = ((Integer)filterReferences.get(criteria)).intValue();
        // An unknown criteria makes the get above return null and fail with NullPointerException;
        // every destroy must pair with an earlier create.
        references--;

        // if that was the last reference, remove the filter
        if (0 == references) {

            // remove reference count and filter
            filterReferences.remove(criteria);
            // Both maps are cleared together so a later create starts a fresh filter with count
            // one.
            expressions.remove(criteria);

            Level0Service.logMessage(
                Trace.out,
                "FilterFactory:destroy() - " +
                    "Unreferenced Filter removed; criteria=" + criteria);
        } else {

            // note current reference count
            filterReferences.put(criteria, new Integer(references));

            Level0Service.logMessage(
                Trace.out,
                "FilterFactory:destroy() - " +
                    "Filter ref count dropped to " + references +
                        "; criteria=" + criteria);
        }
    }

    /**
     * Singleton accessor.
     *
     * @return The FilterFactory.
     */
    public static synchronized FilterFactory getInstance() {
        // The flag and the static field are set together under the class lock, so concurrent first
        // calls get the same instance.
        if (! instantiated) {
            filterFactory = new FilterFactory();
            instantiated = true;
        }
        return filterFactory;
    }

}
