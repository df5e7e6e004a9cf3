package com.sun.netstorage.mgmt.esm.logic.event.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

/**
 * The event persistence service interface is a grab-bag interface of methods
 * available to any local and remote interested clients for getting
 * information from the persistence store about a particular event.
 *
 *
 */
public interface EventPersistenceService extends Remote {

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */

    public static final int DATE_ASCENDING = 1;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int DATE_DESCENDING = 2;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int EVENT_TYPE_ASCENDING = 3;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int EVENT_TYPE_DESCENDING = 4;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SEVERITY_ASCENDING = 5;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SEVERITY_DESCENDING = 6;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_ASCENDING = 7;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_DESCENDING = 8;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int MODEL_ASCENDING = 9;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int MODEL_DESCENDING = 10;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int FLAVOR_ASCENDING = 11;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int FLAVOR_DESCENDING = 12;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int VENDOR_ASCENDING = 13;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int VENDOR_DESCENDING = 14;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int DISPLAY_NAME_ASCENDING = 15;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int DISPLAY_NAME_DESCENDING = 16;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_PARENT_MODEL_ASCENDING = 17;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_PARENT_MODEL_DESCENDING = 18;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_PARENT_FLAVOR_ASCENDING = 19;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_PARENT_FLAVOR_DESCENDING = 20;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_PARENT_VENDOR_ASCENDING = 21;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_PARENT_VENDOR_DESCENDING = 22;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_PARENT_DISPLAY_NAME_ASCENDING = 23;

    /**
     * Constant for specifying a sort for encoding the sort criteria.
     */
    public static final int SUBJECT_PARENT_DISPLAY_NAME_DESCENDING = 24;

