package com.sun.jade.policy;

import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.GenericPersistence;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.event.Alarm;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.log.Report;

import java.util.Iterator;

/** The EventHelper is a helper class that contains utility methods that get
    used when working with Events.
*/
public class EventHelper {

    /* Private MSEvent topics */
    public static final String ALERT_CREATE = ".alert.create.";

    /** Returns true if the given event is a modification event.  False is
        returned otherwise.
        @param event the NSMEvent to test for modification
        @return true if the NSMEvent is a modification event; false otherwise
     */
    public static boolean isModificationEvent(NSMEvent event) {
        if (event == null ) {
            return false;
        }else {
            return ModificationEventData.eventIsOfThisType(event);
        }
    }

    /* Returns true if the given event is an alert event; false otherwise.
       @param event the NSMEvent to test
       @return true if the event is an alert; false otherwise
    */
    public static boolean isAlertEvent(NSMEvent event) {
        if (event == null) {
            return false;
        }else {
            return AlertEventData.eventIsOfThisType(event);
        }
    }

    /* Returns true if the given event is a definition event; otherwise
       false is returned.
       @param event the NSMEvent to test
       @return true if the event is a Definition event; false otherwise 
    */
    public static boolean isDefinitionEvent(NSMEvent event) {
        if (event == null)
           return false;
        else
           return DefinitionEventData.eventIsOfThisType(event);
    }

    /* Returns true if the given event is a deletion event; otherwise
       false is returned 
       @param event the NSMEvent to test
       @return true is the evente is a Deletion event; false otherwise
    */
    public static boolean isDeletionEvent(NSMEvent event) {
	if (event == null)
		return false;
	else 
	  return DeletionEventData.eventIsOfThisType(event);
    }

    /* Returns true if the given event is a private event; otherwise false 
       is returned
       @param event the NSMEvent to test
       @return true if the event is a private event; false otherwise
    */
    public static boolean isPrivateEvent(NSMEvent event) {
        if (event == null)
            return false;

        // Offset 1 skips the leading separator of the topic, so ".private..." matches. A null
        // topic on a non-null event throws NullPointerException.
        return event.getTopic().startsWith("private", 1);
    }

    /** Returns true if the given topic is a modification event; otherwise
        false is returned.  
        @param top the topic to check
        @return true of the topic is a modification event; false otherwise
    */
    public static boolean isModificationEvent(String top) {
    	 // Each topic test ignores the first character, so topics are expected to begin with a
    	 // separator such as ".". A null topic throws.
    	 if (top.startsWith("property", 1) || 
		top.startsWith("state", 1) || 
		top.startsWith("statistics", 1))
		return true;
	 return false;
    }

    /** Returns true if the given topic is an alert event; otherwise false 
        is returned.
        @param top the topic to check
        @return true if the topic is an alert event; false otherwise
    */
    public static boolean isAlertEvent(String top) {
   	if (top.startsWith("alert", 1))
		return true;
	 
         return false;
    }

    /** Returns true if the given topic is a definition event,  otherwise
        false is returned
        @param aTopic the topic to test
        @return true if the topic is a definition event;  false otherwise
    */
    public static boolean isDefinitionEvent(String aTopic) {
        if (aTopic.startsWith("definition", 1) )
            return true;
        else
            return false;
    }

    /** Returns true if the given topic is a private event; otherwise
        false is returned
        @param aTopic the topic to test
        @return true is the topic is a private event
    */
    public static boolean isPrivateEvent(String aTopic) {
       return aTopic.startsWith("private", 1);


    }

    /** Returns true if the given topic is a clear alert event; otherwise false
        is returned.
        @param top the topic to test
        @return true if the topic is a clear alert topic; false otherwise
     */
    public static boolean isClearAlert(String top) {
        // Only topics beginning (after the first character) with "alert.clear" count as clearing
        // alerts.
        if (top.startsWith("alert.clear", 1))
		return true;
	 
         return false;
    }

    /** Method used for determining the last alarm for a named alarm.
     *  However, this method will return the most recent alarm for a topic and
     *  type combination.
     *  @param alarmList an Iterator of the elements in Sorted order
     *  @param NSMEventTopic used to edntify the Alarm based on the
     *                       NSMEvent topic associated with this Alarm.
     *  @param NSMEventType used to identify the Alarm based on the
     *                      NSMEvent type associated with this Alarm.
     *  @return The most recent alarm in the list given the passed in criteria
     *          or null if there was no Alarm found.
     */

    public static Alarm findMostRecentAlarm(Iterator alarmList,
                                            String NSMEventTopic,
                                            String NSMEventType) {
        // A strict greater-than keeps the first of several alarms with equal times. An alarm whose
        // source time is 0 or negative is never chosen.
        long latestTime = 0;
        Alarm latestAlarm = null;

        // Iterate through the Elements
        while (alarmList.hasNext()) {

            Alarm a = (Alarm)alarmList.next();
            NSMEvent event = a.getEvent();
            long eventTime = event.getSourceTime();

            // Find the most recent alarm that matches the passed in topic and
            // type
            if (eventTime > latestTime) {
                // Topic and type must match exactly, case included. A null topic or type on a
                // stored event throws NullPointerException.
                if (event.getTopic().equals(NSMEventTopic) &&
                    event.getType().equals(NSMEventType)
                   ) {
                    latestAlarm = a;
                    latestTime  = eventTime;
                }
            }
        }

        // Return the desired Alarm
        return latestAlarm;
    }

