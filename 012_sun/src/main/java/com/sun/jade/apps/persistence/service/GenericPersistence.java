package com.sun.jade.apps.persistence.service;

import com.sun.jade.event.Alarm;
import com.sun.jade.event.NSMEvent;

import java.util.HashMap;
import java.util.Iterator;

/**
 *
 *  Provides methods to allow type specific persistence interfaces to be built. Provides
 *  a set of access methods that are useful for any implementing type.
 */
public interface GenericPersistence {

    /**
     * Values for the category filter.
     */
    static final int NON_ALARM_EVENTS = 2;
    static final int ALARM_EVENTS = 3;
    /**
     * ALL (-1) is the shared wildcard for category, zone, ackStatus and the other int filters used
     * across these interfaces.
     */
    static final int ALL = -1;
    /**
     * IS_ACK and IS_CLEARED are both 1, and NOT_ACK and NOT_CLEARED are both 2. An int filter
     * value alone does not say which pair it belongs to, so the parameter it is passed in gives it
     * meaning.
     */
    static final int IS_ACK = 1;
    static final int NOT_ACK = 2;
    static final int IS_CLEARED = 1;
    static final int NOT_CLEARED = 2;

    /**
     * Stores the event in the persistent store.
     */
    void storeEvent(NSMEvent event)
	throws DataAlreadyExistsException, ConnectionException;

    /**
     * Updates the 'event' in the persistent store.
     */
    void updateEvent(NSMEvent event)
	throws ConnectionException;

    /**
     * Updates the 'event's that have been correlated in the persistent store.
     */
    void updateCorrelatedEvents(NSMEvent event)
	throws ConnectionException;

    /** 
     * Returns all the events (newest first) for the type of alarm specified. If <i>ackStatus</i> 
     * is 'ALL' then all the events for the category in question will be returned, else it'll be
     * either all the ack'd events (<i>IS_ACK</i>) or all the not-ack'd events (<i>NOT_ACK</i>).
     * 
     * @param ackStatus Can be either 'GenericPersistence.ALL' or 'GenericPersistence.NOT_ACK'.
     * @return Iterator over a collection of events ordered by time of arrival.
     */
    Iterator retrieveEvents(int ackStatus)
	throws ConnectionException;

    /**
     * Returns all the events (newest first) for the given 'subject' according to the type of alarm
     * specified. If <i>ackStatus</i> is 'ALL' then all the events for the category in question will 
     * be returned, else it'll be either all the ack'd events (<i>IS_ACK</i>) or all the not-ack'd 
     * events (<i>NOT_ACK</i>).
     * 
     * @param ackStatus Can be either 'GenericPersistence.ALL' or 'GenericPersistence.NOT_ACK'.
     * @return Iterator over a collection of events ordered by time of arrival.
     */
    Iterator retrieveEventsBySubject(String subj, int ackStatus)
	throws ConnectionException;

    /**
     * Returns all the events (newest first) according to the subject specified. By specifying fully
     * qualified subject information you'll only receive 'event's for that sub-system. However, one
     * word of caution, as the 'subject' grows more specific, it starts to approach 'retrieveEvent'
     * in functionality. For example, specifying all the infomation specific to a single 'event' will
     * result in returning information about just 'event's that contain that information....
     * 
     * @param subj The subject you wish to gather information about.
     * @param ackStatus Can be either 'GenericPersistence.ALL' or 'GenericPersistence.NOT_ACK'.
     * @param category Can be 'GenericPersistence.ALL', 'GenericPersistence.NON_ALARM_EVENTS' or
     * 				'GenericPersistence.ALARM_EVENTS'.
     * @return Iterator over a collection of events ordered by time of arrival.
     */
    Iterator retrieveEvents(String subj, String sys_sub, int category, int ackStatus)
	throws ConnectionException;

    /**
     * Returns events filtered by topic and ack status.
     */
    Iterator retrieveEventsByTopic(String topic, int ackStatus)
	throws ConnectionException;

