package com.sun.netstorage.mgmt.esm.logic.event.db;

import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.jade.event.EventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ContainmentHelper;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventLocalizationConstants;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceException;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.locale.LocaleResolution;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Persistence service for events.
 */
public class EventPersistenceServiceImpl implements EventPersistenceService {
    /**
     * Our Class name for logging purposes.
     */
    private final String CLASS_NAME = this.getClass().getName();

    /**
     * Our package name for logging purposes.
     */
    private final String PKG_NAME = this.getClass().getPackage().getName();

    /**
     * Resource bundle for the localization messages.
     */
    private final String RES_NAME =
        "com/sun/netstorage/mgmt/esm/logic/event/db/Localization";

    /**
     * Component name.
     */
    private final String COMP_NAME = "Event Persistence Service";

    /**
     * Our logger.
     */
    private final Logger logger = Logger.getLogger(PKG_NAME);

    /**
     * Properties object used to configure service operation.
     */
    private Properties serviceProps;

    /**
     * Our link to the IdentityResolver for getting UIDs.
     */
    private IdentityResolver idResolver;

    /**
     * Resource bundle from which messages are taken.
     */
    private static final String LOCALIZATION_RESOURCE =
        "com.sun.netstorage.mgmt.esm.logic.event.api.Event";

    /**
     * The identity type used for lookups and in the database.
     */
    private static final IdentityType UID_TYPE = IdentityType.COP;

    // local constants
    /**
     * The name of the property defining the name of the file
     * where properties for this service will be found.
     */
    private static final String PROPERTIES_FILENAME =
        "propertiesFilename";

    /**
     * The name of the property defining the name of the column
     * in the database to reference for the eventID.
     */
    private static final String EVENTID_COLUMN =
        "eventIDColumn";

    /**
     * The name of the property defining the name of the column in
     * the database where the date of the event should be found.
     */
    private static final String DATE_COLUMN =
        "dateColumn";

    /**
     * The name of the property defining the name of the database
     * column where the eventType for the event can be found. This column
     * contains a foreign key for a resource bundle lookup.
     */
    private static final String EVENT_TYPE_COLUMN =
        "eventTypeColumn";

    /**
     * The name of the property defining the name of the database
     * column where the payload for the event can be found.
     */
    private static final String PAYLOAD_COLUMN =
        "payloadColumn";

    /**
     * The name of the property defining the name of the database
     * column where the uid of the subject for the event can be
     * found.
     */
    private static final String UID_COLUMN =
        "uidColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectFlavor for the event can be found.
     */
    private static final String SUBJECT_FLAVOR_COLUMN =
        "subjectFlavorColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectVendor for the event can be found.
     */
    private static final String SUBJECT_VENDOR_COLUMN =
        "subjectVendorColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectModel for the event can be found.
     */
    private static final String SUBJECT_MODEL_COLUMN =
        "subjectModelColumn";

    /**
     * The name of the property defining the name of the database
     * column where the topic for the event can be found.
     */
    private static final String TOPIC_COLUMN =
        "topicColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectParentFlavor for the event can be
     * found.
     */
    private static final String SUBJECT_PARENT_FLAVOR_COLUMN =
        "subjectParentFlavorColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectParentVendor for the event can be
     * found.
     */
    private static final String SUBJECT_PARENT_VENDOR_COLUMN =
        "subjectParentVendorColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectParentModel for the event can be
     * found.
     */
    private static final String SUBJECT_PARENT_MODEL_COLUMN =
        "subjectParentModelColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectDisplayName for the event can be
     * found.
     */
    private static final String SUBJECT_DISPLAY_NAME_COLUMN =
        "subjectDisplayNameColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectParentDisplayName for the event can be
     * found.
     */
    private static final String SUBJECT_PARENT_DISPLAY_NAME_COLUMN =
        "subjectParentDisplayNameColumn";

    /**
     * The name of the property defining the name of the database
     * column where the subjectParentUID for the event can be
     * found.
     */
    private static final String SUBJECT_PARENT_UID_COLUMN =
        "subjectParentUIDColumn";

    /**
     * The name of the property defining the resource bundle for localizing
     * eventType values.
     */
    private static final String EVENT_TYPE_LOC_RESOURCE =
        "eventTypeLocResource";

    /**
     * The name of the property defining the resource bundle for localizing
     * subjectFlavor values.
     */
    private static final String SUBJECT_FLAVOR_LOC_RESOURCE =
        "subjectFlavorLocResource";

    /**
     * The name of the property defining the resource bundle for localizing
     * subjectParentFlavor values.
     */
    private static final String SUBJECT_PARENT_FLAVOR_LOC_RESOURCE =
        "subjectParentFlavorLocResource";

    /**
     * The name of the property defining the name of the database
     * column in the localization table where key information can
     * be found.
     */
    private static final String KEY_COLUMN =
        "keyColumn";

    /**
     * The name of the property defining the name of the database
     * column in the localization table where localized values
     * can be found.
     */
    private static final String VALUE_COLUMN =
        "valueColumn";

    /**
     * The name of the property defining the name of the database
     * column in the localization table where resource information
     * can be found.
     */
    private static final String RESOURCE_COLUMN =
        "resourceColumn";

    /**
     * The name of the property defining the name of the database
     * column in the localization table where locale information
     * can be found.
     */
    private static final String LOCALE_COLUMN =
        "localeColumn";

    /**
     * The name of the property defining the name of the main
     * table in the database which contains event information.
     */
    private static final String EVENT_TABLE =
        "eventTable";

    /**
     * The name of the property defining the name of the table
     * in the database where we can find information related
     * to the event.
     */
    private static final String EVENT_RELATED_TABLE =
        "eventRelatedTable";

    /**
     * The name of the property defining the name of the
     * localization table in the database.
     */
    private static final String LOCALIZATION_TABLE =
        "localizationTable";

    /**
     * The name of the property defining the type of database
     * to which we are connecting.
     */
    private static final String DB_TYPE =
        "dbType";

    // Error keys in the localization file.

    /** Service properties could not be loaded. */
    private static final String ERR_NO_PROPS =
        "err.noPropsError";

    /** Missing required properties from config */
    private static final String ERR_MISSING_PROPS =
        "err.missingPropsError";

    /** Error looking up the Identity Resolver in the RMI Registry */
    private static final String ERR_IDRES_LOOKUP =
        "err.identityResolverLookupError";

    /** Error registering service into RMI Registry */
    private static final String ERR_REGISTRATION =
        "err.registrationError";

    /** Error retrieving alternate IDs for an id from the Identity Resolver */
    private static final String ERR_IDRES_ALTS =
        "err.identityResolverAlternateIdsError";

    /** Error getting a UID from Identity Resolver */
    private static final String ERR_IDRES_UID =
        "err.identityResolverUIDError";

    /** Could not find a UID */
    private static final String ERR_NOUID =
        "err.noUIDError";

    /** Error looking up devices in TypeResolver */
    private static final String ERR_TYPE =
        "err.typeError";

    /** Further error looking up devices in TypeResolver */
    private static final String ERR_TYPE2 =
        "err.typeError2";

    /** No type returned for device*/
    private static final String ERR_NOTYPE =
        "err.noTypeError";

    /** Error with database query */
    private static final String ERR_DB_1ARG =
        "err.db1Arg";

    /** Error with database query (with multiple args) */
    private static final String ERR_DB_NARG =
        "err.db1Arg";

    /** Error accessing child objects */
    private static final String ERR_CONTAINMENT =
        "err.containment";

    // Fields for use in constructing queries.

    /**
     * The fields which are not localized through the database. This list should
     * be in the same order as the fields returned by the database query from
     * retrieveEventSummaries as they will be used to create the appropriate
     * EventSummary method calls.
     */
    private static String[] nonDBLocalizableSelectFields = null;

    /**
     * The fields which can be localized and which actually appear in the
     * database query from retrieveEventSummaries. This list should be in the same
     * order as the columns returned from the database query so we will know how to handle
     * them when they are retrieved from the ResultSet.
     */
    private static String[] DBLocalizableSelectFields = null;

    /**
     * All of the fields which will be returned by the database query in
     * retrieveEventSummaries.
     */
    private static String[] allSelectFields = null;

    /**
     * The resource bundles used to localize the values of
     * DBLocalizableSelectFields. This list should be in the same
     * order as DBLocalizableSelectFields.
     */
    private static String[] locResources = null;

    // End fields for use in constructing queries.