    /** Builds the name of the alarm given a dynamic part of the alarm event
     *  topic
     *  @param eventSubject The dynamic component of the Alert topic.
     *  @return The proper alert topic.
     */
    public static String buildAlarmTopic(String eventSubject) {
        // This is 13, one less than the length of ALERT_CREATE. The first 13 characters of
        // eventSubject are dropped and the rest is appended after ".alert.create.". eventSubject
        // must be at least 13 characters long, or substring throws.
        int startOfString = ALERT_CREATE.length() - 1;

        return (ALERT_CREATE + eventSubject.substring(startOfString));
    }

    /**
     *  The clearAlarm method retrieves alarms that will be marked Cleared.  It
     *  will find the most recent Alarm for the the subject argument.  The most
     *  recent alarm will have the same topic and event type as the topic and
     *  event type arguments.  Once the desired Alarm is found it will be
     *  marked as cleared by setting the isCleared field to True.  It will also
     *  by setting the clearTime field to the current system time.
     *  @param subject The bean subject this Alarm will be associated with
     *  @param eventTopic The topic of the event.  The method will compute the
     *                    desired Alarm by looking at the eventTopic.
     *  @param eventType The type of event that is responsible for the clearing
     *                   this Alarm.
     *
     *  @return The Alarm associated with the passed in parameters or null if
     *          an Alarm could not be found.  The Alarm will be marked
     *          Cleared.
     */
    public static Alarm clearAlarm(String subject,
                                   String eventTopic,
                                   String eventType) {
        try {
            PersistenceService s = PersistenceService.getService();
            GenericPersistence genPer = s.getGenericPersistence();

            // Retrieve all subject Alarms.
            Iterator alarmList =
                genPer.retrieveEventsBySubject(subject,
                                3);
            // build the Alarm topic we are looking for
            String alarmTopic   = buildAlarmTopic(eventTopic);

            // Get the alarm we are looking for
            Alarm a = findMostRecentAlarm(alarmList,
                                          alarmTopic,
                                          eventType);

            // Mark the Alarm cleared and store it in the persistence layer.
            if (a != null) {
                // Set the clear time relation.
                setClear(a);
                // The alarm is flagged in memory first and then written, so the stored copy
                // carries the clear flag and time.
                genPer.updateAlarm(a);
            }

            return a;
        }catch ( ConnectionException exc ) {
            Report.error.log(exc, "Unable to clear Alarm");
            // A persistence failure is logged and reported as null, the same result as when no
            // alarm is found.
            return null;
        }
    }

    /** Sets the alarm as cleared.
     *  @param a The alarm to clear
     */
    public static void setClear(Alarm a) {
        if (a != null) {
            // Set the clear flag on the Alarm
            a.setIsCleared(true);

            // Set the clear time of the clear event.
            a.setClearTime(System.currentTimeMillis());
        }
    }

    /**
     *  The updateCorrelatedEvents method will add an NSMEvent to the correlated
     *  events member and then call into the persistence layer to update the
     *  list of correlated events.
     *  @param a The Alarm associated with the NSMEvent.
     *  @param correl This is the NSMEvent to add to the correlated events
     *                list
     */
     public static void updateCorrelatedEvents(Alarm a, NSMEvent correl) {
         try {
             PersistenceService ps = PersistenceService.getService();
             GenericPersistence genPer = ps.getGenericPersistence();



             // Get the NSMEvent associated with this Alarm
             NSMEvent alarmDefEvent = a.getEvent();

             // Place the New Relational object into the event's
             // CorrelatedEvents field.
             String [] CEvents = alarmDefEvent.getCorrelatedEvents();

             // If we do not already have correlated events we must create
             // a new array.
             if (CEvents == null) {
                 // An empty array lets the copy below run the same way whether or not correlated
                 // events existed.
                 CEvents = new String[0];
             }

             // The array grows by one on every call. Adding the same event twice stores its ID
             // twice.
             String [] newCEvents = new String[ CEvents.length + 1];

             // Copy over the existing to the new string.
             int i;
             for (i = 0; i < CEvents.length; i++) {
                 newCEvents[i] = CEvents[i];
             }

             // Add the new correlated event to our array
             newCEvents[CEvents.length] = correl.getEventID();

             // Set the correlated events to our newly constructed events
             alarmDefEvent.setCorrelatedEvents(newCEvents);
             // Udate these changes to the Persistence layer.
             genPer.updateEvent(alarmDefEvent);
         } catch ( ConnectionException exc ) {
             // Failures are only logged, so the event may already have the new array in memory
             // while persistence still holds the old one.
             Report.error.log(exc, "Unable to update Alarm");
         }
     }
}