    /**
     * Run an abbreviated test for sanity checking the event persistence service.
     * The returned <code>String</code> contains test status information.
     *
     * @return <code>String</code> object with the results of the test.
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public String sanityCheck()
        throws IdentityException,
               RemoteException,
               EventPersistenceException;

    /**
     * Return the event types handled by the persistence store.
     * This method returns a <code>Map</code> object relating the event
     * types in localized form to the same types in un-localized form.
     *
     * @param l a <code>Locale</code> object.
     * @return Map of the event types in localized and un-localized form.
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public Map getEventTypes(Locale l)
        throws IdentityException,
               RemoteException,
               EventPersistenceException;

    /**
     * Return the total number of events available in the persistence store.
     *
     * @return long representing the number of events in the store.
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public long countEvents()
        throws RemoteException,
               EventPersistenceException,
               IdentityException;

    /**
     * Return the total number of events available in the persistence store
     * which match the specified filter.
     *
     * @param filter a String consisting of valid terms and or logical operators
     * and or parentheses for logically encoding the required filter for
     * search in the persistence store.
     * @return long representing the number of filtered events in the persistence
     * store.
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public long countEvents(String filter)
        throws RemoteException,
               EventPersistenceException,
               IdentityException;

    /**
     * Return the total number of events which match the element type for
     * the current persistence store.
     *
     * @param eventType the <code>ElementType</code> whose events are counted.
     * @param nested a boolean which determines whether nested events are
     * included in the count.
     * @return long representing the number of filtered events in the persistence
     * store.
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public long countEvents(ElementType eventType, boolean nested)
        throws RemoteException,
               EventPersistenceException,
               IdentityException;

    /**
     * Return the total number of events which match the specified filter
     * and the element type for the current persistence store.
     *
     * @param eventType the <code>ElementType</code> whose events are counted.
     * @param eventFilter a String consisting of valid terms and or logical operators
     * and or parentheses for logically encoding the required filter for
     * search in the persistence store.
     * @param nested a boolean which determines whether nested events are
     * included in the count.
     * @return long representing the number of filtered events in the persistence
     * store.
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public long countEvents(ElementType eventType, String eventFilter, boolean nested)
        throws RemoteException,
               EventPersistenceException,
               IdentityException;

    /**
     * Return the total number of events which match the identities for the
     * current persistence store.
     *
     * @param eventID an array of identity objects which identify the objects
     * for which event information is desired.
     * @param nested a boolean which determines whether nested events are
     * included in the count.
     * @return long representing the number of filtered events in the persistence
     * store.
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public long countEvents(Identity eventID[], boolean nested)
        throws RemoteException,
               EventPersistenceException,
               IdentityException;

    /**
     * Return the total number of events which match the identities and the
     * specified filter for the current persistence store.
     *
     * @param eventID an array of identity objects which identify the objects
     * for which event information is desired.
     * @param eventFilter a String consisting of valid terms and or logical operators
     * and or parentheses for logically encoding the required filter for
     * search in the persistence store.
     * @param nested a boolean which determines whether nested events are
     * included in the count.
     * @return long representing the number of filtered events in the persistence
     * store.
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public long countEvents(Identity eventID[], String eventFilter, boolean nested)
        throws RemoteException,
               EventPersistenceException,
               IdentityException;

    /**
     * Return a <code>EventSummary</code> object for a given eventID.
     *
     * @param eventID String holding the global identifier for the event.
     * @param l <code>Locale</code> object for handling i18n/localization
     * @return EventSummary an EventSummary object containing the requested
     * summary data
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public EventSummary retrieveEventSummary(String eventID, Locale l)
    throws RemoteException, EventPersistenceException;

    /**
     * Return a collection of EventSummary object for a collection of
     * eventIDs.
     *
     * @param eventIDs String array holding the global identifier for the event.
     * @param l <code>Locale</code> object for handling i18n/localization
     * @return  EventSummary[] an EventSummary object containing the requested
     * summary data
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public EventSummary[] retrieveEventSummaries(String eventIDs[], Locale l)
    throws RemoteException, EventPersistenceException;

    /**
     * Return a collection of all the EventSummary objects between the given
     * start and end dates.
     *
     * @param start - long - date specifiying the lower date for the list
     * @param end - long - date specifiying the upper date for the list
     * @param encodedSort - array of integers encoding the sort criteria
     * @param l <code>Locale</code> object for handling i18n/localization
     * @return  EventSummary[] an array of EventSummary objects containing the summary
     * data for the collection
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public EventSummary[] retrieveEventSummaries(long start, long end,
    int encodedSort[], Locale l)
    throws RemoteException, EventPersistenceException, IdentityException;

    /**
     * Return a collection of all the EventSummary objects given a filter
     *
     * @param filter - string filter for retrieving the collection
     * @param start - long - date specifiying the lower date for the list
     * @param end - long - date specifiying the upper date for the list
     * @param encodedSort - array of integers encoding the sort criteria
     * @param l <code>Locale</code> object for handling i18n/localization
     * @return  EventSummary[] an array of EventSummary objects containing the summary
     * data for the collection
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public EventSummary[] retrieveEventSummaries(String filter, long start, long end,
    int encodedSort[], Locale l)
    throws RemoteException, EventPersistenceException, IdentityException;

    /**
     * Return a collection of all the EventSummary objects for the given
     * element type.
     *
     * @param parentDescribedIdentity - ElementType specifying the parent of the list
     * @param start - long - date specifiying the lower date for the list
     * @param end - long - date specifiying the upper date for the list
     * @param encodedSort - array of integers encoding the sort criteria
     * @param l <code>Locale</code> object for handling i18n/localization
     * @param nestedList - boolean specifying whether the list is nested or not.
     * @return  EventSummary[] an array of EventSummary objects containing the summary
     * data for the collection
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public EventSummary[] retrieveEventSummaries(ElementType parentDescribedIdentity,
        long start, long end, int encodedSort[], Locale l, boolean nestedList)
        throws RemoteException, EventPersistenceException, IdentityException;

    /**
     * Return a collection of all the EventSummary objects for the given
     * element type and a query filter string.
     *
     * @param parentDescribedIdentity - ElementType specifying the parent of the list
     * @param filter - string filter for retrieving the collection
     * @param start - long - date specifiying the lower date for the list
     * @param end - long - date specifiying the upper date for the list
     * @param encodedSort - array of integers encoding the sort criteria
     * @param l <code>Locale</code> object for handling i18n/localization
     * @param nestedList - boolean specifying whether the list is nested or not.
     * @return  EventSummary[] an array of EventSummary objects containing the summary
     * data for the collection
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public EventSummary[] retrieveEventSummaries( ElementType parentDescribedIdentity,
        String filter, long start, long end, int encodedSort[], Locale l, boolean nestedList)
        throws RemoteException, EventPersistenceException, IdentityException;

    /**
     * Return a collection of all the EventSummary objects for an array of
     * identities.
     *
     * @param eventIDS - array of identities
     * @param start - long - date specifiying the lower date for the list
     * @param end - long - date specifiying the upper date for the list
     * @param encodedSort - array of integers encoding the sort criteria
     * @param l <code>Locale</code> object for handling i18n/localization
     * @param nestedList - boolean denoting whether this is a simple, peer-only
     * collection list or an expanded collection based on any devices nested
     * underneath the collection of specified IDs.
     * @return  EventSummary[] an array of EventSummary objects containing the summary
     * data for the collection
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public EventSummary[] retrieveEventSummaries( Identity eventIDS[],
        long start, long end, int encodedSort[], Locale l, boolean nestedList )
        throws RemoteException, EventPersistenceException, IdentityException;

    /**
     * Return a collection of all the EventSummary objects for an array of
     * identities and a specified filter.
     *
     * @param eventIDS - array of identities
     * @param filter - filter string
     * @param start - long - date specifiying the lower date for the list
     * @param end - long - date specifiying the upper date for the list
     * @param encodedSort - array of integers encoding the sort criteria
     * @param l <code>Locale</code> object for handling i18n/localization
     * @param nestedList - boolean denoting whether this is a simple, peer-only
     * collection list or an expanded collection based on any devices nested
     * underneath the collection of specified IDs.
     * @return  EventSummary[] an array of EventSummary objects containing the summary
     * data for the collection
     * @exception IdentityException if an error occurs retrieving an identity
     * or an incorrect identity is passed to the method.  For example, passing in
     * a <code>ModelID</code> when an <code>InstanceID</code> is expected results
     * in an IdentityException being thrown.
     * @exception RemoteException if a transition or transport error occurs
     * calling the method remotely.
     * @exception EventPersistenceException if an exception occurs in the
     * underlying persistence store.
     */
    public EventSummary[] retrieveEventSummaries( Identity eventIDS[],
        String filter, long start, long end, int encodedSort[], Locale l,
        boolean nestedList )
        throws RemoteException, EventPersistenceException, IdentityException;
}
