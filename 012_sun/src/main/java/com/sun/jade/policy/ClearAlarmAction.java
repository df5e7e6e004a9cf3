package com.sun.jade.policy;

import com.sun.jade.cim.bean.CIM_FCPort;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

/**
 * ClearAlarmAction is a simple Action that will search for a corresponding
 * open alarm and try to clear it.  Alarms are added for failure conditions
 * in the environment and this action can attempt to clear one if appropriate
 * and when appropriate.
 * <p>
 * Clearing an alarm is done via AlarmHelper.  The alarm is
 * keyed off of the id of the resource that the alarm corresponds to,
 * along with the alarm type and severity.
 */
public class ClearAlarmAction extends Action
{

    /**
     * Name of the policy service.
     */
     public static final String POLICY_SERVICE = "PolicyService";
    /*
     * Flag property: when "true", alerts are copied instead of
     * clearing alarms.
     */
    public static final String PROPERTY_ALERT_COPY = ".AlertCopy";

    /*
     * The type of the alarm to clear.
     */
    public static final String PROPERTY_ALARM_TYPE = ".AlarmType";

    /*
     * The severity of the alarm to clear.
     */
    public static final String PROPERTY_SEVERITY = ".Severity";

    /*
     * This is the flag to indicate that we are being plugged into the alert
     * service.  The condition does not need to evaluate.  Just copy the alert.
     */
    public static final String ALERT_COPY = "AlertCopy";

    /**
     * The property names for this class.  The property names must be in
     * qualified form.
     */
    private static final String [] propertyNames = {
        PROPERTY_ALERT_COPY,
        PROPERTY_ALARM_TYPE,
        PROPERTY_SEVERITY,
    };

    public static String[] getPropertyNames() {
	return propertyNames;
    }

    private Map propertyValues;

    private String typeProperty;
    private String severityProperty;
    private String alertCopyProperty;
    private boolean alertCopy = false;

    private boolean unitTesting  = false;

    public static final String sccs_id = "@(#) %W";

    /**
     * Don't forget to call the superclass constructor with an actionName
     */
    public ClearAlarmAction (String actionName) {
        super(actionName);

        Report.trace.log("Policy", "Instantiating ClearAlarmAction (" + actionName + ")");
    }

    /**
     * Invoked by the Trigger object to signal that all conditions
     * associated with this action are satisified and the action should
     * be carried out.  We pass it our collection of objects so any filtering
     * required should be done in doAction.  We should have all of our general
     * filters specifed by the Condition mechanism, this is just for specialized
     * filtering.
     *
     * @param collection the Collection of infrastructure objects
     * @param context the Context available to us so we can get access
     *                to parameterized data requested in the condition
     * @exception ActionNotExecutedException Thrown when the
     * actin is not executed successfully
     */
    public void doAction (Collection collection, Context context)
        throws ActionNotExecutedException
    {
        Report.trace.log("Policy", "ClearAlarmAction(" + getActionName() + ")->doAction(Collection)");

	/*
	 * When copying alerts, the collection is not used.
	 */
	if (alertCopy) {
	    Report.trace.log ("Policy", "ClearAlarmAction(" + getActionName() + ") - only copy from alert, not collection.");
	    return;
	}
	// The collection is read as at most two beans, an old value and a new value, and any further
	// elements are ignored. Both must share one object path, since only one resource's alarm is
	// cleared.
	CIMObjectPath ref = null;
	String[] eventIds = null;
	Iterator it = collection.iterator();
	if (it.hasNext()) {
	    CIMBean oldValueObject = (CIMBean) it.next();
	    CIMBean newValueObject = null;
	    if (it.hasNext())
		    newValueObject = (CIMBean) it.next();
	    ref = oldValueObject.getCIMObjectPath();
	    if (newValueObject != null) {
		CIMObjectPath newRef = newValueObject.getCIMObjectPath();
		if (!ref.equals(newRef)) {
		    throw new ActionNotExecutedException ("The CIM Object path of the objects in the collection do not match " +
								ref.toString() + " != " + newRef.toString());
		}
	    }
	}


	/*
	 * The collection has been narrowed down to one CIMObject path.
	 */

	doAction(ref.toString(), eventIds);
    }

