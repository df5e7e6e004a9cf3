/*
 * Turns alarm changes into published events. buildEvent checks its inputs and derives the event
 * type and category strings from the topic and the alarm type key. It resolves the subject into
 * the event identity type, converts the alarm details into ESM_Alarm CIM beans, and constructs a
 * creation, modification or deletion event chosen by the topic. sendEvent hands a non-null event
 * to EventGenerator, and buildAndSendEvent chains the two. All methods are static and share only
 * the trace channel taken from AlarmServiceImpl when the class loads.
 */
package com.sun.netstorage.mgmt.esm.logic.alarmservice.impl;

import com.sun.jade.cim.bean.ESM_Alarm;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.util.OID;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.component.trace.StackTrace;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmLocalizationConstants;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.util.logging.Level;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

import org.mellenor.project.component.TraceFacility;

/**
 *
 * Utility class containing the utility methods to build and send event.
 */
public class EventUtil {

    private static final String sccs_id = "%Z%%M% %I%   %E% SMI";

    /**
     * the class name.
     */
    public static final String CLASSNAME = "EventUtil";

    /**
     * Alarm event source.
     */
    public static final String ALARM_EVENT_SOURCE = EventConstants.SOURCE_PREFIX + "AlarmService";

    /**
     * Alarm type - state change event.
     */
    public static final String ALARMTYPE_STATE_EVENT = ".stateChange";

    /**
     * Alarm type - communication state change event.
     */
    public static final String ALARMTYPE_COMSTATE_EVENT = ".comStateChange";

    /**
     * Alarm type - log entry event.
     */
    public static final String ALARMTYPE_LOGENTRY_EVENT = ".logEntry";

    /**
     * outTrace
     */
    private static TraceFacility.TraceOut outTrace = AlarmServiceImpl.getOutTraceChannel();

     /**
     * the error key for send create alarm event error.
     */
    protected static final String SEND_CREATE_EVENT_ERR = "sendAlarmCreateEventErr";

     /**
     * the error key for send update alarm event error.
     */
    protected static final String SEND_UPDATE_EVENT_ERR = "sendAlarmUpdateEventErr";

     /**
     * the error key for send delete alarm event error.
     */
    protected static final String SEND_DELETE_EVENT_ERR = "sendAlarmDeleteEventErr";

    /**
     * IdentityType of event subjects
     */
    private static IdentityType EVENT_SUBJECT_TYPE = IdentityType.COP;

    /**
     * Private constructor - prevents construction.
     *
     */
    private EventUtil() { }

