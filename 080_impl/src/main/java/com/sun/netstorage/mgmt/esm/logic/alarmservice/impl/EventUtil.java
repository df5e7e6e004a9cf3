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
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.util.logging.Level;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

import org.mellenor.project.component.TraceFacility;

public class EventUtil {

    private static final String sccs_id = "%Z%%M% %I%   %E% SMI";

    //  tracing
    public static final String CLASSNAME = "EventUtil";

    //  used as generateEvent source field.
    public static final String ALARM_EVENT_SOURCE =
        EventConstants.SOURCE_PREFIX + "AlarmService"; //NOI18N

    //  add appropriate suffix to topic to make final eventType
    public static final String ALARMTYPE_STATE_EVENT = ".stateChange"; //NOI18N
    public static final String ALARMTYPE_COMSTATE_EVENT = ".comStateChange";
    public static final String ALARMTYPE_LOGENTRY_EVENT = ".logEntry"; //NOI18N

    //  for tracing
    private static TraceFacility.TraceOut outTrace =
        AlarmServiceImpl.getOutTraceChannel();

    //  error keys for failed event sends
    protected static final String SEND_CREATE_EVENT_ERR =
        "sendAlarmCreateEventErr"; //NOI18N
    protected static final String SEND_UPDATE_EVENT_ERR =
        "sendAlarmUpdateEventErr"; //NOI18N
    protected static final String SEND_DELETE_EVENT_ERR =
        "sendAlarmDeleteEventErr"; //NOI18N

    /**
     *  Identity type used for the eventdata subject field.
     */
    private static IdentityType EVENT_SUBJECT_TYPE = IdentityType.COP;

    /**
     * Only static helpers, so no instances.
     */
    private EventUtil() { }

