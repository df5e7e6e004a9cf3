package com.sun.jade.policy;

import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.GenericPersistence;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.event.Alarm;
import com.sun.jade.event.EventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;

/**
 * <b>NoMatchingEventCondition</b>
 */

public class NoMatchingEventCondition extends Condition
{
    private int timeWindow;
    private String SeverityProperty;
    private String EventTopic;
    private String EventType;
    private String DescriptionCode;

    private final static int MILLISEC_PER_SEC = 1000;

    // Property key values
    public final static String TIME_WINDOW = ".TimeWindow";
    public final static String EVENT_TOPIC = ".EventTopic";
    public final static String EVENT_TYPE = ".EventType";
    public final static String SEVERITY = ".MinimumSeverity";
    public final static String DESCRIPTION_CODE = ".DescriptionCode";

    /**
     * This list fixes which keys are both read by fromProperties and written by toProperties.
     */
    private static final String [] propertyNames =
    { TIME_WINDOW, EVENT_TOPIC, EVENT_TYPE, SEVERITY, DESCRIPTION_CODE };

    public static String[] getPropertyNames()
    {
        return propertyNames;
    }

    private Map propertyValues;

    /**
     * Constructor
     *
     * @param conditionName
     */
    public NoMatchingEventCondition(String conditionName)
    {
        super(conditionName);
    }

    /**
     * Holds when the collection has fewer than two entries or the first entry is null; otherwise
     * only the first bean's path is checked and the second is never examined.
     */
    public boolean evaluate(Collection refs, Context context) throws Exception
    {
        if (propertyValues == null) {
            Report.error.log(getConditionName()+
                " NoMatchingEventCondition properties have not been initialized." +
                " Check to make sure that fromProperties has been called.");
            return false;
        }

        Iterator iterator = refs.iterator();
        if (iterator.hasNext()) {
            // get the first object
            CIMBean bean = (CIMBean)iterator.next();

            CIMBean newBean = null;
            if (iterator.hasNext()) {
                // get the second object
                newBean = (CIMBean)iterator.next();
            }
            if (newBean == null) {
                return true;
            }
            if (bean != null) {
                return evaluate(bean.getCIMObjectPath());
            }
        }

        return true;
    }

    /**
     *
     * Evaluates the condition using the supplied MSE Event as the
     * subject and the Context Object to obtain whatever information
     * the condition needs to make its evaluation.
     */
    public boolean evaluate(NSMEvent evt, Context context) throws Exception {
        Report.trace.log("Policy", "Evaluating "+evt.getSubject());
        if (propertyValues == null) {
            Report.error.log(getConditionName()+
                " NoMatchingEventCondition properties have not been initialized." +
                " Check to make sure that fromProperties has been called.");
            return false;
        }

        if (evt instanceof NSMEvent) {
            String path = evt.getSubject();
            if (path == null) {
                return true;
            } else {
                return evaluate(CIMBeanUtil.parseToCIMObjectPath(path));
            }
        }
        return true;
    }