    /**
     * The only constructor.
     * @param props the properties to be used for configuring the service.
     */
    public EventPersistenceServiceImpl(Properties props) {
        // get the location of the service props
        String propFileName = props.getProperty(PROPERTIES_FILENAME);

        // If the file named by the propertiesFilename entry cannot be restored, the failure is
        // only logged and serviceProps stays null, so the first getProperty call below then throws
        // NullPointerException out of the constructor.
        try {
            // attempt to load properties
            serviceProps = PropertiesPersister.restoreProperties(propFileName);
        } catch (PropertiesPersistenceException ppe) {
            // The message arguments are the file name, the property key that named it, and the
            // component name, in that order, to match the bundle's err.noPropsError placeholders.
            String[] args = {
                propFileName,
                PROPERTIES_FILENAME,
                COMP_NAME
            };

            // something went wrong, log an apropriate message.
            log(Level.SEVERE,
                CLASS_NAME,
                "constructor",
                RES_NAME,
                ERR_NO_PROPS,
                args,
                ppe);
        }

        // load up the arrays used for creating the query.
        nonDBLocalizableSelectFields = new String[] {
            serviceProps.getProperty(EVENTID_COLUMN),
            serviceProps.getProperty(PAYLOAD_COLUMN),
            serviceProps.getProperty(UID_COLUMN),
            serviceProps.getProperty(SUBJECT_VENDOR_COLUMN),
            serviceProps.getProperty(SUBJECT_MODEL_COLUMN),
            serviceProps.getProperty(TOPIC_COLUMN),
            serviceProps.getProperty(SUBJECT_PARENT_VENDOR_COLUMN),
            serviceProps.getProperty(SUBJECT_PARENT_MODEL_COLUMN),
            serviceProps.getProperty(SUBJECT_DISPLAY_NAME_COLUMN),
            serviceProps.getProperty(SUBJECT_PARENT_DISPLAY_NAME_COLUMN),
            serviceProps.getProperty(DATE_COLUMN),
            serviceProps.getProperty(SUBJECT_PARENT_UID_COLUMN)
        };

        // The order here has to match locResources entry for entry and be the last three columns
        // of the select, because executeRetrieveEventSummaries reads the event type, subject
        // flavor and parent flavor in exactly this order after the twelve plain columns.
        DBLocalizableSelectFields = new String[] {
            serviceProps.getProperty(EVENT_TYPE_COLUMN),
            serviceProps.getProperty(SUBJECT_FLAVOR_COLUMN),
            serviceProps.getProperty(SUBJECT_PARENT_FLAVOR_COLUMN)
        };

        // Entry i names the bundle used to localize the value of DBLocalizableSelectFields[i].
        // getLocalizedValue and alterQueryForSortProperties both rely on the two arrays sharing
        // one index.
        locResources = new String[] {
            serviceProps.getProperty(EVENT_TYPE_LOC_RESOURCE),
            serviceProps.getProperty(SUBJECT_FLAVOR_LOC_RESOURCE),
            serviceProps.getProperty(SUBJECT_PARENT_FLAVOR_LOC_RESOURCE)
        };

        // The select list is the twelve plain columns followed by the three localizable ones,
        // fifteen in all. With every property set, no null array reaches the merge, so the result
        // always has length 15.
        allSelectFields =
            mergeStrArrays(nonDBLocalizableSelectFields,
                DBLocalizableSelectFields);

        // lookup the Identity Resolver
        try {
            // A failed lookup is only logged and idResolver stays null. Later normalizeIds or
            // getUID calls that need it then fail inside their own catch blocks, which turn the
            // failure into an EventPersistenceException.
            idResolver = (IdentityResolver)
                RMIRegistryFacility.Singleton.get().lookup(
                    IdentityResolver.class.getPackage().getName());
        } catch (Exception e) {
            String[] args =
                {IdentityResolver.class.getPackage().getName()};
            // could not lookup the service
            log(Level.SEVERE,
                CLASS_NAME,
                "constructor",
                RES_NAME,
                ERR_IDRES_LOOKUP,
                args,
                e);
        }

        // The bus's events are stored in the tables this service reads: 012 PersistenceService
        // subscribes to the process's event service when it is first asked for.
        try {
            PersistenceService.getService();
        } catch (Exception e) {
            log(Level.SEVERE, CLASS_NAME, "constructor", RES_NAME, ERR_REGISTRATION,
                new String[] {PersistenceService.class.getName()}, e);
        }

        // register the event persistence service.
        try {
            // The service binds itself under its interface's package name, which is the same key
            // main looks up. This happens last, so by the time it is exported the select arrays
            // are already built.
            RMIRegistryFacility.Singleton.get().rebind
            (EventPersistenceService.class.getPackage().getName(),
                Exporter.exportObject(this));
        } catch (Exception e) {
            // failed to register
            String[] args =
                {EventPersistenceService.class.getPackage().getName()};
            // A failed registration is only logged. The object is still constructed and usable
            // locally, but remote clients cannot find it.
            log(Level.SEVERE,
                CLASS_NAME,
                "constructor",
                RES_NAME,
                ERR_REGISTRATION,
                args,
                e);
        }
    }

    /**
     * Method to retrieve the mapping from known values for event types to
     * text values localized to a locale.
     * @param locale the locale desired for the text values for the event types.
     * @throws RemoteException this is a remote object and RMI throws this exception
     * if anything goes wrong.
     * @return a Map of String event types to String text

     */
    public Map getEventTypes(Locale locale) throws RemoteException {
        // get the values for the key
        String[] values = EventLocalizationConstants.EVENT_TYPES;

        // create the map
        HashMap map = new HashMap(values.length);

        // for each value..
        for (int i = 0; i < values.length; i++) {

            // The event type key also serves as its own default text, so a type missing from the
            // bundle maps to itself instead of to null.
            LocalizedString ls = new LocalizedString(LOCALIZATION_RESOURCE, values[i], values[i]);

            // .. put the localized value into the map under the key.
            map.put(values[i], ls.getLocalizedMessage(locale));
        }

        // return the map.
        return map;
    }

    /**
     * @param ids a list of ids to search under (can be null)
     * @param type a single type to search under (can be null)
     * @param eventType event type text on which to filter (can be null)
     * @param includeChildren boolean indicating whether or not to retrieve summaries for the children of
     * devices passed in (can be null)
     * @return the number of events matching the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    private long countEvents(
        Identity[] ids,
        ElementType type,
        String eventType,
        Boolean includeChildren)
        throws EventPersistenceException, IdentityException, RemoteException {
        // create the query.
        //  the query should look something like this:
        //  SELECT COUNT(*)
        //  FROM nsmevent
        //  WHERE [uid IN (1,2,3,4)] [AND eventType = ?];

        Query query = new Query();

        // select count(*)
        query.addSelect("count(*)");

        // from eventTable
        query.addFrom(serviceProps.getProperty(EVENT_TABLE));

        // build up the ids if we only have type
        if (ids == null && type != null) {
            // A type with no matching devices can yield an empty array, which the check below
            // turns into a count of zero without running any query.
            ids = getIdsFromType(type);
        }

        // if the user wants children (and there ids..)
        if (ids != null && includeChildren != null && includeChildren.booleanValue()) {
            // The parents stay in the list and their contained elements are appended, so children
            // are counted along with the devices passed in, not in place of them.
            ids = addChildIds(ids);
        }

        // An empty id list has to stop here, because getInClause with zero would produce "IN ()",
        // and most databases reject that. Null ids, by contrast, mean no subject filter at all.
        if (ids != null && ids.length == 0) {
            // if we don't have any ids to work with, return 0
            return 0;
        }

        // if we have parameters to work with.
        if (ids != null) {
            // get uids for different id types
            ids = normalizeIds(ids);

            // add, configure IN clause
            query.addWhere(getInClause(
                serviceProps.getProperty(UID_COLUMN),
                ids.length));

            // add in ids
            query.addArg(ids);
        }

        // if they want to filter by eventType
        if (eventType != null) {
            // The IN clause, if present, comes first, so the event type's ? is bound after all the
            // id placeholders. addArg has to follow the same order as addWhere.
            query.addWhere(serviceProps.getProperty(EVENT_TYPE_COLUMN) +
                " = ? ");
            // This is compared against the raw stored key, not the localized text.
            query.addArg(eventType);
        }

        // The count query never sets a limit, so Query emits no LIMIT/OFFSET clause.
        return executeCountEvents(query);
    }

    /**
     * @return the number of events matching the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public long countEvents()
        throws IdentityException, RemoteException, EventPersistenceException {
        // call the impl with null args.
        return countEvents(
            null,
            null,
            null,
            null);
    }

    /**
     * @param eventType the eventType text (description) for which to filter events.
     * @return the number of events matching the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public long countEvents(String eventType)
        throws IdentityException, RemoteException, EventPersistenceException {
        // call the impl with null args.
        return countEvents(
            null,
            null,
            eventType,
            null);
    }

    /**
     * @param type the ElementType under which to filter events
     * @param includeChildren boolean indicating whether or not to count summaries for the children of
     * devices found under the given element type.
     * @return the number of events matching the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public long countEvents(
        ElementType type,
        boolean includeChildren)
        throws IdentityException, RemoteException, EventPersistenceException {
        // call the impl with null args.
        return countEvents(
            null,
            type,
            null,
            new Boolean(includeChildren));
    }

    /**
     * @param type the ElementType under which to filter events
     * @param eventType the eventType text (description) for which to filter events.
     * @param includeChildren boolean indicating whether or not to count summaries for the children of
     * devices found under the given element type.
     * @return the number of events matching the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public long countEvents(
        ElementType type,
        String eventType,
        boolean includeChildren)
        throws IdentityException, RemoteException, EventPersistenceException {
        // call the impl with null args.
        return countEvents(
            null,
            type,
            eventType,
            new Boolean(includeChildren));
    }

    /**
     * @param ids a list of identities under which to filter events.
     * @param includeChildren boolean indicating whether or not to count summaries for the children of
     * devices passed in.
     * @return the number of events matching the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public long countEvents(
        Identity[] ids,
        boolean includeChildren)
        throws IdentityException, RemoteException, EventPersistenceException {
        // call the impl with null args.
        return countEvents(
            ids,
            null,
            null,
            new Boolean(includeChildren));
    }

    /**
     * @param ids a list of identities under which to filter events
     * @param eventType the eventType text (description) for which to filter events.
     * @param includeChildren boolean indicating whether or not to count summaries for the children of
     * devices passed in.
     * @return the number of events matching the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public long countEvents(
        Identity[] ids,
        String eventType,
        boolean includeChildren)
        throws IdentityException, RemoteException, EventPersistenceException {
        // call the impl with null args.
        return countEvents(
            ids,
            null,
            eventType,
            new Boolean(includeChildren));
    }

    /**
     * @param eventId the id for which to retrieve events
     * @param locale the locale to use in localizing the summary.
     * @return the single event summary.
     * @throws RemoteException if RMI stuff breaks.
     * @throws EventPersistenceException on persistence stuff.
     */
    public EventSummary retrieveEventSummary(
        String eventId,
        Locale locale)
        throws RemoteException, EventPersistenceException {

        // build up a String[] for the call to retrieveEventSummaries
        String[] eventIds = new String[1];

        // set the single id in the array.
        eventIds[0] = eventId;

        // A null or empty eventIds array is not guarded. A one-element array always produces a
        // single "IN ( ?)" placeholder.
        EventSummary[] sums = retrieveEventSummaries(
            eventIds,
            locale);

        // return the first (and only) element if there.
        return ((sums == null || sums.length == 0) ? null : sums[0]);
    }