    public void doAction (NSMEvent event, Context context)
        throws ActionNotExecutedException
    {
        Report.trace.log("Policy", "ClearAlarmAction(" + getActionName() + ")->doAction(NSMEvent)");
        String topic        = event.getType();
        String objectID = null;
        String[] events = null;

        // unitTesting lets main feed events through the alert branch without the helper first
        // recognising them as alerts.
        if (unitTesting || EventHelper.isAlertEvent(event)) {
            AlertEventData alertEventData = new AlertEventData(event);
            objectID = CIMBeanUtil.stripEscapeCodes(alertEventData.getSubject() );
            events = new String[1];
            events[0] = alertEventData.getEventID();
            // These topic checks overwrite the configured alarm type for the lifetime of this
            // instance, so later events of other topics clear alarms of the last type matched
            // here.
            if ("CommunicationStateChangeAlert".equals(topic)) {
                this.typeProperty = "alarmType.communicationStateChange";
            }
            if ("StateChangeAlert".equals(topic)) {
                this.typeProperty = "alarmType.stateChange";
            }
            if (".alert.create.logEntry".equals(topic)) {
                this.typeProperty = "alarmType.logEntry";
            }
	    // In copy mode the alert is handed on and no alarm is cleared; severity and type are never
	    // read from properties in this mode.
	    if (alertCopy) {
		AlarmHelper.handleAlert(alertEventData);
		return;
	    }
        } else if (EventHelper.isDefinitionEvent(event)) {
                DefinitionEventData defEventData = new DefinitionEventData(event);
                objectID = CIMBeanUtil.stripEscapeCodes(defEventData.getSubject());
                events = new String[1];
                events[0] = defEventData.getEventID();
         } else if (EventHelper.isDeletionEvent(event)) {
                DeletionEventData deleEventData = new DeletionEventData(event);
                objectID = CIMBeanUtil.stripEscapeCodes(deleEventData.getSubject());
                events = new String[1];
                events[0] = deleEventData.getEventID();
        } else if (EventHelper.isModificationEvent(event)) {
                ModificationEventData modEventData = new ModificationEventData(event);
                objectID = CIMBeanUtil.stripEscapeCodes(modEventData.getSubject());
                events = new String[1];
                events[0] = modEventData.getEventID();
        } else if (EventHelper.isPrivateEvent(event)) {
                ModificationEventData privEventData = new ModificationEventData(event);
                objectID = CIMBeanUtil.stripEscapeCodes(privEventData.getSubject());
                events = new String[1];
                events[0] = privEventData.getEventID();
        }

        // An event of no recognised kind reaches here with a null id and null event list.
        doAction(objectID, events);
    }

    /**
     * All failures, including a severity that is not an integer, are logged and swallowed, so
     * callers never see ActionNotExecutedException from a failed clear.
     */
    private void doAction(String uniqueId, String []eventIds) throws ActionNotExecutedException {

        try {
            AlarmHelper.clearAlarm(uniqueId,
                                   Integer.parseInt(this.severityProperty),
                                   this.typeProperty,
                                   eventIds);
        } catch (Exception ex) {
            Report.error.log(ex, "Unable to perform ClearAlarmAction");
        }
    }

    /**
     * Returns the first matching open alarm in the service's result order, or null if retrieval
     * fails or none matches. The service is asked for open alarms of the configured type and
     * severity for this device, with time bounds 0 to Long.MAX_VALUE.
     */
    private AlarmSummary getMostRecentOpenAlarmId(String deviceId, AlarmService service) throws RemoteException {
        int sortOrder[] = { 11 };

        AlarmSummary alarmSummaries[] = null;


        // Gather information required to get proper alarm
        Identity deviceIdentity[] = { new Identity(deviceId, IdentityType.GUID) };
        int severity[] = { Integer.parseInt(this.severityProperty) };


        // Retrieve the alerts on the device
        try {
            alarmSummaries =
            service.retrieveAlarmSummaries(deviceIdentity,
                                           this.typeProperty,
                                           severity,
                                           AlarmService.ALL_OPEN, 0L,
                                           Long.MAX_VALUE,
                                           sortOrder, (Locale) null);
        } catch (Exception ex) {
            Report.error.log("Policy", ex.getMessage());
            return null;
        }

        // Find the first alarm of the correct type that is not in state 2
        if (alarmSummaries.length > 1)
            Report.trace.log("ClearAlarmAction retrieved more than one alarm to clear will clear most recent");
        // The type is checked again here even though the query already filtered by it, and alarms
        // in state 2 are skipped.
        for (int i = 0; i < alarmSummaries.length; i++) {
            if (alarmSummaries[i].getAlarmType().equals(this.typeProperty) &&
                alarmSummaries[i].getState() != 2) {
                return alarmSummaries[i];
            }
        }
        return null;
    }