    /**
     * These three methods filter by system type, then name, then device. Each adds one more key to
     * the one before.
     */
    Iterator retrieveEventsBySystemType(String sysType, int ackStatus)
	throws ConnectionException;

    /**
     * sysName is matched within sysType.
     */
    Iterator retrieveEventsBySystemName(String sysType, String sysName, int ackStatus)
	throws ConnectionException;

    /**
     * sysDevice is matched within sysType and sysName.
     */
    Iterator retrieveEventsBySystemDevice(String sysType, String sysName, String sysDevice, int ackStatus)
	throws ConnectionException;

    /**
     * Returns the complete event associated w/ 'id'.
     */
    NSMEvent retrieveEventByID(String id)
	throws NoDataFoundException, ConnectionException;

    /**
     * Returns the reduced alarm representation of the event associated w/ 'id'.
     */
    Alarm retrieveAlarmByID(String id)
	throws NoDataFoundException, ConnectionException;
	
    /**
     * Remove the specified alarm which has the passed identifier. Allows alarms to be removed 
     * completely from the persistent store, or simply marked as deleted. In both cases 
     * ACKNOWLEDGING the alarm won't be necessary.
     */
    void removeEventByID(String id, int delete)
	throws NoDataFoundException, ConnectionException;

    /**
     * Updates ONLY the alarm components of the passed <i>alarm</i> representation.
     */
    void updateAlarm(Alarm alarm)
	throws ConnectionException;
	
    /**
     * Returns an Iterator which may be used to access all the current
     * alarms contained in the persistent store. This allows you to manipulate the
     * result set efficiently without having to create full blown Objects to look at the data.
     */
    Iterator retrieveAlarmSummary()
	throws ConnectionException;

    /**
     * Returns the number of 'event's which fit the criteria specified. 
     * 
     * @return The number of matching 'event's.
     */
    int retrieveNbrEventsBySystemName(String subj, String sys_sub, int category, int zone, 
				      int ackStatus)
	throws ConnectionException;

    /**
     * Returns the number of 'event's which fit the criteria specified. 
     * 
     * @return The number of matching 'event's.
     */
    int retrieveNbrEventsBySystemDevice(String subj, String sys_sub, String device, 
					int category, int zone, int ackStatus)
	throws ConnectionException;

    /**
     * Returns the last received event for the sub-system specified. If the category
     * is 'ALL', then the last 'event' received for the sub-system will be the result
     * of this method. The last event received for 'alarm' category or 'non alarm' category 
     * is returned by selecting the appropriate constant. 
     * 
     * @param category The types of events which are to be considered in the selection process.
     *			Currently either 'ALL', 'GenericPersistence.ALARM_EVENTS' or
     *			'GenericPersistence.NON_ALARM_EVENTS'.
     * @return An NSMEvent or Alarm which contains any 'event' or 'alarm' which has been received
     *		for the sub-system specified.
     */
    Object retrieveLastEventBySystemName(String subj, String sys_sub, int category, 
				       int zone, int ackStatus)
	throws ConnectionException;

    /**
     * Returns the last received event for the sub-system specified. If the category
     * is 'ALL', then the last 'event' received for the sub-system will be the result
     * of this method. The last event received for 'alarm' category or 'non alarm' category 
     * is returned by selecting the appropriate constant. 
     * 
     * @param category The types of events which are to be considered in the selection process.
     *			Currently either 'ALL', 'GenericPersistence.ALARM_EVENTS' or
     *			'GenericPersistence.NON_ALARM_EVENTS'.
     * @return An NSMEvent or Alarm which contains any 'event' or 'alarm' which has been received
     *		for the sub-system specified.
     */
    Object retrieveLastEventBySystemDevice(String subj, String sys_sub, String dvc_sub, 
					   int category, int zone, int ackStatus)
	throws ConnectionException;

    /**
     * Returns a summary of the alarms stored in the persistence store.
     */
    HashMap retrieveAlarmSummary(int alarmType, int category, boolean ownerless)
	throws ConnectionException;

}


// End of GenericPersistence.java