    /**
     * @param eventIds the list of event ids for which to retrieve summaries
     * @param locale the Locale to use in localizing the summary.
     * @return the list of summaries.
     * @throws RemoteException if RMI stuff breaks.
     * @throws EventPersistenceException on persistence stuff.
     */
    public EventSummary[] retrieveEventSummaries(
        String[] eventIds,
        Locale locale)
        throws RemoteException, EventPersistenceException {
        // create the query.
        //  the query should look something like this:
        //  SELECT e.eventId, e.subjectFlavor, ...
        //  From nsmevent e, nsmEventRelatedInfo ei
        //  Where e.eventid = ei.eventid and e.eventId in (1,2,3,4)

        Query query = new Query();

        // configure the select
        query.addSelect(allSelectFields);

        // from eventTable
        query.addFrom(serviceProps.getProperty(EVENT_TABLE));

        // from relatedInfoTable
        query.addFrom(serviceProps.getProperty(EVENT_RELATED_TABLE));

        // add, configure IN clause
        query.addWhere(getInClause(serviceProps.getProperty(EVENTID_COLUMN),
            eventIds.length));

        // The join uses the literal table names nsmevent and nsmeventrelatedinfo, not the
        // configured eventTable and eventRelatedTable properties, so renaming the tables in the
        // properties file breaks this clause.
        query.addWhere(
            "nsmevent.eventid = nsmeventrelatedinfo.eventid"
            );

        // add in ids
        query.addArg(eventIds);

        // No sort keys are passed, so rows come back in whatever order the database returns them.
        return executeRetrieveEventSummaries(query, locale, null);
    }