    /**
     * Saves off the properties to a Property object so they can be persisted
     * outside of the core class reloading mechanism
     *
     * @return Properties file
     */
    public Properties toProperties() throws PropertiesPersistenceException {
        Properties props = super.toProperties();
        // propertyValues is only set by fromProperties, so it must be called before this method.
        writeProperties(props, propertyNames, propertyValues);
        return props;
    }

    /**
     * Set the properties on the object from the Properties object created
     * by a previous call to toProperties.  This method is invoked by
     * the Trigger object when the object is loaded from external
     * persistence.
     *
     * @param properties Properties file
     * @throw PropertiesPersistenceException
     * @see #toProperties
     */
    public void fromProperties(Properties properties)
        throws PropertiesPersistenceException
    {
        // Keys are read as the action name plus a suffix, for example "Action.testAction.Severity"
        // in main.
        this.propertyValues = readProperties(properties, propertyNames);

        String conditionName = getActionName();


        /*
         * Check the required properties and initialize the object appropriately
         */
	this.alertCopyProperty = ((String)propertyValues.get(PROPERTY_ALERT_COPY));
        // Copy mode is enabled only by a case-insensitive "true"; any other value or a missing key
        // falls through to the checks on type and severity.
        if(this.alertCopyProperty != null &&
            this.alertCopyProperty.equalsIgnoreCase("true")) {
            this.alertCopy = true;
        } else {
	    this.typeProperty = ((String)propertyValues.get(PROPERTY_ALARM_TYPE));
	    this.severityProperty = ((String)propertyValues.get(PROPERTY_SEVERITY));
            // Severity is checked for presence only; a non-numeric value fails later, at parse
            // time, during doAction.
            if (this.typeProperty == null) {
                  throw new PropertiesPersistenceException(conditionName + " Action must define " +
                                                           PROPERTY_ALARM_TYPE);
            }
            if (this.severityProperty == null) {
                  throw new PropertiesPersistenceException(conditionName + " Action must define " +
                                                           PROPERTY_SEVERITY);
            }
	}
    }

    public static void main(String args[]) {

        ClearAlarmAction addAlarm = new ClearAlarmAction("testAction");
	// unitTesting is set before any event is processed so that the alert branch of doAction is
	// taken.
	addAlarm.unitTesting  = true;

        Properties props = new Properties();
	props.setProperty("Action.testAction" + PROPERTY_ALARM_TYPE, "StateChangeAlarm");
	props.setProperty("Action.testAction" + PROPERTY_SEVERITY, "2");
        try {
	    addAlarm.fromProperties(props);
        } catch (Exception fe) {
            fe.printStackTrace();
        }

        Context context = new Context();
	context.saveAttr("TestCondition", "interval_sec", "300");
	context.saveAttr("TestCondition", "interval_min", "5");
	context.saveAttr("TestCondition", "currentValue", "70");
	context.saveAttr("TestCondition", "previousValue", "30");
	CIM_FCPort fcPort = new CIM_FCPort();
	fcPort.setDeviceID("test");
	Collection collection = new Vector();
	collection.add(fcPort);
	try {
	    // The bean path goes straight to clearAlarm with a null event list.
	    addAlarm.doAction(collection, context);
	} catch (Exception fe) {
	    fe.printStackTrace();
	}


        // The second action runs in copy mode and needs neither a type nor a severity.
        ClearAlarmAction addAlarm2 = new ClearAlarmAction("testAction2");
	addAlarm2.unitTesting  = true;

        Properties props2 = new Properties();
	props2.setProperty("Action.testAction2" + PROPERTY_ALERT_COPY, "true");
        try {
	    addAlarm2.fromProperties(props2);
        } catch (Exception fe) {
            fe.printStackTrace();
        }

	String [] info = {"0-$CIM_FibrePort.DeviceID",
			"1-$CIM_FibrePort.SystemName",
			"2-$TestCondition.previousValue",
			"3-$TestCondition.currentValue",
			"4-$TestCondition.interval_min",
	};
    }
}
