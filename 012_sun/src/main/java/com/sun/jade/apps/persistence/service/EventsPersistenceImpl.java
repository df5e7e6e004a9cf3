/*
 * Exposes event queries from the persistence layer through the EventsPersistence interface by
 * forwarding every call, with its arguments unchanged and in the same order, to a static method of
 * NSMEventHelper that has the matching name and parameter list. The class declares no fields, so
 * calls share no instance state here, and any connection handling happens in the helper. Queries
 * form families by subject, system type, system name and system device. Each family has count,
 * retrieve, last-event and severest-event forms, and the filter narrows as parameters are added.
 * Storage, update and single-event lookups are inherited from GenericPersistenceImpl, which
 * forwards to the same helper.
 */
package com.sun.jade.apps.persistence.service;

import java.util.Date;
import java.util.Iterator;

/**
 *
 *  An implementation of the 'EventsPersistence' interface.
 */
public class EventsPersistenceImpl
    extends GenericPersistenceImpl
    implements EventsPersistence {

    /**
     * The body is empty, but the throws clause is still required: the implicit super() call runs
     * GenericPersistenceImpl's constructor, which declares the checked ConnectionException.
     * Because it is protected, instances can only be created from this package or from a subclass.
     */
    protected EventsPersistenceImpl() throws ConnectionException {
    }

    /**
     * Overrides the inherited method of the same signature with an identical forwarding call, so
     * dispatch through either type reaches the same helper method.
     */
    public Iterator retrieveEventsBySubject(String subj, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySubject(subj, ackStatus);
    }

    /**
     * The last-event lookup by subject takes a category and ack status but no severity range,
     * which is the reverse of the severest-event lookup below.
     */
    public Object retrieveLastEventBySubject(String subj, int ackStatus, int category, int zone)
	throws ConnectionException {
        return NSMEventHelper.retrieveLastEventBySubject(subj, ackStatus, category, zone);
    }

    /**
     * min_sev and max_sev are handed over exactly as given, with no check or swap when min_sev
     * exceeds max_sev.
     */
    public Object retrieveSeverestEventBySubject(String subj, int min_sev, int max_sev, int zone)
	throws ConnectionException {
        return NSMEventHelper.retrieveSeverestEventBySubject(subj, min_sev, max_sev, zone);
    }

    /**
     * The count overloads are chosen at compile time by argument count and types. This widest one
     * adds a severity range to category, zone and ack status, and returns the helper's long with
     * no narrowing.
     */
    public long countEvents(String subj, int min_sev, int max_sev, int category, int zone,
			    int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEvents(subj, min_sev, max_sev, category, zone, ackStatus);
    }

    public long countEvents(String subj, int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEvents(subj, category, zone, ackStatus);
    }

    /**
     * Narrowest count form: it takes no subject, so only category, zone and ack status reach the
     * helper.
     */
    public long countEvents(int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEvents(category, zone, ackStatus);
    }

    /**
     * start and end are forwarded as plain longs, and any meaning or bounds checking is left to
     * the helper.
     */
    public Iterator retrieveEvents(String subj, int min_sev, int max_sev, int category,
				  int zone, int ackStatus, long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEvents(subj, min_sev, max_sev, category,
					     zone, ackStatus, start, end);
    }

    public Iterator retrieveEvents(String subj, int category, int zone, int ackStatus,
				  long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEvents(subj, category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEvents(String subj, int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.retrieveEvents(subj, category, zone, ackStatus);
    }

    /**
     * GenericPersistenceImpl.retrieveEvents(int) calls this same helper overload with ALL (-1) for
     * category and zone. For example, retrieveEvents(NOT_ACK) there is equivalent to
     * retrieveEvents(ALL, ALL, NOT_ACK) here.
     */
    public Iterator retrieveEvents(int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.retrieveEvents(category, zone, ackStatus);
    }

    /**
     * The system-type family comes in two parallel sets, one taking a String[] of types and one
     * taking a single String, with otherwise identical parameter lists. As a result, a literal
     * null in the type position, as in countEventsBySystemType(null, ALL, ALL, ALL), does not
     * compile because the call is ambiguous. Cast the null to String or String[] to choose an
     * overload.
     */
    public long countEventsBySystemType(String subj, int min_sev, int max_sev, String[] systemTypes,
				       int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEventsBySystemType(subj, min_sev, max_sev, systemTypes,
						      category, zone, ackStatus);
    }

    public long countEventsBySystemType(String subj, String[] systemTypes, int category, int zone,
				       int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEventsBySystemType(subj, systemTypes, category, zone, ackStatus);
    }

    public long countEventsBySystemType(String[] systemTypes, int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEventsBySystemType(systemTypes, category, zone, ackStatus);
    }
 
    public Iterator retrieveEventsBySystemType(String subj, int min_sev, int max_sev,
					       String[] systemTypes, int category,
					       int zone, int ackStatus, long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(subj, min_sev, max_sev, systemTypes,
						  category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemType(String subj, String[] systemTypes,
                                               int category, int zone, int ackStatus,
					       long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(subj, systemTypes,
						  category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemType(String subj, String[] systemTypes,
                                               int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(subj, systemTypes,
						  category, zone, ackStatus);
    }

    public Iterator retrieveEventsBySystemType(String[] systemTypes, int category, int zone,
					       int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(systemTypes, category, zone, ackStatus);
    }

    public Iterator retrieveEventsBySystemType(String[] systemTypes, int category, int zone,
					       int ackStatus, long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(systemTypes, category, zone, ackStatus,
						  start, end);
    }

    /**
     * Single-type counterpart of the array overload above, with the same argument order except
     * that systemType is one String.
     */
    public long countEventsBySystemType(String subj, int min_sev, int max_sev, String systemType,
				       int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEventsBySystemType(subj, min_sev, max_sev, systemType,
						      category, zone, ackStatus);
    }

    public long countEventsBySystemType(String subj, String systemType, int category, int zone,
				       int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEventsBySystemType(subj, systemType, category, zone, ackStatus);
    }

    public long countEventsBySystemType(String systemType, int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEventsBySystemType(systemType, category, zone, ackStatus);
    }
 
    /**
     * Widest single-type retrieval, combining subject, severity range, category, zone, ack status
     * and the start/end pair in one call.
     */
    public Iterator retrieveEventsBySystemType(String subj, int min_sev, int max_sev,
					       String systemType, int category,
					       int zone, int ackStatus, long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(subj, min_sev, max_sev, systemType,
						  category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemType(String subj, String systemType,
                                               int category, int zone, int ackStatus,
					       long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(subj, systemType,
						  category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemType(String subj, String systemType,
                                               int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(subj, systemType,
						  category, zone, ackStatus);
    }

    public Iterator retrieveEventsBySystemType(String systemType, int category, int zone,
					       int ackStatus)
	throws ConnectionException {
        // GenericPersistenceImpl.retrieveEventsBySystemType(String, int) routes to this same
        // helper overload, passing ALL for category and zone.
        return NSMEventHelper.retrieveEventsBySystemType(systemType, category, zone, ackStatus);
    }

    public Iterator retrieveEventsBySystemType(String systemType, int category, int zone,
					       int ackStatus, long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemType(systemType, category, zone, ackStatus,
						  start, end);
    }
 
    /**
     * System-name queries add systemName after systemType. The wider overloads also pass the
     * optional subject and the severity range to the helper.
     */
    public long countEventsBySystemName(String subj, int min_sev, int max_sev,
				       String systemType, String systemName,
				       int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEventsBySystemName(subj, min_sev, max_sev,
						      systemType, systemName, category, zone, ackStatus);
    }

    public long countEventsBySystemName(String subj, String systemType, String systemName,
				       int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.countEventsBySystemName(subj, systemType, systemName,
						      category, zone, ackStatus);
    }

    public long countEventsBySystemName(String systemType, String systemName,
				       int category, int zone, int ackStatus)
	throws ConnectionException {
        // GenericPersistenceImpl.retrieveNbrEventsBySystemName calls this same helper overload,
        // passing its subj and sys_sub in the systemType and systemName positions, and casts the
        // long result to int.
        return NSMEventHelper.countEventsBySystemName(systemType, systemName, category, zone, ackStatus);
    }

    public Iterator retrieveEventsBySystemName(String subj, int min_sev, int max_sev,
					       String systemType, String systemName, int category,
					       int zone, int ackStatus, long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemName(subj, min_sev, max_sev, systemType, systemName,
						  category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemName(String subj, String systemType, String systemName,
                                               int category, int zone, int ackStatus,
					       long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemName(subj, systemType, systemName,
						  category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemName(String systemType, String systemName,
                                               int category, int zone, int ackStatus,
					       long start, long end)
	throws ConnectionException {
        return NSMEventHelper.retrieveEventsBySystemName(systemType, systemName,
						  category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemName(String systemType, String systemName,
                                               int category, int zone, int ackStatus)
	throws ConnectionException {
        // The inherited retrieveEventsBySystemName(String, String, int) also reaches this helper
        // overload, supplying ALL for category and zone.
        return NSMEventHelper.retrieveEventsBySystemName(systemType, systemName,
						  category, zone, ackStatus);
    }

    /**
     * Has the same parameter types as GenericPersistenceImpl.retrieveLastEventBySystemName, so it
     * overrides that method, and both make the same helper call. The result is typed Object; the
     * interface documents it as an NSMEvent or an Alarm, so callers must check the type before
     * casting.
     */
    public Object retrieveLastEventBySystemName(String systemType, String systemName,
						int category, int zone, int ackStatus)
	throws ConnectionException {
        return NSMEventHelper.retrieveLastEventBySystemName(systemType, systemName,
							    category, zone, ackStatus);
    }

    /**
     * Unlike the last-event lookup, this form takes a severity range and a zone but no category or
     * ack status.
     */
    public Object retrieveSeverestEventBySystemName(String systemType, String systemName,
						    int min_sev, int max_sev, int zone)
	throws ConnectionException {
        return NSMEventHelper.retrieveSeverestEventBySystemName(systemType, systemName,
							    min_sev, max_sev, zone);
    }

    /**
     * Device queries extend the name queries with systemDevice as the third string. The overloads
     * narrow from subject plus severity range down to just type, name and device.
     */
    public long countEventsBySystemDevice(String subj, int min_sev, int max_sev,
					  String systemType, String systemName, String systemDevice,
					  int category, int zone, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.countEventsBySystemDevice(subj, min_sev, max_sev,
							systemType, systemName, systemDevice,
							category, zone, ackStatus);
    }

    public long countEventsBySystemDevice(String subj, String systemType, String systemName,
					  String systemDevice, int category, int zone, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.countEventsBySystemDevice(subj, systemType, systemName,
							systemDevice, category, zone, ackStatus);
    }

    public long countEventsBySystemDevice(String systemType, String systemName, String systemDevice,
					  int category, int zone, int ackStatus)
	throws ConnectionException {
	// GenericPersistenceImpl.retrieveNbrEventsBySystemDevice calls this same helper overload and
	// casts the long result to int.
	return NSMEventHelper.countEventsBySystemDevice(systemType, systemName, systemDevice,
							category, zone, ackStatus);
    }

    public Iterator retrieveEventsBySystemDevice(String subj, int min_sev, int max_sev,
						 String systemType, String systemName, String systemDevice,
						 int category, int zone, int ackStatus, long start, long end)
	throws ConnectionException {
	return NSMEventHelper.retrieveEventsBySystemDevice(subj, min_sev, max_sev,
							systemType, systemName, systemDevice, category, zone,
							ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemDevice(String subj, String systemType, String systemName,
						 String systemDevice, int category, int zone,
						 int ackStatus, long start, long end)
	throws ConnectionException {
	return NSMEventHelper.retrieveEventsBySystemDevice(subj, systemType, systemName,
							systemDevice, category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemDevice(String systemType, String systemName, String systemDevice,
						 int category, int zone, int ackStatus, long start,
						 long end)
	throws ConnectionException {
	return NSMEventHelper.retrieveEventsBySystemDevice(systemType, systemName, systemDevice,
							category, zone, ackStatus, start, end);
    }

    public Iterator retrieveEventsBySystemDevice(String systemType, String systemName, String systemDevice,
						 int category, int zone, int ackStatus)
	throws ConnectionException {
	// The inherited four-argument retrieveEventsBySystemDevice also reaches this helper overload,
	// passing ALL for category and zone.
	return NSMEventHelper.retrieveEventsBySystemDevice(systemType, systemName, systemDevice,
							category, zone, ackStatus);
    }

    /**
     * Has the same parameter types as GenericPersistenceImpl.retrieveLastEventBySystemDevice, so
     * it overrides that method with an identical helper call.
     */
    public Object retrieveLastEventBySystemDevice(String systemType, String systemName, String systemDevice,
						  int category, int zone, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.retrieveLastEventBySystemDevice(systemType, systemName,
							      systemDevice, category, zone, ackStatus);
    }

    public Object retrieveSeverestEventBySystemDevice(String systemType, String systemName, String systemDevice,
						      int min_sev, int max_sev, int zone)
	throws ConnectionException {
	return NSMEventHelper.retrieveSeverestEventBySystemDevice(systemType, systemName,
								  systemDevice, min_sev, max_sev, zone);
    }
	
    /**
     * Removes the events matching the passed criteria for the passed Date.
     */
    public int removeEvents(Date date, int category, int zone, String[] subjects, int max)
	throws ConnectionException {
        // The int result comes straight from the helper. date, category, zone, the subjects array
        // and max are passed through unchanged and unchecked.
        return NSMEventHelper.removeEvents(date, category, zone, subjects, max);
    }
    
}


// End of EventsPersistenceImpl.java