    /**
     * @param ids a list of identities under which to filter events.
     * @param type ElementType under which to filter events.
     * @param eventType the eventType text (description) for which to filter events.
     * @param offset the offset of the first result desired.
     * @param limit the maximum number of records to be retrieved.
     * @param sortKeys the keys by which the user would like the list sorted. (can be null)
     * @param locale locale to use in localizing the summary (can be null)
     * @param includeChildren boolean indicating whether or not to retrieve summaries for the children of
     * devices passed in (can be null)
     * @return the list of summaries retrieved per the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    private EventSummary[] retrieveEventSummaries(
        Identity[] ids,
        ElementType type,
        String eventType,
        long offset,
        long limit,
        int[] sortKeys,
        Locale locale,
        Boolean includeChildren)
        throws EventPersistenceException, IdentityException, RemoteException {
        // create the query.
        //  the query should look something like this:
        //  SELECT nsmevent.eventId, nsmevent.subjectFlavor, ...
        //  From nsmevent nsmevent, nsmEventRelatedInfo nsmeventrelatedinfo
        //  Where nsmevent.eventid = nsmeventrelatedinfo.eventid and
        //    [uid IN (1,2,3,4)]
        //    {eventType = eventType}
        //      { LIMIT limit OFFSET offset }

        Query query = new Query();

        // configure the select
        query.addSelect(allSelectFields);

        // from eventTable
        query.addFrom(serviceProps.getProperty(EVENT_TABLE));

        // from relatedInfoTable
        query.addFrom(serviceProps.getProperty(EVENT_RELATED_TABLE));

        // join them up
        query.addWhere(
            "nsmevent.eventid = nsmeventrelatedinfo.eventid"
            );

        // build up the ids if we only have type
        if (ids == null && type != null) {
            // Same empty-result rules as in countEvents. An empty id list short-circuits and
            // returns an empty array with no query run.
            ids = getIdsFromType(type);
        }

        // if the user wants children (and there ids..)
        if (ids != null && includeChildren != null && includeChildren.booleanValue()) {
            // The child list includes the original parents, so a parent's own events still appear
            // when children are requested.
            ids = addChildIds(ids);
        }

        // This return is needed to avoid sending an empty IN list to the database.
        if (ids != null && ids.length == 0) {
            // if we don't have any ids to work with, return an empty array
            return new EventSummary[0];
        }

        // if we have parameters to work with.
        if (ids != null) {
            // get uids for different id types
            ids = normalizeIds(ids);

            // add, configure IN clause
            query.addWhere(getInClause(
                serviceProps.getProperty(UID_COLUMN),
                ids.length));

            // add in ids
            query.addArg(ids);
        }

        // if they want to filter by eventType
        if (eventType != null) {
            // The parameter order is join (no args), then the ids, then the event type. That
            // matches the order of the addArg calls.
            query.addWhere(serviceProps.getProperty(EVENT_TYPE_COLUMN) +
                " = ?");
            query.addArg(eventType);
        }

        // configure the limit and offset
        query.setLimit(limit);
        // limit and offset are always set here, so this path always emits LIMIT ... OFFSET ....
        // For example, offset 0 with limit 100 gives "LIMIT 100 OFFSET 0".
        query.setOffset(offset);

        // modify the query for sorting
        if (sortKeys != null) {
            // This has to run after all earlier addArg calls, because the localization joins
            // append their own ? placeholders to the end of the WHERE list.
            alterQueryForSortProperties(
                sortKeys,
                query,
                locale);
        }

        // The sort keys are passed along, but getLocalizedValue does not use them.
        return executeRetrieveEventSummaries(query, locale, sortKeys);
    }

    /**
     * @param offset the offset of the first result desired.
     * @param limit the maximum number of records to be retrieved.
     * @param sortKeys the keys by which the user would like the list sorted. (can be null)
     * @param locale locale to use in localizing the summary (can be null)
     * @return the list of summaries retrieved per the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public EventSummary[] retrieveEventSummaries(
        long offset,
        long limit,
        int[] sortKeys,
        Locale locale)
        throws RemoteException, EventPersistenceException, IdentityException {
        // impl call with null values
        return retrieveEventSummaries(
            null,
            null,
            null,
            offset,
            limit,
            sortKeys,
            locale,
            null);
    }

    /**
     * @param eventType the eventType text (description) for which to filter events.
     * @param offset the offset of the first result desired.
     * @param limit the maximum number of records to be retrieved.
     * @param sortKeys the keys by which the user would like the list sorted. (can be null)
     * @param locale locale to use in localizing the summary (can be null)
     * @return the list of summaries retrieved per the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public EventSummary[] retrieveEventSummaries(
        String eventType,
        long offset,
        long limit,
        int[] sortKeys,
        Locale locale)
        throws IdentityException, RemoteException, EventPersistenceException {

        // impl call with null values
        return retrieveEventSummaries(
            null,
            null,
            eventType,
            offset,
            limit,
            sortKeys,
            locale,
            null);
    }

    /**
     * @param type the ElementType under which to filter events
     * @param offset the offset of the first result desired.
     * @param limit the maximum number of records to be retrieved.
     * @param sortKeys the keys by which the user would like the list sorted. (can be null)
     * @param locale locale to use in localizing the summary (can be null)
     * @param includeChildren boolean indicating whether or not to retrieve summaries for the children of
     * devices found under the given element type.
     * @return the list of summaries retrieved per the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public EventSummary[] retrieveEventSummaries(
        ElementType type,
        long offset,
        long limit,
        int[] sortKeys,
        Locale locale,
        boolean includeChildren)
        throws IdentityException, RemoteException, EventPersistenceException {

        // impl call with null values
        return retrieveEventSummaries(
            null,
            type,
            null,
            offset,
            limit,
            sortKeys,
            locale,
            new Boolean(includeChildren));
    }

    /**
     * @param type the ElementType under which to filter events
     * @param eventType the eventType text (description) for which to filter events.
     * @param offset the offset of the first result desired.
     * @param limit the maximum number of records to be retrieved.
     * @param sortKeys the keys by which the user would like the list sorted. (can be null)
     * @param locale locale to use in localizing the summary (can be null)
     * @param includeChildren boolean indicating whether or not to retrieve summaries for the children of
     * devices found under the given element type.
     * @return the list of summaries retrieved per the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public EventSummary[] retrieveEventSummaries(
        ElementType type,
        String eventType,
        long offset,
        long limit,
        int[] sortKeys,
        Locale locale,
        boolean includeChildren)
        throws IdentityException, RemoteException, EventPersistenceException {

        // impl call with null values
        return retrieveEventSummaries(
            null,
            type,
            eventType,
            offset,
            limit,
            sortKeys,
            locale,
            new Boolean(includeChildren));
    }

    /**
     * @param array a list of identities under which to filter events.
     * @param offset the offset of the first result desired.
     * @param limit the maximum number of records to be retrieved.
     * @param sortKeys the keys by which the user would like the list sorted. (can be null)
     * @param locale locale to use in localizing the summary (can be null)
     * @param includeChildren boolean indicating whether or not to retrieve summaries for the children of
     * devices passed in.
     * @return the list of summaries retrieved per the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public EventSummary[] retrieveEventSummaries(
        Identity[] array,
        long offset,
        long limit,
        int[] sortKeys,
        Locale locale,
        boolean includeChildren)
        throws IdentityException, RemoteException, EventPersistenceException {

        // impl call with null values
        return retrieveEventSummaries(
            array,
            null,
            null,
            offset,
            limit,
            sortKeys,
            locale,
            new Boolean(includeChildren));
    }

    /**
     * @param array a list of identities under which to filter events
     * @param eventType the eventType text (description) for which to filter events.
     * @param offset the offset of the first result desired.
     * @param limit the maximum number of records to be retrieved.
     * @param sortKeys the keys by which the user would like the list sorted. (can be null)
     * @param locale locale to use in localizing the summary (can be null)
     * @param includeChildren boolean indicating whether or not to retrieve summaries for the children of
     * devices passed in.
     * @return the list of summaries retrieved per the specified criteria.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public EventSummary[] retrieveEventSummaries(
        Identity[] array,
        String eventType,
        long offset,
        long limit,
        int[] sortKeys,
        Locale locale,
        boolean includeChildren)
        throws IdentityException, RemoteException, EventPersistenceException {

        // impl call with null values
        return retrieveEventSummaries(
            array,
            null,
            eventType,
            offset,
            limit,
            sortKeys,
            locale,
            new Boolean(includeChildren));
    }

    /**
     * This method does some rudimentary checks for stale data in the database
     * and returns some textual information about what was found.
     *
     * @return String containing some statistics about possible stale data
     * or an indication of what was found to be all fine.
     * @throws EventPersistenceException on persistence errors.
     * @throws IdentityException on identity errors.
     * @throws RemoteException on RMI issues.
     */
    public String sanityCheck()
         throws IdentityException, RemoteException, EventPersistenceException {

        // Each problem found appends a line to this string. It stays empty only if every check
        // passes.
        String result = "";

        /*
        * One rudimentary test is just to do a
        * countEvents() and a retrieveEventSummaries() and make sure the # of events
        * is the same for each.
        *
        * check to see that we have the following for every event subject in
        * the nsmevent table:
        * 1)  a uid -> dbid mapping
        * 2)  a dbid -> displayName mapping
        * 3)  a type table entry for the dbid
        */

        long countEvents = countEvents();
        // Passing the total count as the limit fetches every row in one call, so if the table size
        // differs from the count, the join with the related-info table dropped or duplicated
        // events.
        EventSummary[] sums =
            retrieveEventSummaries(0, countEvents, null, null);

        // A difference here means some event rows have no matching, or have more than one, row in
        // the related-info table.
        if (sums.length != countEvents) {
            result += "ERROR: countEvents() = " + countEvents +
                " retrieveEventSummaries() = " + sums.length;
        }

        // sql is declared outside the try block so the catch clause can report which statement
        // failed.
        String sql;
        ResultSet rs;
        PreparedStatement ps = null;
        //  get a distinct list of subjects from the nsmevent table
        sql = "SELECT distinct subject from nsmevent";
        // Subjects are collected first and the statement is closed before the per-subject checks,
        // so only one statement is open at a time.
        Vector subjects = new Vector();
        // Starting conn at null lets the finally block return it even if getConnection itself
        // threw.
        Connection conn = null;

        try {
            conn = getConnection();
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();

            while (rs.next()) {
                // this is the UID
                subjects.addElement(rs.getString(1));
            }

            ps.close();

            // for each subject from nsmevent
            //  1)  lookup UID -> DBID mapping from identity table
            //  2)  lookup DBID -> Name mapping from identity table
            //  3)  lookup DBID -> Type mapping from type table
            //  if any of these fail the database has some inconsistencies.
            for (int i = 0; i < subjects.size(); i++) {
                // Each subject is checked independently, and the problems found are added to the
                // same report.
                String subject = (String) subjects.elementAt(i);

                // lookup the UID -> DBID mapping
                sql = "SELECT fkoid FROM identity WHERE type = ? AND value = ?";
                // This looks up the fkoid for the subject's UID-type identity row. Zero rows means
                // a missing mapping, and two or more means a duplicate.
                ps = conn.prepareStatement(sql);
                ps.setString(1, UID_TYPE.getName());
                ps.setString(2, subject);
                rs = ps.executeQuery();

                if (rs.next() == false) {
                    // did not find any dbid entries for this UID
                    result += "ERROR: No " +
                    UID_TYPE.getName() +
                    " entry in Identity table for " +
                    "event subject " +
                        subject +
                        "\n";
                    ps.close();
                } else {
                    // Only the first fkoid is used for the later checks, even when duplicates
                    // exist.
                    String dbid = rs.getString(1);

                    // A second next() is used only to detect a duplicate. Its row is never read.
                    if (rs.next() == true) {
                        // found multiple dbid entries for this UID
                        result += "ERROR: Duplicate " +
                        UID_TYPE.getName() +
                        " entries in Identity table for" +
                        "event subject " +
                        subject +
                            "\n";
                    }

                    // This closes the previous statement before ps is reassigned, so the earlier
                    // statement is not left open.
                    ps.close();

                    // Try to lookup dbid in the Identity table
                    sql =
                        "SELECT * FROM identity " +
                        "where type = ? AND value = ?";
                    ps = conn.prepareStatement(sql);
                    ps.setString(1, IdentityType.DBID.getName());
                    ps.setString(2, dbid);
                    rs = ps.executeQuery();

                    if (rs.next() == false) {
                        // did not find any dbid entries for this UID
                        result +=
                            "ERROR: No dbid entry in Identity table for" +
                            " event subject " +
                            subject +
                            "\n";
                    } else {
                        // Multiple matches are reported but do not stop the remaining checks for
                        // this subject.
                        if (rs.next() == true) {
                            // found multiple dbid entries for this UID
                            result +=
                                "ERROR: Duplicate dbid entries " +
                                "in Identity table for" +
                                " event subject " +
                                subject +
                                "\n";
                        }
                    }

                    // The display name check looks for exactly one DISPLAY_NAME row whose fkoid is
                    // this dbid.
                    ps.close();
                    sql = "SELECT * FROM identity " +
                        "where type = ? and fkoid = ?";
                    ps = conn.prepareStatement(sql);
                    ps.setString(1, IdentityType.DISPLAY_NAME.getName());
                    ps.setString(2, dbid);
                    rs = ps.executeQuery();

                    // The else-if calls next() a second time, so it reports a duplicate only when
                    // at least two rows exist.
                    if (rs.next() == false) {
                        // no name entry for this DBID
                        result +=
                            "ERROR: No displayName entry in Identity table " +
                            "for event subject " + subject + "\n";
                    } else if (rs.next() == true) {
                        // multiple name entries for this DBID
                        result +=
                            "ERROR: Duplicate displayName entries in Identity" +
                            " table for event subject " +
                                subject + "\n";
                    }

                    // The type table key is numeric, so the dbid string is parsed as a long. A
                    // non-numeric fkoid throws NumberFormatException, which the SQLException
                    // handler does not catch.
                    ps.close();
                    sql = "SELECT * FROM type where dbid = ?";
                    ps = conn.prepareStatement(sql);
                    // new Long(String) parses the text. For example, "663724" becomes 663724L.
                    ps.setLong(1, new Long(dbid).longValue());
                    rs = ps.executeQuery();

                    if (rs.next() == false) {
                        // no type entry for this DBID
                        result += "ERROR: No type information in Type table " +
                            "for event subject " + subject + "\n";
                    } else if (rs.next() == true) {
                        // multiple type entries for this DBID
                        result += "ERROR: Duplicate type information in " +
                            "Type table " +
                            "for event subject " + subject + "\n";
                    }

                    // ps is closed here on the success path. On an SQLException, the finally
                    // block closes the open statement.
                    ps.close();
                }
            }


        } catch (SQLException se) {
            // something went wrong.
            throw new EventPersistenceException(
                "Error during sanityCheck.  Attempt to execute sql " +
                sql +
                " resulted in an exception.", se);
        } finally {
            closeStatement(null, ps);
            // return the connection
            returnConnection(conn);
        }

        // An empty result means no check added a message, so a fixed all-clear text is returned
        // instead of a blank string.
        if (result.equals("")) {
            result = "No errors found during sanityCheck";
        }

        return result;
    }