    /**
     * Builds the EventData object for an alarm.
     *
     * @param oldAlarm  The oldAlarm.
     * @param newAlarm  The newAlarm.
     * @param alarmTypeKey  The alarm type key.
     * @param topic  The topic.
     * @return the event data
     */
    public static EventData buildEvent(AlarmDetails oldAlarm,
                                       AlarmDetails newAlarm,
                                       String alarmTypeKey,
                                       String topic) {
        // The method name and the error key are fixed before the try block so that both the trace
        // output and the catch block can use them.
        final String methodName = "buildEvent()";
        String errorMessageKey = null;
        EventData event = null;

        // Each guard returns null instead of throwing, and sendEvent ignores null, so invalid
        // input through buildAndSendEvent publishes nothing and only leaves a FINE trace.
        if (newAlarm == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME,
                                methodName,
                                "alarm==null");

            }
            return null;
        }

        if (alarmTypeKey == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME,
                                methodName,
                                "alarmTypeKey==null");

            }
            return null;
        }

        if (topic == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME,
                                methodName,
                                "topic==null");

            }
            return null;
        }

        // An update event carries both the previous and the current CIM bean, so the update topic
        // cannot proceed without the old alarm; the create and delete topics accept a null
        // oldAlarm.
        if (topic.equals(".state.update.alarm") && oldAlarm == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME,
                                methodName,
                                "oldAlarm==null for update alarm");
            }
            return null;
        }

        // Chosen from the topic up front, so a failure anywhere in the build (subject lookup,
        // CIM conversion or constructor) is logged with a message key.
        errorMessageKey = topic.equals(".state.update.alarm") ? SEND_UPDATE_EVENT_ERR
            : topic.equals(".definition.delete.alarm") ? SEND_DELETE_EVENT_ERR
            : SEND_CREATE_EVENT_ERR;

        try {
            // The alarm's severity is passed through unchanged as the event severity.
            int severity = newAlarm.getSeverity();
            // The alarm subject is converted from the alarm's subject identity type to the COP
            // identity type; any exception from this lookup is caught below and logged with the
            // chosen error key.
            String subject =
                AlarmServiceImpl.getAlternateID(newAlarm.getSubject(),
                                                AlarmDetails.SUBJECT_TYPE,
                                                EVENT_SUBJECT_TYPE);
            // For example, topic ".state.update.alarm" with key "alarmType.stateChange" gives
            // subType ".stateChange", so eventType becomes ".state.update.alarm.stateChange".
            String subType = getAlarmEventType(alarmTypeKey);
            String eventType = topic + subType;
            // With the same inputs the category becomes "AlarmUpdate.stateChange", because the
            // topic is first mapped to its category prefix and then the same suffix is added.
            String category = getEventType(topic) + subType;
            String[] ids = newAlarm.getCorrelatedEvents();
            LocalizedString description
                = new LocalizedString(newAlarm.getDescription());
            // The CIM class name is "Alarm" for each of the three recognised topics.
            String cimClass = getDefinitionType(topic);
            // The new alarm's bean becomes the single element of the bean array for create and
            // delete events, and the new value of an update event.
            ESM_Alarm newCIMAlarm = createCIMAlarm(newAlarm);
            CIMBean[] cimBeans  = {newCIMAlarm};
            ESM_Alarm oldCIMAlarm = null;

            if (oldAlarm != null) {
                oldCIMAlarm = createCIMAlarm(oldAlarm);
            }

            // The topic selects which event class is built; any other topic leaves event null, so
            // no event ID is assigned and null is returned.
            if (topic.equals(".definition.create.alarm")) {
                event = new DefinitionEventData(severity,
                                                ALARM_EVENT_SOURCE,
                                                subject,
                                                eventType,
                                                category,
                                                ids,
                                                description,
                                                cimClass,
                                                cimBeans);
            } else if (topic.equals(".state.update.alarm")) {
                event = new ModificationEventData(severity,
                                                ALARM_EVENT_SOURCE,
                                                subject,
                                                eventType,
                                                category,
                                                ids,
                                                description,
                                                cimClass,
                                                oldCIMAlarm,
                                                newCIMAlarm);
            } else if (topic.equals(".definition.delete.alarm")) {
                event = new DeletionEventData(severity,
                                                ALARM_EVENT_SOURCE,
                                                subject,
                                                eventType,
                                                category,
                                                ids,
                                                description,
                                                cimClass,
                                                cimBeans);
            }

            // assign the key
            if (event != null) {
                // Each built event gets a fresh key from OID, assigned only after construction
                // succeeds.
                event.setEventID(OID.getKey());
            }
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so a failure before construction makes the
            // method return null, which sendEvent then skips.
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName,
                               StackTrace.asString(e));
            }
            LogUtil.log(Level.SEVERE,
                        "com.sun.netstorage.mgmt.esm.logic.alarmservice.impl.Localization",
                        CLASSNAME,
                        methodName,
                        errorMessageKey,
                        e);
        }
        return event;
    }

    /**
     * Sends the given EventData object using the EventGenerator.
     *
     * @param event  The EventData.
     */
    public static void sendEvent(EventData event) {
        // A null event, such as one rejected by buildEvent, is silently ignored here.
        if (event != null) {
            EventGenerator.generateEvent(event);

            // The trace reads the ID and type back from the event after generateEvent has been
            // called, so it reports what was handed to the generator.
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME,
                                "sendEvent()",
                                "generated eventID="
                                + event.getEventID()
                                + " for type="
                                + event.getEventType());
            }
        }
    }

    /**
     * Builds and sends the alarm event.
     *
     * @param oldAlarm  The old alarm.
     * @param newAlarm  The new alarm.
     * @param alarmTypeKey The alarm type key
     * @param topic  The topic
     */
    public static void buildAndSendEvent(AlarmDetails oldAlarm,
                                          AlarmDetails newAlarm,
                                          String alarmTypeKey,
                                          String topic) {
        // Building and sending happen in one call, so any failure or rejected input during the
        // build means nothing is sent.
        EventUtil.sendEvent(EventUtil.buildEvent(oldAlarm, newAlarm,
                                                 alarmTypeKey, topic));
    }

    // get the event type according to alarm type;
    private static String getAlarmEventType(String alarmTypeKey) {
        // Maps the alarm type key to the suffix appended to both the event type and the category;
        // a null key yields null.
        if (alarmTypeKey == null) {
            return null;
        } else {
            String stype = null;
            // These checks are separate ifs rather than else-ifs, but the three keys are distinct
            // strings, so at most one of them matches; an unmatched key returns null.
            if (alarmTypeKey.equals(AlarmLocalizationConstants.TYPE_STATE_CHANGE)) {
                stype = ALARMTYPE_STATE_EVENT;
            }

            if (alarmTypeKey.equals(AlarmLocalizationConstants.TYPE_COMMUNICATION_STATE_CHANGE)) {
                stype = ALARMTYPE_COMSTATE_EVENT;
            }

            if (alarmTypeKey.equals(AlarmLocalizationConstants.TYPE_LOG_ENTRY)) {
                stype = ALARMTYPE_LOGENTRY_EVENT;
            }
            return stype;
        }
    }

    // get the category according to the topic;
    private static String getEventType(String topic) {
        // Maps the topic to the category prefix: "AlarmCreation", "AlarmUpdate" or
        // "AlarmDeletion", and null for any other topic.
        if (topic == null) {
            return null;
        } else {
            String eventType = null;
            if (topic.equals(".definition.create.alarm")) {
                eventType = "AlarmCreation";
            } else if (topic.equals(".state.update.alarm")) {
                eventType = "AlarmUpdate";
            } else if (topic.equals(".definition.delete.alarm")) {
                eventType = "AlarmDeletion";
            }
            return eventType;
        }
     }

    // get the definition type according to the topic;
    private static String getDefinitionType(String topic) {
        // All three recognised topics map to the same class name "Alarm"; any other topic or null
        // yields null.
        if (topic == null) {
            return null;
        } else {
            String definitionType = null;
            if (topic.equals(".definition.create.alarm")) {
                definitionType = "Alarm";
            } else if (topic.equals(".state.update.alarm")) {
                definitionType = "Alarm";
            } else if (topic.equals(".definition.delete.alarm")) {
                definitionType = "Alarm";
            }
            return definitionType;
        }
    }

    /**
     * Copies ten fields from the alarm details into a new ESM_Alarm bean, and returns null for a
     * null alarm.
     */
    private static ESM_Alarm createCIMAlarm(AlarmDetails alarm) {
        if (alarm == null) {
            return null;
        }

        ESM_Alarm cimAlarm = new ESM_Alarm();
        // The numeric ID, severity and state are wrapped in the CIM unsigned integer types that
        // the bean setters expect.
        cimAlarm.setAlarmID(new UnsignedInt64(alarm.getAlarmId()));
        cimAlarm.setElementName(alarm.getElementName());
        cimAlarm.setElementModel(alarm.getElementModel());
        cimAlarm.setElementVendor(alarm.getElementVendor());
        cimAlarm.setElementFlavor(alarm.getElementFlavor());
        cimAlarm.setSeverity(new UnsignedInt16(alarm.getSeverity()));
        cimAlarm.setState(new UnsignedInt16(alarm.getState()));
        // The source time is stored as its decimal text, so a value of 1000 becomes "1000".
        cimAlarm.setSourceTime(Long.toString(alarm.getSourceTime()));
        cimAlarm.setSubject(alarm.getSubject());
        cimAlarm.setAlarmType(alarm.getAlarmType());
        return cimAlarm;
    }
}