    /**
     *  Build an EventData object.
     *
     *  Certain event types require that either the oldAlarm or newAlarm
     *  parameter is NOT null - see individual details below:
     *
     *      alarm creation:
     *          newAlarm (required),
     *          oldAlarm (null)
     *      alarm update:
     *          newAlarm (required),
     *          oldAlarm (required)
     *      alarm deletion:
     *          newAlarm (required)
     *          oldAlarm (null)
     *
     *  @param  newAlarm        the new/updated alarm object
     *  @param  oldAlarm        the previous alarm object
     *  @param  msg             a message, can be null
     *  @param  eventTopic      type of event (com.sun.jade.event.EventConstants)
     *  @param  alarmTypeKey    alarm type (com.sun.netstorage.mgmt.esm.
     *                              logic.alarmservice.api.AlarmTypeConstants)
     *  @return EventData, null if any input param is invalid
     */
    public static EventData buildEvent(
        AlarmDetails oldAlarm,
        AlarmDetails newAlarm,
        LocalizedString msg,
        String alarmTypeKey,
        String eventTopic) {

        final String METHOD = "buildEvent()";

        //  validate the input params
        if (newAlarm == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, METHOD,
                    "alarm==null");
            }
            return null;
        }
        
        if (alarmTypeKey == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, METHOD,
                    "alarmTypeKey==null");
            }
            return null;
        }
        
        if (eventTopic  == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, METHOD,
                    "topic==null");
            }
            return null;
        }
        
        //  if update event, the old alarm is required
        if (eventTopic.equals(
            ".state.update.alarm") &&
                oldAlarm == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, METHOD,
                    "oldAlarm==null for update alarm");
            }
            return null;
        }

        // Stays null when the topic matches none of the three known topics, so an unknown topic
        // returns null without any log entry.
        EventData ed = null;
        // Chosen from the topic up front, so a failure anywhere in the build (subject lookup,
        // CIM conversion or constructor) is logged with a message key.
        String errInfo = eventTopic.equals(".state.update.alarm") ? SEND_UPDATE_EVENT_ERR
            : eventTopic.equals(".definition.delete.alarm") ? SEND_DELETE_EVENT_ERR
            : SEND_CREATE_EVENT_ERR;

        try {
            //  input params
            int severity = newAlarm.getSeverity();
            // The alarm subject is translated from the alarm's own identity type to the type used
            // in events, so event subscribers see the COP form.
            String subject = AlarmServiceImpl.getAlternateID(
                newAlarm.getSubject(),
                AlarmDetails.SUBJECT_TYPE,
                EVENT_SUBJECT_TYPE);

            //  alarmType is in the event topic..
            String alarmEventType = getAlarmEventType(alarmTypeKey);
            // The topic comes first and the alarm-type suffix second, so ".state.update.alarm"
            // with "alarmType.logEntry" gives ".state.update.alarm.logEntry"; an unknown alarm
            // type appends the text "null".
            String postfixEvent = eventTopic + alarmEventType;

            //  optional input param
            String[] correlatedEvents = newAlarm.getCorrelatedEvents();

            //  standard output type params
            String eventType = getEventType(eventTopic) + alarmEventType;
            String definitionType = getDefinitionType(eventTopic);

            /*
             * construct the EventData object
             */

            //  1)  first build the CIM Objects
            //  the new alarm is required for all events
            ESM_Alarm newAlarmObj = createCIMAlarm(newAlarm);
            CIMBean[] cimArray = new CIMBean[1];
            cimArray[0] = newAlarmObj;
            
            //  an old alarm is required if the event is an alarm update
            ESM_Alarm oldAlarmObj = null;
            // Converted whenever it is supplied, but only the update branch reads oldAlarmObj; for
            // create and delete it is built and then dropped.
            if (oldAlarm != null) {
                oldAlarmObj = createCIMAlarm(oldAlarm);
            } 

            //  2)  build the event data object
            if (eventTopic.equals(
                ".definition.create.alarm")) {

                ed = new DefinitionEventData(
                    severity,
                    ALARM_EVENT_SOURCE,
                    subject,
                    postfixEvent,
                    eventType,
                    correlatedEvents,
                    msg,
                    definitionType,
                    cimArray);


            } else if (eventTopic.equals(
                ".state.update.alarm")) {
                
                ed = new ModificationEventData(
                    severity,
                    ALARM_EVENT_SOURCE,
                    subject,
                    postfixEvent,
                    eventType,
                    correlatedEvents,
                    msg,
                    definitionType,
                    oldAlarmObj,
                    newAlarmObj);


            } else if (eventTopic.equals(
                ".definition.delete.alarm")) {

                ed = new DeletionEventData(
                    severity,
                    ALARM_EVENT_SOURCE,
                    subject,
                    postfixEvent,
                    eventType,
                    correlatedEvents,
                    msg,
                    definitionType,
                    cimArray);

            }

            //  3)  set the eventID
            if (ed != null) {
                ed.setEventID(OID.getKey());
            }
        } catch (Exception e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, METHOD,
                    StackTrace.asString(e));
            }
            //  log the error
            LogUtil.log(
                Level.SEVERE,
                "com.sun.netstorage.mgmt.esm.logic.alarmservice.impl.Localization",
                CLASSNAME,
                METHOD,
                errInfo,
                e);
        }

        return ed;
    }

    /**
     *  Sends the given EventData.
     *
     *  @param  data    an EventData object - if null, does nothing
     */
    public static void sendEvent(EventData data) {
        // A null here is the normal result of buildEvent rejecting its input, so callers may pass
        // its return value straight through.
        if (data != null) {
            //  do the actual send
            EventGenerator.generateEvent(data);
            //  notify
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, "sendEvent()",
                    "generated eventID=" + data.getEventID() + " for type=" +
                        data.getEventType()); //NOI18N
            }
        }
    }
    
    /**
     *  Builds the event and sends it to any interested subscribers.
     *
     */
    public static void buildAndSendEvent(
        AlarmDetails oldAlarm,
        AlarmDetails newAlarm,
        LocalizedString msg,
        String alarmTypeKey,
        String eventType) {
        
        // Any build failure makes this a silent no-op: nothing is sent, and the caller gets no
        // return value or exception.
        EventData eventData = buildEvent(
            oldAlarm, newAlarm, msg, alarmTypeKey, eventType);

        sendEvent(eventData);
    }

    /**
     * Maps an alarm type key to the suffix appended to event types; returns null for a null or
     * unknown key.
     */
    private static String getAlarmEventType(String alarmTypeKey) {

        if (alarmTypeKey == null) return null;

        //  if the alarm type doesn't match a known type, 
        //  the string is left null
        String mapped = null;
        
        //  define the mappings from alarm type to event type
        
        if (alarmTypeKey.equals(
            "alarmType.stateChange")) {
            mapped = ALARMTYPE_STATE_EVENT;
        }
        
        if (alarmTypeKey.equals(
            "alarmType.communicationStateChange")) {
            mapped = ALARMTYPE_COMSTATE_EVENT;
        }
        
        if (alarmTypeKey.equals(
            "alarmType.logEntry")) {
            mapped = ALARMTYPE_LOGENTRY_EVENT;
        }
        
        return mapped;
    }

    /**
     * Maps an event topic to the short event type name; the three topics here must match those
     * handled in buildEvent.
     */
    private static String getEventType(String topic) {

        if (topic == null) return null;
        
        //  if the topic doesn't match a known topic, 
        //  eventtype is left null
        
        String eventType = null;

        if (topic.equals(
            ".definition.create.alarm")) {
            eventType = "AlarmCreation";
        } else if (topic.equals(
            ".state.update.alarm")) {
            eventType = "AlarmUpdate";
        } else if (topic.equals(
            ".definition.delete.alarm")) {
            eventType = "AlarmDeletion";
        } 
        
        return eventType;
    }
    
    //  definitionType: any one of element types 
    //  (e.g., switch, path, compute resource, physical disk, etc.) 
    //  or alarm;
    //
    private static String getDefinitionType(String topic) {
        if (topic == null) return null;
        
        //  if the topic doesn't match a known type, returns null
        
        String defType = null;
        
        if (topic.equals(
            ".definition.create.alarm")) {
            defType = "Alarm";
        } else if (topic.equals(
            ".state.update.alarm")) {
            defType = "Alarm";
        } else if (topic.equals(
            ".definition.delete.alarm")) {
            defType = "Alarm";
        }
        
        return defType;
    }
    
    /**
     *  Create a CIM object representing the input param.
     *
     *  @param  a   the object to convert to a CIM object
     *  @return the CIM version, null if the input param is null
     */
    private static ESM_Alarm createCIMAlarm(AlarmDetails a) {
        if (a == null) return null;

        //  use the default constructor
        ESM_Alarm alarm = new ESM_Alarm();

        //  set the member fields...
        alarm.setAlarmID(new UnsignedInt64(a.getAlarmId()));
        alarm.setElementName(a.getElementName());
        alarm.setElementModel(a.getElementModel());
        alarm.setElementVendor(a.getElementVendor());
        alarm.setElementFlavor(a.getElementFlavor());
        alarm.setSeverity(new UnsignedInt16(a.getSeverity()));
        alarm.setState(new UnsignedInt16(a.getState()));
        alarm.setSourceTime(Long.toString(a.getSourceTime()));
        alarm.setSubject(a.getSubject());
        alarm.setAlarmType(a.getAlarmType());

        return alarm;
    }
}