    /*
    * This method gets a Connection object from the pool.
    */
    private Connection getConnection()
        throws RemoteException,
            java.sql.SQLException {
        // Every getConnection call must be paired with returnConnection in a finally block, or the
        // pool will leak connections.
        return ConnectionPool.getConnection();
    }

    /*
     * This method returns a Connection object to the pool.
     */
    private void returnConnection(Connection conn) {
        // The callers' finally blocks can pass null here when getConnection itself failed.
        ConnectionPool.returnConnection(conn);
    }

    /*
     * This method closes a result set and its statement, ignoring errors.
     */
    private void closeStatement(ResultSet rs, PreparedStatement ps) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
            // nothing more can be done here
        }
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException e) {
            // nothing more can be done here
        }
    }

    /*
     * This is just a convenience method for getting the UID for an argument.
     */
    private String getUID(Identity id)
        throws IdentityException,
            EventPersistenceException {
        // if already uid ?
        if (id.getType().equals(UID_TYPE)) {
            // return the id
            return id.getValue();
        } else {
            // ask the Id Resolver
            try {
                // Any failure from the resolver, including a null result dereferenced on the next
                // line, is logged and wrapped in an EventPersistenceException.
                Identity uid = idResolver.getAlternateIdentifier(
                    id,
                    UID_TYPE);
                return uid.getValue();
            } catch (Exception e) {
                // unable to resolve uid.
                String[] args =
                    {
                        UID_TYPE.getName(),
                        id.toString()
                    };
                log(Level.SEVERE,
                    CLASS_NAME,
                    "getUID",
                    RES_NAME,
                    ERR_IDRES_UID,
                    args,
                    e);
                throw new EventPersistenceException("Exception while " +
                    "trying to get " +
                    UID_TYPE.getName() +
                    " from Identity " +
                    "Resolver for identity " +
                    id.toString(), e);
            }
        }
    }

    /*
    * This utility method gets the identities for a given type by asking
    * the type resolver.
    */
    private Identity[] getIdsFromType(ElementType type)
        throws EventPersistenceException {
        // If the resolver returns null, the callers treat the type as giving no subject filter.
        Identity[] ids = null;

        try {
            // A null type is logged as the text "null", so the error message still has an
            // argument.
            ids = TypeResolver.getIDs(type);
        } catch (TypeResolutionException tre) {
            // something went wrong retrieving ids by type
            String[] args =
                {((type == null) ? "null" : type.toString())};
            log(Level.SEVERE,
                CLASS_NAME,
                "getIdsFromType",
                RES_NAME,
                ERR_TYPE,
                args,
                tre);
            throw new EventPersistenceException("Exception while " +
                "retrieving identity list for type " +
                type + " from TypeResolver", tre);
        }

        return ids;
    }

    /*
     * This method finds all of the contained children for each id in the
     * array passed in and appends them to the array.
     */
    private Identity[] addChildIds(Identity[] parents)
        throws EventPersistenceException {
        // Starting from an empty array, not null, means mergeIdArrays always yields a non-null
        // list even when no parent has children.
        Identity[] results = new Identity[0];

        // Children are looked up only one level deep for each parent passed in. The appended
        // children are not expanded again.
        for (int i = 0; i < parents.length; i++) {
            try {
                Identity[] tempChildren =
                    ContainmentHelper.getContainedElements(parents[i]);

                // merge them with the result array
                results =
                    mergeIdArrays(results, tempChildren);
            } catch (Exception e) {
                // error getting children
                String[] args =
                    {parents[i].toString()};
                // The method name "getChildIds" is logged here even though the method is
                // addChildIds.
                log(Level.SEVERE,
                    CLASS_NAME,
                    "getChildIds",
                    RES_NAME,
                    ERR_CONTAINMENT,
                    args,
                    e);
                // One failed parent aborts the whole lookup, and no partial list is returned.
                throw new EventPersistenceException("Exception while " +
                    "retrieving child ids for parent id " +
                    parents[i].toString() + " from ContainmentHelper.", e);
            }
        }

        // flatten the input and output arrays.
        parents = mergeIdArrays(parents, results);

        // The result is the parents followed by all children, in parent order. For example,
        // parents [A, B] with children [a1] and [b1, b2] give [A, B, a1, b1, b2].
        return parents;
    }

    /**
     * This method should "normalize" the ids passed in into a list
     *  where all ids are of the uid type.
     */
    private Identity[] normalizeIds(Identity[] ids)
        throws IdentityException,
            EventPersistenceException {

        // use the identity resolver to get the uids for identities
        // which aren't of the uid type.
        for (int i = 0; i < ids.length; i++) {
            // The caller's array is changed in place, and the same array is returned.
            if (ids[i].getType().equals(UID_TYPE)) {
                // already a UID type; rebuild it from its value.
                String prop = getUID(ids[i]);
                // The identity is rebuilt from its own value, so the entry stays equivalent to the
                // original.
                ids[i] = new Identity(prop, UID_TYPE);
            } else {
                // find it.
                try {
                    // Because this call sits inside the try, the null-result
                    // EventPersistenceException thrown below is also caught by the generic catch,
                    // logged again and re-wrapped.
                    Identity foundUID = idResolver.getAlternateIdentifier(
                        ids[i],
                        UID_TYPE);

                    // A null result is treated as a hard failure rather than being skipped, so the
                    // query is never run with a partial id list.
                    if (foundUID == null) {
                        // unable to resolve UID for this thing, fail
                        String[] args =
                        {
                            UID_TYPE.getName(),
                            ids[i].toString()
                        };
                        log(Level.SEVERE,
                            CLASS_NAME,
                            "normalizeIds",
                            RES_NAME,
                            ERR_NOUID,
                            args);
                        throw new EventPersistenceException("No " +
                            UID_TYPE.getName() +
                            " found in TypeResolver for id " +
                            ids[i].toString());
                    } else {
                        // replace with uid
                        ids[i] = foundUID;
                    }
                } catch (Exception e) {
                    // failed to get uid from identity resolver
                    String[] args =
                        {ids[i].toString()};
                    // The lookup error key is logged here even though this is a resolution
                    // failure.
                    log(Level.SEVERE,
                        CLASS_NAME,
                        "normalizeIds",
                        RES_NAME,
                        ERR_IDRES_LOOKUP,
                        args,
                        e);
                    throw new EventPersistenceException("Exception while " +
                        "retrieving " +
                        UID_TYPE.getName() +
                        " for id " +
                        ids[i].toString() + " from TypeResolver.", e);
                }
            }
        }

        // After this step every entry is of the UID type, and Query.getPS binds each one by its
        // value.
        return ids;
    }

    /*
     * This method adds the necessary joins to the query to localize
     * the fields needed for sorting based on the list of sort keys.
     */
    private void alterQueryForSortProperties(
        int sortKeys[],
        Query query,
        Locale locale) {
        // get the real names of the fields to be sorted on
        String fields[] = getOrderByFields(sortKeys);

        // keep track of the alias if we needed to alias the table
        String aliases[] = new String[fields.length];

        // for each localizable field
        for (int i = 0; i < DBLocalizableSelectFields.length; i++) {
            // for each potential sort property
            int x = -1;

            // Each sort field entry must contain a space, for example "col asc". An entry with no
            // space makes indexOf return -1, and substring then throws. A sort key with no
            // property configured yields null here and throws NullPointerException.
            for (int j = 0; j < fields.length; j++) {
                // if we are potentially going to sort by this
                //  property..
                if (DBLocalizableSelectFields[i].equals(
                    fields[j].substring(0, fields[j].indexOf(' ')))) {
                    // note the index and break
                    x = j;
                    // The alias is built from the localizable field's index, so for example the
                    // event type column gets "lt0", and each localization join gets a distinct
                    // name.
                    aliases[x] = "lt" + i;

                    // Only the first sort entry naming this field gets the join. A repeated field
                    // falls back to a plain ORDER BY on the raw column.
                    break;
                }
            }

            // if it initialized
            if (x != -1) {
                // The prop variable built below is not used.
                String alias = aliases[x];

                // The localization table joins once per sorted localizable field, keyed on the raw
                // column value, the bundle name and the resolved locale.
                String prop = alias + "." +
                    serviceProps.getProperty(VALUE_COLUMN);
                // add joins
                query.addFrom(serviceProps.getProperty(LOCALIZATION_TABLE) +
                    " " +
                    alias);

                // This clause compares column to column, so it adds no argument.
                query.addWhere(alias + "." +
                    serviceProps.getProperty(KEY_COLUMN) + " = " +
                    DBLocalizableSelectFields[i]);

                query.addWhere(alias + "." +
                    serviceProps.getProperty(RESOURCE_COLUMN) + " = ?");
                // This value is bound positionally, so it has to stay directly after the resource
                // clause.
                query.addArg(locResources[i]);

                query.addWhere(alias + "." +
                    serviceProps.getProperty(LOCALE_COLUMN) + " = ?");
                // A null locale is passed to LocaleResolution to resolve.
                query.addArg(getLocaleArg(locale));
            }
        }

        // add order by clauses as appropriate
        for (int i = 0; i < aliases.length; i++) {
            // if we aliased the table, sort on its hardcoded
            // "SeqNum" column instead of the field itself.
            if (aliases[i] != null) {
                // The sort uses the localization row's SeqNum, so ordering follows the table's
                // sequence and not the raw key.
                String sfield = aliases[i] +
                    "." +
                    "SeqNum";

                // Only a trailing "desc" keeps descending order, and anything else sorts
                // ascending.
                if (fields[i].endsWith("desc")) {
                    sfield = sfield + " desc";
                } else {
                    sfield = sfield + " asc";
                }

                query.addOrderBy(sfield);
            } else {
                // Fields that are not localized keep their configured text, including the
                // direction.
                query.addOrderBy(fields[i]);
            }
        }
    }

    /**
     * Method to retrieve the list of field names by which an order by may
     * be performed.
     * @param sortKeys the ints representing the property names by which the
     * list is desired to be sorted.
     * @return the list of field names corresponding to the sortKeys.
     */
    private String[] getOrderByFields(int[] sortKeys) {
        // A null array maps to a null result. An empty array maps to an empty array.
        if (sortKeys == null) {
            return null;
        }

        // create the return array
        String[] fields = new String[sortKeys.length];

        // get the field name for each eventPropertyKey
        for (int i = 0; i < sortKeys.length; i++) {
            // The sort key number selects a "sort.N" property. For example, key 2 reads "sort.2".
            // A missing property leaves null in the list.
            fields[i] = serviceProps.getProperty("sort." + sortKeys[i]);
        }

        return fields;
    }

    /*
     * This method creates the "IN clause" part of the sql for selecting events.
     */
    private String getInClause(String field, int num) {
        // The clause has one ? for each argument, separated by commas. For example, num 3 gives
        // "col IN ( ?, ?, ?)", and num 0 gives "col IN ()".
        String clause = field + " IN (";

        for (int i = 0; i < num; i++) {
            clause = clause + " ?";

            if (i != (num - 1)) {
                clause = clause + ",";
            }
        }

        clause = clause + ")";

        return clause;
    }

    // utility method to merge object arrays
    private Object[] mergeArrays(Object[] a1, Object[] a2) {
        // One null side returns the other array itself, not a copy, so later changes to the result
        // affect the caller's array.
        if ((a1 == null) && (a2 == null)) {
            return null;
        }

        if (a1 == null) {
            return a2;
        }

        if (a2 == null) {
            return a1;
        }

        // we have two arrays with something in em.
        Object[] merged = new Object[(a1.length + a2.length)];
        // The order is kept, a1 first and then a2. Duplicates are not removed.
        System.arraycopy(a1, 0, merged, 0, a1.length);
        System.arraycopy(a2, 0, merged, a1.length, a2.length);

        return merged;
    }

    // utility method to merge array of Identities
    private Identity[] mergeIdArrays(Identity[] a1, Identity[] a2) {
        // This behaves the same as mergeArrays, but typed, so callers avoid a cast.
        if ((a1 == null) && (a2 == null)) {
            return null;
        }

        if (a1 == null) {
            return a2;
        }

        if (a2 == null) {
            return a1;
        }

        // we have two arrays with something in em.
        Identity[] merged = new Identity[(a1.length + a2.length)];
        // The parents are copied before the children, and this is the order addChildIds returns.
        System.arraycopy(a1, 0, merged, 0, a1.length);
        System.arraycopy(a2, 0, merged, a1.length, a2.length);

        return merged;
    }

    // utility method to merge string arrays
    private String[] mergeStrArrays(String[] a1, String[] a2) {
        // This behaves the same as mergeArrays, but typed for String arrays.
        if ((a1 == null) && (a2 == null)) {
            return null;
        }

        if (a1 == null) {
            return a2;
        }

        if (a2 == null) {
            return a1;
        }

        // we have two arrays with something in em.
        String[] merged = new String[(a1.length + a2.length)];
        // The order is kept, a1 first, which the column positions in the select list rely on.
        System.arraycopy(a1, 0, merged, 0, a1.length);
        System.arraycopy(a2, 0, merged, a1.length, a2.length);

        return merged;
    }

    /*
     * This method does the real leg work of executing the query which counts the
     * number of events.
     */
    private long executeCountEvents(Query query)
        throws RemoteException,
            EventPersistenceException,
            IdentityException {
        // The statement and result set are closed in the finally block, before the connection is
        // returned to the pool.
        PreparedStatement ps = null;
        ResultSet rs = null;
        Connection connection = null;

        // A COUNT(*) with no GROUP BY always returns exactly one row, so next() is not checked.
        try {
            connection = getConnection();

            ps = query.getPS(connection);
            rs = ps.executeQuery();

            // should only be one row
            rs.next();

            // A count is always at least 0, including when no event matches.
            return rs.getLong(1);
        } catch (java.sql.SQLException se) {
            // The logged text includes both the SQL and the bound argument values.
            String[] args = {query.toString()};
            log(Level.SEVERE,
                CLASS_NAME,
                "executeCountEvents",
                RES_NAME,
                ERR_DB_1ARG,
                args,
                se);
            // The SQLException is kept as the cause.
            throw new EventPersistenceException("Error while executing sql.",
                se);
        } finally {
            // This runs on the normal return path too, after the count has been read.
            closeStatement(rs, ps);
            returnConnection(connection);
        }
    }

    /**
     * Method to perform a resource bundle lookup and return the
     * appropriate localized text.
     * @param field the key to which the local values are indexed
     * @param propertyName a String to lookup the field name in
     *  properties
     * @param sortKeys the list of keys on which to sort (not used)
     * @param locale the locale to use for localization (optional)
     * @return the localized value for the key
     * @throws SQLException from DB class
     */
    private String getLocalizedValue(String field,
        String propertyName,
        int[] sortKeys,
        Locale locale)
        throws java.sql.SQLException {
        // The raw database value serves as both the bundle key and its fallback text.
        String key = field;
        // propertyName is a property key, and its value is the column name compared against the
        // localizable fields.
        String reason = serviceProps.getProperty(propertyName);

        // the resource to use
        String resourceName = "unknown";

        // for each localizable field
        for (int i = 0; i < DBLocalizableSelectFields.length; i++) {
            // if this is the one..
            if (DBLocalizableSelectFields[i].equals(reason)) {
                // note the res name
                resourceName = locResources[i];

                // If no column matches, the bundle name stays "unknown", and the lookup then falls
                // back to the key itself.
                break;
            }
        }

        // do the resource string lookup
        LocalizedString ls =
            new LocalizedString(resourceName, key, key);

        return ls.getLocalizedMessage(locale);
    }

    /*
     * This method does the real work of executing the query which retrieves
     * event summaries.  It returns an array of event summaries from the resultset.
     * It also localizes the fields for each event summary based on the Locale.
     */
    private EventSummary[] executeRetrieveEventSummaries(
        Query query,
        Locale locale,
        int[] sortKeys)
        throws RemoteException, EventPersistenceException {
        // The statement and result set are closed in the finally block, before the connection is
        // returned to the pool.
        PreparedStatement ps = null;
        ResultSet rs = null;
        Connection connection = null;

        // Any SQLException is logged and wrapped. The connection is returned in every case.
        try {
            connection = getConnection();

            ps = query.getPS(connection);
            rs = ps.executeQuery();

            // use vector to prevent overprovisioning.
            Vector list = new Vector();

            // go through the result set
            while (rs.next()) {
                // The read order matches allSelectFields exactly: twelve plain columns followed by
                // the three localizable ones. Reordering either list silently mixes up the fields.
                int col = 1;
                // these things don't really need the loop.
                String eventID = rs.getString(col++);
                String payload = rs.getString(col++);
                String devUid = rs.getString(col++);
                String devVendor = rs.getString(col++);
                String devModel = rs.getString(col++);
                String devTopic = rs.getString(col++);
                String devParentVendor = rs.getString(col++);
                String devParentModel = rs.getString(col++);
                String devDisplayName = rs.getString(col++);
                String devParentDisplayName = rs.getString(col++);
                // The date column is read as epoch milliseconds.
                Date creationDate = new Date(rs.getLong(col++));
                String devParentUid = rs.getString(col++);

                // get the localized values for type, subjectFlavor & subjectParentFlavor
                String eventType =
                    getLocalizedValue(rs.getString(col++),
                        EVENT_TYPE_COLUMN,
                        sortKeys,
                        locale);

                // These localized values come from resource bundles, not from the localization
                // table joined for sorting.
                String subjectFlavor =
                    getLocalizedValue(rs.getString(col++),
                        SUBJECT_FLAVOR_COLUMN,
                        sortKeys,
                        locale);

                String subjectParentFlavor =
                    getLocalizedValue(rs.getString(col++),
                        SUBJECT_PARENT_FLAVOR_COLUMN,
                        sortKeys,
                        locale);

                // now we can create the Identities
                Identity devId = new Identity(devUid, UID_TYPE);

                // the parent id can be null ?
                Identity parentId = null;

                // A null parent UID leaves parentId null instead of creating an Identity around
                // null.
                if (devParentUid != null) {
                    parentId = new Identity(devParentUid, UID_TYPE);
                }

                // build an event around the payload to get its description.
                AbstractEvent ae =
                    new NSMEvent();

                // The description is taken by wrapping the stored payload in an event and tagging
                // it with this payload type.
                ae.setPayload(payload);
                ae.setPayloadType("ESM/Common/XML/1.0");

                // The description is read from the rebuilt event, not stored in its own column.
                LocalizedString ls =
                    (new EventData(ae)).getDescription();

                // ls could be null in bizarre circumstances ?
                String descText = null;

                // descText stays null when the event has no description.
                if (ls != null) {
                    descText = ls.getLocalizedMessage(locale);
                }

                // create the an EventSummary
                EventSummary es =
                    new EventSummary(
                        eventID,
                        creationDate,
                        eventType,
                        descText,
                        devId);

                // set the rest of the params.
                es.setSubjectFlavor(subjectFlavor);
                // The display names below are wrapped as Identity values even when the column is
                // null.
                es.setSubjectVendor(devVendor);
                es.setSubjectModel(devModel);
                es.setDisplayName(new Identity(devDisplayName,
                    IdentityType.DISPLAY_NAME));
                // This sets the same value already passed to the constructor.
                es.setEventType(eventType);
                es.setEventTopic(devTopic);
                es.setSubjectParentDisplayName(new Identity(devParentDisplayName,
                    IdentityType.DISPLAY_NAME));
                es.setSubjectParentFlavor(subjectParentFlavor);
                es.setSubjectParentVendor(devParentVendor);
                es.setSubjectParentModel(devParentModel);
                es.setSubjectParentUID(parentId);

                // add to list
                list.addElement(es);
            }

            // convert to array
            EventSummary[] result = new EventSummary[list.size()];
            // copyInto fills the array in ResultSet order, so the SQL ORDER BY, if any, is kept.
            list.copyInto(result);

            // return array
            return result;
        } catch (java.sql.SQLException se) {
            String[] args = {query.toString()};
            // The method name logged here is "executeCountEvents" even though this is the
            // retrieval path.
            log(Level.SEVERE,
                CLASS_NAME,
                "executeCountEvents",
                RES_NAME,
                ERR_DB_1ARG,
                args,
                se);
            throw new EventPersistenceException("Error while executing sql.",
                se);
        } finally {
            closeStatement(rs, ps);
            returnConnection(connection);
        }
    }

    /**
     * Convenience method for logrb that is not exception-aware.
     * @param level as in JDK1.4 logging
     * @param className name of class generating the message
     * @param methodName name of method generating the message
     * @param resourceName name of the resource bundle for translation
     * @param key key in resource bundle for the message
     * @param args parameters for the message
     */
    private void log(Level level,
        String className,
        String methodName,
        String resourceName,
        String key,
        Object[] args) {

        // Passing null skips the second log entry that would otherwise carry the stack trace.
        log(level, className, methodName, resourceName, key, args, null);
    }

    /**
     * Convenience method for logging.
     * @param level as in JDK1.4 logging
     * @param className name of class generating the message
     * @param methodName name of method generating the message
     * @param resourceName name of the resource bundle for translation
     * @param key key in resource bundle for the message
     * @param args parameters for the message
     * @param e Exception that is associated with / causing this log call
     */
    private void log(Level level,
        String className,
        String methodName,
        String resourceName,
        String key,
        Object[] args,
        Throwable e) {

        // The message is localized from the bundle. A second record with an empty message carries
        // the exception, so one failure produces two log entries.
        logger.logrb(level, className, methodName, resourceName, key, args);
        if (null != e) {
            logger.log(level, "", e);
        }
    }

    /**
     * Utility method to return a locale arg given the actual Locale.
     * @param locale the Locale to be resolved.
     * @return the Locale argument to use in queries,etc
     */
    private String getLocaleArg(Locale locale) {
        // The query value is the resolved locale's toString, for example "en_US". It must match
        // the values stored in the localization table's locale column.
        return LocaleResolution.resolveLocale(locale).toString();
    }

    /**
     * Inner Class used to encapsulate the construction of a query
     * with a variable number of fields.
     */
    private class Query {
        /**
         * The items that will be in the select section of the query.
         */
        private String[] selectFields;

        /**
         * The items that will be in the from section of the query.
         */
        private String[] fromTables;

        /**
         * The items in the where section of the query.
         */
        private String[] whereFields;

        /**
         * The arguments to the where section of the query.
         */
        private Object[] whereArgs;

        /**
         * The items in the order by section of the query.
         */
        private String[] orderByFields;

        /**
         * The limit and offset portions of the query.
         */
        private long limit = -1, offset = -1;

        /**
         * @param field the name of the field to add as a select component.
         */
        public void addSelect(String field) {
            // Each single-value add wraps the value in a one-element array and goes through the
            // array version, so that order stays the same.
            String[] fields = new String[1];
            fields[0] = field;

            addSelect(fields);
        }

        /**
         * @param fields the array of field names to add as a select component.
         */
        public void addSelect(String[] fields) {
            // The fields are appended in call order, and this order sets the column positions read
            // back from the ResultSet.
            selectFields = mergeStrArrays(selectFields, fields);
        }

        /**
         * @param table the name of the table to add to the query's from clause.
         */
        public void addFrom(String table) {
            String[] tables = new String[1];
            tables[0] = table;

            addFrom(tables);
        }

        /**
         * @param tables the names of the tables to add to the query's from clause.
         */
        public void addFrom(String[] tables) {
            // Tables are listed with commas, so joins have to be spelled out as WHERE clauses.
            fromTables = mergeStrArrays(fromTables, tables);
        }

        /**
         * @param clause the clause to add to the query's where clause.
         */
        public void addWhere(String clause) {
            String[] clauses = new String[1];
            clauses[0] = clause;

            addWhere(clauses);
        }

        /**
         * @param clauses the clauses to add to the query's where clause.
         */
        public void addWhere(String[] clauses) {
            // All where clauses are joined with AND, so there is no way to express OR.
            whereFields = mergeStrArrays(whereFields, clauses);
        }

        /**
         * @param arg the argument to add to the query
         */
        public void addArg(Object arg) {
            Object[] objs = new Object[1];
            objs[0] = arg;

            addArg(objs);
        }

        /**
         * @param args the arguments to add to the query.
         */
        public void addArg(Object[] args) {
            // Argument order must match the order of ? across all WHERE clauses, since they are
            // bound by position.
            whereArgs = mergeArrays(whereArgs, args);
        }

        /**
         * @param orderBy a field name to be added to the query's order by clause
         */
        public void addOrderBy(String orderBy) {
            String[] orders = new String[1];
            orders[0] = orderBy;

            addOrderBy(orders);
        }

        /**
         * @param orderBys field names to be added to the query's order by clause
         */
        public void addOrderBy(String[] orderBys) {
            // The order is kept, so the first key added is the primary sort.
            orderByFields = mergeStrArrays(orderByFields, orderBys);
        }

        /**
         * @param theLimit maximum number of records which need to be returned
         */
        public void setLimit(long theLimit) {
            // -1 means no LIMIT. Once a limit is set, OFFSET is always emitted with it, even if it
            // is still -1.
            limit = theLimit;
        }

        /**
         * @param theOffset the beginning index for the records required to be returned
         */
        public void setOffset(long theOffset) {
            offset = theOffset;
        }

        /**
         * @return a String representation of the query.
         */
        public String toString() {
            // This is the form used in error logs. It shows the SQL followed by the argument
            // values.
            return getQueryString() + " -> " + getList(whereArgs, " , ");
        }

        /**
         * @return the String representation of the query.
         */
        public String getQueryString() {
            // The select list is joined with " , ". An empty select list would give "SELECT
            // FROM".
            String query = "SELECT " + getList(selectFields, " , ");

            query = query + " FROM ";
            query = query + getList(fromTables, " , ");

            // if we have where clauses to add.
            if ((whereFields != null) && (whereFields.length != 0)) {
                query = query + " WHERE ";

                query = query + getList(whereFields, " AND ");
            }

            // if we have order bys
            if ((orderByFields != null) && (orderByFields.length != 0)) {
                query = query + " ORDER BY ";
                query = query + getList(orderByFields, " , ");
            }

            // if we have limit or offsets
            if (limit != -1) {
                // LIMIT/OFFSET syntax is not portable across all databases.
                query = query + " LIMIT ";
                query = query + limit;
                query = query + " OFFSET ";
                query = query + offset;
            }

            return query;
        }

        /**
         * @return the PreparedStatement for this query
         * @throws SQLException on SQL query preparation
         */
        public PreparedStatement getPS(Connection conn) throws SQLException {
            // At this point the query is ready for prepareStaement.
            PreparedStatement ps =
                conn.prepareStatement(getQueryString());

            // if we have parameters to put into the query.
            if (whereArgs != null) {
                // add to prepared statement as strings
                for (int i = 0; i < whereArgs.length; i++) {
                    // Every argument is bound as a String. Identities are bound by their value,
                    // and anything else by toString, so a null argument throws
                    // NullPointerException.
                    String arg = null;

                    // Identity arguments are bound by value, so the type information is dropped.
                    if (whereArgs[i] instanceof Identity) {
                        arg = ((Identity) whereArgs[i]).getValue();
                    } else {
                        arg = whereArgs[i].toString();
                    }

                    // JDBC parameters are 1-based.
                    ps.setObject(i + 1, arg);
                }

                return ps;
            } else {
                return ps;
            }
        }

        /*
         * This method returns the strings joined by the given separator.
         */
        private String getList(Object[] args, String separator) {
            // A null array gives an empty string, so clauses that are absent add nothing.
            if (args == null) {
                return "";
            }

            String result = "";

            for (int i = 0; i < args.length; i++) {
                result = result + args[i];

                // No separator is added after the last element.
                if ((i + 1) < args.length) {
                    result = result + separator;
                }
            }

            return result;
        }
    }

    /**
     * Our Main method for testing.
     * @param args the args.
     * @exception Exception defaul exception
     */
    public static void main(String[] args) throws Exception {
        // Tester which exercises all of the code in this module.

        try {
            // lookup in rmi registry
            EventPersistenceService epsi = (EventPersistenceService)
                LocateRegistry.getRegistry("localhost", 1099)
                .lookup(EventPersistenceService.class.getPackage().getName());

            // main is a client. It looks the service up in a running registry rather than
            // constructing one.
            Identity[] ids = null;
            ElementType type = null;
            String eventType = null;

            // int list used for retrieving event summaries
            int[] props = new int[2];
            props[0] = 2;
            props[1] = 4;

            // run sanityCheck and print out the results
            String result = epsi.sanityCheck();
            System.out.println("Results of sanityCheck() were: \n" + result);

            // *******************************************************************
            // Count Events
            //  - return number of total events
            //  - return number of events by event type
            //  - return number of events by type, with and without children
            //  - return number of events by subject, with and without children
            //  - combination of device and event type, with and without children
            // *******************************************************************

            // #1 return number of total events
            Map m = epsi.getEventTypes(Locale.US);
            System.out.println("Number of event types = " + m.size());
            long totalNum = epsi.countEvents();
            System.out.println("Number of events = " + totalNum);

            // #2 return number of events by event type
            eventType = "Heartbeat";
            totalNum = epsi.countEvents(eventType);
            System.out.println("Number of events with eventType " +
                eventType + " = " + totalNum);

            // #3 return number of events by type, no children
            type = DeviceType.getInstance(DeviceFlavor.ARRAY,
                    ElementVendor.SUN,
                    ElementModel.getInstance("A5K"));
            totalNum = epsi.countEvents(type, false);
            System.out.println("Number of events with type " +
                type + " no children = " + totalNum);

            // 3a. by type, include children.
            totalNum = epsi.countEvents(type, true);
            System.out.println("Number of events with type " +
                type + " and children = " + totalNum);

            // #4 combination of type and event type, with and without children
            totalNum = epsi.countEvents(type, eventType, false);
            System.out.println("Number of events with type " +
                type + " and eventType" + eventType +
                " no children = " + totalNum);
            totalNum = epsi.countEvents(type, eventType, true);
            System.out.println("Number of events with type " +
                type + " and eventType" + eventType +
                " and children = " + totalNum);

            ids = new Identity[1];
            // This DBID is resolved to a UID through the identity resolver when the service
            // normalizes ids.
            ids[0] = new Identity("663724", IdentityType.DBID);

            // #5 return number of events by subject, no children
            totalNum = epsi.countEvents(ids, false);
            System.out.println("Number of events with subject " +
                ids[0].getValue() + " no children = " + totalNum);

            // 5a. by subject, include children.
            totalNum = epsi.countEvents(ids, true);
            System.out.println("Number of events with subject " +
                ids[0].getValue() + " and children = " + totalNum);

            // #6 combination of subject and event type, with and without children
            totalNum = epsi.countEvents(ids, eventType, false);
            System.out.println("Number of events with subject " +
                ids[0].getValue() + " and eventType " +
                eventType + " no children = " + totalNum);
            totalNum = epsi.countEvents(ids, eventType, true);
            System.out.println("Number of events with subject " +
                ids[0].getValue() + " and eventType " +
                eventType + " and children = " + totalNum);

            // *******************************************************************
            // Retrieve EventSummaries
            //  - single event summary by id
            //  - ranged retrieval of all events
            //  - ranged retrieval by event type
            //  - ranged retrieval by subject and by type, with and without children
            //  - combination with event type, with and without children
            // *******************************************************************

            // If this returns an event this implies that there's at least 1 event
            // in the database.
            EventSummary sum = epsi.retrieveEventSummary("203.0.113.10_1_1055174548473", null);

            if (sum != null) {
                System.out.println("Retrieved single event summary: ");
                printSummary(sum);
            } else {
                System.out.println("Failed to retrieve single event summary.");
            }

            // run with array and see what happens
            EventSummary[] sums =
                epsi.retrieveEventSummaries(0, 100, props, Locale.getDefault());
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100.");

            // get list of events that match an eventType
            eventType = "Heartbeat";
            sums = epsi.retrieveEventSummaries(
                eventType,
                0,
                100,
                props,
                null);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and eventType " +
                eventType);

            // get list of events which match a subject.
            sums = epsi.retrieveEventSummaries(
                ids,
                0,
                100,
                props,
                null,
                false);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and subject " +
                ids[0].getValue() + " no children ");
            sums = epsi.retrieveEventSummaries(
                ids,
                0,
                100,
                props,
                null,
                true);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and subject " +
                ids[0].getValue() + " and children ");

            // subject and event type
            sums = epsi.retrieveEventSummaries(
                ids,
                eventType,
                0,
                100,
                props,
                null,
                false);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and subject " +
                ids[0].getValue() + " and eventType " +
                eventType + " no children ");
            sums = epsi.retrieveEventSummaries(
                ids,
                eventType,
                0,
                100,
                props,
                null,
                true);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and subject " +
                ids[0].getValue() + " and eventType " +
                eventType + " and children ");

            // list of events that match a type.
            sums = epsi.retrieveEventSummaries(
                type,
                0,
                100,
                props,
                null,
                false);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and type " +
                type + " no children ");
            sums = epsi.retrieveEventSummaries(
                type,
                0,
                100,
                props,
                null,
                true);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and type " +
                type + " and children ");

            // COMBINATION of type and event type, ranged retrieval, include and don't include children.
            sums = epsi.retrieveEventSummaries(
                type,
                eventType,
                0,
                100,
                props,
                null,
                false);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and type " +
                type + " and eventType " + eventType +
                " no children ");
            sums = epsi.retrieveEventSummaries(
                type,
                eventType,
                0,
                100,
                props,
                null,
                true);
            System.out.println("Retrieved " + sums.length +
                " summaries with ranged retrieval 0-100 and type " +
                type + " and eventType " + eventType +
                " and children ");
        } catch (EventPersistenceException epe) {
            // something went wrong.
            if (epe.getNestedException() instanceof TypeResolutionException) {
                System.out.println("Got TypeResolutionException.  " +
                    "Reason = " +
                    ((TypeResolutionException)
                        epe.getNestedException()).getReason());
                ((TypeResolutionException) epe.getNestedException())
                    .getNestedException().printStackTrace();
            } else {
                System.out.println("Got eventpersistenceexception.  " +
                    "Reason = " + epe.getReason());
                epe.getNestedException()
                    .printStackTrace();
            }
        }
    }

    private static void printSummary(EventSummary sum) {
        System.out.println("Summary -> \n" + sum);
    }
}