    /**
     * Returns false only when persistence holds an event for this subject, inside the time window,
     * that passes every configured filter; all other outcomes return true.
     */
    private boolean evaluate(CIMObjectPath path) {
        // Checks for NoMatchingEvent by querying the persistence
        // If no filter is given, we return true
        boolean matching_filter;
        matching_filter = true;
        NSMEvent nsmEvt = null;
        Alarm alarm = null;

        GenericPersistence persistence;
        try {
            // Get a persistence service object
            persistence = PersistenceService.getService().getGenericPersistence();
        } catch (ConnectionException ce) {
            Report.error.log(ce, "NoMatchingEventCondition: Cannot Connect to Persistence");
            return matching_filter;
        }

        ReferenceForMSE ref;
        ref = new ReferenceForMSE(path);

        // Time across which we are to look back in persistence
        long window = new Date().getTime() - ((long) timeWindow * MILLISEC_PER_SEC);
        Iterator iterator = null;
        try {
            int eventKind;

            // if Topic is defined and does not have 'alert' starting at its
            // second character, kind should be 2; events only
            // else look for both events and alerts
            eventKind = 3;  /* events and alerts */
            // The topic test looks from index 1, so only a topic whose text from its second
            // character begins with "alert" keeps alerts in the query; with no topic set, both
            // events and alerts are fetched.
            if (EventTopic != null && !EventTopic.startsWith("alert", 1)) {
                eventKind = 2;
            }

            iterator = persistence.retrieveEventsBySubject(path.toString(), eventKind);
            while (iterator.hasNext()) {
                nsmEvt = null;
                // The element type follows the requested kind: kind 3 yields Alarm objects whose
                // NSMEvent is unwrapped here, and kind 2 yields NSMEvent objects directly, so the
                // cast has to stay in step with eventKind.
                if (eventKind == 3) {  /* events and alerts */
                    // Each Alarm wraps its NSMEvent
                    alarm = (Alarm) iterator.next();
                    nsmEvt = alarm.getEvent();
                } else {
                    // Just events
                    nsmEvt = (NSMEvent) iterator.next();
                }
                // Events whose source time is before the cut-off are skipped; an event exactly at
                // the cut-off still counts.
                if (nsmEvt.getSourceTime() >= window) {
                    // Start searching for a matching event
                    boolean topicMatches = true;
                    boolean typeMatches = true;
                    boolean severityMatches = true;
                    boolean codeMatches = true;

                    String x_Topic = nsmEvt.getTopic();
                    String x_Type = nsmEvt.getType();
                    int x_Severity = nsmEvt.getSeverity();
                    String x_DescriptionCode = new EventData(nsmEvt).getEventCode();

                    if (EventTopic != null) {
                        if (!EventTopic.equals(x_Topic)) {
                            topicMatches = false;
                        }
                    }
                    if (EventType != null) {
                        if (!EventType.equals(x_Type)) {
                            typeMatches = false;
                        }
                    }
                    if (SeverityProperty != null) {
                        // The minimum severity is parsed again for each event in the window; a
                        // non-numeric value throws here, is logged by the catch below, and the
                        // condition then evaluates to true.
                        if (x_Severity < Integer.parseInt(SeverityProperty)) {
                            severityMatches = false;
                        }
                    }
                    if (DescriptionCode != null) {
                        if (! DescriptionCode.equalsIgnoreCase(x_DescriptionCode)) {
                            codeMatches = false;
                        }
                    }

                    // Each unset property matches anything, so with no filters at all any event in
                    // the window makes the condition false.
                    if ( (topicMatches==true) && (typeMatches==true) && (severityMatches==true) && (codeMatches==true)) {
                        // There is a matching Event
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Report.error.log(e, "Retrieving Events from persistence");
        }
        return matching_filter;
    }

    /**
     * Serialize an object's attributes to a Properties object.
     *
     * @return       A properties object representing the object's
     * 				attributes.
     */
    public Properties toProperties() throws PropertiesPersistenceException
    {
        Properties props = super.toProperties();
        writeProperties(props, propertyNames, propertyValues);
        return props;
    }


    /**
     * Initialize an object from Properties.
     *
     * @param       props
     *                              A properties object representing the object's
     *                              attributes.
     */
    public void fromProperties(Properties props)
                throws PropertiesPersistenceException
    {
        // Every filter is read here before the time window is checked, so the filter fields are
        // set even when this method then throws.
        propertyValues = readProperties(props, propertyNames);
        String s = getConditionName();
        String timeWindowProperty = (String)propertyValues.get(TIME_WINDOW);
        SeverityProperty = (String)propertyValues.get(SEVERITY);
        EventTopic = (String)propertyValues.get(EVENT_TOPIC);
        EventType = (String)propertyValues.get(EVENT_TYPE);
        DescriptionCode = (String)propertyValues.get(DESCRIPTION_CODE);

        // TimeWindow is required and must parse as an int number of seconds; the other four
        // properties are optional and left null when absent.
        if (timeWindowProperty == null) {
            throw new PropertiesPersistenceException(getConditionName()+
                " NoMatchingEventCondition does not specify the TimeWindow.");
        }
        try {
            timeWindow = Integer.parseInt(timeWindowProperty);
        } catch (NumberFormatException ne) {
            throw new PropertiesPersistenceException(
                "Unable to Parse "+TIME_WINDOW+
                " property for "+getConditionName());
        }
    }

    public static class Test extends UnitTest
    {
        public void testNoMatchingEventCondition()
        {
            /*
             * Most of the functionality of this class requires
             * a persistence service running. So, we don't really
             * test anything here.
             */
        }
    }

    /**
     * SCCS information
     */
    private final static String sccs_id = "(#)%I%D%E";
}
